/*
 * Shows the static item_status_infor header row for a StatusInfo marker item. StudyPrimaryAdapter
 * puts one such marker first in a group whose type equals EDUCATIONAL_ACTIVITIES. Binding casts
 * the holder and the item and calls bindStatusInfo, which sets nothing, so the row shows only the
 * layout's own content.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class StatusInfoAdapter extends ItemViewBinder {
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // The cast needs a StatusInfo item, which is the class StudyPrimaryAdapter registers this
        // binder for.
        bindStatusInfo((StatusInfoViewHolder) holder, (StatusInfo) item);
    }

    @NonNull
    protected StatusInfoViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                     @NonNull ViewGroup parent) {
        return new StatusInfoViewHolder(
                inflater.inflate(R.layout.item_status_infor, parent, false));
    }

    protected void bindStatusInfo(@NonNull StatusInfoViewHolder holder,
                                  @NonNull StatusInfo statusInfo) {

    }

    /**
     * Keeps no view references because nothing is bound per item.
     */
    static class StatusInfoViewHolder extends RecyclerView.ViewHolder {
        public StatusInfoViewHolder(View itemView) {
            super(itemView);
        }
    }
}
