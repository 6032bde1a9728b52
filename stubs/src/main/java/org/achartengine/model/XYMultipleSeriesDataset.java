// Stand-in for AChartEngine's XYMultipleSeriesDataset (library not served): only the members this app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
    private final List<XYSeries> mSeries = new ArrayList<>();

    public synchronized void addSeries(XYSeries series) { mSeries.add(series); }
    public int getSeriesCount() { return mSeries.size(); }
    public XYSeries getSeriesAt(int index) { return mSeries.get(index); }
}
