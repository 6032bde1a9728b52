/*
 * Feeds an expandable list of health incidents grouped by date. Each group is a date string from
 * items, and its children are the incidents stored under that string in childrenMap. Group rows
 * show the date. Child rows show the problem name, the severity and the handling note, hiding the
 * lines whose text is empty. Both builders reuse convertView, report any exception to
 * handleException and return whatever view they have.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.parent.R;

/**
 * adapter hiển thị danh sách sự cố sức khỏe của học sinh, nhóm theo ngày
 */
public class HealthIncidentAdapter extends GroupedExpandableAdapter<String, HealthIncident> {

    public HealthIncidentAdapter(Context context, List<String> items, HashMap<String, List<HealthIncident>> childrenMap) {
        super(context, items, childrenMap);
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_health_incident, null);
            }

            // The group's date string is the key into childrenMap, so items and the map keys must
            // match exactly; a missing key throws and is caught below.
            String key = items.get(groupPosition);
            HealthIncident item = childrenMap.get(key).get(childPosition);


            TextView tvName = (TextView) convertView.findViewById(R.id.tvIncidentName);
            TextView tvRemedy = (TextView) convertView.findViewById(R.id.tvRemedy);

            // Severity is always shown, mapped through CommonEnum.Severity.getByValue. The name
            // and handling lines appear only when their text is non-empty.
            TextView tvHan = (TextView) convertView.findViewById(R.id.tvHan);

            // tên sự cố
            if (!MISACommon.isNullOrEmpty(item.getHealthProblem())) {
                // Rows are recycled, so visibility is set in both branches; otherwise a name
                // hidden for one incident would stay hidden for the next.
                tvName.setText(item.getHealthProblem());
                tvName.setVisibility(View.VISIBLE);
            } else tvName.setVisibility(View.GONE);

            // mức độ
            tvRemedy.setText((getContext().getString(R.string.Serverity) + ": "
                    + CommonEnum.Severity.getByValue(item.getSeverity()).getString()));
            // hướng xử lý
            if (!MISACommon.isNullOrEmpty(item.getHandling())) {
                // The handling line is prefixed with HandlingTitle2 and a space.
                tvHan.setText(String.format("%s %s",
                        getContext().getString(R.string.HandlingTitle2), item.getHandling()));
                tvHan.setVisibility(View.VISIBLE);
            } else {
                tvHan.setVisibility(View.GONE);
            }
            // An empty listener makes the row consume taps, so touching an incident triggers
            // nothing.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

        return convertView;
    }

    @Override
    public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        try {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_health_header, null);
            }
            TextView tvDate = (TextView) convertView.findViewById(R.id.tvCreatedDate);
            tvDate.setText(items.get(groupPosition));

            // The header gets its own empty listener too, so the tap stays on the row and the
            // ExpandableListView's group click, which would collapse the group, does not receive
            // it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

        return convertView;
    }
}
