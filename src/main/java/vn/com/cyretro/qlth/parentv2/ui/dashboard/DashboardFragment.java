/*
 * Hosts the parent dashboard: a tab strip over a two-page pager, with message and user icons in
 * the header. onCreateView inflates through the base list fragment and binds the views. initViews
 * then builds the pager, loads the student avatar and attaches the click handlers. The
 * list-related overrides are empty or return null, and the presenter is a DashboardPresenter built
 * around this fragment.
 */
package vn.com.cyretro.qlth.parentv2.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.List;
import java.util.UUID;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import de.hdodenhof.circleimageview.CircleImageView;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BaseMarker;
import vn.com.cyretro.qlth.parentv2.adapter.BaseRecyclerAdapter;
import vn.com.cyretro.qlth.parentv2.fragment.BaseListFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.informing.InformingFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.news.NewsFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.preschoolnews.PreSchoolNewsFragment;
import vn.com.cyretro.qlth.parentv2.ui.dashboard.primaryschoolnews.PrimarySchoolNewsFragment;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.StudentSelection;

public class DashboardFragment extends BaseListFragment implements DashboardView {
    @Bind(R.id.tabLayoutNews)
    TabLayout tabLayoutNews;

    @Bind(R.id.ivMessage)
    ImageView ivMessage;

    @Bind(R.id.ivUser)
    CircleImageView ivUser;

    @Bind(R.id.vpNews)
    ViewPager vpNews;

    /**
     * Clicking the message icon only disables it and shows a short toast with the skill_improving
     * string.
     */
    private View.OnClickListener onMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(ivMessage);
                Toast.makeText(getContext(), getContext().getString(R.string.skill_improving), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                MISACommon.handleException(e, " DashboardFragment onClick");
            }
        }
    };

    /**
     * Opens the student picker only when the cached children list holds more than one entry; with
     * no child or one child, the tap only disables the avatar.
     */
    private View.OnClickListener onUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                MISACommon.disableView(ivUser);
                List<ListChildren> listChildren = MISACommon.getListChildren();
                if (listChildren != null && listChildren.size() > 1) {
                    Intent intent = new Intent(getContext(), ChoseStudentActivity.class);
                    Bundle bundle = new Bundle();
                    StudentSelection studentSelection = new StudentSelection();
                    // The picker receives the current student id from the cache, marked as
                    // selected, under the CHOOSE_STUDENT key.
                    studentSelection.setStudentId(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
                    studentSelection.setSelected(true);
                    bundle.putSerializable("CHOOSE_STUDENT", studentSelection);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            } catch (Exception e) {
                MISACommon.handleException(e, " DashboardFragment onClick");
            }
        }
    };

    @Override
    protected void initViews(View view) {
        try {
            // Each of the three steps catches its own exceptions, so a failure in one does not
            // stop the others.
            setupViewPager();
            hideKeyboardOnScroll();
            setListeners();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Loads the image for the student id cached under STUDENT_ID_INFOR into ivUser.
     */
    private void hideKeyboardOnScroll() {
        try {
            // Random query parameter so the avatar is not taken from the image cache
            String timeStamp = UUID.randomUUID().toString();
            String url = String.format("%s&temp=%s", MISACommon.getURLImageStudent(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR)), timeStamp);
            MISACommon.glideLoadImage(getContext(), url, ivUser, R.drawable.ic_user);
        } catch (Exception e) {
            MISACommon.handleException(e, " DashboardFragment fillData");
        }
    }

    private void setListeners() {
        try {
            ivMessage.setOnClickListener(onMessageClickListener);
            ivUser.setOnClickListener(onUserClickListener);
        } catch (Exception e) {
            MISACommon.handleException(e, " DashboardFragment addEvent");
        }
    }

    private void setupViewPager() {
        try {
            DashboardPagerAdapter viewPagerAdapter = new DashboardPagerAdapter(getChildFragmentManager(), getContext());
            // When no school level is cached, the lookup falls back to the string "-1" before
            // getSchoolLevel converts it.
            int SchoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            // Preschool, nursery and kindergarten levels share the preschool news page, and
            // primary gets its own page. Every other level, including an unrecognised one, gets
            // the general news page.
            if (SchoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || SchoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() || SchoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                viewPagerAdapter.addFragment(new PreSchoolNewsFragment());
            } else if (SchoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                viewPagerAdapter.addFragment(new PrimarySchoolNewsFragment());
            } else {
                viewPagerAdapter.addFragment(new NewsFragment());
            }
            // The news page is added before the informing page, matching the order
            // DashboardPagerAdapter uses for tab titles 0 and 1.
            viewPagerAdapter.addFragment(new InformingFragment());
            vpNews.setAdapter(viewPagerAdapter);
            // setupWithViewPager creates one tab per page, labelled by
            // DashboardPagerAdapter.getPageTitle.
            tabLayoutNews.setupWithViewPager(vpNews);
        } catch (Exception e) {
            MISACommon.handleException(e, " MainTabActivity setupViewPager");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dashboard_main_v2;
    }

    @Override
    public void showProgress() {

    }

    @Override
    protected void onItemSelected(Object dataItem, int position) {
        // Items must be BaseMarker instances; any other type makes this cast throw, and the
        // exception is not caught here.
        bindItem((BaseMarker) dataItem, position);
    }

    /**
     * Empty hook for a selected item; subclasses can override it.
     */
    protected void bindItem(BaseMarker item, int position) {

    }

    @Override
    public Object createPresenter() {
        // The presenter is built through refreshData, which wraps this fragment as the
        // DashboardView.
        return refreshData();
    }

    public DashboardPresenterInterface refreshData() {
        return new DashboardPresenter(this);
    }

    @Override
    public BaseRecyclerAdapter<BaseMarker> createAdapter() {
        // No list adapter is supplied, and fetchData below loads nothing.
        return null;
    }

    @Override
    protected void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout; the ButterKnife fields stay null until the bind call
        // that follows.
        View videoView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, videoView);
        return videoView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after the base teardown nulls tabLayoutNews, ivMessage, ivUser and vpNews.
        ButterKnife.unbind(this);
    }
}
