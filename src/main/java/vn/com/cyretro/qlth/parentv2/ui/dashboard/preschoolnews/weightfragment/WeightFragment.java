/*
 * Plots a monthly measured weight against four reference curves on an MPAndroidChart LineChart.
 * The fragment creates a WeightPresenterImpl and asks it to load in initViews. The presenter
 * answers with showWeightData, passing HealthMeasure rows, or with showEmpty. showWeightData turns
 * the rows into five datasets, fills the bands between the reference curves and sets the y-axis
 * top from the largest value seen. lineChart is bound by ButterKnife in onCreateView and unbound
 * in onDestroyView, so chart calls belong between those two.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.heightstandard.HealthMeasure;
import vn.com.cyretro.qlth.entities.heightstandard.HeightWeightStandard;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart.FilledLineRenderer;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart.LineFillFormatter;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart.WeightMarkerView;

public class WeightFragment extends PresenterFragment<WeightPresenter> implements WeightView {

    /**
     * Set by the generated ViewBinder, and null again after onDestroyView.
     */
    @Bind(R.id.lineChart)
    LineChart lineChart;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weight;
    }

    @Override
    public WeightPresenter createPresenter() {
        return new WeightPresenterImpl(this);
    }

    @Override
    protected void initViews(View rootView) {
        presenter.loadWeightData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vi = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the root view returned by the superclass, which is where the generated
        // binder looks up R.id.lineChart.
        ButterKnife.bind(this, vi);
        return vi;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbind runs the binder's unbind, which sets lineChart back to null.
        ButterKnife.unbind(this);
    }
    @Override
    public void showWeightData(List<HealthMeasure> weightList) {
        try {

            LineData data = new LineData();
            List<Entry> weightMeasureEntry = new ArrayList();
            List<Entry> minShortEntry = new ArrayList<>();
            List<Entry> minNormalEntry = new ArrayList<>();
            List<Entry> minHighEntry = new ArrayList<>();
            List<Entry> maxHighEntry = new ArrayList<>();
            // Holds the largest weight or maxHight seen, truncated to int by the casts. It sets
            // the y-axis ceiling.
            int maxWeightValue = 0;
            int maxValueChart = 0;
            if (weightList.size() > 0) {
                for (int i = 0; i < weightList.size(); i++) {
                    // The first and last months are left out when no weight was measured for them
                    if ((i != 0 || weightList.get(i).getWeightByMonth() != 0)
                            && (i != (weightList.size()-1) || weightList.get(i).getWeightByMonth() != 0)) {
                        // A row kept for the band curves can still have no measured weight. Take
                        // weights 0, 10.2, 0, 11.0, 0 for months 0 to 4. Months 0 and 4 are
                        // dropped entirely, month 2 gets band points only, and the measured line
                        // goes from month 1 to month 3.
                        if(weightList.get(i).getWeightByMonth()!=0){
                            // Each measured point carries a HeightWeightStandard built from the
                            // row's minNormal and minHight as its Entry data object.
                            weightMeasureEntry.add(new Entry((float)weightList.get(i).getNumberOfMonths(), (float) weightList.get(i).getWeightByMonth(),new HeightWeightStandard(weightList.get(i).getMinNormal(),weightList.get(i).getMinHight())));
                        }
                        minShortEntry.add(new Entry((float) weightList.get(i).getNumberOfMonths(), (float) weightList.get(i).getMinShort()));
                        minNormalEntry.add(new Entry((float) weightList.get(i).getNumberOfMonths(), (float) weightList.get(i).getMinNormal()));
                        minHighEntry.add(new Entry((float) weightList.get(i).getNumberOfMonths(), (float) weightList.get(i).getMinHight()));
                        maxHighEntry.add(new Entry((float) weightList.get(i).getNumberOfMonths(), (float) weightList.get(i).getMaxHight()));
                    }

                    // The scan covers every row, including dropped first and last rows, so their
                    // maxHight still raises the ceiling. For example, 12.7 against 12 stores 12
                    // after the cast.
                    if (weightList.get(i).getWeightByMonth() > maxWeightValue) {
                        maxWeightValue = (int)weightList.get(i).getWeightByMonth();

                    }
                    if(weightList.get(i).getMaxHight()> maxWeightValue){
                        maxWeightValue = (int)weightList.get(i).getMaxHight();
                    }
                }
            }

            // The measured-weight set is added first, as dataset 0. It draws circles in the
            // line_chart color and no value labels.
            LineDataSet lineDataSet = new LineDataSet(weightMeasureEntry, "a");
            lineDataSet.setDrawValues(false);
            lineDataSet.setCircleRadius(4f);
            lineDataSet.setCircleColors(new int[]{getContext().getResources().getColor(R.color.line_chart)});
            lineDataSet.setCircleColorHole(getContext().getResources().getColor(R.color.line_chart));
            lineDataSet.setColor(getContext().getResources().getColor(R.color.line_chart));

            data.addDataSet(lineDataSet);

            // The lowest reference curve, drawn as a near-invisible line with a red fill and no
            // circles.
            LineDataSet lineDataSet1 = new LineDataSet(minShortEntry, "");
            lineDataSet1.setLineWidth(0.1f);
            lineDataSet1.setDrawValues(false);
            lineDataSet1.setDrawCircles(false);

            lineDataSet1.setFillColor(getContext().getResources().getColor(R.color.red_chart_height));
            lineDataSet1.setDrawFilled(true);
            data.addDataSet(lineDataSet1);

            LineDataSet lineDataSet2 = new LineDataSet(minNormalEntry, "");
            lineDataSet2.setLineWidth(0.1f);
            lineDataSet2.setDrawValues(false);
            lineDataSet2.setDrawCircles(false);

            lineDataSet2.setFillColor(getContext().getResources().getColor(R.color.green_chart_weight));
            lineDataSet2.setDrawFilled(true);
            data.addDataSet(lineDataSet2);


            // The minHight curve uses a yellow fill.
            LineDataSet lineDataSeMin = new LineDataSet(minHighEntry, "");
            lineDataSeMin.setLineWidth(0.1f);
            lineDataSeMin.setDrawValues(false);

            lineDataSeMin.setDrawCircles(false);
            lineDataSeMin.setFillColor(getContext().getResources().getColor(R.color.yellow_chart_weight));
            lineDataSeMin.setDrawFilled(true);
            data.addDataSet(lineDataSeMin);

            // The maxHigh curve has no fill of its own. It only serves as the top boundary of the
            // yellow band.
            LineDataSet lineDataSeMax = new LineDataSet(maxHighEntry, "");
            lineDataSeMax.setLineWidth(0.1f);
            lineDataSeMax.setDrawValues(false);
            lineDataSeMax.setDrawCircles(false);

            data.addDataSet(lineDataSeMax);
            // The marker is built from the custom_marker_quatity layout, and setChartView links it
            // back to this chart.
            WeightMarkerView mvNote = new WeightMarkerView(getContext(), R.layout.custom_marker_quatity);
            lineChart.setMarker(mvNote); // Set the marker to the chart
            mvNote.setChartView(lineChart);
            // Each filled set gets a LineFillFormatter built from the next set up: minShort to
            // minNormal, minNormal to minHight, and minHight to maxHigh.
            lineDataSet1.setFillFormatter(new LineFillFormatter(lineDataSet2));
            lineDataSet2.setFillFormatter(new LineFillFormatter(lineDataSeMin));
            lineDataSeMin.setFillFormatter(new LineFillFormatter(lineDataSeMax));
            // The custom renderer is set before setData and invalidate, so the first draw already
            // goes through it.
            lineChart.setRenderer(new FilledLineRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
            lineChart.setData(data);
            setDefaultLineChart();
            lineChart.getAxisLeft().setGranularity(4f);
            // Granularity is read back as an int. After setGranularity(4f) it is 4.
            int granularity = (int) lineChart.getAxisLeft().getGranularity();
            // Round the axis maximum up to the next multiple of the granularity
            maxValueChart = maxWeightValue / granularity;
            maxValueChart = maxValueChart * granularity + granularity;
            lineChart.getAxisLeft().setAxisMaximum(maxValueChart);
            // Redraws the chart with the new data and axis maximum.
            lineChart.invalidate();
        } catch (Exception e) {
            // Any exception is passed to handleException, and the chart keeps whatever settings it
            // had reached by then.
            MISACommon.handleException(e, " HeightFragment onGetDataHeightWeightSuccess");
        }
    }

    @Override
    public void showEmpty() {
    }

    /**
     * Applies fixed chart styling: x axis at the bottom; description, legend, right axis and
     * scaling off; and no-data text from frag_school_empty. It is only called from showWeightData,
     * after setData.
     */
    private void setDefaultLineChart() {
        try {
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getDescription().setEnabled(false);
            lineChart.setScaleEnabled(false);
            lineChart.getLegend().setEnabled(false);
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.setNoDataText(getContext().getString(R.string.frag_school_empty));
        } catch (Exception e) {
            MISACommon.handleException(e, " HeightFragment setDefaultLineChart");
        }
    }
}
