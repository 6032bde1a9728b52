/*
 * Feeds a ListView with one text row per child, using the platform's simple_list_item_1 layout.
 * getCount, getItem and getView all read the list that setChildren last stored, so a caller who
 * changes that list must then call notifyDataSetChanged. The row whose StudentID equals
 * MISAConstant.StudentID gets its own background.
 */
package vn.com.cyretro.qlth.parent.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.parent.R;

/**
 * Rows of the children menu: name and class of each child; the current child
 * (MISAConstant.StudentID) is marked.
 */
public class ChildrenMenuAdapter extends BaseAdapter {
    private Context context;
    private List<ListChildren> children = new ArrayList<ListChildren>();

    public ChildrenMenuAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it reach the rows after
     * notifyDataSetChanged.
     */
    public List<ListChildren> getChildren() {
        return children;
    }

    /**
     * A null list shows as an empty menu.
     */
    public void setChildren(List<ListChildren> children) {
        this.children = children != null ? children : new ArrayList<ListChildren>();
    }

    @Override
    public int getCount() {
        return children.size();
    }

    @Override
    public ListChildren getItem(int position) {
        return children.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A new row is inflated only when the ListView passes no recycled view to reuse.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ListChildren child = getItem(position);
        TextView nameView = (TextView) convertView.findViewById(android.R.id.text1);
        // For example, full name X and class 3A show as "X - 3A".
        nameView.setText(child.getFullName() + " - " + child.getClassName());
        boolean current = child.getStudentID() != null && child.getStudentID().equals(MISAConstant.StudentID);
        // Both cases set a background, because a recycled row may still carry the mark of the
        // child it showed before.
        convertView.setBackgroundResource(current ? R.color.Divider : R.color.white);
        return convertView;
    }
}
