/*
 * Renders each ResponGetMeasureStandardData as one list row holding two achartengine combined
 * charts. createItemView calls drawChart twice. Standard rows whose type is true are drawn with
 * the student's weights into chart_container2, and rows whose type is false are drawn with the
 * heights into chart_container. Each chart has five reference curves built from parallel per-row
 * lists with the month as x, plus a bar series of the measurements matched to those months. The
 * top of the y axis is the largest plotted value rounded up and padded, and zoom, pan and click
 * handling are turned off.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.entities.MeasureDetail;
import vn.com.cyretro.qlth.entities.MeasureStandard;
import vn.com.cyretro.qlth.entities.ResponGetMeasureStandardData;
import vn.com.cyretro.qlth.parent.R;

public class MeasureStandardAdapter extends BaseListAdapter<ResponGetMeasureStandardData> {

    public MeasureStandardAdapter(Context context) {
        super(context);
    }

    @Override
    public View createItemView(ResponGetMeasureStandardData responGetMeasureStandardData, View view, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_measurestandard, null);
        }
        LinearLayout chart_container = (LinearLayout) view.findViewById(R.id.chart_container);
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.chart_container2);
        // The flag picks both the standard rows and the measurement: true means weight into
        // chart_container2, and false means height into chart_container.
        drawChart(view, responGetMeasureStandardData, true, layout2);
        drawChart(view, responGetMeasureStandardData, false, chart_container);
        return view;
    }

    /**
     * Builds one chart. Standard rows are kept only when their type equals the flag, and their
     * months set the x positions. The student's measurements are drawn as a seventh-value series
     * over those positions.
     */
    private void drawChart(View view, ResponGetMeasureStandardData measureStandard, boolean flag, LinearLayout chart_container) {
        // A recycled row still holds its previous charts, so the container is emptied before a new
        // view is added.
        chart_container.removeAllViews();
        // These lists run in parallel: index i holds one kept standard row's month and its five
        // values. monthsWeight and maxWeigth also serve the height chart.
        List<Integer> monthsWeight = new ArrayList<Integer>();
        List<Double> minus2SDWeight = new ArrayList<Double>();
        List<Double> minus3SDWeight = new ArrayList<Double>();
        List<Double> normalWeight = new ArrayList<Double>();
        List<Double> secondSDWeight = new ArrayList<Double>();
        List<Double> thirtSDWeight = new ArrayList<Double>();
        List<Double> detailWeight = new ArrayList<Double>();
        // Starts at 0, so with no kept rows and no measurements the rounding below gives an axis
        // top of 1 for weight and 2 for height.
        double maxWeigth = 0;
        for (MeasureStandard item : measureStandard.getMMeasureStandards()) {
            // isType() must equal the flag; rows of the other type are skipped entirely.
            if (item.isType() != flag) {
                continue;
            }
            //add month
            monthsWeight.add(item.getMonthly());
            //add minus2SDWeight
            minus2SDWeight.add(item.getMinus2SD());
            //add minus3SDWeight
            minus3SDWeight.add(item.getMinus3SD());
            //add normalWeight
            normalWeight.add(item.getNormal());
            //add secondSDWeight
            secondSDWeight.add(item.getSecondSD());
            //add thirtSDWeight
            thirtSDWeight.add(item.getThirtSD());
            // Among the standard values, only thirtSD feeds the maximum.
            if (maxWeigth < item.getThirtSD()) {
                maxWeigth = item.getThirtSD();
            }
        }
        //minus2SD Series
        XYSeries minus2SD = new XYSeries(
                "Income");
        //minus3SD Series
        XYSeries minus3SD = new XYSeries(
                "Income2");
        //normal Series
        XYSeries normal = new XYSeries(
                "Normal");
        //second SD Series
        XYSeries secondSD = new XYSeries("Income4");
        //thirt SD Series
        XYSeries thirtSD = new XYSeries("Income5");
        // Adds one point per kept row, in row order. The series titles never show because the
        // legend is turned off later.
        for (int i = 0; i < monthsWeight.size(); i++) {
            minus2SD.add(monthsWeight.get(i), minus2SDWeight.get(i));
            minus3SD.add(monthsWeight.get(i), minus3SDWeight.get(i));
            normal.add(monthsWeight.get(i), normalWeight.get(i));
            secondSD.add(monthsWeight.get(i), secondSDWeight.get(i));
            thirtSD.add(monthsWeight.get(i), thirtSDWeight.get(i));
        }
        //detail Series
        XYSeries detailSD = new XYSeries("Expense");
        // Both charts read every measurement row; the flag only decides whether its weight or its
        // height is taken.
        for (MeasureDetail item : measureStandard.getMeasureDetails()) {
            // Monthly is the age in months, looked up among the kept standard rows. Measurements
            // at an age without a standard row are dropped.
            int monthIndex = monthsWeight.indexOf(item.getMonthly());
            if (monthIndex < 0) {
                continue;
            }
            // Weight is used for the true chart and height for the false one, and either value can
            // raise the axis maximum.
            if (flag) {
                //add detailSD
                detailWeight.add(item.getWeight());
                // The x value is the matched month itself. With duplicate months, indexOf finds
                // the first row, which has the same month anyway.
                detailSD.add(monthsWeight.get(monthIndex), item.getWeight());
                if (maxWeigth < item.getWeight()) {
                    maxWeigth = item.getWeight();
                }
            } else {
                //add detailSD
                detailWeight.add(item.getHeight());
                detailSD.add(monthsWeight.get(monthIndex), item.getHeight());
                if (maxWeigth < item.getHeight()) {
                    maxWeigth = item.getHeight();
                }
            }

        }
        // Creating a dataset to hold each series
        XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
        // The series order here, the renderer order below and the types array must line up. The
        // sixth series, the measurements, is the one drawn as bars.
        dataset.addSeries(minus2SD);
        dataset.addSeries(minus3SD);
        dataset.addSeries(normal);
        dataset.addSeries(secondSD);
        dataset.addSeries(thirtSD);
        dataset.addSeries(detailSD);

        //create a renderer for the minus2SD
        XYSeriesRenderer minus2SDRenderer = new XYSeriesRenderer();
        // The -2SD and +2SD curves share one color and the -3SD and +3SD curves share red, so
        // matching bands look alike; the normal curve is green.
        minus2SDRenderer.setColor(Color.parseColor("#C639FF"));
        minus2SDRenderer.setPointStyle(PointStyle.POINT);
        minus2SDRenderer.setFillPoints(true);
        minus2SDRenderer.setLineWidth(2.0F);
        minus2SDRenderer.setDisplayChartValues(false);
        //create a renderer for the minus3SD
        XYSeriesRenderer minus3SDRenderer = new XYSeriesRenderer();
        minus3SDRenderer.setColor(Color.RED);
        minus3SDRenderer.setPointStyle(PointStyle.POINT);
        minus3SDRenderer.setFillPoints(true);
        minus3SDRenderer.setLineWidth(2.0F);
        minus3SDRenderer.setDisplayChartValues(false);
        //create a renderer for the normal
        XYSeriesRenderer normalRenderer = new XYSeriesRenderer();
        normalRenderer.setColor(Color.GREEN);
        normalRenderer.setPointStyle(PointStyle.POINT);
        normalRenderer.setFillPoints(true);
        normalRenderer.setLineWidth(2.0F);
        normalRenderer.setDisplayChartValues(false);
        //create a renderer for the secondSD
        XYSeriesRenderer secondSDRenderer = new XYSeriesRenderer();
        secondSDRenderer.setColor(Color.parseColor("#C639FF"));
        secondSDRenderer.setPointStyle(PointStyle.POINT);
        secondSDRenderer.setFillPoints(true);
        secondSDRenderer.setLineWidth(2.0F);
        secondSDRenderer.setDisplayChartValues(false);
        //create a renderer for the thirt series
        XYSeriesRenderer thirtSDRenderer = new XYSeriesRenderer();
        thirtSDRenderer.setColor(Color.RED);
        thirtSDRenderer.setPointStyle(PointStyle.POINT);
        thirtSDRenderer.setFillPoints(true);
        thirtSDRenderer.setLineWidth(2.0F);
        thirtSDRenderer.setDisplayChartValues(false);
        //create a renderer for the detail series
        XYSeriesRenderer detailSDRenderer = new XYSeriesRenderer();
        detailSDRenderer.setColor(Color.parseColor("#94AD24"));
        detailSDRenderer.setPointStyle(PointStyle.X);
        detailSDRenderer.setFillPoints(false);
        detailSDRenderer.setDisplayChartValues(false);

        XYMultipleSeriesRenderer multipleSeriesRenderer = new XYMultipleSeriesRenderer();
        // Automatic x labels are set to zero, so only the text labels added from the month list
        // below appear.
        multipleSeriesRenderer.setXLabels(0);

        // Both branches set an empty title, and so do the axis titles below.
        if (flag) {
            multipleSeriesRenderer.setChartTitle("");
        } else {
            multipleSeriesRenderer.setChartTitle("");
        }
        multipleSeriesRenderer.setChartTitleTextSize(40.0F);
        multipleSeriesRenderer.setBarSpacing(1.0);

        multipleSeriesRenderer.setXTitle("");
        if (flag) {
            multipleSeriesRenderer.setYTitle("");
        } else {
            multipleSeriesRenderer.setYTitle("");
        }
        // Zoom buttons are turned on here and turned off again once the chart view exists.
        multipleSeriesRenderer.setZoomButtonsVisible(true);

        for (int i = 0; i < monthsWeight.size(); i++) {
            // Only every sixth row gets a label at its month, e.g. rows 0, 6, 12 show their month
            // numbers and the others stay blank.
            if (i % 6 == 0)
                multipleSeriesRenderer.addXTextLabel(monthsWeight.get(i), monthsWeight.get(i).toString());
            else
                multipleSeriesRenderer.addXTextLabel(monthsWeight.get(i), "");
        }

        multipleSeriesRenderer.addSeriesRenderer(minus2SDRenderer);
        multipleSeriesRenderer.addSeriesRenderer(minus3SDRenderer);
        multipleSeriesRenderer.addSeriesRenderer(normalRenderer);
        multipleSeriesRenderer.addSeriesRenderer(secondSDRenderer);
        multipleSeriesRenderer.addSeriesRenderer(thirtSDRenderer);
        multipleSeriesRenderer.addSeriesRenderer(detailSDRenderer);

        // There is one chart type per series, in dataset order; the last entry makes the
        // measurement series a bar series.
        String[] types = new String[]{
                "Line", "Line", "Line", "Line", "Line", "Bar"
        };
        // Creating the combined chart view from the dataset and multipleSeriesRenderer
        GraphicalView chartView = ChartFactory.getCombinedXYChartView(getContext(), dataset,
                multipleSeriesRenderer, types);

        // These settings change the same renderer object that was already passed to the chart
        // view.
        multipleSeriesRenderer.setZoomButtonsVisible(false);
        multipleSeriesRenderer.setPanEnabled(false);
        multipleSeriesRenderer.setZoomEnabled(false);
        // For the weight axis, the maximum is rounded up to the next even number and then 1 is
        // added. For example, 17.3 has remainder 1.3, becomes 18.0 and gives a top of 19; an exact
        // 18 also gives 19.
        if (flag) {
            double tempMaxWeight = maxWeigth;
            double mod = tempMaxWeight % 2;
            if (mod != 0) tempMaxWeight = tempMaxWeight + (2 - mod);
            multipleSeriesRenderer.setYAxisMax(tempMaxWeight + 1);
            multipleSeriesRenderer.setYLabels(15);
        } else {
            // For the height axis, the maximum is rounded up to the next multiple of 10 and then 2
            // is added. For example, 87.4 has remainder 7.4, becomes 90 and gives 92; an exact 90
            // also gives 92.
            double tempMaxHeight = maxWeigth;
            double mod = tempMaxHeight % 10;
            if (mod != 0) tempMaxHeight = tempMaxHeight + (10 - mod);
            multipleSeriesRenderer.setYAxisMax(tempMaxHeight + 2);
            multipleSeriesRenderer.setYLabels(10);
        }
        // Labels, axes and grid are drawn in black at a large text size so they stay readable on
        // the transparent background.
        multipleSeriesRenderer.setYLabelsColor(0, Color.BLACK);
        multipleSeriesRenderer.setXLabelsColor(Color.BLACK);
        multipleSeriesRenderer.setAxesColor(Color.BLACK);
        multipleSeriesRenderer.setLabelsTextSize(26.0F);
        multipleSeriesRenderer.setShowGrid(true);
        // Color value 0 is fully transparent, so the margins and background show whatever lies
        // behind the chart.
        multipleSeriesRenderer.setMarginsColor(0);
        multipleSeriesRenderer.setBackgroundColor(0);
        multipleSeriesRenderer.setShowLegend(false);
        multipleSeriesRenderer.setZoomEnabled(false);
        multipleSeriesRenderer.setApplyBackgroundColor(true);
        multipleSeriesRenderer.setInScroll(false);
        // The two-argument forms disable pan and zoom on both axes, repeating the earlier
        // single-argument settings.
        multipleSeriesRenderer.setPanEnabled(false, false);
        multipleSeriesRenderer.setZoomEnabled(false, false);
        multipleSeriesRenderer.setClickEnabled(false);
        multipleSeriesRenderer.setAntialiasing(true);
        multipleSeriesRenderer.setShowAxes(true);
        // adding the view
        chart_container.addView(chartView);
    }
}
