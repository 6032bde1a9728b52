/*
 * Fill formatter that holds a second line data set, whose entries FilledLineRenderer uses as the
 * far edge of its filled band.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Provide the line chart filling fomatter
 */
public class LineFillFormatter implements IFillFormatter {
    private ILineDataSet dataSet;

    public LineFillFormatter() {
        this(null);
    }

    public LineFillFormatter(ILineDataSet dataSet) {
        this.dataSet = dataSet;
    }

    /**
     * The held set must be a LineDataSet. With the no-argument constructor this returns null.
     */
    public List<Entry> getEntries() {
        if (dataSet != null) {
            return ((LineDataSet) dataSet).getValues();
        }
        return null;
    }

    /**
     * Gives a fixed fill line of zero; FilledLineRenderer's linear fill traces entries and does
     * not read this value.
     */
    @Override
    public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
        return 0;
    }
}
