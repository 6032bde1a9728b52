// Stand-in for MPAndroidChart's IFillFormatter (library not served): only the members this app calls.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public interface IFillFormatter {
    /** The y value a filled line is closed down to. */
    float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider);
}
