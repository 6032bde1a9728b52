// Stand-in for MPAndroidChart's Chart (library not served): the members this app calls that its charts share.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart extends ViewGroup {
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator(a -> postInvalidate());
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The description and legend are only stored here and never drawn; the library draws both when
     * enabled, which they are by default.
     */
    protected Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected String mNoDataText = "No chart data available.";
    protected MarkerView mMarker;
    protected OnChartValueSelectedListener mSelectionListener;
    protected Highlight[] mIndicesToHighlight;
    protected Entry mHighlightedEntry;
    protected boolean mHighlightPerTapEnabled = true;
    /** Extra space around the chart, in dp: left, top, right, bottom. */
    protected final float[] mExtraOffsets = new float[4];

    /**
     * Only the layout-inflation constructor exists here, while the library's Chart also offers
     * (Context) and (Context, AttributeSet, int) constructors.
     */
    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mTextPaint.setTextSize(dp(12));
    }

    protected float dp(float value) { return value * getResources().getDisplayMetrics().density; }

    protected abstract boolean hasData();

    /** Writes the no-data text when there is nothing to draw, and tells whether it did. */
    protected boolean drawNoData(Canvas canvas) {
        if (hasData()) return false;
        mTextPaint.setColor(Color.rgb(247, 189, 51));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
        return true;
    }

    /** The first highlighted value, or null. */
    protected Highlight getHighlight() { return mIndicesToHighlight == null || mIndicesToHighlight.length == 0 ? null : mIndicesToHighlight[0]; }

    /** Highlights h with its entry (null clears), as a tap does, telling the listener. */
    protected void selectValue(Highlight h, Entry e) {
        mIndicesToHighlight = h == null ? null : new Highlight[]{h};
        mHighlightedEntry = e;
        if (mSelectionListener != null && h == null) mSelectionListener.onNothingSelected();
        else if (mSelectionListener != null) mSelectionListener.onValueSelected(e, h);
        invalidate();
    }

    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs;
        mHighlightedEntry = null;
        invalidate();
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public Description getDescription() { return mDescription; }
    public void setDescription(Description description) { mDescription = description; }
    public Legend getLegend() { return mLegend; }
    public void setMarker(MarkerView marker) { mMarker = marker; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    public ChartAnimator getAnimator() { return mAnimator; }
    public void animateY(int durationMillis) { mAnimator.animateY(durationMillis); }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }
    public void setHighlightPerTapEnabled(boolean enabled) { mHighlightPerTapEnabled = enabled; }
    /** The chart does not spin, so there is nothing to decelerate. */
    public void setDragDecelerationEnabled(boolean enabled) { }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /**
     * No children are laid out, whereas the library's Chart stretches each child over the whole
     * chart.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
