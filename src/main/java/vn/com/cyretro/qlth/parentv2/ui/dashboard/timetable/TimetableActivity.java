/*
 * Screen that lists TimetableByDay rows on top of BaseListActivity. It creates a
 * TimetablePresenter, and fetchData asks it for rows that TimetableDataLoader builds, then hands
 * them to showData so that TimetableAdapter can draw them. initData sets up the toolbar: it sets
 * the title, hides the right icon button, shows the right text button and makes the left button go
 * back.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard.timetable;

import android.view.View;

import java.util.List;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.TimetableByDay;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BaseListActivity;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;
import vn.com.cyretro.qlth.parentv2.customview.CustomToolbarV2;

public class TimetableActivity extends BaseListActivity<TimetableByDay, TimetablePresenter> implements TimetableView {

    /**
     * Holds the rows from the most recent fetchData call and stays null until that call.
     */
    private List<TimetableByDay> timetableList;
    private CustomToolbarV2 toolbar;



    @Override
    public TimetablePresenter createPresenter() {
        return new TimetablePresenter(this);
    }


    @Override
    public void initData() {
        // The lookup must come before initToolbar, which dereferences toolbar. If the id is
        // missing, the cast yields null and initToolbar fails inside its own catch.
        toolbar = (CustomToolbarV2) findViewById(R.id.customToolbar);
        initToolbar();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_timetable;
    }


    @Override
    protected void fetchData() {
        try {
            // Runs synchronously on the calling thread. When no entries are stored, an empty list
            // comes back and showData receives it as is.
            timetableList = presenter.getTimetable();
            showData(timetableList);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    @Override
    public BaseRecyclerAdapter<TimetableByDay> createAdapter() {
        return new TimetableAdapter(this);
    }


    /**
     * Thiết lập thông tin cho toolbar
     */
    private void initToolbar() {
        try {
            toolbar.tvTitle.setText(getString(R.string.act_timetable_title));
            toolbar.setVisibleRightButton(false);
            toolbar.setVisibleRightTextButton(true);

            toolbar.setOnclickLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }



    /**
     * override onViewDetail trong {@link BaseListActivity}
     */
    @Override
    protected void onViewDetail(TimetableByDay dataItemClick, int position) {
    }


    /**
     * Left empty, so no progress indicator appears around fetchData.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
