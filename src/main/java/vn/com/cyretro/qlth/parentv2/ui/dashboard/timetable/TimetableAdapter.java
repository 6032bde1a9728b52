/*
 * Draws each TimetableByDay as one row of item_timetable_v2. Each row has a day label and five
 * sections, and each section has a start-side and an end-side text view filled from getSectionNS
 * and getSectionNC. Each section also has one more view that only receives colors.
 * createItemViewHolder inflates the row. initView caches the child views once, and bindData
 * highlights the row for today's weekday before filling its texts.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.TimetableByDay;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;
import vn.com.cyretro.qlth.parentv2.adapter.BaseViewHolder;

public class TimetableAdapter extends BaseRecyclerAdapter<TimetableByDay> {

    /**
     * The holders' colors are read through this adapter-level context, not through the holder's
     * own context field.
     */
    private Context context2;

    public TimetableAdapter(Context context) {
        super(context);
        this.context2 = context;
    }

    @Override
    public BaseViewHolder<TimetableByDay> createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so that the layout params in the XML are resolved.
        View view = inflater.inflate(R.layout.item_timetable_v2, parent, false);
        return new TimetableViewHolder(context2, view);
    }

    /**
     * An inner (non-static) class so that highlightDay can reach the adapter's context2.
     */
    public class TimetableViewHolder extends BaseViewHolder<TimetableByDay> {

        /**
         * For each section N, sectionNStart shows getSectionNS and sectionNEnd shows getSectionNC.
         * The sectionNSubject views get only background and text colors in highlightDay.
         */
        private TextView dayLabel;

        private TextView section1Start;
        private TextView section1End;
        private TextView section1Subject;

        private TextView section2Start;
        private TextView section2End;
        private TextView section2Subject;

        private TextView section3Start;
        private TextView section3End;
        private TextView section3Subject;

        private TextView section4Start;
        private TextView section4End;
        private TextView section4Subject;

        private TextView section5Start;
        private TextView section5End;
        private TextView section5Subject;

        private LinearLayout dayLayout;
        private LinearLayout bottomLayout;

        private Context context;


        public TimetableViewHolder(Context context, View itemView) {
            super(itemView);
            this.context = context;
        }

        /**
         * Every id must exist in item_timetable_v2. A missing one leaves its field null, and
         * bindData then throws into its catch, which skips the rest of that row's binding.
         */
        @Override
        public void initView(final View view) {
            dayLabel = (TextView) view.findViewById(R.id.tvDay);
            section1Subject = (TextView) view.findViewById(R.id.tvSection1);
            section2Subject = (TextView) view.findViewById(R.id.tvSection2);
            section3Subject = (TextView) view.findViewById(R.id.tvSection3);
            section4Subject = (TextView) view.findViewById(R.id.tvSection4);
            section5Subject = (TextView) view.findViewById(R.id.tvSection5);
            dayLayout = (LinearLayout) view.findViewById(R.id.llDay);
            bottomLayout = (LinearLayout) view.findViewById(R.id.llBottomView);

            section1Start = (TextView) view.findViewById(R.id.tvSection1S);
            section1End = (TextView) view.findViewById(R.id.tvSection1C);

            section2Start = (TextView) view.findViewById(R.id.tvSection2S);
            section2End = (TextView) view.findViewById(R.id.tvSection2C);

            section3Start = (TextView) view.findViewById(R.id.tvSection3S);
            section3End = (TextView) view.findViewById(R.id.tvSection3C);

            section4Start = (TextView) view.findViewById(R.id.tvSection4S);
            section4End = (TextView) view.findViewById(R.id.tvSection4C);

            section5Start = (TextView) view.findViewById(R.id.tvSection5S);
            section5End = (TextView) view.findViewById(R.id.tvSection5C);
        }

        @Override
        public void bindData(TimetableByDay item, int position) {
            try {
                // The highlight runs first, so if it throws, the catch skips every text update for
                // this row.
                highlightDay(position);
                // The numeric day, which TimetableDataLoader set as index + 2, is turned into its
                // label by CommonEnum.
                dayLabel.setText(CommonEnum.DayInWeekTimetable.getStringLevel(item.getDay()));
                // Null becomes empty text so that a recycled holder never shows another day's
                // subject. For example, a day whose only entry is section 1 with time 1 shows that
                // subject in section1Start and blanks in the other nine fields.
                section1Start.setText(item.getSection1S() != null ? item.getSection1S() : "");
                section1End.setText(item.getSection1C() != null ? item.getSection1C() : "");

                section2Start.setText(item.getSection2S() != null ? item.getSection2S() : "");
                section2End.setText(item.getSection2C() != null ? item.getSection2C() : "");

                section3Start.setText(item.getSection3S() != null ? item.getSection3S() : "");
                section3End.setText(item.getSection3C() != null ? item.getSection3C() : "");

                section4Start.setText(item.getSection4S() != null ? item.getSection4S() : "");
                section4End.setText(item.getSection4C() != null ? item.getSection4C() : "");

                section5Start.setText(item.getSection5S() != null ? item.getSection5S() : "");
                section5End.setText(item.getSection5C() != null ? item.getSection5C() : "");
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        /**
         * Colors the row as today's when Calendar.DAY_OF_WEEK equals position + 2. With Calendar's
         * numbering (Sunday 1, Monday 2, through Saturday 7), position 0 is highlighted on Monday
         * and position 5 on Saturday, and no row matches on Sunday. This depends on the rows
         * keeping the index + 2 day order that TimetableDataLoader builds.
         */
        private void highlightDay(int position) {
            Calendar calendar = Calendar.getInstance();
            int currentTime = calendar.get(Calendar.DAY_OF_WEEK);

            if (currentTime == position  + 2) {

                // The same primary color marks the day cell, all five subject views and the bottom
                // strip, while the text of the day label and subject views turns white.
                dayLayout.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));
                dayLabel.setTextColor(context2.getResources().getColor(R.color.white));

                section1Subject.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));
                section1Subject.setTextColor(context2.getResources().getColor(R.color.white));
                section2Subject.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));
                section2Subject.setTextColor(context2.getResources().getColor(R.color.white));
                section3Subject.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));
                section3Subject.setTextColor(context2.getResources().getColor(R.color.white));
                section4Subject.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));
                section4Subject.setTextColor(context2.getResources().getColor(R.color.white));
                section5Subject.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));
                section5Subject.setTextColor(context2.getResources().getColor(R.color.white));

                bottomLayout.setBackgroundColor(context2.getResources().getColor(R.color.v2_color_primary));


            } else {
                // Both branches set every colored view because holders are recycled. Without this
                // reset, a holder once highlighted for today would carry the primary color into
                // another day's row.
                dayLayout.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));
                dayLabel.setTextColor(context2.getResources().getColor(R.color.black80));

                section1Subject.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));
                section1Subject.setTextColor(context2.getResources().getColor(R.color.black80));
                section2Subject.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));
                section2Subject.setTextColor(context2.getResources().getColor(R.color.black80));
                section3Subject.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));
                section3Subject.setTextColor(context2.getResources().getColor(R.color.black80));
                section4Subject.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));
                section4Subject.setTextColor(context2.getResources().getColor(R.color.black80));
                section5Subject.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));
                section5Subject.setTextColor(context2.getResources().getColor(R.color.black80));

                bottomLayout.setBackgroundColor(context2.getResources().getColor(R.color.BackgroudForm));

            }
        }
    }

}
