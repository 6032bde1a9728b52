/*
 * Fills dashboard section-title rows in a multitype RecyclerView list. Each ItemTitle's type picks
 * how the row looks: a notification icon, a study icon that opens the study screen for the cached
 * school level, or a school-fee icon that opens the fee screen. Any other type becomes a plain
 * schedule heading, with the icon and title texts hidden. All click handlers share the Context
 * captured when a holder is created.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ItemTitle;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.StudyActivity;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.StudyPrimaryActivity;

public class ItemTitleBinder extends ItemViewBinder {
    /**
     * Set from the parent in createHolder and read later by the click listeners. It stays null
     * until the first holder exists, which is why the listeners check it.
     */
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // The casts assume the item is an ItemTitle and the holder came from createHolder. A
        // mismatch throws here, outside bindTitle's try block.
        bindTitle((ItemTitleStudyHoder) holder, ((ItemTitle) item));
    }

    @NonNull
    protected ItemTitleStudyHoder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        context = parent.getContext();
        return new ItemTitleStudyHoder(inflater.inflate(R.layout.item_title, parent, false));
    }

    protected void bindTitle(@NonNull ItemTitleStudyHoder holder, @NonNull ItemTitle title) {
        try {
            // Keeps RecyclerView from reusing this holder for another item, so the views hidden in
            // the last branch and the click listeners set below stay with this row.
            holder.setIsRecyclable(false);
            holder.tvTitle.setText(title.getTilte());
            holder.tvMore.setText(title.getMore());
            // The schedule heading starts hidden and is shown only by the final branch.
            holder.tvTitleSchedule.setVisibility(View.GONE);

            if (title.getType() == CommonEnum.TypeNews.Notification.getValue()) {
                holder.ivNotifi.setImageResource(R.drawable.ic_notifications);
            } else if (title.getType() == CommonEnum.TypeNews.Study.getValue()) {
                holder.ivNotifi.setImageResource(R.drawable.icon_study);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The school level is read from the cache at click time, with "-1" as the
                        // fallback. Only the primary-school level opens StudyPrimaryActivity;
                        // every other level opens StudyActivity.
                        int schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
                        if (context != null) {
                            if (schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                                Intent intent = new Intent(context, StudyPrimaryActivity.class);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, StudyActivity.class);
                                context.startActivity(intent);
                            }

                        }
                    }
                });
            } else if (title.getType() == CommonEnum.TypeNews.SchoolFee.getValue()) {
                holder.ivNotifi.setImageResource(R.drawable.ic_schoolfee);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (context != null) {
                            Intent intent = new Intent(context, SchoolFeeActivity.class);
                            context.startActivity(intent);
                        }
                    }
                });
            } else {
                // Any type other than the three above is shown as a heading: the icon, title and
                // more texts are hidden, and the title text moves into tvTitleSchedule.
                holder.ivNotifi.setVisibility(View.GONE);
                holder.tvTitle.setVisibility(View.GONE);
                holder.tvMore.setVisibility(View.GONE);
                holder.tvTitleSchedule.setVisibility(View.VISIBLE);
                holder.tvTitleSchedule.setText(title.getTilte());
            }
        } catch (Exception e) {
            // Any exception during binding is passed to MISACommon.handleException with this tag,
            // and the row keeps what was set before the failure.
            MISACommon.handleException(e, " ItemTitleBinder onBindViewHolder");
        }
    }

    /**
     * Holder for one title row. Its annotated fields are filled by the matching ViewBinder when
     * the constructor calls ButterKnife.bind.
     */
    static class ItemTitleStudyHoder extends RecyclerView.ViewHolder {
        @Bind(R.id.ivNotifi)
        ImageView ivNotifi;

        @Bind(R.id.tvTitle)
        TextView tvTitle;

        @Bind(R.id.tvMore)
        TextView tvMore;

        @Bind(R.id.tvTitleSchedule)
        TextView tvTitleSchedule;

        @Bind(R.id.vSeparator)
        View vSeparator;

        public ItemTitleStudyHoder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
