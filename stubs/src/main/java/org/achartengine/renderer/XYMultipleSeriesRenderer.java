// Stand-in for AChartEngine's XYMultipleSeriesRenderer (library not served): only the members this app calls.
package org.achartengine.renderer;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
    private final List<XYSeriesRenderer> mRenderers = new ArrayList<>();
    private final Map<Double, String> mXTextLabels = new TreeMap<>();
    private float mLabelsTextSize = 10;
    private int mXLabels = 5;
    private int mYLabels = 5;
    private double mYAxisMax = Double.NaN;
    private double mBarSpacing;
    private int mAxesColor = Color.LTGRAY;
    private int mXLabelsColor = Color.LTGRAY;
    private int mYLabelsColor = Color.LTGRAY;
    private int mBackgroundColor = Color.BLACK;
    private boolean mApplyBackgroundColor;
    private boolean mShowGrid;

    public void addSeriesRenderer(XYSeriesRenderer renderer) { mRenderers.add(renderer); }
    public int getSeriesRendererCount() { return mRenderers.size(); }
    public XYSeriesRenderer getSeriesRendererAt(int index) { return mRenderers.get(index); }
    public void addXTextLabel(double x, String text) { mXTextLabels.put(x, text); }
    public Map<Double, String> getXTextLabels() { return mXTextLabels; }
    public void setLabelsTextSize(float size) { mLabelsTextSize = size; }
    public float getLabelsTextSize() { return mLabelsTextSize; }
    /** How many numeric x labels to draw (0: only the text labels). */
    public void setXLabels(int count) { mXLabels = count; }
    public int getXLabels() { return mXLabels; }
    /**
     * AChartEngine treats this count as approximate and puts labels on rounded values; the stub's
     * view draws count + 1 evenly spaced y labels, so 5 over y from 0 to 12 gives 0, 2.4, 4.8,
     * 7.2, 9.6 and 12.
     */
    public void setYLabels(int count) { mYLabels = count; }
    public int getYLabels() { return mYLabels; }
    public void setYAxisMax(double max) { mYAxisMax = max; }
    /** NaN when the data decides. */
    public double getYAxisMax() { return mYAxisMax; }
    /** Space between bars, as a part of a bar's width. */
    public void setBarSpacing(double spacing) { mBarSpacing = spacing; }
    public double getBarSpacing() { return mBarSpacing; }
    public void setAxesColor(int color) { mAxesColor = color; }
    public int getAxesColor() { return mAxesColor; }
    public void setXLabelsColor(int color) { mXLabelsColor = color; }
    public int getXLabelsColor() { return mXLabelsColor; }
    /** This stand-in has one y scale: scale 0. */
    public void setYLabelsColor(int scale, int color) { mYLabelsColor = color; }
    public int getYLabelsColor() { return mYLabelsColor; }
    public void setBackgroundColor(int color) { mBackgroundColor = color; }
    public int getBackgroundColor() { return mBackgroundColor; }
    public void setApplyBackgroundColor(boolean apply) { mApplyBackgroundColor = apply; }
    public boolean isApplyBackgroundColor() { return mApplyBackgroundColor; }
    public void setShowGrid(boolean showGrid) { mShowGrid = showGrid; }
    public boolean isShowGrid() { return mShowGrid; }

    // titles, margins, legend and touch are not drawn or handled here (the app blanks or turns them off); axes are always drawn, antialiased
    public void setChartTitle(String title) { }
    public void setChartTitleTextSize(float size) { }
    public void setXTitle(String title) { }
    public void setYTitle(String title) { }
    public void setMarginsColor(int color) { }
    public void setShowAxes(boolean showAxes) { }
    public void setAntialiasing(boolean antialiasing) { }
    public void setZoomButtonsVisible(boolean visible) { }
    public void setPanEnabled(boolean enabled) { }
    public void setPanEnabled(boolean enabledX, boolean enabledY) { }
    public void setZoomEnabled(boolean enabled) { }
    public void setZoomEnabled(boolean enabledX, boolean enabledY) { }
    public void setShowLegend(boolean showLegend) { }
    public void setInScroll(boolean inScroll) { }
    public void setClickEnabled(boolean enabled) { }
}
