package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.parent.R;

/**
 * Hiển thị thông tin thời khóa biểu
 *
 */
public class MISATimeTable<T, K> extends LinearLayout {
    /**
     * T is the header (day) item and K the child (period) item.
     */
    private View rootView;
    /**
     * Listview chi tiết thời khoá biểu theo ngày
     */
    ExpandableListView listView;

    /**
     * List chứa môn học theo ngày
     */
    List<T> listDataHeader;

    /**
     * List chứa môn học theo tiết học
     */
    HashMap<T, List<K>> listDataChild;

    public MISATimeTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_list_timetable, this);

        // Setting the data below does not touch this list view; an adapter has to be attached
        // separately.
        listView = (ExpandableListView) rootView.findViewById(R.id.listView);
    }

    /**
     * Lấy List chứa môn học theo ngày
     */
    public List<T> getListDataHeader() {
        return listDataHeader;
    }

    /**
     * GetSet for listDataHeader
     */
    public void setListDataHeader(List<T> listDataHeader) {
        // Stores the caller's list reference, so later changes to that list show up here.
        this.listDataHeader = listDataHeader;
    }

    /**
     * Lấy List chứa môn học theo tiết học
     */
    public HashMap<T, List<K>> getListDataChild() {
        return listDataChild;
    }

    /**
     * GetSet for listDataChild
     */
    public void setListDataChild(HashMap<T, List<K>> listDataChild) {
        // Stores the caller's map reference, so later changes to that map show up here.
        this.listDataChild = listDataChild;
    }
}
