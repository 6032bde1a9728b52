// Stand-in for AChartEngine's GraphicalView (library not served): draws the series it is given, scaled to the view.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.text.DecimalFormat;
import java.util.Map;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset mDataset;
    private final XYMultipleSeriesRenderer mRenderer;
    private final String[] mTypes;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat mFormat = new DecimalFormat("#.#");
    private final RectF mPlot = new RectF();
    private double mMinX, mMaxX, mMinY, mMaxY;

    GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, String[] types) {
        super(context);
        mDataset = dataset;
        mRenderer = renderer;
        mTypes = types;
    }

    private float toX(double x) { return (float) (mPlot.left + (x - mMinX) / (mMaxX - mMinX) * mPlot.width()); }
    private float toY(double y) { return (float) (mPlot.bottom - (y - mMinY) / (mMaxY - mMinY) * mPlot.height()); }

    @Override
    protected void onDraw(Canvas canvas) {
        XYMultipleSeriesRenderer r = mRenderer;
        if (r.isApplyBackgroundColor()) canvas.drawColor(r.getBackgroundColor());
        mMinX = mMinY = Double.MAX_VALUE;
        mMaxX = mMaxY = -Double.MAX_VALUE;
        int maxCount = 1;
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            XYSeries series = mDataset.getSeriesAt(s);
            maxCount = Math.max(maxCount, series.getItemCount());
            for (int i = 0; i < series.getItemCount(); i++) {
                mMinX = Math.min(mMinX, series.getX(i));
                mMaxX = Math.max(mMaxX, series.getX(i));
                mMinY = Math.min(mMinY, series.getY(i));
                mMaxY = Math.max(mMaxY, series.getY(i));
            }
        }
        for (double x : r.getXTextLabels().keySet()) {
            mMinX = Math.min(mMinX, x);
            mMaxX = Math.max(mMaxX, x);
        }
        if (mMinX > mMaxX) return; // nothing to draw
        if (!Double.isNaN(r.getYAxisMax())) mMaxY = r.getYAxisMax();
        if (mMaxX == mMinX) mMaxX = mMinX + 1;
        if (mMaxY <= mMinY) mMaxY = mMinY + 1;

        float text = r.getLabelsTextSize();
        mPaint.setTextSize(text);
        mPaint.setStrokeWidth(1);
        mPlot.set(mPaint.measureText(mFormat.format(mMaxY)) + text, text, getWidth() - text, getHeight() - 2 * text);
        mPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= r.getYLabels(); i++) {
            double v = mMinY + i * (mMaxY - mMinY) / Math.max(1, r.getYLabels());
            mPaint.setColor(r.getYLabelsColor());
            canvas.drawText(mFormat.format(v), mPlot.left - text / 3, toY(v) + text / 3, mPaint);
            mPaint.setColor(r.getAxesColor());
            if (r.isShowGrid()) canvas.drawLine(mPlot.left, toY(v), mPlot.right, toY(v), mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        // AChartEngine rounds numeric labels to tidy values; here setXLabels(5) over x from 0 to
        // 10 draws exactly 0, 2.5, 5, 7.5 and 10.
        for (int i = 0; i < r.getXLabels(); i++) {
            drawXLabel(canvas, mMinX + i * (mMaxX - mMinX) / Math.max(1, r.getXLabels() - 1), null);
        }
        for (Map.Entry<Double, String> label : r.getXTextLabels().entrySet()) {
            drawXLabel(canvas, label.getKey(), label.getValue());
        }
        mPaint.setColor(r.getAxesColor());
        canvas.drawLine(mPlot.left, mPlot.bottom, mPlot.right, mPlot.bottom, mPaint);
        canvas.drawLine(mPlot.left, mPlot.top, mPlot.left, mPlot.bottom, mPaint);

        float barWidth = (float) (mPlot.width() / maxCount / (1 + r.getBarSpacing()));
        for (int s = 0; s < mDataset.getSeriesCount(); s++) {
            drawSeries(canvas, mDataset.getSeriesAt(s), r.getSeriesRendererAt(s), "Bar".equals(mTypes[s]), barWidth);
        }
    }

    private void drawXLabel(Canvas canvas, double x, String label) {
        mPaint.setColor(mRenderer.getXLabelsColor());
        canvas.drawText(label != null ? label : mFormat.format(x), toX(x), mPlot.bottom + mPaint.getTextSize() * 1.2f, mPaint);
        mPaint.setColor(mRenderer.getAxesColor());
        if (mRenderer.isShowGrid()) canvas.drawLine(toX(x), mPlot.top, toX(x), mPlot.bottom, mPaint);
    }

    /** A line (or bars) through the points, each point marked by its style and, if asked, its value. */
    private void drawSeries(Canvas canvas, XYSeries series, XYSeriesRenderer sr, boolean bars, float barWidth) {
        mPaint.setColor(sr.getColor());
        mPaint.setStrokeWidth(sr.getLineWidth());
        Path line = new Path();
        float size = Math.max(3, sr.getLineWidth() * 2);
        for (int i = 0; i < series.getItemCount(); i++) {
            float x = toX(series.getX(i)), y = toY(series.getY(i));
            mPaint.setStyle(Paint.Style.FILL);
            if (bars) canvas.drawRect(x - barWidth / 2, y, x + barWidth / 2, Math.max(y, mPlot.bottom), mPaint);
            else if (i == 0) line.moveTo(x, y);
            else line.lineTo(x, y);
            if (sr.isDisplayChartValues()) canvas.drawText(mFormat.format(series.getY(i)), x, y - size * 2, mPaint);
            mPaint.setStyle(sr.isFillPoints() ? Paint.Style.FILL : Paint.Style.STROKE);
            if (sr.getPointStyle() == PointStyle.X) {
                canvas.drawLine(x - size, y - size, x + size, y + size, mPaint);
                canvas.drawLine(x - size, y + size, x + size, y - size, mPaint);
            } else {
                canvas.drawCircle(x, y, size / 2, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(line, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }
}
