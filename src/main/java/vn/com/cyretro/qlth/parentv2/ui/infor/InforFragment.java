/*
 * Shows a menu of utility rows that open per-student feature screens. ButterKnife fills the @Bind
 * fields in onCreateView, and the initViews hook then sets up the rows. scheduleDataLoad reads the
 * cached school level into schoolLevel and uses it to show or hide rows. Each click listener
 * checks the same field to choose between starting an activity and showing a skill_improving
 * toast. The level comes from SchoolLevel_Cache, the key that ResetPasswordModel.saveLoginInfo
 * writes, so the menu follows the most recently cached level.
 */
package vn.com.cyretro.qlth.parentv2.ui.infor;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.fragment.BaseNormalFragment;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.MedicalHealthActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.PractiseActivity;
import vn.com.cyretro.qlth.parentv2.ui.planweekly.PlanWeeklyActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.StudyActivity;
import vn.com.cyretro.qlth.parentv2.ui.studyprimary.StudyPrimaryActivity;
import vn.com.cyretro.qlth.parentv2.widget.CustomItemUtility;

public class InforFragment extends BaseNormalFragment {
    @Bind(R.id.btnStudy)
    CustomItemUtility btnStudy;
    @Bind(R.id.btnSchoolfee)
    CustomItemUtility btnSchoolfee;
    @Bind(R.id.btnDiligence)
    CustomItemUtility btnDiligence;
    @Bind(R.id.btnMedical)
    CustomItemUtility btnMedical;
    @Bind(R.id.ivMessage)
    ImageView ivMessage;
    @Bind(R.id.btnPlanWeekly)
    CustomItemUtility btnPlanWeekly;
    @Bind(R.id.vSeparatorPlanweekly)
    View vSeparatorPlanweekly;
    @Bind(R.id.vStudy)
    View vStudy;
    @Bind(R.id.vDiligence)
    View vDiligence;
    /**
     * Set in scheduleDataLoad and read by the click listeners. If scheduleDataLoad throws before
     * assigning it, the field keeps the int default 0.
     */
    int schoolLevel;

    @Override
    protected void initViews(View v) {
        // scheduleDataLoad runs first and catches its own errors, so the listeners are still
        // attached if loading the level fails. Both steps use the bound fields, so they rely on
        // the binding having run.
        try {
            //Todo: Init view
            scheduleDataLoad();
            bindClickListeners();
        } catch (Exception e) {
            MISACommon.handleException(e, " InforFragment fragmentGettingStarted");
        }

    }

    private void scheduleDataLoad() {
        try {
            // "-1" is the default when no level is cached. The string is converted by
            // MISACommon.getSchoolLevel.
            schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            // The three preschool-type levels show the weekly plan row and hide the study and
            // diligence rows with their separators. Every other level hides only the weekly plan
            // row and its separator, leaving the rest as the layout sets them.
            if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue()
                    || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                btnPlanWeekly.setVisibility(View.VISIBLE);
                vSeparatorPlanweekly.setVisibility(View.VISIBLE);
                btnStudy.setVisibility(View.GONE);
                vStudy.setVisibility(View.GONE);
                btnDiligence.setVisibility(View.GONE);
                vDiligence.setVisibility(View.GONE);
            } else {
                btnPlanWeekly.setVisibility(View.GONE);
                vSeparatorPlanweekly.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " InforFragment setupControl");
        }
    }

    /**
     * The listener fields are set by field initializers during construction, so they are already
     * non-null when this runs.
     */
    private void bindClickListeners() {
        btnSchoolfee.setOnClickListener(schoolFeeClickListener);
        btnDiligence.setOnClickListener(practiseClickListener);
        btnMedical.setOnClickListener(medicalClickListener);
        btnStudy.setOnClickListener(studyClickListener);
        ivMessage.setOnClickListener(messageClickListener);
        btnPlanWeekly.setOnClickListener(planWeeklyClickListener);
    }

    private View.OnClickListener schoolFeeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // disableView is called first on every tap in these listeners, including taps that
                // stop later at the network check.
                MISACommon.disableView(btnSchoolfee);
                Intent mIntent = new Intent(getContext(), SchoolFeeActivity.class);
                startActivity(mIntent);
            } catch (Exception e) {
                MISACommon.handleException(e, " InforFragment onClick");
            }
        }
    };
    private View.OnClickListener practiseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(btnDiligence);
                // Only the diligence, study and weekly plan rows check the network first. The
                // school fee and medical rows open without this check.
                if (!MISACommon.checkNetwork()) {
                    MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
                    return;
                }
                // Preschool-type levels get the toast. Any other level opens PractiseActivity.
                if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue()
                        || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                    Toast.makeText(getContext(), getString(R.string.skill_improving),Toast.LENGTH_SHORT).show();
                } else {
                    Intent mIntent = new Intent(getContext(), PractiseActivity.class);
                    startActivity(mIntent);
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " InforFragment onClick");
            }
        }
    };
    private View.OnClickListener medicalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(btnMedical);
                Intent mIntent = new Intent(getActivity(), MedicalHealthActivity.class);
                startActivity(mIntent);
            } catch (Exception e) {
                MISACommon.handleException(e, " InforFragment onClick");
            }
        }
    };
    private View.OnClickListener studyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(btnStudy);
                if (!MISACommon.checkNetwork()) {
                    MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
                    return;
                }
                // There are three branches. Preschool-type levels get the toast. A level equal to
                // PrimarySchool opens StudyPrimaryActivity. Any other value, including an unknown
                // level, opens StudyActivity.
                if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue()
                        || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                    Toast.makeText(getContext(),getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
                } else if (schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                    Intent mIntent = new Intent(getContext(), StudyPrimaryActivity.class);
                    getContext().startActivity(mIntent);
                } else {
                    Intent mIntent = new Intent(getContext(), StudyActivity.class);
                    getContext().startActivity(mIntent);
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " InforFragment onClick");
            }
        }
    };
    private View.OnClickListener messageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(ivMessage);
                // The message icon shows the toast for every level.
                Toast.makeText(getContext(), getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                MISACommon.handleException(e, " InforFragment onClick");
            }
        }
    };
    private View.OnClickListener planWeeklyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(btnPlanWeekly);
                if (!MISACommon.checkNetwork()) {
                    MISACommon.showToastError(getActivity(), getString(R.string.ConnectToRun));
                    return;
                }
                // This is the reverse of the study row. Preschool-type levels open
                // PlanWeeklyActivity, and every other level, primary included, gets the same
                // toast.
                if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue()
                        || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue()
                        || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                    Intent mIntent = new Intent(getContext(), PlanWeeklyActivity.class);
                    startActivity(mIntent);
                } else if (schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                    Toast.makeText(getContext(), getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getContext(), getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                MISACommon.handleException(e, " InforFragment onClick");
            }
        }
    };



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the view returned by the base class. The layout must contain
        // every bound id, or binding fails.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, every bound field is null, so nothing may touch the views once the view is
        // destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id in the @Bind fields for the binding to succeed.
        return R.layout.fragment_infor_main_v2;
    }
}
