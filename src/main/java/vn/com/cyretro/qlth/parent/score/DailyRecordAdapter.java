/*
 * Renders attendance, reward and discipline entries as an expandable list grouped under day
 * labels. Each group header shows its key string, and each child row finds its ListDailyRecording
 * through childrenMap using that key and the child position. A child row builds a
 * section-and-subject line whose wording depends on the entry type and absence type, and adds
 * optional description and teacher-name rows. Every optional view is set to visible or gone on
 * each call, because a recycled convertView still carries the previous row's state.
 */
package vn.com.cyretro.qlth.parent.score;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListDailyRecording;
import vn.com.cyretro.qlth.parent.R;

/**
 * Adapter hiển thị chi tiết điểm danh theo loại
 */
public class DailyRecordAdapter extends GroupedExpandableAdapter<String, ListDailyRecording> {

    /**
     * The group key list and the key-to-children map go to the base adapter, which exposes them as
     * items and childrenMap; every key in items needs an entry in the map, otherwise the child
     * lookup below dereferences null.
     */
    public DailyRecordAdapter(Context context, List<String> items, HashMap<String, List<ListDailyRecording>> itemMap) {
        super(context, items, itemMap);
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_daily_row, null);
        }
        ListDailyRecording item = childrenMap.get(items.get(groupPosition)).get(childPosition);
        TextView tvTimeSubject = (TextView) convertView.findViewById(R.id.tvTimeSubject);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);
        LinearLayout llTeacherName = (LinearLayout) convertView.findViewById(R.id.llTeacherName);
        TextView tvTeacherName = (TextView) convertView.findViewById(R.id.tvTeacherName);
        String timeSubject = null;
        String content = null;
        // Nếu không phải là khen thưởng hoặc kỷ luật
        if (item.getType() != 2 && item.getType() != 1) {
            // For attendance entries the shown section is derived: an entry with time 2 and
            // section 3 reads as section 8, while any other time keeps the section unchanged.
            int section = item.getSection();
            // time 2 counts its sections after the first five
            if (item.getTime() == 2) {
                section = item.getSection() + 5;
            }
            // Absence type 1 picks the AbsenceTypeI prefix and any other value picks
            // AbsenceTypeII; content stays null on this branch, so attendance rows never show the
            // description line.
            if (item.getAbsenceType() == 1) {

                timeSubject = getContext().getString(R.string.AbsenceTypeI) + " "
                        + getContext().getString(R.string.Section) + " " + section + " "
                        + getContext().getString(R.string.SubjectLB) + " " + item.getSubjectName() + " ";
            } else {
                timeSubject = getContext().getString(R.string.AbsenceTypeII) + " "
                        + getContext().getString(R.string.Section) + " " + section + " "
                        + getContext().getString(R.string.SubjectLB) + " " + item.getSubjectName() + " ";
            }
        } else {
            // Reward and discipline entries print the raw section without the time offset, and
            // their description becomes the content row.
            timeSubject = String.format("%s %s %s %s", getContext().getString(R.string.SectionLB), item.getSection(),
                    getContext().getString(R.string.SubjectLB), item.getSubjectName());
            content = item.getDescription();
        }
        // Điểm danh tiết học thì mới có môn học và tiết học
        if (item.getSection() == 0 || MISACommon.isNullOrEmpty(item.getSubjectName())) {
            // The line is hidden whenever the section is 0 or the subject name is empty, whatever
            // the entry type, so the text built above is then discarded.
            tvTimeSubject.setVisibility(View.GONE);
        } else {
            tvTimeSubject.setVisibility(View.VISIBLE);
            tvTimeSubject.setText(timeSubject);
        }

        if (!MISACommon.isNullOrEmpty(content)) {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(content);
        } else {
            tvContent.setVisibility(View.GONE);
        }

        if (!MISACommon.isNullOrEmpty(item.getTeacherName())) {
            llTeacherName.setVisibility(View.VISIBLE);
            tvTeacherName.setText(item.getTeacherName());
        } else {
            llTeacherName.setVisibility(View.GONE);
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

    @Override
    public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_daily_header, null);
        }
        // Group keys are the day strings supplied by the caller, and the header prints the key as
        // is.
        String date = (String) items.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.tvDate)).setText(date);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        return convertView;
    }

}
