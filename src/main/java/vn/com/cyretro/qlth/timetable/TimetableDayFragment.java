/*
 * Shows one weekday's lessons as an expandable list with up to two groups, morning and afternoon.
 * The parent pager sets dayOfWeek before the page loads. Each onResume then calls loadData2, which
 * reads the student's stored timetable, sorts it by section, keeps only rows for that day and
 * refills the groups list and childrenMap that the adapter from createAdapter is built on. When no
 * row matches, the lvMessage view replaces the list.
 */
package vn.com.cyretro.qlth.timetable;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.TimeTable;
import vn.com.cyretro.qlth.parent.R;

public class TimetableDayFragment extends ExpandableListFragment<String, TimeTable>
    implements DayPage
{
    /**
     * Day number compared with each TimeTable's getDay(); the pager assigns index+2, so values run
     * from 2 to 7.
     */
    private int dayOfWeek;
    private View emptyView;
    /**
     * Must be called before the page first resumes, since loadData2 filters on this value.
     */
    public void setDayOfWeek(int dayOfWeek)
    {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public GroupedExpandableAdapter<String, TimeTable> createAdapter()
    {
        // The adapter is built on the fragment's own groups and childrenMap; loadData2 refills
        // those collections in place and then calls notifyDataSetChanged.
        return new TimetableExpandableAdapter(getActivity(),
                groups, childrenMap);
    }

    @Override
    public void onResume()
    {

        // Rebuilds from stored data each time the page resumes, before the base onResume runs.
        loadData2();
        super.onResume();
    }
    @Override
    protected void bindViews(View rootView)
    {
        super.bindViews(rootView);
        emptyView = (View) rootView.findViewById(R.id.lvMessage);
    }

    /**
     * Nothing to page in, because every row comes from one stored list.
     */
    @Override
    public void loadMoreData() {
    }

    @Override
    public void loadData2() {

        try
        {
            // Posts the rebuild to the UI thread because it changes views and the adapter; when
            // called from the UI thread, runOnUiThread runs it at once.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try
                    {
                        // Clearing first keeps a repeated resume from adding the same groups
                        // twice.
                        groups.clear();
                        childrenMap.clear();
                        // Returns the whole week for the student; the loop below filters by day.
                        List<TimeTable> timeTables = MISACommon.getTimeTable(MISAConstant.StudentID);
                        if(timeTables!=null && timeTables.size()>0) // Nếu có kêt quả trả về
                        {

                            // Sorting before the split keeps each group in section order: sections
                            // 3 and 1 in the morning and 5 in the afternoon give Morning [1, 3]
                            // and Afternoon [5].
                            Collections.sort(timeTables, new Comparator() {

                                @Override
                                public int compare(Object lhs, Object rhs) {
                                    return compareSections(((TimeTable) lhs), ((TimeTable)rhs));
                                }
                                public int compareSections(TimeTable lhs, TimeTable rhs) {
                                    return lhs.getSection()-rhs.getSection();
                                }
                            });
                            List<TimeTable>  listMorning = new ArrayList<>();
                            List<TimeTable>  listAfternoon = new ArrayList<>();
                            // A time of 1 means morning and any other value lands in the afternoon
                            // list; rows for other days are dropped.
                            for (TimeTable timeTable : timeTables) {
                                //Nếu là buổi sáng
                                if(timeTable.getTime() == 1)
                                {
                                    if(timeTable.getDay()==dayOfWeek)
                                    {
                                        listMorning.add(timeTable);
                                    }
                                }
                                else
                                {
                                    if(timeTable.getDay()==dayOfWeek)
                                    {
                                        listAfternoon.add(timeTable);
                                    }
                                }
                            }

                            // Morning is always added before Afternoon, and an empty half gets no
                            // header; the localized label serves as both the group title and the
                            // childrenMap key.
                            if(listMorning.size()>0)
                            {
                                groups.add(getString(R.string.Morning));
                                childrenMap.put(getString(R.string.Morning), listMorning);
                            }
                            if(listAfternoon.size()>0)
                            {
                                groups.add(getString(R.string.Afternoon));
                                childrenMap.put(getString(R.string.Afternoon), listAfternoon);
                            }

                            // Still empty when the week has lessons but none on this day.
                            if (childrenMap.size() == 0)
                            {
                                emptyView.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            else
                            {
                                listView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                // Expands every group so lessons show without a tap.
                                for (int i = 0; i < groups.size(); i++) {
                                    listView.expandGroup(i);
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        else // Không trả về kết quả
                        {
                            // Reached when nothing is stored or the stored list is empty.
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                    }
                    catch (Exception ex)
                    {
                        // Failures inside the runnable land here, because the outer try only
                        // covers posting it.
                        MISACommon.handleException(ex);
                    }
                }
            });
        }
        catch (Exception ex)
        {
            MISACommon.handleException(ex);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_list_timetable;
    }

}
