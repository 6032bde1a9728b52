/*
 * Base class for the app's screens. onCreate hides the title bar, inflates the layout from
 * getLayoutId(), reports the screen's class name to analytics, clears MainActivity.isForeground,
 * wires an optional back button (R.id.btnBack) and title view (R.id.tvTitle), and then calls
 * initViews. Subclasses can therefore look up their views in initViews. Back presses pop the
 * fragment back stack first, then go to the parent activity if there is one, and otherwise finish
 * the activity.
 */
package vn.com.cyretro.qlth.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.main.MainActivity;

public abstract class BaseActivity extends FragmentActivity {

    /**
     * Receiver with an empty handler, unregistered from LocalBroadcastManager in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };
    /**
     * Handler that only prints the throwable's stack trace.
     */
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {
        @Override
        public void uncaughtException(Thread thread, Throwable ex) {
            try {
                ex.printStackTrace();
            } catch (Exception ex2) {
                ex2.printStackTrace();
            }
        }
    };
    protected TextView titleView;
    protected View backButton;


    /**
     * The body is empty and there is no super call, so nothing, not even view or fragment state,
     * is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set, so it comes before
        // super.onCreate and setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        MISACommon.trackingGoogleAnalysis(getClass().getSimpleName(), this);
        MainActivity.isForeground = false;
        // Screens without these ids still work: the back button is wired only if found, and
        // titleView may be null.
        backButton = findViewById(R.id.btnBack);
        if (backButton != null) {
            backButton.setOnClickListener(backClickListener);
        }
        titleView = (TextView) findViewById(R.id.tvTitle);
        // Called last, after the layout and shared views are in place.
        initViews();
    }

    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment entry if any exist; only with an empty back stack does the activity
        // itself go back.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            popFragmentBackStack();
        } else {
            try {
                // An activity embedded in a parent activity passes the back press up instead of
                // finishing itself.
                if (getParent() != null) {
                    getParent().onBackPressed();
                } else {
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void popFragmentBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    /**
     * This field is initialized at construction, before onCreate assigns it to the back button.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public abstract void initViews();

    /**
     * No-op hook that subclasses may override.
     */
    public void onFragmentSelected(Fragment fragment) {

    }
}
