/*
 * Recycler adapter that inflates item_situation_schoolfee rows and fills each one from a
 * StatisticShoolfee with its label, money in VND, percentage and colour swatch. onCreateViewHolder
 * routes to createItemViewHolder, and each holder binds its views in initView before bindData
 * writes the item into them.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.schoolfee.StatisticShoolfee;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;
import vn.com.cyretro.qlth.parentv2.adapter.BaseViewHolder;

public class SituationAdapter extends BaseRecyclerAdapter {
    protected SituationAdapter() {
        super(null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemViewHolder(viewGroup, i);
    }

    @Override
    public BaseViewHolder<StatisticShoolfee> createItemViewHolder(ViewGroup parent, int viewType) {
        return new SituationHolder(inflater.inflate(R.layout.item_situation_schoolfee, parent, false));
    }

    public class SituationHolder extends BaseViewHolder<StatisticShoolfee> {
        @Bind(R.id.ivColor)
        ImageView ivColor;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvPercent)
        TextView tvPercent;
        @Bind(R.id.tvMoney)
        TextView tvMoney;

        public SituationHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initView(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @Override
        public void bindData(StatisticShoolfee item, int position) {
            tvName.setText(item.getLabel());
            // The (int) cast narrows the value before formatting, so a fractional value such as
            // 1500.7 is shown as 1500, followed by the vnd string.
            tvMoney.setText(MISACommon.formatNumber((int) item.getValue()) + context.getString(R.string.vnd));
            // getPercent is scaled by 100 before rounding, so a share of 0.8 becomes 80.0. That
            // number is passed to MISACommon.round with 1 as the second argument, then shown with
            // the percent string.
            tvPercent.setText(String.valueOf(MISACommon.round(item.getPercent() * 100.0, 1)) + context.getString(R.string.percent));
            ivColor.setBackgroundColor(item.getColor());
        }
    }
}
