/*
 * Shows a placeholder row from item_view_no_data that has no per-item content. Creation goes
 * through inflateViewHolder. Binding casts the item and calls bindNoData, which sets nothing, so
 * the row shows only what the layout holds.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class NoDataAdapter extends ItemViewBinder {
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // The item is cast to NoDataAdapter, so this binder must be registered for items of that
        // class; any other item throws ClassCastException here.
        bindNoData((NoDataViewHolder) holder, (NoDataAdapter) item);
    }

    @NonNull
    protected NoDataViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                 @NonNull ViewGroup parent) {
        return new NoDataViewHolder(inflater.inflate(R.layout.item_view_no_data, parent, false));
    }

    protected void bindNoData(@NonNull NoDataViewHolder holder,
                              @NonNull NoDataAdapter noDataAdapter) {

    }

    /**
     * Keeps no view references because no field is filled per item.
     */
    static class NoDataViewHolder extends RecyclerView.ViewHolder {
        public NoDataViewHolder(View itemView) {
            super(itemView);
        }
    }
}
