/*
 * ListView with an endless-scroll hook. When the user scrolls to the last row, it appends a
 * loading footer and asks the registered OnLoadMoreListener for more data. It then stays quiet
 * until hideLoadingView removes the footer and clears the loadingMore guard, so the caller must
 * call hideLoadingView after each load to allow the next one.
 */
package vn.com.cyretro.qlth.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import vn.com.cyretro.qlth.common.MISACommon;

public class RefreshableListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnLoadMoreListener {
	    void onLoadMore();
	    
	}
	
	/**
	 * onScroll fires many times while the list sits at its end; this flag, set on the first
	 * trigger, keeps the listener from being called again until hideLoadingView resets it.
	 */
	private boolean loadingMore = false; 
	private boolean enabledRefreshable;// cho phep refresh
	/**
	 * Defaults to false, so load-more stays off until setEnabledLoadMore(true) is called.
	 */
	private boolean enabledLoadMore; // cho phep loadmore
	private View footerView; // view loading
	private OnLoadMoreListener loadMoreListener;


	/**
	 * @param enabledRefreshable the enabledRefreshable to set
	 */
	public void setEnabledRefreshable(boolean enabledRefreshable) {
		this.enabledRefreshable = enabledRefreshable;
	}

	/**
	 * @param enabledLoadMore the enabledLoadMore to set
	 */
	public void setEnabledLoadMore(boolean enabledLoadMore) {
		this.enabledLoadMore = enabledLoadMore;
	}

	public RefreshableListView(Context context) {

		super(context);
	}

	public RefreshableListView(Context context, AttributeSet attrs,
			int defaultStyle) {
		super(context, attrs, defaultStyle);
	}

	public RefreshableListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Only this constructor registers the scroll listener; views built with the other two
		// constructors do not react to scrolling unless setOnScrollListener(this) is called.
		setOnScrollListener(this);
	}

	/**
	 * Set a listener that will be invoked when the listview reaches the end.
	 * @param loadMoreListener
	 */
	public void setListenLoadmore(OnLoadMoreListener loadMoreListener)
	{

		this.loadMoreListener = loadMoreListener;
	}

	/**
	 * Must be called before load-more can fire, because onScroll skips the trigger while
	 * footerView is null.
	 */
	public void setLoadingView(int resId) {
		LayoutInflater inflater = (LayoutInflater) super.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(resId, null);

	}

	public void hideLoadingView() {
		removeFooterView(footerView);
		loadingMore = false;
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		
		try {
			//cho phep load more
			if (enabledLoadMore)
				if (firstVisibleItem + visibleItemCount >= totalItemCount
						&& firstVisibleItem > 0 && !loadingMore) {
					if (footerView != null) {
						addFooterView(footerView);
						loadMoreListener.onLoadMore();
						loadingMore = true;
					}
				}
		
		} catch (Exception e) {
			MISACommon.handleException(e);
		}
		
	}
	

}
