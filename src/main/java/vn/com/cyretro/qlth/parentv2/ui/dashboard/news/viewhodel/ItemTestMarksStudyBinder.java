/*
 * Renders one test-score row in the list. onCreateViewHolder inflates item_test_marks_study into
 * an ItemTestMarkStudyHolder, and onBindViewHolder casts the item to TestMarksStudy for bindStudy.
 * bindStudy fills the subject, a label from the CommonEnum.ScoreType level, the formatted date and
 * the score, and picks a face icon by score band. The item's isStartItem and isLastItem flags
 * decide whether the group title shows and how the row is styled.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.news.viewhodel;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.TestMarksStudy;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class ItemTestMarksStudyBinder extends ItemViewBinder {
    Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        bindStudy((ItemTestMarkStudyHolder) holder, (TestMarksStudy) item);
    }

    public ItemTestMarksStudyBinder(Context context) {
        this.context = context;
    }

    @NonNull
    protected ItemTestMarkStudyHolder inflateHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ItemTestMarkStudyHolder(inflater.inflate(R.layout.item_test_marks_study, parent, false));
    }

    protected void bindStudy(@NonNull ItemTestMarkStudyHolder holder, @NonNull TestMarksStudy item) {
        String stringType = "";
        try {
            holder.tvSubject.setText(item.getSubject());
            stringType = CommonEnum.ScoreType.getByValue(item.getScoreTypeID()).getStringLevel();
            holder.tvTypeMark.setText(context.getString(R.string.Score) + " " + stringType);
            holder.tvDate.setText(MISACommon.converDateToView(item.getDateOfScore()));
            // Show decimals only when the score is not a whole number
            int scoreTemp = (int) item.getScore();
            if (scoreTemp < item.getScore()) {
                holder.tvMarks.setText(String.valueOf(item.getScore()));
            } else {
                holder.tvMarks.setText(String.valueOf(scoreTemp));
            }
            // Scores of 8 and above show ic_happy, scores from 5 up to but not including 8 show
            // ic_normal, and anything below 5 shows ic_sad. For example, 7.9 shows the normal face
            // and 4.99 the sad one.
            if (item.getScore() >= 8) {
                holder.ivFeeling.setImageResource(R.drawable.ic_happy);
            } else if (item.getScore() >= 5 && item.getScore() < 8) {
                holder.ivFeeling.setImageResource(R.drawable.ic_normal);
            } else {
                holder.ivFeeling.setImageResource(R.drawable.ic_sad);
            }
            // Both branches set the separator and the background, so a recycled holder drops the
            // last-row look it had from an earlier item.
            if (item.isLastItem()) {
                holder.vSeparator.setVisibility(View.GONE);
                holder.itemView.setBackgroundResource(R.drawable.bg_title_empty_notifi);
            } else {
                holder.vSeparator.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.white);
            }
            // The title is visible only on the row whose item is flagged as the start, and is
            // hidden on every other row.
            if (item.isStartItem()) {
                holder.tvTitleCore.setVisibility(View.VISIBLE);
            } else {
                holder.tvTitleCore.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // An exception at any step is logged with this binder's tag, and the steps after it
            // are not run for this bind.
            MISACommon.handleException(ex, " ItemTestMarksStudyBinder onBindViewHolder");
        }
    }

    /**
     * Its constructor runs ButterKnife.bind, so all nine annotated fields are filled before
     * bindStudy reads them.
     */
    static class ItemTestMarkStudyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tvTitleCore)
        TextView tvTitleCore;
        @Bind(R.id.tvSubject)
        TextView tvSubject;
        @Bind(R.id.tvTypeMark)
        TextView tvTypeMark;
        @Bind(R.id.tvDate)
        TextView tvDate;
        @Bind(R.id.tvMarkTilte)
        LinearLayout tvMarkTilte;
        @Bind(R.id.tvMarks)
        TextView tvMarks;
        @Bind(R.id.ivFeeling)
        ImageView ivFeeling;
        @Bind(R.id.tvContentData)
        LinearLayout tvContentData;
        @Bind(R.id.vSeparator)
        View vSeparator;

        public ItemTestMarkStudyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }
}
