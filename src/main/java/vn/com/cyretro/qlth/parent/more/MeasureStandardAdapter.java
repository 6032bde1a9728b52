package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.entities.MeasureDetail;
import vn.com.cyretro.qlth.entities.MeasureStandard;
import vn.com.cyretro.qlth.entities.ResponGetMeasureStandardData;
import vn.com.cyretro.qlth.parent.R;

/**
 * Each item is a whole standards response, drawn as two charts in one row: weight into
 * chart_container2 and height into chart_container.
 */
public class MeasureStandardAdapter extends BaseListAdapter<ResponGetMeasureStandardData> {

    public MeasureStandardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(ResponGetMeasureStandardData responGetMeasureStandardData, View view, int position) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_measurestandard, null);
        }
        LinearLayout chart_container = (LinearLayout) view.findViewById(R.id.chart_container);
        LinearLayout layout2 = (LinearLayout) view.findViewById(R.id.chart_container2);
        // The flag picks the chart: true means weight, false means height.
        drawChart(view, responGetMeasureStandardData, true, layout2);
        drawChart(view, responGetMeasureStandardData, false, chart_container);
        return view;
    }

    /**
     * Builds one chart. Standard rows are kept only when their type equals the flag, and their
     * order sets the x positions. The student's measurements are drawn as a seventh-value series
     * over those positions.
     */
    private void drawChart(View view, ResponGetMeasureStandardData measureStandard, boolean flag, LinearLayout chart_container) {
        // Recycled rows already hold a chart from the last bind; without clearing, the charts
        // would pile up.
        chart_container.removeAllViews();
        List<Integer> monthsWeight = new ArrayList<Integer>();
        List<Double> minus2SDWeight = new ArrayList<Double>();
        List<Double> minus3SDWeight = new ArrayList<Double>();
        List<Double> normalWeight = new ArrayList<Double>();
        List<Double> secondSDWeight = new ArrayList<Double>();
        List<Double> thirtSDWeight = new ArrayList<Double>();
        List<Double> detailWeight = new ArrayList<Double>();
        // This starts at 0 and is raised to the largest top standard value or measurement. With no
        // rows at all it stays 0.
        double maxWeigth = 0;
        for (MeasureStandard item : measureStandard.getMMeasureStandards()) {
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
            if (maxWeigth < item.getThirtSD()) {
                maxWeigth = item.getThirtSD();
            }
        }
        //minus2SD Series
        org.a.b.d minus2SD = new org.a.b.d(
                "Income");
        //minus3SD Series
        org.a.b.d minus3SD = new org.a.b.d(
                "Income2");
        //normal Series
        org.a.b.d normal = new org.a.b.d(
                "Normal");
        //second SD Series
        org.a.b.d secondSD = new org.a.b.d("Income4");
        //thirt SD Series
        org.a.b.d thirtSD = new org.a.b.d("Income5");
        for (int i = 0; i < monthsWeight.size(); i++) {
            minus2SD.a(monthsWeight.get(i), minus2SDWeight.get(i));
            minus3SD.a(monthsWeight.get(i), minus3SDWeight.get(i));
            normal.a(monthsWeight.get(i), normalWeight.get(i));
            secondSD.a(monthsWeight.get(i), secondSDWeight.get(i));
            thirtSD.a(monthsWeight.get(i), thirtSDWeight.get(i));
        }
        //detail Series
        org.a.b.d detailSD = new org.a.b.d("Expense");
        for (MeasureDetail item : measureStandard.getMeasureDetails()) {
            // Monthly is used as an index into the kept standard rows, not looked up as a month
            // value. Measurements at or beyond the row count are dropped.
            if (item.getMonthly() >= monthsWeight.size()) {
                continue;
            }
            if (flag) {
                //add detailSD
                detailWeight.add(item.getWeight());
                detailSD.a(monthsWeight.get(item.getMonthly()), item.getWeight());
                if (maxWeigth < item.getWeight()) {
                    maxWeigth = item.getWeight();
                }
            } else {
                //add detailSD
                detailWeight.add(item.getHeight());
                detailSD.a(monthsWeight.get(item.getMonthly()), item.getHeight());
                if (maxWeigth < item.getHeight()) {
                    maxWeigth = item.getHeight();
                }
            }

        }
        // Creating a dataset to hold each series
        org.a.b.c_2 dataset = new org.a.b.c_2();
        dataset.a(minus2SD);
        dataset.a(minus3SD);
        dataset.a(normal);
        dataset.a(secondSD);
        dataset.a(thirtSD);
        dataset.a(detailSD);

        //create a renderer for the minus2SD
        org.a.c.e minus2SDRenderer = new org.a.c.e();
        minus2SDRenderer.a(Color.parseColor("#C639FF"));
        minus2SDRenderer.a(org.a.a.h.POINT);
        minus2SDRenderer.b(true);
        minus2SDRenderer.a(2.0F);
        minus2SDRenderer.a(false);
        //create a renderer for the minus3SD
        org.a.c.e minus3SDRenderer = new org.a.c.e();
        minus3SDRenderer.a(Color.RED);
        minus3SDRenderer.a(org.a.a.h.POINT);
        minus3SDRenderer.b(true);
        minus3SDRenderer.a(2.0F);
        minus3SDRenderer.a(false);
        //create a renderer for the normal
        org.a.c.e normalRenderer = new org.a.c.e();
        normalRenderer.a(Color.GREEN);
        normalRenderer.a(org.a.a.h.POINT);
        normalRenderer.b(true);
        normalRenderer.a(2.0F);
        normalRenderer.a(false);
        //create a renderer for the secondSD
        org.a.c.e secondSDRenderer = new org.a.c.e();
        secondSDRenderer.a(Color.parseColor("#C639FF"));
        secondSDRenderer.a(org.a.a.h.POINT);
        secondSDRenderer.b(true);
        secondSDRenderer.a(2.0F);
        secondSDRenderer.a(false);
        //create a renderer for the thirt series
        org.a.c.e thirtSDRenderer = new org.a.c.e();
        thirtSDRenderer.a(Color.RED);
        thirtSDRenderer.a(org.a.a.h.POINT);
        thirtSDRenderer.b(true);
        thirtSDRenderer.a(2.0F);
        thirtSDRenderer.a(false);
        //create a renderer for the detail series
        org.a.c.e detailSDRenderer = new org.a.c.e();
        detailSDRenderer.a(Color.parseColor("#94AD24"));
        detailSDRenderer.a(org.a.a.h.X);
        detailSDRenderer.b(false);
        detailSDRenderer.a(false);

        org.a.c.d multipleSeriesRenderer = new org.a.c.d();
        multipleSeriesRenderer.o(0);

        if (flag) {
            multipleSeriesRenderer.a("");
        } else {
            multipleSeriesRenderer.a("");
        }
        multipleSeriesRenderer.a(40.0F);
        multipleSeriesRenderer.e(1.0);

        multipleSeriesRenderer.b("");
        if (flag) {
            multipleSeriesRenderer.c("");
        } else {
            multipleSeriesRenderer.c("");
        }
        multipleSeriesRenderer.h(true);

        for (int i = 0; i < monthsWeight.size(); i++) {
            // Only every sixth position gets a label, e.g. positions 0, 6, 12 show their month
            // numbers and the others stay blank.
            if (i % 6 == 0)
                multipleSeriesRenderer.a(i, monthsWeight.get(i).toString());
            else
                multipleSeriesRenderer.a(i, "");
        }

        multipleSeriesRenderer.a(minus2SDRenderer);
        multipleSeriesRenderer.a(minus3SDRenderer);
        multipleSeriesRenderer.a(normalRenderer);
        multipleSeriesRenderer.a(secondSDRenderer);
        multipleSeriesRenderer.a(thirtSDRenderer);
        multipleSeriesRenderer.a(detailSDRenderer);

        // There is one entry per series added to the dataset, in the same order; the sixth entry
        // belongs to the measurement series.
        String[] types = new String[]{
                "Line", "Line", "Line", "Line", "Line", "Bar"
        };
        // Creating the combined chart view from the dataset and multipleSeriesRenderer
        org.a.b_2 chartView = org.a.a_2.a(getContext(), dataset,
                multipleSeriesRenderer, types);

        multipleSeriesRenderer.h(false);
        multipleSeriesRenderer.g(false);
        multipleSeriesRenderer.i(false);
        if (flag) {
            // The weight maximum is rounded up to an even number, then 1 is added. For example,
            // 17.3 has a remainder of 1.3, so it becomes 18.0 and the value passed on is 19.0.
            double tempMaxWeight = maxWeigth;
            double mod = tempMaxWeight % 2;
            if (mod != 0) tempMaxWeight = tempMaxWeight + (2 - mod);
            multipleSeriesRenderer.d(tempMaxWeight + 1);
            multipleSeriesRenderer.q(15);
        } else {
            // The height maximum is rounded up to a multiple of 10, then 2 is added. For example,
            // 93.5 has a remainder of 3.5, so it becomes 100.0 and the value passed on is 102.0.
            double tempMaxHeight = maxWeigth;
            double mod = tempMaxHeight % 10;
            if (mod != 0) tempMaxHeight = tempMaxHeight + (10 - mod);
            multipleSeriesRenderer.d(tempMaxHeight + 2);
            multipleSeriesRenderer.q(10);
        }
        multipleSeriesRenderer.a(0, Color.BLACK);
        multipleSeriesRenderer.v(Color.BLACK);
        multipleSeriesRenderer.c(Color.BLACK);
        multipleSeriesRenderer.b(26.0F);
        multipleSeriesRenderer.a(true);
        multipleSeriesRenderer.r(0);
        multipleSeriesRenderer.b(0);
        multipleSeriesRenderer.j(false);
        multipleSeriesRenderer.i(false);
        multipleSeriesRenderer.f(true);
        multipleSeriesRenderer.k(false);
        multipleSeriesRenderer.a(false, false);
        multipleSeriesRenderer.b(false, false);
        multipleSeriesRenderer.e(false);
        multipleSeriesRenderer.d(true);
        multipleSeriesRenderer.b(true);
        // adding the view
        chart_container.addView(chartView);
    }
}
