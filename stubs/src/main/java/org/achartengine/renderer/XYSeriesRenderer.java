// Stand-in for AChartEngine's XYSeriesRenderer (library not served): only the members this app calls.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
    private int mColor = Color.BLUE;
    private PointStyle mPointStyle = PointStyle.POINT;
    private boolean mFillPoints;
    private float mLineWidth = 1;
    private boolean mDisplayChartValues;

    public void setColor(int color) { mColor = color; }
    public int getColor() { return mColor; }
    /**
     * With POINT, the stub's view still marks each value with a small circle, where AChartEngine's
     * line charts draw no marker.
     */
    public void setPointStyle(PointStyle style) { mPointStyle = style; }
    public PointStyle getPointStyle() { return mPointStyle; }
    public void setFillPoints(boolean fill) { mFillPoints = fill; }
    public boolean isFillPoints() { return mFillPoints; }
    public void setLineWidth(float lineWidth) { mLineWidth = lineWidth; }
    public float getLineWidth() { return mLineWidth; }
    public void setDisplayChartValues(boolean display) { mDisplayChartValues = display; }
    public boolean isDisplayChartValues() { return mDisplayChartValues; }
}
