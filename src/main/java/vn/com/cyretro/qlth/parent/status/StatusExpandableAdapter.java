/*
 * Expandable list adapter for a status timeline: each group is a string shown as a date header,
 * and its children are the THListInfo items that childrenMap stores under that string. For each
 * child row, the item's type picks a bind method that fills the row's views. Row and header views
 * are recycled through their tags. Every child row is first reset (type badge and health block
 * hidden, plain text visible, line spacing 1), so a recycled row does not keep the layout of the
 * item it showed before. The bind methods write through the rowHolder field, which createChildView
 * must set first.
 */
package vn.com.cyretro.qlth.parent.status;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.THListInfo;
import vn.com.cyretro.qlth.parent.R;

public class StatusExpandableAdapter extends GroupedExpandableAdapter<String, THListInfo> {

    /**
     * The item holder for row
     *
     */
    private class StatusRowHolder {
        /**
         * Views of one child row, found once and cached in the row view's tag.
         */
        TextView statusText;
        LinearLayout healthLayout;
        TextView healthProblemText;
        TextView measureText;
        TextView handlingText;
        LinearLayout typeLayout;
        ImageView iconView;

    }

    /**
     * The item holder for header
     *
     */
    private class StatusHeaderHolder {
        TextView createdDateText;
    }

    /**
     * These hold the holder of the view being bound at the moment, not per-row state.
     */
    private StatusHeaderHolder headerHolder;
    private StatusRowHolder rowHolder;

    public StatusExpandableAdapter(Context context, List<String> items,
            HashMap<String, List<THListInfo>> childrenMap) {
        super(context, items, childrenMap);
    }

    @Override
    public View createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        if (convertView == null) {
            // Get view from layout
            convertView = inflater.inflate(R.layout.mn_status_row, null);

            rowHolder = new StatusRowHolder();
            rowHolder.statusText = (TextView) convertView.findViewById(R.id.tvStatus);
            rowHolder.healthLayout = (LinearLayout) convertView.findViewById(R.id.lnHealth);
            rowHolder.healthProblemText = (TextView) convertView.findViewById(R.id.tvHealthProblem);
            rowHolder.measureText = (TextView) convertView.findViewById(R.id.tvMeasure);
            rowHolder.handlingText = (TextView) convertView.findViewById(R.id.tvHandling);
            rowHolder.iconView = (ImageView) convertView.findViewById(R.id.iconStatus);
            rowHolder.typeLayout = (LinearLayout) convertView.findViewById(R.id.viewType6);

            convertView.setTag(rowHolder);
        } else {
            rowHolder = (StatusRowHolder) convertView.getTag();
        }
        try {

            // Looks up the group's string, then that group's list in childrenMap, then the child;
            // a missing key throws NullPointerException, which is caught below.
            final THListInfo item = childrenMap.get(items.get(groupPosition)).get(childPosition);
            // Resets the state that bind methods may change, so a recycled row starts plain.
            rowHolder.typeLayout.setVisibility(View.GONE);
            rowHolder.statusText.setLineSpacing(0, 1);
            rowHolder.healthLayout.setVisibility(View.GONE);
            rowHolder.statusText.setVisibility(View.VISIBLE);

            if (item != null) {
                CommonEnum.MNStatusType type = CommonEnum.MNStatusType.getStatusTypeByID(item.getType());
                // Types not handled by the switch get only the reset defaults.
                switch (type) {
                    case MonthlyComment:
                        bindMonthlyComment(item);
                        break;
                    case Attendance:
                        bindAttendance(item);
                        break;
                    case Award:
                        bindAward(item);
                        break;
                    case Mistake:
                        bindMistake(item);
                        break;
                    case Health:
                        bindHealth(item);
                        break;
                    case PickUpLate:
                        bindPickUpLate(item);
                        break;
                }
            }

            // Setting a listener makes the row clickable, so a tap is taken by the row itself and
            // does nothing.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

        return convertView;
    }

