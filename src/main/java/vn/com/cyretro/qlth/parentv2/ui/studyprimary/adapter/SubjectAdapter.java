/*
 * Binds one SubjectResult into an item_child_subject row inside a group's nested list. bindSubject
 * sets the name and the optional HTML comment, then uses viewStatus to choose one of three looks:
 * a coloured flow icon, a level badge with a score, or plain text with only a divider. Every
 * branch sets the visibility of the divider, the level, the score and the icon, so a recycled row
 * never shows widgets left from another subject. The context supplies the level label strings.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.enums.MISAEvaluateCapacityEnum;
import vn.com.cyretro.qlth.entities.enums.MISAEvaluateCompleteLevel;
import vn.com.cyretro.qlth.entities.enums.ViewStatusEnum;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class SubjectAdapter extends ItemViewBinder {
    private Context context;

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                                         @NonNull ViewGroup parent) {
        return inflateViewHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                    @NonNull Object item) {
        // The casts assume this binder is registered for SubjectResult, as StudyPrimaryAdapter
        // does, and that the holder came from inflateViewHolder.
        bindSubject((SubjectViewHolder) holder, (SubjectResult) item);
    }

    public SubjectAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    protected SubjectViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                  @NonNull ViewGroup parent) {
        return new SubjectViewHolder(
                inflater.inflate(R.layout.item_child_subject, parent, false));
    }

    protected void bindSubject(@NonNull SubjectViewHolder holder,
                               @NonNull SubjectResult subject) {
        try {
            holder.subjectNameView.setText(subject.getSubjectName());
            // A null or empty comment hides the comment line. Otherwise the text is parsed as
            // HTML, so tags such as <b> show as formatting and not as literal text.
            if (MISACommon.isNullOrEmpty(subject.getComment())) {
                holder.commentView.setVisibility(View.GONE);
            } else {
                holder.commentView.setText(Html.fromHtml(subject.getComment()));
                holder.commentView.setVisibility(View.VISIBLE);
            }
            // The flow look shows only the icon; the level badge and the score are hidden.
            if (subject.getViewStatus() == ViewStatusEnum.VISIBLE_FLOW.getValue()) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.levelView.setVisibility(View.GONE);
                holder.typeIcon.setVisibility(View.VISIBLE);
                holder.scoreView.setVisibility(View.GONE);
                // In this branch the level is read as MISAEvaluateCapacityEnum: Good gives green,
                // Pass gives blue, and any other value, unknown ones included, gives red.
                if (subject.getEvaluateLevel() == MISAEvaluateCapacityEnum.Good.getValue()) {
                    holder.typeIcon.setBackgroundResource(R.drawable.ic_flow_green);
                } else if (subject.getEvaluateLevel() == MISAEvaluateCapacityEnum.Pass.getValue()){
                    holder.typeIcon.setBackgroundResource(R.drawable.ic_flow_blue);
                } else {
                    holder.typeIcon.setBackgroundResource(R.drawable.ic_flow_red);
                }
            } else if (subject.getViewStatus() == ViewStatusEnum.VISIBLE_BG_TEXT.getValue()) {
                holder.divider.setVisibility(View.VISIBLE);
                holder.scoreView.setVisibility(View.VISIBLE);
                holder.levelView.setVisibility(View.VISIBLE);
                holder.typeIcon.setVisibility(View.GONE);
                // In this branch the same field is read as MISAEvaluateCompleteLevel: good or pass
                // give their own badge, and any other value gives the unfinished badge and the
                // fail label.
                if (subject.getEvaluateLevel() == MISAEvaluateCompleteLevel.EvaluateCompleteGood.getValue()) {
                    holder.levelView.setBackgroundResource(R.drawable.bg_well_done);
                    holder.levelView.setText(context.getString(R.string.evaluate_subject_level_good));
                } else if (subject.getEvaluateLevel() == MISAEvaluateCompleteLevel.EvaluateCompletePass.getValue()) {
                    holder.levelView.setBackgroundResource(R.drawable.bg_complete);
                    holder.levelView.setText(context.getString(R.string.evaluate_subject_level_pass));
                } else {
                    holder.levelView.setBackgroundResource(R.drawable.bg_unfinished);
                    holder.levelView.setText(context.getString(R.string.evaluate_subject_level_fail));
                }
                // A score shows only when the scored flag is true and the score is non-null;
                // otherwise the text is cleared, so a recycled row never shows an earlier score.
                if (subject.isScored() && subject.getScore() != null) {
                    holder.scoreView.setText(MISACommon.convertDoubleToString(subject.getScore()));
                } else {
                    holder.scoreView.setText("");
                }
            } else {
                // Any other viewStatus hides the divider on the first nested row only, e.g.
                // position 0 has no divider and positions 1 and later show one.
                if (getPosition(holder) == 0) {
                    holder.divider.setVisibility(View.GONE);
                } else {
                    holder.divider.setVisibility(View.VISIBLE);
                }
                holder.scoreView.setVisibility(View.GONE);
                holder.levelView.setVisibility(View.GONE);
                holder.typeIcon.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    static class SubjectViewHolder extends RecyclerView.ViewHolder {
        private TextView subjectNameView;
        private TextView commentView;
        private TextView levelView;
        private TextView scoreView;
        private ImageView typeIcon;
        /**
         * Typed as a plain View because only its visibility is changed.
         */
        private View divider;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            subjectNameView = (TextView) itemView.findViewById(R.id.tvSubject);
            commentView = (TextView) itemView.findViewById(R.id.tvCommentSubject);
            levelView = (TextView) itemView.findViewById(R.id.tvBgSubject);
            scoreView = (TextView) itemView.findViewById(R.id.tvScoreSubject);
            typeIcon = (ImageView) itemView.findViewById(R.id.ivType);
            divider = itemView.findViewById(R.id.divider);
        }
    }
}
