// Stand-in for MPAndroidChart's AxisBase (library not served): the axis settings the charts here read.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
    protected float mGranularity = 1f;
    protected Float mAxisMaximum;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;

    public void setGranularity(float granularity) { mGranularity = granularity; }
    public float getGranularity() { return mGranularity; }
    public void setAxisMaximum(float max) { mAxisMaximum = max; }

    /** The maximum set by setAxisMaximum, or null when the data decides. */
    public Float getAxisMaximum() { return mAxisMaximum; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }
}
