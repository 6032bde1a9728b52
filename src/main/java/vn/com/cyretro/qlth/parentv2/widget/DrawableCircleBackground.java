/*
 * A plain view that paints a filled, anti-aliased circle in the color given through setColor.
 * setColor builds the Paint and onDraw reads it, so setColor has to run before the first draw.
 */
package vn.com.cyretro.qlth.parentv2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import vn.com.cyretro.qlth.common.MISACommon;

public class DrawableCircleBackground extends View {
    public DrawableCircleBackground(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public DrawableCircleBackground(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (canvas != null) {
                paint.setAntiAlias(true);
                // Centre and radius come from integer division of the size: a view 100 wide and 60
                // high draws radius 50 around (50, 30), clipped at top and bottom.
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, getWidth() / 2, paint);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public void setColor(int value) {
        try {
        // Each call replaces the Paint with a new one; nothing here invalidates the view, so the
        // new color shows at the next draw.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(value);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
