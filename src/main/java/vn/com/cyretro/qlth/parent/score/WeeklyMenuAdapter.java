/*
 * Turns weekly menu details into a read-only expandable list. Each header shows its group key from
 * items, and each child row shows the meal name in bold followed by its description. Both views
 * get do-nothing click listeners.
 */
package vn.com.cyretro.qlth.parent.score;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.entities.WeeklyMenuDetail;
import vn.com.cyretro.qlth.parent.R;

public class WeeklyMenuAdapter extends GroupedExpandableAdapter<String, WeeklyMenuDetail> {
    public WeeklyMenuAdapter(Context context, List<String> groups, HashMap<String, List<WeeklyMenuDetail>> childrenPairs) {
        super(context, groups, childrenPairs);
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.th_status_row, null);
        }
        WeeklyMenuDetail info = childrenMap.get(items.get(groupPosition)).get(childPosition);
        TextView txtName = (TextView) convertView.findViewById(R.id.tvStatus);
        // The name and description are joined into HTML before parsing, so markup characters
        // inside them are interpreted rather than shown, and a null value appears as the text
        // "null".
        txtName.setText(Html.fromHtml("<b>" + info.getMNMealName() + ":</b> " + info.getDescription()));
        View imageViewTrangThai = convertView.findViewById(R.id.iconStatus);
        // The status icon in the row layout is hidden because menu rows carry no status.
        imageViewTrangThai.setVisibility(View.GONE);
        // Swallow clicks so the row does not react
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
            convertView = inflater.inflate(R.layout.status_row_header, null);
        }

        TextView textHeader = (TextView) convertView.findViewById(R.id.tvCreatedDate);
        textHeader.setText("" + items.get(groupPosition));
        // Swallow clicks so the header does not react
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        return convertView;
    }

}
