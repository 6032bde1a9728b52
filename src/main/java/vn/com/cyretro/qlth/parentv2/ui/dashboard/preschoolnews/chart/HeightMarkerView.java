/*
 * Shows a height value and its standard range in a chart popup, drawn on a white box with an arrow
 * pointing at the highlighted point. refreshContent reads the entry's HeightWeightStandard, fills
 * both text views and sets hasData. draw then paints the box, so refreshContent must run first for
 * each highlight. getOffsetForDrawingAtPoint places the box, and draw builds its outline from the
 * same position tests, so the arrow lands on the edge and corner nearest the point.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.heightstandard.HeightWeightStandard;
import vn.com.cyretro.qlth.parent.R;

/**
 * Marker view cho biểu đồ height
 */
public class HeightMarkerView extends MarkerView {
    /**
     * Arrow depth in pixels, from the arrow_size dimension truncated to int. It is also the gap
     * between the point and the box.
     */
    public int arrowSize;
    private TextView valueView;
    private TextView standardView;
    /**
     * Written by refreshContent and read by draw; while false, draw paints nothing.
     */
    private boolean hasData;
    private Context context;

    public HeightMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        arrowSize = (int) context.getResources().getDimension(R.dimen.arrow_size);
        valueView = (TextView) findViewById(R.id.tvValue);
        standardView = (TextView) findViewById(R.id.tvStandard);
        this.context = context;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        try {
            HeightWeightStandard heightWeightStandard = (HeightWeightStandard) e.getData();

            if (heightWeightStandard != null) {
                hasData = true;

                valueView.setVisibility(VISIBLE);
                standardView.setVisibility(VISIBLE);

                // The int cast truncates, so a height of 102.7 shows as 102 followed by the space
                // and centimetre strings.
                valueView.setText((int) e.getY() + context.getString(R.string.space) + context.getString(R.string.centimet));
                // The standard label is followed directly by min, the dash string, max, a space
                // and the unit; min 95 and max 110 give the label, 95, the dash, 110 and the unit.
                standardView.setText(context.getString(R.string.standard) + heightWeightStandard.getMinValue()
                        + context.getString(R.string.dash) + heightWeightStandard.getMaxValue() + context.getString(R.string.space)
                        + context.getString(R.string.centimet));

            } else {
                hasData = false;

                valueView.setVisibility(GONE);
                standardView.setVisibility(GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public void draw(Canvas canvas, float posx, float posy) {
        try {
            if (hasData) {
                Chart chart = getChartView();
                float width = getWidth();
                float height = getHeight();
                MPPointF offset = getOffsetForDrawingAtPoint(posx, posy);

                Path p;

                int saveId = canvas.save();
                // translate to the correct position and draw

                if (posy < arrowSize + height) {
                    p = new Path();
                    p.moveTo(0 + 0, 0 + 0);

                    // Near the right edge the box's right side is at the point, so the arrow sits
                    // at the top-right corner. With width 200, arrowSize 20 and the point at (900,
                    // 50), the box spans x 700–900 from y 70, and the tip falls at (900, 55).
                    if (posx > chart.getWidth() - width) {
                        p.lineTo(0 + width - arrowSize, 0 + 0);
                        p.lineTo(width + 0, -arrowSize + 5);
                        p.lineTo(width + 0, 0 + 0);
                    } else {
                        if (posx > width / 2) {
                            p.lineTo(0 + width / 2 - arrowSize / 2, 0 + 0);
                            p.lineTo(0 + width / 2, -arrowSize + 5);
                            p.lineTo(0 + width / 2 + arrowSize / 2, 0 + 0);
                        } else {
                            p.lineTo(0 + 0, -arrowSize + 5);
                            p.lineTo(0 + arrowSize, 0 + 0);
                        }
                    }

                    // The remaining edges close the rectangle back to its top-left corner.
                    p.lineTo(0 + width + 0, 0 + 0);
                    p.lineTo(0 + width + 0, 0 + height + 0);
                    p.lineTo(0 + 0, 0 + height + 0);
                    p.lineTo(0 + 0, 0 + 0);

                    p.offset(offset.x + posx, offset.y + posy);

                } else {
                    p = new Path();
                    p.moveTo(0 + 0, 0 + 0);
                    p.lineTo(0 + width + 0, 0 + 0);
                    p.lineTo(0 + width + 0, 0 + height + 0);
                    if (posx > chart.getWidth() - width) {
                        p.lineTo(0 + width, 0 + height + arrowSize - 5);
                        p.lineTo(0 + width - arrowSize, 0 + height + 0);
                        p.lineTo(0 + 0, 0 + height + 0);
                    } else {
                        if (posx > width / 2) {
                            p.lineTo(0 + width / 2 + arrowSize / 2, 0 + height + 0);
                            p.lineTo(0 + width / 2, 0 + height + arrowSize - 5);
                            p.lineTo(0 + width / 2 - arrowSize / 2, 0 + height + 0);
                            p.lineTo(0 + 0, 0 + height + 0);
                        } else {
                            p.lineTo(0 + arrowSize, 0 + height + 0);
                            p.lineTo(0 + 0, 0 + height + arrowSize - 5);
                            p.lineTo(0 + 0, 0 + height + 0);
                        }
                    }
                    p.lineTo(0 + 0, 0 + 0);
                    p.offset(offset.x + posx, offset.y + posy);
                }

                // A new Paint fills by default, so the path becomes a solid white background
                // behind the text.
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                canvas.drawPath(p, paint);

                canvas.translate(posx + offset.x, posy + offset.y);
                // Draws the inflated layout at the translated origin. Restoring to saveId undoes
                // the translation, so later chart drawing is not shifted.
                draw(canvas);
                canvas.restoreToCount(saveId);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " MyMarkerView draw");
        }
    }

    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posx, float posy) {
        MPPointF mOffset2 = getOffset();
        Chart chart = getChartView();
        float width = getWidth();
        float height = getHeight();

        if (posy <= arrowSize + height) {
            mOffset2.y = arrowSize;
        } else {
            mOffset2.y = -height - arrowSize;
        }

        if (posx > chart.getWidth() - width) {
            mOffset2.x = -width;
        } else {
            mOffset2.x = 0;
            if (posx > width / 2) {
                mOffset2.x = -width / 2;
            }
        }

        return mOffset2;
    }
}
