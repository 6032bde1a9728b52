/*
 * Renders one school-fee row in the list. onCreateViewHolder inflates item_school_fee into an
 * ItemSchoolFeeHolder, and onBindViewHolder casts the item to ListFeeInfo. bindSchoolFee then
 * writes a title made from the fee period name and the remaining amount in the vnd unit. The last
 * row of the group also gets its own background.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemSchoolFeeBinder extends ItemViewBinder {
    Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindSchoolFee((ItemSchoolFeeHolder) holder, (ListFeeInfo) item);
    }

    public ItemSchoolFeeBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemSchoolFeeHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemSchoolFeeHolder(inflater.inflate(R.layout.item_school_fee, parent, false));
    }

    protected void bindSchoolFee(@NonNull ItemSchoolFeeHolder holder, @NonNull ListFeeInfo item) {
        try {
            //bind data
            holder.tvNameSchoolFee.setText(context.getString(R.string.payment_schoolfee) + context.getString(R.string.space) + item.getFeePeriodName());
            // The amount is cast to int before formatNumber, so any fractional part is dropped:
            // 1500000.75 is formatted from 1500000. The vnd string is appended right after the
            // number.
            holder.tvMoney.setText(MISACommon.formatNumber((int) item.getRemainingTotalAmount()) + context.getString(R.string.vnd));
            // The row flagged as last hides its separator and takes the bg_title_empty_notifi
            // background.
            if (item.isLastItem()) {
                holder.vSeparator.setVisibility(View.GONE);
                holder.itemView.setBackgroundResource(R.drawable.bg_title_empty_notifi);
            }
        } catch (Exception ex) {
            // Any exception while binding is logged with this binder's tag. Views set before the
            // failure keep their new values.
            MISACommon.handleException(ex, " ItemSchoolFeeBinder onBindViewHolder");
        }
    }

    /**
     * Its constructor calls ButterKnife.bind, which fills the four annotated fields from the
     * inflated row.
     */
    static class ItemSchoolFeeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNameSchoolFee)
        TextView tvNameSchoolFee;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.vSeparator)
        View vSeparator;
        @Bind(R.id.tvContentData)
        LinearLayout tvContentData;

        public ItemSchoolFeeHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
