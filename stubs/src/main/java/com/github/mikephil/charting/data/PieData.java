// Stand-in for MPAndroidChart's PieData (library not served): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {
    private final PieDataSet mDataSet;
    private float mValueTextSize = 17f;
    private IValueFormatter mValueFormatter;

    public PieData(PieDataSet dataSet) { mDataSet = dataSet; }
    public PieDataSet getDataSet() { return mDataSet; }

    /** Size of the slice values, in dp. */
    public void setValueTextSize(float size) { mValueTextSize = size; }
    public float getValueTextSize() { return mValueTextSize; }
    public void setValueTextColor(int color) { mDataSet.setValueTextColor(color); }
    public void setValueFormatter(IValueFormatter formatter) { mValueFormatter = formatter; }
    public IValueFormatter getValueFormatter() { return mValueFormatter; }
}
