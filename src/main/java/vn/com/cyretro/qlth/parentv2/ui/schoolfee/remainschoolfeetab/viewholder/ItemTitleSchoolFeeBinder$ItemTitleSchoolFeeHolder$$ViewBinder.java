/*
 * Binds the title holder's one text view, tvNameSchoolFee, by id from the source into the holder
 * field, and clears that field in unbind; the layout must contain that id or binding fails.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemTitleSchoolFeeBinder$ItemTitleSchoolFeeHolder$$ViewBinder<T extends ItemTitleSchoolFeeBinder.ItemTitleSchoolFeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvNameSchoolFee, "field 'tvNameSchoolFee'");
    target.tvNameSchoolFee = finder.castView(view, R.id.tvNameSchoolFee, "field 'tvNameSchoolFee'");
  }

  @Override
  public void unbind(T target) {
    target.tvNameSchoolFee = null;
  }
}
