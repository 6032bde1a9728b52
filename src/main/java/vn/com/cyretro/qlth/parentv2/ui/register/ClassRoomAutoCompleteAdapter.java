/*
 * Backs an auto-complete list of ClassRoom rows by keeping a full source list and a separate
 * filtered list, and every count, item and row is read from the filtered one. The Filter returned
 * by getFilter builds a new matching list from the full list, and publishResults swaps it in, so
 * the rows shown change only after a filter pass finishes. Tapping a row hands its ClassRoom to
 * the OnClassRoomSelectedListener, which is looked up at click time rather than when the row is
 * bound.
 */
package vn.com.cyretro.qlth.parentv2.ui.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ClassRoom;
import vn.com.cyretro.qlth.parent.R;

/**
 * Adapter hiển thị danh sách lớp học có autocomplete
 */
public class ClassRoomAutoCompleteAdapter extends BaseAdapter implements Filterable {

    /**
     * Full source list used for matching. It is the caller's list object, not a copy, so changes
     * the caller makes to it show up on the next filter pass.
     */
    private List<ClassRoom> classRooms;
    /**
     * Rows currently shown. It starts as a copy of the source list, and publishResults replaces
     * the reference rather than editing the list.
     */
    private List<ClassRoom> filteredClassRooms;
    private LayoutInflater inflater;
    private OnClassRoomSelectedListener listener;

    /**
     * Created lazily by getFilter and reused afterwards, so every caller shares one filter
     * instance.
     */
    private ClassRoomFilter filter;

    /**
     * Swaps only the source list. filteredClassRooms and the rows shown stay unchanged until the
     * next filter pass runs.
     */
    public void setClassRooms(List<ClassRoom> classRooms) {
        this.classRooms = classRooms;
    }

    /**
     * Set listener cho sự kiện chọn lớp
     */
    public void setOnClassRoomSelectedListener(OnClassRoomSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * classRooms must not be null here, because ArrayList.addAll throws NullPointerException on a
     * null collection.
     */
    public ClassRoomAutoCompleteAdapter(Context context, List<ClassRoom> classRooms) {
        this.classRooms = classRooms;
        this.filteredClassRooms = new ArrayList<>();
        this.filteredClassRooms.addAll(this.classRooms);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filteredClassRooms != null ? filteredClassRooms.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Returns null only when the filtered list is null or empty. Otherwise an out-of-range
        // index still throws from List.get.
        return filteredClassRooms != null && filteredClassRooms.size() > 0 ? filteredClassRooms.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        ViewHolder holder = null;
        try {
            // A new row stores its holder as the view tag, so a recycled convertView reuses the
            // cached TextView without another findViewById.
            if (convertView == null) {
                view = inflater.inflate(R.layout.item_class_autocomplete, viewGroup, false);
                holder = new ViewHolder();
                holder.nameView = (TextView) view.findViewById(R.id.tvName);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final String className = this.filteredClassRooms.get(i).getClassName();
            final ClassRoom classRoom = this.filteredClassRooms.get(i);
            // A null class name hides the TextView and clears its text, so a recycled row does not
            // keep the name it showed before.
            if (className != null) {
                holder.nameView.setVisibility(View.VISIBLE);
                holder.nameView.setText(className);
            } else {
                holder.nameView.setVisibility(View.GONE);
                holder.nameView.setText("");
            }

            // A new click listener is set on every bind, so a click always reports the ClassRoom
            // at this position. The listener field is read at click time, so a listener set after
            // binding is still used.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClassRoomSelected(classRoom);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ClassRoomFilter();
        }
        return filter;
    }

    /**
     * Custom filter for the class list
     * Filter the class list by class name according to the search text
     */
    private class ClassRoomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            try {
                // With no source list, the rows currently shown become the source, so a null
                // passed to setClassRooms falls back to them.
                if (classRooms == null) {
                    classRooms = new ArrayList<ClassRoom>(filteredClassRooms);
                }
                if (constraint != null && constraint.length() != 0) {
                    // The keyword is lower-cased with the default locale and then passed through
                    // removeVietnameseSign, while each class name goes through
                    // removeVietnameseSign first and is lower-cased after. A class matches when
                    // its processed name contains the keyword anywhere, not only at the start.
                    String keyword = MISACommon.removeVietnameseSign(constraint.toString().toLowerCase(Locale.getDefault()));

                    final List<ClassRoom> list = classRooms;
                    final int count = list.size();
                    final ArrayList<ClassRoom> newValues = new ArrayList<>(count);
                    ClassRoom classRoom;
                    String className;
                    for (int i = 0; i < count; i++) {
                        classRoom = list.get(i);
                        className = MISACommon.removeVietnameseSign(classRoom.getClassName()).toLowerCase(Locale.getDefault());
                        if (className.contains(keyword)) {
                            newValues.add(classRoom);
                        }
                    }

                    filterResults.values = newValues;
                    filterResults.count = newValues.size();
                } else {
                    // A null or empty constraint returns a copy of the whole source list.
                    ArrayList<ClassRoom> filterList = new ArrayList<>(classRooms);
                    filterResults.values = filterList;
                    filterResults.count = filterList.size();
                }
            } catch (Exception e) {
                // An exception here leaves values null and count 0, and publishResults turns that
                // into an empty list.
                MISACommon.handleException(e);
            }

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                if (results.values != null) {
                    filteredClassRooms = (ArrayList<ClassRoom>) results.values;
                } else {
                    filteredClassRooms = new ArrayList<ClassRoom>();
                }

                // A count of 0 invalidates the data set instead of only reporting a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    public class ViewHolder {
        private TextView nameView;
    }

    /**
     * Interface callback khi chọn lớp
     */
    public interface OnClassRoomSelectedListener {
        void onClassRoomSelected(ClassRoom classRoom);
    }
}
