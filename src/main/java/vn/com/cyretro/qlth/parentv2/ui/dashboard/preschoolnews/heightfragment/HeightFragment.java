/*
 * Draws a child's height by month over four reference curves on a LineChart. In initViews the
 * fragment asks its HeightPresenter for data. The presenter reads a cached health response and
 * calls back either onGetDataHeightWeightSuccess with the measures or showEmptyData. The success
 * path builds five data sets and links each reference band's fill to the next curve up. It then
 * installs a marker and a custom renderer and sizes the left axis. ButterKnife fills lineChart
 * after the base view is created and clears it in onDestroyView, so chart calls need a live view.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment;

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
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart.HeightMarkerView;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.chart.LineFillFormatter;

/**
 * Mục đích: fragment tab chiều cao chart
 */
public class HeightFragment extends PresenterFragment implements HeightView {

    /**
     * Biểu đồ chiều cao (Truyền vào chiều cao theo đúng tháng)
     */
    @Bind(R.id.lineChart)
    LineChart lineChart;

    /**
     * The returned HeightPresenter keeps this fragment as its HeightView, which lets it call back
     * the two view methods.
     */
    @Override
    public Object createPresenter() {
        // Gọi hàm trong view để tạo presenter
        return createHeightPresenter();
    }

    /**
     * Mục đích: tạo ra presenter
     *
     * @return HeightPresenterContract
     */
    public HeightPresenterContract createHeightPresenter() {
        return new HeightPresenter(this);
    }


    /**
     * The presenter answers straight from a cached response, so the chart is built within this
     * call. Any exception is logged through handleException instead of escaping the lifecycle
     * method.
     */
    @Override
    protected void initViews(View view) {
        try {
            ((HeightPresenterContract) presenter).getDataHeightWeight();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " HeightFragment fragmentGettingStarted");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_height;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Binding searches the view returned by super.onCreateView for R.id.lineChart, using
        // HeightFragment$$ViewBinder.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();

        // Unbinding sets lineChart to null, so no chart call may run after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void showEmptyData() {
    }

