/*
 * Feeds the weight chart from an in-memory health response, not a network call. The constructor
 * stores the value cached under "CompanyCode". loadWeightData reads the static
 * MISAConstant.responGetStudentHealthInfo_forParent, which must be set before the fragment loads.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.weightfragment;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;

public class WeightPresenterImpl extends BasePresenter<WeightView, WeightModel> implements WeightPresenter {
     String companyCode;
    public WeightPresenterImpl(WeightView view) {
        super(view);
        companyCode = MISACache.getInstance().getString("CompanyCode");
    }

    @Override
    public WeightModel createModel() {
        return new WeightModel();
    }

    @Override
    public void loadWeightData() {
        try {
            // A missing response and an empty weight list both end in showEmpty. If
            // getWeightMeasure() returns null, the exception is caught and neither view method
            // runs.
            if (MISAConstant.responGetStudentHealthInfo_forParent != null) {
                if (MISAConstant.responGetStudentHealthInfo_forParent.getWeightMeasure().size() > 0) {
                    view.showWeightData(MISAConstant.responGetStudentHealthInfo_forParent.getWeightMeasure());
                } else {
                    view.showEmpty();
                }
            } else {
                view.showEmpty();
            }
        } catch (Exception e) {
            MISACommon.handleException(e, " HeightPresenter getDataHeightWeight");
        }
    }
}
