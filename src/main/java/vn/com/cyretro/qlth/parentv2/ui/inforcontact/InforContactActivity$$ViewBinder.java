/*
 * Binds the views of the contact detail screen to the fields of an InforContactActivity and clears
 * them again. bind runs one find-then-cast step per field against the given source, writing
 * straight into the activity's package-private fields. unbind nulls those same fields in the same
 * order. The fields set here are the ones fillData and addEvent in the activity later read, hide
 * or attach listeners to, so they must be bound before either runs.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforcontact;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.CustomTextView;

/**
 * Generic over T extends InforContactActivity, so one binder also serves subclasses of the
 * activity; the same package is what lets it write the fields directly.
 */
public class InforContactActivity$$ViewBinder<T extends InforContactActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two calls: findRequiredView looks the id up in source, and castView turns the
   * result into the field's declared type. The quoted "field 'x'" text only names the field in the
   * error ButterKnife raises when an id is missing or has the wrong type. The layout must
   * therefore hold every id listed here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; it only carries each found view to its
    // cast on the next line.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = (ImageView) finder.castView(view, R.id.ivBack, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.lnHeader, "field 'lnHeader'");
    target.lnHeader = (LinearLayout) finder.castView(view, R.id.lnHeader, "field 'lnHeader'");
    // lnChat, lnCall and lnAddContact get the chat, call and add-contact listeners in the
    // activity's addEvent.
    view = (View) finder.findRequiredView(source, R.id.lnChat, "field 'lnChat'");
    target.lnChat = (LinearLayout) finder.castView(view, R.id.lnChat, "field 'lnChat'");
    view = (View) finder.findRequiredView(source, R.id.lnCall, "field 'lnCall'");
    target.lnCall = (LinearLayout) finder.castView(view, R.id.lnCall, "field 'lnCall'");
    view = (View) finder.findRequiredView(source, R.id.lnAddContact, "field 'lnAddContact'");
    target.lnAddContact = (LinearLayout) finder.castView(view, R.id.lnAddContact, "field 'lnAddContact'");
    // fillData dims lnAction to half opacity when the contact has no mobile number.
    view = (View) finder.findRequiredView(source, R.id.lnAction, "field 'lnAction'");
    target.lnAction = (LinearLayout) finder.castView(view, R.id.lnAction, "field 'lnAction'");
    view = (View) finder.findRequiredView(source, R.id.appbarHeader, "field 'appbarHeader'");
    target.appbarHeader = (AppBarLayout) finder.castView(view, R.id.appbarHeader, "field 'appbarHeader'");
    // fillData hides this title, together with llInforStudent, when the contact's type is Teacher.
    view = (View) finder.findRequiredView(source, R.id.tvTitleContact, "field 'tvTitleContact'");
    target.tvTitleContact = (CustomTextView) finder.castView(view, R.id.tvTitleContact, "field 'tvTitleContact'");
    // llPhone shares the call listener with lnCall, and llEmail gets the email listener.
    view = (View) finder.findRequiredView(source, R.id.llPhone, "field 'llPhone'");
    target.llPhone = (LinearLayout) finder.castView(view, R.id.llPhone, "field 'llPhone'");
    view = (View) finder.findRequiredView(source, R.id.llEmail, "field 'llEmail'");
    target.llEmail = (LinearLayout) finder.castView(view, R.id.llEmail, "field 'llEmail'");
    // fillData hides llBirthday and llAddress for every contact whose type is not Teacher.
    view = (View) finder.findRequiredView(source, R.id.llBirthday, "field 'llBirthday'");
    target.llBirthday = (LinearLayout) finder.castView(view, R.id.llBirthday, "field 'llBirthday'");
    view = (View) finder.findRequiredView(source, R.id.llAddress, "field 'llAddress'");
    target.llAddress = (LinearLayout) finder.castView(view, R.id.llAddress, "field 'llAddress'");
    view = (View) finder.findRequiredView(source, R.id.tvInforStudent, "field 'tvInforStudent'");
    target.tvInforStudent = (CustomTextView) finder.castView(view, R.id.tvInforStudent, "field 'tvInforStudent'");
    view = (View) finder.findRequiredView(source, R.id.llName, "field 'llName'");
    target.llName = (LinearLayout) finder.castView(view, R.id.llName, "field 'llName'");
    view = (View) finder.findRequiredView(source, R.id.llGender, "field 'llGender'");
    target.llGender = (LinearLayout) finder.castView(view, R.id.llGender, "field 'llGender'");
    view = (View) finder.findRequiredView(source, R.id.llBirthdayStudent, "field 'llBirthdayStudent'");
    target.llBirthdayStudent = (LinearLayout) finder.castView(view, R.id.llBirthdayStudent, "field 'llBirthdayStudent'");
    view = (View) finder.findRequiredView(source, R.id.llAddressStudent, "field 'llAddressStudent'");
    target.llAddressStudent = (LinearLayout) finder.castView(view, R.id.llAddressStudent, "field 'llAddressStudent'");
    view = (View) finder.findRequiredView(source, R.id.lnMain, "field 'lnMain'");
    target.lnMain = (LinearLayout) finder.castView(view, R.id.lnMain, "field 'lnMain'");
    // ivAvatar is bound as a CircleImageView, and the activity later passes it to
    // MISACommon.addContactToPhone.
    view = (View) finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.tvFullName, "field 'tvFullName'");
    target.tvFullName = (CustomTextView) finder.castView(view, R.id.tvFullName, "field 'tvFullName'");
    view = (View) finder.findRequiredView(source, R.id.tvSubject, "field 'tvSubject'");
    target.tvSubject = (CustomTextView) finder.castView(view, R.id.tvSubject, "field 'tvSubject'");
    view = (View) finder.findRequiredView(source, R.id.tvPhone, "field 'tvPhone'");
    target.tvPhone = (CustomTextView) finder.castView(view, R.id.tvPhone, "field 'tvPhone'");
    // The field is declared as a plain View, so the found view is assigned without a castView
    // step.
    view = (View) finder.findRequiredView(source, R.id.vSeparator, "field 'vSeparator'");
    target.vSeparator = view;
    view = (View) finder.findRequiredView(source, R.id.tvEmail, "field 'tvEmail'");
    target.tvEmail = (CustomTextView) finder.castView(view, R.id.tvEmail, "field 'tvEmail'");
    view = (View) finder.findRequiredView(source, R.id.tvBirthDay, "field 'tvBirthDay'");
    target.tvBirthDay = (CustomTextView) finder.castView(view, R.id.tvBirthDay, "field 'tvBirthDay'");
    view = (View) finder.findRequiredView(source, R.id.tvAddress, "field 'tvAddress'");
    target.tvAddress = (CustomTextView) finder.castView(view, R.id.tvAddress, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tvFullNameStudent, "field 'tvFullNameStudent'");
    target.tvFullNameStudent = (CustomTextView) finder.castView(view, R.id.tvFullNameStudent, "field 'tvFullNameStudent'");
    view = (View) finder.findRequiredView(source, R.id.tvGender, "field 'tvGender'");
    target.tvGender = (CustomTextView) finder.castView(view, R.id.tvGender, "field 'tvGender'");
    view = (View) finder.findRequiredView(source, R.id.tvBirthDayStudent, "field 'tvBirthDayStudent'");
    target.tvBirthDayStudent = (CustomTextView) finder.castView(view, R.id.tvBirthDayStudent, "field 'tvBirthDayStudent'");
    view = (View) finder.findRequiredView(source, R.id.tvAddressStudent, "field 'tvAddressStudent'");
    target.tvAddressStudent = (CustomTextView) finder.castView(view, R.id.tvAddressStudent, "field 'tvAddressStudent'");
    view = (View) finder.findRequiredView(source, R.id.scrMainView, "field 'scrMainView'");
    target.scrMainView = (NestedScrollView) finder.castView(view, R.id.scrMainView, "field 'scrMainView'");
    view = (View) finder.findRequiredView(source, R.id.llInforParent, "field 'llInforParent'");
    target.llInforParent = (LinearLayout) finder.castView(view, R.id.llInforParent, "field 'llInforParent'");
    // fillData hides this student block for Teacher contacts, so it stays visible only for the
    // other contact types.
    view = (View) finder.findRequiredView(source, R.id.llInforStudent, "field 'llInforStudent'");
    target.llInforStudent = (LinearLayout) finder.castView(view, R.id.llInforStudent, "field 'llInforStudent'");
  }

  /**
   * Nulls every field that bind assigned, all 33 of them, so the activity keeps no references to
   * the views once it is unbound. Reading any of these fields after this call gives null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.lnHeader = null;
    target.lnChat = null;
    target.lnCall = null;
    target.lnAddContact = null;
    target.lnAction = null;
    target.appbarHeader = null;
    target.tvTitleContact = null;
    target.llPhone = null;
    target.llEmail = null;
    target.llBirthday = null;
    target.llAddress = null;
    target.tvInforStudent = null;
    target.llName = null;
    target.llGender = null;
    target.llBirthdayStudent = null;
    target.llAddressStudent = null;
    target.lnMain = null;
    target.ivAvatar = null;
    target.tvFullName = null;
    target.tvSubject = null;
    target.tvPhone = null;
    target.vSeparator = null;
    target.tvEmail = null;
    target.tvBirthDay = null;
    target.tvAddress = null;
    target.tvFullNameStudent = null;
    target.tvGender = null;
    target.tvBirthDayStudent = null;
    target.tvAddressStudent = null;
    target.scrMainView = null;
    target.llInforParent = null;
    target.llInforStudent = null;
  }
}
