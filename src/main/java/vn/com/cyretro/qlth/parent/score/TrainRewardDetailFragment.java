/*
 * Lists the recordings of one UIHelperStudyAndDailyInfo category grouped by day, newest first,
 * using DailyRecordAdapter over the shared groups and childrenMap. studyInfo is expected to be set
 * before a load. loadData2 then rebuilds the groups on the UI thread: it sorts the recordings by
 * date and cuts them into runs that share the same formatted day text after a seven-hour shift.
 * When no group results, the message view replaces the list.
 */
package vn.com.cyretro.qlth.parent.score;

import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListDailyRecording;
import vn.com.cyretro.qlth.entities.UIHelperStudyAndDailyInfo;
import vn.com.cyretro.qlth.parent.R;

/**
 * Fragment hiển thị chi tiết khen thưởng
 * 
 */
public class TrainRewardDetailFragment extends ExpandableListFragment<String, ListDailyRecording> {

	/**
	 * Thong tin học tập
	 */
	private UIHelperStudyAndDailyInfo studyInfo;
	/**
	 * Ngày Khen thưởng theo từng nhóm
	 */
	private Date currentDate;
	/**
	 * ngày công tác string
	 */
	private String currentDateText;
	/**
	 * nhóm ngày tương ương
	 */
	private List<ListDailyRecording> currentGroup;
	/**
	 * Layout thông báo
	 */
	private View messageView;

	/**
	 * set thong tin khen thuong
	 */
	public void setStudyInfo(UIHelperStudyAndDailyInfo data) {
		studyInfo = data;
	}

	public UIHelperStudyAndDailyInfo getStudyInfo() {
		return studyInfo;
	}

	@Override
	public GroupedExpandableAdapter<String, ListDailyRecording> createAdapter() {

		// The adapter reads the same groups list and childrenMap that loadData2 fills, both keyed
		// by the day text.
		DailyRecordAdapter adapter = new DailyRecordAdapter(getActivity(), groups, childrenMap);
		return adapter;
	}

	@Override
	protected void bindViews(View rootView) {
		super.bindViews(rootView);
		messageView = rootView.findViewById(R.id.lvMessage);
		View footerView = inflater.inflate(R.layout.header_line, null);
		listView.addFooterView(footerView);
		
	}

	@Override
	public void loadData2() {
		getActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Views are reset to the list state before each rebuild, and both collections are
				// emptied so earlier groups are not repeated.
				messageView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				groups.clear();
				childrenMap.clear();
				// Nếu dữ liệu đã load xong
				if (studyInfo != null
						&& studyInfo.getListDailyRecording().getListDailyRecording().size() > 0) {

					List<ListDailyRecording> listData = studyInfo
							.getListDailyRecording().getListDailyRecording();
					// Grouped item in group if they is in same day
					int groupCount = 0;
					// Ngày đầu tiên trong danh sách khen thưởng
					currentDate = listData.get(0).getCurrentDate();
					// The first day text is seeded from the first element before sorting. If that
					// is not the first day after sorting, the first iteration meets a mismatch
					// while currentGroup is empty, and simply starts a new group.
					currentDate = shiftDateByHours(currentDate);
					currentDateText = MISACommon
							.convertDateForDailyAbsence(currentDate);
					currentGroup = new ArrayList<ListDailyRecording>();
					// Sort by date, newest first
					Collections.sort(
							studyInfo.getListDailyRecording()
									.getListDailyRecording(),
							new Comparator<ListDailyRecording>() {
								@Override
								public int compare(ListDailyRecording lhs,
										ListDailyRecording rhs) {
									// Comparing rhs to lhs sorts in descending date order; the
									// sort works in place on the list held by studyInfo, so that
									// list's order changes for every holder of it.
									return rhs.getCurrentDate().compareTo(
											lhs.getCurrentDate());
								}
							});
					String nextDateText;
					for (ListDailyRecording item : studyInfo
							.getListDailyRecording().getListDailyRecording()) {
						Date nextDate = item.getCurrentDate();
						nextDate = shiftDateByHours(nextDate);
						// Entries share a group exactly when their shifted dates format to the
						// same text, ignoring case.
						nextDateText = MISACommon
								.convertDateForDailyAbsence(nextDate);
						// Nếu vẫn là trong cùng 1 ngày thì group lại
						if (nextDateText
								.equalsIgnoreCase(currentDateText)) {
							currentGroup.add(item);
						} else {
							// Nếu khác ngày
							if (currentGroup.size() > 0) {
								// A finished run is stored only if it has items. The day text
								// serves as both group label and map key, so two runs with the
								// same text would share one map entry.
								groupCount++;
								groups.add(currentDateText);
								childrenMap.put(currentDateText, currentGroup);
							}
							// luu nhóm mới
							currentGroup = new ArrayList<ListDailyRecording>();
							currentGroup.add(item);
							currentDate = item.getCurrentDate();
							currentDate = shiftDateByHours(currentDate);
							currentDateText = MISACommon
									.convertDateForDailyAbsence(currentDate);
						}
					}
					// The last run is never closed inside the loop, so it is flushed here.
					if (currentGroup.size() > 0) {
						groupCount++;
						groups.add(currentDateText);
						childrenMap.put(currentDateText, currentGroup);
					}
					if (groupCount == 0) {
						listView.setEnabledLoadMore(false);
					}
				}

				// With studyInfo null or an empty recording list nothing is added, and the message
				// view replaces the list.
				if (childrenMap.size() == 0) {
					messageView.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				}

			}
		});
	}

	/**
	 * Adds 7 hours to the date
	 */
	private Date shiftDateByHours(Date date) {
		Calendar gc = Calendar.getInstance();
		gc.setTime(date);
		int hours = gc.get(Calendar.HOUR_OF_DAY);
		// Calendar is lenient by default, so an hour past 23 rolls into the next day: 20:00
		// becomes 03:00 on the following date, which can move an entry into another day group.
		gc.set(Calendar.HOUR_OF_DAY, hours + 7);
		return gc.getTime();
	}

	@Override
	public void loadMoreData() {
		// do nothing

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_train_reward_detail;
	}

}
