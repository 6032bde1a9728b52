/*
 * Renders the remaining-total row of the school-fee list. onCreateViewHolder inflates
 * item_sum_school_fee into a holder with one bound text view. onBindViewHolder casts the item to
 * ItemDataSumMoneySchoolfee and writes a label, the formatted sum and a currency suffix into that
 * view.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder;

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
import vn.com.cyretro.qlth.entities.ItemDataSumMoneySchoolfee;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemSumMoneySchoolfeeBinder extends ItemViewBinder {

    /**
     * Needed to resolve both the label string and the currency string at bind time.
     */
    private Context context;

    public ItemSumMoneySchoolfeeBinder(Context context) {
        super();
        this.context = context;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes this binder is registered only for ItemDataSumMoneySchoolfee items; any other
        // item type fails the cast.
        bindItem((ItemSumMoneySchoolfeeHolder) holder, (ItemDataSumMoneySchoolfee) item);
    }

    @NonNull
    protected ItemSumMoneySchoolfeeHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemSumMoneySchoolfeeHolder(inflater.inflate(R.layout.item_sum_school_fee, parent, false));
    }

    protected void bindItem(@NonNull ItemSumMoneySchoolfeeHolder holder, @NonNull ItemDataSumMoneySchoolfee dataSumMoneySchoolfee) {
        // Text is the remain_schoolfee label, then ": ", then the sum truncated to int and
        // formatted, then the currency string; a sum of 2000.9 is passed to formatNumber as 2000.
        holder.tvSumMoney.setText(context.getString(R.string.remain_schoolfee) + ": "+MISACommon.formatNumber((int)dataSumMoneySchoolfee.getSumMoney())+context.getString(R.string.vnd));

    }

    static class ItemSumMoneySchoolfeeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvSumMoney)
        TextView tvSumMoney;

        public ItemSumMoneySchoolfeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
