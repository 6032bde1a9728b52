package vn.com.cyretro.qlth.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.control.RefreshableExpandableListView;
import vn.com.cyretro.qlth.parent.R;

/**
 * Base fragment for a grouped expandable list with pull refresh, swipe refresh and load-more.
 * Subclasses fill groups and childrenMap in loadData2 or loadMoreData off the UI thread. The
 * adapter is then notified on the UI thread.
 */
public abstract class ExpandableListFragment<P, T> extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener {

	public void setSkipInitialLoad(boolean value) {
		skipInitialLoad = value;
	}

	/**
	 * Loads data on a worker thread. Load type: 1 = pull to refresh, 2 = load
	 * more, 3 = swipe refresh.
	 */
	public class ExpandableLoadRunnable implements Runnable {
		private int loadType;

		private ExpandableLoadRunnable(int type) {
			loadType = type;
		}

		@Override
		public void run() {
			// This switch runs on the worker thread, so loadData2 and loadMoreData must not touch
			// views.
			switch (loadType) {
			case 1:
				loadDataSafely();
				break;
			case 2:
				loadMoreDataSafely();
				break;
			case 3:
				loadDataSafely();
				break;
			default:
				break;
			}
			try {

				// Once the fragment is detached, getActivity() returns null and the exception is
				// handled by the catch below.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();

						// Every group is re-expanded after each load, including ones the user
						// collapsed.
						for (int index = 0; index < groups.size(); index++)
							listView.expandGroup(index);
						switch (loadType) {
						case 2:
							listView.removeLoadingView();
							break;
						case 3:
							// The swipe spinner is cleared 1000 ms after the list is notified.
							if (swipeRefreshLayout != null)
								new Handler().postDelayed(
										new Runnable() {
											@Override
											public void run() {
												swipeRefreshLayout
														.setRefreshing(false);
											}
										}, 1000);
							break;
						default:
							break;
						}

					}
				});

			} catch (Exception e) {
				e.printStackTrace();
				if (swipeRefreshLayout != null)
					swipeRefreshLayout.setRefreshing(false);
				listView.removeLoadingView();

			}
		}
	}

	/**
	 * Load more data.
	 */
	public abstract void loadMoreData();

	/**
	 * Load data.
	 */
	public abstract void loadData2();// load du lieu moi

	/**
	 * Anyone who inherits from this class must declare their own node adapter.
	 * 
	 * @return the adapter has an extended type from GroupedExpandableAdapter.
	 */
	public abstract GroupedExpandableAdapter<P, T> createAdapter();

	/**
	 * Returns the layout resource id inflated as the fragment's root view.
	 * 
	 * @return the fragment's layout id
	 */
	public abstract int getLayoutId();

	/**
	 * Finds the subviews and set-up everything. Create any listeners, adapters
	 * etc. Set up listeners etc.
	 */
	protected void setupViews(View view) {

	}

	/**
	 * Tie the views and adapters together.
	 */
	protected void bindViews(View view) {
	}

	/**
	 * Load data list
	 */
	private void loadDataSafely() {
		// Exceptions from the subclass load are reported and swallowed. The UI step still runs, so
		// the spinner and footer are cleared.
		try {
			loadData2();
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * Load more data.
	 */
	public void loadMoreDataSafely() {
		try {
			loadMoreData();
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
	}

	/**
	 * The main adapter.
	 */
	protected GroupedExpandableAdapter<P, T> adapter;

	/**
	 * The list view.
	 */
	protected RefreshableExpandableListView listView;
	/**
	 * Expandable List Group
	 */
	protected ArrayList<P> groups;
	/**
	 * Expandable List Children Map
	 */
	protected HashMap<P, List<T>> childrenMap;
	/**
	 * Skip Initial Loading.
	 */
	private boolean skipInitialLoad;
	/**
	 * Inflates the fragment resource id.
	 */
	protected LayoutInflater inflater;
	/**
	 * The swipe refresh layout. This allows user to refresh the data.
	 */
	private SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout must contain R.id.listView as a RefreshableExpandableListView; R.id.swipeMain
		// is optional.
		View view = inflater.inflate(getLayoutId(), container, false);
		this.inflater = inflater;
		MISACommon.trackingGoogleAnalysis(getClass().getSimpleName(),
				getActivity());
		groups = new ArrayList<P>();
		childrenMap = new HashMap<P, List<T>>();
		listView = (RefreshableExpandableListView) view
				.findViewById(R.id.listView);

		swipeRefreshLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.swipeMain);
		if (swipeRefreshLayout != null) {
			swipeRefreshLayout.setOnRefreshListener(this);
			swipeRefreshLayout.setRefreshing(false);
			swipeRefreshLayout.setColorSchemeColors(
					getResources().getColor(R.color.blue),
					getResources().getColor(R.color.green),
					getResources().getColor(R.color.orange),
					getResources().getColor(R.color.red));

		}
		listView.setLoadingView(R.layout.footer_listview);
		listView.setListenLoadmore(loadMoreListener);
		listView.setOnRefreshListener(pullRefreshListener);
		// Created after groups and childrenMap exist, so the subclass adapter can take them.
		adapter = createAdapter();

		this.setupViews(view);
		this.bindViews(view);
		// setupViews and bindViews run before the adapter is attached to the list.
		listView.setAdapter(adapter);

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// setSkipInitialLoad(true) must be called before the view is created to skip this first
		// load.
		if (!skipInitialLoad)
			listView.refreshSafely();
	}

	private RefreshableExpandableListView.OnRefreshListener pullRefreshListener = new RefreshableExpandableListView.OnRefreshListener() {

		@Override
		public void onRefresh() {

			// Each trigger starts its own thread, so overlapping refreshes can run loadData2 at
			// the same time.
			new Thread(new ExpandableLoadRunnable(1)).start();
		}

	};
	private RefreshableExpandableListView.OnLoadMoreListener loadMoreListener = new RefreshableExpandableListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			new Thread(new ExpandableLoadRunnable(2)).start();
		}

	};

	@Override
	public void onRefresh() {

		try {
			// The spinner is set before the thread starts, so it also shows when onRefresh is
			// called from code.
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(true);

			new Thread(new ExpandableLoadRunnable(3)).start();

		} catch (Exception e) {
			MISACommon.handleException(e);
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(false);
		}

	}

}
