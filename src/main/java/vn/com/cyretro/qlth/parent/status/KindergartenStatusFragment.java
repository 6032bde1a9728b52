/*
 * Shows a student's daily status entries as an expandable list grouped by day. Entries come either
 * from StudentService or from a per-student JSON cache. loadData2 asks for the newest page and
 * loadMoreData asks for the page before oldestDate. Both go through loadStatuses, which fills the
 * shared response field and then rebuilds groups and childrenMap on the UI thread. forceRefresh
 * decides whether the next first-page load may use the cache, and each non-empty first page is
 * written back to it.
 */
package vn.com.cyretro.qlth.parent.status;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestMNStudentDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetMNStudentDailyInfo;
import vn.com.cyretro.qlth.entities.THListInfo;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.api.StudentService;

public class KindergartenStatusFragment extends
		ExpandableListFragment<String, THListInfo> implements StatusRefreshListener {
	
	private Date currentDate;
	private String currentDateKey;
	private int groupCount;	
	private Date oldestDate;
	private View errorView;
	private View tryAgainButton;
	/**
	 * Whether the next loadData2 must go to the server; only refresh(false) sets it false, and
	 * loadData2 sets it back to true after one use.
	 */
	private boolean forceRefresh; 
	
	/**
	 * Last page fetched or read from cache, shared by the load step and the UI runnable and kept
	 * between calls, so a fetch that throws leaves the previous page here.
	 */
	private ResponGetMNStudentDailyInfo response;
	
	@Override
	protected void bindViews(View v) {
		super.bindViews(v);
		try{
			forceRefresh = true;
			View footer = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
			if(footer != null)	listView.addFooterView(footer);
			listView.setEnabledLoadMore(false);
			listView.setEnabledRefreshable(true);
			
			errorView = v.findViewById(R.id.lvMessage);
			
			tryAgainButton = v.findViewById(R.id.btnTryagain);
			tryAgainButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try{
						// The retry button passes true, so the reload goes to the server rather
						// than the cache.
						refresh(true);
					}catch(Exception mEx){
						MISACommon.handleException(mEx);
					}
					
				}
			});
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_status_wall;
	}

	@Override
	public GroupedExpandableAdapter<String, THListInfo> createAdapter() {
		return new StatusExpandableAdapter(getActivity(), groups, childrenMap);
	}

	@Override
	public void refresh(boolean firstLoad) {
		try{
			forceRefresh = firstLoad;
			listView.setEnabledLoadMore(false);
			// Both collections are emptied before the reload so no old day groups remain.
			groups.clear();
			childrenMap.clear();
			listView.refresh();
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}

	@Override
	public void loadData2() {
		try{
			listView.setEnabledLoadMore(false);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(new Date());
			// Starts from tomorrow so entries dated today fall inside the first page; the lenient
			// Calendar carries a day-of-year past the year end into January.
			calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
			loadStatuses(calendar.getTime(), false, forceRefresh);
			forceRefresh = true;
	    }catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}
	
	@Override
	public void loadMoreData() {
	    try{
			if (oldestDate == null) {
				return;
			}
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(oldestDate);
			// One day before the oldest shown day, e.g. an oldestDate of 10 March requests 9
			// March, so the boundary day is not loaded twice.
			calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - 1);
			loadStatuses(calendar.getTime(), true, true);
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}
	}
	
	private void loadStatuses(final Date date, final boolean append, boolean loadFromWeb) {
		try{
			if(loadFromWeb){
				fetchFromServer(date);
			}else{
			   
				String cacheKey = MISAConstant.Status_Cache + MISAConstant.StudentID;
				String cache = MISACache.getInstance().getString(cacheKey);
				if (cache == null) {
					fetchFromServer(date);
				} else {
					loadDataSafely();
				}
			}
			
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					try{
						listView.setVisibility(View.VISIBLE);
						errorView.setVisibility(View.GONE);
			
						if (append == false) {
							groups.clear();
							childrenMap.clear();
						}
			
						// A missing newest page falls back to the cache, while a missing older
						// page becomes an empty response so the list is not replaced by the error
						// view.
						if (response == null) {
							if (append == false) {
								loadDataSafely();
							} else {
								response = new ResponGetMNStudentDailyInfo();
							}
						}
			
						if (response != null) {
							if (response.getListInfo() != null
									&& response.getListInfo().size() > 0) {
								// Only first pages are stored, so the cache holds the newest page
								// seen and never an appended older one.
								if (append == false) {
									String cacheKey = MISAConstant.Status_Cache + MISAConstant.StudentID;
									Gson gson = new Gson();
									MISACache.getInstance().putString(cacheKey,
											gson.toJson(response).toString());
								}
								groupCount = 0;
								// cập nhật mốc
								currentDate = response.getListInfo().get(0).getCurrentDate();
								currentDate = MISACommon.addGTM(currentDate);
			
								currentDateKey = MISACommon.convertDateForDailyAbsence(currentDate);
			
								// group consecutive items by day
								List<THListInfo> tmpList = new ArrayList<THListInfo>();
								for (THListInfo item : response.getListInfo()) {
									String tmp = MISACommon.convertDateForDailyAbsence(MISACommon.addGTM(item.getCurrentDate()));
									if (tmp
											.equalsIgnoreCase(currentDateKey)) {
										tmpList.add(item);
									} else {
										if (tmpList.size() > 0) {
											groupCount++;
											groups.add(currentDateKey);
											childrenMap.put(currentDateKey, tmpList);
										}
			
										tmpList = new ArrayList<THListInfo>();
										tmpList.add(item);
			
										// cập nhật mốc
										currentDate = item.getCurrentDate();
										currentDate = MISACommon.addGTM(currentDate);
			
										currentDateKey = MISACommon.convertDateForDailyAbsence(currentDate);
									}
								}
			
								if (tmpList.size() > 0) {
									groupCount++;
									groups.add(currentDateKey);
									childrenMap.put(currentDateKey, tmpList);
								}
			
								// The day of the last run becomes the boundary loadMoreData steps
								// back from.
								oldestDate = currentDate;
								
								listView.setEnabledLoadMore(true);
							} else {
								listView.setEnabledLoadMore(false);
								if (append == false) {
									groups.clear();
									childrenMap.clear();
								}				
							}
			
							// A page with fewer than five day groups is taken as the end of the
							// data, so paging stops.
							if (groupCount < 5) {
								listView.setEnabledLoadMore(false);
							}
			
							listView.setVisibility(View.VISIBLE);
							errorView.setVisibility(View.GONE);
			
						} else {
							// Reached only on a first-page load where neither the server nor the
							// cache gave data; the error view with its try-again button replaces
							// the list.
							childrenMap.clear();
							groups.clear();
			
							listView.setVisibility(View.GONE);
							errorView.setVisibility(View.VISIBLE);
			
						}
			
					}catch(Exception mEx){
						MISACommon.handleException(mEx);
					}
					
										
				}
			});
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}

	}
	
	private void loadDataSafely() {
		try{
			String cacheKey = MISAConstant.Status_Cache + MISAConstant.StudentID;
			String cache = MISACache.getInstance().getString(cacheKey);
			Gson gson = new Gson();
			response = gson.fromJson(cache,
					ResponGetMNStudentDailyInfo.class);
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}

	}
	
	private void fetchFromServer(Date date) {
		try{
			RequestMNStudentDailyInfo param = new RequestMNStudentDailyInfo();
			param.setCurrentDate(date);
			// If the service call throws, response is not reassigned and keeps the previous page.
			param.setTopDate(10);
			param.setStudentID(MISAConstant.StudentID);
			param.setSchoolYear(MISAConstant.SCHOOL_YEAR);
			response = StudentService.getInstance().getMNStudentDailyInfo(param);
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}		
	}
}
