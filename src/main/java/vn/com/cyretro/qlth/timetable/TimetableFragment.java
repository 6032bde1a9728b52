/*
 * Hosts the weekly timetable: a ViewPager with one TimetableDayFragment per day from Monday to
 * Saturday, back and next buttons, and a label naming the shown day. refresh fetches the timetable
 * from StudentService on a background AsyncTask and saves a successful response through
 * MISACommon. It then installs a fresh pager adapter whose pages read that stored copy. While the
 * fetch runs, old pages are removed, the pager is hidden and a loading dialog is shown. If the
 * fetch fails and nothing is stored, an empty-state view replaces the pager.
 */
package vn.com.cyretro.qlth.timetable;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetTimeTableInfo_ForParent;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class TimetableFragment extends Fragment implements StatusRefreshListener {
    /**
     * Set in onCreateView and cleared in onDetach, so other code can reach the attached timetable
     * screen; it is null when there is none.
     */
    public static TimetableFragment currentInstance = null ;
    private View nextButton;
    private View backButton;
    private View tryAgainButton;
    /**
     * Guards against overlapping fetches; see refresh.
     */
    private boolean loading;
    private View  emptyView;
    private TextView dayLabel;
    private ViewPager pager;
    /**
     * Created anew for each fetch and dismissed in showTimeTable.
     */
    private MISADialogLoading loadingDialog;
    @Override
    public void onDetach() {
        super.onDetach();
        currentInstance = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        currentInstance = this;

        View rootView = inflater.inflate(R.layout.fragment_timetable_content, null);
        loading = false;

        backButton = rootView.findViewById(R.id.btnBack);
        // A step of 1 moves one page back and 0 one page forward; see DayStepListener.
        backButton.setOnClickListener(new DayStepListener(1));
        emptyView = rootView.findViewById(R.id.lvMessage);

        nextButton = rootView.findViewById(R.id.btnNext);
        nextButton.setOnClickListener(new DayStepListener(0));
        dayLabel = (TextView)rootView.findViewById(R.id.tvDay);
        pager = (ViewPager) rootView.findViewById(R.id.view_pager);
        tryAgainButton = rootView.findViewById(R.id.btnTryagain);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try
                {
                    refresh(true);
                }
                catch (Exception ex)
                {
                    MISACommon.handleException(ex);
                }
            }
        });
        // Each time the view is built, a fresh fetch starts.
        refresh(true);
        return rootView;
    }

    @Override
    public void refresh(boolean isShowDialog) {
        try
        {
            // Shows day 2 as a placeholder until showTimeTable sets the label from the selected
            // page.
            if(dayLabel != null)
                dayLabel.setText(getString(R.string.Day1) + " "+2);
            // The loading flag is set in onPreExecute and cleared when showTimeTable finishes,
            // with or without an exception. Until then, further refreshes are ignored.
            if (loading)
                return;
            new AsyncTask<Void, Void, ResponGetTimeTableInfo_ForParent>() {

                @Override
                protected ResponGetTimeTableInfo_ForParent doInBackground(Void... params)
                {
                    return loadTimeTable();
                }

                @Override
                protected void onPostExecute(ResponGetTimeTableInfo_ForParent result) {
                    showTimeTable(result);
                }

                @Override
                protected void onPreExecute() {
                    try
                    {

                        loading = true;
                        // FragmentPagerAdapter reuses a fragment it finds already added for a
                        // position, so the old day pages are removed here to make the new adapter
                        // build fresh ones through getItem.
                        for (final Fragment frag : getChildFragmentManager().getFragments()) {
                            if (frag instanceof DayPage)
                                getChildFragmentManager().beginTransaction().remove(frag).commit();
                        }
                        // The pager stays hidden behind a non-cancelable dialog until the response
                        // is handled.
                        pager.setVisibility(View.GONE);
                        loadingDialog = new MISADialogLoading(getActivity());
                        loadingDialog.setCancelable(false);
                        loadingDialog.show();
                    }
                    catch (Exception ex)
                    {
                        MISACommon.handleException(ex);
                    }
                }

                protected void showTimeTable(ResponGetTimeTableInfo_ForParent result)
                {
                    super.onPostExecute(result);
                    try {
                        if (loadingDialog != null)
                            loadingDialog.dismiss();
                        // Shown by default; hidden again below only when the fetch returned null
                        // and no stored copy exists.
                        pager.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        if(result == null)
                        {
                            //Nếu qua server ko nhận được và ở local không có dữ liệu thì mới bắt lỗi
                            if (MISACommon.getTimeTable(MISAConstant.StudentID) == null) {
                                pager.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        else
                        {
                            // Only a response whose status is true replaces the stored copy;
                            // otherwise the pages show the last saved timetable.
                            if(result.getObjectResult().isStatus()) {
                                MISACommon.saveTimeTable(MISAConstant.StudentID, result.getTimeTable());
                            }
                        }
                        // A new adapter on each load, so the day pages are recreated and read the
                        // freshly stored data.
                        pager.setAdapter(new TimetablePagerAdapter(getChildFragmentManager()));
                        Calendar calendar1 = Calendar.getInstance();
                        // Calendar numbers Sunday 1 through Saturday 7, so Monday gives page 0 and
                        // Saturday page 5; on Sunday the value is -1, which ViewPager clamps to
                        // page 0.
                        pager.setCurrentItem(calendar1.get(Calendar.DAY_OF_WEEK)-2);
                        // The label shows the page index plus 2, which is the day number each page
                        // filters on, so Monday shows 2.
                        dayLabel.setText(getString(R.string.Day1)+" "+(pager.getCurrentItem()+2));
                        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }

                            @Override
                            public void onPageScrolled(int arg0, float arg1, int arg2) {
                            }

                            @Override
                            public void onPageSelected(int arg0) {
                                dayLabel.setText(getString(R.string.Day1) + " " + (arg0 + 2));
                            }
                        });
                    }
                    catch (Exception ex)
                    {
                        MISACommon.handleException(ex);
                    }
                    finally
                    {
                        loading = false;
                    }
                }

                //Load Thời khóa biểu của học sinh
                protected  ResponGetTimeTableInfo_ForParent loadTimeTable(Void... params)
                {
                    //1.Lấy thời khóa biểu của học sinh
                    RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
                    // The request carries today's date, the school year constant and the same
                    // student ID the day pages use to read stored data.
                    requestSchoolYearAndStudentID.setCurrentDate(new Date());
                    requestSchoolYearAndStudentID.setSchoolYear(MISAConstant.SCHOOL_YEAR);
                    requestSchoolYearAndStudentID.setStudentID(MISAConstant.StudentID);
                    // Runs on the AsyncTask's background thread; a null return is handled in
                    // showTimeTable as a failed fetch.
                    ResponGetTimeTableInfo_ForParent result =  StudentService.getInstance().getTimeTableInfo(requestSchoolYearAndStudentID);
                    return result;

                }
            }.execute();

        }
        catch (Exception ex)
        {
            MISACommon.handleException(ex);
        }
    }
    private class TimetablePagerAdapter extends FragmentPagerAdapter
    {
        public TimetablePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }


        @Override
        public Fragment getItem(int index)
        {
            TimetableDayFragment fragment = new TimetableDayFragment();
            // Page index 0 to 5 maps to day 2 to 7, the value each page compares with getDay().
            fragment.setDayOfWeek(index+2);
            fragment.setSkipInitialLoad(true);
            return fragment;
        }
        @Override
        public int getCount()
        {
            // Six pages, one per day from Monday to Saturday; Sunday has no page.
            return 6;
        }
    }
    private class DayStepListener implements View.OnClickListener
    {
        private int step;
        public DayStepListener(int step)
        {
            this.step = step;
        }
        @Override
        public void onClick(View view)
        {
            try
            {
                // ViewPager clamps the target, so next on the last page or back on the first
                // leaves the page unchanged; the label follows through onPageSelected.
                if(step == 0)
                {
                    pager.setCurrentItem(pager.getCurrentItem()+1);
                }
                else
                {
                    pager.setCurrentItem(pager.getCurrentItem()-1);
                }
            }
            catch (Exception ex)
            {
                MISACommon.handleException(ex);
            }
        }
    }
}
