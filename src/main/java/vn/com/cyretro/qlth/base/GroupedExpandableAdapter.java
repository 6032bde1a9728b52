/*
 * Base adapter for an expandable list, where the group rows are the items list in order and each
 * group's children are looked up in childrenMap using the group object itself as key, so P needs
 * consistent equals and hashCode. Subclasses only build the row views through createGroupView and
 * createChildView. An exception from either is logged and rethrown wrapped in a RuntimeException.
 * Ids are positions.
 */
package vn.com.cyretro.qlth.base;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import java.util.HashMap;
import java.util.List;

abstract public class GroupedExpandableAdapter<P, T> extends BaseExpandableListAdapter {
	private Context context;
	protected List<P> items;
	protected HashMap<P, List<T>> childrenMap;
	protected LayoutInflater inflater;

	public GroupedExpandableAdapter(Context context, List<P> items,
			HashMap<P, List<T>> childrenMap) {
		super();
		this.context = context;
		this.items = items;
		this.childrenMap = childrenMap;
		// The inflater is obtained once from the context passed in and shared with subclasses.
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
	}

	public Context getContext() {
		return context;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Assumes the group has a mapped list. getChildrenCount reports 0 for groups without one,
		// so the list does not ask for their children.
		return childrenMap.get(items.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child id is its position within the group.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			return createChildView(groupPosition, childPosition, isLastChild,
					convertView, parent);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("getChildView", e.toString());
			throw new RuntimeException(e);
		}

	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Gives 0 when the map is null, the group object is null or the group has no entry.
		// Example: items [A, B] with map {A: [x, y]} gives 2 for group 0 and 0 for group 1.
		return childrenMap != null && items.get(groupPosition) != null
				&& childrenMap.get(items.get(groupPosition)) != null ? childrenMap
				.get(items.get(groupPosition)).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return items.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// A null items list counts as zero groups, so the other group methods are not called for
		// it.
		return items != null ? items.size() : 0;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		try {
			return createGroupView(groupPosition, isExpanded, convertView,
					parent);
		} catch (Exception e) {
			Log.w("getChildView", e.toString());
			throw new RuntimeException(e);
		}

	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, and they are declared stable.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	abstract public View createGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent);

	abstract public View createChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent);

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
