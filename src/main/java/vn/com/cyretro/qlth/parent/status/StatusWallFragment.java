package vn.com.cyretro.qlth.parent.status;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestGetStudentDailyInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetTHStudentDailyInfo;
import vn.com.cyretro.qlth.entities.THListInfo;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.api.StudentService;

/**
 * Màn hình hiển thị timeline
 */
public class StatusWallFragment extends
		ExpandableListFragment<String, THListInfo> implements
		StatusRefreshListener {
	/**
	 * Dữ liệu timeline lấy về
	 */
	private ResponGetTHStudentDailyInfo response;
	/**
	 * Ngày của nhóm đang xét
	 */
	private Date groupDate;
	/**
	 * Key của ngày group trong list
	 */
	private String groupDateKey;
	/**
	 * Ngày cuối cùng trong load về
	 */
	private Date lastDate;
	/**
	 * Thuộc tính, hiển thị khi list view không có dữ liệu
	 */
	private View messageView;
	/**
	 * Khai báo button load lại
	 */
	private View retryButton;

	/**
	 * Khai báo số nhóm để xét điều kiên load more
	 */
	private int groupCount;

	/**
	 * Load lại timeline
	 */
	private boolean reloading;

	/**
	 * The adapter shows the fragment's own groups and childrenMap, so changes made to them here
	 * are what it displays.
	 */
	@Override
	public GroupedExpandableAdapter<String, THListInfo> createAdapter() {
		return new StatusExpandableAdapter3(getActivity(), groups, childrenMap);
	}

	/**
	 * Starts with reloading set, so the first load goes to the server; load more stays off until a
	 * page arrives.
	 */
	@Override
	protected void bindViews(View view) {
		super.bindViews(view);
		try {
			// Ban đầu set load lại timeline
			reloading = true;
			// custom layout hiển thị line quanh listview
			View headerLine = getActivity().getLayoutInflater().inflate(
					R.layout.header_line, null);
			if (headerLine != null) {
				listView.addFooterView(headerLine);
			}

			// set control load, refresh của list header
			listView.setEnabledLoadMore(false);
			listView.setEnabledRefreshable(true);

			// control view hien thi thong bao k co du lieu
			messageView = view.findViewById(R.id.lvMessage);

			// button load lai
			retryButton = view.findViewById(R.id.btnTryagain);
			retryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						refresh(true);
					} catch (Exception ex) {
						MISACommon.handleException(ex);
					}
				}
			});

		} catch (Exception ex) {

			MISACommon.handleException(ex);
		}
	}

	/**
	 * laodNew decides whether the next loadData2 fetches from the server (true) or may use the
	 * cached first page (false).
	 */
	@Override
	public void refresh(boolean laodNew) {
		try {
			reloading = laodNew;
			listView.setEnabledLoadMore(false);
			groups.clear();
			childrenMap.clear();
			listView.refreshSafely();
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	@Override
	public void loadData2() {
		try {
			listView.setEnabledLoadMore(false);
			// Load dữ liệu từ ngày hiện tại
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			// Starts from tomorrow. Calendar is lenient, so day 366 of a 365-day year becomes 1
			// January of the next year.
			calendar.set(Calendar.DAY_OF_YEAR,
					calendar.get(Calendar.DAY_OF_YEAR) + 1);
			loadData(calendar.getTime(), false, reloading);
			// The flag is consumed: later loads go to the server until refresh(false) sets it
			// again.
			reloading = true;
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Does nothing until a page has set lastDate. Then it appends from the day before, e.g. 1
	 * January gives day 0, which rolls back to 31 December.
	 */
	@Override
	public void loadMoreData() {
		try {
			if (lastDate == null)
				return;
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(lastDate);
			calendar.set(Calendar.DAY_OF_YEAR,
					calendar.get(Calendar.DAY_OF_YEAR) - 1);

			loadData(calendar.getTime(), true, true);
		} catch (Exception ex) {

			MISACommon.handleException(ex);
		}
	}

	/**
	 * Load dữ liệu từ server hoặc cache và nhóm theo ngày
	 * 
	 * @param date ngày bắt đầu load
	 */
	private void loadData(Date date, final boolean append, boolean loadFromServer) {
		// The fetch runs on the calling thread and only the list update is posted to the UI
		// thread, so response is set before the runnable runs.
		try {
			Log.e("LOADMORE", append + " " + date.toString());
			if (loadFromServer) {
				loadFromServer(date);
			} else {
				String jsonCache = MISACache.getInstance().getString(
						MISAConstant.Status_Cache + MISAConstant.StudentID);
				if (jsonCache == null) {
					loadFromServer(date);
				} else {
					loadDataSafely();
				}
			}
			getActivity().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					try {
						listView.setVisibility(View.VISIBLE);
						messageView.setVisibility(View.GONE);
						// Nếu không load thêm thì xóa dữ liệu cũ
						if (!append) {
							groups.clear();
							childrenMap.clear();
						}

						// With no response, a fresh load falls back to the cached page, while a
						// failed load more becomes an empty page that turns load more off.
						if (response == null) {
							if (!append) {
								loadDataSafely();
							} else
								response = new ResponGetTHStudentDailyInfo();
						}

						if (response != null) {
							if (response.getListInfo() != null
									&& response.getListInfo().size() > 0) {
								// Cache nếu load lần đầu
								if (!append) {
									// Only the first page is cached, keyed per student.
									Gson gson = new Gson();
									MISACache
											.getInstance()
											.putString(
													MISAConstant.Status_Cache
															+ MISAConstant.StudentID,
													gson.toJson(response));
								}
								groupCount = 0;
								groupDate = response.getListInfo().get(0)
										.getCurrentDate();
								// Thêm tz cho ngày
								groupDate = MISACommon
										.addGTM(groupDate);
								groupDateKey = MISACommon
										.convertDateForDailyAbsence(groupDate);

								// Grouping relies on entries of the same day being adjacent in the
								// response; each change of day key closes the current group.
								List<THListInfo> itemInDateList = new ArrayList<THListInfo>();
								for (THListInfo thListInfo : response
										.getListInfo()) {
									// Thêm tz cho ngày
									String currentDateKey = MISACommon
											.convertDateForDailyAbsence(MISACommon
													.addGTM(thListInfo
															.getCurrentDate()));

									if (currentDateKey
											.equalsIgnoreCase(groupDateKey)) {
										itemInDateList.add(thListInfo);
									} else {
										// Nếu trong cùng ngày có dữ liệu
										if (itemInDateList.size() > 0) {
											groupCount++;
											groups.add(groupDateKey);
											childrenMap.put(groupDateKey,
													itemInDateList);
										}

										itemInDateList = new ArrayList<THListInfo>();
										itemInDateList.add(thListInfo);
										// Lấy lại ngày nhóm
										groupDate = thListInfo
												.getCurrentDate();
										// Thêm tz cho ngày
										groupDate = MISACommon
												.addGTM(groupDate);
										groupDateKey = MISACommon
												.convertDateForDailyAbsence(groupDate);
									}
								}

								if (itemInDateList.size() > 0) {
									groupCount++;
									groups.add(groupDateKey);
									childrenMap.put(groupDateKey,
											itemInDateList);
								}
								// loadMoreData steps back from the last group's date, taken after
								// addGTM.
								lastDate = groupDate;
								listView.setEnabledLoadMore(true);
							} else {
								listView.setEnabledLoadMore(false);
								// Nếu k có dữ liệu
								if (!append) {
									groups.clear();
									childrenMap.clear();
								}
							}
							// groupCount covers only this page, so a page with, e.g., three day
							// groups turns load more off.
							if (groupCount < 5)
								listView.setEnabledLoadMore(false);

							listView.setVisibility(View.VISIBLE);
							messageView.setVisibility(View.GONE);
						} else {
							childrenMap.clear();
							groups.clear();
							listView.setVisibility(View.GONE);
							messageView.setVisibility(View.VISIBLE);
						}
					} catch (Exception ex2) {

						MISACommon.handleException(ex2);
					}
				}
			});
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	// lay data can load tu cache
	private void loadDataSafely() {
		// A missing cache string makes Gson return null; a parse failure leaves response
		// unchanged.
		try {
			String jsonCache = MISACache.getInstance().getString(
					MISAConstant.Status_Cache + MISAConstant.StudentID);
			Gson g = new Gson();
			response = g.fromJson(jsonCache, ResponGetTHStudentDailyInfo.class);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	// load tu server
	private void loadFromServer(Date date) {
		// On failure response keeps its previous value.
		try {
			RequestGetStudentDailyInfo_ForParent requestGetStudentDailyInfo_ForParent = new RequestGetStudentDailyInfo_ForParent();
			requestGetStudentDailyInfo_ForParent.setCurrentDate(date);
			requestGetStudentDailyInfo_ForParent.setTopDate(10);
			requestGetStudentDailyInfo_ForParent
					.setStudentID(MISAConstant.StudentID);
			response = StudentService.getInstance().getTHStudentDailyInfo(
					requestGetStudentDailyInfo_ForParent);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_status_wall;
	}
}
