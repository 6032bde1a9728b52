/*
 * Builds a collapsible fee row by inflating item_fee_complete into itself. A tap on the title bar
 * shows or hides the detail container and the separator together. The expand button's icon text
 * switches between a right arrow when collapsed and a down arrow when expanded.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.Utility;
import vn.com.cyretro.qlth.parent.R;

public class ItemFeeComplete extends LinearLayout {
    private View rootView;

    public MISAButton expandButton;
    public TextView titleText;
    private LinearLayout detailContainer;
    private LinearLayout titleBar;
    private View separatorView;

    public ItemFeeComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_fee_complete, this);

        detailContainer = (LinearLayout) rootView.findViewById(R.id.container_detail);
        separatorView = rootView.findViewById(R.id.view_seperator);
        titleText = (TextView) rootView.findViewById(R.id.tvTitle);
        expandButton = (MISAButton) rootView.findViewById(R.id.btnExpand);
        titleBar = (LinearLayout) rootView.findViewById(R.id.lnTitleBar);

        // The starting arrow follows the separator's layout visibility, while taps test the detail
        // container. The layout should start both views in the same state, or the arrow will not
        // match the content until the first tap.
        if (separatorView.getVisibility() == View.GONE) {
            expandButton.setText(R.string.icon_arrowRightThin);
        } else {
            expandButton.setText(R.string.icon_arrowDownThin);
        }

        titleBar.setOnClickListener(toggleListener);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already assigned
     * when the constructor registers it on the title bar.
     */
    private OnClickListener toggleListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // Any state other than VISIBLE, including INVISIBLE, counts as collapsed, so a tap
                // on it expands the row.
                if (detailContainer.getVisibility() == View.VISIBLE) {
                    detailContainer.setVisibility(View.GONE);
                    separatorView.setVisibility(View.GONE);
                    //Ic Close
                    expandButton.setText(R.string.icon_arrowRightThin);
                } else {
                    detailContainer.setVisibility(View.VISIBLE);
                    separatorView.setVisibility(View.VISIBLE);
                    //Ic open

                    expandButton.setText(R.string.icon_arrowDownThin);
                }
            } catch (Exception ex) {
                // handleException only prints the stack trace, so the views keep whatever state
                // they had reached when the failure happened.
                Utility.handleException(ex);
            }
        }
    };
}
