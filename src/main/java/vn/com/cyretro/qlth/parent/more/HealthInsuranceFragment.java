/*
 * Fetches the current student's health information on a background thread and lists its insurance
 * records, falling back to a cached copy when the request fails. loadHealthInsurance shows a
 * blocking dialog and calls StudentService. Then, on the main thread, it either stores the good
 * response in QLTHCache or reads the cached JSON, and passes the result to bindHealthInsurance.
 * bindHealthInsurance switches between the list and the message view held in loadingView. View
 * creation, the retry button and refresh all start the same load.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetStudentHealthInfo_ForParent;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;

public class HealthInsuranceFragment extends Fragment implements StatusRefreshListener {
    private ListView listView;
    private View loadingView;
    private View retryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_health_insurance,
                container, false);
        listView = (ListView) view.findViewById(R.id.listView);

        // The footer is attached before any adapter is set, because on older Android releases
        // calling addFooterView after setAdapter throws.
        View footerView = getActivity().getLayoutInflater().inflate(R.layout.header_line, null);
        if (listView != null && footerView != null) {
            listView.addFooterView(footerView);
        }
        loadingView = view.findViewById(R.id.lvMessage);
        retryButton = view.findViewById(R.id.btnTryagain);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    loadHealthInsurance();
                } catch (Exception e) {
                    MISACommon.handleException(e);
                }
            }
        });
        // Every call to onCreateView starts a fresh request.
        loadHealthInsurance();
        return view;
    }

    public void loadHealthInsurance() {
        try {
            new AsyncTask<Void, Void, ResponGetStudentHealthInfo_ForParent>() {
                private MISADialogLoading refresh;
                @Override
                protected void onPreExecute() {
                    refresh = new MISADialogLoading(getActivity());
                    // The dialog is non-cancelable, so it stays up until onPostExecute dismisses
                    // it.
                    refresh.setCancelable(false);
                    refresh.show();
                }
                @Override
                protected ResponGetStudentHealthInfo_ForParent doInBackground(Void... params) {
                    ResponGetStudentHealthInfo_ForParent responGetStudentHealthInfoForParent =  null;
                    RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
                    requestSchoolYearAndStudentID.setSchoolYear(MISAConstant.SCHOOL_YEAR);
                    // The school year and the student come from static MISAConstant fields as they
                    // stand when the task runs.
                    requestSchoolYearAndStudentID.setStudentID(MISAConstant.StudentID);
                    responGetStudentHealthInfoForParent = StudentService.getInstance().getStudentHealthInfo(requestSchoolYearAndStudentID);

                    return responGetStudentHealthInfoForParent;
                }

                @Override
                protected void onPostExecute(ResponGetStudentHealthInfo_ForParent responGetStudentHealthInfo_forParent) {
                    super.onPostExecute(responGetStudentHealthInfo_forParent);
                    try {
                        refresh.dismiss();
                        // A null response, or one whose result status is false, counts as a
                        // failure and triggers the cache fallback.
                        if (responGetStudentHealthInfo_forParent == null || !responGetStudentHealthInfo_forParent.getObjectResult().isStatus()) {
                            Gson gson = new Gson();
                            // The key appends StudentID, so each student has its own entry. With
                            // no entry or an empty one, the failed response is kept and the bind
                            // shows the message view.
                            String dataCache = QLTHCache.getInstance().getString(MISAConstant.HealthCache + MISAConstant.StudentID);
                            if (dataCache != null && dataCache.length() > 0) {
                                responGetStudentHealthInfo_forParent = gson.fromJson(dataCache, ResponGetStudentHealthInfo_ForParent.class);
                            }
                        } else {
                            // Only a successful response writes the cache here, so a network
                            // failure does not replace the last good copy.
                            QLTHCache.getInstance().putString(MISAConstant.HealthCache + MISAConstant.StudentID, new Gson().toJson(responGetStudentHealthInfo_forParent));
                        }
                        // Both paths bind, so a failure with no cache still moves the views to the
                        // message state.
                        bindHealthInsurance(responGetStudentHealthInfo_forParent);
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            }.execute();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    /**
     * Hàm bind danh sách
     *
     * @param responGetStudentHealthInfo_forParent
     */
    public void bindHealthInsurance(ResponGetStudentHealthInfo_ForParent responGetStudentHealthInfo_forParent) {
        try {
            // The failure test from onPostExecute is repeated because a missing cache leaves a
            // null or failed response here. That case shows the message view and hides the list.
            if (responGetStudentHealthInfo_forParent == null || !responGetStudentHealthInfo_forParent.getObjectResult().isStatus()){
                loadingView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                return;
            }
            loadingView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // A new adapter is built on every bind and replaces the previous one.
            HealthInsuranceAdapter healthInsuranceAdapter = new HealthInsuranceAdapter(getActivity());
            healthInsuranceAdapter.setItems(responGetStudentHealthInfo_forParent.getHealthInsurance());
            listView.setAdapter(healthInsuranceAdapter);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void refresh(boolean noListen) {
        try {
            loadHealthInsurance();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }
}
