/*
 * Binds one fee row in a multitype RecyclerView list. Each row shows the payment amount. For a fee
 * with an electronic invoice ID and signed status, it also shows the invoice number and a view
 * button; otherwise both are hidden. Tapping the button checks the same condition again. If it
 * holds, the button asks the host activity to request storage permission and opens OrderActivity
 * with the fee serialized as JSON. If it does not hold, a toast is shown.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.viewholder;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseNormalActivity;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.main.ScreenConfig;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order.OrderActivity;

public class ItemOrderSchoolfeeBinder extends ItemViewBinder {
    /**
     * Must be a BaseNormalActivity, because the view button casts it to one to request
     * permissions; it also supplies the strings and starts the next screen.
     */
    private Context context;

    public ItemOrderSchoolfeeBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemOrderSchoolfeeHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflates with attachToRoot false, because RecyclerView attaches row views itself.
        return new ItemOrderSchoolfeeHolder(inflater.inflate(R.layout.item_order_schoolfee, parent, false));
    }

    protected void bindView(@NonNull ItemOrderSchoolfeeHolder holder, @NonNull ListFeeInfo feeInfo) {
        try {
            // Each holder keeps the fee it shows, so its button opens that fee.
            holder.feeInfo = feeInfo;
            // The amount is cast to int before formatting, which drops any fraction; for example,
            // 150000.7 is shown from 150000. The result is payment_money, then the formatted
            // number, then vnd.
            holder.tvSumMoney.setText(context.getString(R.string.payment_money) + MISACommon.formatNumber((int) feeInfo.getPaymentTotalAmount()) + context.getString(R.string.vnd));
            // This is the same condition the button's click handler checks, so a shown button
            // normally leads to the invoice.
            if (feeInfo != null && !MISACommon.isNullOrEmpty(feeInfo.getInvoiceElectronicID()) && feeInfo.getSignStatus() == CommonEnum.SignStatus.Signed.getValue()) {
                holder.btnViewOrder.setVisibility(View.VISIBLE);
                holder.tvCode.setVisibility(View.VISIBLE);
                holder.tvCode.setText(context.getString(R.string.code_order) + feeInfo.getInvNo());
            } else {
                // Both views are hidden in this branch so a recycled row does not keep the
                // previous fee's code and button.
                holder.btnViewOrder.setVisibility(View.GONE);
                holder.tvCode.setVisibility(View.GONE);
            }
        } catch (Exception err) {
            MISACommon.handleException(err, " ItemOrderSchoolfeeBinder onBindViewHolder");
        }
    }

    class ItemOrderSchoolfeeHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on each bind and read when the button is tapped, so a tap always uses the fee
         * the row shows at that moment.
         */
        ListFeeInfo feeInfo;

        @Bind(R.id.tvSumMoney)
        TextView tvSumMoney;

        @Bind(R.id.tvCode)
        TextView tvCode;

        @Bind(R.id.btnViewOrder)
        Button btnViewOrder;

        public ItemOrderSchoolfeeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            btnViewOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The condition is checked again at tap time against the fee currently held by
                    // this row.
                    if (feeInfo != null && !MISACommon.isNullOrEmpty(feeInfo.getInvoiceElectronicID()) && feeInfo.getSignStatus() == CommonEnum.SignStatus.Signed.getValue()) {
                        ((BaseNormalActivity) context).requestPermissions(new ScreenConfig() {
                            @Override
                            public void onInit() {
                                try {
                                    Intent intent = new Intent(context, OrderActivity.class);
                                    Gson gson = new Gson();
                                    // The fee is sent as JSON under the "ListFeeInfo" key, which
                                    // OrderActivity.loadInvoice reads back with Gson.
                                    intent.putExtra("ListFeeInfo", gson.toJson(feeInfo));
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    MISACommon.handleException(e, " ItemOrderSchoolfeeHolder onContinueAfterRequest");
                                }
                            }

                            @Override
                            public String[] getTabTitles() {
                                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
                            }

                            @Override
                            public int getLayoutResId() {
                                return 124;
                            }

                            @Override
                            public String getScreenTitle() {
                                return null;
                            }
                        });
                    } else {
                        Toast.makeText(context,"Bạn không thể xem hóa đơn này",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Items registered for this binder must be ListFeeInfo and holders must come from
        // createHolder, or these casts throw.
        bindView((ItemOrderSchoolfeeHolder) holder, (ListFeeInfo) item);
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Delegates to createHolder, so each holder gets its views bound and its button listener
        // attached once, at creation.
        return createHolder(inflater, parent);
    }

}
