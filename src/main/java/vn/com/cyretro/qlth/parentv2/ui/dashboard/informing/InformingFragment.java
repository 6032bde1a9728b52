/*
 * Dashboard list screen that gives BaseListFragment the fragment_informing layout and forwards
 * each selected list item, cast to BaseMarker, to bindItem along with its position.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.informing;

import android.view.View;

import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;
import vn.com.cyretro.qlth.parentv2.base.BaseMarker;
import vn.com.cyretro.qlth.parentv2.fragment.BaseListFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.DashboardPresenterInterface;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.DashboardView;

public class InformingFragment extends BaseListFragment implements DashboardView {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_informing;
    }

    @Override
    protected void initViews(View v) {
    }

    @Override
    protected void fetchData() {

    }

    @Override
    protected void onItemSelected(Object item, int position) {
        // The cast assumes every selected item is a BaseMarker; an item of any other type throws
        // ClassCastException here.
        bindItem((BaseMarker) item, position);
    }

    protected void bindItem(BaseMarker data, int position) {
    }

    public DashboardPresenterInterface refreshData() {
        return null;
    }

    @Override
    public BaseRecyclerAdapter<BaseMarker> createAdapter() {
        return null;
    }

    @Override
    public Object createPresenter() {
        // The presenter comes from refreshData, so a subclass that overrides refreshData changes
        // which presenter this fragment gets.
        return refreshData();
    }
}
