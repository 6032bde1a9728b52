/*
 * Shows a parent the paid school-fee rows for the current student in a pull-to-refresh list.
 * initViews binds the views, creates the row list and a multi-type adapter, then asks the
 * presenter either to rebuild rows from the fee list cached by an earlier fetch or to fetch anew.
 * The presenter answers through the view methods, which append its rows to this fragment's own
 * list and use checkData to switch between the list and an empty message. An EventBus reload event
 * or a pull gesture clears the list and fetches again.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemDataSchoolFee;
import vn.com.cyretro.qlth.entities.ItemTitleSchoolFee;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.evenbus.SchoolFeeNotificationReloadData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BaseMarker;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;
import vn.com.cyretro.qlth.parentv2.fragment.BaseListFragment;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.viewholder.ItemOrderSchoolfeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder.ItemDataSchoolfeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder.ItemTitleSchoolFeeBinder;

public class PaymentSchoolFeeFragment extends BaseListFragment<BaseMarker, SchoolFeePresenterContract> implements PaymentSchoolFeeView {
	/**
	 * Created in fillData; hideLoading dismisses it only when it is showing.
	 */
	public LoadingDialog loadingDialog;
	/**
	 * Rows shown by the adapter, a mix of period titles, fee lines and fee infos. The adapter
	 * holds this same list, so it is cleared and refilled in place rather than replaced.
	 */
	private List<Object> items;
	private MultiTypeAdapter adapter3;

	private SwipeRefreshLayout swipeRefresh2;
	private RecyclerView recyclerView2;
	private RelativeLayout emptyLayout;
	private TextView tvTitleNoData;

	@Override
	protected void fetchData() {
	}

	@Override
	protected void onItemSelected(BaseMarker itemSelect, int position) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_schoolfee_tab_v2;
	}

	@Override
	public SchoolFeePresenterContract createPresenter() {
		return new PaymentSchoolFeePresenter(this);
	}

	@Override
	protected void initViews(View rootView) {
		// EventBus throws if the same subscriber is registered twice, so this check lets initViews
		// run again without failing.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Order matters: the views must be found before the adapter is attached, the list must
		// exist before fillData hands it to the adapter, and the adapter must exist before
		// fillData notifies it.
		initView(rootView);
		initData();
		registerMultiType();
		fillData();
		hideKeyboardOnScroll();
	}

	/**
	 * Runs on the main thread because reloadData touches views.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onSchoolFeeNotificationReloadData(SchoolFeeNotificationReloadData notificationReloadData) {
		try {
			reloadData();
		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in initViews.
		EventBus.getDefault().unregister(this);
	}

	public void hideKeyboardOnScroll() {
		try {
			// Despite the method name, this only wires the pull gesture to reloadData.
			swipeRefresh2.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					reloadData();
				}
			});
		} catch (Exception ex) {
			MISACommon.handleException(ex, " PaymentSchoolFeeFragment addEvent");
		}
	}

	//Load lại dữ liệu
	public void reloadData() {
		try {
			// The spinner is turned on here and turned off by hideRefreshDelayed once the
			// presenter reports data or an empty result.
			swipeRefresh2.setRefreshing(true);
			items.clear();
			// The fetch is asynchronous, so the notify below only redraws the cleared list; the
			// new rows arrive later through showFeeData.
			presenter.loadSchoolFee();
			adapter3.notifyDataSetChanged();

		} catch (Exception ex) {
			MISACommon.handleException(ex);
		}
	}

	@Override
	public void showProgress() {
	}

	public void initLoadingDialog() {
		loadingDialog = new LoadingDialog(getContext());
	}

	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	public void showFeeData(List<ListFeeInfo> listFeeInfos, List<Object> items) {
		try {
			hideLoading();
			// Copies the presenter's rows into this fragment's list, because the adapter is bound
			// to this list and not to the presenter's.
			this.items.addAll(items);
			adapter3.notifyDataSetChanged();
			// Passes the presenter's rows rather than the accumulated list, so emptiness is judged
			// on this response alone.
			checkData(listFeeInfos,items);
		} catch (Exception e) {
			MISACommon.handleException(e, " RemainSchoolFeeFragment onDataSchoolFeeSuccess");
		}
	}

	@Override
	public void showReloadedFeeData(List<ListFeeInfo> listFeeInfos, List<Object> feeInfos) {
		try {
			hideLoading();
			items.addAll(feeInfos);
			adapter3.notifyDataSetChanged();
			checkData(listFeeInfos,feeInfos);
		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment onCallReDataSchoolfee");
		}
	}

	@Override
	public void showEmptyData() {
		try {
			hideLoading();
			// Reached when the request failed or returned no fee infos; both cases show the same
			// general empty message.
			emptyLayout.setVisibility(View.VISIBLE);
			recyclerView2.setVisibility(View.GONE);
			tvTitleNoData.setText(getContext().getString(R.string.remain_schoolfee_empty_data));
			hideRefreshDelayed();
		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment onDataSchoolFeeFail");
		}
	}

	@Override
	public void showNotAuthenticated() {
		try {
			MISACommon.logoutNotAuthen(getContext());
		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment onNotAuthenticated");
		}
	}

	//Kiểm tra dữ liệu trả về
	public void checkData(List<ListFeeInfo> listFeeInfos ,List<Object> items) {
		try {
			// Three outcomes: no fee infos at all gives the general empty message; fee infos but
			// no rows gives the no-payment message; otherwise the list is shown. Example: a single
			// period with payment total 0 yields infos of size 1 and rows of size 0, so the
			// no-payment text appears.
			if (listFeeInfos != null && listFeeInfos.size() > 0) {
				if (items != null && items.size() > 0) {
					recyclerView2.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
				} else {
					emptyLayout.setVisibility(View.VISIBLE);
					recyclerView2.setVisibility(View.GONE);
					tvTitleNoData.setText(getContext().getString(R.string.no_payment_schoolfee));
				}
			} else {
				emptyLayout.setVisibility(View.VISIBLE);
				recyclerView2.setVisibility(View.GONE);
				tvTitleNoData.setText(getContext().getString(R.string.remain_schoolfee_empty_data));
			}
			hideRefreshDelayed();
		} catch (Exception e) {
			MISACommon.handleException(e, " RemainSchoolFeeFragment checkData");
		}
	}

	private void hideRefreshDelayed() {
		// Only while a refresh is running, the spinner is kept for one more second (1000 ms)
		// before it is hidden; the Handler posts to the thread that created it.
		if (swipeRefresh2.isRefreshing()) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					swipeRefresh2.setRefreshing(false);
				}
			}, 1000);
		}
	}

	private void fillData() {
		try {
			// Binds the adapter to the shared list once; later changes reach the screen through
			// notifyDataSetChanged.
			adapter3.setItems(items);
			// A list cached by an earlier successful fetch lets the rows be rebuilt without a
			// network call.
			List<ListFeeInfo> listFeeInfos = MISAConstant.listFeeInfos;
			initLoadingDialog();
			if (listFeeInfos != null && listFeeInfos.size() > 0) {
				presenter.reloadFeeInfo(listFeeInfos);
			} else {
				presenter.loadSchoolFee();
			}
			adapter3.notifyDataSetChanged();
		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment fillData");
		}
	}

	private void registerMultiType() {
		try {
			adapter3 = new MultiTypeAdapter();
			// Each row class gets its own binder: ItemTitleSchoolFee for period titles,
			// ItemDataSchoolFee for fee lines, and ListFeeInfo for the row that closes each
			// period's group.
			adapter3.register(ItemTitleSchoolFee.class, new ItemTitleSchoolFeeBinder());
			adapter3.register(ItemDataSchoolFee.class, new ItemDataSchoolfeeBinder(getContext()));
			adapter3.register(ListFeeInfo.class, new ItemOrderSchoolfeeBinder(getContext()));
			recyclerView2.setAdapter(adapter3);
		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment registerMutitype");
		}
	}

	//Khởi tạo dữ liệu
	private void initData() {
		try {
			items = new ArrayList<>();

		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment initData");
		}
	}

	//Khởi tạo các giá trị view
	private void initView(View rootView) {
		try {
			recyclerView2 = rootView.findViewById(R.id.rcvData);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
					LinearLayoutManager.VERTICAL, false);
			recyclerView2.setLayoutManager(linearLayoutManager);
			emptyLayout = rootView.findViewById(R.id.lnEmpty);
			tvTitleNoData = rootView.findViewById(R.id.tvTitleNoData);
			swipeRefresh2 = rootView.findViewById(R.id.swipeRefresh);
			swipeRefresh2.setColorSchemeColors(getResources().getColor(R.color.mainColor));

		} catch (Exception e) {
			MISACommon.handleException(e, " PaymentSchoolFeeFragment initView");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
	}

	@Override
	public BaseRecyclerAdapter<BaseMarker> createAdapter() {
		// Rows are shown through the MultiTypeAdapter set up in registerMultiType, so no base
		// adapter is supplied.
		return null;
	}
}
