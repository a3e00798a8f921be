/*
 * Number entry field that reports its whole text to one listener after every change, including
 * changes made through setText. The watcher is installed in the constructor, so changes made
 * before setInputNumberChangedListener are not reported. Only one listener is held, and setting
 * another replaces the first.
 */
package talvimex.sip.ui.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

public class AddressText extends EditText {
	public interface InputNumberChangedListener {
		void onInputNumberChanged(String newvalue);
	}

	private InputNumberChangedListener listener;

	public AddressText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (listener != null) {
					listener.onInputNumberChanged(s.toString());
				}
			}

			public void afterTextChanged(Editable s) {
			}
		});
	}

	public void setInputNumberChangedListener(InputNumberChangedListener listener) {
		this.listener = listener;
	}
}
