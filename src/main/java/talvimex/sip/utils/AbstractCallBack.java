/*
 * Asks the backend's "local" query for the location text of a phone number and returns it trimmed,
 * through one shared instance. Any failure, including a null reply that cannot be trimmed, yields
 * the empty string.
 */
package talvimex.sip.utils;

import cn.solreren.services.CallApiService;
import okhttp3.Request;

public class AbstractCallBack {
    private static final AbstractCallBack instance = new AbstractCallBack();

    public static AbstractCallBack getInstance() {
        return instance;
    }

    public String getLocal(String number) {
        try {
            return CallApiService.execute(new Request.Builder().url(CallApiService.query("local", "number", number)).build()).trim();
        } catch (Exception e) {
            return "";
        }
    }
}
