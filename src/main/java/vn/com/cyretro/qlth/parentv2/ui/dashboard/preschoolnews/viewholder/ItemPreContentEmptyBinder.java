/*
 * Renders a placeholder row whose message is the item's content parsed as HTML, so markup in the
 * message is shown styled rather than as literal tags. The holder binds its one TextView through
 * ButterKnife when it is constructed, and each bind simply replaces that view's text.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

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

import vn.com.cyretro.qlth.entities.ItemContenEmpty;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemPreContentEmptyBinder extends ItemViewBinder<ItemContenEmpty, ItemPreContentEmptyBinder.ItemPreContentEmptyHolder> {
    Context context;

    public ItemPreContentEmptyBinder(Context context) {
        this.context = context;
    }
    @NonNull
    @Override
    protected ItemPreContentEmptyHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemPreContentEmptyHolder(inflater.inflate(R.layout.item_content_empty_notifi, parent, false));
    }
    @Override
    protected void onBindViewHolder(@NonNull ItemPreContentEmptyHolder holder, @NonNull ItemContenEmpty contenEmpty) {
        // The Spanned returned by fromHtml is passed straight to the view, which keeps the styling
        // that plain toString would lose.
        holder.tvContentEmpty.setText(Html.fromHtml(contenEmpty.getContent()));
    }
    static class ItemPreContentEmptyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.tvContentEmpty)
        TextView tvContentEmpty;

        /**
         * Binding in the constructor sets tvContentEmpty before any bind call touches it.
         */
        public ItemPreContentEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
