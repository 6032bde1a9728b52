/*
 * Span that shows a count as "+N" text in its TextView; for example, 3 shows "+3".
 */
package vn.com.cyretro.qlth.widget;

import android.widget.TextView;

public class CountBadge extends ViewSpan {
	public String countText;

	public void updateCount(int count) {
		countText = "+" + count;
		((TextView) view).setText(countText);
	}

	protected CountBadge() {
		super(null, 0);
	}
}
