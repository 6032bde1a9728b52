package vn.com.cyretro.qlth.parent.more;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.ResponGetStudentFeeInfo_ForParent;
import vn.com.cyretro.qlth.parent.R;

/**
 * mode : 1: chuong trinh hoc phi chua hoan thanh
 * khac: chuong trinh hoc phi da thanh toan
 */
public class FeeIncompleteFragment extends Fragment {

    private RecyclerView feeList;
    private TextView totalText;
    private LinearLayout totalLayout;
    private View messageView;
    private View retryButton;

    /**
     * Sum of the remaining amounts of the items listed in mode 1; showFeeInfo computes it afresh
     * for each response, and it is shown in totalText.
     */
    private int totalAmount;
    /**
     * 1 lists fee programmes not yet fully paid; any other value lists paid ones. It must be set
     * before onCreateView, which reads it to show or hide the total.
     */
    private int mode;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = null;
        try {
            view = inflater.inflate(R.layout.fragment_fee_incomplete, container, false);
            totalLayout = (LinearLayout) view.findViewById(R.id.lnTotal);
            totalText = (TextView) view.findViewById(R.id.tvQuality);
            feeList = (RecyclerView) view.findViewById(R.id.listView);
            messageView = view.findViewById(R.id.lvMessage);
            retryButton = view.findViewById(R.id.btnTryagain);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The reload itself is done by FeeFragment, which calls showFeeInfo again
                        // with the new response.
                        FeeFragment.instance.loadFeeInfo();
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
            // The total row's visibility is set only here, so a mode change after the view exists
            // does not show or hide it.
            updateTotalVisibility();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    private void updateTotalVisibility() {
        try {
            if (mode == 1) {
                totalLayout.setVisibility(View.VISIBLE);
            } else {
                totalLayout.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    public void showFeeInfo(ResponGetStudentFeeInfo_ForParent result) {
        // A null response or a false status shows the message view with its retry button instead
        // of the list.
        if (result == null || !result.getObjectResult().isStatus()) {
            // khong lay duoc danh sach hoc phi
            messageView.setVisibility(View.VISIBLE);
            feeList.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.GONE);
            feeList.setVisibility(View.VISIBLE);
            // Danh sach hoc phi
            List<ListFeeInfo> feeInfos = new ArrayList<ListFeeInfo>();
            totalAmount = 0;
            for (ListFeeInfo item : result.getListFeeInfo()) {
                // Mode 1 keeps items whose remaining amount is above 0 and adds that amount to the
                // total, e.g. 500000 and 300000 give 800000. Other modes keep items with a paid
                // amount above 0. A partly paid item passes both filters.
                if (mode == 1) {
                    // cac chuong trinh hoc phi chua thanh toan
                    if (item.getRemainingTotalAmount() > 0) {
                        // chuong trinh hoc phi co tong tien con lon hon 0
                        feeInfos.add(item);
                        totalAmount += item.getRemainingTotalAmount();
                    }
                } else if (item.getPaymentTotalAmount() > 0) {
                    feeInfos.add(item);
                }
            }
            // Ap dung adapter de hien thi danh sach

            FeeIncompleteAdapter adapter = new FeeIncompleteAdapter(getActivity(), mode, feeInfos);
            feeList.setAdapter(adapter);
            feeList.setLayoutManager(new LinearLayoutManager(getContext()));

            // Tong tien hoc phi
            totalText.setText(String.format("%s%s", MISACommon.formatDouble(totalAmount), getContext().getString(R.string.VietnameseMoneyUnit)));
        }
    }

}
