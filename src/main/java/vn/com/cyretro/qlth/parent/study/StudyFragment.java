/*
 * Shows a student's study and training results for one semester as an expandable tree in a
 * ListView with pull-to-refresh. onCreateView keeps the inflater and views that LoadTask and its
 * renderers use, and onViewCreated starts the first load. Pull-down, the retry button and refresh
 * all lead to onRefresh, which shows the spinner and starts a new LoadTask. The tree itself lives
 * in items and is rebuilt by LoadTask.render.
 */
package vn.com.cyretro.qlth.parent.study;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;
import vn.com.cyretro.qlth.tree.TreeAdapter;
import vn.com.cyretro.qlth.tree.TreeNode;

public class StudyFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
		StatusRefreshListener {
	ListView listView;
	SwipeRefreshLayout refreshLayout;
	TreeAdapter adapter;
	List<TreeNode> items;
	View emptyView;
	private View retryButton;
	LayoutInflater inflater;

	/**
	 * Read by LoadTask for the request and the cache key. setSemester must run before the view is
	 * created, because the first load starts in onViewCreated; otherwise 0 is used.
	 */
	int semester;
	public void setSemester(int semester) {
		this.semester = semester;
		
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.onRefresh();
	}
	/**
	 * request data in background
	 */
	private void loadData() {
		try{
			// A new task is created each time, since an AsyncTask instance can execute only once.
			// Several refreshes can run at once, and each one's render rebuilds items.
			new LoadTask(this).execute(new Void[0]);
		}catch(Exception ex){
			MISACommon.handleException(ex);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.study_fragment, container, false);
		this.inflater = inflater;
		listView = (ListView) v.findViewById(R.id.listView1);
		View footerview = inflater.inflate(R.layout.header_line, null);
		// The footer is added before setAdapter, which older Android versions require.
		listView.addFooterView(footerview);
		refreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipeMain);
		if (refreshLayout != null) {
			refreshLayout.setOnRefreshListener(this);

			// progress indicator
			refreshLayout.setRefreshing(false);

			// colors
			refreshLayout.setColorSchemeColors(getResources().getColor(
					R.color.blue), getResources().getColor(R.color.green),
					getResources().getColor(R.color.orange), getResources().getColor(R.color.red));
		}
		items = new ArrayList<TreeNode>();
		adapter = new TreeAdapter(items);
		listView.setAdapter(adapter);
		emptyView = v.findViewById(R.id.lvMessage);
		retryButton = v.findViewById(R.id.btnTryagain);
		
		//Reloading on retry failed.
		retryButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				try{
					refresh(true);
				}catch(Exception ex){
					MISACommon.handleException(ex);
				}
			}
		});
		return v;
	}

	@Override
	public void refresh(boolean background) {
		// The background flag is not read; every refresh does the same reload.
		this.onRefresh();
	}

	@Override
	public void onRefresh() {
		try{
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(true);
			}
			this.loadData();
		}catch(Exception ex){
			MISACommon.handleException(ex);
			// If starting the load throws, the spinner is switched off here, since no
			// StopRefreshTask will be scheduled.
			if (refreshLayout != null) {
				refreshLayout.setRefreshing(false);
			}
		}
	}

	/**
	 * Display data for one result row. It is an inner class, so LoadTask creates it with
	 * fragment.new; status stays null and color 0 until set.
	 */
	public class ResultCell{
		private String title;
		private int color;
		public int getColor2() {
			return color;
		}
		public void setColor(int color) {
			this.color = color;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getStatus() {
			return statusText;
		}
		public void setStatus(String statusText) {
			this.statusText = statusText;
		}
		private String statusText;
		
		
	}

}
