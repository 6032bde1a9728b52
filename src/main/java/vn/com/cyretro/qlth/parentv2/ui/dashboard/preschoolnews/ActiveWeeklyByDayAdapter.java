/*
 * Shows one day's plan entries as RecyclerView rows, one row per entry in the ItemPlanWeekByDate
 * given to the constructor. Each row shows an upper-cased plain-text title and a formatted content
 * body, and hides whichever part is empty. WeeklyPlanPagerAdapter builds one of these adapters for
 * each day page.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPlanWeekByDate;
import vn.com.cyretro.qlth.parent.R;

public class ActiveWeeklyByDayAdapter extends RecyclerView.Adapter {
    /**
     * Must be non-null with a non-null entry list, because getItemCount and bindHolder read the
     * list without checks.
     */
    private ItemPlanWeekByDate planWeekByDate;

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ActiveWeeklyByDayHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    /**
     * The position argument is really the view type that RecyclerView passes to
     * onCreateViewHolder. It is unused, since every row inflates the same layout.
     */
    public ActiveWeeklyByDayHolder createHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_plan_weekly_by_day, parent, false);

        return new ActiveWeeklyByDayHolder(view);
    }

    public ActiveWeeklyByDayAdapter(ItemPlanWeekByDate entity) {
        this.planWeekByDate = entity;
    }

    @SuppressLint("SetTextI18n")
    public void bindHolder(ActiveWeeklyByDayHolder holder, int position) {
        try {
            // Each branch sets both visibilities because holders are reused across rows. Without
            // the VISIBLE calls, a row bound after an untitled one would keep its title hidden.
            if (MISACommon.isNullOrEmpty(planWeekByDate.getItemPlanWeeks().get(position).getTitle())) {
                holder.lnTitle.setVisibility(View.GONE);
                holder.vSeparator.setVisibility(View.GONE);
            } else {
                // fromHtml decodes tags and entities, toString drops the formatting, and
                // toUpperCase uses the default locale; for example "<b>Math</b>" becomes "MATH".
                holder.tvTitle.setText(Html.fromHtml(planWeekByDate.getItemPlanWeeks().get(position).getTitle()).toString().toUpperCase());
                holder.lnTitle.setVisibility(View.VISIBLE);
                holder.vSeparator.setVisibility(View.VISIBLE);
            }

            if (MISACommon.isNullOrEmpty(planWeekByDate.getItemPlanWeeks().get(position).getContent())) {
                holder.tvContent.setVisibility(View.GONE);
            } else {
                holder.tvContent.setVisibility(View.VISIBLE);

                // The plain text without trailing whitespace is used only for its length. Cutting
                // the Spanned to that length keeps the formatting but drops trailing whitespace.
                // For example, parsed text "Play\n\n" trims to length 4, so subSequence(0, 4)
                // keeps "Play".
                String contentTrim = Html.fromHtml(planWeekByDate.getItemPlanWeeks().get(position).getContent().replaceAll("<br>", "")).toString().replaceAll("[\\x00-\\x20]+$", "");
                // Parsing again yields a Spanned that keeps the formatting. Only the exact text
                // "<br>" is removed before each parse.
                Spanned contentString = (Spanned) Html.fromHtml(planWeekByDate.getItemPlanWeeks().get(position).getContent().replaceAll("<br>", "")).subSequence(0, contentTrim.length());
                holder.tvContent.setText(contentString);
            }

        } catch (Exception e) {
            // Errors from a row, such as an index past the list, are passed to
            // MISACommon.handleException instead of propagating out of the bind.
            MISACommon.handleException(e, " ScheduleByDayAdapter onBindViewHolder");
        }
    }

    @Override
    public int getItemCount() {
        return planWeekByDate.getItemPlanWeeks().size();
    }

    public class ActiveWeeklyByDayHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.tvContent)
        TextView tvContent;

        @Bind(R.id.lnTitle)
        LinearLayout lnTitle;

        @Bind(R.id.vSeparator)
        View vSeparator;

        public ActiveWeeklyByDayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
