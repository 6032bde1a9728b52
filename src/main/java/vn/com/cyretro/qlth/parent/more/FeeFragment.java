/*
 * Shows a student's fee information on two ViewPager pages, each a FeeIncompleteFragment in a
 * different mode, with two top tab views kept in step with the pager. Fee info loads once the
 * activity is created and again on each refresh. A background task requests data for the current
 * school year and student, caches a successful response as JSON, otherwise falls back to that
 * cache, and hands the same result to both pages. The adapter's instantiateItem fills the two page
 * fields that the load callback uses.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.common.Utility;
import vn.com.cyretro.qlth.control.ItemTabbarTop;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class FeeFragment extends Fragment implements StatusRefreshListener {
    /**
     * Set in onCreateView and cleared in onDestroy, so it points at the live fragment between
     * those calls and is null before and after.
     */
    public static FeeFragment instance;
    private ViewPager viewPager;
    private List<ItemTabbarTop> tabs;
    /**
     * Index of the highlighted tab; it starts at 0 and is only ever set to values that selectTab
     * has checked against the tab list.
     */
    private int selectedTab;
    private FeePagerAdapter pagerAdapter;
    /**
     * Page 0 (mode 1) and page 1 (mode 2), assigned by the adapter; both must be set before a fee
     * load completes.
     */
    private FeeIncompleteFragment firstFeeList;
    private FeeIncompleteFragment secondFeeList;
    private View rootView;

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void onActivityCreated(Bundle savedState) {
        // Fee loading starts just after this call; onActivityCreated follows onCreateView, so the
        // pager and adapter already exist when it begins.
        super.onActivityCreated(savedState);
        // Load fee info when first create
        loadFeeInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_fee, container, false);
        // Init view pager
        initViewPager(rootView);

        // Assign instance
        instance = this;

        return rootView;
    }

    /**
     * Init view pager for school fee
     *
     * @param view
     */
    private void initViewPager(View view) {
        try {
            // Get view pager
            viewPager = (ViewPager) view.findViewById(R.id.view_pager);
            // The child fragment manager makes the page fragments belong to this fragment rather
            // than to the activity.
            pagerAdapter = new FeePagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Swiping keeps the tab highlight in step with the page; tabClickListener
                    // covers the opposite direction.
                    selectTab(position);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });

            // Init tabs
            initTabs(rootView);
        } catch (Exception ex) {
            Utility.handleException(ex);
        }
    }

    /**
     * Init tabs of screen
     */
    private void initTabs(View view) {
        try {
            tabs = new ArrayList<>();

            // First tab
            ItemTabbarTop tabView = ((ItemTabbarTop) view.findViewById(R.id.item_fee1));
            // The tag is the tab's index, taken as the list size before adding: 0 here and 1 for
            // the second tab. tabClickListener reads it back.
            tabView.setTag(tabs.size());
            tabView.setOnClickListener(tabClickListener);
            tabs.add(tabView);
            // Called while only the first tab is in the list, so index 0 passes the bounds check
            // and the first tab starts highlighted.
            selectTab(0);

            // Second tab
            tabView = ((ItemTabbarTop) view.findViewById(R.id.item_fee2));
            tabView.setTag(tabs.size());
            tabView.setOnClickListener(tabClickListener);
            tabs.add(tabView);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Select tab by index
     *
     * @param newIndex
     */
    private void selectTab(int newIndex) {
        try {
            // Out-of-range indexes, or a call before initTabs, are ignored; with two tabs only 0
            // and 1 pass.
            if (null == tabs || !(newIndex >= 0 && newIndex < tabs.size())) {
                return;
            }

            // Deselect old tab
            ItemTabbarTop tabView = tabs.get(selectedTab);
            // The previous tab is deselected before the new one is selected, so a repeat call with
            // the current index still leaves that tab selected.
            if (null != tabView) {
                tabView.setSelected(false);
            }

            // Select new tab
            tabView = tabs.get(newIndex);
            if (null != tabView) {
                tabView.setSelected(true);
                selectedTab = newIndex;
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Click listener for tabs
     */
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            try {
                // The tag holds the boxed Integer set in initTabs, so toString followed by
                // Integer.valueOf gives back the tab index.
                int newIndex = Integer.valueOf(view.getTag().toString());
                selectTab(newIndex);
                // Moves the pager to match; selectTab may then run again through onPageSelected,
                // which has the same effect.
                viewPager.setCurrentItem(newIndex);
            } catch (Exception e) {
                Utility.handleException(e);
            }
        }
    };

    /**
     * Load fee info
     */
    public void loadFeeInfo() {
        // Load fee info
        new AsyncTask<Void, Void, ResponGetStudentFeeInfo_ForParent>() {

            // Each loadFeeInfo call creates its own task and dialog, and that task cancels the
            // dialog when its result arrives.
            private MISADialogLoading loadingDialog;

            @Override
            protected ResponGetStudentFeeInfo_ForParent doInBackground(Void... voids) {
                return requestFeeInfo(voids);
            }

            @Override
            protected void onPostExecute(ResponGetStudentFeeInfo_ForParent result) {
                onFeeInfoLoaded(result);
            }

            @Override
            protected void onPreExecute() {
                // The dialog is not cancelable, so the user waits until the result or the cached
                // fallback is shown.
                loadingDialog = new MISADialogLoading(getActivity());
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }

            /**
             * Request list fee info
             *
             * @param voids
             * @return ResponGetStudentFeeInfo_ForParent
             */
            protected ResponGetStudentFeeInfo_ForParent requestFeeInfo(Void... voids) {
                RequestSchoolYearAndStudentID oRequest = new RequestSchoolYearAndStudentID();
                // School year and student are read from MISAConstant statics when the request is
                // built, so a reload after the student changes asks for the new student.
                oRequest.setSchoolYear(MISAConstant.SCHOOL_YEAR);
                oRequest.setStudentID(MISAConstant.StudentID);
                return StudentService.getInstance().getStudentFeeInfo(oRequest);
            }

            /**
             * Callback when fee info loaded; falls back to the cached result on failure
             *
             * @param result
             */
            protected void onFeeInfoLoaded(ResponGetStudentFeeInfo_ForParent result) {
                super.onPostExecute(result);
                try {
                    // Cancelled before the result is checked, so the dialog closes on success, on
                    // the cache fallback, and when a later line in this block throws.
                    loadingDialog.cancel();
                    if (result != null && result.getObjectResult().isStatus()) {
                        // The cache key joins FeeCache with the student ID, so each student keeps
                        // a separate saved response that later failed loads read back.
                        QLTHCache.getInstance().putString(MISAConstant.FeeCache + MISAConstant.StudentID, new Gson().toJson
                            (result));
                    } else {
                        Gson gson = new Gson();
                        String cacheFee = QLTHCache.getInstance().getString(MISAConstant.FeeCache + MISAConstant.StudentID);
                        // A missing or empty cache leaves result as it came back, possibly null,
                        // and it is still passed to both pages.
                        if (cacheFee != null && cacheFee.length() > 0) {
                            result = gson.fromJson(cacheFee, ResponGetStudentFeeInfo_ForParent.class);
                        }
                    }
                    // Both pages get the same result. This relies on instantiateItem having already
                    // set firstFeeList and secondFeeList.
                    firstFeeList.showFeeInfo(result);
                    secondFeeList.showFeeInfo(result);
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }
            }
        }.execute();

    }

    // region refresh

    @Override
    public void refresh(boolean isParentFragmentVisible) {
        // Refresh
        try {
            // isParentFragmentVisible is not used; every refresh starts a new load with its own
            // loading dialog.
            loadFeeInfo();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
    // endregion

    // region adapter

    /**
     * Pager adapter for the fee lists
     */
    private class FeePagerAdapter extends FragmentPagerAdapter {

        public FeePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    // The mode set here is the only difference between the two pages the adapter
                    // creates.
                    firstFeeList = new FeeIncompleteFragment();
                    firstFeeList.setMode(1);
                    return firstFeeList;
                case 1:
                    secondFeeList = new FeeIncompleteFragment();
                    secondFeeList.setMode(2);
                    return secondFeeList;
                default:
                    // The pager never asks for this position, because getCount returns 2.
                    return new FeeIncompleteFragment();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Also runs for fragments restored by the fragment manager, where getItem is skipped.
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                firstFeeList = (FeeIncompleteFragment) item;
            } else if (position == 1) {
                secondFeeList = (FeeIncompleteFragment) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
    // endregion
}
