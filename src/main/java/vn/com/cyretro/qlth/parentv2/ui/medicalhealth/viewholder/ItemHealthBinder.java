/*
 * Shows one health check record (CheckPeriodDetail) per row in the multitype list. createHolder
 * inflates item_health, and the holder saves the row's original background before binding its
 * views through ButterKnife. bindHealth fills the date, height, weight, grade and summary, then
 * styles the row by whether it is the last record. The saved background is the shared state that
 * lets a recycled row undo the last-item styling. Exceptions raised while filling go to
 * MISACommon.handleException instead of propagating.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.CheckPeriodDetail;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemHealthBinder extends ItemViewBinder {
    private Context mContext;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts sit outside the try in bindHealth, so an item that is not a CheckPeriodDetail
        // throws ClassCastException to the adapter instead of being handled.
        bindHealth((ItemHealthHolder) viewHolder, (CheckPeriodDetail) item);
    }

    public ItemHealthBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    protected ItemHealthHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemHealthHolder(inflater.inflate(R.layout.item_health, parent, false));
    }

    protected void bindHealth(@NonNull ItemHealthHolder viewHolder, @NonNull CheckPeriodDetail healthDetail) {
        try {
            // With no check date, tvDate is cleared.
            if (healthDetail.getHealthCheckDate() != null) {
                viewHolder.tvDate.setText(MISACommon.converDateToView(healthDetail.getHealthCheckDate()));
            } else {
                viewHolder.tvDate.setText("");
            }
            // Show decimals only when the value is not a whole number
            if (Math.round(healthDetail.getHeight()) != healthDetail.getHeight()) {
                viewHolder.tvHeight.setText(String.valueOf(healthDetail.getHeight()) + mContext.getString(R.string.space) + mContext.getString(R.string.centimet));
            } else {
                viewHolder.tvHeight.setText(String.valueOf(Math.round(healthDetail.getHeight())) + mContext.getString(R.string.space) + mContext.getString(R.string.centimet));
            }
            // Weight follows the same rule: 32.0 is shown as 32 and 32.4 stays 32.4, each followed
            // by the space and kg strings.
            if (Math.round(healthDetail.getWeight()) != healthDetail.getWeight()) {
                viewHolder.tvWeight.setText(String.valueOf(healthDetail.getWeight()) + mContext.getString(R.string.space) + mContext.getString(R.string.kg));
            } else {
                viewHolder.tvWeight.setText(String.valueOf(Math.round(healthDetail.getWeight())) + mContext.getString(R.string.space) + mContext.getString(R.string.kg));
            }

            // If this line throws, the exception is caught below, and tvConclude and the
            // background keep what the holder's previous bind set.
            viewHolder.tvTypeHealth.setText(CommonEnum.HealthGrade.getByValue(healthDetail.getHealthGrade()).getString());
            viewHolder.tvConclude.setText(healthDetail.getSummary());
            if (healthDetail.isLastItem()) {
                // The last row gets bg_title_empty_notifi and no separator. The else branch must
                // restore both, because the holder may be reused for a middle row.
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_title_empty_notifi);
                viewHolder.sperator.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setBackgroundDrawable(viewHolder.defaultBackground);
                viewHolder.sperator.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ItemHealthBinder onBindViewHolder");
        }

    }

    static class ItemHealthHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvHeight)
        TextView tvHeight;
        @Bind(R.id.tvWeight)
        TextView tvWeight;
        @Bind(R.id.tvTypeHealth)
        TextView tvTypeHealth;
        @Bind(R.id.tvConclude)
        TextView tvConclude;
        @Bind(R.id.sperator)
        View sperator;
        Drawable defaultBackground;
        public ItemHealthHolder(View itemView) {
            super(itemView);
            // This is read before anything changes the background, so it holds the layout's own
            // drawable that rows other than the last restore.
            defaultBackground = itemView.getBackground();
            ButterKnife.bind(this, itemView);
        }
    }
}
