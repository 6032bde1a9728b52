/*
 * Shows a rate-the-app dialog from tool_dialog_rate_app whose title is formatted with the app
 * name. Its rate row opens this package's store page and marks ISRATEAPP true, and its later row
 * only cancels. Each show adds 10 to the RATEAPP counter in MISACache. Both handlers use the
 * static dialog field, so they act on the dialog shown most recently.
 */
package vn.com.cyretro.qlth.control;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;

public class RateAppDialog {

    /**
     * Dialog đánh giá ứng dụng
     */
    static AlertDialog dialog;

    /**
     * Hiển thị dialog đánh giá
     *
     * @param context
     */
    public static void show(Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // With a null root, the layout's own root layout params are not applied; the builder
            // hosts the view instead.
            LinearLayout viewRate = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.tool_dialog_rate_app, null);
            TextView lblTitle = (TextView) viewRate.findViewById(R.id.txtRateTitel);
            lblTitle.setText(String.format(context.getString(R.string.RateTitel), context.getString(R.string.QLTHParent)));
            LinearLayout btnRate = (LinearLayout) viewRate.findViewById(R.id.lnRate);
            btnRate.setOnClickListener(marketClickListener);
            LinearLayout btnLater = (LinearLayout) viewRate.findViewById(R.id.lnRateLater);
            // The counter is raised as soon as the dialog is built, before the user picks
            // anything, so 20 becomes 30 on every display.
            int value = MISACache.getInstance().getInt(MISAConstant.RATEAPP);
            MISACache.getInstance().putInt(MISAConstant.RATEAPP, value + 10);
            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        dialog.cancel();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
            builder.setView(viewRate);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            // This must run after show(), because the dialog only places the custom view in its
            // container when its window is first created; clearing that padding lets the layout
            // reach the dialog's edges.
            ViewGroup mContainer = (ViewGroup) viewRate.getParent();
            mContainer.setPadding(0, 0, 0, 0);
        } catch (Exception ex) {
            // Any failure while building or showing is only logged, so no dialog may appear and
            // the counter may already have been raised.
            MISACommon.handleException(ex);
        }
    }

    /**
     * Sự kiện button click
     */
    private static View.OnClickListener marketClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // The dialog is cancelled first so it is gone before the store screen opens.
                dialog.cancel();
                Intent marketIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(String.format(v.getContext().getString(R.string.appirator_market_url), v.getContext().getPackageName())));
                v.getContext().startActivity(marketIntent);
                // The flag is stored only after startActivity returns; if no app handles the
                // intent, startActivity throws and ISRATEAPP stays unset.
                MISACache.getInstance().putBoolean(MISAConstant.ISRATEAPP, true);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    };
}
