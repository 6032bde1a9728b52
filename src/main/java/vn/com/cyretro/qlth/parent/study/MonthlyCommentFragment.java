/*
 * Shows the selected student's monthly comments for the current school year in a refreshable list.
 * A message view replaces the list when there is nothing to show, and a retry button sits
 * alongside. loadData fetches from StudentService when the network is up and caches a successful
 * reply as JSON under a key made of the MonthlyComment prefix and the student ID. Otherwise it
 * falls back to that cached copy. The result is applied to the shared items list on the UI thread.
 * The retry button and refresh both go through onRefresh.
 */
package vn.com.cyretro.qlth.parent.study;

import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.RefreshableListFragment;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.MonthlyComment;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetTHMonthlyComment;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class MonthlyCommentFragment extends RefreshableListFragment<MonthlyComment>
	implements StatusRefreshListener {

	private View emptyView;
	private View retryButton;
	private List<MonthlyComment> comments;

	@Override
	public BaseListAdapter<MonthlyComment> createAdapter() {
		items = new ArrayList<MonthlyComment>();
		MonthlyCommentAdapter adapter = new MonthlyCommentAdapter(getActivity());
		adapter.setItems(items);
		return adapter;
	}

	@Override
	public int getLayoutId() {
		return R.layout.monthly_comment;
	}

	@Override
	protected void bindViews(View view) {
		super.bindViews(view);

		// The footer is added only when both the list and the inflated view exist.
		View v = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
		if(listView != null && v != null) {
			listView.addFooterView(v);
		}

		listView.setEnabledRefreshable(true);
		emptyView = view.findViewById(R.id.lvMessage);

		retryButton = view.findViewById(R.id.btnTryagain);
		// The retry button reloads through refresh, and failures go to handleException.
		retryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					refresh(true);
				} catch (Exception e) {
					MISACommon.handleException(e);
				}
			}
		});
	}

	@Override
	public void loadData() {
		loadComments();
	}

	private void loadComments() {
		try {
			ResponGetTHMonthlyComment response = null;

			// With no network the request is skipped and response stays null, which leads to the
			// cache fallback.
			if(MISACommon.checkNetwork()) {
				RequestSchoolYearAndStudentID request = new RequestSchoolYearAndStudentID();
				request.setStudentID(MISAConstant.StudentID);
				request.setSchoolYear(MISAConstant.SCHOOL_YEAR);

				response = StudentService.getInstance().getTHMonthlyComment(request);
			}

			if(response != null && response.getObjectResult().isStatus()) {
				// Only a reply with a true status overwrites the cache, so a failed call keeps the
				// last good copy.
				MISACache.getInstance().putString(MISAConstant.MonthlyComment + MISAConstant.StudentID, new Gson().toJson(response));
			} else {
				// fall back to the cached copy; a failed response is not shown
				response = null;
				String json = MISACache.getInstance().getString(MISAConstant.MonthlyComment + MISAConstant.StudentID);
				if(json != null) {
					response = new Gson().fromJson(json, ResponGetTHMonthlyComment.class);
				}
			}

			if(response != null) {
				// comments is a field so that the posted runnable can read it; a null list leaves
				// the screen as it was.
				comments = response.getMonthlyComments();

				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							if (comments != null) {
								emptyView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);

								items.clear();
								items.addAll(comments);
								adapter.notifyDataSetChanged();
							}
						} catch (Exception e) {
							MISACommon.handleException(e);
						}
					}
				});
			} else {
				// There is neither a live reply nor a cached one, so the message view is shown and
				// the list hidden.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							emptyView.setVisibility(View.VISIBLE);
							listView.setVisibility(View.GONE);
						} catch (Exception e) {
							MISACommon.handleException(e);
						}
					}
				});
			}
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	@Override
	public void loadMoreData() {
	}

	@Override
	public void refresh(boolean isRefresh) {
		try {
			// The isRefresh argument is not read; every call goes through onRefresh.
			onRefresh();
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}
}
