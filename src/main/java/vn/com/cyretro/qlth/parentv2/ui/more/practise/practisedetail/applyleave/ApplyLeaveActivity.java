/*
 * Lets the user request leave for the cached student over a date range, with a typed reason. Both
 * date labels start at today. A LeaveDatePickerHelper runs the from and to pickers and writes each
 * pick back through the listener callbacks, and cancel resets the whole form. Pressing leave
 * parses the two labels and passes them, with the reason, to ApplyLeavePresenter. The presenter
 * then calls the ApplyLeaveView methods here to show or hide loading, show error toasts, sign the
 * user out, or close the screen after success. initViews must run before initData, because
 * initData writes to the labels and attaches the click listeners.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListSchoolYear;
import vn.com.cyretro.qlth.entities.SchoolDateInfor;
import vn.com.cyretro.qlth.entities.evenbus.AttendenceEvent;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseMvpActivity;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave.datepicker.LeaveDatePickerHelper;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave.datepicker.LeaveDateView;

public class ApplyLeaveActivity extends BaseMvpActivity<ApplyLeavePresenter, ApplyLeaveView> implements View.OnClickListener, LeaveDatePickerHelper.DateChangeListener, LeaveDateView, ApplyLeaveView {
    private ImageView backButton;
    private TextView cancelButton;
    private TextView leaveButton;
    private TextView fromDateView;
    private TextView toDateView;
    private LinearLayout fromDateLayout;
    private LinearLayout toDateLayout;
    private EditText reasonInput;
    /**
     * Date-picker helper that keeps its own from and to dates. The activity sets them to match the
     * labels on start and on cancel, and the helper reports picks back through the listener
     * methods below.
     */
    private LeaveDatePickerHelper presenter2;
    /**
     * Replaced by each showLoading call, so hideLoading dismisses only the most recently created
     * dialog.
     */
    private LoadingDialog loadingDialog;
    @Override
    protected ApplyLeavePresenter createPresenter() {
        return new ApplyLeavePresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_leave;
    }

    @Override
    protected void initViews() {
        try {
            backButton = findViewById(R.id.ivBack);
            cancelButton = findViewById(R.id.btnCancel);
            leaveButton = findViewById(R.id.btnLeave);
            fromDateView = findViewById(R.id.tvFromDate);
            toDateView = findViewById(R.id.tvToDate);
            fromDateLayout = findViewById(R.id.btnChoseFromDate);
            toDateLayout = findViewById(R.id.btnChoseToDate);
            reasonInput = findViewById(R.id.edtReason);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected void initData() {
        try {
            presenter2 = new LeaveDatePickerHelper(this);
            // Both helper dates start at the current moment and both labels at today's date, so an
            // untouched form asks for a single day of leave.
            Calendar calendarInstance = Calendar.getInstance();
            String currentDate = MISACommon.convertDateToString("dd/MM/yyyy", calendarInstance.getTime(), Locale.ENGLISH);
            presenter2.setFromDate(calendarInstance.getTime());
            presenter2.setToDate(calendarInstance.getTime());
            fromDateView.setText(currentDate);
            toDateView.setText(currentDate);
            setClickListeners();
            // The cached school-year JSON supplies the year's end date to the helper. If parsing
            // yields null, the SchoolDateInfor goes to the helper with no last date set.
            String schoolYearJsonString = MISACache.getInstance().getString(MISAConstant.SCHOOLYEAR);
            ListSchoolYear listSchoolYear = GsonHelper.createWcfGson().fromJson(schoolYearJsonString, ListSchoolYear.class);
            SchoolDateInfor schoolDateInfor = new SchoolDateInfor();
            if (listSchoolYear != null) {
                schoolDateInfor.setLastDateForYear(listSchoolYear.getEndDate());
            }
            presenter2.setSchoolDateInfor(schoolDateInfor);
            presenter2.setDateChangeListener(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void release() {
        try {
            if (presenter != null)
                presenter.detachView();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivBack:
                    finish();
                    break;
                // Puts the form back to its starting state: both labels and both helper dates
                // return to now, and the reason is cleared. The helper dates are reset alongside
                // the labels so the two stay in step.
                case R.id.btnCancel: {
                    String currentDate = MISACommon.convertDateToString("dd/MM/yyyy", Calendar.getInstance().getTime(), Locale.ENGLISH);
                    fromDateView.setText(currentDate);
                    toDateView.setText(currentDate);
                    presenter2.setFromDate(Calendar.getInstance().getTime());
                    presenter2.setToDate(Calendar.getInstance().getTime());
                    reasonInput.setText("");
                    break;
                }
                case R.id.btnChoseFromDate:
                    presenter2.showFromDatePicker();
                    break;
                case R.id.btnChoseToDate:
                    presenter2.showToDatePicker();
                    break;
                // The dates are read back from the labels, not from the helper, so the request
                // carries only the day, month and year shown in dd/MM/yyyy.
                case R.id.btnLeave:
                    if (presenter != null) {
                        Date fromDate = MISACommon.convertStringToDate(fromDateView.getText().toString(), "dd/MM/yyyy");
                        Date toDate = MISACommon.convertStringToDate(toDateView.getText().toString(), "dd/MM/yyyy");
                        String reason = reasonInput.getText().toString();
                        presenter.applyLeave(fromDate, toDate, reason);

                    }
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    private void setClickListeners() {
        try {
            backButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            leaveButton.setOnClickListener(this);
            fromDateLayout.setOnClickListener(this);
            toDateLayout.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onDateRangeAdjusted(Date date) {
        if (date == null) return;
        try {
            String formattedDate = MISACommon.convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
            toDateView.setText(formattedDate);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onFromDateSelected(Date date) {
        if (date == null) return;
        try {
            String formattedDate = MISACommon.convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
            fromDateView.setText(formattedDate);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onToDateSelected(Date date) {
        if (date == null) return;
        try {
            String formattedDate = MISACommon.convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
            toDateView.setText(formattedDate);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void showLoading() {
        try {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void hideLoading() {
        // Can be called before any showLoading, because of the null check. The presenter may call
        // it more than once for the same response.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void logoutUser() {
        try {
            MISACommon.logoutNotAuthen(this);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onLeaveSuccess() {
        try {
            MISACommon.showToastSuccessful(this, getString(R.string.label_attenden_success));
            EventBus.getDefault().post(new AttendenceEvent());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showDayAttendedError(Date date) {
        try {
            String formattedDate = MISACommon.convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
            MISACommon.showToastError(this, String.format(getString(R.string.label_day_has_attenden), formattedDate));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showRangeAttendedError(Date fromDate, Date toDate) {
        try {
            String formattedFromDate = MISACommon.convertDateToString("dd/MM/yyyy", fromDate, Locale.ENGLISH);
            String formattedToDate = MISACommon.convertDateToString("dd/MM/yyyy", toDate, Locale.ENGLISH);
            MISACommon.showToastError(this, String.format(getString(R.string.label_day_has_attenden), formattedFromDate + " - " + formattedToDate));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showHolidayError(Date date) {
        try {
            String formattedDate = MISACommon.convertDateToString("dd/MM/yyyy", date, Locale.ENGLISH);
            MISACommon.showToastError(this, String.format(getString(R.string.label_has_holiday), formattedDate));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showRangeHolidayError(Date fromDate, Date toDate) {
        try {
            String formattedFromDate = MISACommon.convertDateToString("dd/MM/yyyy", fromDate, Locale.ENGLISH);
            String formattedToDate = MISACommon.convertDateToString("dd/MM/yyyy", toDate, Locale.ENGLISH);
            MISACommon.showToastError(this, String.format(getString(R.string.label_has_holiday), formattedFromDate + " - " + formattedToDate));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showLoginError() {
        try {
            MISACommon.showToastError(this, getString(R.string.act_login_exception_alert));
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void showConnectionError() {
        try {
            MISACommon.showToastError(this, getString(R.string.ConnectToRun));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
