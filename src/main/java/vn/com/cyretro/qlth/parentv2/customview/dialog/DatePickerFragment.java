/*
 * DialogFragment that builds a platform DatePickerDialog and is its OnDateSetListener. Callers set
 * an optional Date and listener before showing; onDateSet turns the picked day into a Date, and
 * onDismiss reports closing.
 */
package vn.com.cyretro.qlth.parentv2.customview.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * MỤC ĐÍCH: dialog chọn ngày, mở ở ngày đã đặt qua setDate (mặc định hôm nay).
 * Báo ngày đã chọn và việc đóng dialog qua DateSelectListener.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private Date date;
    private DateSelectListener listener;

    public void setDate(Date date) {
        this.date = date;
    }

    public void setListener(DateSelectListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        // Calendar months are 0-based on both sides, so the month passes straight through: March
        // is 2.
        return new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time of day, so picking a day gives that day at 00:00:00.000
        // in the default time zone.
        calendar.clear();
        calendar.set(year, month, dayOfMonth);
        if (listener != null) {
            listener.onDateSelected(calendar.getTime());
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Also runs after a date is set, so listeners get onDismissed after onDateSelected, not
        // only on cancel.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface DateSelectListener {
        void onDateSelected(Date date);

        void onDismissed();
    }
}
