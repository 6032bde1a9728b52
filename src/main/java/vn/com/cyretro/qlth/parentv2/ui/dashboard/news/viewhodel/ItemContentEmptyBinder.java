/*
 * Renders a list row that shows a single message. onCreateViewHolder inflates
 * item_content_empty_notifi into an ItemContentEmptyNotifiHolder, whose constructor runs
 * ButterKnife.bind so tvContentEmpty is set before any bind. onBindViewHolder then casts the item
 * to ItemContenEmpty and bindEmptyContent sets its content as HTML-formatted text.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ItemContenEmpty;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemContentEmptyBinder extends ItemViewBinder {
    Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts expect the adapter to give this binder only ItemContenEmpty items and holders
        // it created. Any other type throws ClassCastException here, outside the try in
        // bindEmptyContent.
        bindEmptyContent((ItemContentEmptyNotifiHolder) holder, (ItemContenEmpty) item);
    }

    public ItemContentEmptyBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemContentEmptyNotifiHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemContentEmptyNotifiHolder(inflater.inflate(R.layout.item_content_empty_notifi, parent, false));
    }

    protected void bindEmptyContent(@NonNull ItemContentEmptyNotifiHolder holder, @NonNull ItemContenEmpty item) {
        // Any exception while setting the text goes to handleException with this binder's tag, so
        // the failure does not propagate and the row keeps whatever text it had.
        try {
            //bind data
            holder.tvContentEmpty.setText(Html.fromHtml(item.getContent()));
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ItemContentEmptyBinder onBindViewHolder");
        }
    }

    static class ItemContentEmptyNotifiHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvContentEmpty)
        TextView tvContentEmpty;

        public ItemContentEmptyNotifiHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
