/*
 * Shows WeekPlan items as single-text rows in a multitype RecyclerView list. onCreateViewHolder
 * inflates item_date_planweek into an ItemDatePlanWeekHolder, whose constructor fills tvDate
 * through ButterKnife. onBindViewHolder casts the generic holder back to that type and writes the
 * plan's day name. Errors while binding are logged through handleException rather than thrown.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.predashboarh.WeekPlan;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Mục đích: chức năng thời khóa biểu
 **/

public class DatePlanWeekBinder extends ItemViewBinder<WeekPlan, RecyclerView.ViewHolder> {
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull WeekPlan item) {
        // The cast relies on this binder's holders coming from createViewHolder below.
        bindWeekPlan((ItemDatePlanWeekHolder) holder, item);
    }

    public DatePlanWeekBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemDatePlanWeekHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        return new ItemDatePlanWeekHolder(inflater.inflate(R.layout.item_date_planweek, parent, false));
    }

    protected void bindWeekPlan(@NonNull ItemDatePlanWeekHolder holder, @NonNull WeekPlan planWeek) {
        try {

            holder.tvDate.setText(planWeek.getDayInWeekVN());

        } catch (Exception ex) {
            MISACommon.handleException(ex, " DatePlanWeekBinder onBindViewHolder");
        }
    }


    static class ItemDatePlanWeekHolder extends RecyclerView.ViewHolder {
        /**
         * Mục đích: Tiêu đề
         */
        @Bind(R.id.tvDate)
        TextView tvDate;


        public ItemDatePlanWeekHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here, so a recycled holder reuses tvDate without
            // searching again.
            ButterKnife.bind(this, itemView);

        }
    }
}
