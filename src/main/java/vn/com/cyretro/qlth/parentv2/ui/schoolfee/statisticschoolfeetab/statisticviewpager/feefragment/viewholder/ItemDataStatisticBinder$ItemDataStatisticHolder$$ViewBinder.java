/*
 * Butter Knife view binder for ItemDataStatisticHolder: bind looks up four required views by id
 * inside source and casts each into the matching holder field, and unbind sets the same fields
 * back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemDataStatisticBinder$ItemDataStatisticHolder$$ViewBinder<T extends vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemDataStatisticBinder.ItemDataStatisticHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView fails if the id is not found in source, and the quoted text names the
        // field in that error; castView then casts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.ivColor, "field 'ivColor'");
        target.ivColor = finder.castView(view, R.id.ivColor, "field 'ivColor'");
        view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tvPercent, "field 'tvPercent'");
        target.tvPercent = finder.castView(view, R.id.tvPercent, "field 'tvPercent'");
        view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
        target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");

    }

    @Override
    public void unbind(T target) {
        // Clearing the references means the holder no longer points at the views, so bind must run
        // again before these fields are used.
        target.ivColor = null;
        target.tvName = null;
        target.tvPercent = null;
        target.tvMoney = null;
    }
}
