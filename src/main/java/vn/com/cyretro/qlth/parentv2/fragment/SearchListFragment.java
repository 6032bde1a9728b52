/*
 * Paged, searchable list screen. onCreateView finds the search box, list, clear button and refresh
 * layout. It then lets the subclass build its presenter, adapter setup, data and layout, loads the
 * first page, and binds a MultiTypeAdapter to the shared items list. Each load calls requestData
 * with the offset, page size and search text, then enqueues the returned Retrofit call; showData
 * receives the response body. Typing, the clear button and pull-to-refresh restart from offset 0,
 * while scrolling near the end advances the offset by one page. pageOffset, loadingMore,
 * endReached and currentCall are shared by these paths.
 */
package vn.com.cyretro.qlth.parentv2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.evenbus.ReloadNotificationCount;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseView;
import me.drakeet.multitype.MultiTypeAdapter;

public abstract class SearchListFragment<P, V extends BaseView, K> extends Fragment implements View.OnClickListener {
	protected abstract int getLayoutId();
	protected abstract void setupViews(View rootView);
	protected abstract void showData(K response);
	protected abstract void setupAdapter();
	protected abstract void setupLayout();
	protected  abstract void setupData();
	protected abstract Call<K> requestData(int pageOffset, int pageSize, String searchKey);
	protected abstract P createPresenter();
	protected abstract Object createLoadingItem();
	public P presenter;
	public List<Object> items;
	private SwipeRefreshLayout swipeRefresh;
	public MultiTypeAdapter adapter;
	public RecyclerView recyclerView;
	private EditText searchEdit;
	private ImageView clearButton;
	private int pageOffset = 0;
	private boolean loadingMore = false;
	private boolean endReached = false;
	private Call<K> currentCall;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(getLayoutId(), container, false);
		// setupViews runs before these lookups. All four ids must exist in the layout, because
		// they are used without null checks.
		setupViews(rootView);
		searchEdit = rootView.findViewById(R.id.edSearch);
		recyclerView = rootView.findViewById(R.id.rvData);
		clearButton = rootView.findViewById(R.id.ivClearText);
		swipeRefresh = rootView.findViewById(R.id.swipeRefresh);

		swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
		recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

		presenter = createPresenter();
		adapter = new MultiTypeAdapter();
		items = new ArrayList<>();

		// These hooks run after the presenter, adapter and items exist, so each can use all three.
		setupAdapter();
		setupData();
		setupLayout();

