// Stand-in for AChartEngine's PointStyle (library not served): only the members this app calls.
package org.achartengine.chart;

public enum PointStyle { X, POINT }
