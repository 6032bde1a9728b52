/*
 * Wires the six view fields of ItemHealthHolder to views in an item_health row. bind looks each
 * one up by id in source, failing with the quoted field name if the view is absent, and casts it
 * to the field's type; sperator is declared as View, so it is stored without a cast. unbind nulls
 * all six fields so the holder stops referencing the views.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemHealthBinder$ItemHealthHolder$$ViewBinder<T extends ItemHealthBinder.ItemHealthHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvHeight, "field 'tvHeight'");
        target.tvHeight = finder.castView(view, R.id.tvHeight, "field 'tvHeight'");
        view = finder.findRequiredView(source, R.id.tvWeight, "field 'tvWeight'");
        target.tvWeight = finder.castView(view, R.id.tvWeight, "field 'tvWeight'");
        view = finder.findRequiredView(source, R.id.tvTypeHealth, "field 'tvTypeHealth'");
        target.tvTypeHealth = finder.castView(view, R.id.tvTypeHealth, "field 'tvTypeHealth'");
        view = finder.findRequiredView(source, R.id.tvConclude, "field 'tvConclude'");
        target.tvConclude = finder.castView(view, R.id.tvConclude, "field 'tvConclude'");
        view = finder.findRequiredView(source, R.id.sperator, "field 'sperator'");
        target.sperator = view;
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvTypeHealth = null;
        target.tvConclude = null;
        target.sperator = null;
    }
}
