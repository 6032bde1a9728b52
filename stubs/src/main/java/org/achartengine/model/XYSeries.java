// Stand-in for AChartEngine's XYSeries (library not served): only the members this app calls.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private final String mTitle;
    private final List<double[]> mPoints = new ArrayList<>();

    public XYSeries(String title) { mTitle = title; }
    public String getTitle() { return mTitle; }
    public synchronized void add(double x, double y) { mPoints.add(new double[]{x, y}); }
    public int getItemCount() { return mPoints.size(); }
    public double getX(int index) { return mPoints.get(index)[0]; }
    public double getY(int index) { return mPoints.get(index)[1]; }
}
