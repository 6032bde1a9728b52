package vn.com.cyretro.qlth.base;

import android.support.v4.app.Fragment;

/**
 * Base of the app's list and screen fragments (support library).
 */
public abstract class BaseFragment extends Fragment {
}
