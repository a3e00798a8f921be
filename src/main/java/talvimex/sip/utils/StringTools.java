/*
 * Static string helpers: a test for blank text, extraction of the text between two markers, and
 * reduction of a phone number to bare digits without the 86 country code.
 */
package talvimex.sip.utils;

public class StringTools {
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String getValue(String src, String after, String before) {
        if (src == null) return "";
        int start = isEmpty(after) ? 0 : src.indexOf(after);
        if (start < 0) return "";
        start += isEmpty(after) ? 0 : after.length();
        // For example, src "a=1;b=2;" with after "b=" and before ";" gives "2". A marker that is
        // missing gives "", and an empty marker means the start or the end of the string.
        int end = isEmpty(before) ? src.length() : src.indexOf(before, start);
        return end < 0 ? "" : src.substring(start, end);
    }

    public static String convertToCallPhoneNumber(String number) {
        if (number == null) return "";
        String digits = number.replaceAll("[^0-9]", "");
        // "0086" is checked on the digits, but "+86" on the raw text, because the plus sign is
        // already gone from the digits. So "+86 138..." becomes "86138..." and then "138...".
        if (digits.startsWith("0086")) return digits.substring(4);
        if (number.trim().startsWith("+86")) return digits.substring(2);
        return digits;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
