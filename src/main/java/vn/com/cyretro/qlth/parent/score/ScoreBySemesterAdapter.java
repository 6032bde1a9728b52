/*
 * Shows a semester's results as an expandable list in which group 0 rows are subject results and
 * rows of every other group are daily recordings. Row data comes from the superclass fields: items
 * holds the group keys and childrenMap holds each key's rows, both from the constructor. Tapping a
 * row opens a detail fragment chosen by the same group split. Header taps expand or collapse
 * through the RefreshableExpandableListView passed in, so that list should be the one this adapter
 * backs.
 */
package vn.com.cyretro.qlth.parent.score;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.BaseActivity;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.control.MISAButton;
import vn.com.cyretro.qlth.control.RefreshableExpandableListView;
import vn.com.cyretro.qlth.entities.UIHelperStudyAndDailyInfo;
import vn.com.cyretro.qlth.parent.R;

public class ScoreBySemesterAdapter extends GroupedExpandableAdapter<String, UIHelperStudyAndDailyInfo> {
    /**
     * Kept so header clicks can expand and collapse groups directly; the constructor accepts it
     * without a null check.
     */
    private RefreshableExpandableListView listView;

    public ScoreBySemesterAdapter(Context context, List<String> groups,
                                  HashMap<String, List<UIHelperStudyAndDailyInfo>> childrenPairs, RefreshableExpandableListView list) {
        super(context, groups, childrenPairs);
        this.listView = list;
    }

    /**
     * Built once per bound child row. position holds the group position, not the child index, so
     * any row of group 0 opens the semester score detail and rows of any other group open the
     * training/reward detail, each receiving that row's info.
     */
    private class ScoreItemClickListener implements View.OnClickListener {
        private int position;
        private UIHelperStudyAndDailyInfo info;

        public ScoreItemClickListener(int position, UIHelperStudyAndDailyInfo info) {
            this.position = position;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            try {
                if (position == 0) {
                    // The cast assumes the adapter was built with a BaseActivity context; any
                    // other context throws ClassCastException, which the catch hands to
                    // handleException, so the tap then opens nothing.
                    BaseActivity activity = ((BaseActivity) getContext());
                    ScoreSemesterDetailFragment fragment = new ScoreSemesterDetailFragment();
                    fragment.setStudyInfo(this.info);
                    activity.onFragmentSelected(fragment);
                } else {
                    BaseActivity activity = ((BaseActivity) getContext());
                    TrainRewardDetailFragment fragment = new TrainRewardDetailFragment();
                    fragment.setStudyInfo(this.info);
                    activity.onFragmentSelected(fragment);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    }

    @Override
    public View createChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_by_semester_row, null);
        }
        try {
            // Looked up by group key and then child index; a key missing from childrenMap throws
            // NullPointerException, caught below.
            UIHelperStudyAndDailyInfo UIHelperStudyAndDailyInfo = childrenMap.get(items.get(groupPosition)).get(childPosition);

            TextView txtSubjectTitle = (TextView) convertView.findViewById(R.id.text_subject_title);
            TextView txtTeacherName = (TextView) convertView.findViewById(R.id.tvTecherName);
            TextView txtTotalScore = (TextView) convertView.findViewById(R.id.tvTotalScore);
            LinearLayout lnTitleScore = (LinearLayout) convertView.findViewById(R.id.lnTitleScore);
            MISAButton btnExpand = (MISAButton) convertView.findViewById(R.id.btnExpand);
            ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);


