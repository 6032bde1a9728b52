/*
 * Binds one StudyCompletion item into a row of item_complete_study inside a MultiType list.
 * onCreateViewHolder inflates the row through inflateViewHolder, and the view holder looks up its
 * three text views once. onBindViewHolder casts the holder and the item, then passes them to
 * bindCompleteStudy, which fills in the program line, the commented state and the result line. The
 * context given to the constructor supplies every string resource, so it must be set before any
 * row is bound.
 */
package vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import me.drakeet.multitype.ItemViewBinder;

public class CompleteStudyAdapter extends ItemViewBinder {
    /**
     * Used only to load string resources in bindCompleteStudy; the binder keeps it for its whole
     * life.
     */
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
        // The casts assume this binder is registered for StudyCompletion and that the holder came
        // from inflateViewHolder; any other pairing throws ClassCastException here, outside the
        // try block of bindCompleteStudy.
        bindCompleteStudy((CompleteStudyViewHolder) holder, (StudyCompletion) item);
    }

    public CompleteStudyAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    protected CompleteStudyViewHolder inflateViewHolder(@NonNull LayoutInflater inflater,
                                                        @NonNull ViewGroup parent) {
        // attachToRoot is false, so the row takes the parent's layout params and RecyclerView
        // attaches it itself.
        return new CompleteStudyViewHolder(
                inflater.inflate(R.layout.item_complete_study, parent, false));
    }

    protected void bindCompleteStudy(@NonNull CompleteStudyViewHolder holder,
                                     @NonNull StudyCompletion studyCompletion) {
        try {
            // A null or empty program name hides the program line. Holders are recycled, so the
            // other branch must set VISIBLE again.
            if (MISACommon.isNullOrEmpty(studyCompletion.getProgramName())) {
                holder.programView.setVisibility(View.GONE);
            } else {
                holder.programView.setVisibility(View.VISIBLE);
                // Grade 5 gets the primary-program label and other grades get the general one,
                // e.g. program name "X" becomes "X " followed by the chosen label.
                if (studyCompletion.getGradeLevel() == 5) {
                    String text = studyCompletion.getProgramName() + " " + context.getString(R.string.act_evaluate_primary_program_label);
                    holder.programView.setText(text);
                } else {
                    String text = studyCompletion.getProgramName() + " " + context.getString(R.string.act_evaluate_program_label);
                    holder.programView.setText(text);
                }
            }
            // Both branches set the text, so a recycled holder never keeps the previous item's
            // wording.
            if (studyCompletion.isCommented()) {
                holder.studentTypeView.setText(context.getString(R.string.act_result_evaluate_student_is_comment_label));
            } else {
                holder.studentTypeView.setText(context.getString(R.string.act_result_evaluate_student_is_not_comment_label));
            }

            // Grade 5 shows whether the primary program is completed, other grades whether the
            // student moves up; both choose by isLevelUp. label_result is used as a format string
            // with one argument.
            if (studyCompletion.getGradeLevel() == 5) {
                holder.resultView.setText(String.format(context.getString(R.string.label_result), context.getString(studyCompletion.isLevelUp() ? R.string.Complete_primary : R.string.Uncomplete_primary)));
            } else if (studyCompletion.isLevelUp()) {
                holder.resultView.setText(String.format(context.getString(R.string.label_result), context.getString(R.string.THIsLevelUp)));
            } else {
                holder.resultView.setText(String.format(context.getString(R.string.label_result), context.getString(R.string.THIsNotLevelUp)));
            }
        } catch (Exception ex) {
            // Any exception, such as a null context, is passed to handleException and leaves the
            // row partly bound.
            MISACommon.handleException(ex);
        }
    }

    /**
     * Caches the three text views once per inflated row, so binds do no view lookups.
     */
    static class CompleteStudyViewHolder extends RecyclerView.ViewHolder {
        private TextView programView;
        private TextView studentTypeView;
        private TextView resultView;

        public CompleteStudyViewHolder(View itemView) {
            super(itemView);
            programView = (TextView) itemView.findViewById(R.id.tvTK);
            studentTypeView = (TextView) itemView.findViewById(R.id.tvTypeStudent);
            resultView = (TextView) itemView.findViewById(R.id.tvStudyResult);
        }
    }
}
