/*
 * Fills the band between a line data set and a second list of boundary entries, instead of filling
 * down to a fixed line. drawLinearFill walks the visible index range in chunks. For each chunk,
 * buildFillPath traces a closed shape in chart values, which is mapped to pixels and painted. The
 * boundary entries come from the data set's fill formatter, which must be a LineFillFormatter, and
 * they are read at the same indices as the data set.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.LineChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;

public class FilledLineRenderer extends LineChartRenderer {
    public FilledLineRenderer(LineDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawLinearFill(Canvas canvas, ILineDataSet dataSet, Transformer trans, XBounds bounds) {

        Path filled = mGenerateFilledPathBuffer;

        int startingPoint = bounds.min;
        int endingPoint = bounds.range + bounds.min;
        int iterations = 0;
        int currentStartIndex;
        int currentEndIndex;
        // fill the area in chunks of 128 entries
        do {
            // Neighbouring chunks share their edge index. With bounds.min 0 and range 300 the
            // chunks are 0–128, 128–256 and 256–300. The next start, 384, is above the clamped end
            // of 300, so the loop stops.
            currentStartIndex = startingPoint + iterations * 128;
            currentEndIndex = currentStartIndex + 128;
            currentEndIndex = (currentEndIndex > endingPoint) ? endingPoint : currentEndIndex;
            if (currentStartIndex <= currentEndIndex) {
                // create a new path
                buildFillPath(dataSet, currentStartIndex, currentEndIndex, filled);
                // The path is built in chart values and converted here to screen pixels before it
                // is painted.
                trans.pathValueToPixel(filled);
                // A fill drawable, when set, is used instead of the fill colour and alpha.
                final Drawable drawable = dataSet.getFillDrawable();
                if (drawable != null) {
                    drawFilledPath(canvas, filled, drawable);
                } else {
                    drawFilledPath(canvas, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
                }
            }
            iterations++;
        } while (currentStartIndex <= currentEndIndex);
    }

    /**
     * Goes from the boundary at minx up to the data point, along the data set to maxx, then back
     * along the boundary from maxx to minx+1; close() joins this to the start. The animator's Y
     * phase scales every Y except the first boundary point. The boundary list must hold at least
     * maxx+1 entries.
     */
    private void buildFillPath(ILineDataSet dataSet, int minx, int maxx, Path outputPath) {
        List<Entry> originalPathEntries = ((LineFillFormatter) dataSet.getFillFormatter()).getEntries();

        Entry e = null;
        float phaseY = mAnimator.getPhaseY();
        int newMinx = minx;

        outputPath.reset();

        e = dataSet.getEntryForIndex(newMinx);
        outputPath.moveTo(e.getX(), originalPathEntries.get(newMinx).getY());
        outputPath.lineTo(e.getX(), e.getY() * phaseY);

        // create a new path
        for (int x = newMinx + 1; x <= maxx; x++) {
            e = dataSet.getEntryForIndex(x);
            outputPath.lineTo(e.getX(), e.getY() * phaseY);
        }

        // close up

        for (int x = maxx; x > newMinx; x--) {
            e = originalPathEntries.get(x);
            outputPath.lineTo(e.getX(), e.getY() * phaseY);
        }

        outputPath.close();
    }
}
