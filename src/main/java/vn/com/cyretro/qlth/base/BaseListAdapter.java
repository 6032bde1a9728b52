/*
 * Base ListView adapter that keeps rows in a List and leaves row rendering to subclasses through
 * createItemView. getView passes each row's item, recycled view and position to it, and getCount,
 * getItem and getView all read the same items list that setItems replaces.
 */
package vn.com.cyretro.qlth.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	protected List<T> items;

	protected Context context;

	protected LayoutInflater inflater;

	public BaseListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// items has no initializer, so this always builds the starting empty list; a subclass can
		// override createItemList to supply another list type.
		if (items == null) {
			items = createItemList();
		}

	}

	public ArrayList<T> createItemList() {
		return new ArrayList<T>();
	}

	public List<T> getItems() {
		return items;
	}

	public void setItems(List<T> items) {
		this.items = items;

	}

	@Override
	public int getCount() {
		// A list set to null through setItems shows as zero rows instead of failing here.
		return items != null ? items.size() : 0;
	}

	@Override
	public long getItemId(int position) {

		// Every row reports id 0.
		return 0;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		try {

			// Any failure while building a row is logged and then rethrown unchecked, so rendering
			// errors still reach the caller rather than showing a blank row.
			return createItemView(items.get(position), view, position);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("getView", e.toString());
			throw new RuntimeException(e);
		}
	}

	/**
	 * Creates a view for a row item.
	 * 
	 * @param item
	 *            - An item.
	 * @param convertView
	 *            - Row item view.
	 * @return An item view.
	 */
	public abstract View createItemView(T item, View convertView, int position);

}
