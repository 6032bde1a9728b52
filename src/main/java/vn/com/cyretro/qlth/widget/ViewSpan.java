/*
 * Replaces a text range with a rendered View. getSize measures the view up to maxWidth, enlarges
 * the line's font metrics to fit it, and reports its width. draw measures the view again and
 * paints it centred vertically in the line.
 */
package vn.com.cyretro.qlth.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.view.ViewGroup;

public class ViewSpan extends ReplacementSpan {

	private int maxWidth;
	protected View view;

	public ViewSpan(View view, int maxWidth) {
		this.maxWidth = maxWidth;
		this.view = view;
		this.view.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private void measureView() {
		int widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		view.measure(widthSpec, heightSpec);
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		measureView();
		canvas.save();
		// Half of the leftover line height, used to centre the view between top and bottom.
		int trans = (bottom - top - view.getBottom()) / 2;
		canvas.translate(x, bottom - view.getBottom() - trans);
		view.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		measureView();
		if (fm != null) {
			// Any extra height is split with the odd pixel below. For a 31px view over 20px of
			// text, h is 11, so ascent rises by 5 and descent drops by 6.
			int h = view.getMeasuredHeight() - (fm.descent - fm.ascent);
			if (h > 0) {
				int dh = h / 2;
				h = h - dh;
				fm.descent += h;
				fm.ascent -= dh;
				fm.bottom += h;
				fm.top -= dh;
			}
		}
		return view.getRight();
	}

}