            // Subject rows hide the icon and use a bold title, and the teacher text is cleared
            // when absent so a recycled row does not keep an earlier teacher's name.
            if (groupPosition == 0) {
                imgIcon.setVisibility(View.GONE);

                txtSubjectTitle.setText(UIHelperStudyAndDailyInfo.getListSubjectResult().getSubjectName());
                txtSubjectTitle.setTypeface(null, Typeface.BOLD);
                if (!MISACommon.isNullOrEmpty(UIHelperStudyAndDailyInfo.getListSubjectResult().getTeacherName())) {
                    txtTeacherName.setText(String.format("- %s", UIHelperStudyAndDailyInfo.getListSubjectResult().getTeacherName()));
                } else {
                    txtTeacherName.setText("");
                }
                // Evaluate method 0 shows the numeric score as text. Any other method shows one
                // letter only when the score is exactly 1.0 and the other letter for every other
                // value, so 0.5 and 2 both get the second letter.
                if (UIHelperStudyAndDailyInfo.getListSubjectResult().getEvaluateMethod() == 0) {
                    txtTotalScore.setText("" + UIHelperStudyAndDailyInfo.getListSubjectResult().getSubjectScore());

                } else {
                    if (UIHelperStudyAndDailyInfo.getListSubjectResult().getSubjectScore().doubleValue() == 1) {
                        txtTotalScore.setText("Đ");
                    } else {
                        txtTotalScore.setText("K");
                    }

                }
            } else {
                // The typeface is reset to normal because a recycled view may have been made bold
                // while bound to a group 0 row.
                txtTeacherName.setText("");
                txtSubjectTitle.setText(UIHelperStudyAndDailyInfo.getListDailyRecording().getDes());
                txtSubjectTitle.setTypeface(null, Typeface.NORMAL);
                txtTotalScore.setText("" + UIHelperStudyAndDailyInfo.getListDailyRecording().getValue());
                imgIcon.setVisibility(View.VISIBLE);
                try {
                    // The icon is chosen by a case-insensitive match of the description against
                    // localized strings. No match clears the icon.
                    if (getContext().getString(R.string.DailyTypeI).equalsIgnoreCase(UIHelperStudyAndDailyInfo.getListDailyRecording().getDes())) {
                        imgIcon.setBackgroundResource(R.drawable.timeline_trucking_late);
                    } else if (getContext().getString(R.string.DailyTypeII).equalsIgnoreCase(UIHelperStudyAndDailyInfo.getListDailyRecording().getDes())) {
                        imgIcon.setBackgroundResource(R.drawable.timeline_absent);
                    } else if (getContext().getString(R.string.DailyTypeIII).equalsIgnoreCase(UIHelperStudyAndDailyInfo.getListDailyRecording().getDes())) {
                        imgIcon.setBackgroundResource(R.drawable.icon_award);
                    } else if (getContext().getString(R.string.DailyTypeIV).equalsIgnoreCase(UIHelperStudyAndDailyInfo.getListDailyRecording().getDes())) {
                        imgIcon.setBackgroundResource(R.drawable.icon_mistake);
                    } else {
                        imgIcon.setBackgroundResource(0);
                    }
                } catch (Exception ex) {
                    MISACommon.handleException(ex);
                }

            }


            // A new listener on every bind makes a recycled view carry the current row's group and
            // info rather than those it was first bound with.
            convertView.setOnClickListener(new ScoreItemClickListener(groupPosition, UIHelperStudyAndDailyInfo));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
        return convertView;
    }

    @Override
    public View createGroupView(int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.score_by_semester_header, null);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.tvTitle);
        txtName.setText(String.valueOf(items.get(groupPosition)));
        ImageView imgExpand = (ImageView) convertView.findViewById(R.id.btnExpandStudy);
        // The arrow is set from isExpanded on every bind; the click handler below also changes it
        // at once, before the list redraws the header.
        imgExpand.setImageResource(isExpanded ? R.drawable.icon_ep : R.drawable.icon_cl);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ImageView image = (ImageView) v.findViewById(R.id.btnExpandStudy);
                // isExpanded is the value captured when this header was bound, so toggling
                // correctly depends on the list rebinding the header after each expand or
                // collapse.
                if (!isExpanded) {
                    listView.expandGroup(groupPosition);
                    image.setImageResource(R.drawable.icon_ep);

                } else {
                    listView.collapseGroup(groupPosition);
                    image.setImageResource(R.drawable.icon_cl);

                }
            }
        });

        return convertView;
    }
}
