/*
 * A collapsible block showing one semester's result for one subject: semester title, total score,
 * scores split into four columns by score type, a final subject mark and an optional comment.
 * initViews inflates the layout into the view itself and makes the title row toggle the content.
 * bind fills every field from a ListSubjectResult. formatScore renders each value as a number or
 * as a pass/fail letter, depending on the evaluation method, with two trailing spaces so several
 * scores can share one column.
 */
package vn.com.cyretro.qlth.parent.score;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListScore;
import vn.com.cyretro.qlth.entities.ListSubjectResult;
import vn.com.cyretro.qlth.parent.R;

/**
 * Control hiển thị kết quả học tập theo học kỳ
 */
public class ScoreSemesterView extends LinearLayout {

    private TextView type1Text;
    private TextView type2Text;
    private TextView type3Text;
    private TextView type4Text;
    private TextView subjectTitleText;
    private TextView subjectScoreText;
    private TextView commentText;
    private View commentContainer;
    private TextView totalScoreText;
    private View contentLayout;
    private View rootView;
    private View titleView;
    private View contentView;


    public ScoreSemesterView(Context context) {
        super(context);
        initViews(getContext());
    }

    public ScoreSemesterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(getContext());
    }

    /**
     * Nap view tu XML
     *
     * @param context Context
     */
    private void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the layout to the view itself, so rootView is this
        // view and all lookups search its children.
        rootView = inflater.inflate(R.layout.item_scoresemester_view, this);
        contentLayout = rootView.findViewById(R.id.lnContent);
        type1Text = (TextView) rootView.findViewById(R.id.tvType1);
        type2Text = (TextView) rootView.findViewById(R.id.tvType2);
        type3Text = (TextView) rootView.findViewById(R.id.tvType3);
        type4Text = (TextView) rootView.findViewById(R.id.tvType4);
        totalScoreText = (TextView) rootView.findViewById(R.id.tvScoreT);
        contentView = rootView.findViewById(R.id.vContent);
        titleView = rootView.findViewById(R.id.viewTitle);
        // The content layout's visibility decides the direction of the toggle. Both content views
        // are hidden or shown together, and the expand icon is swapped to match.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The icon is looked up inside the clicked title view, so it must be a child
                    // of that view for the toggle to work.
                    ImageView btnExpand = (ImageView) view.findViewById(R.id.btnExpandStudy);
                    if (contentLayout.getVisibility() == VISIBLE) {
                        contentLayout.setVisibility(View.GONE);
                        contentView.setVisibility(View.GONE);
                        btnExpand.setImageResource(R.drawable.icon_cl);
                    } else {
                        contentLayout.setVisibility(View.VISIBLE);
                        contentView.setVisibility(View.VISIBLE);
                        btnExpand.setImageResource(R.drawable.icon_ep);
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
        subjectTitleText = (TextView) rootView.findViewById(R.id.text_subject_title);
        subjectScoreText = (TextView) rootView.findViewById(R.id.tvSubjectScore);
        commentText = (TextView) rootView.findViewById(R.id.tvComment);
        commentContainer = rootView.findViewById(R.id.vComment);
    }

    /**
     * Exposes the title row so a caller can reach it, for example to attach its own listener.
     */
    public View getViewTitle(){
        return titleView;
    }

    /**
     * Bind kết quả theo học kỳ
     */
    public void bind(ListSubjectResult subjectResult) {
        try {
            int evaluateMethod = subjectResult.getEvaluateMethod();
            // The total uses the same formatting as the individual scores, so it keeps its two
            // trailing spaces.
            totalScoreText.setText(formatScore(evaluateMethod, subjectResult.getSubjectScore()));
            subjectTitleText.setText(getContext().getString(R.string.Semester) + " " + subjectResult.getSemester());
            final List<ListScore> listScore = subjectResult.getListScore();
            // The list is sorted in place by score index, ascending. listScore points to the same
            // list, so the loop below appends each column's scores in index order.
            Collections.sort(subjectResult.getListScore(), new Comparator<ListScore>() {
                @Override
                public int compare(ListScore scoreType1, ListScore scoreType2) {
                    return scoreType1.getScoreIndex() - scoreType2.getScoreIndex();
                }
            });

            String type1 = "";
            String type2 = "";
            String type3 = "";
            String type4 = "";
            // Score types 1, 2 and 3 get their own columns; every other type ID goes to the
            // fourth.
            for (ListScore score : listScore) {
                switch (score.getScoreTypeID()) {
                    case 1:
                        // Scores are joined with their two-space suffix and trimmed below. With
                        // the score method, 7.5 and 8 give the covertDouble forms separated by two
                        // spaces. With the other method, values 1 and 0 give "Đ  K".
                        type1 += formatScore(evaluateMethod, score.getScore());
                        break;
                    case 2:
                        type2 += formatScore(evaluateMethod, score.getScore());
                        break;
                    case 3:
                        type3 += formatScore(evaluateMethod, score.getScore());
                        break;
                    default:
                        type4 += formatScore(evaluateMethod, score.getScore());
                }
            }
            type1Text.setText(type1.trim());
            type2Text.setText(type2.trim());
            type3Text.setText(type3.trim());
            type4Text.setText(type4.trim());
            if (evaluateMethod == CommonEnum.EvaluateMethod.Score.getId()) {
                // String.valueOf prints the raw double, so 8 shows as "8.0", unlike the formatted
                // total.
                subjectScoreText.setText(String.valueOf(subjectResult.getSubjectScore()));
            } else {
                // Only a value of exactly 1 shows "Đ"; 0 and every other value show "K".
                if (subjectResult.getSubjectScore() == 1) {
                    subjectScoreText.setText("Đ");
                } else {
                    subjectScoreText.setText("K");
                }
            }
            String comment = subjectResult.getSubjectComment();
            // A null, empty or whitespace-only comment hides the whole comment area.
            if (comment == null || comment.trim().equals("")) {
                commentContainer.setVisibility(GONE);
            } else {
                commentContainer.setVisibility(View.VISIBLE);
                commentText.setText(comment);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private String formatScore(int evaluateMethod, double scoreValue) {
        String scoreText = "";
        try {
            // On an exception, the method returns what it built so far, which is the empty string
            // because the only append comes last.
            if (evaluateMethod == CommonEnum.EvaluateMethod.Score.getId()) {
                scoreText += MISACommon.covertDouble(scoreValue) + "  ";
            } else {
                if (scoreValue == 1) {
                    scoreText += "Đ  ";
                } else {
                    scoreText += "K  ";
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return scoreText;
    }
}
