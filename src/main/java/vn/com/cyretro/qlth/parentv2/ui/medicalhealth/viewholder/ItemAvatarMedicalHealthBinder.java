/*
 * Supplies the multitype adapter with rows for ItemAvatarMedicalHealth items. onCreateViewHolder
 * inflates item_avatar_health into a plain holder, and onBindViewHolder casts the holder and item
 * and hands them to bindAvatar, which sets nothing, so each row shows the layout as inflated.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import vn.com.cyretro.qlth.entities.medicalhealth.ItemAvatarMedicalHealth;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemAvatarMedicalHealthBinder extends ItemViewBinder {
    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts assume the adapter routes only ItemAvatarMedicalHealth items here; any other
        // item class throws ClassCastException.
        bindAvatar((ItemAvatarMedicalHealthHolder) viewHolder, (ItemAvatarMedicalHealth) item);
    }

    @NonNull
    protected ItemAvatarMedicalHealthHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return new ItemAvatarMedicalHealthHolder(inflater.inflate(R.layout.item_avatar_health, parent, false));
    }

    protected void bindAvatar(@NonNull ItemAvatarMedicalHealthHolder viewHolder, @NonNull ItemAvatarMedicalHealth avatarMedicalHealth) {
    }


    static class ItemAvatarMedicalHealthHolder extends RecyclerView.ViewHolder {
        public ItemAvatarMedicalHealthHolder(View itemView) {
            super(itemView);
        }
    }
}
