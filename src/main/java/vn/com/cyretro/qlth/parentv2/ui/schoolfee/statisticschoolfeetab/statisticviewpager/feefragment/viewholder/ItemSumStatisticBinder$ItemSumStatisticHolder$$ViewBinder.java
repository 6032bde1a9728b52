/*
 * Binds the two text views of ItemSumStatisticHolder. bind finds tvTitle and tvSumMoney by id in
 * source, failing if either is absent, and casts each into its field. unbind sets both back to
 * null so the holder keeps no view references.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemSumStatisticBinder$ItemSumStatisticHolder$$ViewBinder <T extends vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemSumStatisticBinder.ItemSumStatisticHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tvSumMoney, "field 'tvSumMoney'");
        target.tvSumMoney = finder.castView(view, R.id.tvSumMoney, "field 'tvSumMoney'");


    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.tvSumMoney = null;

    }
}
