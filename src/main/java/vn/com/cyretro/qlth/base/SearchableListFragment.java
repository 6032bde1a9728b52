package vn.com.cyretro.qlth.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.parent.R;

/**
 * Base fragment with a search box over a list. All items are loaded once on a worker thread, and
 * the subclass search runs 200 ms after typing stops. The layout needs tvSearch, lvData and
 * btnClearSearch; btnBack is optional.
 */
public abstract class SearchableListFragment<T> extends Fragment implements
		View.OnClickListener {

	/**
	 * Search box
	 */
	protected EditText searchBox;
	/**
	 * Button Clear search
	 */
	private View clearButton;
	/**
	 * The list view.
	 */
	protected ListView listView;

	/**
	 * The adapter for showing suggestions.
	 */
	protected BaseListAdapter<T> adapter;

	/**
	 * The back button
	 */
	protected View backButton;

	/**
	 * This can be used for search.
	 */
	protected List<T> allItems;
	/**
	 * All Search Result
	 */
	protected List<T> searchResults;

	/**
	 * Check if the user has input some search text.
	 */
	private boolean hasSearchText;
	protected Boolean searchEnabled = true;

	private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				MISACommon.hideKeyboard(getActivity());
			}
			// Returning false keeps the default editor action; this only hides the keyboard.
			return false;
		}
	};
	/**
	 * Shows uncaught exception.
	 */
	Thread.UncaughtExceptionHandler exceptionHandler = new Thread.UncaughtExceptionHandler() {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			try {
				ex.printStackTrace();
			} catch (Exception e) {

				e.printStackTrace();

			}

		}

	};

	public abstract int getLayoutId();

	public abstract BaseListAdapter<T> createAdapter();

	public abstract List<T> getItems();

	/**
	 * Function will be concreted by users, to search and return a list of
	 * search results.
	 * 
	 * @param txt
	 * @return A list of search items.
	 */
	public abstract List<T> search(String txt);

	protected void onItemClick2(View v, int position) {
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(getLayoutId(), container, false);
		MISACommon.trackingGoogleAnalysis(getClass().getSimpleName(),getActivity());
		searchBox = (EditText) view.findViewById(R.id.tvSearch);
		searchBox.addTextChangedListener(textWatcher);
		searchBox.setOnEditorActionListener(editorActionListener);

		listView = (ListView) view.findViewById(R.id.lvData);
		clearButton = view.findViewById(R.id.btnClearSearch);
		clearButton.setOnClickListener(this);
		backButton = view.findViewById(R.id.btnBack);
		if (backButton != null) {
			backButton.setOnClickListener(this);
		}
		this.initViews(view);
		// The adapter is created after initViews, so it is still null inside initViews.
		adapter = createAdapter();
		
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (listView != null) {
			// Nothing is loaded or attached if createAdapter returned null.
			if (adapter != null) {
				// onPrepareData runs before the adapter is attached and before loadAllItems
				// starts.
				onPrepareData();
				listView.setOnItemClickListener(itemClickListener);

				listView.setAdapter(adapter);
				loadAllItems();
			}
		}
	}

	protected void initViews(View view) {

	}

	/**
	 * Override onItemClick2(View v, int position) in SearchableListFragment
	 * instead of this listener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			try {
				onItemClick2(arg1, arg2);
			} catch (Exception e) {
				Log.e("SearchableListFragment", "onItemClick2 failed", e);
			}

		}

	};
	/**
	 * Watch the edit text.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {
			// Whitespace-only text counts as empty, so the clear button is hidden.
			if (searchBox.getText() != null
					&& searchBox.getText().toString().trim().length() > 0) {
				clearButton.setVisibility(View.VISIBLE);
				hasSearchText = true;
			} else {
				clearButton.setVisibility(View.GONE);
				hideClearButton(searchBox);
			}

		}

		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
			// Every edit, including clearing the box, reschedules the search.
			scheduleSearch(arg0);
		}
	};

	private Timer searchTimer = new Timer();
	private Runnable refreshListRunnable = new Runnable() {

		@Override
		public void run() {

			// With no items, the list the adapter currently holds is cleared in place.
			// onDataUpdated runs in both cases.
			if (allItems != null && allItems.size() > 0) {
				adapter.setItems(allItems);
				adapter.notifyDataSetChanged();
			} else {

				adapter.getItems().clear();
				adapter.notifyDataSetChanged();
			}
			onDataUpdated();
		}
	};

	/**
	 * Schedules a search 200 ms after the text has changed, cancelling any
	 * pending one.
	 * 
	 * @param inputText
	 *            - The edited text.
	 */
	public void scheduleSearch(Editable inputText) {
		// A cancelled Timer cannot be reused, so a new one is made each time. Typing "abc" quickly
		// cancels the first two timers and searches only "abc".
		searchTimer.cancel();
		searchTimer = new Timer();
		searchTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer thread and re-reads the box at fire time rather than using
				// inputText.
				final FragmentActivity activity = getActivity();
				if (activity == null) {
					return;
				}
				if (searchBox.getText() != null
						&& searchBox.getText().toString().trim().length() > 0) {
					// Search box is not empty

					try {
						searchResults = search(searchBox.getText()
								.toString());
					} catch (Exception e) {
						// A failing search counts as no result. The adapter gets null, which its
						// getCount treats as zero rows.
						searchResults = null;
					}
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							if (searchResults != null
									&& searchResults.size() > 0) {
								adapter.setItems(searchResults);
								adapter.notifyDataSetChanged();

							} else {
								adapter.setItems(searchResults);
								adapter.notifyDataSetChanged();

							}
						}
					});

				} else {
					// Search box is empty, we don't need to search any
					// more.
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							// For empty text, search runs on the UI thread. The subclass decides
							// what an empty query returns.
							List<T> searchResults = search(searchBox
									.getText().toString());
							adapter.setItems(searchResults);
							adapter.notifyDataSetChanged();
							hideClearButton(searchBox);

						}
					});

				}
			}
		}, 200);
	}

	/**
	 * Function used to hide clear button when the searchbox is empty.
	 * 
	 * @param v
	 *            - the search box.
	 */
	public void hideClearButton(View v) {

		clearButton.setVisibility(View.GONE);
		hasSearchText = false;

	}

	protected void onPrepareData() {

	}

	/**
	 * Create a thread to load all items. This can be used for searching
	 * purpose.
	 */
	protected void loadAllItems() {
		// Skips loading when detached or when the activity is finishing.
		if (getActivity() != null) {
			final MISADialogLoading dialog = new MISADialogLoading(getActivity());
			if (!getActivity().isFinishing()) {
				try {
					dialog.show();
				} catch (Exception e) {
					// If the dialog cannot be shown, the error is logged and loading still goes
					// ahead.
					Log.e("dialog", e.toString());
				}
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// getItems runs on the worker thread. Its elements are copied into a
							// new list, so allItems does not share the subclass list.
							allItems = new ArrayList<T>();
							allItems.addAll(getItems());
							getActivity().runOnUiThread(refreshListRunnable);
						} catch (Exception e) {
							Log.e("SearchableListFragment", "loading items failed", e);
							dialog.dismiss();
						}
						dialog.dismiss();
					}
				}).start();
			}
		}
	}

	/**
	 * Called after the loaded items have been put into the adapter.
	 */
	public void onDataUpdated() {
	}
	/**
	 * Event click Back va Clear button
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btnBack:
			FragmentActivity activity = getActivity();
			if (activity instanceof BaseActivity) {
				((BaseActivity) activity).onBackPressed();
			}
			break;
		case R.id.btnClearSearch:
			// The TextWatcher reacts to this: it hides the clear button and schedules the
			// empty-text search.
			searchBox.setText("");

			break;
		default:
			break;
		}
	}
}
