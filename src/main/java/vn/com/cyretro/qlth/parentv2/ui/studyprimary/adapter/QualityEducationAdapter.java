/*
 * Shows the static item_quality_education_infor header row for a QualityEducationInfo marker item.
 * StudyPrimaryAdapter puts one such marker first in a group whose type equals QUALITY_CAPACITY.
 * Binding casts the holder and the item and calls bindQualityEducation, which sets nothing, so all
 * content comes from the layout.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class QualityEducationAdapter extends ItemViewBinder {
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // The cast needs a QualityEducationInfo item, which is the class StudyPrimaryAdapter
        // registers this binder for.
        bindQualityEducation((QualityEducationViewHolder) holder, (QualityEducationInfo) item);
    }

    @NonNull
    protected QualityEducationViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                           @NonNull ViewGroup parent) {
        return new QualityEducationViewHolder(
                inflater.inflate(R.layout.item_quality_education_infor, parent, false));
    }

    protected void bindQualityEducation(@NonNull QualityEducationViewHolder holder,
                                        @NonNull QualityEducationInfo qualityEducationInfo) {

    }

    /**
     * Keeps no view references because nothing is bound per item.
     */
    static class QualityEducationViewHolder extends RecyclerView.ViewHolder {
        public QualityEducationViewHolder(View itemView) {
            super(itemView);
        }
    }
}
