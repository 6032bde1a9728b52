/*
 * Loads a student's daily status entries as Info items grouped by day and shows them through
 * StatusExpandableAdapter2, following the same flow as KindergartenStatusFragment. loadData2 and
 * loadMoreData both call loadStatuses. It fills the shared response from StudentService or the
 * per-student JSON cache, then rebuilds groups and childrenMap on the UI thread. Paging steps back
 * from oldestDate until a page is empty or has fewer than five day groups.
 */
package vn.com.cyretro.qlth.parent.status;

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
import vn.com.cyretro.qlth.entities.Info;
import vn.com.cyretro.qlth.entities.RequestGetStudentDailyInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetStudentDailyInfo_ForParent;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.api.StudentService;

public class StatusFragment extends
		ExpandableListFragment<String, Info> implements StatusRefreshListener {
	
	private Date currentDate;
	private String currentDateKey;
	private int groupCount;	
	private Date oldestDate;
	private View errorView;
	private View tryAgainButton;
	/**
	 * True except after refresh(false); loadData2 reads it once and resets it to true, so the
	 * cache serves at most one load in a row.
	 */
	private boolean forceRefresh; 
	/**
	 * Value sent as TopDate in every request.
	 */
	private final int pageSize = 10;
	
	/**
	 * Shared by the load step and the UI runnable and kept between calls, so a fetch that throws
	 * leaves the previous page here.
	 */
	private ResponGetStudentDailyInfo_ForParent response;
	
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
	public GroupedExpandableAdapter<String, Info> createAdapter() {
		return new StatusExpandableAdapter2(getActivity(), groups, childrenMap);
	}

	@Override
	public void refresh(boolean firstLoad) {
		try{
			forceRefresh = firstLoad;
			listView.setEnabledLoadMore(false);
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
			// Tomorrow's date, so today's entries fall inside the first page; Calendar leniency
			// carries the day over a year end.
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
			// Requests the day before the oldest shown day, so the boundary day is not loaded
			// again.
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
			
						// A missing newest page falls back to the cached copy, while a missing
						// older page becomes an empty response so the error view is not shown.
						if (response == null) {
							if (append == false) {
								loadDataSafely();
							} else {
								response = new ResponGetStudentDailyInfo_ForParent();
							}
						}
			
						if (response != null) {
							if (response.getListInfo() != null
									&& response.getListInfo().size() > 0) {
								// Only first pages are cached, so the stored copy is the newest
								// page seen.
								if (append == false) {
									String cacheKey = MISAConstant.Status_Cache + MISAConstant.StudentID;
									Gson gson = new Gson();
									MISACache.getInstance().putString(cacheKey,
											gson.toJson(response));
									
								}
								groupCount = 0;
								// cập nhật mốc
								currentDate = response.getListInfo().get(0).getCurrentDate();
								currentDate = MISACommon.addGTM(currentDate);
			
								currentDateKey = MISACommon.convertDateForDailyAbsence(currentDate);
			
								// group consecutive items by day
								List<Info> tmpList = new ArrayList<Info>();
								for (Info item : response.getListInfo()) {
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
			
										tmpList = new ArrayList<Info>();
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
			
								// The last run's day becomes the boundary for loadMoreData.
								oldestDate = currentDate;
								
								listView.setEnabledLoadMore(true);
							} else {
								listView.setEnabledLoadMore(false);
								if (append == false) {
									groups.clear();
									childrenMap.clear();
								}				
							}
			
							// A page with under five day groups is treated as the last one.
							if (groupCount < 5) {
								listView.setEnabledLoadMore(false);
							}
			
							listView.setVisibility(View.VISIBLE);
							errorView.setVisibility(View.GONE);
			
						} else {
							childrenMap.clear();
							groups.clear();
			
							// Neither server nor cache gave a first page, so the error view with
							// its try-again button is shown.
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
					ResponGetStudentDailyInfo_ForParent.class);
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}

	}
	
	private void fetchFromServer(Date date) {
		try{
			RequestGetStudentDailyInfo_ForParent param = new RequestGetStudentDailyInfo_ForParent();
			param.setCurrentDate(date);
			// Unlike the kindergarten request, no school year is set; if the call throws, response
			// is not reassigned.
			param.setTopDate(pageSize);
			param.setStudentID(MISAConstant.StudentID);
			response = StudentService.getInstance().getStudentDailyInfo(param);
		}catch(Exception mEx){
			MISACommon.handleException(mEx);
		}		
	}

}
