// Stand-in for AChartEngine's ChartFactory (library not served): only the members this app calls.
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {
    /** A view drawing series i of the dataset with renderer i, as a line or bar chart as types[i] ("Line" / "Bar") says. */
    public static GraphicalView getCombinedXYChartView(Context context, XYMultipleSeriesDataset dataset,
                                                       XYMultipleSeriesRenderer renderer, String[] types) {
        if (dataset == null || renderer == null || types == null || dataset.getSeriesCount() != renderer.getSeriesRendererCount()
                || dataset.getSeriesCount() != types.length) {
            throw new IllegalArgumentException("Dataset, renderer and types should be not null and the same length");
        }
        return new GraphicalView(context, dataset, renderer, types);
    }
}
