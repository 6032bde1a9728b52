/*
 * RecyclerView adapter for one day's timetable rows taken from a ScheduleByDay, where the schedule
 * type given to the constructor selects both the layout and the data source. For the full-day
 * type, each row shows the morning and afternoon subject and teacher from the two session-subject
 * lists. For any other type, it uses a session layout, fills the two subject views from the
 * subject list and the teacher list, and hides the teacher views. The row count comes from the
 * afternoon list or the subject list, so the other list read at the same position must be at least
 * as long.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ScheduleByDay;
import vn.com.cyretro.qlth.entities.SessionSubject;
import vn.com.cyretro.qlth.parent.R;

public class ScheduleByDayAdapter extends RecyclerView.Adapter {

    private ScheduleByDay schedule;
    /**
     * Set only in the constructor, so every holder this adapter creates uses the same layout.
     */
    private int scheduleType;

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScheduleByDayHolder scheduleByDayHolder = (ScheduleByDayHolder) holder;
        bindHolder(scheduleByDayHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ScheduleByDayHolder createHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // The viewType argument is not used; the layout depends only on scheduleType.
        if (scheduleType == CommonEnum.TypeSchedule.FullDay.getValue())
            view = inflater.inflate(R.layout.item_schedule_by_day, parent, false);
        else
            view = inflater.inflate(R.layout.item_schedule_by_day_session, parent, false);

        return new ScheduleByDayHolder(view);
    }

    public ScheduleByDayAdapter(ScheduleByDay schedule, int scheduleType) {
        this.schedule = schedule;
        this.scheduleType = scheduleType;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(ScheduleByDayHolder holder, int position) {
        try {
            // The row number is a zero followed by position+1, so position 0 shows 01 and position
            // 11 shows 012.
            holder.tvSession.setText(String.valueOf(0) + String.valueOf(position + 1));
            if (scheduleType == CommonEnum.TypeSchedule.FullDay.getValue()) {
                holder.tvSubjectMorning.setText(((SessionSubject) schedule.getSessionSubjectListMorning().get(position)).getSubject());
                holder.tvTeacherMorning.setText(((SessionSubject) schedule.getSessionSubjectListMorning().get(position)).getTeacher());
                holder.tvSubjectAfternoon.setText(((SessionSubject) schedule.getSessionSubjectListAfternoon().get(position)).getSubject());
                holder.tvTeacherAfternoon.setText(((SessionSubject) schedule.getSessionSubjectListAfternoon().get(position)).getTeacher());
            } else {
                // In this branch the subject list fills the morning text view and the teacher list
                // fills the afternoon text view.
                holder.tvSubjectMorning.setText((CharSequence) schedule.getListSubject().get(position));
                holder.tvSubjectAfternoon.setText((CharSequence) schedule.getListTeacher().get(position));
                holder.tvTeacherMorning.setVisibility(View.GONE);
                holder.tvTeacherAfternoon.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ScheduleByDayAdapter onBindViewHolder");
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from the afternoon list, so the morning list must have at least as many
        // entries for bindHolder to read each position.
        if (scheduleType == CommonEnum.TypeSchedule.FullDay.getValue())
            return schedule.getSessionSubjectListAfternoon().size();
        else
            return schedule.getListSubject().size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; ButterKnife.bind fills the
     * annotated views through ScheduleByDayAdapter$ScheduleByDayHolder$$ViewBinder.
     */
    public class ScheduleByDayHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvSession)
        TextView tvSession;
        @Bind(R.id.tvSubjectMorning)
        TextView tvSubjectMorning;
        @Bind(R.id.tvTeacherMorning)
        TextView tvTeacherMorning;
        @Bind(R.id.tvSubjectAfternoon)
        TextView tvSubjectAfternoon;
        @Bind(R.id.tvTeacherAfternoon)
        TextView tvTeacherAfternoon;

        public ScheduleByDayHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
