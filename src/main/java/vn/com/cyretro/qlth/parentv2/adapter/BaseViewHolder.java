/*
 * Holder base that calls initView from its constructor, so a subclass finds its child views before
 * any bindData call.
 */
package vn.com.cyretro.qlth.parentv2.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<E> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    public abstract void initView(View view);

    public abstract void bindData(E item, int position);
}
