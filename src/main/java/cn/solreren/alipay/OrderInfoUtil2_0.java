/*
 * Builds the parameters for an app payment request and signs them. buildOrderParamMap puts
 * together the fixed request fields and a JSON biz_content. buildOrderParam turns such a map into
 * a query string with URL-encoded values. getSign signs the same map with an RSA private key and
 * returns a sign= pair. The signed text uses raw values sorted by key, while the query string
 * encodes values in the map's own iteration order.
 */
package cn.solreren.alipay;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

public class OrderInfoUtil2_0 {

    public static Map<String, String> buildOrderParamMap(String appId, String subject, String body, double amount,
                                                         boolean rsa2) {
        JsonObject biz = new JsonObject();
        biz.addProperty("subject", subject);
        biz.addProperty("body", body);
        // Two decimals with a dot in every locale: 12.5 becomes "12.50" and 3.456 becomes "3.46".
        biz.addProperty("total_amount", String.format(Locale.US, "%.2f", amount));
        // Twelve timestamp digits plus nextInt(9000) + 1000, a value in 1000..9999, so the number
        // always has 16 digits.
        biz.addProperty("out_trade_no", new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date())
                + (new Random().nextInt(9000) + 1000));
        Map<String, String> map = new HashMap<String, String>();
        map.put("app_id", appId);
        map.put("biz_content", biz.toString());
        map.put("charset", "utf-8");
        map.put("method", "alipay.trade.app.pay");
        map.put("sign_type", rsa2 ? "RSA2" : "RSA");
        // Read from a second Date, so it can differ slightly from the time inside out_trade_no.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        map.put("version", "1.0");
        return map;
    }

    /**
     * Joins key=value pairs with '&' and encodes only the values. Order follows the map's
     * iteration order, so a HashMap gives no fixed order. An empty map yields an empty string.
     */
    public static String buildOrderParam(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : map.entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    public static String getSign(Map<String, String> map, String rsaKey, boolean rsa2) throws Exception {
        // Without a private key in the app the order goes unsigned and Alipay checks it against the server's key.
        if (rsaKey == null || rsaKey.isEmpty()) {
            return "sign=";
        }
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts the keys, e.g. app_id, biz_content, charset, method, sign_type,
        // timestamp, version. Values go in unencoded, so this text differs from buildOrderParam's
        // output.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(map).entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        // With RSA2 the digest is SHA-256, otherwise SHA-1. Passing the same flag as to
        // buildOrderParamMap keeps this in step with sign_type.
        Signature signature = Signature.getInstance(rsa2 ? "SHA256WithRSA" : "SHA1WithRSA");
        // rsaKey must hold Base64 PKCS#8 private key bytes; a malformed key throws out of this
        // method.
        signature.initSign(KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(rsaKey, Base64.DEFAULT))));
        signature.update(sb.toString().getBytes("UTF-8"));
        // Base64 without line breaks, then URL-encoded, so '+', '/' and '=' in the signature
        // become %2B, %2F and %3D.
        return "sign=" + encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    }

    /**
     * UTF-8 is always available in Java, so the checked exception is rethrown unchecked rather
     * than declared.
     */
    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
