/*
 * Groups daily records into an expandable list with one group per day, keyed by the short date
 * text. setRecords stores the records. loadData2 rebuilds groups and childrenMap on the UI thread,
 * and the TrainExpandableAdapter built in createAdapter displays them. An empty or missing list
 * shows the message view instead.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.THListDailyRecord;
import vn.com.cyretro.qlth.parent.R;

public class DailyRecordSectionAdapter extends ExpandableListFragment<String, THListDailyRecord> {
	private List<THListDailyRecord> records;
	private View emptyView;
	private int viewMode;

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		emptyView = view.findViewById(R.id.lvMessage);
		View v = inflater.inflate(R.layout.header_line, null);
		listView.addFooterView(v);
	}

	public void setRecords(List<THListDailyRecord> records) {
		this.records = records;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_dailyrecord;
	}

	@Override
	public void loadMoreData() {
	}

	public void setViewMode(int viewMode) {
		this.viewMode = viewMode;
	}

	public int getViewMode() {
		return viewMode;
	}

	@Override
	public GroupedExpandableAdapter<String, THListDailyRecord> createAdapter() {
		return new TrainExpandableAdapter(getActivity(), groups, childrenMap);
	}

	@Override
	public void loadData2() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Both containers are cleared first, so a repeated call does not stack groups.
				groups.clear();
				childrenMap.clear();

				if(records != null && records.size() > 0) {
					listView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);

					// Dates are shifted with addGTM before being shortened, so day boundaries are
					// taken after that adjustment.
					String currentDate = MISACommon.convertDateShort(MISACommon.addGTM(records.get(0).getCurrentDate()));

					List<THListDailyRecord> tmpList = new ArrayList<THListDailyRecord>();
					// Only neighbouring records with equal date text join one group, so the
					// records are expected in date order. For example, the dates A, A, B give a
					// group A with two records and a group B with one.
					for (THListDailyRecord r : records) {
						String sDate = MISACommon.convertDateShort(MISACommon.addGTM(r.getCurrentDate()));
						if (sDate.equalsIgnoreCase(currentDate)) {
							tmpList.add(r);
						} else {
							//add vao lish moi
							if (tmpList.size() > 0) {
								groups.add(currentDate);
								childrenMap.put(currentDate, tmpList);
							}
							tmpList = new ArrayList<THListDailyRecord>();
							tmpList.add(r);
							currentDate = MISACommon.convertDateShort(MISACommon.addGTM(r.getCurrentDate()));
						}
					}

					//add item con lai
					if (tmpList.size() > 0) {
						groups.add(currentDate);
						childrenMap.put(currentDate, tmpList);
					}
				}
				else {
					listView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
		});
	}
}
