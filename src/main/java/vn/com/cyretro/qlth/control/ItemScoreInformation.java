/*
 * Builds one subject's row for a period by inflating item_score_subject_semester into itself. It
 * exposes the subject title, teacher name and total score TextViews and the expand button as
 * public fields for the caller to fill. It also keeps the creating context as a FragmentActivity
 * and registers a click listener on the title bar.
 */
package vn.com.cyretro.qlth.control;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import vn.com.cyretro.qlth.parent.R;

/**
 * Hiển thị thông tin chi tiết cho từng môn học của từng giai đoạn
 *
 */
public class ItemScoreInformation extends LinearLayout {
    private View rootView;

    private LinearLayout titleBar;
    public MISAButton expandButton;

    /**
     * Tên môn học
     */
    public TextView subjectTitleText;

    /**
     * Tên giáo viên
     */
    public TextView teacherNameText;

    /**
     * Điểm tổng kết
     */
    public TextView totalScoreText;

    public FragmentActivity activity;

    public ItemScoreInformation(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_score_subject_semester, this);

        subjectTitleText = (TextView) rootView.findViewById(R.id.text_subject_title);
        teacherNameText = (TextView) rootView.findViewById(R.id.tvTecherName);
        totalScoreText = (TextView) rootView.findViewById(R.id.tvTotalScore);
        titleBar = (LinearLayout) rootView.findViewById(R.id.lnTitleScore);
        expandButton = (MISAButton) rootView.findViewById(R.id.btnExpand);

        // The view must be inflated with a FragmentActivity context; an application context or
        // other wrapper makes this cast throw ClassCastException during inflation.
        activity = (FragmentActivity) context;

        titleBar.setOnClickListener(clickListener);
    }

    /**
     * Being a field initializer, this runs before the constructor body, so the listener is
     * non-null when it is attached to the title bar.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
}
