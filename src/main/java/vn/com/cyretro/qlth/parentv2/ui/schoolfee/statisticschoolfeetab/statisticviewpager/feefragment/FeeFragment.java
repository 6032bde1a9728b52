/*
 * Shows school fee statistics as a vertical list made of one summary row built from all fee
 * categories, one row per category and a total row, with an empty view when there is nothing to
 * show. initViews sets things up in a fixed order, then fillData either builds rows from fee
 * records kept in MISAConstant.listFeeInfos or asks the presenter to fetch them. The presenter
 * answers through the FeeView callbacks, and the data callbacks all end in bindData, which appends
 * rows and switches between the list and the empty view. Pull to refresh clears the rows and
 * always fetches again.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment;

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
import vn.com.cyretro.qlth.entities.schoolfee.SumStatisticSchoolfee;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemDataStatisticBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemPieChartBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.feefragment.viewholder.ItemSumStatisticBinder;

public class FeeFragment extends PresenterFragment implements FeeView {
    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Replaced on every fillData; hideLoadingDialog dismisses it only when it exists and is
     * showing.
     */
    public LoadingDialog loadingDialog;
    private MultiTypeAdapter adapter;
    /**
     * Rows the adapter displays, handed to it in fillData; bindData appends to this list and
     * reloadData clears it, so a refresh does not keep old rows.
     */
    private List<Object> items;
    @Override
    public int getLayoutId() {
        return R.layout.fee_fragment;
    }

    public Object scheduleDataLoad() {
        return createPresenter();
    }

    public FeePresenter createPresenter() {
        return new FeePresenterImpl(this);
    }

    @Override
    protected void initViews(View view) {
        // Order matters: the views must be found before registerTypes sets the adapter on
        // recyclerView, and items and the adapter must both exist before fillData passes items to
        // the adapter.
        bindViews(view);
        initData();
        registerTypes();
        fillData();
        setupRefresh();
    }

    private void fillData() {
        try {
            adapter.setItems(items);
            List<ListFeeInfo> listFeeInfos = MISAConstant.listFeeInfos;
            createLoadingDialog();
            // A non-empty list left in MISAConstant.listFeeInfos by an earlier successful fetch is
            // reused with no network call; a null or empty one makes the presenter fetch.
            if(listFeeInfos!=null && listFeeInfos.size()>0)
                ((FeePresenter) presenter).reloadFees(listFeeInfos);
            else
                ((FeePresenter) presenter).loadFees();

            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment fillData");
        }
    }

    private void hideRefreshDelayed() {
        // Acts only while a pull-to-refresh is running, and keeps the spinner visible for one more
        // second (1000 ms) before hiding it.
        if (swipeRefresh.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 1000);
        }
    }

    public void createLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * onFeesLoaded and onReDataLoaded do the same work; they differ only in whether the rows come
     * from a fetch or from cached records.
     */
    @Override
    public void onFeesLoaded(List<Object> listFeeInfos)
    {
        try{
            hideLoadingDialog();
            bindData(listFeeInfos);
        }
        catch (Exception e)
        {
            MISACommon.handleException(e," RemainSchoolFeeFragment onDataSchoolFeeSuccess");
        }
    }

    @Override
    public void onFeesFailed() {
        hideLoadingDialog();
        // No fee data (or no answer) shows the empty view and stops the refresh spinner.
        bindData(new ArrayList<Object>());
    }

    @Override
    public void onReDataLoaded(List<Object> listFeeInfos) {
        try{
            hideLoadingDialog();
            bindData(listFeeInfos);
        }
        catch (Exception e)
        {
            MISACommon.handleException(e," RemainSchoolFeeFragment onDataSchoolFeeSuccess");
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
            MISACommon.logoutNotAuthen(getContext());
        }catch (Exception e)
        {
            MISACommon.handleException(e," FeeFragment onNotAuthenticated");
        }
    }

    /**
     * Appends rather than replaces, so callers clear items first when they want fresh rows, as
     * reloadData does. An empty list leaves existing rows in items but hides the list behind the
     * empty view. The refresh spinner is stopped on both branches.
     */
    private void bindData(List<Object> listFeeInfos) {
        try {
            if (listFeeInfos.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                items.addAll(listFeeInfos);
                adapter.notifyDataSetChanged();
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            hideRefreshDelayed();
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment checkData");
        }
    }


    /**
     * Each row class maps to one binder, so a row object of any other class placed in items has no
     * binder to show it.
     */
    private void registerTypes() {
        try {
            adapter = new MultiTypeAdapter();
            adapter.register(ListStaticSchoolfee.class, new ItemPieChartBinder(getContext()));
            adapter.register(StatisticShoolfee.class, new ItemDataStatisticBinder(getContext()));
            adapter.register(SumStatisticSchoolfee.class, new ItemSumStatisticBinder(getContext()));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment registerMutitype");
        }
    }

    private void initData() {
        try {
            items = new ArrayList<>();
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment initData");
        }
    }

    private void bindViews(View view) {
        try {
            recyclerView = view.findViewById(R.id.rcvData);
            emptyView = view.findViewById(R.id.rlEmpty);
            // Vertical and not reversed, so rows appear in the order buildStatistics adds them.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            swipeRefresh = view.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e, " FeeFragment initView");
        }
    }

    public void setupRefresh() {
        try {
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    reloadData();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " PaymentSchoolFeeFragment addEvent");
        }
    }

    /**
     * Goes to the network even when cached fee records exist, because it calls loadFees directly
     * instead of going through fillData. Setting refreshing first lets hideRefreshDelayed in
     * bindData turn the spinner off once the answer arrives.
     */
    public void reloadData(){
        try {
            swipeRefresh.setRefreshing(true);
            items.clear();
            ((FeePresenter) presenter).loadFees();
            adapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
            MISACommon.handleException(e," NewsFragment onRefresh");
        }
    }
    //ButterKnife

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super.onCreateView has produced the view; onDestroyView undoes it
        // with ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
