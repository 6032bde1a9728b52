/*
 * Logs a parent in for one school chosen by company code and records the chosen student as
 * current. login shows loading, posts the credentials with the company code, and handles error
 * codes "4" and "0" first. It then parses LoginParentInfo and, on success, saves it, starts
 * LoginPresenter.CheckTokenTask and reports showLoginSuccess; the remaining outcomes hide loading
 * and report showLoginError. logout sends a logout request whose result is ignored. Every view
 * call goes through a getView() null check because the response can arrive after the view is gone.
 */
package vn.com.cyretro.qlth.parentv2.ui.login.choseschool;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.LoginParentInfo;
import vn.com.cyretro.qlth.entities.LogoutResult;
import vn.com.cyretro.qlth.entities.RequestLoginParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.servicev2.ApiClientFactory;
import vn.com.cyretro.qlth.servicev2.CommonServiceApi;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;
import vn.com.cyretro.qlth.servicev2.ResultCallback;

public class ChooseStudentPresenter extends BasePresenter<ChooseStudentView> {


    public ChooseStudentPresenter(ChooseStudentView view) {
        super(view);
    }

    public void login(String companyCode, final String userName, final String password, final String studentId) {
        if (getView() != null) {
            getView().showLoading();
        }

        RequestLoginParent requestLogin = new RequestLoginParent();
        requestLogin.setUserName(userName);
        requestLogin.setPassWord(password);
        // This variant sends the company code with the request, so the server logs in to that one
        // school.
        Call<ResponseResult> loginCall = CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class).loginParentCompanyCode(requestLogin, companyCode);

        // The value 1 is passed to enqueueWithCookie in the same way as in LoginPresenter.login.
        CookieApiClient.enqueueWithCookie(loginCall, 1, new ResultCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult response) {
                try {

                    // Unlike LoginPresenter, the response status flag is never read here. Error
                    // codes are checked first, and success depends only on loginStatus inside the
                    // result value.
                    if (response != null) {
                        // error codes: "4" account locked, "0" account inactive
                        if (response.getErrorCode() != null) {
                            if (response.getErrorCode().equalsIgnoreCase("4")) {
                                if (getView() != null) {
                                    getView().showAccountLocked();
                                }
                                // The view is expected to hide loading itself in showAccountLocked
                                // and showAccountDisabled, since this path returns without calling
                                // hideLoading.
                                return;
                            } else if (response.getErrorCode().equalsIgnoreCase("0")) {
                                if (getView() != null) {
                                    getView().showAccountDisabled();
                                }
                                return;
                            }
                        }

                        // Any other error code, or none at all, falls through to parsing the
                        // result value.
                        if (response.getResultValue() != null) {
                            LoginParentInfo loginInfo = GsonHelper.createWcfGson().fromJson(response.getResultValue().toString(), LoginParentInfo.class);
                            if (loginInfo != null && loginInfo.isLoginStatus()) {
                                // Saving happens before showLoginSuccess because the activity's
                                // openNextScreen reads the ParentStudentUsers stored here.
                                saveLoginInfo(loginInfo, userName, password, studentId);
                                if (MISACommon.isNullOrEmpty(loginInfo.getQLTHLoginToken()) == false) {
                                    new LoginPresenter.CheckTokenTask(loginInfo.getQLTHLoginToken()).execute();
                                }
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showLoginSuccess();
                                }
                            } else {
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showLoginError();
                                }
                            }
                        } else {
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showLoginError();
                            }
                        }
                    } else {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showLoginError();
                        }
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e);
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showLoginError();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showLoginError();
                }
            }
        });
    }

    /**
     * Sends a logout on a client built without authentication. Both callbacks are empty, so the
     * caller does not wait for it.
     */
    public void logout() {
        try {
            Call<LogoutResult> logoutAPI = ApiClientFactory.createRetrofitWithoutAuth().create(CommonServiceApi.class).logout();
            logoutAPI.enqueue(new Callback<LogoutResult>() {
                @Override
                public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {

                }

                @Override
                public void onFailure(Call<LogoutResult> call, Throwable throwable) {

                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }


    /**
     * Works like LoginPresenter's saveLoginInfo, except the current student is the child whose id
     * equals studentId rather than the first child, and the child list is not saved again. For
     * example, with studentId "s2" and children [s1, s2 in class 9], the cache gets "s2" and 9. If
     * no id matches, STUDENT_ID_INFOR and CLASS_ID_INFOR keep their earlier values.
     */
    private void saveLoginInfo(LoginParentInfo loginInfo, String userName, String password, String studentId) {
        try {
            if (loginInfo.getListChildren() != null && loginInfo.getListChildren().size() > 0) {
                for (ListChildren item : loginInfo.getListChildren()) {
                    item.setOrganizationName(loginInfo.getOrganizationName());
                    MISACache.
                            getInstance().
                            putString(MISAConstant.TeacherCache + item.getStudentID(),
                                    new Gson().toJson(item.getTeacherInfo()));

                }

                List<ListChildren> listAllStudent = loginInfo.getListChildren();
                if (listAllStudent != null && listAllStudent.size() > 0) {

                    for (ListChildren children : listAllStudent) {
                        if (children.getStudentID().equals(studentId)) {
                            MISACache.getInstance().putString(MISAConstant.STUDENT_ID_INFOR, children.getStudentID());
                            MISACache.getInstance().putInt(MISAConstant.CLASS_ID_INFOR, children.getClassID());
                        }
                    }
                }
                MISACache.getInstance().putString(MISAConstant.USER_ID, loginInfo.getInfor().getUserID());

                MISACache.getInstance().putInt(MISAConstant.SCHOOLYEAR_NUMBER, loginInfo.getSchoolYear().getSchoolYear());
                if (loginInfo.getListSchoolYear() != null) {
                    Gson wcfGson = GsonHelper.createWcfGson();
                    String schoolYearListString = wcfGson.toJson(loginInfo.getListSchoolYear());
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR_LIST, schoolYearListString);
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR, wcfGson.toJson(loginInfo.getSchoolYear()));
                    // SCHOOL_YEAR is refreshed only when a school-year list is present.
                    MISAConstant.SCHOOL_YEAR = MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER);
                }
            }

            MISACache.getInstance().putString("Cache_OrganizationID", loginInfo.getOrganizationID());
            MISACache.getInstance().putString(MISAConstant.SchoolLevel_Cache, loginInfo.getSchoolLevelString());
            MISACommon.saveUserInfo(loginInfo.getInfor());
            MISACommon.saveParentStudentUsers(loginInfo.getParentStudentUsers());

            QLTHCache.getInstance().putString("CompanyCode", loginInfo.getParentStudentUsers().getCompanyCode());
            QLTHCache.getInstance().putString("UserName", userName);
            QLTHCache.getInstance().putString("Password", password);

        } catch (Exception e) {
            MISACommon.handleException(e);
            // Rethrowing lets login's catch hide loading and show the error.
            throw new RuntimeException(e);
        }
    }


}
