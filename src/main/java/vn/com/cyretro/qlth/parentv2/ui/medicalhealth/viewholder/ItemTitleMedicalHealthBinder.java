/*
 * Renders section title rows (ItemTitleMedicalHealth) in the multitype list. createHolder inflates
 * item_title_medical_health, and the holder binds tvTitle and lnTitle through ButterKnife;
 * bindTitle sets the title text and colours the lnTitle container by the item's type.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth.viewholder;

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

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemTitleMedicalHealth;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemTitleMedicalHealthBinder extends ItemViewBinder {
    private Context mContext;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {
        // The casts assume only ItemTitleMedicalHealth items are routed here; others throw
        // ClassCastException, and unlike the health binders nothing in this class catches
        // exceptions.
        bindTitle((ItemTitleMedicalHealthHoder) viewHolder, (ItemTitleMedicalHealth) item);
    }

    public ItemTitleMedicalHealthBinder(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    protected ItemTitleMedicalHealthHoder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemTitleMedicalHealthHoder(inflater.inflate(R.layout.item_title_medical_health, parent, false));
    }

    protected void bindTitle(@NonNull ItemTitleMedicalHealthHoder viewHolder, @NonNull ItemTitleMedicalHealth titleMedicalHealth) {
        viewHolder.tvTitle.setText(titleMedicalHealth.getTilte());
        // Only the Health type value selects bg_title_green; every other value, including an
        // unknown one, falls to bg_title_orange. Both branches set a background, so a recycled
        // title row never keeps the previous one.
        if (titleMedicalHealth.getType() == CommonEnum.TypeMedicalHealth.Health.getValue()) {
            viewHolder.lnTitle.setBackgroundResource(R.drawable.bg_title_green);
        } else {
            viewHolder.lnTitle.setBackgroundResource(R.drawable.bg_title_orange);
        }
    }


    static class ItemTitleMedicalHealthHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.tvTitle)
        TextView tvTitle;
        @Bind(R.id.lnTitle)
        LinearLayout lnTitle;
        public ItemTitleMedicalHealthHoder(View itemView) {
            super(itemView);
            // Populates both fields before bindTitle can run.
            ButterKnife.bind(this, itemView);
        }
    }
}
