package vn.com.cyretro.qlth.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;

/**
 * Base fragment for a flat list with swipe refresh and load-more. Subclasses fill items in
 * loadData or loadMoreData on a worker thread; the adapter is then notified on the UI thread. The
 * layout needs R.id.listView as a RefreshableListView; R.id.swipeMain is optional.
 */
public abstract class RefreshableListFragment<T> extends BaseFragment
		implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Exceptions are caught here. One thrown by loadData is logged, and the UI step still runs, so
	 * the spinner clears.
	 */
	public void loadDataSafely() {
		try {
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void loadMoreDataSafely() {
		try {
			loadMoreData();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setSkipInitialLoad(boolean value) {
		skipInitialLoad = value;
	}

	/**
	 * Load more data.
	 */
	public abstract void loadMoreData();

	/**
	 * Load data.
	 */
	public abstract void loadData();// load du lieu moi

	/**
	 * Anyone who inherits from this class must declare their own node adapter.
	 * 
	 * @return the adapter has an extended type from BaseListAdapter.
	 */
	public abstract BaseListAdapter<T> createAdapter();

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
	 * The main adapter.
	 */
	protected BaseListAdapter<T> adapter;

	/**
	 * The list view.
	 */
	protected RefreshableListView listView;
	/**
	 * The data items that will be used to populate the data.
	 */
	protected List<T> items;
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
	public SwipeRefreshLayout swipeRefreshLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		// A setup failure is reported, and the inflated view is still returned.
		try {
			MISACommon.trackingGoogleAnalysis(getClass().getSimpleName(),
					getActivity());
			this.inflater = inflater;

			listView = (RefreshableListView) view.findViewById(R.id.listView);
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
			// The adapter is created before setupViews and bindViews so both can use it. It is
			// attached only after them.
			adapter = createAdapter();
			this.setupViews(view);
			this.bindViews(view);
			listView.setAdapter(adapter);

		} catch (Exception e1) {
			MISACommon.handleException(e1);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// The first load is a type-3 refresh that shows the spinner. setSkipInitialLoad(true) must
		// be called before the view is created to skip it.
		if (!skipInitialLoad)
			this.onRefresh();

	}

	private RefreshableListView.OnLoadMoreListener loadMoreListener = new RefreshableListView.OnLoadMoreListener() {

		@Override
		public void onLoadMore() {
			// RefreshableListView's loadingMore flag keeps another load-more from starting until
			// hideLoadingView.
			new Thread(new ListLoadRunnable(2)).start();
		}

	};

	@Override
	public void onRefresh() {

		try {
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(true);
			new Thread(new ListLoadRunnable(3)).start();
		} catch (Exception e) {
			MISACommon.handleException(e);
			if (swipeRefreshLayout != null)
				swipeRefreshLayout.setRefreshing(false);
		}
	}

	/**
	 * Loads data on a worker thread. Load type: 2 = load more, 3 = refresh.
	 */
	public class ListLoadRunnable implements Runnable {
		private int loadType;

		private ListLoadRunnable(int type) {
			loadType = type;
		}

		@Override
		public void run() {
			switch (loadType) {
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
				// Once the fragment is detached, getActivity() returns null and the catch below
				// runs.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						adapter.notifyDataSetChanged();
						switch (loadType) {
						case 2:
							// Removes the footer and re-arms load-more.
							listView.hideLoadingView();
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
				listView.hideLoadingView();

			}

		}
	}

}
