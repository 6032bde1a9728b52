/*
 * Renders one school-fee row in a multi-type RecyclerView list. onCreateViewHolder inflates
 * item_data_schoolfee into a holder, and onBindViewHolder casts the list item to ItemDataSchoolFee
 * and fills in its name and money. The holder keeps the row container's starting background, so a
 * recycled row that showed the last-item background can get its own background back.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ItemDataSchoolFee;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemDataSchoolfeeBinder extends ItemViewBinder {

    /**
     * Used only to read the currency suffix string when money is bound.
     */
    private Context context;

    public ItemDataSchoolfeeBinder(Context context) {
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
        // Assumes the adapter registered this binder for ItemDataSchoolFee items and their
        // holders; any other type fails here with ClassCastException.
        bindItem((ItemDataSchoofeeHolder) holder, (ItemDataSchoolFee) item);
    }

    @NonNull
    protected ItemDataSchoofeeHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemDataSchoofeeHolder(inflater.inflate(R.layout.item_data_schoolfee, parent, false));
    }

    protected void bindItem(@NonNull ItemDataSchoofeeHolder holder, @NonNull ItemDataSchoolFee dataSchoolFee) {
        holder.tvNameSchoolFee.setText(dataSchoolFee.getName());
        // The money is cast to int before formatting, so any fractional part is dropped (1500.75
        // reaches formatNumber as 1500); the currency string follows with no space.
        holder.tvMoney.setText(MISACommon.formatNumber((int) dataSchoolFee.getMoney()) + context.getString(R.string.vnd));
        // Recycled holders keep the previous row's background, so both branches set it: the last
        // item gets bg_item_data_schoolfee and every other row gets the saved default.
        if(dataSchoolFee.isLastItem()){
            holder.lnData.setBackgroundResource(R.drawable.bg_item_data_schoolfee);
        } else {
            holder.lnData.setBackgroundDrawable(holder.defaultBackground);
        }

    }

    static class ItemDataSchoofeeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNameSchoolFee)
        TextView tvNameSchoolFee;
        @Bind(R.id.tvMoney)
        TextView tvMoney;
        @Bind(R.id.lnData)
        LinearLayout lnData;
        Drawable defaultBackground;

        public ItemDataSchoofeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once in the constructor, before any bind has replaced it, so it holds the
            // layout's own background.
            defaultBackground = lnData.getBackground();
        }
    }
}
