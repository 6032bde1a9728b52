/*
 * Turns the loaded health checks and medical incidents into the ordered row list the screen shows.
 * That list starts with a student avatar row, followed by a titled section for each kind, with an
 * empty-message row for a kind that has no entries. loadHealthInfo either rebuilds from the static
 * cached response or asks the model to fetch. The model then calls back into onHealthInfoLoaded,
 * onLoadFailed or onNotAuthenticated, and each passes its result on to the view. The items list is
 * owned here and cleared on each load, and the view copies it into its own list.
 */
package vn.com.cyretro.qlth.parentv2.ui.medicalhealth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.CheckPeriodDetail;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemAvatarMedicalHealth;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemContenEmptyMedicalHealth;
import vn.com.cyretro.qlth.entities.medicalhealth.ItemTitleMedicalHealth;
import vn.com.cyretro.qlth.model.HealthIncident;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class MedicalHealthPresenterImpl extends BasePresenter implements MedicalHealthPresenter, MedicalHealthModel.HealthInfoCallback {

    private List<Object> items;

    /**
     * Both values are read once, when the presenter is built. currentYear gives the year range in
     * the empty messages, and companyCode goes with every request.
     */
    String companyCode = MISACache.getInstance().getString("CompanyCode");
    int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    @Override
    public ContextHolder createModel() {
        return newModel();
    }

    public MedicalHealthPresenterImpl(MedicalHealthView view) {
        super(view);
        items = new ArrayList<>();
    }

    public MedicalHealthModel newModel() {
        return new MedicalHealthModel(this);
    }

    @Override
    public void onHealthInfoLoaded(List<CheckPeriodDetail> healthInfo, List<HealthIncident> listHealthInfo) {
        try {
            // add avatar student
            ItemAvatarMedicalHealth itemAvatarMedicalHealth = new ItemAvatarMedicalHealth();
            items.add(itemAvatarMedicalHealth);

            List<CheckPeriodDetail> detailListFinal = new ArrayList<>();
            // Checks flagged as no-check are dropped, so a list made only of them is shown as the
            // empty health section.
            for (CheckPeriodDetail itemChecked : healthInfo) {
               if (!itemChecked.isNoCheck()){
                detailListFinal.add(itemChecked);
               }
            }
            ItemTitleMedicalHealth itemHealth = new ItemTitleMedicalHealth(context.getString(R.string.health), CommonEnum.TypeMedicalHealth.Health.getValue());
            ItemTitleMedicalHealth itemMedical = new ItemTitleMedicalHealth(context.getString(R.string.medical_breakdown), CommonEnum.TypeMedicalHealth.Medical.getValue());
            // With both kinds present, the section whose first entry is newer comes first. For
            // example, if the first incident's time is 2000 ms and the first kept check's time is
            // 1000 ms, the medical section leads.
            if (listHealthInfo != null && listHealthInfo.size() > 0 && detailListFinal != null && detailListFinal.size() > 0) {
                if (listHealthInfo.get(0).getIncidentDate().getTime() > detailListFinal.get(0).getHealthCheckDate().getTime()) {
                    items.add(itemMedical);
                    // Marks the final row of each section so its binder can tell it is the last
                    // one. The flag is set on the objects themselves, which may be the ones held
                    // in the cached response.
                    listHealthInfo.get(listHealthInfo.size() - 1).setLastItem(true);
                    items.addAll(listHealthInfo);

                    items.add(itemHealth);
                    detailListFinal.get(detailListFinal.size() - 1).setLastItem(true);
                    items.addAll(detailListFinal);
                } else {

                    items.add(itemHealth);
                    detailListFinal.get(detailListFinal.size() - 1).setLastItem(true);
                    items.addAll(detailListFinal);

                    items.add(itemMedical);
                    listHealthInfo.get(listHealthInfo.size() - 1).setLastItem(true);
                    items.addAll(listHealthInfo);
                }
            } else {
                // Here at most one kind has entries. Non-empty sections come first, health before
                // medical, then any empty section as a title plus a message. For example, with no
                // kept checks and two incidents the rows are: avatar, medical title, two
                // incidents, health title, empty message.
                if (detailListFinal != null && detailListFinal.size() > 0) {

                    items.add(itemHealth);
                    detailListFinal.get(detailListFinal.size() - 1).setLastItem(true);
                    items.addAll(detailListFinal);
                }
                if (listHealthInfo != null && listHealthInfo.size() > 0) {

                    items.add(itemMedical);
                    listHealthInfo.get(listHealthInfo.size() - 1).setLastItem(true);
                    items.addAll(listHealthInfo);
                }
                if (detailListFinal != null && detailListFinal.size() == 0) {
                    items.add(itemHealth);
                    // The message takes the current year and the next one, so with year Y its
                    // arguments are Y and Y+1.
                    ItemContenEmptyMedicalHealth itemContenEmpty = new ItemContenEmptyMedicalHealth(String.format(context.getString(R.string.empty_health), String.valueOf(currentYear), String.valueOf(currentYear + 1)));
                    items.add(itemContenEmpty);
                }

                if (listHealthInfo != null && listHealthInfo.size() == 0) {
                    items.add(itemMedical);
                    ItemContenEmptyMedicalHealth itemContent = new ItemContenEmptyMedicalHealth(String.format(context.getString(R.string.empty_breakdown_medical), String.valueOf(currentYear), String.valueOf(currentYear + 1)));
                    items.add(itemContent);
                }
            }
            ((MedicalHealthView) view).showHealthInfo(items);

        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthPresenter onGetHealthInfoSuccess");
        }

    }

    @Override
    public void onLoadFailed() {
        ((MedicalHealthView) view).showLoadFailed();
    }

    @Override
    public void onNotAuthenticated() {
        ((MedicalHealthView) view).onNotAuthenticated();
    }

    /**
     * get student health info
     */
    @Override
    public void loadHealthInfo() {
        try {
            // Cleared first, since onHealthInfoLoaded only appends and the same list is reused for
            // every load.
            items.clear();
            // A cached response from an earlier successful fetch is rebuilt synchronously, so
            // showHealthInfo runs before this method returns. The screen clears that cache to
            // force a new request.
            if (MISAConstant.responGetStudentHealthInfo_forParent != null) {
                List<CheckPeriodDetail> checkPeriodDetails = new ArrayList<>();
                List<HealthIncident> healthIncidents = new ArrayList<>();
                List<CheckPeriodDetail> checkPeriodDetailList = MISAConstant.responGetStudentHealthInfo_forParent.getCheckPeriodDetail() != null ? MISAConstant.responGetStudentHealthInfo_forParent.getCheckPeriodDetail() : checkPeriodDetails;
                List<HealthIncident> healthIncidentList = MISAConstant.responGetStudentHealthInfo_forParent.getHealthIncident() != null ? MISAConstant.responGetStudentHealthInfo_forParent.getHealthIncident() : healthIncidents;

                onHealthInfoLoaded(checkPeriodDetailList, healthIncidentList);
            } else {
                // School year and student id are read from MISACache at call time, so a changed
                // selection is picked up on the next network load.
                RequestSchoolYearAndStudentID request = new RequestSchoolYearAndStudentID();
                request.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
                request.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));

                ((MedicalHealthModel) model).getStudentHealthInfo(request, companyCode);
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " MedicalHealthPresenter getHealthInfo");
        }
    }
}
