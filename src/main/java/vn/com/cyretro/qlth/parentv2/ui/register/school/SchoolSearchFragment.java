/*
 * Lets the user search schools by name and loads results page by page. Each text change resets
 * paging, empties the shared schools list and requests the first page. Scrolling to the last row
 * moves offset forward by PAGE_SIZE and requests the next page. Responses are appended to the same
 * list instance that the adapter holds. requestId is captured when each request is sent, so
 * replies that belong to an earlier query are dropped. Views are looked up in onCreateView and the
 * list and adapter are built in onViewCreated. A tapped school is passed on to the listener given
 * to newInstance.
 */
package vn.com.cyretro.qlth.parentv2.ui.register.school;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Company;
import vn.com.cyretro.qlth.entities.ReqGetCompanyForRegisterParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.customview.CustomEditText;
import vn.com.cyretro.qlth.parentv2.customview.CustomSearchControlV2;
import vn.com.cyretro.qlth.servicev2.ApiClientFactory;
import vn.com.cyretro.qlth.servicev2.CommonServiceApi;
import vn.com.cyretro.qlth.servicev2.ResultCallback;

public class SchoolSearchFragment extends Fragment {

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private SchoolAdapter adapter;

    /**
     * The same instance is handed to the adapter in setupList, so clear and addAll here change the
     * rows directly.
     */
    private List<Company> schools;

    /**
     * The current search text; an empty value means no request is sent.
     */
    private String keyword;

    /**
     * Set only by newInstance, not through the arguments bundle, so it is not restored if the
     * system recreates the fragment.
     */
    private Context context;

    private OnSchoolSelectedListener listener;

    /**
     * True while a scroll-triggered page request is outstanding; it stops onScrolled from sending
     * another one.
     */
    private boolean loading;

    /**
     * Generation counter, incremented by every text change and every clear. Each callback compares
     * it with the value captured when its request was sent.
     */
    private int requestId;

    private static int PAGE_SIZE = 7;

    /**
     * Start index of the most recently requested page: 0, 7, 14 and so on.
     */
    private int offset = 0;

    private TextView emptyView;

    private CustomSearchControlV2 searchControl;