    private void bindMonthlyComment(THListInfo thItem) {
        try {
            // The description holds eat, sleep and study parts joined by "##@#@". The split keeps
            // trailing empty parts, so "a##@#@b##@#@" gives three parts, the last one empty.
            String[] arrDetail = thItem.getDescription().split("##@#@", -1);

            // Fewer than three parts throws ArrayIndexOutOfBoundsException, which is caught, so
            // the row's text is not set.
            String eat = arrDetail[0];
            String sleep = arrDetail[1];
            String study = arrDetail[2];

            // Each non-empty part becomes its label and bold value; e.g. "rice##@#@##@#@songs"
            // builds "<Eat>: <b>rice</b><br/><StudyAndPlay>: <b>songs</b>".
            String finalDetail = (MISACommon.isNullOrEmpty(eat) ? "" : String.format("%s: <b>%s</b><br/>",
                    getContext().getString(R.string.Eat), eat));
            finalDetail += (MISACommon.isNullOrEmpty(sleep) ? "" : String.format("%s: <b>%s</b><br/>",
                    getContext().getString(R.string.Sleep), sleep));
            finalDetail += (MISACommon.isNullOrEmpty(study) ? "" : String.format("%s: <b>%s</b>",
                    getContext().getString(R.string.StudyAndPlay), study));

            rowHolder.statusText.setText(Html.fromHtml(finalDetail));
            // The taller spacing is for multi-line comments; createChildView sets it back to 1 for
            // the next row.
            rowHolder.statusText.setLineSpacing(0, 1.2f);

            rowHolder.iconView.setBackgroundResource(R.drawable.timeline_edit);

            // Comment type 1 shows the extra type badge, which the reset had hidden.
            if (thItem.getCommentType() == 1) {
                rowHolder.typeLayout.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void bindAttendance(THListInfo thItem) {
        try {

            // The text is the bold label of the comment type; CommentTypeIII gets the late icon
            // and every other type the absent icon.
            String finalDesc = String.format("<b>%s</b>",
                    CommonEnum.CommentType.getByValue(thItem.getCommentType()).getString());

            rowHolder.statusText.setText(Html.fromHtml(finalDesc));

            if (CommonEnum.CommentType.getByValue(thItem.getCommentType()) ==
                    CommonEnum.CommentType.CommentTypeIII) {
                rowHolder.iconView.setBackgroundResource(R.drawable.timeline_trucking_late);
            } else {
                rowHolder.iconView.setBackgroundResource(R.drawable.timeline_absent);
            }

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void bindAward(THListInfo thItem) {
        try {

            // An empty description gives empty text; only the icon differs from bindMistake.
            String finalDesc = (!MISACommon.isNullOrEmpty(thItem.getDescription()) ? String.format(
                    "<b>%s</b>", thItem.getDescription())
                    : "");

            rowHolder.statusText.setText(Html.fromHtml(finalDesc));

            rowHolder.iconView.setBackgroundResource(R.drawable.icon_award);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private void bindMistake(THListInfo thItem) {
        try {
            String finalDesc = (!MISACommon.isNullOrEmpty(thItem.getDescription()) ? String.format(
                    "<b>%s</b>", thItem.getDescription())
                    : "");

            rowHolder.statusText.setText(Html.fromHtml(finalDesc));
            rowHolder.iconView.setBackgroundResource(R.drawable.icon_mistake);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Binding health status type
     * 
     * @param thItem
     */
    private void bindHealth(THListInfo thItem) {
        try {
            // A blank health problem hides its line; otherwise the line shows the problem text.
            String finalProblem = "";
            if (!MISACommon.isNullOrEmpty(thItem.getHealthProblem())) {
                finalProblem = thItem.getHealthProblem();
                rowHolder.healthProblemText.setVisibility(View.VISIBLE);
            } else {
                rowHolder.healthProblemText.setVisibility(View.GONE);
            }
            rowHolder.healthProblemText.setText(finalProblem);

            // The severity line is always shown.
            String finalMeasure = String.format("%s: %s", getContext().getString(R.string.Serverity),
                    CommonEnum.Severity.getByValue(thItem.getSeverity()).getString());
            rowHolder.measureText.setText(finalMeasure);
            String finalHandling = "";
            if (!MISACommon.isNullOrEmpty(thItem.getHandling())) {
                finalHandling = String.format("%s %s", getContext().getString(R.string.HandlingTitle2),
                        thItem.getHandling());
                rowHolder.handlingText.setVisibility(View.VISIBLE);
            } else {
                rowHolder.handlingText.setVisibility(View.GONE);
            }
            rowHolder.handlingText.setText(finalHandling);
            rowHolder.iconView.setBackgroundResource(R.drawable.icon_medical);

            // Health rows show the health block in place of the plain status text.
            rowHolder.healthLayout.setVisibility(View.VISIBLE);
            rowHolder.statusText.setVisibility(View.GONE);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Handling pick up late
     * 
     * @param thItem
     */
    private void bindPickUpLate(THListInfo thItem) {
        try {
            // A description of "15" gives "<TrackingLate> <b>15 <MinuteLB></b>"; an empty
            // description gives empty text.
            String finalDesc = (!MISACommon.isNullOrEmpty(thItem.getDescription()) ? String.format(
                    "%s <b>%s %s</b>", getContext().getString(R.string.TrackingLate),
                    thItem.getDescription(), getContext().getString(R.string.MinuteLB))
                    : "");

            rowHolder.statusText.setText(Html.fromHtml(finalDesc));
            rowHolder.iconView.setBackgroundResource(R.drawable.timeline_trucking_late);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public View createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.status_row_header, null);
            headerHolder = new StatusHeaderHolder();
            headerHolder.createdDateText = (TextView) convertView.findViewById(R.id.tvCreatedDate);

            convertView.setTag(headerHolder);
        } else {
            headerHolder = (StatusHeaderHolder) convertView.getTag();
        }

        try {
            // The header shows the group string as it is.
            headerHolder.createdDateText.setText(String.valueOf(items.get(groupPosition)));

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return convertView;
    }
}
