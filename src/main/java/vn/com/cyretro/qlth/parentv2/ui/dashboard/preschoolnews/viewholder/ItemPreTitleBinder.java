/*
 * Renders a section header in the preschool dashboard list and picks its look and tap action from
 * the item's type value. onCreateViewHolder records the parent's context, which the click
 * listeners later use to show a toast or start an activity. onBindViewHolder compares the type
 * with each TypePreNews value in turn. Notification, Study, SchoolFee and PlanWeek headers show an
 * icon, an upper-cased left title and "more" text. Comment, Menu and any other type centre the
 * title instead. SchoolFee and PlanWeek taps open another screen, while tapping Comment's "more"
 * text only shows a toast.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPreTitle;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.planweekly.PlanWeeklyActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;

public class ItemPreTitleBinder extends ItemViewBinder<ItemPreTitle, ItemPreTitleBinder.ItemPreTitleHoder> {
    /**
     * Set from the parent in onCreateViewHolder and read by the click listeners when a tap
     * happens.
     */
    private Context context;
    @NonNull
    @Override
    protected ItemPreTitleHoder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new ItemPreTitleHoder(inflater.inflate(R.layout.item_pre_title, parent, false));
    }
    @Override
    protected void onBindViewHolder(@NonNull ItemPreTitleHoder holder, @NonNull ItemPreTitle title) {
        // The branches below only hide views and never make them visible again, and they attach
        // listeners per type. Marking the holder as not recyclable stops a header bound for one
        // type from being reused for another type with those leftovers.
        holder.setIsRecyclable(false);
        // The int from getType is compared with each constant's value in order. For example, a
        // value equal to PlanWeek's fails the first five checks and lands in the PlanWeek branch.
        if (title.getType() == CommonEnum.TypePreNews.Notification.getValue()){
            holder.ivNotifi.setImageResource(R.drawable.ic_notifications);
            holder.tvTitleLeft.setText(title.getTilte().toUpperCase());
            holder.tvMore.setText(title.getMore());
            holder.tvTitleCenter.setVisibility(View.GONE);
        }else if (title.getType() == CommonEnum.TypePreNews.Study.getValue()){
            holder.ivNotifi.setImageResource(R.drawable.icon_study);
            holder.tvTitleLeft.setText(title.getTilte().toUpperCase());
            holder.tvMore.setText(title.getMore());
            holder.tvTitleCenter.setVisibility(View.GONE);
        }else if (title.getType() == CommonEnum.TypePreNews.Comment.getValue()){
            // INVISIBLE keeps the icon's space in the layout, unlike GONE, which is used for the
            // left title.
            holder.ivNotifi.setVisibility(View.INVISIBLE);
            holder.tvTitleLeft.setVisibility(View.GONE);
            holder.tvTitleCenter.setText(title.getTilte().toUpperCase());
            holder.tvMore.setText(title.getMore());
            // Only the "more" text reacts to taps here, not the whole row as in SchoolFee and
            // PlanWeek.
            holder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Any exception from disabling the view or showing the toast is caught and
                        // passed to the common handler rather than propagating from the click.
                        MISACommon.disableView(holder.tvMore);
                        Toast.makeText(context,context.getString(R.string.skill_improving),Toast.LENGTH_SHORT).show();
                    }catch (Exception ex){
                        MISACommon.handleException(ex," ItemPreTitleBinder onClick");
                    }
                }
            });
        }else  if (title.getType() == CommonEnum.TypePreNews.SchoolFee.getValue()){
            holder.ivNotifi.setImageResource(R.drawable.ic_schoolfee);
            holder.tvTitleLeft.setText(title.getTilte().toUpperCase());
            holder.tvMore.setText(title.getMore());
            holder.tvTitleCenter.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        // Taps do nothing while context is null. Otherwise a plain Intent with no
                        // extras starts the fee screen from the parent's context.
                        if(context != null){
                            MISACommon.disableView(holder.itemView);
                            Intent intent = new Intent(context, SchoolFeeActivity.class);
                            context.startActivity(intent);
                        }
                    }catch (Exception ex){
                        MISACommon.handleException(ex," ItemPreTitleBinder onClick");
                    }
                }
            });

        }else  if (title.getType() == CommonEnum.TypePreNews.Menu.getValue()){
            // Menu headers show only the centred title and get no click listener.
            holder.ivNotifi.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.GONE);
            holder.tvTitleLeft.setVisibility(View.GONE);
            holder.tvTitleCenter.setText(title.getTilte().toUpperCase());
        }else  if (title.getType() == CommonEnum.TypePreNews.PlanWeek.getValue()){
            holder.ivNotifi.setImageResource(R.drawable.ic_plan_week);
            holder.tvTitleLeft.setText(title.getTilte().toUpperCase());
            holder.tvMore.setText(title.getMore());
            holder.tvTitleCenter.setVisibility(View.GONE);
            // As with SchoolFee, the whole row is clickable, here opening the weekly plan screen.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if(context != null){
                            MISACommon.disableView(holder.itemView);
                            Intent intent = new Intent(context, PlanWeeklyActivity.class);
                            context.startActivity(intent);
                        }
                    }catch (Exception ex){
                        MISACommon.handleException(ex," ItemPreTitleBinder onClick");
                    }
                }
            });
        } else{
            // Any type that matches none of the constants gets the same title-only layout as Menu.
            holder.ivNotifi.setVisibility(View.GONE);
            holder.tvMore.setVisibility(View.GONE);
            holder.tvTitleLeft.setVisibility(View.GONE);
            holder.tvTitleCenter.setText(title.getTilte().toUpperCase());
        }

    }
    /**
     * Header views that ButterKnife fills in the constructor. Each branch of onBindViewHolder
     * writes to a different subset of them.
     */
    static class ItemPreTitleHoder extends RecyclerView.ViewHolder{
        @Bind(R.id.ivNotifi)
        ImageView ivNotifi;
        @Bind(R.id.tvTitleLeft)
        TextView tvTitleLeft;
        @Bind(R.id.tvMore)
        TextView tvMore;
        @Bind(R.id.tvTitleCenter)
        TextView tvTitleCenter;
        public ItemPreTitleHoder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
