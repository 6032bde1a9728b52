/*
 * A LinearLayout that measures exactly as LinearLayout does, while keeping in maxHeight the
 * largest height it has been laid out with.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {
	private int maxHeight;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * getHeight returns the size from the previous layout pass, so maxHeight trails by one pass:
	 * it is 0 on the first measure and 300 after a 300 px layout.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Get the height from the measure spec
		int measuredHeight = View.MeasureSpec.getSize(heightMeasureSpec);

		// Keep the largest height seen so far
		this.maxHeight = Math.max(maxHeight, this.getHeight());

		int size = maxHeight;

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
