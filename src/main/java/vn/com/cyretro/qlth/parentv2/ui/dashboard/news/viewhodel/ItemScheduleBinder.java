/*
 * Renders the week's timetable card in the list. onCreateViewHolder inflates item_schedule into an
 * ItemScheduleHoder, and onBindViewHolder casts the item to Schedule for bindSchedule.
 * bindSchedule fills the pager with a ScheduleAdapter over the timetable list, selects today's
 * page and links the SpringIndicator to the pager. It also makes the detail row open
 * TimetableActivity, using the constructor's Context for both the adapter and the activity start.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import github.chenupt.springindicator.SpringIndicator;

import java.util.Calendar;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Schedule;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.ScheduleAdapter;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable.TimetableActivity;

public class ItemScheduleBinder extends ItemViewBinder {
    Context context;

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindSchedule((ItemScheduleHoder) holder, (Schedule) item);
    }

    /**
     * Kept for setAnimate; SpringIndicator 1.0.2 (setViewPager) takes no animation flag.
     */
    private boolean animate = false;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }



    public ItemScheduleBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemScheduleHoder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemScheduleHoder(inflater.inflate(R.layout.item_schedule, parent, false));
    }

    protected void bindSchedule(@NonNull ItemScheduleHoder holder, @NonNull Schedule item) {
        try {
            // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, using the device's default time
            // zone.
            int currentDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
            ScheduleAdapter adapter = new ScheduleAdapter(item.getTimeTableList(), context);
            holder.vpSchedule.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // Keeps every page of the list alive offscreen, so a 7-entry list gives a limit of 7
            // and swiping never rebuilds a page.
            holder.vpSchedule.setOffscreenPageLimit(item.getTimeTableList().size());

            // Monday (2) is the first page; Sunday falls back to the first page
            if (currentDay >= 2) {
                // For example, on Wednesday currentDay is 4, so page 4 - 2 = 2, the third page, is
                // selected. On Sunday (1) the else branch picks page 0. ViewPager clamps an index
                // past the last page to the last page.
                holder.vpSchedule.setCurrentItem(currentDay - 2);
            } else {
                holder.vpSchedule.setCurrentItem(0);
            }
            holder.siDayInWeek.setViewPager(holder.vpSchedule);
            // Mở thời khóa biểu cả tuần
            holder.lnDetailSchedule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, TimetableActivity.class));
                }
            });
        } catch (Exception ex) {
            // A failure at any step above is logged with this binder's tag, and the steps after it
            // do not run for this bind.
            MISACommon.handleException(ex, " ItemScheduleBinder onBindViewHolder");
        }
    }

    static class ItemScheduleHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.vpSchedule)
        ViewPager vpSchedule;
        @Bind(R.id.lnDetailSchedule)
        LinearLayout lnDetailSchedule;
        @Bind(R.id.siDayInWeek)
        SpringIndicator siDayInWeek;

        public ItemScheduleHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }
}
