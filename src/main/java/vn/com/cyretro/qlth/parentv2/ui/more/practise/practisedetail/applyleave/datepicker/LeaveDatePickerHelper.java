/*
 * Shows two date dialogs for picking the start and end of a leave range and reports each pick to a
 * DateChangeListener. The caller sets the listener, and optionally the school date info and any
 * already known dates, before opening either dialog. Each show method builds a new dialog that
 * opens on today, blocks earlier days, and caps the range at the school year's last date when one
 * is known. Each set handler stores its date in fromDate or toDate, so each handler compares
 * against the other's latest pick. When the end falls before the start, the handler raises
 * onDateRangeAdjusted.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave.datepicker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.SchoolDateInfor;

public class LeaveDatePickerHelper {
    private DatePickerDialog fromDatePicker, toDatePicker;
    private DateChangeListener dateChangeListener;
    private Context context;
    private SchoolDateInfor schoolDateInfor;
    /**
     * Last dates picked in the dialogs or passed in from outside. Either may be null until one is
     * chosen, and a null value skips the range check in the handlers.
     */
    private Date fromDate,toDate;

    private DatePickerDialog.OnDateSetListener fromDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            try {
                // Calendar.getInstance() starts at the current moment and only year, month and day
                // are replaced, so the stored Date keeps the current time of day. The month is
                // zero-based, as DatePicker reports it.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                fromDate = calendar.getTime() ;
                // If no listener has been set, this call throws and the catch below hands the
                // exception to MISACommon.handleException.
                dateChangeListener.onFromDateSelected(calendar.getTime());
                // When the new start is later than the stored end, the listener gets the new
                // start. For example, an end on the 10th and a start picked on the 12th gives
                // onDateRangeAdjusted(12th).
                if (toDate != null && toDate.compareTo(fromDate) < 0) {
                    dateChangeListener.onDateRangeAdjusted(fromDate);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }

        }
    };
    private DatePickerDialog.OnDateSetListener toDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                toDate = calendar.getTime();
                dateChangeListener.onToDateSelected(calendar.getTime());
                // Same check from the other side: an end picked before the stored start reports
                // the start date, not the picked end.
                if (fromDate != null && toDate.compareTo(fromDate) < 0) {
                    dateChangeListener.onDateRangeAdjusted(fromDate);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };

    public LeaveDatePickerHelper(Context context) {
        this.context = context;
    }

    public void showFromDatePicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            fromDatePicker = new DatePickerDialog(context,
                    fromDateSetListener, year, month, day);
            fromDatePicker.setCancelable(true);
            // The lower bound is one second before the dialog is built, so today stays selectable
            // and earlier days do not.
            fromDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            if (schoolDateInfor != null && schoolDateInfor.getLastDateForYear() != null){
                fromDatePicker.getDatePicker().setMaxDate(schoolDateInfor.getLastDateForYear().getTime());
            }
            fromDatePicker.show();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void showToDatePicker() {
        try {
            Calendar calendar = Calendar.getInstance();
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int month = calendar.get(Calendar.MONTH);
            int year = calendar.get(Calendar.YEAR);
            toDatePicker = new DatePickerDialog(context,
                    toDateSetListener, year, month, day);
            toDatePicker.setCancelable(true);
            toDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            if (schoolDateInfor != null && schoolDateInfor.getLastDateForYear() != null){
                toDatePicker.getDatePicker().setMaxDate(schoolDateInfor.getLastDateForYear().getTime());
            }
            toDatePicker.show();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void setDateChangeListener(DateChangeListener dateChangeListener) {
        this.dateChangeListener = dateChangeListener;
    }

    public void setSchoolDateInfor(SchoolDateInfor schoolDateInfor) {
        this.schoolDateInfor = schoolDateInfor;
    }

    public void setFromDate(Date fromDate) {
        this.fromDate = fromDate;
    }

    public void setToDate(Date toDate) {
        this.toDate = toDate;
    }


    /**
     * Implemented by the caller. Each pick raises its own selected callback first, then
     * onDateRangeAdjusted if the range is inverted.
     */
    public interface DateChangeListener {
        void onDateRangeAdjusted(Date date);

        void onFromDateSelected(Date date);

        void onToDateSelected(Date date);
    }
}
