/*
 * Wires tvTitle and lnTitle of ItemTitleMedicalHealthHoder to views in a title row. bind finds
 * each one by id in source, failing with the quoted field name if it is absent, and casts it to
 * the field's type (TextView or LinearLayout); unbind clears both fields to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemTitleMedicalHealthBinder$ItemTitleMedicalHealthHoder$$ViewBinder<T extends ItemTitleMedicalHealthBinder.ItemTitleMedicalHealthHoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.lnTitle, "field 'lnTitle'");
        target.lnTitle = finder.castView(view, R.id.lnTitle, "field 'lnTitle'");
    }

    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.lnTitle = null;
    }
}
