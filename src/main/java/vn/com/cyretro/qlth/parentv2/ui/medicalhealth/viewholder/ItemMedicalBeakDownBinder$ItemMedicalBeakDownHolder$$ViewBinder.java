/*
 * Wires the four view fields of ItemMedicalBeakDownHolder to views in an item_medical_breakdown
 * row. bind finds each one by id in source, failing with the quoted field name if the view is
 * absent, and casts the text fields to their declared type; sperator is a plain View, so it is
 * assigned directly. unbind nulls the same four fields, releasing the holder's references to the
 * views.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemMedicalBeakDownBinder$ItemMedicalBeakDownHolder$$ViewBinder<T extends ItemMedicalBeakDownBinder.ItemMedicalBeakDownHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate'");
        target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
        view = finder.findRequiredView(source, R.id.tvPhenomena, "field 'tvPhenomena'");
        target.tvPhenomena = finder.castView(view, R.id.tvPhenomena, "field 'tvPhenomena'");
        view = finder.findRequiredView(source, R.id.tvSolution, "field 'tvSolution'");
        target.tvSolution = finder.castView(view, R.id.tvSolution, "field 'tvSolution'");
        view = finder.findRequiredView(source, R.id.sperator, "field 'sperator'");
        target.sperator = view;
    }

    @Override
    public void unbind(T target) {
        target.tvDate = null;
        target.tvPhenomena = null;
        target.tvSolution = null;
        target.sperator = null;
    }
}
