/*
 * Dialog that shows a student's summary: the summary result title, conduct, capacity and, when
 * present, the award type, all taken from a ListSummaryDetail given to the constructor. initView
 * finds the four text views and makes a tap on the root view dismiss the dialog. initData then
 * fills the views the same way AllYearFragment fills its summary block, minus the result line.
 */
package vn.com.cyretro.qlth.parentv2.ui.study.suggest;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ListSummaryDetail;
import vn.com.cyretro.qlth.entities.enums.StudentAwardIDEnum;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BaseDialogFragment;

/**
 * The lint check is silenced because the class has a constructor with arguments besides the empty
 * one.
 */
@SuppressLint("ValidFragment")
public class SuggestDialog extends BaseDialogFragment {

    private TextView summaryView;
    private TextView conductView;
    private TextView capacityView;
    private TextView awardView;
    private ListSummaryDetail summary;

    /**
     * The no-arg form leaves summary null, in which case initData sets no text and the layout's
     * own content stays.
     */
    public SuggestDialog() {
    }

    public SuggestDialog(ListSummaryDetail summary) {
        this.summary = summary;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_suggest;
    }

    @Override
    protected void initView(View view) {
        summaryView = (TextView) view.findViewById(R.id.tvTK);
        conductView = (TextView) view.findViewById(R.id.tvHK);
        capacityView = (TextView) view.findViewById(R.id.tvHL);
        awardView = (TextView) view.findViewById(R.id.tvTypeStudent);
        // Tapping anywhere on the root view closes the dialog.
        view.findViewById(R.id.viewRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void initData() {
        try {
            if (summary != null) {
                // A null summary result leaves the title view with its layout text.
                if (summary.getSummaryResult() != null)
                    summaryView.setText(String.format(getString(R.string.label_study_title_short), String.valueOf(summary.getSummaryResult())));
                conductView.setText(String.format(getString(R.string.label_conduct), CommonEnum.StudentConductType.getByValue(summary.getStudentConduct()).getString()));
                capacityView.setText(String.format(getString(R.string.label_hl), CommonEnum.StudentCapacityType.getByValue(summary.getStudentCapacityID()).getString()));
                // The award line shows only for a non-null award id. Otherwise it is set to GONE
                // so it takes no space.
                if (summary.getStudentAwardID() != null) {
                    awardView.setVisibility(View.VISIBLE);
                    awardView.setText(StudentAwardIDEnum.getType(summary.getStudentAwardID()).getString());
                } else
                    awardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public String getDialogTag() {
        return "Suggest_Dialog";
    }
}
