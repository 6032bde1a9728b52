/*
 * Builds a collapsible group of online teachers by inflating item_teacher_all_online into itself.
 * It exposes the teacher ListView, group title and expand button for the caller. A tap on the
 * title bar shows or hides the detail container and flips the arrow icon. The starting arrow comes
 * from the container's layout visibility, so icon and content begin in step.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.Utility;
import vn.com.cyretro.qlth.parent.R;

/**
 * Item List các giáo viên hiện đang online
 *
 */
public class ItemTeacherAllOnline extends LinearLayout {
    private View rootView;
    public ListView listView;

    public MISAButton expandButton;
    public TextView groupTitleText;
    private LinearLayout detailContainer;
    private LinearLayout titleBar;


    public ItemTeacherAllOnline(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_teacher_all_online, this);

        detailContainer = (LinearLayout) rootView.findViewById(R.id.container_detail);
        listView = (ListView) rootView.findViewById(R.id.lstAllOnlineTeacher);
        groupTitleText = (TextView) rootView.findViewById(R.id.tvGroupTeacher);
        expandButton = (MISAButton) rootView.findViewById(R.id.btnExpandChat);
        titleBar = (LinearLayout) rootView.findViewById(R.id.lnTitleBar);

        // Only GONE counts as closed here, while the tap handler treats anything not VISIBLE as
        // closed. The layout should therefore start the container as GONE or VISIBLE, not
        // INVISIBLE.
        if (detailContainer.getVisibility() == View.GONE) {
            // Default Ic close
            expandButton.setText(R.string.icon_arrowRightThin);
        } else {
            //Default ic open
            expandButton.setText(R.string.icon_arrowDownThin);
        }

        titleBar.setOnClickListener(toggleListener);
    }

    /**
     * As a field initializer this is assigned before the constructor body runs, so it is ready
     * when the title bar registers it.
     */
    private OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // No open flag is stored; each tap reads the current visibility, so a change made
                // elsewhere is respected on the next tap.
                if (detailContainer.getVisibility() == View.VISIBLE) {
                    //Close
                    detailContainer.setVisibility(View.GONE);
                    expandButton.setText(R.string.icon_arrowRightThin);
                } else {
                    //Open
                    detailContainer.setVisibility(View.VISIBLE);
                    expandButton.setText(R.string.icon_arrowDownThin);
                }
            } catch (Exception ex) {
                // Failures are only printed, leaving the container and arrow in whatever state
                // they had reached.
                Utility.handleException(ex);
            }
        }
    };
}
