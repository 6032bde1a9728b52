/*
 * Shows a two-page pager for one student's semester or year results, with a summary header above
 * it. newInstance packs the study data, the subject point list, a period type and a start page
 * into the arguments. initData reads them back, fills the header from the semester or year
 * summary, and builds a points page and a detail page. The selected page index is kept in the
 * shared MISACache under "SWITCH_PAGE_POSITION": the page listener writes it, and
 * restorePagePosition reads it, so the last page chosen is shown again when the fragment is
 * rebuilt. Two indicator views mark which page is showing.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.semester;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListSummaryDetail;
import vn.com.cyretro.qlth.entities.enums.SemesterTimeTypeEnum;
import vn.com.cyretro.qlth.entities.enums.StudentAwardIDEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.MvpFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.point.StudyData;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SubjectPoint;
import vn.com.cyretro.qlth.parentv2.ui.study.point.SemesterPointFragment;
import vn.com.cyretro.qlth.parentv2.ui.study.semesterdetail.SemesterDetailFragment;

public class SemesterFragment extends MvpFragment implements SemesterView {

    private static int pagePosition = 0;
    private ViewPager pager;
    private SemesterPagerAdapter adapter;
    private View indicator1;
    private View indicator2;
    private TextView summaryText;
    private TextView semesterText;
    private TextView capacityText;
    private TextView typeText;

    /**
     * Copies each page selection into the cache and swaps the two indicator dots; positions other
     * than 0 and 1 change nothing.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            try {
                switch (position) {
                    case 0:
                        // update current page position
                        MISACache.getInstance().putInt("SWITCH_PAGE_POSITION", position);
                        indicator1.setBackgroundResource(R.drawable.introduce_circle_selected);
                        indicator2.setBackgroundResource(R.drawable.introduce_circle_unselect);
                        break;
                    case 1:
                        // update current page position
                        MISACache.getInstance().putInt("SWITCH_PAGE_POSITION", position);
                        indicator1.setBackgroundResource(R.drawable.introduce_circle_unselect);
                        indicator2.setBackgroundResource(R.drawable.introduce_circle_selected);
                        break;
                    default:
                        break;
                }

            } catch (Exception ex) {
                MISACommon.handleException(ex, "SchoolFeeMainFragment  onPageSelected");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    @Override
    protected Object createPresenter() {
        return newPresenter();
    }


    /**
     * type picks the summary initData shows: SEMESTER_FIRST's value gives the semester summary,
     * and any other value gives the year summary. currrentPager is the page to open when the
     * notification-refresh flag is set in the cache.
     */
    public static SemesterFragment newInstance(StudyData data, List<SubjectPoint> listPoint, int type,int currrentPager) {
        Bundle args = new Bundle();
        args.putSerializable(MISAConstant.STUDY_DATA_RESULT, data);
        args.putSerializable(MISAConstant.POINT_LIST, (Serializable) listPoint);
        // Stored as a boxed Integer; initData reads it back with getInt and a default of 0.
        args.putSerializable("CURENT_VIEW_PAGER", (Serializable) currrentPager);
        args.putInt("SEMESTER_TYPE", type);
        SemesterFragment fragment = new SemesterFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Detaches this view from its presenter; any exception, including a failed cast, goes to
     * MISACommon.handleException.
     */
    @Override
    public void release() {
        try {

            ((SemesterPresenter) presenter).detachView();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_viewpager_semester;
    }

    /**
     * Binds the pager, the two indicator dots and the four header texts that initData and
     * restorePagePosition write to.
     */
    @Override
    protected void initViews(View mContentView) {
        try {

            pager = (ViewPager) mContentView.findViewById(R.id.pagerMain);
            indicator1 = (View) mContentView.findViewById(R.id.indicator1);
            indicator2 = (View) mContentView.findViewById(R.id.indicator2);
            summaryText=(TextView)mContentView.findViewById(R.id.tvTK);
            semesterText=(TextView) mContentView.findViewById(R.id.tvHK);
            capacityText=(TextView)mContentView.findViewById(R.id.tvHL);
            typeText=(TextView) mContentView.findViewById(R.id.tvTypeStudent);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Fills the header from the chosen summary, then adds the two pages and picks the page to
     * show. It does both only when arguments and the study data are present.
     */
    @Override
    protected void initData() {
        try {
            // Stays 0 when there are no arguments or no CURENT_VIEW_PAGER key.
            int pageCurrentPosition = 0;
            adapter = new SemesterPagerAdapter(getChildFragmentManager());
            // The first dot starts selected; restorePagePosition later sets both dots from the
            // cached position.
            indicator1.setBackgroundResource(R.drawable.introduce_circle_selected);
            StudyData data = null;
            if (getArguments() != null) {
                pageCurrentPosition = getArguments().getInt("CURENT_VIEW_PAGER", 0);
                data = (StudyData) getArguments().getSerializable(MISAConstant.STUDY_DATA_RESULT);
                int type = getArguments().getInt("SEMESTER_TYPE", 0);
                if (data != null) {
                    ListSummaryDetail summary = null;
                    // get semester summary
                    if( type == SemesterTimeTypeEnum.SEMESTER_FIRST.getValue()) {
                        summary = data.getSemesterSummary();
                    }else{
                        summary = data.getYearSummary();
                    }
                    // update summary of semester
                    if(summary != null) {
                        // update result score
                        if(summary.getSummaryResult() != null ) {
                            summaryText.setText(String.format(getString(R.string.label_study_title_short), String.valueOf(summary.getSummaryResult())));
                        }

                        // update conduct of student
                        CommonEnum.StudentConductType conductType = CommonEnum.StudentConductType.getByValue(summary.getStudentConduct());
                        semesterText.setText(String.format(getString(R.string.label_conduct), conductType.getString()));
                        // update capacity of students
                        CommonEnum.StudentCapacityType capacityType = CommonEnum.StudentCapacityType.getByValue(summary.getStudentCapacityID());
                        capacityText.setText(String.format(getString(R.string.label_hl), capacityType.getString()));
                        // update student award
                        if (summary.getStudentAwardID() != null) {
                            typeText.setVisibility(View.VISIBLE);
                            StudentAwardIDEnum awardEnum = StudentAwardIDEnum.getType(summary.getStudentAwardID().intValue());
                            typeText.setText(awardEnum.getString());
                        }else{
                            typeText.setVisibility(View.GONE);
                        }
                    }

                    // The same point list feeds both pages.
                    List<SubjectPoint> listSubjectPoint = (List<SubjectPoint>) getArguments().getSerializable(MISAConstant.POINT_LIST);

                    // Page 0 is the points list and page 1 is the detail view; these indexes match
                    // the cases in pageChangeListener and restorePagePosition.
                    adapter.addFragment(SemesterPointFragment.newInstance(listSubjectPoint), getResources().getString(R.string.label_semester_first));//Học kì 1
                    adapter.addFragment(SemesterDetailFragment.newInstance(type, listSubjectPoint, data.getNotificationData()), getResources().getString(R.string.label_semester_second));//Học kì 2
                    pager.setAdapter(adapter);
                    // The limit equals the page count (2), so neither page is torn down while the
                    // other is showing.
                    pager.setOffscreenPageLimit(adapter.getCount());
                    // When the flag is set, the requested start page is written to the cache
                    // first, so the restorePagePosition call below returns it. Example: flag true
                    // and CURENT_VIEW_PAGER 1 give cache 1, page 1 and the second dot selected.
                    boolean ischangeSchool = MISACache.getInstance().getBoolean(MISAConstant.IS_NOTIFICATION_REFRESH);
                    if(ischangeSchool) {
                        pager.setCurrentItem(pageCurrentPosition);
                        MISACache.getInstance().putInt("SWITCH_PAGE_POSITION", pageCurrentPosition);
                    }
                    // Opens the cached page; without the flag, this is the last page the user
                    // selected.
                    pager.setCurrentItem(restorePagePosition());
                }

            }
            // The listener is added after the initial setCurrentItem calls, so those calls do not
            // reach onPageSelected; for that reason restorePagePosition sets the dots itself.
            pager.addOnPageChangeListener(pageChangeListener);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Reads the cached page index and treats -1 as 0. It also sets the dots: 0 selects the first
     * dot and any other value the second. Example: a cached 1 returns 1 with the second dot
     * selected.
     */
    public int restorePagePosition() {
        int restorePosition = MISACache.getInstance().getInt("SWITCH_PAGE_POSITION");
        if( restorePosition == -1) {
            restorePosition = 0;
        }

        if (restorePosition == 0) {
            indicator1.setBackgroundResource(R.drawable.introduce_circle_selected);
            indicator2.setBackgroundResource(R.drawable.introduce_circle_unselect);
        } else {
            indicator1.setBackgroundResource(R.drawable.introduce_circle_unselect);
            indicator2.setBackgroundResource(R.drawable.introduce_circle_selected);
        }
        return restorePosition;
    }

    /**
     * Called by createPresenter; returns a presenter bound to this fragment as its view.
     */
    protected SemesterPresenter newPresenter() {
        return new SemesterPresenter(this);
    }
}
