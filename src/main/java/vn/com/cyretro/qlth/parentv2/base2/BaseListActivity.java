package vn.com.cyretro.qlth.parentv2.base2;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.ContextPresenter;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;

/**
 * MỤC ĐÍCH: những class kế thừa class này dùng để bind dữ liệu từ danh sách item
 */
public abstract class BaseListActivity<E, P> extends BaseNormalActivity {
    protected RecyclerView recyclerView;// recyclerview chưa danh sách
    protected BaseRecyclerAdapter<E> adapter;// adapter mặc định
    protected P presenter;
    /**
     * Set before fetchData and cleared only by showData or when fetchData throws; until then
     * further loadData calls are ignored.
     */
    public boolean loading = false;

//MỤC ĐÍCH: linh hoạt cho người lập trình tạo presenter, adapter
    public abstract BaseRecyclerAdapter<E> createAdapter();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        presenter = createPresenter();
        if (presenter != null) {
            ((ContextPresenter) presenter).setContext(this);
            if (((ContextPresenter) presenter).shouldRegisterEvents())
                EventBus.getDefault().register(presenter);
        }
        // The adapter must exist before super.onCreate, which calls initViews to attach it;
        // loadData then runs after the views and initData are done.
        adapter = createAdapter();
        super.onCreate(savedInstanceState);
//load dữ liệu
        loadData();
    }

    @Override
    protected void initViews() {
        // The layout must contain R.id.rcvData; without it, or with a null adapter, no list or
        // click handler is set up.
        recyclerView = (RecyclerView) findViewById(R.id.rcvData);// id cố định của recyclerview mặc định
        if (recyclerView != null && adapter != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
//sự kiện click item
            adapter.setItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<E>() {
                @Override
                public void onItemClick(E model, int position) {
                    try {
                        // Subclass errors are logged here so a failing click does not crash the
                        // screen.
                        onViewDetail(model, position);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "BaseListActivity onViewDetail");
                    }
                }
            });
        }
    }

    protected void loadData(boolean... isShowLoading) {
        try {
            if (loading) return;
            // Only the first argument counts; none, null or false loads without the progress
            // dialog.
            if (isShowLoading != null && isShowLoading.length > 0 && isShowLoading[0])
                showProgress();
            loading = true;
            fetchData();
        } catch (Exception ex) {
            loading = false;
            MISACommon.handleException(ex, "BaseListFragment loadData");
        }
    }

    /**
     * hàm khởi tạo để load dữ liệu
     */
    protected abstract void fetchData();

    /**
     * MỤC ĐÍCH: hàm hiển thị dữ liệu chuẩn bị 1 datasets rồi đổ dữ liệu vào recyclerview
     */
    protected void showData(List<E> datasets) {
//set dữ liệu cho adpater
        adapter.setItems(datasets);
//thông báo data thay đổi dữ liệu cập nhật trong recyclerview
        adapter.notifyDataSetChanged();
        hideProgress();
        // The adapter must be non-null here; this also ends the loading state started in loadData.
        loading = false;
    }

    /**
     * MỤC ĐÍCH: sự kiện click vào item
     */
    protected abstract void onViewDetail(E model, int position);

    @Override
    public void onDestroy() {
        if (presenter != null) {
            if (((ContextPresenter) presenter).shouldRegisterEvents())
                EventBus.getDefault().unregister(presenter);
        }
        hideKeyboard();
        super.onDestroy();
    }
}
