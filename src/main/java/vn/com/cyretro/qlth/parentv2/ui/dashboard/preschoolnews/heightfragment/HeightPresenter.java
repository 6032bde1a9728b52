package vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.heightfragment;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class HeightPresenter extends BasePresenter implements HeightPresenterContract {

    /**
     * Mã công ty
     */
    String companyCode = MISACache.getInstance().getString("CompanyCode");

    /**
     * The view must implement HeightView, because getDataHeightWeight casts it to that type.
     */
    public HeightPresenter(HeightView view) {
        super(view);
    }

    /**
     * Mục đích: tạo model cho presenter
     * @return ContextHolder
     */
    @Override
    public ContextHolder createModel() {
        // Gọi hàm tạo model
        return createHeightModel();
    }

    /**
     * Mục đích: khởi tạo model
     * @return HeightModel model cho presenter
     */
    public HeightModel createHeightModel() {
        return new HeightModel();
    }

    /**
     * Mục đích: đưa dữ liệu chiều cao đã lưu lên view
     */
    @Override
    public void getDataHeightWeight() {

        try {
            // Uses the response already kept in a static field of MISAConstant, with no fetch. A
            // null response or an empty height list leads to showEmptyData.
            if (MISAConstant.responGetStudentHealthInfo_forParent != null) {
                // If getHeightMeasure returns null, the exception is only logged and the view gets
                // neither callback.
                if (MISAConstant.responGetStudentHealthInfo_forParent.getHeightMeasure().size() > 0) {
                    ((HeightView)view).onGetDataHeightWeightSuccess(MISAConstant.responGetStudentHealthInfo_forParent.getHeightMeasure());
                }else {
                    ((HeightView)view).showEmptyData();
                }
            }else {
                ((HeightView)view).showEmptyData();
            }
        }catch (Exception ex)
        {
            MISACommon.handleException(ex, " HeightPresenter getDataHeightWeight");
        }

    }
}
