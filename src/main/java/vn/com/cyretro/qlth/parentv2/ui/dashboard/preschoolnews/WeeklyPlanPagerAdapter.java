/*
 * Backs a ViewPager with one page per ItemPlanWeekByDate, each page a vertical RecyclerView with
 * rows from an ActiveWeeklyByDayAdapter. All pages share one SwipeRefreshLayout, and each list's
 * scrolling turns it on or off. Page views are their own keys: instantiateItem adds and returns
 * the view, destroyItem removes it, and isViewFromObject compares by identity. Titles come from
 * each entry's day number, not from the page position.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.predashboarh.ItemPlanWeekByDate;
import vn.com.cyretro.qlth.parent.R;

public class WeeklyPlanPagerAdapter extends PagerAdapter {
    private List<ItemPlanWeekByDate> planWeekByDates;
    private Context context;

    /**
     * Passed in by the caller and shared by every page. Each page's scroll listener enables or
     * disables it, so the list scrolled last decides its state.
     */
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Layout inflater
     */
    private LayoutInflater inflater;

    public WeeklyPlanPagerAdapter(SwipeRefreshLayout swipeRefreshLayout, List<ItemPlanWeekByDate> planWeekByDates, Context context) {
        this.planWeekByDates = planWeekByDates;
        this.context = context;
        this.swipeRefreshLayout = swipeRefreshLayout;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return planWeekByDates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.frament_active_weekly_by_day, container, false);
        try {
            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rcvDataPlanWeekByDay);
            // The 1 is LinearLayoutManager.VERTICAL, and false keeps the normal item order instead
            // of reversing it.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context.getApplicationContext(), 1, false);
            layoutManager.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layoutManager);
            // Auto-measure lets the list size itself by its rows. Nested scrolling is turned off
            // so the list does not pass its scrolls on to a nested-scrolling parent.
            recyclerView.setNestedScrollingEnabled(false);

            // The listener reads the captured final recyclerView instead of its scrolledView
            // parameter; here both are the same list.
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView scrolledView, int dx, int dy) {
                    // Pull-to-refresh is only allowed while the list is scrolled to its top
                    int topRowVerticalPosition =
                            (recyclerView.getChildCount() == 0) ?
                                    0 : recyclerView.getChildAt(0).getTop();
                    // For example, after scrolling down the first visible child's top is -40, so
                    // refresh is disabled. Back at the top it is 0, and refresh is enabled again.
                    // An empty list counts as being at the top.
                    swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
                }
            });
            ActiveWeeklyByDayAdapter planWeekByDateAdapter = new ActiveWeeklyByDayAdapter(planWeekByDates.get(position));
            recyclerView.setAdapter(planWeekByDateAdapter);
            container.addView(view);
        } catch (Exception e) {
            // If building the page fails, the exception goes to MISACommon.handleException and the
            // inflated view is still returned.
            MISACommon.handleException(e, " ScheduleAdapter instantiateItem");
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Starts empty, so a day outside 2 to 8 matches no case and gives an empty title. For
        // example, day 4 gives case 2 and the R.string.wenday text.
        String title = "";
        // The day of the page (2 Monday through 8 Sunday) picks the title, so skipped days do not
        // shift the titles.
        switch (planWeekByDates.get(position).getDay() - 2) {
            case 0:
                title = context.getString(R.string.monday);
                break;
            case 1:
                title = context.getString(R.string.tuesday);
                break;
            case 2:
                title = context.getString(R.string.wenday);
                break;
            case 3:
                title = context.getString(R.string.thusday);
                break;
            case 4:
                title = context.getString(R.string.friday);
                break;
            case 5:
                title = context.getString(R.string.saturday);
                break;
            case 6:
                title = context.getString(R.string.sunday);
                break;
        }
        return title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