    public static SchoolSearchFragment newInstance(Context context, OnSchoolSelectedListener listener) {

        Bundle args = new Bundle();

        SchoolSearchFragment fragment = new SchoolSearchFragment();
        fragment.context = context;
        fragment.listener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_school, container, false);
        try {
            initViews(view);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            setupList();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * ánh xạ view
     *
     * @param view
     */
    private void initViews(View view) {
        try {
            searchControl = (CustomSearchControlV2) view.findViewById(R.id.edtSearch);
            searchControl.setHintText(getString(R.string.frag_school_search_hint));
            searchControl.searchListener = searchListener;
            emptyView = (TextView) view.findViewById(R.id.tvEmpty);
            recyclerView = (RecyclerView) view.findViewById(R.id.rcvSchool);
            recyclerView.addOnScrollListener(scrollListener);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private CustomSearchControlV2.SearchListener searchListener = new CustomSearchControlV2.SearchListener() {

        @Override
        public void onSearchAction() {

        }

        @Override
        public void onSearchTextChanged(String query) {
            try {
                // When already on the UI thread the runnable runs at once, so the list is emptied
                // before the state reset and the new request below.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // An empty query shows the empty view; otherwise it stays hidden until
                            // the response decides.
                            if (MISACommon.isNullOrEmpty(query)) {
                                emptyView.setVisibility(View.VISIBLE);
                            } else {
                                emptyView.setVisibility(View.GONE);
                            }
                            if (schools != null) {
                                schools.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });
                keyword = query;
                // For example, a request sent with id 3 followed by new typing that makes the
                // counter 4: that reply fails the check in onSuccess and is ignored.
                requestId++;
                // Clearing loading allows paging for the new query even if an older page request
                // was still pending.
                loading = false;
                offset = 0;
                // An empty keyword leaves the list empty and sends nothing.
                if (!MISACommon.isNullOrEmpty(keyword)) {
                    loadSchools();
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        @Override
        public void onClearClicked(CustomEditText editText) {
            try {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The same reset as a text change, except that nothing is loaded
                            // afterwards.
                            requestId++;
                            loading = false;
                            offset = 0;
                            keyword = "";
                            emptyView.setVisibility(View.VISIBLE);
                            if (schools != null) {
                                schools.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });

            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    private void setupList() {
        try {
            // Built here, after initViews has found recyclerView; the adapter receives this exact
            // instance.
            schools = new ArrayList<>();
            layoutManager = new LinearLayoutManager(getContext());
            adapter = new SchoolAdapter(getContext(), schools, schoolSelectListener);
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(layoutManager);
            // With no item animator, the full refresh from notifyDataSetChanged is drawn without
            // item animations.
            recyclerView.setItemAnimator(null);
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private SchoolAdapter.SchoolItemListener schoolSelectListener = new SchoolAdapter.SchoolItemListener() {
        @Override
        public void onSchoolSelected(Company company) {
            try {
                if (listener != null) {
                    listener.onSchoolSelected(company);
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    public interface OnSchoolSelectedListener {
        void onSchoolSelected(Company company);
    }

    private void loadSchools() {
        try {
            ReqGetCompanyForRegisterParent reqGetCompanyForRegisterParent = new ReqGetCompanyForRegisterParent();
            // The request carries the keyword, the current offset as start and PAGE_SIZE as limit,
            // with an empty sort.
            reqGetCompanyForRegisterParent.setCompanyName(keyword);
            reqGetCompanyForRegisterParent.setSort("");
            reqGetCompanyForRegisterParent.setStart(offset);
            reqGetCompanyForRegisterParent.setLimit(PAGE_SIZE);
            // These captured copies let the callbacks detect a newer query and know which page
            // this reply was for.
            final int sentId = requestId;
            final int sentOffset = offset;
            ApiClientFactory.enqueue(ApiClientFactory.createRetrofitWithoutAuth().create(CommonServiceApi.class).getCompanyForRegisterParent(reqGetCompanyForRegisterParent), new ResultCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult response) {
                    try {
                        if (sentId != requestId) {
                            return;
                        }
                        if (response != null && response.getResultValue() != null) {
                            // A TypeToken is needed because Gson cannot read the element type of
                            // List<Company> from a plain class.
                            Type token = new TypeToken<List<Company>>() {
                            }.getType();
                            // The result value is turned into a JSON string with toString and then
                            // parsed as a list of companies.
                            String results = response.getResultValue().toString();
                            List<Company> resp = GsonHelper.createWcfGson().fromJson(results, token);
                            loading = false;
                            if (resp != null && resp.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                if (schools != null) {
                                    schools.addAll(resp);
                                    adapter.setCompanies(schools);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // An empty page keeps the rows from earlier pages on screen; the
                                // empty view appears only when there are no rows at all.
                                if (schools != null && schools.size() > 0) {
                                    emptyView.setVisibility(View.GONE);
                                } else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        MISACommon.handleException(e);
                    }

                }

                @Override
                public void onFailure() {
                    try {
                        if (sentId != requestId) {
                            return;
                        }
                        // loading is cleared and the offset moved back, so scrolling to the end
                        // asks for the same page again.
                        loading = false;
                        // For example, a failed request at offset 14 puts offset back to 7, so the
                        // next scroll asks for 14 again. A failed first page (offset 0) leaves
                        // offset unchanged.
                        if (sentOffset > 0) {
                            offset = sentOffset - PAGE_SIZE;
                        }
                        MISACommon.showToastError(getActivity(), getString(R.string.act_login_exception_alert));
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            try {
                // load the next page once the last item becomes visible
                if (schools != null && !schools.isEmpty()) {
                    // This is the adapter's total row count, not the number of visible rows. With
                    // 7 rows loaded, last visible position 6 equals 7 - 1 and triggers the next
                    // page.
                    int visibleItemCount = layoutManager.getItemCount();
                    int lastItemPosition = layoutManager.findLastVisibleItemPosition();

                    if (lastItemPosition == visibleItemCount - 1 && !loading) {
                        // Set before the request so repeated onScrolled calls during the same
                        // swipe send no duplicate pages.
                        loading = true;
                        // For example, offset goes from 0 to 7 for the second page, then to 14 for
                        // the third.
                        offset = offset + PAGE_SIZE;
                        loadSchools();
                    }
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }
    };

}
