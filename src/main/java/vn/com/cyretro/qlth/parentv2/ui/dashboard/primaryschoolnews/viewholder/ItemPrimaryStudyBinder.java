/*
 * Renders one PrimaryStudy as a row for the MultiTypeAdapter. onCreateViewHolder inflates the
 * study layout into an ItemPreStudyHolder, and onBindViewHolder casts holder and item and passes
 * them to bindStudy. bindStudy fills name, unit, level name and scale, and styles the row by
 * whether it is the last item.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.premarydashboard.PrimaryStudy;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemPrimaryStudyBinder extends ItemViewBinder {
    /**
     * Used for resource lookups while binding; set once in the constructor.
     */
    Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createStudyHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts hold because the adapter routes only PrimaryStudy items to this binder, and
        // the holder always comes from createStudyHolder.
        bindStudy((ItemPreStudyHolder) holder, (PrimaryStudy) item);
    }

    public ItemPrimaryStudyBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemPreStudyHolder createStudyHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is still
        // passed so its layout parameters apply.
        return new ItemPreStudyHolder(inflater.inflate(R.layout.item_pre_study, parent, false));
    }

    protected void bindStudy(@NonNull ItemPreStudyHolder holder, @NonNull PrimaryStudy item) {
        try {
            holder.tvName.setText(item.getName());
            // A null unit or level name leaves that field empty, so the rest of the row
            // is still bound from this item.
            holder.tvUnit.setText(item.getUnit() != null ? item.getUnit().toUpperCase() : "");
            holder.tvLevelName.setText(item.getLevelName() != null ? item.getLevelName().toUpperCase() : "");
            holder.tvScale.setText(item.getScale());
            // The last row drops its separator and takes a drawable background. Other rows show
            // the separator on plain white, which also resets a recycled holder that was last
            // styled as a last row.
            if (item.isLastItem()) {
                holder.vSeparator.setVisibility(View.GONE);
                holder.itemView.setBackgroundResource(R.drawable.bg_title_empty_notifi);
            } else {
                holder.vSeparator.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " ItemSchoolFeeBinder onBindViewHolder");
        }

    }

    /**
     * Fields are package-private so the generated ViewBinder can assign them; ButterKnife.bind
     * fills them in the constructor.
     */
    static class ItemPreStudyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvContentData)
        LinearLayout tvContentData;
        @Bind(R.id.tvName)
        TextView tvName;
        @Bind(R.id.tvUnit)
        TextView tvUnit;
        @Bind(R.id.tvScale)
        TextView tvScale;
        @Bind(R.id.tvLevelName)
        TextView tvLevelName;
        @Bind(R.id.vSeparator)
        View vSeparator;

        public ItemPreStudyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
