/*
 * Turns the day page's group labels and lesson lists into rows. createGroupView draws a bold
 * header from the group label. createChildView looks up the lesson by group and child position and
 * fills in its period, subject and teacher. Both reuse a recycled row when given one and inflate a
 * layout only when convertView is null.
 */
package vn.com.cyretro.qlth.timetable;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.parent.R;

public class TimetableExpandableAdapter extends GroupedExpandableAdapter<String, TimeTable>
{
    public TimetableExpandableAdapter(Context context, List<String> items,
                                      HashMap<String, List<TimeTable>> childrenMap)
    {
        super(context, items, childrenMap);
    }

    @Override
    public View createChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = inflater.inflate(R.layout.list_item, null);

        // The group label at groupPosition is the childrenMap key, so label and key must match
        // exactly; the day page uses one string for both.
        TimeTable item = childrenMap.get(items.get(groupPosition)).get(childPosition);

        TextView lblPeriod = (TextView) convertView.findViewById(R.id.lblPeriod);
        TextView lblSubjectName = (TextView) convertView.findViewById(R.id.lblSubjectName);
        TextView lblTeacherName = (TextView) convertView.findViewById(R.id.lblTeacherName);

        // Appending an empty string turns the int section into text; setText with a bare int would
        // instead look up a string resource.
        lblPeriod.setText(item.getSection() +"");

        // A non-empty sub-subject name takes precedence, and null or empty falls back to the
        // subject name.
        if(item.getSubSubjectName()!=null && item.getSubSubjectName().length()>0)
        {
            lblSubjectName.setText(item.getSubSubjectName());
        }
        else
        {
            lblSubjectName.setText(item.getSubjectName());
        }

        lblTeacherName.setText(item.getFullName());

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        return convertView;
    }

    @Override
    public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
    {
        if(convertView == null)
            convertView = inflater.inflate(R.layout.list_group, null);

        TextView lblListHeader = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        // The cast relies on group items being strings, as the String type parameter declares.
        String headerTitle = (String) getGroup(groupPosition);
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });

        return convertView;
    }
}
