/*
 * Connects the view fields of a PassCodeFragment to views found by id, and clears them again. bind
 * looks up each of the six views with findRequiredView, which fails with the given field
 * description if an id is absent, then casts the view to the field's type. unbind sets the same
 * fields to null so the fragment holds no reference to a destroyed view. PassCodeFragment reaches
 * these methods through ButterKnife.bind and ButterKnife.unbind.
 */
package vn.com.cyretro.qlth.parentv2.ui.passcode;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class PassCodeFragment$$ViewBinder<T extends PassCodeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.swPassCode, "field 'swPassCode'");
        target.swPassCode = finder.castView(view, R.id.swPassCode, "field 'swPassCode'");
        view = finder.findRequiredView(source, R.id.lnPassCode, "field 'lnPassCode'");
        target.lnPassCode = finder.castView(view, R.id.lnPassCode, "field 'lnPassCode'");
        view = finder.findRequiredView(source, R.id.swFingerPrint, "field 'swFingerPrint'");
        target.swFingerPrint = finder.castView(view, R.id.swFingerPrint, "field 'swFingerPrint'");
        view = finder.findRequiredView(source, R.id.lnFingerPrint, "field 'lnFingerPrint'");
        target.lnFingerPrint = finder.castView(view, R.id.lnFingerPrint, "field 'lnFingerPrint'");
        view = finder.findRequiredView(source, R.id.lnChangePasscode, "field 'lnChangePasscode'");
        target.lnChangePasscode = finder.castView(view, R.id.lnChangePasscode, "field 'lnChangePasscode'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so any use of these fields after onDestroyView
        // sees null.
        target.ivBack = null;
        target.swPassCode = null;
        target.lnPassCode = null;
        target.swFingerPrint = null;
        target.lnFingerPrint = null;
        target.lnChangePasscode = null;
    }


}
