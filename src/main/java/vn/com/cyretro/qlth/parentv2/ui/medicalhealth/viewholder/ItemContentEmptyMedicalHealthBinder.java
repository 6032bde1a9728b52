/*
 * Renders ItemContenEmptyMedicalHealth items as a single text row in the multitype list.
 * onCreateViewHolder inflates item_content_empty_medical_health, and the holder binds
 * tvContentEmpty through ButterKnife; onBindViewHolder casts the holder and item, and bindContent
 * copies the item's content string into that view.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.entities.medicalhealth.ItemContenEmptyMedicalHealth;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemContentEmptyMedicalHealthBinder extends ItemViewBinder {
    private Context mContext;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts rely on the adapter registering this binder only for
        // ItemContenEmptyMedicalHealth; another item class throws ClassCastException.
        bindContent((ItemContenEmptyMedicalHealthHoder) viewHolder, (ItemContenEmptyMedicalHealth) item);
    }

    public ItemContentEmptyMedicalHealthBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    protected ItemContenEmptyMedicalHealthHoder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemContenEmptyMedicalHealthHoder(inflater.inflate(R.layout.item_content_empty_medical_health, parent, false));
    }

    protected void bindContent(@NonNull ItemContenEmptyMedicalHealthHoder viewHolder, @NonNull ItemContenEmptyMedicalHealth contenEmptyMedicalHealth) {
        // Each bind overwrites the text, so a recycled holder does not keep a previous row's
        // message.
        viewHolder.tvContentEmpty.setText(contenEmptyMedicalHealth.getContent());
    }

    static class ItemContenEmptyMedicalHealthHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvContentEmpty)
        TextView tvContentEmpty;
        public ItemContenEmptyMedicalHealthHoder(View itemView) {
            super(itemView);
            // Fills tvContentEmpty from R.id.tvContentEmpty; it runs in the constructor so the
            // field is set before bindContent reads it.
            ButterKnife.bind(this, itemView);
        }
    }
}
