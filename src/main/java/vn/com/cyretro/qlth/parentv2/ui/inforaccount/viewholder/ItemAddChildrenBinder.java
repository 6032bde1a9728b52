/*
 * Supplies the multitype list row for an ItemAddChildren entry. It inflates item_add_children and
 * makes the register text show a short toast with the skill_improving string when tapped.
 * onCreateViewHolder and onBindViewHolder only forward to the protected createViewHolder and
 * bindItem, which a subclass can override. The item's contents are never read.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforaccount.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.inforaccount.ItemAddChildren;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * Binder add children item
 */
public class ItemAddChildrenBinder extends ItemViewBinder<ItemAddChildren, ItemAddChildrenBinder.ItemAddChildrenHolder> {

    /**
     * Captured from the parent in createViewHolder and used by the click listener to build the
     * toast. A row must therefore be created before any click, and the field holds the context of
     * the most recent parent.
     */
    private Context context;

    @NonNull
    @Override
    protected ItemAddChildrenHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemAddChildrenHolder holder, @NonNull ItemAddChildren item) {
        bindItem(holder, item);
    }

    /**
     * Create view holder
     *
     * @param inflater
     * @param parent
     * @return view holder
     */
    @NonNull
    protected ItemAddChildrenHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ItemAddChildrenHolder(inflater.inflate(R.layout.item_add_children, parent, false));
    }

    /**
     * Bind data
     *
     * @param holder
     * @param item
     */
    protected void bindItem(@NonNull ItemAddChildrenHolder holder, @NonNull ItemAddChildren item) {
        try {
            // Each time a recycled holder is rebound, a new listener replaces the old one.
            holder.tvRegisterChildren.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Toast.makeText(context, context.getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        MISACommon.handleException(e, " ItemAddChildrenBinder onClick");
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ItemAddChildrenBinder onBindViewHolder");
        }
    }

    static class ItemAddChildrenHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvRegisterChildren)
        TextView tvRegisterChildren;

        /**
         * Hàm khởi tạo ItemAddChildrenHolder
         *
         * @param itemView
         */
        public ItemAddChildrenHolder(View itemView) {
            super(itemView);
            // Fills tvRegisterChildren from itemView. Without this the field stays null, and
            // bindItem's catch would only log the resulting exception.
            ButterKnife.bind(this, itemView);
        }
    }

}
