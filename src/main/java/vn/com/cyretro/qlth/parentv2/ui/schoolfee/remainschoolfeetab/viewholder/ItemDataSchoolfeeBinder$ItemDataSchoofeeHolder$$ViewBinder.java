/*
 * Wires the three views of a school-fee row holder to their ids: bind looks up each required view
 * in the source and casts it into the matching holder field, and unbind sets the same three fields
 * back to null.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemDataSchoolfeeBinder$ItemDataSchoofeeHolder$$ViewBinder<T extends ItemDataSchoolfeeBinder.ItemDataSchoofeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the inflated
    // layout must contain tvNameSchoolFee, tvMoney and lnData.
    view = finder.findRequiredView(source, R.id.tvNameSchoolFee, "field 'tvNameSchoolFee'");
    target.tvNameSchoolFee = finder.castView(view, R.id.tvNameSchoolFee, "field 'tvNameSchoolFee'");
    view = finder.findRequiredView(source, R.id.tvMoney, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tvMoney, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.lnData, "field 'lnData'");
    target.lnData = finder.castView(view, R.id.lnData, "field 'lnData'");
  }

  @Override
  public void unbind(T target) {
    target.tvNameSchoolFee = null;
    target.tvMoney = null;
    target.lnData = null;
  }
}
