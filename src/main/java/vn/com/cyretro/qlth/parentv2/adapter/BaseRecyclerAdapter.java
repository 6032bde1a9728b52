/*
 * Base for RecyclerView adapters that hold a list of one item type. A subclass builds its holders
 * in createItemViewHolder. onBindViewHolder casts each holder to BaseViewHolder and passes it to
 * bindViewHolder. That method attaches the click listener, if one is set, and then lets the holder
 * fill its views from getItem. setItems swaps the whole list and reports the new size to the size
 * listener.
 */
package vn.com.cyretro.qlth.parentv2.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<E> extends RecyclerView.Adapter
		implements Filterable {
	protected Context context;
	protected LayoutInflater inflater;
	protected List<E> items = new ArrayList<>();
	protected OnItemClickListener<E> itemClickListener;
	protected OnSizeChangedListener sizeListener;

	public BaseRecyclerAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The click handler is attached before bindData runs. It reads the item at the position
	 * captured when the row was bound.
	 */
	public void bindViewHolder(BaseViewHolder holder, final int position) {
		if (itemClickListener != null) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					itemClickListener.onItemClick(getItem(position), position);
				}
			});
		}
		holder.bindData(getItem(position), position);
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return items != null ? items.size() : 0;
	}

	public void setItems(List<E> items) {
		// Keeps the list it is given rather than a copy, and calls no notify method here. The size
		// listener then receives the new list's size.
		this.items = items;
		if (sizeListener != null)
			sizeListener.onSizeChanged(items.size());
	}

	public E getItem(int position) {
		return items.get(position);
	}

	public abstract BaseViewHolder<E> createItemViewHolder(ViewGroup parent, int viewType);

	@Override
	public Filter getFilter() {
		return null;
	}

	public interface OnItemClickListener<E> {
		void onItemClick(E item, int position);
	}

	public void setItemClickListener(OnItemClickListener<E> clickListener) {
		this.itemClickListener = clickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindViewHolder((BaseViewHolder) holder, position);
	}

	public interface OnSizeChangedListener {
		void onSizeChanged(int size);

	}

}
