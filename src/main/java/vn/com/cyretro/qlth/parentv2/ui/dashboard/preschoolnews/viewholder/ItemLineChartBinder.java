/*
 * Shows a height/weight chart card in a multitype RecyclerView: a title, two arrow images and a
 * ViewPager holding a HeightFragment and a WeightFragment. On every bind it resets the header to
 * the height-page state and gives the pager a new FeePagerAdapter with fresh fragments. It then
 * wires the click and page-change listeners. The arrows move the pager to page 0 or 1, and the
 * page-change listener keeps arrow opacity and the upper-cased title in step with the shown page.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.predashboarh.ItemLineChartPre;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment.HeightFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment.WeightFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.FeePagerAdapter;

/**
 * Mục đích: Viewholder biểu đồ lịch sử
 **/

public class ItemLineChartBinder extends ItemViewBinder<ItemLineChartPre, RecyclerView.ViewHolder> {
    /**
     * Used for string lookups and, cast to FragmentActivity, for the support fragment manager.
     */
    Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull ItemLineChartPre item) {
        // The cast relies on this binder's holders coming from createViewHolder below.
        bindItem((ItemLineChartHolder) holder, item);
    }

    public ItemLineChartBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemLineChartHolder createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemLineChartHolder(inflater.inflate(R.layout.item_chart_pre_school, parent, false));
    }

    protected void bindItem(@NonNull ItemLineChartHolder holder, @NonNull ItemLineChartPre item) {
        // setupView and setupViewPager catch their own errors. Only a failure while wiring the
        // listeners reaches this outer catch.
        try {
            /**
             * setup view cho vp
             */
            setupView(holder);
            /**
             * đưa các fragment con vào,
             */
            setupViewPager(holder);
            /**
             * Lắng nghe
             */
            setupClickListeners(holder);

        } catch (Exception ex) {
            MISACommon.handleException(ex, " ItemLineChartBinder onBindViewHolder");
        }
    }

    /**
     * Mục đích: lang ngne su kien
     */
    private void setupClickListeners(ItemLineChartHolder holder)
    {
        // ivBack moves to page 0 (height), dims itself and sets the height title. When the page
        // actually changes, onPageSelected also runs and restores ivPress to full opacity.
        holder.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.vpWeightHeight.setCurrentItem(0);
                holder.ivBack.setSelected(false);//Chọn view
                holder.ivBack.setAlpha(0.5f);//gán độ mờ
                holder.tvTitle.setText(context.getString(R.string.height_no_dots).toUpperCase());

            }
        });
        // ivPress mirrors ivBack for page 1 (weight).
        holder.ivPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.vpWeightHeight.setCurrentItem(1);
                holder.ivPress.setAlpha(0.5f);//gán độ mờ
                holder.ivPress.setSelected(false);//Chọn view
                holder.tvTitle.setText(context.getString(R.string.weight_no_dots).toUpperCase());

            }
        });

        // addOnPageChangeListener adds rather than replaces, so listeners from earlier binds of
        // the same holder are cleared first.
        holder.vpWeightHeight.clearOnPageChangeListeners();
        holder.vpWeightHeight.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    holder.ivBack.setSelected(false);
                    holder.ivBack.setAlpha(0.5f);//gán độ mờ
                    holder.ivPress.setAlpha(1f);//gán độ mờ
                    holder.tvTitle.setText(context.getString(R.string.height_no_dots).toUpperCase());

                } else {
                    holder.ivPress.setSelected(false);
                    holder.ivPress.setAlpha(0.5f);//gán độ mờ
                    holder.ivBack.setAlpha(1f);//gán độ mờ
                    holder.tvTitle.setText(context.getString(R.string.weight_no_dots).toUpperCase());

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Mục đích: unflater fragment hien thi len view pager
     */
    private void setupViewPager(ItemLineChartHolder holder) {
        try {
            // A new adapter and two new fragments are made on every bind and registered with the
            // activity's support fragment manager. A context that is not a FragmentActivity throws
            // ClassCastException, which is logged here.
            FeePagerAdapter adapter = new FeePagerAdapter(((FragmentActivity) context).getSupportFragmentManager());
            // Adding order sets the page indices: height at 0 and weight at 1, matching the click
            // handlers and onPageSelected.
            adapter.addFragment(new HeightFragment());
            adapter.addFragment(new WeightFragment());

            holder.vpWeightHeight.setAdapter(adapter);
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ItemLineChartHolder setupViewPagerHeightWeight");
        }
    }

    /**
     * Mục đích: setup view cho các fragment con
     */
    private void setupView(ItemLineChartHolder holder) {
        try {
            //1. an hien button back
            holder.ivBack.setSelected(false);
            //1. an hien button press
            holder.ivPress.setSelected(true);

            holder.ivBack.setAlpha(0.5f);//gán độ mờ
            holder.ivPress.setAlpha(1f);//gán độ mờ

            // toUpperCase() with no argument follows the default locale's case rules.
            holder.tvTitle.setText(context.getString(R.string.height_no_dots).toUpperCase());



        } catch (Exception ex) {
            MISACommon.handleException(ex, " StatisticSchoolFeeFragment setupView");
        }
    }

    static class ItemLineChartHolder extends RecyclerView.ViewHolder {

        /**
         * Mục đích: Nút pre/next
         */
        @Bind(R.id.ivBack)
        ImageView ivBack;
        /**
         * Mục đích: Tiêu đề
         */
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        /**
         * Mục đích: Nút pre/next
         */
        @Bind(R.id.ivPress)
        ImageView ivPress;
        /**
         * Mục đích: ViewPage cân nặng chiều cao
         */
        @Bind(R.id.vpWeightHeight)
        ViewPager vpWeightHeight;


        public ItemLineChartHolder(View itemView) {
            super(itemView);
            // Fills all four views through the generated binder; a layout missing any of their ids
            // fails here.
            ButterKnife.bind(this, itemView);
        }
    }
}
