/*
 * Generated ButterKnife binder for one fee row holder. It finds the required tvSumMoney, tvCode
 * and btnViewOrder views by id, casts each one, and assigns them to the holder's fields.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;

public class ItemOrderSchoolfeeBinder$ItemOrderSchoolfeeHolder$$ViewBinder<T extends ItemOrderSchoolfeeBinder.ItemOrderSchoolfeeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvSumMoney, "field 'tvSumMoney'");
    target.tvSumMoney = (TextView) finder.castView(view, R.id.tvSumMoney, "field 'tvSumMoney'");
    view = finder.findRequiredView(source, R.id.tvCode, "field 'tvCode'");
    target.tvCode = (TextView) finder.castView(view, R.id.tvCode, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.btnViewOrder, "field 'btnViewOrder'");
    target.btnViewOrder = (Button) finder.castView(view, R.id.btnViewOrder, "field 'btnViewOrder'");
  }

  /**
   * Sets all three view fields back to null, so the holder no longer references its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvSumMoney = null;
    target.tvCode = null;
    target.btnViewOrder = null;
  }
}
