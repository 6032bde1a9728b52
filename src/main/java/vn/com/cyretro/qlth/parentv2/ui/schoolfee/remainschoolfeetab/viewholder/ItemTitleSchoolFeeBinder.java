/*
 * Renders a section-title row of the school-fee list. onCreateViewHolder inflates
 * item_title_school_fee into a holder, and onBindViewHolder casts the item to ItemTitleSchoolFee
 * and shows its title in upper case. It needs no Context, so its constructor takes no arguments,
 * unlike the two money binders.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.entities.ItemTitleSchoolFee;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemTitleSchoolFeeBinder extends ItemViewBinder {


    public ItemTitleSchoolFeeBinder() {
        super();
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Assumes only ItemTitleSchoolFee items reach this binder; another item type throws
        // ClassCastException.
        bindItem((ItemTitleSchoolFeeHolder) holder, (ItemTitleSchoolFee) item);
    }

    @NonNull
    protected ItemTitleSchoolFeeHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemTitleSchoolFeeHolder(inflater.inflate(R.layout.item_title_school_fee, parent, false));
    }

    protected void bindItem(@NonNull ItemTitleSchoolFeeHolder holder, @NonNull ItemTitleSchoolFee dataSchoolFee) {
        // toUpperCase() with no argument uses the device's default locale, and a null title throws
        // NullPointerException here.
        holder.tvNameSchoolFee.setText(dataSchoolFee.getTilte().toUpperCase());

    }

    static class ItemTitleSchoolFeeHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvNameSchoolFee)
        TextView tvNameSchoolFee;

        public ItemTitleSchoolFeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
