/*
 * Shows one contact's details and turns taps into phone, SMS, email and add-to-contacts actions.
 * initData reads the Contact from the launching intent, and fillData writes it into the views
 * bound by ButterKnife. addEvent then attaches listeners that forward the shared contact field to
 * the presenter. The add-contact path goes from lnAddContact through presenter.addContactToPhone
 * and its permission step, back through showAddContactDialog, and on to the private
 * addContactToPhone, which writes the contact and shows a toast.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforcontact;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.UUID;
import java.util.concurrent.Callable;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.customview.CustomTextView;

public class InforContactActivity extends BasePresenterActivity<InforContactPresenter> implements InforContactView {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.lnHeader)
    LinearLayout lnHeader;
    @Bind(R.id.lnChat)
    LinearLayout lnChat;
    @Bind(R.id.lnCall)
    LinearLayout lnCall;
    @Bind(R.id.lnAddContact)
    LinearLayout lnAddContact;
    @Bind(R.id.lnAction)
    LinearLayout lnAction;
    @Bind(R.id.appbarHeader)
    AppBarLayout appbarHeader;
    @Bind(R.id.tvTitleContact)
    CustomTextView tvTitleContact;
    @Bind(R.id.llPhone)
    LinearLayout llPhone;
    @Bind(R.id.llEmail)
    LinearLayout llEmail;
    @Bind(R.id.llBirthday)
    LinearLayout llBirthday;
    @Bind(R.id.llAddress)
    LinearLayout llAddress;
    @Bind(R.id.tvInforStudent)
    CustomTextView tvInforStudent;
    @Bind(R.id.llName)
    LinearLayout llName;
    @Bind(R.id.llGender)
    LinearLayout llGender;
    @Bind(R.id.llBirthdayStudent)
    LinearLayout llBirthdayStudent;
    @Bind(R.id.llAddressStudent)
    LinearLayout llAddressStudent;
    @Bind(R.id.lnMain)
    LinearLayout lnMain;
    @Bind(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @Bind(R.id.tvFullName)
    CustomTextView tvFullName;
    @Bind(R.id.tvSubject)
    CustomTextView tvSubject;
    @Bind(R.id.tvPhone)
    CustomTextView tvPhone;
    @Bind(R.id.vSeparator)
    View vSeparator;
    @Bind(R.id.tvEmail)
    CustomTextView tvEmail;
    @Bind(R.id.tvBirthDay)
    CustomTextView tvBirthDay;
    @Bind(R.id.tvAddress)
    CustomTextView tvAddress;
    @Bind(R.id.tvFullNameStudent)
    CustomTextView tvFullNameStudent;
    @Bind(R.id.tvGender)
    CustomTextView tvGender;
    @Bind(R.id.tvBirthDayStudent)
    CustomTextView tvBirthDayStudent;
    @Bind(R.id.tvAddressStudent)
    CustomTextView tvAddressStudent;
    @Bind(R.id.scrMainView)
    NestedScrollView scrMainView;
    @Bind(R.id.llInforParent)
    LinearLayout llInforParent;
    @Bind(R.id.llInforStudent)
    LinearLayout llInforStudent;
    /**
     * Set once in initData from the intent extra "Contact". fillData and every listener read it,
     * so it must be set before addEvent attaches them.
     */
    Contact contact;

    /**
     * Starts the add-contact path. The presenter goes further only when the contact has a mobile
     * number, and any exception from it is logged through handleException instead of escaping the
     * click.
     */
    private View.OnClickListener addContactClickListener = new View.OnClickListener(){
      public void onClick(View v){
          try {
              presenter.addContactToPhone(contact);
          }catch (Exception ex){
              MISACommon.handleException(ex," InforContactActivity onClick");
          }
      }
    };

    /**
     * Fills the header, the subject line, phone, email and the teacher-only rows from contact. The
     * whole body sits in one try, so an exception part-way, for example from a null contact,
     * leaves the rest of the views unfilled.
     */
    private void fillData() {
        try {
            // Without a mobile number the action row is only dimmed, not disabled. The listeners
            // stay attached, but chat, call and add-contact all do nothing in the presenter when
            // the mobile is empty.
            if (MISACommon.isNullOrEmpty(contact.getMobile())) {
                lnAction.setAlpha(0.5f);
            }
            // thêm tham số ngẫu nhiên vào URL ảnh
            String languageDefault = UUID.randomUUID().toString();
            // The random UUID held in languageDefault is appended as the temp query parameter.
            // Each load therefore gets a URL that no earlier load used, and no_avatar_while is the
            // placeholder passed in.
            MISACommon.glideLoadImage(this, String.format("%s&temp=%s", MISACommon.getURLImageTeacher(contact.getEmployeeId()), languageDefault), ivAvatar, R.drawable.no_avatar_while);
            // fill info giáo viên
            // tên
            if (!MISACommon.isNullOrEmpty(contact.getName())) {
                tvFullName.setText(contact.getName());
            }
            // The school level comes from the cache, with "-1" as the fallback string. Any value
            // that matches none of the listed levels falls through to the last else branch.
            int level = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            // For the three pre-primary levels the subject line is always shown, with only the
            // homeroom flag choosing the text. For primary, a homeroom teacher gets a fixed text,
            // and otherwise the subject is shown or hidden.
            if (level == CommonEnum.SchoolLevel.PreSchool.getValue() || level == CommonEnum.SchoolLevel.NurserySchool.getValue() || level == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                // mầm non
                if (contact.isRoomHomeTeacher()) {
                    tvSubject.setText(getString(R.string.room_home_pre_teacher_no_subject));
                } else {
                    tvSubject.setText(getString(R.string.room_home_pre_teacher_support));
                }
                tvSubject.setVisibility(View.VISIBLE);
            } else if (level == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                //tiểu học
                if (contact.isRoomHomeTeacher()) {
                    tvSubject.setText(getString(R.string.room_home_teacher_no_subject));
                    tvSubject.setVisibility(View.VISIBLE);
                } else {
                    // A primary-level teacher who is not homeroom and has no subject gets the line
                    // hidden altogether rather than left blank.
                    if (!MISACommon.isNullOrEmpty(contact.getSubject())) {
                        tvSubject.setText(contact.getSubject());
                        tvSubject.setVisibility(View.VISIBLE);
                    } else {
                        tvSubject.setVisibility(View.GONE);
                    }
                }
            } else {
                // For other levels, a homeroom teacher with subject "Math " gets
                // room_home_teacher, then the space string, then "Math". The trimmed subject is
                // joined after the space.
                if (contact.isRoomHomeTeacher()) {
                    if (!MISACommon.isNullOrEmpty(contact.getSubject())) {
                        tvSubject.setText(getString(R.string.room_home_teacher) + getString(R.string.space) + contact.getSubject().trim());
                    } else {
                        tvSubject.setText(getString(R.string.room_home_teacher_no_subject));
                    }
                    tvSubject.setVisibility(View.VISIBLE);
                } else {
                    if (!MISACommon.isNullOrEmpty(contact.getSubject())) {
                        tvSubject.setText(contact.getSubject().trim());
                        tvSubject.setVisibility(View.VISIBLE);
                    } else {
                        tvSubject.setVisibility(View.GONE);
                    }
                }
            }
            // phone
            if (!MISACommon.isNullOrEmpty(contact.getMobile())) {
                tvPhone.setText(contact.getMobile());
            }
            // email
            if (!MISACommon.isNullOrEmpty(contact.getOfficeEmail())) {
                tvEmail.setText(contact.getOfficeEmail());
            }
            //load giáo viên
            if (contact.getType() == CommonEnum.TypeContact.Teacher.getValue()) {
                // For Teacher contacts the student block and its title are hidden, and birthday
                // and address are shown. The birthday is converted for display even when it may be
                // empty.
                llInforStudent.setVisibility(View.GONE);
                tvTitleContact.setVisibility(View.GONE);
                //ngày sinh
                tvBirthDay.setText(MISACommon.converDateToView(contact.getBirthDay()));
                //địa chỉ
                if (!MISACommon.isNullOrEmpty(contact.getAddress())) {
                    tvAddress.setText(contact.getAddress());
                }
            } else {
                // Non-teacher contacts keep the student block but lose the birthday and address
                // rows.
                llBirthday.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactActivity fillData");
        }
    }

    /**
     * Wires the back arrow to finish() and the tap targets to the shared listeners. The phone row
     * reuses the call listener, so both start the same call-permission flow.
     */
    private void addEvent() {
        try {
            ivBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            lnChat.setOnClickListener(chatClickListener);
            lnCall.setOnClickListener(callClickListener);
            lnAddContact.setOnClickListener(addContactClickListener);
            llPhone.setOnClickListener(callClickListener);
            llEmail.setOnClickListener(emailClickListener);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactActivity addEvent");
        }
    }

    private View.OnClickListener chatClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                presenter.chatWithContact(contact);
            } catch (Exception ex) {
                MISACommon.handleException(ex, " InforContactActivity onClick");
            }
        }
    };

    private View.OnClickListener callClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Unlike the chat and add-contact listeners, this one has no try here. The presenter's
            // callContact catches its own exceptions.
            presenter.callContact(contact);
        }
    };

    private View.OnClickListener emailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.sendEmail(contact);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_contact;
    }

    @Override
    public InforContactPresenter createPresenter() {
        // The presenter gets this activity as its view, which it later casts to BaseNormalActivity
        // when it requests permissions.
        return new InforContactPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        ButterKnife.bind(this);
        // Needs the launching intent to carry a Contact under the key "Contact". The data is
        // filled first and the listeners attached after, so no tap can act before contact is set.
        contact = (Contact) getIntent().getExtras().get("Contact");
        fillData();
        addEvent();
    }

    public void showSuccessToast(String message) {
        MISACommon.ShowToastSucess(this, message);
    }

    public void showWarningToast(String message) {
        MISACommon.ShowToastWarning(this, message);
    }

    @Override
    public void showAddContactDialog(String[] dialogsItems, final Contact contact) {
        try {

            ArrayList<Integer> mSelectedItems = new ArrayList<>();
            // Shows a dialog built from the presenter's single item. The first callback does
            // nothing, and the second writes the contact to the phone. The selection list is new
            // and empty on each call.
            MISACommon.showDialog(this, dialogsItems, getString(R.string.Confirm), getString(R.string.cancel), getString(R.string.Yes), mSelectedItems, true, new Callable<Integer>() {
                @Override
                public Integer call() {
                    return null;
                }
            }, new Callable<Integer>() {
                @Override
                public Integer call() {
                    addContactToPhone(contact);
                    return null;
                }

            });

        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactActivity onShowDialogAddContact");
        }
    }


    private void addContactToPhone(Contact contact) {
        try {
            // The write gets the avatar view as well as the contact. A false result and a thrown
            // exception both end in the same Error warning toast, and only true shows the success
            // toast.
            boolean cashResult = MISACommon.addContactToPhone(contact, ivAvatar);
            if (cashResult) {
                showSuccessToast(getString(R.string.AddContactSuccess));
            } else {
                showWarningToast(getString(R.string.Error));
            }
        } catch (Exception e) {
            showWarningToast(getString(R.string.Error));
        }
    }
}
