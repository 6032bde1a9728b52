// Stand-in for MPAndroidChart's Transformer (library not served): maps chart values to pixels of the content area.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

public class Transformer {
    protected final Matrix mMatrix = new Matrix();
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) { mViewPortHandler = viewPortHandler; }

    /** Maps x in [xMin, xMin + deltaX] and y in [yMin, yMin + deltaY] onto the content rect, y growing upwards. */
    public void prepareMatrix(float xMin, float deltaX, float yMin, float deltaY) {
        RectF r = mViewPortHandler.getContentRect();
        mMatrix.setTranslate(-xMin, -yMin);
        mMatrix.postScale(r.width() / (deltaX == 0 ? 1 : deltaX), -r.height() / (deltaY == 0 ? 1 : deltaY));
        mMatrix.postTranslate(r.left, r.bottom);
    }

    public void pathValueToPixel(Path path) { path.transform(mMatrix); }
    public void pointValuesToPixel(float[] pts) { mMatrix.mapPoints(pts); }
}
