/*
 * Fragment base that inflates getLayoutId, passes its class name to the analytics call, finds the
 * optional toolbar and app bar, and makes the root consume touches. Once the view exists,
 * initViews gets the root, and the toolbar's left button is wired to go back. onLazyLoad, which
 * subclasses override, is posted from onActivityCreated unless skipInitialLoad is set. It is also
 * posted at the end of a fade_in enter animation. A needsRefresh flag marks the screen stale;
 * refreshIfNeeded clears it and calls onRefreshRequired once.
 */
package vn.com.cyretro.qlth.parentv2.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.CustomToolbarV2;
import vn.com.cyretro.qlth.parentv2.customview.dialog.LoadingDialog;

public abstract class BaseNormalFragment extends Fragment {
    private LoadingDialog progressDialog;
    protected CustomToolbarV2 toolbar;
    private boolean needsRefresh;
    private AppBarLayout appBarLayout;
    protected boolean skipInitialLoad = false;
    protected View rootView;

    /**
     * Takes effect only if set before onActivityCreated, where the first load is scheduled.
     */
    public void setSkipInitialLoad(boolean skipInitialLoad) {
        this.skipInitialLoad = skipInitialLoad;
    }

    private void scheduleDataLoad() {
        // The 5 ms post runs onLazyLoad on a later turn of the current thread's looper, after the
        // lifecycle callback returns. Exceptions are caught and reported.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    onLazyLoad();
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "MISAFragment  run");
                }
            }
        }, 5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the rootView field set in onCreateView, which is the same view Fragment hands to
        // this method.
        initViews(rootView);
        if (toolbar != null) {
            setupToolbar(toolbar);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        MISACommon.trackingGoogleAnalysis(getClass().getSimpleName(), getActivity());
        toolbar = rootView.findViewById(R.id.customToolbar);
        appBarLayout = rootView.findViewById(R.id.appBarToolbar);
        // Returning true marks every touch on the root as handled, so touches on empty areas do
        // not reach views beneath this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //consume touch event on main container view
                return true;
            }
        });
        return rootView;
    }

    protected abstract void initViews(View rootView);


    public void setupToolbar(CustomToolbarV2 toolbar) {
        toolbar.setOnclickLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    navigateBack();
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "");
                }
            }
        });
    }

    protected void navigateBack() {
        if (getActivity() != null) {
            MISACommon.hideKeyboard(getActivity());
            getActivity().onBackPressed();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void onLazyLoad() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            if (!skipInitialLoad) {
                scheduleDataLoad();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, "BaseNormalFragment onActivityCreated");
        }

    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // An animation id of zero or less falls back to the default handling.
        if (nextAnim <= 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Only the platform fade_in animation triggers a load here, whether or not
                    // skipInitialLoad is set.
                    if (nextAnim == android.R.anim.fade_in) {
                        scheduleDataLoad();
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex, "MISAFragment onAnimationEnd");
                }
            }
        });
        return anim;
    }

    public void showProgress() {
        // The dialog is created once, on first use. Its cancelable flag is read from
        // isProgressCancelable at that moment, so later changes to that value are ignored.
        if (progressDialog == null) {
            progressDialog = MISACommon.createProgressDialog(getActivity());
            progressDialog.setCancelable(isProgressCancelable());
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Uses cancel rather than dismiss, so any cancel listener on the dialog also fires.
            progressDialog.cancel();
        }
    }

    public abstract int getLayoutId();

    public boolean isProgressCancelable() {
        return true;
    }

    /**
     * Takes a Boolean, so passing null throws NullPointerException on unboxing.
     */
    public void setNeedsRefresh(Boolean needsRefresh) {
        this.needsRefresh = needsRefresh;
    }

    public void refreshIfNeeded() {
        // The flag is cleared before onRefreshRequired runs, so a nested check during that call
        // does nothing.
        if (needsRefresh) {
            setNeedsRefresh(false);
            onRefreshRequired();
        }
    }

    protected void onRefreshRequired() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Checked whenever the hidden state changes, in either direction.
        refreshIfNeeded();

    }
}
