/*
 * Hosts the parent app's five main tabs: a ViewPager of five fragments kept in step with a bottom
 * navigation bar in both directions. onCreate binds views, wires the page and navigation
 * listeners, builds the pager, caches the root height, registers the Firebase token and fetches
 * the unread notification count. That count is cached and drawn as a badge on the fourth
 * navigation item, and EventBus events redraw it from the cache, refetch it, or show and hide the
 * bar. A notification id in the launch or a new intent is posted as read unless it matches the
 * cached last-clicked id.
 */
package vn.com.cyretro.qlth.parentv2.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.iid.FirebaseInstanceId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RegisterDevices;
import vn.com.cyretro.qlth.entities.ResponseObjectResult;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.UserId;
import vn.com.cyretro.qlth.entities.evenbus.NewsDataReload;
import vn.com.cyretro.qlth.entities.evenbus.NotificationCountReload;
import vn.com.cyretro.qlth.entities.evenbus.NotificationIsReader;
import vn.com.cyretro.qlth.entities.evenbus.NotificationUpdate;
import vn.com.cyretro.qlth.entities.evenbus.ReloadNotificationCount;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseFragmentActivity;
import vn.com.cyretro.qlth.parentv2.ui.contact.list.ContactFragment;
import vn.com.cyretro.qlth.parentv2.ui.contact.list.FlagHolder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.DashboardFragment;
import vn.com.cyretro.qlth.parentv2.ui.infor.InforFragment;
import vn.com.cyretro.qlth.parentv2.ui.more.MoreFragment;
import vn.com.cyretro.qlth.parentv2.ui.notification.NotificationFragment;
import vn.com.cyretro.qlth.servicev2.CommonServiceClient;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class MainTabActivity extends BaseFragmentActivity {

    /**
     * Page index and bottom menu item index are used interchangeably: onPageSelected checks the
     * menu item at the page position, and navigationListener maps each item id to a fixed page
     * from 0 to 4.
     */
    ViewPager viewPager;
    /**
     * Bottom Navigation View
     */
    BottomNavigationView bottomNavigation;


    /**
     * MenuItem selected
     */
    MenuItem selectedMenuItem;

    /**
     * Set by a first back press and cleared by a runnable posted 2000 ms later; while it is true,
     * another back press calls goHome.
     */
    boolean exitPending = false;

    /**
     * TextView notification view
     */
    TextView notificationCountView;
    /**
     * Badge layout, inflated once in onCreate and attached to the notification item view the first
     * time updateNotificationBadge runs.
     */
    View notificationView;

    private LinearLayout rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_v2_new;
    }

    @Override
    public void initViews() {

    }

    @Override
    public int getContainerId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        bindViews();
        bindListeners();
        setupViewPager();
        // Posted so it runs after the first layout pass; getHeight read directly in onCreate would
        // return 0 because the view has not been measured yet.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                MISACache.getInstance().putInt("MAIN_HEIGHT_VIEW", rootView.getHeight());
            }
        });
        registerDevice();

        loadNotificationCount();

        // bottomNavigation is passed only to supply layout params; attachToRoot false leaves the
        // view detached, so updateNotificationBadge can add it to the item view itself.
        notificationView = LayoutInflater.from(this)
                .inflate(R.layout.custom_item_notification, bottomNavigation, false);

        notificationCountView = notificationView.findViewById(R.id.tvCountNotification);

        if (getIntent().getExtras() != null) {
            String notificationId = getIntent().getExtras().getString(MISAConstant.NOTIFICATION_ID);
            //Kiểm tra mã thông báo trùng với mã thông báo đã đọc
            String idOnClickCurrent =
                    MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
            // A null id, as in a plain launch, and an id equal to the last clicked one both post
            // nothing; only a different id is announced as read.
            if (notificationId != null && !notificationId.equals(idOnClickCurrent)) {
                //Gửi event bus có Item đã đọc
                EventBus.getDefault().post(new NotificationIsReader(notificationId));
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity gets the new intent instead of being recreated, so it resets here: back to
        // the first page, a NewsDataReload post for subscribers, then the same read check as in
        // onCreate.
        if(viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        EventBus.getDefault().post(new NewsDataReload());
        if(intent.getExtras() != null) {
            String notificationId = intent.getExtras().getString(MISAConstant.NOTIFICATION_ID);
            //Kiểm tra mã thông báo trùng với mã thông báo đã đọc
            String idOnClickCurrent =
                    MISACache.getInstance().getString(MISAConstant.NOTIFICATION_ID_ONCLICK_CURRENT);
            if (notificationId != null && !notificationId.equals(idOnClickCurrent)) {
                //Gửi event bus có Item đã đọc
                EventBus.getDefault().post(new NotificationIsReader(notificationId));
            }
        }
    }

    /**
     * Subscribed without a thread mode, so EventBus runs it on whichever thread posts the
     * FlagHolder; the flag shows or hides the whole bottom bar.
     */
    @Subscribe
    public void onEvent(FlagHolder event) {
        try {
            if (event.getEnabled()) {
                bottomNavigation.setVisibility(View.VISIBLE);
            } else {
                bottomNavigation.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Sends the current Firebase token tagged as the parent app on Android. Both callbacks are
     * empty, so the server reply and network failures are ignored; only exceptions thrown while
     * building or enqueuing the request reach handleException.
     */
    private void registerDevice() {
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            RegisterDevices registerDevices = new RegisterDevices();
            registerDevices.setAppType(CommonEnum.FCMAppType.Parent.getValue());
            registerDevices.setDeviceType(CommonEnum.DeviceType.Android.getValue());
            registerDevices.setDeviceToken(token);
            CommonServiceClient.getInstance().registerDevice(registerDevices).enqueue(new Callback<ResponseObjectResult>() {
                @Override
                public void onResponse(Call<ResponseObjectResult> call, Response<ResponseObjectResult> response) {

                }

                @Override
                public void onFailure(Call<ResponseObjectResult> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Add control
     */
    private void bindViews() {
        try {
            viewPager = findViewById(R.id.viewpager);
            rootView = (LinearLayout) findViewById(R.id.viewRoot);
            bottomNavigation = findViewById(R.id.bottom_navigation);
            // Runs right after the lookup, so labels are fixed before listeners are attached or
            // pages are built.
            disableShiftMode(bottomNavigation);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MainTabActivity addControl");
        }
    }

    /**
     * Add event
     */
    private void bindListeners() {
        // Needs bindViews to have run first; with a null pager or bar the call throws, the catch
        // logs it, and neither listener is set.
        try {
            viewPager.addOnPageChangeListener(pageChangeListener);
            bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MainTabActivity addEvent");
        }
    }

    @Override
    public void onBackPressed() {
        try {
            handleBackPress();
        } catch (Exception e) {
            MISACommon.handleException(e, " MainTabActivity onBackPressed");
        }
    }

    /**
     * Each press schedules its own reset, so presses at 0 ms and 1500 ms exit, while presses at 0
     * ms and 2500 ms only show the toast twice because the first flag was cleared at 2000 ms.
     */
    private void handleBackPress() {
        MISACommon.hideKeyboard(this);

        if (exitPending) {
            MISACommon.goHome(this);
        } else {
            exitPending = true;
            Toast.makeText(getBaseContext(), getString(R.string.ClickBackagainToExit), Toast.LENGTH_SHORT).show();
        }

        // Created on the UI thread, so the Handler posts the reset back to the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 2000);
    }

    /**
     * Field initializers run at construction, so this listener and navigationListener already
     * exist when onCreate calls bindListeners.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // On the first page change no item has been remembered yet, so item 0, checked by
            // default at start, is unchecked instead.
            if (selectedMenuItem != null) {
                selectedMenuItem.setChecked(false);
            } else {
                bottomNavigation.getMenu().getItem(0).setChecked(false);
            }

            bottomNavigation.getMenu().getItem(position).setChecked(true);
            // Remembered so the next page change can uncheck exactly this item.
            selectedMenuItem = bottomNavigation.getMenu().getItem(position);
            // Runs on every real page change, including those caused by a tab tap, so the keyboard
            // is hidden even for the contacts case, which does not hide it directly.
            MISACommon.hideKeyboard(MainTabActivity.this);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Turns the support library's shifting mode off so all labels stay visible (support 28 has a
     * label visibility mode in place of the old private "mShiftingMode" field).
     * setChecked is reapplied so each item view redraws in the new mode.
     */
    @SuppressLint("RestrictedApi")
    public void disableShiftMode(BottomNavigationView view) {
        try {
            // The cast relies on the menu view being child 0 of the navigation view; any other
            // child throws, and the outer catch logs it.
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
            try {
                menuView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setShifting(false);
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex, " MainTabActivity disableShifMode");
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " MainTabActivity disableShifMode");
        }
    }

    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener =
        new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // setCurrentItem with smoothScroll false jumps straight to the page, then
                // onPageSelected checks the item and hides the keyboard. Calling hideKeyboard here
                // as well matters only when the tab already showing is tapped again, which fires
                // no page change; contacts skips it. An unknown id falls through and changes
                // nothing.
                switch (menuItem.getItemId()) {
                    case R.id.navigation_news:
                        viewPager.setCurrentItem(0, false);
                        MISACommon.hideKeyboard(MainTabActivity.this);
                        break;
                    case R.id.navigation_contacts:
                        viewPager.setCurrentItem(1, false);
                        break;
                    case R.id.navigation_schoolfee:
                        viewPager.setCurrentItem(2, false);
                        MISACommon.hideKeyboard(MainTabActivity.this);
                        break;
                    case R.id.navigation_notification:
                        viewPager.setCurrentItem(3, false);
                        MISACommon.hideKeyboard(MainTabActivity.this);
                        break;
                    case R.id.navigation_more:
                        viewPager.setCurrentItem(4, false);
                        MISACommon.hideKeyboard(MainTabActivity.this);
                        break;
                }
                // Returning true lets the bar show the tapped item as selected.
                return true;
            }
        };

    /**
     * Thêm adapter vào màn home
     */
    private void setupViewPager() {
        try {
            MainPagerAdapter adapter = new MainPagerAdapter(getSupportFragmentManager());
            // Insertion order fixes page indexes 0 to 4, and it must match the indexes
            // navigationListener passes to setCurrentItem and the menu order onPageSelected relies
            // on.
            adapter.addFragment(new DashboardFragment());
            // liên lạc
            adapter.addFragment(new ContactFragment());
            adapter.addFragment(new InforFragment());
            // thong bao fragment
            adapter.addFragment(new NotificationFragment());
            // more fragment
            adapter.addFragment(new MoreFragment());
            // A limit of 5 is more than the four other pages, so no fragment is destroyed when the
            // user moves away, and each keeps its state across tab switches.
            viewPager.setOffscreenPageLimit(5);
            viewPager.setAdapter(adapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " MainTabActivity setupViewPager");
        }
    }

    /**
     * Load số lượng thông báo chưa đọc
     */
    private void loadNotificationCount() {
        // The request carries the cached user id. A NotAuthenticated error code logs the user out
        // and stops. Otherwise resultValue is cast to String and parsed, so "12" becomes 12, which
        // is cached and drawn as "9+". A null body or a network failure leaves the cache and badge
        // unchanged.
        try {
            UserId userId = new UserId();
            userId.setUserID(MISACache.getInstance().getString(MISAConstant.USER_ID));
            ParentStudentApiClient.getInstance().getCountParentNotifyNotRead(userId).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    ResponseResult result = response.body();
                    if (result != null) {
                        if (!MISACommon.isNullOrEmpty(result.getErrorCode()) && result.getErrorCode().equals("NotAuthenticated")){
                            MISACommon.logoutNotAuthen(getApplicationContext());
                            return;
                        }
                        int count = Integer.valueOf((String) result.getResultValue());
                        MISACache.getInstance().putInt(MISAConstant.NOTIFICATION_COUNT, count);
                        //Update num notification
                        updateNotificationBadge(count);
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Update số lượng thông báo vào view
     */
    public void updateNotificationBadge(int notificationCount) {
        // A null bar, as when bindViews failed, skips the update silently.
        try {
            if (bottomNavigation != null) {
                BottomNavigationMenuView bottomNavigationMenuView =
                        (BottomNavigationMenuView) bottomNavigation.getChildAt(0);

                // Item view 3 is the one onPageSelected checks for page 3, the page
                // navigationListener opens for the notification item.
                BottomNavigationItemView itemView =
                        (BottomNavigationItemView) bottomNavigationMenuView.getChildAt(3);

                // Values 1 to 9 show the digit; 10 or more show "9+", so 25 becomes "9+"; zero or
                // a negative count clears the text and makes the background transparent.
                if (notificationCount > 0 && notificationCount <= 9) {
                    notificationCountView.setBackgroundResource(R.drawable.bg_item_notification);
                    notificationCountView.setText(String.valueOf(notificationCount));
                } else if (notificationCount > 9) {
                    notificationCountView.setBackgroundResource(R.drawable.bg_item_notification);
                    notificationCountView.setText(String.valueOf(9) + "+");
                } else {
                    notificationCountView.setText("");
                    notificationCountView.setBackgroundResource(android.R.color.transparent);
                }

                // The badge view is attached once; later updates only change its text.
                if (notificationView.getParent() == null) {
                    itemView.addView(notificationView);
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Update số lượng thông báo vào view
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationUpdate notificationUpdate) {
        try {
            updateNotificationBadge(MISACache.getInstance().getInt(MISAConstant.NOTIFICATION_COUNT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    /**
     * Update số lượng thông báo vào view EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotificationCountReload notificationCountReload) {
        try {
            updateNotificationBadge(MISACache.getInstance().getInt(MISAConstant.NOTIFICATION_COUNT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }

    /**
     * Unlike the two handlers above, this fetches the count from the server again. The badge
     * changes later, inside the callback, once the reply arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReloadNotificationCount reloadNotificationCount) {
        try {
           loadNotificationCount();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }

    }
}
