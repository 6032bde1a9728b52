/*
 * Activity that hosts notification fragments in one container. initViews shows a
 * NotificationFragment as the root. onFragmentSelected either replaces the container with a
 * NotificationFragment or stacks another fragment above the current one, and it ignores calls that
 * come less than a second apart.
 */
package vn.com.cyretro.qlth.notification;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.parent.R;

public class NotificationMain extends BaseActivity {
    private long lastNavigationTime = 0;

    @Override
    public void initViews() {
        NotificationFragment notificationFragment = new NotificationFragment();
        onFragmentSelected(notificationFragment);
    }

    /**
     * Xử lý khi chọn 1 fragment
     *
     * @param fragment - fragment được chọn
     */
    @Override
    public void onFragmentSelected(Fragment fragment) {

        // A call within 1000 ms of the last accepted one is dropped; for example, taps at 5000 ms
        // and 5400 ms open one fragment.
        if (SystemClock.elapsedRealtime() - lastNavigationTime < 1000){
            return;
        }
        lastNavigationTime = SystemClock.elapsedRealtime();

        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        if (fragment instanceof NotificationFragment) {
            fragmentTransaction.replace(R.id.fragNotifiMainContent, fragment);
        } else {
            fragmentTransaction.setCustomAnimations(R.anim.fragment_in, R.anim.fragment_out, R.anim.fragment_back_in, R.anim.fragment_back_out);
            // The current fragment is hidden rather than removed, and the addition goes on the
            // back stack, so Back pops it and shows the hidden one again.
            fragmentTransaction.hide(fm.findFragmentById(R.id.fragNotifiMainContent));
            fragmentTransaction.add(R.id.fragNotifiMainContent, fragment);
            fragmentTransaction.addToBackStack(fragment.getClass().getName());
        }

        // commit() only schedules the transaction, so onFragmentShown, empty here, runs before the
        // fragment is attached.
        fragmentTransaction.commit();

        // ẩn hiện fragment tương ứng
        onFragmentShown(fragment);
    }

    /**
     * Xử lý ẩn hiện fragmentManager
     * @param fragment - fragment tương ứng
     */
    public void onFragmentShown(Fragment fragment) {

    }
    @Override
    public int getLayoutId() {
        return R.layout.notification_main;
    }
}
