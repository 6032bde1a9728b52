/*
 * Fills and clears the tvContentEmpty field of ItemContenEmptyMedicalHealthHoder. bind finds the
 * view by id in source and casts it to the field's type, and the quoted field name is used in the
 * error raised when the view is missing; unbind sets the field back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemContentEmptyMedicalHealthBinder$ItemContenEmptyMedicalHealthHoder$$ViewBinder<T extends ItemContentEmptyMedicalHealthBinder.ItemContenEmptyMedicalHealthHoder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvContentEmpty, "field 'tvContentEmpty'");
        target.tvContentEmpty = finder.castView(view, R.id.tvContentEmpty, "field 'tvContentEmpty'");
    }

    @Override
    public void unbind(T target) {
        target.tvContentEmpty = null;
    }
}
