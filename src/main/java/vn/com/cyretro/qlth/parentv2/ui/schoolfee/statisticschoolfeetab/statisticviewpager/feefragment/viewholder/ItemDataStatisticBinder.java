/*
 * Renders one school-fee statistic row in a multi-type RecyclerView list. onCreateViewHolder
 * inflates the row layout into a holder whose four views are filled in by Butter Knife.
 * onBindViewHolder casts the item to StatisticShoolfee and shows its label, amount in VND,
 * percentage and color swatch. The Context passed at construction supplies the unit strings.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.schoolfee.StatisticShoolfee;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemDataStatisticBinder extends ItemViewBinder {
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the adapter registered this binder only for StatisticShoolfee items;
        // any other type throws ClassCastException here, outside bindData's catch.
        bindData((ItemDataStatisticHolder) holder, (StatisticShoolfee) item);

    }

    public ItemDataStatisticBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemDataStatisticHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false keeps the layout params from the XML and lets
        // RecyclerView attach the row itself.
        View itemView = inflater.inflate(R.layout.item_situation_schoolfee, parent, false);
        return new ItemDataStatisticHolder(itemView);
    }

    protected void bindData(@NonNull ItemDataStatisticHolder holder, @NonNull StatisticShoolfee item) {
        try {
            holder.tvName.setText(item.getLabel());
            // The amount is cast to int before formatting, so the fraction is dropped: 1500.7 is
            // formatted as 1500 before the VND suffix is appended.
            holder.tvMoney.setText(MISACommon.formatNumber((int) item.getValue()) + context.getString(R.string.vnd));
            // percent is a fraction: 0.25 is scaled to 25 before rounding. This class never
            // computes percent or color; ItemPieChartBinder sets both on each StatisticShoolfee in
            // its chart's list.
            holder.tvPercent.setText(String.valueOf(MISACommon.round(item.getPercent() * 100, 2)) + context.getString(R.string.percent));
            holder.ivColor.setBackgroundColor(item.getColor());
        } catch (Exception ex) {
            MISACommon.handleException(ex," ItemDataStatisticBinder onBindViewHolder");
        }

    }

    static class ItemDataStatisticHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivColor)
        ImageView ivColor;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPercent)
        TextView tvPercent;
        @Bind(R.id.tvMoney)
        TextView tvMoney;

        public ItemDataStatisticHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
