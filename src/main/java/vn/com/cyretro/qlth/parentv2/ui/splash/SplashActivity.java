package vn.com.cyretro.qlth.parentv2.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.Calendar;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.NotificationData;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;

/**
 * SplashActivity
 */

public class SplashActivity extends BasePresenterActivity<SplashPresenterContract> implements SplashView {
    private TextView copyrightView; //View coppy right
    /**
     * Notification payload in JSON form; it stays null when no notification extras came in and is
     * then forwarded as a null extra.
     */
    private String notificationData; // Dữ liệu khi bấm vào từ notification
    private int notificationType = 0; // Notification Type khi bấm từ notification

    //region Override base fucntion
    @Override
    public SplashPresenterContract createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }
    //endregion

    //region Override activity function

    /**
     * @Description:
     * - Lấy dữ cheuyen sang login hoặc main từ notification
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            if (getIntent() != null) {
                // The direct extras path: the type defaults to 0 when the key is absent.
                notificationType = getIntent().getIntExtra("NotificationType", 0);
                notificationData = getIntent().getStringExtra("NotificationData");
            }
            // Fallback when no JSON payload arrived: separate string extras are rebuilt into a
            // NotificationData and serialized with Gson, so both paths end with the same JSON
            // form.
            if (MISACommon.isNullOrEmpty(notificationData)) {
                Bundle bundleExtra = getIntent().getExtras();
                if (bundleExtra != null) {
                    NotificationData data = new NotificationData();
                    // Here the type arrives as a string and is parsed. An absent or non-numeric
                    // value throws, which skips the rest of this block and leaves notificationData
                    // unset.
                    data.setNotificationType(Integer.parseInt(bundleExtra.getString("NotificationType")));
                    data.setOrganizationName(bundleExtra.getString("OrganizationName"));
                    data.setMessage(bundleExtra.getString("Message"));
                    data.setInvoiceElectronicID(bundleExtra.getString("InvoiceElectronicID"));
                    notificationType = data.getNotificationType();
                    notificationData = new Gson().toJson(data);
                }

            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    //endregion

    //region Override view fucntion
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void initData() {
        try {
            copyrightView = (TextView) findViewById(R.id.tvCopyright);
            setCopyrightText();
            checkLoginAfterDelay();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
    //endregion

    //region Private function
    /**
     * @Description: Set text cho coppy right
     */
    private void setCopyrightText() {
        try {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            String label;
            // Example: in 2024 the label becomes "2014 - 2024", while a clock year of 2014 or
            // earlier gives just "2014".
            if (currentYear > 2014) {
                label = String.format("%s - %s", "2014", String.valueOf(currentYear));
            } else {
                label = "2014";
            }

            String coppyRight = String.format(getString(R.string.act_splash_copyright), label);
            copyrightView.setText(coppyRight);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * @Description: Delay 0.5 giây, kiểm tra đã login chưa, chưa login chuyển activity login, login rồi chuyển qua activity home
     */
    private void checkLoginAfterDelay() {
        try {
            // A Handler built without a looper uses the calling thread's looper, so the callback
            // runs once on that thread after 500 ms.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    presenter.onSplashDelayEnd();
                }
            }, 500);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    //endregion

    //region Override view function
    @Override
    public void navigateToMain(String userName) {
        try {
            // Loads the saved school year into the shared static before MainTabActivity starts.
            MISAConstant.SCHOOL_YEAR = MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER);
            Intent intent = new Intent(SplashActivity.this, MainTabActivity.class);
            intent.putExtra("value", userName);
            intent.putExtra("NotificationType", notificationType);
            intent.putExtra("NotificationData", notificationData);
            startActivity(intent);
            // finish removes the splash, so Back from the next screen does not return to it.
            finish();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void navigateToLogin(String userName) {
        try {
            // Carries the same extras as navigateToMain, so the notification is still handed on
            // when login is shown instead.
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("value", userName);
            intent.putExtra("NotificationType", notificationType);
            intent.putExtra("NotificationData", notificationData);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    //endregion
}
