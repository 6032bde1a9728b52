// Stand-in for MPAndroidChart's LineChartRenderer (library not served): draws the line data sets of a chart (values are not written).
package com.github.mikephil.charting.renderer;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class LineChartRenderer {
    protected final LineDataProvider mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Path mGenerateFilledPathBuffer = new Path();
    protected final XBounds mXBounds = new XBounds();
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = Resources.getSystem().getDisplayMetrics().density;

    /** The range of entry indexes to draw: all of them, as the chart does not zoom. */
    protected class XBounds {
        public int min;
        public int max;
        public int range;
    }

    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
    }

    /** Draws each data set's fill and line in order, then the circles over all of them. */
    public void drawData(Canvas c) {
        Transformer trans = mChart.getTransformer();
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            mXBounds.max = set.getEntryCount() - 1;
            mXBounds.range = mXBounds.max - mXBounds.min;
            if (set.isDrawFilledEnabled()) drawLinearFill(c, set, trans, mXBounds);
            float[] pts = pixels(set, trans);
            Path line = new Path();
            line.moveTo(pts[0], pts[1]);
            for (int i = 2; i < pts.length; i += 2) line.lineTo(pts[i], pts[i + 1]);
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth() * mDensity);
            c.drawPath(line, mRenderPaint);
        }
        // This stub draws the circles inside drawData, while MPAndroidChart draws them from
        // drawExtras, a separate call made after drawData.
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            float[] pts = pixels(set, trans);
            float r = set.getCircleRadius() * mDensity;
            for (int i = 0; i < set.getEntryCount() && set.isDrawCirclesEnabled(); i++) {
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[2 * i], pts[2 * i + 1], r, mRenderPaint);
                mRenderPaint.setColor(set.getCircleHoleColor());
                c.drawCircle(pts[2 * i], pts[2 * i + 1], r / 2, mRenderPaint);
            }
        }
    }

    private float[] pixels(ILineDataSet set, Transformer trans) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY() * mAnimator.getPhaseY();
        }
        trans.pointValuesToPixel(pts);
        return pts;
    }

    /** Fills the area between the line and the fill formatter's level (the chart's bottom without one). */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        float fillMin = dataSet.getFillFormatter() != null
                ? dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart) : mChart.getYChartMin();
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        filled.moveTo(dataSet.getEntryForIndex(bounds.min).getX(), fillMin);
        for (int x = bounds.min; x <= bounds.max; x++) {
            Entry e = dataSet.getEntryForIndex(x);
            filled.lineTo(e.getX(), e.getY() * mAnimator.getPhaseY());
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.max).getX(), fillMin);
        trans.pathValueToPixel(filled);
        if (dataSet.getFillDrawable() != null) drawFilledPath(c, filled, dataSet.getFillDrawable());
        else drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
    }

    protected void drawFilledPath(Canvas c, Path filledPath, Drawable drawable) {
        int save = c.save();
        c.clipPath(filledPath);
        RectF r = mViewPortHandler.getContentRect();
        drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
        drawable.draw(c);
        c.restoreToCount(save);
    }

    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, paint);
    }
}
