/*
 * Builds a dial string by putting a fixed access prefix in front of the number after StringTools
 * has reduced it to digits.
 */
package talvimex.sip.utils;

public class MyConfig {
    private static final String ACCESS_96 = "9600";

    public static String get96Number(String number) {
        return ACCESS_96 + StringTools.convertToCallPhoneNumber(number);
    }
}
