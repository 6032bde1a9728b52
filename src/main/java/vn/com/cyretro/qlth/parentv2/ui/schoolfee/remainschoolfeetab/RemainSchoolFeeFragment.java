/*
 * Shows the remaining school fees for the current student as a list of period titles, unpaid fee
 * lines and period totals, with a grand total above the list. initViews binds the views, builds
 * the adapter and starts loading. A fee list already cached in MISAConstant is turned into rows at
 * once; otherwise the presenter fetches from the server and later calls showSchoolFee, showEmpty
 * or onNotAuthenticated. Pull-to-refresh and an EventBus reload event both clear the rows and
 * fetch again.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemDataSchoolFee;
import vn.com.cyretro.qlth.entities.ItemDataSumMoneySchoolfee;
import vn.com.cyretro.qlth.entities.ItemTitleSchoolFee;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.evenbus.SchoolFeeNotificationReloadData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.PresenterFragment;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder.ItemDataSchoolfeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder.ItemSumMoneySchoolfeeBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.viewholder.ItemTitleSchoolFeeBinder;

public class RemainSchoolFeeFragment extends PresenterFragment implements SchoolFeeView {
    /**
     * Created by showProgress or createLoadingDialog, and closed by dismissLoading only while it
     * is showing.
     */
    public LoadingDialog loadingDialog;
    private RecyclerView rvData;
    private TextView tvSumSchoolFee;
    private TextView tvTitle;
    private TextView tvNoData;
    private RelativeLayout emptyLayout;
    private LinearLayout dataLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Handed to the adapter in fillData, then cleared and appended to in place before each
     * notifyDataSetChanged.
     */
    private List<Object> items;
    private MultiTypeAdapter adapter;

    //Presenter
    public Object scheduleDataLoad() {
        // Each call builds a new presenter through createPresenter rather than reusing one.
        return createPresenter();
    }

    @Override
    public void showProgress() {
        // Only builds the dialog with the current context, the same as createLoadingDialog.
        loadingDialog = new LoadingDialog(getContext());
    }

    @Override
    protected void initViews(View view) {
        // The guard is needed because EventBus throws when the same subscriber registers twice,
        // which would happen if initViews ran again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView binds the text views that initData writes to, and
        // registerMultiType creates the adapter that fillData and the presenter callbacks use.
        initView(view);
        initData();
        registerMultiType();
        fillData();
        addEvent();
    }


    private void initData() {
        try {
            items = new ArrayList<>();
            tvTitle.setText(getResources().getString(R.string.remain_schoolfee).toUpperCase());
            // The total stays blank until checkData writes the summed remaining amount.
            tvSumSchoolFee.setText("");
        } catch (Exception ex) {
            MISACommon.handleException(ex, " NewsFragment initData");
        }
    }

    //fill data
    private void fillData() {
        try {
            adapter.setItems((items));
            // A fee list cached by an earlier successful load is reused with no network call;
            // processSchoolFee builds the rows and calls appendSchoolFee before returning.
            List<ListFeeInfo> listFeeInfos = MISAConstant.listFeeInfos;
            createLoadingDialog();
            if (listFeeInfos != null && listFeeInfos.size() > 0) {
                ((SchoolFeePresenter) presenter).processSchoolFee(listFeeInfos);
            } else {
                ((SchoolFeePresenter) presenter).loadSchoolFee();
            }
            // On the cached path items is already filled here; on the network path it is still
            // empty, and the callback fills it later.
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeeFragment fillData");
        }
    }

    //ánh xạ id view
    private void initView(View view) {
        try {
            rvData = (RecyclerView) view.findViewById(R.id.rcvData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            rvData.setLayoutManager(linearLayoutManager);
            tvSumSchoolFee = (TextView) view.findViewById(R.id.tvSumSchoolfee);
            tvTitle = (TextView) view.findViewById(R.id.tvTitleSum);
            dataLayout = (LinearLayout) view.findViewById(R.id.lnData);
            emptyLayout = (RelativeLayout) view.findViewById(R.id.lnEmpty);
            tvNoData = (TextView) view.findViewById(R.id.tvTitleNoData);
            swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeeFragment initView");
        }
    }

    //them Event
    public void addEvent() {
        try {
            // Pulling down runs the same reload as the EventBus event.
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

    //load lai du lieu notification
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSchoolFeeNotificationReloadData(SchoolFeeNotificationReloadData schoolFeeNotificationReloadData) {
        // ThreadMode.MAIN delivers this on the main thread, which reloadData needs because it
        // touches views and the adapter.
        try {
            reloadData();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so reload events stop reaching this fragment
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }


    //reload data
    public void reloadData() {
        try {
            // Shows the spinner, so that stopRefreshing, called from checkData or showEmpty when
            // the fetch returns, has something to hide.
            swipeRefresh.setRefreshing(true);
            // Clearing here, and clearing the presenter's list in loadSchoolFee, keeps refetched
            // periods from being appended after the old ones.
            items.clear();
            ((SchoolFeePresenter) presenter).loadSchoolFee();
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    //dung refresh
    private void stopRefreshing() {
        // Acts only while the spinner is showing, and hides it one second later through a Handler
        // on the calling thread's looper.
        if (swipeRefresh.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 1000);
        }
    }

    private void registerMultiType() {
        try {
            adapter = new MultiTypeAdapter();
            // Every row class the presenter emits needs a binder here, or MultiTypeAdapter fails
            // when it has to bind that row.
            adapter.register(ItemTitleSchoolFee.class, new ItemTitleSchoolFeeBinder());
            adapter.register(ItemDataSchoolFee.class, new ItemDataSchoolfeeBinder(getContext()));
            adapter.register(ItemDataSumMoneySchoolfee.class, new ItemSumMoneySchoolfeeBinder(getContext()));
            rvData.setAdapter(adapter);

        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeeFragment registerMutitype");
        }
    }

    public SchoolFeePresenter createPresenter() {
        // fillData and reloadData cast the fragment's presenter to SchoolFeePresenter, which this
        // type implements.
        return new RemainSchoolFeePresenter(this);
    }

    @Override
    public void showSchoolFee(List<ListFeeInfo> listFeeInfos, List<Object> items) {
        // Network result: appends the presenter's freshly built rows, then checks the presenter's
        // list rather than this.items; after reloadData both hold the same rows.
        try {
            dismissLoading();
            this.items.addAll(items);
            adapter.notifyDataSetChanged();
            checkData(listFeeInfos, items);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeeFragment onDataSchoolFeeSuccess");
        }
    }

    public void checkData(List<ListFeeInfo> listFeeInfos, List<Object> items) {
        try {
            // Three outcomes. With no fee periods, the empty layout shows
            // remain_schoolfee_empty_data. With periods but no rows, because every period was
            // fully paid and skipped, it shows no_schoolfee. Otherwise the data layout shows with
            // a grand total.
            if (listFeeInfos != null && listFeeInfos.size() > 0) {
                if (items.size() > 0) {
                    dataLayout.setVisibility(View.VISIBLE);
                    emptyLayout.setVisibility(View.GONE);
                    // Only the period total rows are summed: periods owing 500000 and 300000 give
                    // 800000, formatted by formatNumber and followed by the vnd string.
                    int sum = 0;
                    for (Object item : items) {
                        if (item instanceof ItemDataSumMoneySchoolfee) {
                            sum += ((ItemDataSumMoneySchoolfee) item).getSumMoney();
                        }
                    }
                    tvSumSchoolFee.setText(MISACommon.formatNumber(sum) + getContext().getString(R.string.vnd));
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    dataLayout.setVisibility(View.GONE);
                    tvNoData.setText(getContext().getString(R.string.no_schoolfee));
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
                tvNoData.setText(getContext().getString(R.string.remain_schoolfee_empty_data));
            }
            // Runs on every outcome, so a pull-to-refresh spinner stops whatever the result.
            stopRefreshing();
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeeFragment checkData");
        }
    }

    @Override
    public void showEmpty() {
        dismissLoading();
        // tvNoData keeps whatever text it already had, since it is not set here.
        emptyLayout.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
        stopRefreshing();
    }

    @Override
    public void appendSchoolFee(List<ListFeeInfo> listFeeInfos, List<Object> items) {
        dismissLoading();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        // Unlike showSchoolFee, the check and grand total run over the fragment's whole
        // accumulated list.
        checkData(listFeeInfos, this.items);
    }

    @Override
    public void onNotAuthenticated() {
        try {
            // Hands the sign-out to MISACommon when the server reports NotAuthenticated.
            MISACommon.logoutNotAuthen(getContext());
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RemainSchoolFeeFragment onNotAuthenticated");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_schoolfee_tab_v1;
    }

    public void createLoadingDialog() {
        loadingDialog = new LoadingDialog(getContext());
    }

    public void dismissLoading() {
        // Does nothing when no dialog was created or it is not showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
