/*
 * Lists daily records grouped under string titles in an expandable list: each group row shows its
 * title and each child row shows one record's description.
 */
package vn.com.cyretro.qlth.parent.study;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.entities.THListDailyRecord;
import vn.com.cyretro.qlth.parent.R;

public class TrainExpandableAdapter extends GroupedExpandableAdapter<String, THListDailyRecord> {

    public TrainExpandableAdapter(Context context, List<String> expandableListTitle, HashMap<String, List<THListDailyRecord>> expandableListDetail) {
        super(context, expandableListTitle, expandableListDetail);
    }

    @Override
    public View createChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the layout root's layout_ attributes are ignored; a
            // recycled convertView skips this step.
            convertView = inflater.inflate(R.layout.th_train_row, null);
        }

        // Looks up the group's title, then that title's list in childrenMap; every title in items
        // needs a list there, or get returns null and the next call throws.
        THListDailyRecord item = childrenMap.get(items.get(groupPosition)).get(childPosition);

        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
        tvStatus.setText(item.getDescription());

        // Listen the click event on the status view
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
            convertView = inflater.inflate(R.layout.status_row_header2, null);
        }

        TextView createdDateLabel = (TextView) convertView.findViewById(R.id.tvCreatedDate);
        // Concatenating with "" turns a null title into the text "null" instead of throwing.
        createdDateLabel.setText("" + (String) items.get(groupPosition));

        // Listen the click event on the status view
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return convertView;

    }
}
