/*
 * Builds one fee line for an invoice detail: the detail text shows the fee category name and the
 * amount text shows the formatted amount followed by the money-unit string. Both are filled once,
 * from the constructor. When the repay count is above zero, the Refun string and that count are
 * appended to the name text already set. Any exception while filling is passed to
 * MISACommon.handleException, which can leave the row partly filled.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInvoiceDetail;
import vn.com.cyretro.qlth.parent.R;

public class FeeDetailRowView extends LinearLayout {

    /**
     * Must be set before populateRow runs, because every text in the row is read from it; the row
     * is not rebuilt if this object changes later.
     */
    private ListFeeInvoiceDetail feeDetail;
    private View rowView;
    private TextView detailText;
    private TextView amountText;

    /**
     * Constructer
     *
     * @param context
     * @param feeDetail
     */
    public FeeDetailRowView(Context context, ListFeeInvoiceDetail feeDetail) {
        super(context);
        this.feeDetail = feeDetail;
        populateRow(getContext());
    }

    private void populateRow(Context context) {
        try {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                .LAYOUT_INFLATER_SERVICE);
            // With a non-null root, inflate attaches the layout to this view and returns that
            // root, so rowView is this row itself.
            rowView = inflater.inflate(R.layout.fee_detail_row, this);

            // Assign views
            detailText = (TextView) rowView.findViewById(R.id.tvDetail);
            amountText = (TextView) rowView.findViewById(R.id.tvAmount);

            String rowDetail = "";
            // Set fee price text; fee unit 3 also shows the number of units
            if (feeDetail.getFeeUnit() == 3) {
                // For example, a category named "Tuition" with 2 units gives "Tuition (2)".
                rowDetail = feeDetail.getFeeCategoryName() + " (" + feeDetail.getNumberOfUnit() + ")";
                detailText.setText(rowDetail);
                // The formatted amount and the unit string are joined with no space between them;
                // both branches build the amount text the same way.
                amountText.setText(String.format("%s%s", MISACommon.formatDouble(feeDetail.getAmount()),
                    getContext().getString(R.string.VietnameseMoneyUnit)));
            } else {
                detailText.setText(feeDetail.getFeeCategoryName());
                amountText.setText(String.format("%s%s", MISACommon.formatDouble(feeDetail.getAmount()),
                    getContext().getString(R.string.VietnameseMoneyUnit)));
            }

            // Check refunded
            if (feeDetail.getNumberOfRepay() > 0) {
                // Add refun notify
                detailText.setText(detailText.getText() + " - " + getContext().getString(R.string.Refun) +
                    " " + feeDetail.getNumberOfRepay());
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
