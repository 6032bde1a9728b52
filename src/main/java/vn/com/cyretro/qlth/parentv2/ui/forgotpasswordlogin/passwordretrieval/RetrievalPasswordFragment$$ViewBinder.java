/*
 * Connects each @Bind field of RetrievalPasswordFragment to its view in the inflated layout, and
 * clears those fields again. ButterKnife.bind in the fragment's onCreateView drives bind, and
 * ButterKnife.unbind in onDestroyView drives unbind, so the fields are only non-null between those
 * two calls. Each id is first looked up with findRequiredView and then cast to the field's
 * declared type, and the string passed along names the field in any failure message. The same 23
 * fields appear in both methods, so a field added to the fragment must be added to both.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.CustomButtonV2;

public class RetrievalPasswordFragment$$ViewBinder<T extends RetrievalPasswordFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up every view from source by its resource id, in declaration order. findRequiredView
   * fails when an id is absent from the layout rather than leaving a null field, so a renamed or
   * deleted id in fragment_retrieval_password surfaces at bind time instead of at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
    target.lnHeader = finder.castView(view, R.id.lnHeader, "field 'lnHeader'");
    view = finder.findRequiredView(source, R.id.tvNumber1, "field 'tvNumber1'");
    target.tvNumber1 = finder.castView(view, R.id.tvNumber1, "field 'tvNumber1'");
    // The vLine fields are declared as plain View, so the found view is assigned directly with no
    // castView step.
    view = finder.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.tvNumber2, "field 'tvNumber2'");
    target.tvNumber2 = finder.castView(view, R.id.tvNumber2, "field 'tvNumber2'");
    view = finder.findRequiredView(source, R.id.vLine2, "field 'vLine2'");
    target.vLine2 = view;
    view = finder.findRequiredView(source, R.id.tvNumber3, "field 'tvNumber3'");
    target.tvNumber3 = finder.castView(view, R.id.tvNumber3, "field 'tvNumber3'");
    view = finder.findRequiredView(source, R.id.vLine3, "field 'vLine3'");
    target.vLine3 = view;
    view = finder.findRequiredView(source, R.id.tvNumber4, "field 'tvNumber4'");
    target.tvNumber4 = finder.castView(view, R.id.tvNumber4, "field 'tvNumber4'");
    view = finder.findRequiredView(source, R.id.vLine4, "field 'vLine4'");
    target.vLine4 = view;
    view = finder.findRequiredView(source, R.id.tvCodeAlert, "field 'tvCodeAlert'");
    target.tvCodeAlert = finder.castView(view, R.id.tvCodeAlert, "field 'tvCodeAlert'");
    view = finder.findRequiredView(source, R.id.tvSendSMS, "field 'tvSendSMS'");
    target.tvSendSMS = finder.castView(view, R.id.tvSendSMS, "field 'tvSendSMS'");
    view = finder.findRequiredView(source, R.id.btnKey1, "field 'btnKey1'");
    target.btnKey1 = finder.castView(view, R.id.btnKey1, "field 'btnKey1'");
    view = finder.findRequiredView(source, R.id.btnKey2, "field 'btnKey2'");
    target.btnKey2 = finder.castView(view, R.id.btnKey2, "field 'btnKey2'");
    view = finder.findRequiredView(source, R.id.btnKey3, "field 'btnKey3'");
    target.btnKey3 = finder.castView(view, R.id.btnKey3, "field 'btnKey3'");
    view = finder.findRequiredView(source, R.id.btnKey4, "field 'btnKey4'");
    target.btnKey4 = finder.castView(view, R.id.btnKey4, "field 'btnKey4'");
    view = finder.findRequiredView(source, R.id.btnKey5, "field 'btnKey5'");
    target.btnKey5 = finder.castView(view, R.id.btnKey5, "field 'btnKey5'");
    view = finder.findRequiredView(source, R.id.btnKey6, "field 'btnKey6'");
    target.btnKey6 = finder.castView(view, R.id.btnKey6, "field 'btnKey6'");
    view = finder.findRequiredView(source, R.id.btnKey7, "field 'btnKey7'");
    target.btnKey7 = finder.castView(view, R.id.btnKey7, "field 'btnKey7'");
    view = finder.findRequiredView(source, R.id.btnKey8, "field 'btnKey8'");
    target.btnKey8 = finder.castView(view, R.id.btnKey8, "field 'btnKey8'");
    view = finder.findRequiredView(source, R.id.btnKey9, "field 'btnKey9'");
    target.btnKey9 = finder.castView(view, R.id.btnKey9, "field 'btnKey9'");
    view = finder.findRequiredView(source, R.id.btnKey0, "field 'btnKey0'");
    target.btnKey0 = finder.castView(view, R.id.btnKey0, "field 'btnKey0'");
    view = finder.findRequiredView(source, R.id.rlKeyDelete, "field 'rlKeyDelete'");
    target.rlKeyDelete = finder.castView(view, R.id.rlKeyDelete, "field 'rlKeyDelete'");
  }

  /**
   * Nulls every bound field so the fragment no longer holds views after its view is destroyed;
   * code that runs later, such as delayed Runnables, must expect these fields to be null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.lnHeader = null;
    target.tvNumber1 = null;
    target.vLine1 = null;
    target.tvNumber2 = null;
    target.vLine2 = null;
    target.tvNumber3 = null;
    target.vLine3 = null;
    target.tvNumber4 = null;
    target.vLine4 = null;
    target.tvCodeAlert = null;
    target.tvSendSMS = null;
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
  }
}