    @Override
    public void onGetDataHeightWeightSuccess(List<HealthMeasure> healthMeasureList) {
        try {

            // Data sets go in this order: the child's line first, then reference curves from
            // lowest to highest.
            LineData lineData = new LineData();
            ArrayList<Entry> heights = new ArrayList<>();
            ArrayList<Entry> minShort = new ArrayList<>();
            ArrayList<Entry> minNormal = new ArrayList<>();
            ArrayList<Entry> minHeight = new ArrayList<>();
            ArrayList<Entry> maxHeight = new ArrayList<>();

            // Covers every month, including skipped edge months, and takes both the measured
            // height and the upper reference value.
            int maxAxisLeft = 0;//chiều dài lớn nhất của bieu do
            // tao data, bỏ qua tháng đầu và tháng cuối nếu chưa có chiều cao
            if (healthMeasureList.size() > 0) {
                for (int i = 0; i < healthMeasureList.size(); i++) {
                    // Keeps a month unless it is the first or last one and has zero height. For
                    // example, heights 0, 95, 0 for months 24, 25, 26 chart only month 25.
                    if ((i != 0 || healthMeasureList.get(i).getHeightByMonth() != 0) && (i != healthMeasureList.size() - 1 || healthMeasureList.get(i).getHeightByMonth() != 0)) {
                        // Inner months with zero height still extend the four reference curves but
                        // add no point to the child's line. That line can therefore hold fewer
                        // points than the others.
                        if (healthMeasureList.get(i).getHeightByMonth() != 0) {
                            // Attaches the month's minNormal and minHight as the entry's data
                            // object, so the standards travel with the point.
                            heights.add(new Entry((float) healthMeasureList.get(i).getNumberOfMonths(), (float) healthMeasureList.get(i).getHeightByMonth(), new HeightWeightStandard(healthMeasureList.get(i).getMinNormal(), healthMeasureList.get(i).getMinHight())));
                        }
                        minShort.add(new Entry((float) healthMeasureList.get(i).getNumberOfMonths(), (float) healthMeasureList.get(i).getMinShort()));
                        minNormal.add(new Entry((float) healthMeasureList.get(i).getNumberOfMonths(), (float) healthMeasureList.get(i).getMinNormal()));
                        minHeight.add(new Entry((float) healthMeasureList.get(i).getNumberOfMonths(), (float) healthMeasureList.get(i).getMinHight()));
                        maxHeight.add(new Entry((float) healthMeasureList.get(i).getNumberOfMonths(), (float) healthMeasureList.get(i).getMaxHight()));
                    }
                    if (healthMeasureList.get(i).getHeightByMonth() > maxAxisLeft) {
                        // The int cast truncates, so a height of 97.6 counts as 97.
                        maxAxisLeft = (int) healthMeasureList.get(i).getHeightByMonth();
                    }
                    if (healthMeasureList.get(i).getMaxHight() > maxAxisLeft) {
                        maxAxisLeft = (int) healthMeasureList.get(i).getMaxHight();
                    }
                }
            }

            // đường chiều cao của trẻ
            LineDataSet d0 = new LineDataSet(heights, "a");
            d0.setDrawValues(false);
            d0.setCircleRadius(4f);
            // Circles and their holes share the line color, which gives solid dots.
            d0.setCircleColors(new int[]{getContext().getResources().getColor(R.color.line_chart)});
            d0.setCircleColorHole(getContext().getResources().getColor(R.color.line_chart));
            d0.setColor(getContext().getResources().getColor(R.color.line_chart));
            lineData.addDataSet(d0);

            // các đường chuẩn
            LineDataSet d1 = new LineDataSet(minShort, "");
            // Reference curves use a near-invisible 0.1 width and no circles or values, so mostly
            // their filled bands show.
            d1.setLineWidth(0.1f);
            d1.setDrawValues(false);
            d1.setDrawCircles(false);
            d1.setFillColor(getContext().getResources().getColor(R.color.red_chart_height));
            d1.setDrawFilled(true);
            lineData.addDataSet(d1);

            LineDataSet d2 = new LineDataSet(minNormal, "");
            d2.setLineWidth(0.1f);
            d2.setDrawValues(false);
            d2.setDrawCircles(false);
            d2.setFillColor(getContext().getResources().getColor(R.color.dark_blue_chart_height));
            d2.setDrawFilled(true);
            lineData.addDataSet(d2);

            LineDataSet d3 = new LineDataSet(minHeight, "");
            d3.setLineWidth(0.1f);
            d3.setDrawValues(false);
            d3.setDrawCircles(false);
            d3.setFillColor(getContext().getResources().getColor(R.color.light_blue_chart_height));
            d3.setDrawFilled(true);
            lineData.addDataSet(d3);

            LineDataSet d4 = new LineDataSet(maxHeight, "");
            // The top curve gets no fill of its own; it only serves as the upper edge handed to
            // d3's fill formatter.
            d4.setLineWidth(0.1f);
            d4.setDrawValues(false);
            d4.setDrawCircles(false);
            lineData.addDataSet(d4);

            HeightMarkerView mv = new HeightMarkerView(getContext(), R.layout.custom_marker_quatity);
            lineChart.setMarker(mv);
            // The marker gets the chart reference it needs to place itself within the chart's
            // bounds.
            mv.setChartView(lineChart);

            // tô màu vùng giữa hai đường chuẩn liền kề
            d1.setFillFormatter(new LineFillFormatter(d2));
            d2.setFillFormatter(new LineFillFormatter(d3));
            d3.setFillFormatter(new LineFillFormatter(d4));

            // The custom renderer is set before setData and reuses the chart's own animator and
            // viewport handler.
            lineChart.setRenderer(new FilledLineRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));

            lineChart.setData(lineData);

            // Axis, legend and zoom defaults come after the data is set. That method catches its
            // own errors, so the axis sizing below still runs.
            setDefaultLineChart();
            // làm tròn giá trị lớn nhất của trục trái lên bội số của bước chia
            lineChart.getAxisLeft().setGranularity(10);
            // Reads the granularity back as an int, here 10.
            int sub = (int) lineChart.getAxisLeft().getGranularity();
            // Rounding: 113 + (10 - 3) = 120, while a value already on a multiple, such as 120,
            // still rises to 130. An empty list leaves 0, which becomes 10.
            maxAxisLeft = maxAxisLeft + (sub - (maxAxisLeft % sub));
            lineChart.getAxisLeft().setAxisMaximum(maxAxisLeft);
            // Redraws so the new data, renderer and axis maximum take effect together.
            lineChart.invalidate();

        } catch (Exception ex) {
            MISACommon.handleException(ex, " HeightFragment onGetDataHeightWeightSuccess");
        }
    }

    /**
     * Mục đích: Setup mặc định lineCart chiều cao và cân nặng
     */
    private void setDefaultLineChart() {
        try {
            lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
            lineChart.getDescription().setEnabled(false);// Bật/tắt view mô tả
            lineChart.setScaleEnabled(false);//Chức năng cho phép phóng to thu nhỏ biểu đồ.
            lineChart.getLegend().setEnabled(false); //ẩn chú thích
            // ẩn trục phải
            lineChart.getAxisRight().setDrawGridLines(false);
            lineChart.getAxisRight().setDrawLabels(false);
            lineChart.getAxisRight().setEnabled(false);
            lineChart.setNoDataText(getContext().getString(R.string.frag_school_empty));

        } catch (Exception ex) {
            MISACommon.handleException(ex, " HeightFragment setDefaultLineChart");
        }
    }
}
