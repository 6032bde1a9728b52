/*
 * Supplies the pages of a ViewPager, one per ScheduleByDay in the list, each showing a
 * RecyclerView filled by ScheduleByDayAdapter. The page layout and column headers depend on the
 * current child's learning time, read from the cache as each page is created. That value should
 * match the type the day list was built with. Page titles map positions 0 to 5 to weekday names.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ScheduleByDay;
import vn.com.cyretro.qlth.parent.R;

public class ScheduleAdapter extends PagerAdapter {

    /**
     * Held by reference, and getCount reads its size on each call. Changes to the list reach the
     * pager only after notifyDataSetChanged.
     */
    private List<ScheduleByDay> sbdList;
    private Context context;

    private LayoutInflater inflater;

    public ScheduleAdapter(List<ScheduleByDay> sbdList, Context context) {
        this.sbdList = sbdList;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }


    @Override
    public int getCount() {
        return sbdList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Looked up each time a page is created rather than stored, so a page uses the learning
        // time cached at the moment it is built.
        int typeSchedule = MISACommon.getChildrenByID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR)).getLearningTime();
        View itemView = null;
        RecyclerView rcvDataScheduleByDay;
        ScheduleByDayAdapter sbdAdapter;
        try {

            // FullDay pages use the plain layout with morning and afternoon columns; every other
            // type uses the session layout.
            if (typeSchedule == CommonEnum.TypeSchedule.FullDay.getValue()) {
                itemView = inflater.inflate(R.layout.frament_shedule_by_day, container, false);
            } else {
                itemView = inflater.inflate(R.layout.frament_shedule_by_day_session, container, false);
            }

            rcvDataScheduleByDay = (RecyclerView) itemView.findViewById(R.id.rcvDataScheduleByDay);
            rcvDataScheduleByDay.setLayoutManager(new LinearLayoutManager(context));

            TextView tvSession = (TextView) itemView.findViewById(R.id.tvSession);
            tvSession.setText(context.getString(R.string.session).toUpperCase());


            TextView tvSubject = (TextView) itemView.findViewById(R.id.tvSubject);
            TextView tvTeacher = (TextView) itemView.findViewById(R.id.tvTeacher);
            View vInperator = (View) itemView.findViewById(R.id.vInperator);

            // The header text follows the same learning-time choice as the layout, and the
            // separator view is shown only for FullDay.
            if (typeSchedule == CommonEnum.TypeSchedule.FullDay.getValue()) {
                tvSubject.setText(context.getString(R.string.morning).toUpperCase());
                tvTeacher.setText(context.getString(R.string.afternoon).toUpperCase());
                vInperator.setVisibility(View.VISIBLE);
            } else {
                tvSubject.setText(context.getString(R.string.subject).toUpperCase());
                tvTeacher.setText(context.getString(R.string.teacher).toUpperCase());
                vInperator.setVisibility(View.GONE);
            }

            // Passes the page's ScheduleByDay and the learning time together to the row adapter.
            sbdAdapter = new ScheduleByDayAdapter(sbdList.get(position),typeSchedule);
            rcvDataScheduleByDay.setAdapter(sbdAdapter);
            container.addView(itemView);
        } catch (Exception ex) {
            // If an exception is thrown, it is logged, and the view returned may be null or may
            // not have been added to the container.
            MISACommon.handleException(ex, " ScheduleAdapter instantiateItem");
        }


        // The returned view is also the page key that isViewFromObject compares against.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so it can be removed from the
        // container directly.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title = "";
        // Positions 0 to 5 give Monday to Saturday, the order in which NewsPresenter2 adds the
        // days. Any other position gets an empty title.
        switch (position) {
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
        }

        return title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check works because instantiateItem returns the page view itself as the key.
        return view == object;
    }
}
