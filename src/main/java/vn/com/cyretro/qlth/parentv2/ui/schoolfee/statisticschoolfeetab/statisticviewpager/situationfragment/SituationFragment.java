/*
 * Shows a student's fee statistics as a pie chart followed by one row per slice, shows an empty
 * view when no data arrives, and reloads on a pull gesture. initViews builds the views, the shared
 * items list and the MultiTypeAdapter. fillData then either hands fee data kept in
 * MISAConstant.listFeeInfos to the presenter or asks it to fetch from the server. The presenter
 * answers through showStatistics, showFeeList, showLoadError or showNotAuthenticated. The first
 * three hide loading and go through displayData, which appends to items and switches between the
 * list and the empty view.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.schoolfee.ListStaticSchoolfee;
import vn.com.cyretro.qlth.entities.schoolfee.StatisticShoolfee;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemDataStatisticBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemPieChartBinder;

public class SituationFragment extends PresenterFragment implements SituationViewContract {
    @Override
    public Object createPresenter() {
        return newPresenter();
    }
    public SituationPresenterContract newPresenter() {
        return new SituationPresenter(this);
    }
    /**
     * Created by showLoadingDialog; hideLoading dismisses it only while it is showing, and it is
     * null before the first fillData.
     */
    public LoadingDialog loadingDialog;
    private SwipeRefreshLayout swipeRefresh;
    private MultiTypeAdapter adapter;
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    /**
     * Backing list given to the adapter in fillData. displayData appends presenter results to it
     * and reloadData clears it, so this same list object must stay in place for the adapter to see
     * changes.
     */
    private List<Object> items;

    @Override
    public int getLayoutId() {
        return R.layout.situation_fragment;
    }

    @Override
    protected void initViews(View view) {
        // Order matters: bindViews sets recyclerView before registerMultiType attaches the
        // adapter, and initData and registerMultiType must run before fillData uses items and
        // adapter. Each step catches its own exceptions, so a failure in one is logged and the
        // next still runs.
        try {
            bindViews(view);
            initData();
            registerMultiType();
            fillData();
            addEvent();
        } catch (Exception e) {
            MISACommon.handleException(e, " SituationFragment fragmentGettingStarted");

        }
    }

    private void stopRefreshing() {
        // The spinner is turned off only while a refresh is active, and then after 1000 ms,
        // through a Handler on the calling thread's looper.
        if (swipeRefresh.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 1000);
        }
    }

    private void fillData() {
        try {
            adapter.setItems(items);
            List<ListFeeInfo> feeInfos = MISAConstant.listFeeInfos;
            showLoadingDialog();
            // Fee data kept from an earlier successful load is processed at once without a
            // request. A null or empty cache triggers a server fetch, and its result arrives later
            // through the view callbacks.
            if (feeInfos != null && feeInfos.size() > 0) {
                ((SituationPresenterContract) presenter).processFeeInfos(feeInfos);
            } else {
                ((SituationPresenterContract) presenter).reloadData();
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment fillData");
        }
    }

    /**
     * Khởi tạo dialog loading
     */
    public void showLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showStatistics(List<Object> feeInfos) {
        try {
            hideLoading();
            displayData(feeInfos);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " SituationFragment onCallReDataSchoolfee");
        }
    }

    private void displayData(List<Object> listFeeInfo) {
        try {
            // An empty result leaves items as they are and swaps the list for the empty view.
            if (listFeeInfo.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                // This appends rather than replaces; reloadData clears items first so that a
                // refresh does not stack old and new rows.
                items.addAll(listFeeInfo);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
            // Runs in both branches, so the refresh spinner stops whether or not data came back.
            stopRefreshing();
        } catch (Exception e) {
            MISACommon.handleException(e, " SituationFragment checkData");
        }
    }

    @Override
    public void showFeeList(List<Object> feeInfos) {
        try {
            hideLoading();
            displayData(feeInfos);
        } catch (Exception e) {
            MISACommon.handleException(e, " RemainSchoolFeeFragment onDataSchoolFeeSuccess");
        }
    }

    @Override
    public void showLoadError() {
        hideLoading();
        // No fee data (or no answer) shows the empty view and stops the refresh spinner.
        displayData(new ArrayList<Object>());
    }

    @Override
    public void showNotAuthenticated() {
        try {
            MISACommon.logoutNotAuthen(getContext());
        } catch (Exception e) {
            MISACommon.handleException(e, " SituationFragment onNotAuthenticated");
        }
    }

    /**
     * registerMultiType
     */
    private void registerMultiType() {
        try {
            adapter = new MultiTypeAdapter();
            // ListStaticSchoolfee items render as the pie chart and StatisticShoolfee items as
            // data rows; these are the two types the presenter puts in its result list.
            adapter.register(ListStaticSchoolfee.class, new ItemPieChartBinder(getContext()));
            adapter.register(StatisticShoolfee.class, new ItemDataStatisticBinder(getContext()));

            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment registerMutitype");
        }
    }

    /**
     * initData
     */
    private void initData() {
        try {
            items = new ArrayList<>();
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment initData");
        }
    }

    /**
     * Binding view
     *
     * @param rootView
     */
    private void bindViews(View rootView) {
        try {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.rcvData);
            emptyView = (RelativeLayout) rootView.findViewById(R.id.rlEmpty);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment initView");
        }
    }

    /**
     * addEvent
     */
    public void addEvent() {
        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull gesture always fetches from the server and never uses the cached fee
                    // list.
                    reloadData();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, " PaymentSchoolFeeFragment addEvent");
        }
    }

    /**
     * reload data
     */
    public void reloadData() {
        try {
            // The spinner is switched on here so that stopRefreshing, which acts only while
            // refreshing, hides it once the answer arrives. Clearing items before the fetch leaves
            // the list empty until then.
            swipeRefresh.setRefreshing(true);
            items.clear();
            ((SituationPresenterContract) presenter).reloadData();
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = super.onCreateView(inflater, container, bundle);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView when the view hierarchy goes away.
        ButterKnife.unbind(this);
    }
}
