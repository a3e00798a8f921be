/*
 * Holds a string key for a contact number that is shared between classes.
 */
package talvimex.sip.utils;

public class ConstValues {
    public static final String DATA_CONTACT_NUMBER = "data.contact.number";
}
