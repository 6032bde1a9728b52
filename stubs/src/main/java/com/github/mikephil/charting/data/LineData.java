// Stand-in for MPAndroidChart's LineData (library not served): only the members this app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets = new ArrayList<>();

    public void addDataSet(ILineDataSet dataSet) { mDataSets.add(dataSet); }
    public List<ILineDataSet> getDataSets() { return mDataSets; }
}
