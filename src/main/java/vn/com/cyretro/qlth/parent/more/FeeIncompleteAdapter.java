/*
 * Shows one expandable card per fee period in a RecyclerView. onCreateViewHolder inflates a row
 * and keeps its views in a FeeViewHolder, and onBindViewHolder goes through bindHolder to
 * bindItem, which fills the card from the ListFeeInfo at that position. The collapsed or expanded
 * flag is stored on each ListFeeInfo, so the state survives row recycling: a header click flips it
 * and rebinds, and bindItem reads it back. The mode chosen at construction decides whether the
 * second amount line shows what remains or what was paid.
 */
package vn.com.cyretro.qlth.parent.more;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.ListFeeInvoiceDetail;
import vn.com.cyretro.qlth.parent.R;

public class FeeIncompleteAdapter extends RecyclerView.Adapter<FeeIncompleteAdapter.FeeViewHolder> {

    private Context context;
    /**
     * Owned by the caller and may be null, which getItemCount reports as zero rows.
     */
    private List<ListFeeInfo> items;
    /**
     * 1 makes the second amount line show the remaining total; any other value shows the paid
     * total.
     */
    private int mode;

    public FeeIncompleteAdapter(Context context, int mode, List<ListFeeInfo> items) {
        this.context = context;
        this.mode = mode;
        this.items = items;
    }

    /**
     * Holds the views of one card, looked up once when the row is inflated so binding does not
     * search the layout again.
     */
    public class FeeViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout titleLayout;
        private View bottomLine;
        private TextView subjectText;
        private TextView viewInvoiceButton;
        private ImageView expandIcon;

        private LinearLayout contentLayout;
        private TextView totalText;
        private TextView amountText;
        private TextView codeText;
        private LinearLayout detailLayout;

        public FeeViewHolder(View itemView) {
            super(itemView);
            titleLayout = (LinearLayout) itemView.findViewById(R.id.lnTitle);
            viewInvoiceButton = (TextView) itemView.findViewById(R.id.tvViewInvoice);
            expandIcon = (ImageView) itemView.findViewById(R.id.ivExpand);
            bottomLine = itemView.findViewById(R.id.vBottomHeaderLine);

            contentLayout = (LinearLayout) itemView.findViewById(R.id.lnContent);
            subjectText = (TextView) itemView.findViewById(R.id.text_subject_title);
            totalText = (TextView) itemView.findViewById(R.id.tvTotal);
            codeText = (TextView) itemView.findViewById(R.id.tvCode);
            detailLayout = (LinearLayout) itemView.findViewById(R.id.llDetail);
            amountText = (TextView) itemView.findViewById(R.id.tvTotal2);
        }

        private void bindItem(final ListFeeInfo item, FeeViewHolder holder, final int position) {
            try {
                // Title
                holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Reads the item through the position captured at bind time.
                            // notifyDataSetChanged then rebinds every row, and bindItem swaps the
                            // icon and shows or hides the content for the new flag.
                            ListFeeInfo feeInfo = items.get(position);
                            feeInfo.setCollapse(!feeInfo.isCollapse());
                            notifyDataSetChanged();
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                    }
                });
                // Only receipts whose sign status differs from NotSign get the view-invoice
                // button; GONE also frees the space it would take.
                if (item.getSignStatus() == CommonEnum.SignStatus.NotSign.getValue()) {
                    // chưa ký
                    holder.viewInvoiceButton.setVisibility(View.GONE);
                } else {

                    holder.viewInvoiceButton.setVisibility(View.VISIBLE);
                }
                holder.viewInvoiceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            ListFeeInfo feeInfo = items.get(position);

                            Intent intent = new Intent(context, InvoiceActivity.class);
                            // The whole ListFeeInfo travels as a Gson JSON string under the key
                            // ListFeeInfo, so the receiving screen must parse it back into the
                            // same class.
                            intent.putExtra("ListFeeInfo", new Gson().toJson(feeInfo));
                            context.startActivity(intent);
                        } catch (Exception ex) {
                            MISACommon.handleException(ex);
                        }
                    }
                });
                holder.subjectText.setText(item.getFeePeriodName());
                // Collapsed hides the content and the header's bottom line and shows icon_ep;
                // expanded shows both with icon_cl. Both branches set every view because a
                // recycled holder may still carry the other state.
                if (item.isCollapse()) {
                    holder.expandIcon.setImageResource(R.drawable.icon_ep);
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.bottomLine.setVisibility(View.GONE);
                } else {
                    holder.expandIcon.setImageResource(R.drawable.icon_cl);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                    holder.bottomLine.setVisibility(View.VISIBLE);
                }

                // Content
                holder.totalText.setText(String.format("%-15s %s%s", context.getString(R.string.Fee_Total),
                        MISACommon.formatDouble(item.getTotalAmount()), context.getString(R.string.VietnameseMoneyUnit)));
                // Each label is left-justified in a 15-character field, then a space, then the
                // formatted amount with the unit appended directly. For example, a 5-character
                // label is followed by 10 padding spaces, one space, and then amount plus unit.
                if (mode == 1) {
                    // Tong tien chua thanh toan
                    holder.amountText.setText(String.format("%-15s %s%s", context.getString(R.string.Fee_Remaining),
                            MISACommon.formatDouble(item.getRemainingTotalAmount()), context.getString(R.string.VietnameseMoneyUnit)));
                } else {
                    holder.amountText.setText(String.format("%-15s %s%s", context.getString(R.string.Fee_Payment),
                            MISACommon.formatDouble(item.getPaymentTotalAmount()), context.getString(R.string.VietnameseMoneyUnit)));
                }
                // A blank or whitespace-only invoice number counts as absent and hides the line.
                if (item.getFeeInvoiceNumber() != null && !item.getFeeInvoiceNumber().trim().equals("")) {
                    holder.codeText.setVisibility(View.VISIBLE);
                    holder.codeText.setText(String.format("%s %s", context.getString(R.string.Fee_Code), item.getFeeInvoiceNumber()));
                } else {
                    // khong co so phieu thu
                    holder.codeText.setVisibility(View.GONE);
                }
                // Chi tiết
                holder.detailLayout.removeAllViews();
                // The detail container was emptied just above because a recycled holder still has
                // the rows of the item it showed before, and they would pile up otherwise. One
                // FeeDetailRowView is added per detail. A null list throws here, and the exception
                // goes to handleException with the rest of the card already set.
                List<ListFeeInvoiceDetail> listFeeInvoiceDetail = item.getListFeeInvoiceDetail();
                for (ListFeeInvoiceDetail itemDetail : listFeeInvoiceDetail) {
                    FeeDetailRowView layoutRow = new FeeDetailRowView(context, itemDetail);
                    holder.detailLayout.addView(layoutRow);
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    }

    public FeeViewHolder createHolder(ViewGroup parent, int position) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_incomplete_row, parent, false);
        FeeViewHolder holder = new FeeViewHolder(view);
        return holder;
    }

    public void bindHolder(FeeViewHolder holder, int position) {
        ListFeeInfo item = items.get(position);
        holder.bindItem(item, holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty view rather than an exception.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public void onBindViewHolder(FeeViewHolder holder, int position) {
        bindHolder(holder, position);
    }

    /**
     * RecyclerView passes the view type as the int; every row uses fee_incomplete_row, so it is
     * ignored.
     */
    @Override
    public FeeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }
}
