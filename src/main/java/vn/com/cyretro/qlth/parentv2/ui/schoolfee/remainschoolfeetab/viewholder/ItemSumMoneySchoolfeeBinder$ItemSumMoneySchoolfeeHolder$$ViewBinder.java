/*
 * Binds the single tvSumMoney view of the total-money holder by id, casting it into the holder
 * field, and sets that field back to null in unbind; binding fails if the layout lacks that id.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemSumMoneySchoolfeeBinder$ItemSumMoneySchoolfeeHolder$$ViewBinder<T extends ItemSumMoneySchoolfeeBinder.ItemSumMoneySchoolfeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSumMoney, "field 'tvSumMoney'");
    target.tvSumMoney = finder.castView(view, R.id.tvSumMoney, "field 'tvSumMoney'");
  }

  @Override
  public void unbind(T target) {
    target.tvSumMoney = null;
  }
}