		setupClearButton();
		// The request goes out before the adapter is attached. Retrofit on Android delivers the
		// callback on the main thread after this method returns.
		loadPage(false, false);
		setupRecyclerListeners();
		adapter.setItems(items);
		recyclerView.setAdapter(adapter);
		return rootView;
	}



	private void release() {
		if (searchEdit != null) {
			// Only IME_ACTION_DONE is consumed, to hide the keyboard; other actions fall through
			// to default handling.
			searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						MISACommon.hideKeyboard(getActivity());
						return true;
					}
					return false;
				}
			});
		}
	}

	private void setupClearButton() {
		try {
			clearButton.setOnClickListener(this);
			release();
			addSearchWatcher();
			setupRefreshListener();
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	@Override
	public void onClick(View v) {
		try {
			if (v.getId() == R.id.ivClearText) {
				searchEdit.setText("");
			}
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	public void addSearchWatcher() {
		searchEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				// Any edit, including the clear button's setText(""), resets the offset and
				// reloads page one without the spinner. An empty query also clears endReached.
				if (MISACommon.isNullOrEmpty(charSequence.toString())) {
					clearButton.setVisibility(View.GONE);
				} else {
					clearButton.setVisibility(View.VISIBLE);
				}
				if (MISACommon.isNullOrEmpty(charSequence.toString())) {
					setEndReached(false);
				}
				pageOffset = 0;
				loadPage(false, true);
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Runs after every edit, so endReached is cleared whatever the text.
				setEndReached(false);
			}
		});
	}

	private void loadPage(final boolean loadMore, boolean disableLoadding) {
		try {
			// The offline check returns only when getView is non-null. During onCreateView getView
			// is still null, so the first request is sent even when offline.
			if (!MISACommon.checkNetwork() && getView() != null) {
				MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
				return;
			}
			if (!loadMore) {
				if (!disableLoadding) {
					showRefreshing();
				}
			}

			// A fresh load cancels the call in flight, and the isCanceled checks in the callbacks
			// drop its result. A load-more request cancels nothing, yet becomes currentCall.
			if (!loadMore && currentCall != null) {
				currentCall.cancel();
			}
			Call<K> call = requestData(pageOffset, getPageSize(), searchEdit.getText().toString());
			currentCall = call;

			call.enqueue(new Callback<K>() {
				@Override
				public void onResponse(Call<K> call, Response<K> response) {
					// loadingMore is cleared only here and in onFailure, so the scroll listener
					// requests no further page until one of them runs.
					if (call.isCanceled()) {
						return;
					}
					K body = response.body();
					handleLoaded(body, loadMore);
					loadingMore = false;
					hideRefreshing();
				}

				@Override
				public void onFailure(Call<K> call, Throwable t) {
					if (call.isCanceled()) {
						return;
					}
					if (loadMore) {
						// A failed page rolls back the offset the scroll listener advanced, for
						// example from 20 to 10, so the next trigger asks for the same page.
						pageOffset -= getPageSize();
					}
					loadingMore = false;
					hideRefreshing();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void handleLoaded(K body, boolean loadMore) {
		try {
			// A fresh load empties items first. With load-more, items still holds the earlier
			// pages when showData runs.
			if (!loadMore) {
				items.clear();
			}
			showData(body);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	private void setupRecyclerListeners() {
		recyclerView.addOnScrollListener(new LoadMoreScrollListener());
		recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			@Override
			public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
				// Hides the keyboard on drag moves but returns false, so the list still receives
				// every touch.
				if (e.getAction() == MotionEvent.ACTION_MOVE) {
					MISACommon.hideKeyboard(getActivity());
				}
				return false;
			}

			@Override
			public void onTouchEvent(RecyclerView rv, MotionEvent e) {

			}

			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

			}
		});
	}

	public void setupRefreshListener() {
		try {
			swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// Pull-to-refresh reloads page one with endReached cleared, and also passes a
					// ReloadNotificationCount to EventBus post.
					resetAndLoad();
					EventBus.getDefault().post(new ReloadNotificationCount());
				}
			});
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	public void resetAndLoad() {
		try {
			pageOffset = 0;
			setEndReached(false);
			loadPage(false, false);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}


	public void showRefreshing() {
		try {
			if (swipeRefresh != null) {
				swipeRefresh.setRefreshing(true);
			}
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	public void hideRefreshing() {
		try {
			// The spinner stops one second after the callback, through a Handler on the calling
			// thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (swipeRefresh != null) {
						swipeRefresh.setRefreshing(false);
					}
				}
			}, 1000);
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	/**
	 * Fixed at 10 items per page; pageOffset moves in steps of this value.
	 */
	public static int getPageSize() {
		return 10;
	}

	public boolean getEndReached() {
		return endReached;
	}

	public void setEndReached(boolean endReached) {
		this.endReached = endReached;
	}

	class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
		private int lastVisiblePosition;
		private int totalItemCount;
		/**
		 * With 30 rows and last visible index 25, 30 <= 25 + 5 triggers the next page; at index 24
		 * it does not.
		 */
		private int threshold = 5;

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			super.onScrolled(recyclerView, dx, dy);
			try {
				LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
				totalItemCount = layoutManager.getItemCount();
				lastVisiblePosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

				// loadingMore blocks new triggers until a response or a failure clears it.
				// endReached, set through setEndReached, stops paging altogether.
				if (!loadingMore) {
					if (totalItemCount <= (lastVisiblePosition + threshold) && !getEndReached()) {
						pageOffset += getPageSize();
						// Appends a placeholder row from createLoadingItem and shows it at once.
						items.add(createLoadingItem());
						adapter.notifyItemInserted(items.size() - 1);
						// After one second the last row, the placeholder, is removed and the page
						// at the advanced offset is requested in load-more mode.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (items.size() > 0) {
									items.remove(items.size() - 1);
									adapter.notifyItemRemoved(items.size());
								}
								loadPage(true, false);
							}
						}, 1000);
						// Set at once, so scroll events during the one-second delay add no second
						// placeholder and no second offset step.
						loadingMore = true;
					}
				}
			} catch (Exception ex) {
				MISACommon.handleException(ex);
			}
		}
	}
}
