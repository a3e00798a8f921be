/*
 * Lets a view be handed the AddressText it acts on, as EraseButton is.
 */
package talvimex.sip.ui.utils;

public interface AddressAware {
	void setAddressWidget(AddressText address);
}
