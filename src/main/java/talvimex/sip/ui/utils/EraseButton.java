/*
 * Delete key for an AddressText: a tap removes the last character, and a long press clears all
 * text. Returning true from the long press consumes it, so no tap follows. setAddressWidget must
 * be called before the first tap or long press.
 */
package talvimex.sip.ui.utils;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EraseButton extends ImageView implements AddressAware {
	private AddressText address;

	public EraseButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(v -> {
			Editable text = address.getText();
			if (text.length() > 0) {
				text.delete(text.length() - 1, text.length());
			}
		});
		setOnLongClickListener(v -> {
			address.setText("");
			return true;
		});
	}

	public void setAddressWidget(AddressText address) {
		this.address = address;
	}
}
