/*
 * Builds one subject's whole-year result row by inflating item_control_score_subject_year into
 * itself. It exposes its subject name, total score and teacher name TextViews as public fields for
 * the caller to set.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;

/**
 * Hiển thị thông tin kết quả học tập của cả năm học
 *
 */
public class ItemScoreYear extends LinearLayout {
    private View rootView;

    /**
     * Tên môn học
     */
    public TextView subjectNameText;

    /**
     * Điểm trung bình
     */
    public TextView totalScoreText;

    /**
     * Tên giáo viên
     */
    public TextView teacherNameText;
    public ItemScoreYear(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout's views as children and returns this
        // view itself, so the lookups below search this layout.
        rootView = inflater.inflate(R.layout.item_control_score_subject_year, this);

        subjectNameText = (TextView) rootView.findViewById(R.id.tvSubjectName);
        totalScoreText = (TextView) rootView.findViewById(R.id.tvTotalScore);
        teacherNameText = (TextView) rootView.findViewById(R.id.tvTecherName);
    }
}
