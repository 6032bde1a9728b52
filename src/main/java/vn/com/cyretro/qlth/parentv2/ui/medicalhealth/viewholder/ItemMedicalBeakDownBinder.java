/*
 * Shows one health incident per row in the multitype list. createHolder inflates
 * item_medical_breakdown, and the holder binds its views with ButterKnife and then saves the row's
 * original background. bindIncident writes the incident date and the phenomena and solution lines,
 * then switches the row between last-item and normal styling. Exceptions go to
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

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemMedicalBeakDownBinder extends ItemViewBinder {
    private Context mContext;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // These casts run outside the try in bindIncident, so an item that is not a HealthIncident
        // throws ClassCastException to the adapter.
        bindIncident((ItemMedicalBeakDownHolder) viewHolder, (HealthIncident) item);
    }

    public ItemMedicalBeakDownBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    protected ItemMedicalBeakDownHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemMedicalBeakDownHolder(inflater.inflate(R.layout.item_medical_breakdown, parent, false));
    }

    protected void bindIncident(@NonNull ItemMedicalBeakDownHolder viewHolder, @NonNull HealthIncident incident) {
        try {
            // Both helpers receive the same incident date, and their results are joined with the
            // space resource into one line.
            viewHolder.tvDate.setText(MISACommon.converDateToView(incident.getIncidentDate()) + mContext.getString(R.string.space) +
                    MISACommon.convertSQLStringToMINUS(incident.getIncidentDate()));
            // The labels are joined to the text with no separator, so any spacing must come from
            // the phenomena and solution strings. A null health problem is shown as empty text.
            viewHolder.tvPhenomena.setText(mContext.getString(R.string.phenomena) +
                    (incident.getHealthProblem() == null ? "" : incident.getHealthProblem().trim()));
            // The handling text is appended as returned, without trimming.
            viewHolder.tvSolution.setText(mContext.getString(R.string.solution) + incident.getHandling());
            if (incident.isLastItem()) {
                // The last incident gets bg_title_empty_notifi and hides the separator. The else
                // branch restores both, because a recycled holder may have been a last row before.
                viewHolder.itemView.setBackgroundResource(R.drawable.bg_title_empty_notifi);
                viewHolder.sperator.setVisibility(View.GONE);
            } else {
                viewHolder.itemView.setBackgroundDrawable(viewHolder.defaultBackground);
                viewHolder.sperator.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            // After an exception, views not yet set keep the text from the holder's previous bind.
            MISACommon.handleException(ex, " ItemMedicalBeakDownBinder onBindViewHolder");
        }
    }

    static class ItemMedicalBeakDownHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvPhenomena)
        TextView tvPhenomena;
        @Bind(R.id.tvSolution)
        TextView tvSolution;
        @Bind(R.id.sperator)
        View sperator;
        Drawable defaultBackground;
        public ItemMedicalBeakDownHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Saved once at creation, before any bind changes the background, so rows other than
            // the last can return to the layout's own drawable.
            defaultBackground = itemView.getBackground();
        }
    }
}
