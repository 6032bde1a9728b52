/*
 * Renders one weekly plan entry in a multi-type list, showing its HTML title and content and
 * giving the last entry its own background. onCreateViewHolder inflates the row, and the holder
 * binds its views through ButterKnife. onBindViewHolder shows or hides the title block, separator
 * and content depending on whether each string is null or empty. Any exception raised while
 * binding is caught and passed to the common handler with a tag naming this method, so it does not
 * propagate into the list.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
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
import vn.com.cyretro.qlth.entities.predashboarh.ItemPlanWeek;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemPlanWeekBinder extends ItemViewBinder<ItemPlanWeek, ItemPlanWeekBinder.ItemPlanWeekHolder> {
    private Context context;

    public ItemPlanWeekBinder(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    protected ItemPlanWeekHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemPlanWeekHolder(inflater.inflate(R.layout.item_plan_weekly_by_day, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemPlanWeekHolder holder, @NonNull ItemPlanWeek week) {
        try{
            //hien thi title
            if(MISACommon.isNullOrEmpty(week.getTitle())){
                // With no title, the separator is hidden together with the title block, so the row
                // begins directly with the content.
                holder.lnTitle.setVisibility(View.GONE);
                holder.vSeparator.setVisibility(View.GONE);
            }else{
                // The title is parsed from HTML and turned into plain text before upper-casing, so
                // any markup in it is dropped rather than shown.
                holder.tvTitle.setText(Html.fromHtml(week.getTitle()).toString().toUpperCase());
                holder.lnTitle.setVisibility(View.VISIBLE);
                holder.vSeparator.setVisibility(View.VISIBLE);
            }
            if(MISACommon.isNullOrEmpty(week.getContent())){
                holder.tvContent.setVisibility(View.GONE);
            }else{
                holder.tvContent.setVisibility(View.VISIBLE);
                // cut the formatted content to the length of its text without trailing blanks
                String text = Html.fromHtml(week.getContent().replaceAll("<br>","")).toString().replaceAll("[\\x00-\\x20]+$", "");
                // text.length() is the plain-text length with trailing characters from code 0 to
                // 32 removed. For example, content that renders as "Rice" followed by two line
                // breaks gives 4, so subSequence keeps only the first 4 characters of the styled
                // result. Its spans are kept while the trailing blank lines are dropped. Both
                // parses use the same input with "<br>" stripped, so the indexes line up.
                Spanned weekHtml = (Spanned) Html.fromHtml(week.getContent().replaceAll("<br>","")).subSequence(0,text.length());
                holder.tvContent.setText(weekHtml);
            }

            // The last entry always hides its separator, even when it has a title, which overrides
            // the visibility set above.
            if(week.isLastItem()){
                holder.itemView.setBackgroundResource(R.drawable.bg_title_empty_notifi);
                holder.vSeparator.setVisibility(View.GONE);
            }else {
                // Every other entry is reset to white here, so a recycled holder that last showed
                // the final entry does not keep its background.
                holder.itemView.setBackgroundResource(R.color.white);
            }
        }catch (Exception ex){
            MISACommon.handleException(ex," ItemPlanWeekBinder onBindViewHolder");
        }

    }
    /**
     * Holds the four row views. ButterKnife fills them in the constructor, so they are ready
     * before onBindViewHolder first runs.
     */
    static class ItemPlanWeekHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvContent)
        TextView tvContent;
        @Bind(R.id.lnTitle)
        LinearLayout lnTitle;
        @Bind(R.id.vSeparator)
        View vSeparator;
        public ItemPlanWeekHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
