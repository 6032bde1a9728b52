/*
 * Shows a student's health check records and medical incidents as one scrolling list of mixed row
 * types, with pull-to-refresh and a back button. Setup in initData creates the views, the empty
 * row list, the listeners and the adapter, then asks the presenter to load. The presenter answers
 * through showHealthInfo, showLoadFailed or onNotAuthenticated. Refreshing, by a swipe or by a new
 * intent, clears the shown rows and the shared static response in MISAConstant, so the presenter
 * fetches again instead of rebuilding from that cache. When the screen is opened with a
 * notification id that differs from the cached current one, it posts a NotificationIsReader event
 * on the default EventBus.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.CheckPeriodDetail;
import vn.com.cyretro.qlth.entities.evenbus.NotificationIsReader;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemAvatarMedicalHealth;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemContenEmptyMedicalHealth;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemTitleMedicalHealth;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import me.drakeet.multitype.MultiTypeAdapter;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder.ItemAvatarMedicalHealthBinder;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder.ItemContentEmptyMedicalHealthBinder;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder.ItemHealthBinder;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder.ItemMedicalBeakDownBinder;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder.ItemTitleMedicalHealthBinder;

public class MedicalHealthActivity extends BasePresenterActivity implements MedicalHealthView {

    /**
     * Maps each row object to a binder by its class. It is created in registerMultiType and shows
     * the items list bound in fillData.
     */
    private MultiTypeAdapter adapter;
    /**
     * Rows on screen. The same list instance is handed to the adapter, so after setup it is only
     * cleared or appended to, never replaced.
     */
    private List<Object> items;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Created in fillData. hideLoadingDialog dismisses it only when it is showing.
     */
    public LoadingDialog loadingDialog;

    /**
     * create presenter
     */
    @Override
    public Object createPresenter() {
        return newMedicalHealthPresenter();
    }

    /**
     * Builds the presenter with this activity as its MedicalHealthView, so presenter results land
     * in showHealthInfo, showLoadFailed and onNotAuthenticated.
     */
    public MedicalHealthPresenter newMedicalHealthPresenter() {
        return new MedicalHealthPresenterImpl(this);
    }

    /**
     * getlayoutid
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_medical_health;
    }

    @Override
    public void initData() {
        // Order matters here. Views must exist before listeners and the adapter are attached. The
        // items list and the adapter must exist before fillData, because a cached response makes
        // loadHealthInfo call showHealthInfo straight away.
        try {
            initView();
            initData2();
            addEvent();
            registerMultiType();
            fillData();

            if (getIntent().getExtras() != null) {
                String notificationIdOnclick = getIntent().getExtras().getString(MISAConstant.NOTIFICATION_ID);
                String notificationIdCurrent = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
                // Posts the read event only for a notification id that is present and not equal to
                // the one stored as current. A null cached id still counts as different.
                if (notificationIdOnclick != null && !notificationIdOnclick.equals(notificationIdCurrent)) {
                    EventBus.getDefault().post(new NotificationIsReader(notificationIdOnclick));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity activityGettingStarted");
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Same reset as the swipe refresh: rows are cleared on screen and the static cached
            // response is dropped so loadHealthInfo goes to the network. The new intent's
            // notification id is then handled as in initData.
            swipeRefresh.setRefreshing(true);
            items.clear();
            adapter.notifyDataSetChanged();
            MISAConstant.responGetStudentHealthInfo_forParent = null;
            ((MedicalHealthPresenter) presenter).loadHealthInfo();
            if (intent.getExtras() != null) {
                String notificationIdOnclick = intent.getExtras().getString(MISAConstant.NOTIFICATION_ID);
                String notificationIdCurrent = MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
                if (notificationIdOnclick != null && !notificationIdOnclick.equals(notificationIdCurrent)) {
                    EventBus.getDefault().post(new NotificationIsReader(notificationIdOnclick));
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * add event
     */
    private void addEvent() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    try {
                        swipeRefresh.setRefreshing(true);
                        items.clear();
                        adapter.notifyDataSetChanged();
                        // Clearing the shared response is what forces a network request; otherwise
                        // the presenter would rebuild the rows from the old cached data.
                        MISAConstant.responGetStudentHealthInfo_forParent = null;
                        ((MedicalHealthPresenter) presenter).loadHealthInfo();
                    } catch (Exception e) {
                        MISACommon.handleException(e, " NewsFragment onRefresh");
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity addEvent");
        }
    }

    private void fillData() {
        try {
            // Binds the activity's own list before loading, since showHealthInfo appends into this
            // list and only then notifies the adapter.
            adapter.setItems(items);
            createLoadingDialog();
            ((MedicalHealthPresenter) presenter).loadHealthInfo();
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity fillData");
        }
    }

    private void registerMultiType() {
        try {
            adapter = new MultiTypeAdapter();
            adapter.register(ItemAvatarMedicalHealth.class, new ItemAvatarMedicalHealthBinder());
            adapter.register(ItemTitleMedicalHealth.class, new ItemTitleMedicalHealthBinder(this));
            adapter.register(ItemContenEmptyMedicalHealth.class, new ItemContentEmptyMedicalHealthBinder(this));
            // CheckPeriodDetail rows are health checks and HealthIncident rows are medical
            // incidents. Every row class the presenter emits needs a binder registered here.
            adapter.register(CheckPeriodDetail.class, new ItemHealthBinder(this));
            adapter.register(HealthIncident.class, new ItemMedicalBeakDownBinder(this));
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            MISACommon.handleException(e, " PaymentSchoolFeeFragment registerMutitype");
        }
    }

    /**
     * init View
     */
    private void initView() {
        try {
            backButton = findViewById(R.id.ivBack);
            recyclerView = findViewById(R.id.rcvData);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);

            swipeRefresh = findViewById(R.id.swipeRefresh);
            swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.mainColor));
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity initView");
        }
    }

    /**
     * init Data
     */
    private void initData2() {
        try {
            items = new ArrayList<>();
        } catch (Exception e) {
            MISACommon.handleException(e, " PaymentSchoolFeeFragment initData");
        }
    }

    public void createLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void showHealthInfo(List<Object> healthInfo) {
        try {
            hideLoadingDialog();
            // Appends the presenter's built list. The refresh paths clear items first and the
            // first load starts from an empty list, so each load shows one set of rows.
            items.addAll(healthInfo);
            adapter.notifyDataSetChanged();
            hideRefreshing();
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity onGetDataHealthSuccess");
        }
    }

    /**
     * Stops the spinner one second later, and only if it is spinning, so the first load, which
     * never starts it, leaves it untouched.
     */
    private void hideRefreshing() {
        if (swipeRefresh.isRefreshing()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            }, 1000);
        }
    }

    @Override
    public void showLoadFailed() {
        try {
            // On failure, rows already cleared by a refresh stay empty; only the loading
            // indicators are stopped.
            hideLoadingDialog();
            hideRefreshing();
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity onGetDataHealthFail");
        }
    }

    @Override
    public void onNotAuthenticated() {
        try {
            // Reached when the server reports NotAuthenticated. The sign-out handling itself lives
            // in MISACommon.
            MISACommon.logoutNotAuthen(this);
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthActivity onNotAuthenticated");
        }
    }
}
