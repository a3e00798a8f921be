/*
 * Builds a 4-by-3 keypad in code, with one button for each character of KEYS in reading order. A
 * press appends that key to the address widget most recently passed to setAddressWidget. Presses
 * made before any widget is set do nothing.
 */
package talvimex.sip.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

public class Numpad extends LinearLayout implements AddressAware {
	private static final String KEYS = "123456789*0#";
	private AddressText address;

	public Numpad(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		for (int row = 0; row < 4; row++) {
			LinearLayout line = new LinearLayout(context);
			for (int col = 0; col < 3; col++) {
				// The index row * 3 + col walks the key string row by row. For example, row 2, col
				// 1 gives index 7, which is '8', and the last row holds '*', '0' and '#'.
				String key = String.valueOf(KEYS.charAt(row * 3 + col));
				Button button = new Button(context);
				button.setText(key);
				button.setTextSize(22);
				button.setOnClickListener(v -> {
					if (address != null) {
						address.append(key);
					}
				});
				// A width of zero with weight 1 splits each row into three equal columns, whatever
				// the length of each label.
				line.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			}
			addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	public void setAddressWidget(AddressText address) {
		this.address = address;
	}
}
