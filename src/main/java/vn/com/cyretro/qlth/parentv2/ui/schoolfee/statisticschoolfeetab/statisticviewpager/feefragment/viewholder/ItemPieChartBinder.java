/*
 * Draws a pie chart of school-fee shares as one item of a multi-type RecyclerView list. bindData
 * picks a color list and applies fixed chart settings. setDataForPieChart then turns each
 * StatisticShoolfee amount into its fraction of the total, writes that fraction and a color back
 * onto the entry, and hands the entries to the chart. Tapping a slice finds the entry whose stored
 * fraction equals the slice value and shows its label and amount in the chart's center. The colors
 * field is rebuilt on every bind and read by setDataForPieChart, so the two must run in that
 * order.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.schoolfee.ListStaticSchoolfee;
import vn.com.cyretro.qlth.entities.schoolfee.StatisticShoolfee;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemPieChartBinder extends ItemViewBinder {

    /**
     * Supplies the VND, percent and no-data strings and the black color resource.
     */
    private Context context;
    /**
     * Entry i of the chart takes the color at index i of this list, wrapping around at its end.
     */
    private List<Integer> colors = new ArrayList<>();
    /**
     * Palette of twenty colors, sampled with an even stride when the list has 3 to 19 entries.
     */
    private static final int[] pieColors = new int[]{
            Color.parseColor("#F7EC39"),
            Color.parseColor("#F8BB16"),
            Color.parseColor("#F8991D"),
            Color.parseColor("#F16D23"),
            Color.parseColor("#F15623"),
            Color.parseColor("#EE3324"),
            Color.parseColor("#C03026"),
            Color.parseColor("#A71D4C"),
            Color.parseColor("#A1258D"),
            Color.parseColor("#462F91"),
            Color.parseColor("#CEDD37"),
            Color.parseColor("#65AF45"),
            Color.parseColor("#00A45F"),
            Color.parseColor("#0A364C"),
            Color.parseColor("#13617B"),
            Color.parseColor("#00ACAA"),
            Color.parseColor("#56C4C5"),
            Color.parseColor("#0892CD"),
            Color.parseColor("#0A67B0"),
            Color.parseColor("#1D4598")
    };
    /**
     * Two-color fallback for lists of two or fewer entries, or twenty or more; entries then take
     * these two colors in turn.
     */
    private static final int[] legendColors = new int[]{Color.parseColor("#00A45F"), Color.parseColor("#F8991D")};

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes the adapter routes only ListStaticSchoolfee items here; any other type throws
        // ClassCastException outside bindData's catch.
        bindData((ItemPieChartHolder) holder, (ListStaticSchoolfee) item);
    }

    public ItemPieChartBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemPieChartHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_piechart, parent, false);
        return new ItemPieChartHolder(itemView);
    }

    protected void bindData(@NonNull ItemPieChartHolder holder, @NonNull final ListStaticSchoolfee schoolfee) {
        try {
            // A fresh list on each bind, because one binder serves every chart item and the
            // previous item's palette would otherwise carry over.
            colors = new ArrayList<>();
            if (schoolfee.getList().size() > 2 && schoolfee.getList().size() < 20) {
                // Integer stride across the palette. For 6 entries, 20 / 6 = 3, giving indices 0,
                // 3, 6, 9, 12 and 15; for 19 entries the step is 1. Because size times step is at
                // most 20, posColor stays in bounds.
                int step = pieColors.length / (schoolfee.getList().size());
                int i = 0;
                int posColor = 0;
                while (i < schoolfee.getList().size()) {
                    colors.add(pieColors[posColor]);
                    posColor = posColor + step;
                    i++;
                }
            } else {
                // This branch covers empty lists, one or two entries, and twenty or more; the
                // modulo in setDataForPieChart then alternates the two colors.
                for (int color : legendColors) {
                    colors.add(color);
                }
            }
            // Settings come first and data second; setDataForPieChart reads the colors list built
            // above.
            setupDefaultDataPiechart(holder);
            setDataForPieChart(holder, schoolfee);
            // The listener is replaced on each bind and captures this item's schoolfee, so a
            // recycled holder reacts to its current data.
            holder.pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, Highlight h) {

                    try {
                        PieEntry pieEntry = (PieEntry) e;
                        // The slice value is the fraction that setDataForPieChart stored as a
                        // float.
                        float value = pieEntry.getValue();
                        for (int i = 0; i < schoolfee.getList().size(); i++) {
                            StatisticShoolfee shoolfee = schoolfee.getList().get(i);
                            // Matching is by equal fraction, cast to float as in the entry. When
                            // two entries have the same share, the first in list order supplies
                            // the center text.
                            if (value == (float) shoolfee.getPercent()) {
                                holder.pieChart.setCenterText(shoolfee.getLabel() + "\n" + MISACommon.formatNumber((int) shoolfee.getValue()) + context.getString(R.string.vnd));
                                return;
                            }
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, " ItemPieChartBinder onValueSelected");
                    }
                }

                @Override
                public void onNothingSelected() {
                }
            });
        } catch (Exception ex) {
            // Any failure here skips the remaining setup steps, such as the listener, instead of
            // crashing the list.
            MISACommon.handleException(ex, " ItemPieChartBinder onBindViewHolder");
        }

    }

    /**
     * Sums getValue over all entries. Returns 0 for a null argument, and on an exception returns
     * the partial sum reached so far.
     */
    private double getTotalMoney(ListStaticSchoolfee listStaticSchoolfee) {
        double totalMoney = 0;
        if (listStaticSchoolfee != null) {
            try {
                for (int i = 0; i < listStaticSchoolfee.getList().size(); i++) {
                    totalMoney = totalMoney + listStaticSchoolfee.getList().get(i).getValue();
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " SituationFragment getTotalMoney");
            }

        }
        return totalMoney;
    }

    /**
     * Fills the chart from the list. For a null or empty list it only sets the no-data text and
     * does not call setData.
     */
    private void setDataForPieChart(ItemPieChartHolder holder, final ListStaticSchoolfee objectData) {
        try {
            if (objectData != null && objectData.getList().size() > 0) {
                ArrayList<PieEntry> entries = new ArrayList<>();
                double totalMoney = getTotalMoney(objectData);
                for (int i = 0; i < objectData.getList().size(); i++) {
                    final StatisticShoolfee shoolfee = objectData.getList().get(i);
                    // Each share is amount / total: amounts 300 and 100 give 0.75 and 0.25. A
                    // total of 0 gives NaN or infinity in double arithmetic rather than throwing.
                    double value = objectData.getList().get(i).getValue() / totalMoney;
                    // Written back onto the entry, where the tap listener and
                    // ItemDataStatisticBinder read percent and color.
                    shoolfee.setPercent(value);
                    // The modulo wraps the two-color fallback: with 25 entries, entry 2 takes
                    // legendColors[0] again.
                    shoolfee.setColor(colors.get(i % colors.size()));
                    // The float share becomes the slice value, and i is attached as the entry's
                    // data object.
                    entries.add(new PieEntry((float) value, i));

                }

                PieDataSet dataSet = new PieDataSet(entries, "");
                dataSet.setSliceSpace(2f);
                dataSet.setSelectionShift(5f);
                // The data set uses the same list, so slice i gets the color written to entry i.
                dataSet.setColors(colors);
                dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
                dataSet.setValueTextColor(context.getResources().getColor(R.color.black));
                PieData data = new PieData(dataSet);
                data.setValueTextSize(12f);
                // PieData applies this to all its sets, so white replaces the black set on the
                // data set just above.
                data.setValueTextColor(Color.WHITE);
                data.setValueFormatter(new IValueFormatter() {
                    @Override
                    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                        PieEntry pieEntry = (PieEntry) entry;
                        // Only slices above 10% get a label: 0.25 prints as 25 with the percent
                        // sign, while 0.08 prints nothing, so small slices stay unlabeled.
                        if ((pieEntry.getValue() * 100) > 10)
                            return String.valueOf(MISACommon.round(pieEntry.getValue() * 100, 2)) + context.getString(R.string.percent);
                        else
                            return "";
                    }
                });
                holder.pieChart.setData(data);
                // undo all highlights
                holder.pieChart.highlightValues(null);
                // invalidate redraws with the new data, and animateY then plays a one-second
                // reveal.
                holder.pieChart.invalidate();
                holder.pieChart.animateY(1000);
            } else {
                holder.pieChart.setNoDataText(context.getString(R.string.no_data_pie_chart));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " SituationFragment setDataForPieChart");
        }

    }

    /**
     * Reapplied on every bind, so a recycled chart keeps the same look. It hides the description
     * and legend, sets padding and disables rotation and fling.
     */
    private void setupDefaultDataPiechart(ItemPieChartHolder holder) {
        try {
            holder.pieChart.setDescription(null);
            holder.pieChart.setExtraOffsets(15.0f, 22.0f, 15.0f, 25.0f);
            holder.pieChart.getLegend().setEnabled(false);
            holder.pieChart.setDragDecelerationEnabled(false);
            holder.pieChart.setRotationEnabled(false);
            // Tap highlighting must stay on, or onValueSelected in bindData never fires.
            holder.pieChart.setHighlightPerTapEnabled(true);
            holder.pieChart.setUsePercentValues(true);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " SituationFragment setupDefaultDataPiechart");
        }

    }


    static class ItemPieChartHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pieChart)
        PieChart pieChart;

        public ItemPieChartHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
