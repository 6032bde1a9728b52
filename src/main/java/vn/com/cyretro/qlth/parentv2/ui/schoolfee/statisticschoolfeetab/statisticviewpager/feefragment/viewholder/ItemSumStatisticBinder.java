/*
 * Renders a summary row in a multi-type RecyclerView list. onCreateViewHolder inflates the summary
 * layout into a holder filled in by Butter Knife. onBindViewHolder casts the item to
 * SumStatisticSchoolfee and shows its title and total amount, with the VND suffix taken from the
 * Context given at construction.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder;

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
import vn.com.cyretro.qlth.entities.schoolfee.SumStatisticSchoolfee;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemSumStatisticBinder extends ItemViewBinder {
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes only SumStatisticSchoolfee items reach this binder; another type throws
        // ClassCastException outside bindData's catch.
        bindData((ItemSumStatisticHolder) holder, (SumStatisticSchoolfee) item);

    }

    public ItemSumStatisticBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemSumStatisticHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_sum_situation_schoolfee, parent, false);
        return new ItemSumStatisticHolder(itemView);
    }

    protected void bindData(@NonNull ItemSumStatisticHolder holder, @NonNull SumStatisticSchoolfee item) {
        try {
            holder.tvTitle.setText(item.getTitle());
            // The total is cast to int before formatting, so 1250000.9 is formatted as 1250000.
            holder.tvSumMoney.setText( MISACommon.formatNumber((int) item.getMoney()) + context.getString(R.string.vnd));
        } catch (Exception ex) {
            // A failure is passed to handleException, leaving the row partly filled rather than
            // crashing the list.
            MISACommon.handleException(ex, " ItemSumStatisticBinder onBindViewHolder");
        }
    }

    static class ItemSumStatisticHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.tvSumMoney)
        TextView tvSumMoney;


        public ItemSumStatisticHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
