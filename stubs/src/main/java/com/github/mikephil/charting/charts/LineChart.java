// Stand-in for MPAndroidChart's LineChart (library not served): only the members this app calls; draws its data scaled to the view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;

import java.text.DecimalFormat;

/** Draws the left axis and the bottom x axis; it neither draws the right axis nor scales. */
public class LineChart extends Chart implements LineDataProvider {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Transformer mTransformer = new Transformer(mViewPortHandler);
    private final DecimalFormat mFormat = new DecimalFormat("#.#");
    private LineChartRenderer mRenderer = new LineChartRenderer(this, mAnimator, mViewPortHandler);
    private LineData mData;
    private float mYChartMin;

    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(LineData data) {
        mData = data;
        highlightValues(null);
    }

    @Override public LineData getLineData() { return mData; }
    public void setRenderer(LineChartRenderer renderer) { mRenderer = renderer; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setScaleEnabled(boolean enabled) { }
    @Override public Transformer getTransformer() { return mTransformer; }
    @Override public float getYChartMin() { return mYChartMin; }

    @Override
    protected boolean hasData() {
        if (mData != null) for (ILineDataSet set : mData.getDataSets()) if (set.getEntryCount() > 0) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawNoData(canvas)) return;
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        float step = Math.max(mAxisLeft.getGranularity(), 1e-3f);
        if (mAxisLeft.getAxisMaximum() != null) yMax = mAxisLeft.getAxisMaximum();
        // The axis starts at the data minimum rounded down to the granularity, with steps widened
        // until about ten remain; by default the library instead adds 10% space above and below
        // the data and aims for six labels.
        mYChartMin = yMin = (float) Math.floor(yMin / step) * step;
        while ((yMax - yMin) / step > 10) step += mAxisLeft.getGranularity();

        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(dp(10));
        float text = mTextPaint.getTextSize();
        boolean yLabels = mAxisLeft.isEnabled() && mAxisLeft.isDrawLabelsEnabled();
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        mViewPortHandler.setContentRect(dp(mExtraOffsets[0] + 5) + (yLabels ? mTextPaint.measureText(mFormat.format(yMax)) + dp(4) : 0),
                dp(mExtraOffsets[1] + 8), getWidth() - dp(mExtraOffsets[2] + 12), getHeight() - dp(mExtraOffsets[3] + 5) - (xLabels ? text + dp(4) : 0));
        RectF r = mViewPortHandler.getContentRect();
        mTransformer.prepareMatrix(xMin, xMax - xMin, yMin, yMax - yMin);

        Paint grid = new Paint();
        grid.setColor(Color.LTGRAY);
        float[] p = new float[2];
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = yMin; v <= yMax + step / 100; v += step) {
            p[1] = v;
            mTransformer.pointValuesToPixel(p);
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) canvas.drawLine(r.left, p[1], r.right, p[1], grid);
            if (yLabels) canvas.drawText(mFormat.format(v), r.left - dp(4), p[1] + text / 3, mTextPaint);
        }
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Six evenly spaced x labels always go under the content, while the library's x axis sits
        // at the top unless its position is changed.
        for (int i = 0; i <= 5 && mXAxis.isEnabled(); i++) {
            p[0] = xMin + i * (xMax - xMin) / 5;
            mTransformer.pointValuesToPixel(p);
            if (mXAxis.isDrawGridLinesEnabled()) canvas.drawLine(p[0], r.top, p[0], r.bottom, grid);
            if (xLabels) canvas.drawText(mFormat.format(xMin + i * (xMax - xMin) / 5), p[0], r.bottom + text + dp(2), mTextPaint);
        }
        canvas.drawLine(r.left, r.bottom, r.right, r.bottom, grid);
        canvas.drawLine(r.left, r.top, r.left, r.bottom, grid);

        int save = canvas.save();
        canvas.clipRect(r);
        mRenderer.drawData(canvas);
        canvas.restoreToCount(save);

        if (getHighlight() != null && mHighlightedEntry != null && mMarker != null) {
            p[0] = mHighlightedEntry.getX();
            p[1] = mHighlightedEntry.getY() * mAnimator.getPhaseY();
            mTransformer.pointValuesToPixel(p);
            mMarker.refreshContent(mHighlightedEntry, getHighlight());
            mMarker.draw(canvas, p[0], p[1]);
        }
    }

    /** A tap or drag highlights the entry nearest to the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || !mHighlightPerTapEnabled) return false;
        float best = Float.MAX_VALUE;
        float[] p = new float[2];
        Entry nearest = null;
        int nearestSet = 0;
        for (int s = 0; s < mData.getDataSets().size(); s++) {
            ILineDataSet set = mData.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                p[0] = e.getX();
                p[1] = e.getY();
                mTransformer.pointValuesToPixel(p);
                float d = (float) Math.hypot(p[0] - event.getX(), p[1] - event.getY());
                if (d < best) {
                    best = d;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        // The nearest entry is always selected, whereas the library clears the highlight when a
        // tap lands on no value or on the value already highlighted.
        selectValue(new Highlight(nearest.getX(), nearest.getY(), nearestSet), nearest);
        return true;
    }
}
