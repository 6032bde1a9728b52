/*
 * Shows a dialog listing time ranges built from the current school year and reports the one the
 * user picks to an OnTimeSelectedListener. The ranges are weeks, months, school years or the two
 * semesters. The constructor picks the type, sets the title and calls one load method. That method
 * gets a list of SelectTime items from a static builder and binds it to the ListView through
 * CommonAdapter. A row tap passes that item's start date, end date and label to the listener, then
 * dismisses. getLatestTime reuses the same builders without any UI to return the newest range of a
 * type.
 */
package vn.com.cyretro.qlth.control;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.qlth.common.CommonAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.SchoolYearWrapper;
import vn.com.cyretro.qlth.entities.SelectTime;
import vn.com.cyretro.qlth.parent.R;

/**
 * Implements OnClickListener only for the OK and Cancel buttons; row taps are handled by listeners
 * set in each load method.
 */
public class TimeSelectDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Optional callback; every row tap checks it for null, so a dialog without one just closes on
     * selection.
     */
    private OnTimeSelectedListener listener;
    private Context context;
    private TextView titleView;
    private LinearLayout selectedLayout;
    private ListView listView;
    private CommonEnum.TimeType timeType;

    /**
     * The whole list is built here, so the content is fixed at creation; any type other than WEEK,
     * MONTH or YEAR falls to the default branch and shows both semesters.
     */
    public TimeSelectDialog(Context context, CommonEnum.TimeType type,
                            OnTimeSelectedListener timeSelected) {
        super(context);
        this.listener = timeSelected;
        this.timeType = type;
        this.context = context;
        // Android requires window features to be requested before setContentView; calling it
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_select_time);
        this.selectedLayout = (LinearLayout) findViewById(R.id.lnSelectedDialog);
        this.listView = (ListView) findViewById(R.id.lv);
        this.titleView = ((TextView) findViewById(R.id.txtTitel));

        // The wrapper's dates drive every list below.
        SchoolYearWrapper wrapper = MISACommon.getSchoolYear();
        switch (type) {

            case WEEK: {
                this.titleView.setText(getContext().getString(R.string.ChoiseWeek));
                // With no first-semester start date the list stays empty, but the dialog still
                // shows its title and buttons.
                if (wrapper.getSemesterIStartDate() != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(wrapper.getSemesterIStartDate());
                    Calendar calend = Calendar.getInstance();
                    calend.setTime(new Date());
                    // Only the start's day, month and year are passed on; buildWeeks moves that
                    // day to its week's Monday and keeps adding weeks until a Monday falls after
                    // now.
                    loadWeeks(cal.get(Calendar.DAY_OF_MONTH),
                              cal.get(Calendar.MONTH),
                              cal.get(Calendar.YEAR),
                              calend.getTime());

                }
                break;
            }
            case MONTH: {
                this.titleView.setText(getContext().getString(R.string.ChoiseMonth));
                if (wrapper.getSemesterIStartDate() != null) {

                    Calendar calent = Calendar.getInstance();
                    calent.setTime(new Date());
                    loadMonths(wrapper.getSemesterIStartDate(),calent.getTime());
                }
                break;
            }
            case YEAR: {
                this.titleView.setText(getContext().getString(R.string.ChoiseYear));
                if (wrapper != null) {
                    loadSchoolYears(wrapper);
                }
                break;
            }
            default: {
                this.titleView.setText(getContext().getString(R.string.ChoiseSemester));
                if (wrapper != null) {
                    loadSemesters(wrapper);
                }
                break;
            }
        }
        findViewById(R.id.ok).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // OK and Cancel both only close the dialog; a range reaches the listener solely through a
        // row tap.
        if (id == R.id.ok) {
            this.dismiss();
        } else if (id == R.id.cancel) {
            this.dismiss();
        }
    }

    /**
     * Errors while building or binding go to MISACommon.handleException, which can leave the list
     * unbound.
     */
    private void loadSchoolYears(SchoolYearWrapper wrapper) {
        try {
            final ArrayList<SelectTime> items = buildSchoolYears(wrapper);
            CommonAdapter<SelectTime, SelectTime.SelectItemHolder> commonAdapter = new CommonAdapter<SelectTime, SelectTime.SelectItemHolder>(
                    context, SelectTime.SelectItemHolder.class, items,
                    R.layout.item_select_time);
            listView.setAdapter(commonAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // items is the list handed to the adapter, so arg2, the tapped position, indexes
                // it directly.
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int arg2, long arg3) {
                    try {
                        if (listener != null) {
                            listener.onTimeSelected(
                                    items.get(arg2).getStartDate(),
                                    items.get(arg2).getEndDate(),
                                    items.get(arg2).getItem());
                        }
                        // Dismisses after the callback even when no listener is set.
                        TimeSelectDialog.this.dismiss();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }

                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    private void loadSemesters(SchoolYearWrapper wrapper) {
        try {
            final ArrayList<SelectTime> items = new ArrayList<SelectTime>();
             SelectTime select=new SelectTime();
            select.setItem(getContext().getString(
                    R.string.SEMESTERI));
            select.setStartDate(wrapper.getSemesterIStartDate());
            select.setEndDate(wrapper.getSemesterIIStartDate());
            items.add(select);
            select=new SelectTime();
            select.setItem(getContext().getString(
                    R.string.SEMESTERII));
            select.setStartDate(wrapper.getSemesterIIStartDate());
            select.setEndDate(wrapper.getEndDate());
            items.add(select);
            CommonAdapter<SelectTime, SelectTime.SelectItemHolder> commonAdapter = new CommonAdapter<SelectTime, SelectTime.SelectItemHolder>(
                    context, SelectTime.SelectItemHolder.class, items,
                    R.layout.item_select_time);
            listView.setAdapter(commonAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int arg2, long arg3) {
                    try {
                        if (listener != null) {
                            listener.onTimeSelected(
                                    items.get(arg2).getStartDate(),
                                    items.get(arg2).getEndDate(),
                                    items.get(arg2).getItem());
                        }
                        TimeSelectDialog.this.dismiss();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void loadMonths(Date start, Date end) {
        try {
            // Week and month lists can be long, so the dialog body is pinned to half the screen
            // height; a 1920-pixel-tall display gives 960.
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            selectedLayout.getLayoutParams().height = height / 2;
            final ArrayList<SelectTime> items = buildMonths(start,end);
            CommonAdapter<SelectTime, SelectTime.SelectItemHolder> commonAdapter = new CommonAdapter<SelectTime, SelectTime.SelectItemHolder>(
                    context, SelectTime.SelectItemHolder.class, items,
                    R.layout.item_select_time);
            listView.setAdapter(commonAdapter);
            // Builders produce oldest first, so selecting the last row scrolls straight to the
            // current month.
            listView.setSelection(commonAdapter.getCount() - 1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int arg2, long arg3) {
                    try {
                        if (listener != null) {
                            listener.onTimeSelected(
                                    items.get(arg2).getStartDate(),
                                    items.get(arg2).getEndDate(),
                                    items.get(arg2).getItem());
                        }
                        TimeSelectDialog.this.dismiss();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    private void loadWeeks(int day, int month, int year, Date endDate) {
        try {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;
            selectedLayout.getLayoutParams().height = height / 2;
            final ArrayList<SelectTime> items = buildWeeks(day, month, year, endDate);
            CommonAdapter<SelectTime, SelectTime.SelectItemHolder> commonAdapter = new CommonAdapter<SelectTime, SelectTime.SelectItemHolder>(
                    context, SelectTime.SelectItemHolder.class, items,
                    R.layout.item_select_time);
            listView.setAdapter(commonAdapter);
            // Scrolls to the newest week, the last row built.
            listView.setSelection(commonAdapter.getCount() - 1);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int arg2, long arg3) {
                    try {
                        if (listener != null) {
                            listener.onTimeSelected(
                                    items.get(arg2).getStartDate(),
                                    items.get(arg2).getEndDate(),
                                    items.get(arg2).getItem());
                        }
                        TimeSelectDialog.this.dismiss();
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Builds Monday-to-Saturday rows. They start from the week holding the given date and continue
     * while the Monday cursor calEnd is not after endDate, held in cal.
     */
    private static ArrayList<SelectTime> buildWeeks(int date, int catchupMonth,int year, Date endDate) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(endDate);
        // calEnd starts from now, so it carries the current time of day until setStartOfDay runs
        // in the loop.
        Calendar calEnd = Calendar.getInstance();
        calEnd.set(Calendar.DAY_OF_MONTH,date);
        calEnd.set(Calendar.MONTH,catchupMonth);
        // The three fields are set without a get in between, so the lenient calendar resolves them
        // together when DAY_OF_WEEK is next read (Sunday is 1, Monday 2).
        calEnd.set(Calendar.YEAR,year);
        // Shift the start day to the Monday of its week
        calEnd.set(Calendar.DAY_OF_MONTH,date-(calEnd.get(Calendar.DAY_OF_WEEK)-2));

        // Tuesday 5 Sep 2023 has DAY_OF_WEEK 3, so the shift above gives 5-(3-2)=4, Monday 4 Sep.
        // Sunday 3 Sep gives 3-(1-2)=4, so a Sunday start moves forward to the next Monday.
        // Results below 1 roll into the previous month.
        ArrayList<SelectTime> items = new ArrayList<SelectTime>();
        int index = 0;
        while (!calEnd.getTime().after(cal.getTime())) {
            SelectTime selected = new SelectTime();
            // Monday's day of month, kept for the label.
            int week = calEnd.get(Calendar.DATE);
            setStartOfDay(calEnd);
            selected.setStartDate(calEnd.getTime());
            selected.setDate(week);
            // Five days on is Saturday; DAY_OF_YEAR arithmetic rolls across years, so Monday 30
            // Dec 2024 gives Saturday 4 Jan 2025.
            calEnd.set(Calendar.DAY_OF_YEAR, calEnd.get(Calendar.DAY_OF_YEAR) + 5);
            week = calEnd.get(Calendar.DATE);
            setEndOfDay(calEnd);
            selected.setEndDate(calEnd.getTime());
            selected.setDateEnd(week);
            // Moving back five days returns the cursor to Monday, now at 23:59:59.999, before the
            // label reads its month.
            calEnd.set(Calendar.DAY_OF_YEAR, calEnd.get(Calendar.DAY_OF_YEAR) - 5);
            index++;
            // For the week of Monday 4 Sep 2023 the label ends in " (04/09 - 09/09)".
            selected.setItem("Tu\u1ea7n " + index+  formatWeekLabel(selected,calEnd));
            items.add(selected);
            // Seven days on is the next Monday, the value the loop condition tests.
            calEnd.set(Calendar.DATE, calEnd.get(Calendar.DATE) + 7);

        }
        return items;
    }

    /**
     * Returns a one-item list so getLatestTime can treat a semester like the other types; the end
     * is semester II's start.
     */
    private static ArrayList<SelectTime> buildSemesterI(SchoolYearWrapper wrapper) {
        ArrayList<SelectTime> items = new ArrayList<SelectTime>();
        SelectTime s = new SelectTime();
        s.setItem("K\u1ef3 I");
        s.setStartDate(wrapper.getSemesterIStartDate());
        s.setEndDate(wrapper.getSemesterIIStartDate());
        items.add(s);
        return items;
    }

    private static ArrayList<SelectTime> buildSemesterII(SchoolYearWrapper wrapper) {
        ArrayList<SelectTime> items = new ArrayList<SelectTime>();
        SelectTime s = new SelectTime();
        s.setItem("K\u1ef3 II");
        s.setStartDate(wrapper.getSemesterIIStartDate());
        // Moves the time of the Date object returned by getEndDate to 23:59:59 in place.
        setEndOfDay(wrapper.getEndDate());
        s.setEndDate(wrapper.getEndDate());
        items.add(s);
        return items;
    }

    /**
     * The loop stops on reaching the month after end's month, or at once when start lies past it.
     * For example, start 5 Sep 2023 and end 10 Jan 2024 give a stop month of Feb 2024 and five
     * items, Sep through Jan.
     */
    private static ArrayList<SelectTime> buildMonths(Date start, Date end) {

        ArrayList<SelectTime> items = new ArrayList<SelectTime>();
        Calendar startCalendar = Calendar.getInstance();
        setStartOfDay(startCalendar);
        startCalendar.setTime(start);
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(end);
        // Adding one month makes end's own month included; month 11 plus one rolls leniently to
        // January of the next year.
        endCalendar.set(Calendar.MONTH, endCalendar.get(Calendar.MONTH) + 1);
        setEndOfDay(endCalendar);

        while (true) {
            // Comparing year*12+month compares whole months regardless of day: Sep 2023 is
            // 2023*12+8 = 24284, and Feb 2024 is 24289.
            if (startCalendar.get(Calendar.YEAR) * 12 + startCalendar.get(Calendar.MONTH)
                    >= endCalendar.get(Calendar.YEAR) * 12 + endCalendar.get(Calendar.MONTH)) {
                break;
            }
            SelectTime s = new SelectTime();
            // Month index 8 in 2023 gives the suffix "09/2023".
            s.setItem("Th\u00e1ng " + formatTwoDigits(startCalendar.get(Calendar.MONTH) + 1)
                            + "/" + startCalendar.get(Calendar.YEAR)
            );
            s.setStartDate(startCalendar.getTime());
            Calendar c = Calendar.getInstance();
            c.setTime(startCalendar.getTime());
            // The last day of the row's month, for example 29 for February 2024.
            c.set(Calendar.DATE, c.getActualMaximum(Calendar.DATE));
            setEndOfDay(c);
            s.setEndDate(c.getTime());
            items.add(s);
            // No get runs between these two set calls, so a start of 31 Jan resolves to 1 Feb
            // instead of rolling past February.
            startCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH) + 1);
            startCalendar.set(Calendar.DATE, 1);
        }
        return items;
    }

    /**
     * One row per entry of MISACommon.getListSchoolYear, in that order. Each is labelled with its
     * year and the next, so 2023 gives "2023 - 2024" after the prefix, and runs from semester I's
     * start to the year's end date.
     */
    private static ArrayList<SelectTime> buildSchoolYears(SchoolYearWrapper wrapper) {
        ArrayList<SelectTime> items = new ArrayList<SelectTime>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(wrapper.getSemesterIStartDate());
        for (SchoolYearWrapper item : MISACommon.getListSchoolYear()) {
            SelectTime s = new SelectTime();
            s.setItem("N\u0103m h\u1ecdc "
                    + item.getSchoolYear()
                    + " - "
                    + (item.getSchoolYear() + 1));
            calendar.setTime(item.getSemesterIStartDate());
            s.setStartDate(item.getSemesterIStartDate());

            calendar.setTime(item.getEndDate());
            // Pushes the year's end date to 23:59:59 in place so the range covers the whole last
            // day.
            setEndOfDay(item.getEndDate());
            s.setEndDate(item.getEndDate());
            items.add(s);
        }
        return items;
    }

    /**
     * Builds " (dd/MM - dd/MM)" from the day numbers stored on selected and months read from
     * calEnd. calEnd is moved six days forward for the second month, then back, so the caller's
     * cursor is unchanged on return.
     */
    private static String formatWeekLabel(SelectTime selected, Calendar calEnd) {
        String string = " (";
        string += formatTwoDigits(selected.getDate()) + "/"
                + formatTwoDigits(calEnd.get(Calendar.MONTH) + 1)
                + " - ";
        string += formatTwoDigits(selected.getDateEnd()) + "/";
        calEnd.set(Calendar.DAY_OF_YEAR,calEnd.get(Calendar.DAY_OF_YEAR) + 6);
        string += formatTwoDigits(calEnd.get(Calendar.MONTH) + 1) + ")";
        calEnd.set(Calendar.DAY_OF_YEAR, calEnd.get(Calendar.DAY_OF_YEAR) - 6);
        return string;
    }

    /**
     * Pads single digits with a zero: 4 gives "04", 12 stays "12".
     */
    private static String formatTwoDigits(int value) {
        if (value < 10) {
            return "0" + value;
        } else {
            return "" + value;
        }
    }

    /**
     * Rebuilds the list for type with the dialog's builders and returns its last, newest item. For
     * WEEK and MONTH that is the latest week or month begun by now. Returns null on an empty list
     * or a type no case matches.
     */
    public static SelectTime getLatestTime(CommonEnum.TimeType type) {
        ArrayList<SelectTime> items = null;
        SchoolYearWrapper wrapper = MISACommon.getSchoolYear();
        Calendar cal = Calendar.getInstance();
        cal.setTime(wrapper.getSemesterIStartDate());
        switch (type) {

            case WEEK:
                // Calendar.getInstance() holds the current time, so weeks run up to now.
                Calendar calend = Calendar.getInstance();
                items = buildWeeks(cal.get(Calendar.DAY_OF_MONTH),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.YEAR),
                        calend.getTime());
                break;
            case MONTH:
                Calendar calent = Calendar.getInstance();
                calent.setTime(new Date());
                items = buildMonths(cal.getTime(),calent.getTime());
                break;
            case YEAR:
                items = buildSchoolYears(wrapper);
                break;
            case SEMESTERI:
                items = buildSemesterI(wrapper);
                break;
            case SEMESTERII:
                items = buildSemesterII(wrapper);
                break;
        }
        if (items != null && items.size() > 0) {
            return items.get(items.size() - 1);
        }
        return null;
    }


    /**
     * Midnight at the start of the day, so a range start covers the whole first day.
     */
    private static void setStartOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    /**
     * The last millisecond of the day, so a range end covers the whole day.
     */
    private static void setEndOfDay(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);

    }

    /**
     * Uses the deprecated Date setters on the given object and leaves its milliseconds as they
     * were.
     */
    private static void setEndOfDay(Date date) {
        date.setHours(23);
        date.setMinutes(59);
        date.setSeconds(59);
    }

    /**
     * Receives the chosen range's start, end and display label.
     */
    public interface OnTimeSelectedListener {
        void onTimeSelected(Date startDate, Date endDate, String time);
    }
}
