/*
 * Shows a list of daily records, or a message view when there are none. The records must be handed
 * in through setRecords before the view is created. The inner adapter formats each row by
 * viewMode: modes 3 and 4 show the date and the description, and other modes show the date and a
 * comment-type label.
 */
package vn.com.cyretro.qlth.parent.study;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.THListDailyRecord;
import vn.com.cyretro.qlth.parent.R;

public class DailyRecordFragment extends Fragment {
	private ListView listView;
	private List<THListDailyRecord> records;
	private View emptyView;
	private int viewMode;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_dailyrecord2, container, false);
		listView = (ListView) view.findViewById(R.id.listView);
		emptyView = view.findViewById(R.id.lvMessage);


		View v = inflater.inflate(R.layout.header_line, null);
		// A separator line is added as a footer below the last row.
		listView.addFooterView(v);

		// The records are read only here, so a list set after onCreateView appears only when the
		// view is built again.
		if (records != null && records.size() > 0) {
			DailyRecordItemAdapter adapter = new DailyRecordItemAdapter(getActivity());
			adapter.setItems(records);
			listView.setAdapter(adapter);

			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}
		else {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}


		return view;
	}

	public void setRecords(List<THListDailyRecord> records) {
		this.records = records;
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public int getViewMode() {
		return viewMode;
	}

	public class DailyRecordItemAdapter extends BaseListAdapter<THListDailyRecord> {
		public DailyRecordItemAdapter(Context context) {
			super(context);
		}

		@Override
		public View createItemView(THListDailyRecord item, View convertView, int position) {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.item_listdailyrecord, null);
			}

			TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
			TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
			TextView tvDes = (TextView) convertView.findViewById(R.id.tvDes);

			tvDate.setText(MISACommon.convertDateShort(item.getCurrentDate()));
			// Modes 3 and 4 show the free-text description and hide the status. Any other mode
			// hides the description and its divider and shows the comment type instead.
			if (viewMode == 3 || viewMode == 4) {

				tvDes.setText(item.getDescription());
				tvStatus.setVisibility(View.GONE);

			} else {
				convertView.findViewById(R.id.divider_recomment).setVisibility(View.GONE);
				tvDes.setVisibility(View.GONE);

				// Comment type 3 has no label and shows empty text; other values are looked up in
				// CommentType.
				if (item.getCommentType() != 3)
					tvStatus.setText(CommonEnum.CommentType.getByValue(item.getCommentType()).getString());
				else
					tvStatus.setText("");
			}
			return convertView;
		}
	}
}
