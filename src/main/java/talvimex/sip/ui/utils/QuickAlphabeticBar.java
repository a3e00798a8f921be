/*
 * Acts as a letter index beside a list. While a finger is down, the child letter view under its Y
 * position is looked up in the letter-to-position map, the list jumps to that row, and a popup
 * text shows the letter. Lifting or cancelling the touch hides the popup. Without init there is no
 * popup, and without setListView there is no scrolling. Until setAlphaIndexer is called the map is
 * empty, so no letter moves the list.
 */
package talvimex.sip.ui.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.call.myyb.R;

import java.util.HashMap;
import java.util.Map;

public class QuickAlphabeticBar extends LinearLayout {
	private TextView dialogText;
	private ListView list;
	/**
	 * Starts as an empty map, so lookups before setAlphaIndexer return null instead of throwing.
	 */
	private Map<String, Integer> alphaIndexer = new HashMap<>();

	public QuickAlphabeticBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The popup is found inside the view passed in, not inside this bar, and it starts hidden.
	 */
	public void init(View vList) {
		dialogText = vList.findViewById(R.id.fast_position);
		setDialogTextVisibile(false);
	}

	public void setListView(ListView list) {
		this.list = list;
	}

	public void setAlphaIndexer(Map<String, Integer> alphaIndexer) {
		this.alphaIndexer = alphaIndexer;
	}

	public void setDialogTextVisibile(boolean visible) {
		if (dialogText != null) {
			dialogText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * Claiming every touch keeps child letter views from consuming it, so onTouchEvent sees the
	 * whole gesture, including moves.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			setDialogTextVisibile(false);
			return true;
		}
		// Each move event rescans the children, so dragging across letters keeps updating both the
		// list and the popup.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Only the vertical position is tested, so the letters are expected to be stacked
			// vertically. Bounds are half-open, so a point on a shared edge belongs to the child
			// below it.
			if (child instanceof TextView && event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
				String letter = ((TextView) child).getText().toString();
				// A letter that has no entry in the map still shows the popup but leaves the list
				// where it was.
				Integer position = alphaIndexer.get(letter);
				if (position != null && list != null) {
					list.setSelection(position);
				}
				if (dialogText != null) {
					dialogText.setText(letter);
					setDialogTextVisibile(true);
				}
			}
		}
		return true;
	}
}
