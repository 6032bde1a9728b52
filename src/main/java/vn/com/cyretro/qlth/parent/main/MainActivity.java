package vn.com.cyretro.qlth.parent.main;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TabHost;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.notification.NotificationMain;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.conversion.ConversionMain;
import vn.com.cyretro.qlth.parent.more.MoreMain;
import vn.com.cyretro.qlth.parent.score.ScoreMain;
import vn.com.cyretro.qlth.parent.status.StatusMain;
import vn.com.cyretro.qlth.slidingmenu.SlidingMenu;

/**
 * Màn hình chính của các màn hình cũ: 5 tab (tình hình, tin nhắn, học tập, thêm, thông báo),
 * mỗi tab là một Activity chạy bên trong màn hình này, và menu chọn con ở bên phải.
 */
public class MainActivity extends MainAppState {
    /**
     * The host now running; the tab screens reach it through this.
     */
    public static MainActivity instance;
    /**
     * True while the host is in the foreground.
     */
    public static boolean isForeground;

    private static final String[] TAB_TAGS = {"status", "conversion", "score", "more", "notification"};
    private static final int NOTIFICATION_TAB = 4;

    private LocalActivityManager localActivityManager;
    private TabHost tabHost;
    private SlidingMenu studentMenu;
    private ListView menuList;
    private ChildrenMenuAdapter menuAdapter;

    public static MainActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.main_activity);
        localActivityManager = new LocalActivityManager(this, true);
        localActivityManager.dispatchCreate(savedInstanceState);
        try {
            // Các màn hình cũ đọc năm học và học sinh hiện tại từ MISAConstant
            int schoolYear = MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER);
            if (schoolYear > 0) {
                MISAConstant.SCHOOL_YEAR = schoolYear;
            }
            List<ListChildren> children = MISACommon.getListChildren();
            if (children != null && !children.isEmpty() && MISACommon.getChildrenByID(MISAConstant.StudentID) == null) {
                MISAConstant.StudentID = children.get(0).getStudentID();
            }

            tabHost = (TabHost) findViewById(android.R.id.tabhost);
            tabHost.setup(localActivityManager);
            addTab(0, R.string.TabStatus, StatusMain.class);
            addTab(1, R.string.TabConversion, ConversionMain.class);
            addTab(2, R.string.TabStudy, ScoreMain.class);
            addTab(3, R.string.TabMore, MoreMain.class);
            addTab(4, R.string.TabNotification, NotificationMain.class);

            setupStudentMenu(children);

            // Vào từ một thông báo thì mở tab thông báo
            if (getIntent().getIntExtra("NotificationType", 0) != 0) {
                setCurrentTab(NOTIFICATION_TAB);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void addTab(int index, int titleId, Class<?> screen) {
        tabHost.addTab(tabHost.newTabSpec(TAB_TAGS[index]).setIndicator(getString(titleId))
                .setContent(new Intent(this, screen)));
    }

    /**
     * Menu chọn con, mở từ bên phải
     */
    private void setupStudentMenu(List<ListChildren> children) {
        studentMenu = new SlidingMenu(this);
        studentMenu.setShadowDrawable(R.drawable.shadow);
        studentMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        studentMenu.setMode(SlidingMenu.RIGHT);
        studentMenu.attachToActivity(this, 1);
        studentMenu.setMenu(R.layout.menu_frame);

        menuList = (ListView) findViewById(R.id.menu_frame);
        menuAdapter = new ChildrenMenuAdapter(this);
        menuAdapter.setChildren(children);
        menuList.setAdapter(menuAdapter);
        menuList.setOnItemClickListener(childSelectedListener);
    }

    /**
     * Chọn một con: các tab đọc lại dữ liệu của con vừa chọn
     */
    private AdapterView.OnItemClickListener childSelectedListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                String studentID = menuAdapter.getItem(position).getStudentID();
                if (!studentID.equals(MISAConstant.StudentID)) {
                    MISAConstant.StudentID = studentID;
                    MISAConstant.StatusChanged = true;
                    MISAConstant.ScoreChanged = true;
                    MISAConstant.TableChange = true;
                    MISAConstant.StudyTrainChanged = true;
                    MISAConstant.MoreChanged = true;
                    menuAdapter.notifyDataSetChanged();
                    // The tab on screen reloads in its onResume
                    localActivityManager.dispatchPause(false);
                    localActivityManager.dispatchResume();
                }
                studentMenu.showContent();
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    public void showStudentMenu() {
        if (!isStudentMenuShowing()) {
            studentMenu.toggle();
        }
    }

    public boolean isStudentMenuShowing() {
        return menuList != null && menuList.isShown();
    }

    public SlidingMenu getStudentMenu() {
        return studentMenu;
    }

    public ChildrenMenuAdapter getMenuAdapter() {
        return menuAdapter;
    }

    public void setCurrentTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * The conversation list is being loaded: its unread count starts again from zero.
     */
    public void onLoadConversation() {
        MISACache.getInstance().putInt(MISAConstant.Cache_Conversation_Count, 0);
    }

    /**
     * A tab's screen that closes itself leaves its tab; the host stays open and the tab starts the
     * screen again when it is next shown.
     */
    @Override
    public void finishFromChild(Activity child) {
        for (String tag : TAB_TAGS) {
            if (localActivityManager.getActivity(tag) == child) {
                localActivityManager.destroyActivity(tag, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (isStudentMenuShowing()) {
            studentMenu.showContent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isForeground = true;
        localActivityManager.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        localActivityManager.dispatchPause(isFinishing());
    }

    @Override
    protected void onStop() {
        super.onStop();
        localActivityManager.dispatchStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localActivityManager.dispatchDestroy(isFinishing());
        if (instance == this) {
            instance = null;
        }
    }
}
