/*
 * Connects the passcode screen's views to the fields of a SecurityCodeActivity. bind looks up each
 * view by its resource id in the given source, casts it to the field's type and stores it on the
 * target. unbind sets those same fields back to null. bind must run before any code that reads the
 * fields, such as the activity's listener setup, and after unbind the fields are null until bind
 * runs again.
 */
package vn.com.cyretro.qlth.parentv2.ui.passcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.CustomButtonV2;

/**
 * The type parameter lets the same binder serve SecurityCodeActivity or any subclass of it. It
 * writes the package-visible fields directly, so it must stay in the activity's package.
 */
public class SecurityCodeActivity$$ViewBinder<T extends SecurityCodeActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view here is required. findRequiredView fails with the quoted field description when
     * the id is absent from source, and castView fails with the same description when the view is
     * not of the field's type. A layout that lacks one of these ids, or uses another widget class
     * for it, stops binding at that view.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
        target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.ivPasscode1, "field 'ivPasscode1'");
        target.ivPasscode1 = (ImageView) finder.castView(view, R.id.ivPasscode1, "field 'ivPasscode1'");
        // The line views are stored as plain View, so no cast step is needed. The same holds for
        // vLine2 to vLine4 below.
        view = (View) finder.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
        target.vLine1 = view;
        view = (View) finder.findRequiredView(source, R.id.ivPasscode2, "field 'ivPasscode2'");
        target.ivPasscode2 = (ImageView) finder.castView(view, R.id.ivPasscode2, "field 'ivPasscode2'");
        view = (View) finder.findRequiredView(source, R.id.vLine2, "field 'vLine2'");
        target.vLine2 = view;
        view = (View) finder.findRequiredView(source, R.id.ivPasscode3, "field 'ivPasscode3'");
        target.ivPasscode3 = (ImageView) finder.castView(view, R.id.ivPasscode3, "field 'ivPasscode3'");
        view = (View) finder.findRequiredView(source, R.id.vLine3, "field 'vLine3'");
        target.vLine3 = view;
        view = (View) finder.findRequiredView(source, R.id.ivPasscode4, "field 'ivPasscode4'");
        target.ivPasscode4 = (ImageView) finder.castView(view, R.id.ivPasscode4, "field 'ivPasscode4'");
        view = (View) finder.findRequiredView(source, R.id.vLine4, "field 'vLine4'");
        target.vLine4 = view;
        // The ten digit keys are bound in order 1 to 9, then 0. Each lookup is independent, so the
        // order only decides which missing id is reported first.
        view = (View) finder.findRequiredView(source, R.id.btnKey1, "field 'btnKey1'");
        target.btnKey1 = (CustomButtonV2) finder.castView(view, R.id.btnKey1, "field 'btnKey1'");
        view = (View) finder.findRequiredView(source, R.id.btnKey2, "field 'btnKey2'");
        target.btnKey2 = (CustomButtonV2) finder.castView(view, R.id.btnKey2, "field 'btnKey2'");
        view = (View) finder.findRequiredView(source, R.id.btnKey3, "field 'btnKey3'");
        target.btnKey3 = (CustomButtonV2) finder.castView(view, R.id.btnKey3, "field 'btnKey3'");
        view = (View) finder.findRequiredView(source, R.id.btnKey4, "field 'btnKey4'");
        target.btnKey4 = (CustomButtonV2) finder.castView(view, R.id.btnKey4, "field 'btnKey4'");
        view = (View) finder.findRequiredView(source, R.id.btnKey5, "field 'btnKey5'");
        target.btnKey5 = (CustomButtonV2) finder.castView(view, R.id.btnKey5, "field 'btnKey5'");
        view = (View) finder.findRequiredView(source, R.id.btnKey6, "field 'btnKey6'");
        target.btnKey6 = (CustomButtonV2) finder.castView(view, R.id.btnKey6, "field 'btnKey6'");
        view = (View) finder.findRequiredView(source, R.id.btnKey7, "field 'btnKey7'");
        target.btnKey7 = (CustomButtonV2) finder.castView(view, R.id.btnKey7, "field 'btnKey7'");
        view = (View) finder.findRequiredView(source, R.id.btnKey8, "field 'btnKey8'");
        target.btnKey8 = (CustomButtonV2) finder.castView(view, R.id.btnKey8, "field 'btnKey8'");
        view = (View) finder.findRequiredView(source, R.id.btnKey9, "field 'btnKey9'");
        target.btnKey9 = (CustomButtonV2) finder.castView(view, R.id.btnKey9, "field 'btnKey9'");
        view = (View) finder.findRequiredView(source, R.id.btnKey0, "field 'btnKey0'");
        target.btnKey0 = (CustomButtonV2) finder.castView(view, R.id.btnKey0, "field 'btnKey0'");
        view = (View) finder.findRequiredView(source, R.id.rlKeyDelete, "field 'rlKeyDelete'");
        target.rlKeyDelete = (RelativeLayout) finder.castView(view, R.id.rlKeyDelete, "field 'rlKeyDelete'");
        view = (View) finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
        target.lnHeader = (LinearLayout) finder.castView(view, R.id.lnHeader, "field 'lnHeader'");
        view = (View) finder.findRequiredView(source, R.id.tvNotePasscode, "field 'tvNotePasscode'");
        target.tvNotePasscode = (TextView) finder.castView(view, R.id.tvNotePasscode, "field 'tvNotePasscode'");
        view = (View) finder.findRequiredView(source, R.id.lnPassCode, "field 'lnPassCode'");
        target.lnPassCode = (LinearLayout) finder.castView(view, R.id.lnPassCode, "field 'lnPassCode'");
    }

    /**
     * Nulls every field that bind sets, one for one, so the activity no longer holds the views.
     * Any field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.ivPasscode1 = null;
        target.vLine1 = null;
        target.ivPasscode2 = null;
        target.vLine2 = null;
        target.ivPasscode3 = null;
        target.vLine3 = null;
        target.ivPasscode4 = null;
        target.vLine4 = null;
        target.btnKey1 = null;
        target.btnKey2 = null;
        target.btnKey3 = null;
        target.btnKey4 = null;
        target.btnKey5 = null;
        target.btnKey6 = null;
        target.btnKey7 = null;
        target.btnKey8 = null;
        target.btnKey9 = null;
        target.btnKey0 = null;
        target.rlKeyDelete = null;
        target.lnHeader = null;
        target.tvNotePasscode = null;
        target.lnPassCode = null;
    }
}
