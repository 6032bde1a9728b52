// Stand-in for MPAndroidChart's PieChart (library not served): only the members this app calls; draws one slice per entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

/** Slices go clockwise from the top around a white hole holding the center text; the pie does not rotate. */
public class PieChart extends Chart {
    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private PieData mData;
    private CharSequence mCenterText;
    private boolean mUsePercentValues;
    private float mCenterX, mCenterY, mRadius;

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(PieData data) { mData = data; invalidate(); }
    public void setCenterText(CharSequence text) { mCenterText = text; invalidate(); }
    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    /**
     * Ignored in this stub, while in MPAndroidChart this turns dragging to rotate the pie on or
     * off.
     */
    public void setRotationEnabled(boolean enabled) { }
    @Override protected boolean hasData() { return mData != null && !mData.getDataSet().getValues().isEmpty(); }

    private float total() {
        float total = 0;
        for (PieEntry e : mData.getDataSet().getValues()) total += e.getValue();
        return total;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawNoData(canvas)) return;
        PieDataSet set = mData.getDataSet();
        List<PieEntry> values = set.getValues();
        float left = dp(mExtraOffsets[0]), top = dp(mExtraOffsets[1]);
        float w = getWidth() - left - dp(mExtraOffsets[2]), h = getHeight() - top - dp(mExtraOffsets[3]);
        float shift = dp(set.getSelectionShift());
        mCenterX = left + w / 2;
        mCenterY = top + h / 2;
        mRadius = Math.max(1, Math.min(w, h) / 2 - shift);
        float total = total(), space = (float) Math.toDegrees(dp(set.getSliceSpace()) / mRadius);
        int selected = getHighlight() == null ? -1 : (int) getHighlight().getX();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        float angle = 270f;
        for (int i = 0; i < values.size(); i++) {
            PieEntry e = values.get(i);
            float sweep = e.getValue() / total * 360f * mAnimator.getPhaseY();
            double mid = Math.toRadians(angle + sweep / 2);
            float cx = mCenterX + (i == selected ? (float) Math.cos(mid) * shift : 0);
            float cy = mCenterY + (i == selected ? (float) Math.sin(mid) * shift : 0);
            mSlicePaint.setColor(set.getColor(i));
            if (sweep > space) canvas.drawArc(new RectF(cx - mRadius, cy - mRadius, cx + mRadius, cy + mRadius),
                    angle + space / 2, sweep - space, true, mSlicePaint);
            float value = mUsePercentValues ? e.getValue() / total * 100f : e.getValue();
            mTextPaint.setColor(set.getValueTextColor());
            canvas.drawText(mData.getValueFormatter() != null ? mData.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler)
                            : String.valueOf(value), cx + (float) Math.cos(mid) * mRadius * 0.75f,
                    cy + (float) Math.sin(mid) * mRadius * 0.75f + mTextPaint.getTextSize() / 3, mTextPaint);
            angle += sweep;
        }
        mSlicePaint.setColor(Color.WHITE);
        canvas.drawCircle(mCenterX, mCenterY, mRadius / 2, mSlicePaint);
        if (mCenterText != null) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(12));
            String[] lines = mCenterText.toString().split("\n");
            float y = mCenterY - (lines.length - 1) * mTextPaint.getTextSize() / 2 + mTextPaint.getTextSize() / 3;
            for (String line : lines) {
                canvas.drawText(line, mCenterX, y, mTextPaint);
                y += mTextPaint.getTextSize();
            }
        }
    }

    /** A tap on a slice selects it; a second tap on it, or a tap beside the pie, clears the selection. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData() || !mHighlightPerTapEnabled) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float dx = event.getX() - mCenterX, dy = event.getY() - mCenterY;
        float touch = ((float) Math.toDegrees(Math.atan2(dy, dx)) + 90f + 360f) % 360f;
        List<PieEntry> values = mData.getDataSet().getValues();
        float total = total(), angle = 0;
        for (int i = 0; i < values.size() && Math.hypot(dx, dy) <= mRadius; i++) {
            angle += values.get(i).getValue() / total * 360f;
            if (touch > angle) continue;
            if (getHighlight() == null || (int) getHighlight().getX() != i) {
                selectValue(new Highlight(i, values.get(i).getValue(), 0), values.get(i));
                return true;
            }
            break;
        }
        selectValue(null, null);
        return true;
    }
}
