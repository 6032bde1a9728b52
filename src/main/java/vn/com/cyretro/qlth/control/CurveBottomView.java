/*
 * Fills a curved shape along the top edge in the BarHeader colour: a cubic curve starts at the
 * top-left corner, dips toward the bottom centre and ends at the top-right corner, and filling the
 * path closes it back along the top edge.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import vn.com.cyretro.qlth.parent.R;

/**
 * Hiển thị đường cong phía bottom
 *
 */
public class CurveBottomView extends View {

    public CurveBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int x1 = 0;
        int y1 = 0;
        int x2 = getWidth();
        int y2 = getHeight();
        int c1x = getWidth();
        int c1y = 0;

        Paint fillPain = new Paint() {
            {
                setStyle(Paint.Style.FILL);
                setColor(getContext().getResources().getColor(R.color.BarHeader));
                setAntiAlias(true);
            }
        };

        Path path = new Path();
        path.moveTo(x1, y1);
        // With both early points at the origin, the curve bottoms out at t = 2/3, at four ninths
        // of the height and about 14/27 of the width. For a 270 by 90 view, the deepest point is
        // 40 px down, near x = 140.
        path.cubicTo(x1, y1, getWidth() / 2, getHeight(), c1x, c1y);
        canvas.drawPath(path, fillPain);
    }
}
