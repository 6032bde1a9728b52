/*
 * Binds the single PieChart of ItemPieChartHolder. bind finds the required view by id in source
 * and casts it into pieChart, and unbind sets that field back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemPieChartBinder$ItemPieChartHolder$$ViewBinder<T extends vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemPieChartBinder.ItemPieChartHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.pieChart, "field 'pieChart'");
        target.pieChart = finder.castView(view, R.id.pieChart, "field 'pieChart'");

    }

    @Override
    public void unbind(T target) {
        target.pieChart = null;
    }
}
