/*
 * Wires the views of an InforProductActivity to its fields and clears them again. bind looks up
 * each of the ten view ids in the source through the ButterKnife Finder, casts the view to the
 * field's widget type and stores it on the target. unbind sets the same ten fields back to null.
 * bind must run after the activity's layout is in place, because every lookup is a required one.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class InforProductActivity$$ViewBinder<T extends InforProductActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails instead of returning null when the id is absent, and castView checks
    // the widget type. A layout change that removes or retypes any of these ids therefore surfaces
    // here, with the field name from the description string in the message.
    target.ivBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'"), R.id.ivBack, "field 'ivBack'");
    target.lnHeader = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'"), R.id.lnHeader, "field 'lnHeader'");
    target.ivApp = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivApp, "field 'ivApp'"), R.id.ivApp, "field 'ivApp'");
    target.tvVersionApp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvVersionApp, "field 'tvVersionApp'"), R.id.tvVersionApp, "field 'tvVersionApp'");
    target.imgFacebookCircle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.imgFacebookCircle, "field 'imgFacebookCircle'"), R.id.imgFacebookCircle, "field 'imgFacebookCircle'");
    target.txtFacebook = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txtFacebook, "field 'txtFacebook'"), R.id.txtFacebook, "field 'txtFacebook'");
    target.lnFacebookFan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnFacebookFan, "field 'lnFacebookFan'"), R.id.lnFacebookFan, "field 'lnFacebookFan'");
    target.tvCopyright = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCopyright, "field 'tvCopyright'"), R.id.tvCopyright, "field 'tvCopyright'");
    target.tvMisaJSC = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvMisaJSC, "field 'tvMisaJSC'"), R.id.tvMisaJSC, "field 'tvMisaJSC'");
    target.lnCopyRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lnCopyRight, "field 'lnCopyRight'"), R.id.lnCopyRight, "field 'lnCopyRight'");
  }

  /**
   * Drops the view references so the target no longer holds them after unbinding; it clears
   * exactly the fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lnHeader = null;
    target.ivApp = null;
    target.tvVersionApp = null;
    target.imgFacebookCircle = null;
    target.txtFacebook = null;
    target.lnFacebookFan = null;
    target.tvCopyright = null;
    target.tvMisaJSC = null;
    target.lnCopyRight = null;
  }
}
