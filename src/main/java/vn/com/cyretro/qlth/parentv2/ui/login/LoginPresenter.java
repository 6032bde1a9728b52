/*
 * Logs a parent in with only a user name and password, then stores the session for later screens.
 * login sends a RequestLoginParent through CookieApiClient and branches on the response. On
 * success it parses LoginParentInfo, runs saveLoginInfo to fill MISACache and QLTHCache, starts
 * CheckTokenTask and reports onLoginSuccess. On error code "5" it stores the child list and the
 * credentials and reports onChooseSchool, so the choose-student screen can repeat the login with a
 * company code. restoreUserName reads back the name that either path saved, and outcomes reach the
 * UI only through the LoginCallback given to the constructor.
 */
package vn.com.cyretro.qlth.parentv2.ui.login;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.net.URL;
import java.util.List;

import retrofit2.Call;

import vn.com.cyretro.qlth.api.ParentAuthServiceClient;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.LoginParentInfo;
import vn.com.cyretro.qlth.entities.RequestLoginParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChildrenHolder;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;
import vn.com.cyretro.qlth.servicev2.ResultCallback;

public class LoginPresenter extends ContextHolder {

    /**
     * The callback that receives outcomes; most paths check it for null before use.
     */
    private LoginCallback view;

    public LoginPresenter(LoginCallback loginCallback) {
        this.view = loginCallback;
    }

    public void restoreUserName() {
        try {
            // "UserName" is written only by saveLoginInfo and by the error-code "5" branch, so a
            // name appears only after an earlier attempt reached one of them. A null or empty
            // value produces no callback, and an exception while reading leaves the view
            // untouched.
            String userName = QLTHCache.getInstance().getString("UserName");
            if (MISACommon.isNullOrEmpty(userName) == false && view != null) {
                view.onUserNameRestored(userName);
            }
        } catch (Exception e) {
        }
    }

    public void login(final String userName, final String password) {
        RequestLoginParent requestLogin = new RequestLoginParent();
        requestLogin.setUserName(userName);
        requestLogin.setPassWord(password);
        // The request carries no company code, so the server decides from the credentials alone
        // whether one school applies or a choice is needed.
        Call<ResponseResult> loginCall = CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class).loginParentWithoutCompanyCode(requestLogin);
        CookieApiClient.enqueueWithCookie(loginCall, 1, new ResultCallback<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult response) {
                try {

                    if (response != null) {
                        if (response.isStatus()) {
                            if (response.getResultValue() != null) {
                                // The result value is turned back into JSON text with toString and
                                // parsed with the WCF-configured Gson. The raw text is cached
                                // under STUDENT_INFOR before loginStatus is checked, so it is
                                // stored even when the login is then reported as failed.
                                LoginParentInfo loginInfo = GsonHelper.createWcfGson().fromJson(response.getResultValue().toString(), LoginParentInfo.class);
                                MISACache.getInstance().putString(MISAConstant.STUDENT_INFOR, response.getResultValue().toString());
                                if (loginInfo != null && loginInfo.isLoginStatus()) {
                                    // saveLoginInfo runs before onLoginSuccess, so the cache is
                                    // filled by the time the view reacts. If it fails it rethrows,
                                    // and the outer catch reports onLoginFailed instead.
                                    saveLoginInfo(loginInfo, userName, password);
                                    if (MISACommon.isNullOrEmpty(loginInfo.getQLTHLoginToken()) == false) {
                                        // The token check runs asynchronously, and success is
                                        // reported without waiting for it.
                                        new CheckTokenTask(loginInfo.getQLTHLoginToken()).execute();
                                    }
                                    if (view != null) {
                                        view.onLoginSuccess();
                                    }
                                } else {
                                    if (view != null) {
                                        view.onLoginFailed();
                                    }
                                }
                            } else {
                                if (view != null) {
                                    view.onLoginFailed();
                                }
                            }
                        } else {
                            // error codes: "4" account locked, "0" account inactive, "5" a school must be chosen
                            if (response.getErrorCode() != null) {
                                if (response.getErrorCode().equalsIgnoreCase("4")) {
                                    view.onAccountLocked();
                                    return;
                                } else if (response.getErrorCode().equalsIgnoreCase("0")) {
                                    view.onAccountDisabled();
                                    return;
                                } else if (response.getErrorCode().equalsIgnoreCase("5")) {
                                    // A TypeToken is needed because Gson cannot recover the
                                    // element type of a generic List at runtime.
                                    Type type = new TypeToken<List<ListChildren>>() {
                                    }.getType();
                                    String data = response.getResultValue().toString();
                                    List<ListChildren> listChildren = GsonHelper.createWcfGson().fromJson(data, type);
                                    new ChildrenHolder().setChildren(listChildren);
                                    // These credentials are what ChoseStudentActivity reads back
                                    // to log in again with the chosen company code.
                                    QLTHCache.getInstance().putString("UserName", userName);
                                    QLTHCache.getInstance().putString("Password", password);
                                    if (response.getResultValue() != null) {
                                        MISACache.getInstance().putString(MISAConstant.ListChildren_Cache, response.getResultValue().toString());
                                    }
                                    view.onChooseSchool();
                                    return;
                                }
                            }
                            // A null error code, or any code other than the three handled above,
                            // ends here as a plain failure.
                            if (view != null) {
                                view.onLoginFailed();
                            }
                        }
                    } else {
                        if (view != null) {
                            view.onLoginFailed();
                        }
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e);
                    if (view != null) {
                        view.onLoginFailed();
                    }
                }
            }

            @Override
            public void onFailure() {
                if (view != null) {
                    // A transport failure only reports onRequestDone, which LoginController maps
                    // to hiding the progress indicator.
                    view.onRequestDone();
                }
            }
        });
    }

    /**
     * Copies the organization name onto each child and caches each child's teacher info as JSON
     * under TeacherCache plus the student id. It then makes the first child the current student,
     * for example children [s1 in class 7, s2] store STUDENT_ID_INFOR "s1" and CLASS_ID_INFOR 7.
     * With an empty or null child list that block is skipped and only the organization, user and
     * credential entries are written. Any exception is logged and rethrown as a RuntimeException
     * so the caller reports failure.
     */
    private void saveLoginInfo(LoginParentInfo loginInfo, String userName, String password) {
        try {
            if (loginInfo.getListChildren() != null && loginInfo.getListChildren().size() > 0) {
                for (ListChildren item : loginInfo.getListChildren()) {
                    item.setOrganizationName(loginInfo.getOrganizationName());
                    MISACache.
                            getInstance().
                            putString(MISAConstant.TeacherCache + item.getStudentID(),
                                    new Gson().toJson(item.getTeacherInfo()));
                }

                MISACache.getInstance().putString(MISAConstant.STUDENT_ID_INFOR, loginInfo.getListChildren().get(0).getStudentID());
                MISACache.getInstance().putInt(MISAConstant.CLASS_ID_INFOR, loginInfo.getListChildren().get(0).getClassID());

                MISACache.getInstance().putString(MISAConstant.USER_ID, loginInfo.getInfor().getUserID());

                MISACache.getInstance().putInt(MISAConstant.SCHOOLYEAR_NUMBER, loginInfo.getSchoolYear().getSchoolYear());
                if (loginInfo.getListSchoolYear() != null) {
                    Gson wcfGson = GsonHelper.createWcfGson();
                    String schoolYearListString = wcfGson.toJson(loginInfo.getListSchoolYear());
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR_LIST, schoolYearListString);
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR, wcfGson.toJson(loginInfo.getSchoolYear()));
                    // The static SCHOOL_YEAR is refreshed from the cached number only when a
                    // school-year list came back.
                    MISAConstant.SCHOOL_YEAR = MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER);
                }
            }

            MISACache.getInstance().putString("Cache_OrganizationID", loginInfo.getOrganizationID());
            MISACache.getInstance().putString(MISAConstant.SchoolLevel_Cache, loginInfo.getSchoolLevelString());
            MISACommon.saveListChildren(loginInfo.getListChildren());
            MISACommon.saveUserInfo(loginInfo.getInfor());
            MISACommon.saveParentStudentUsers(loginInfo.getParentStudentUsers());

            QLTHCache.getInstance().putString("CompanyCode", loginInfo.getParentStudentUsers().getCompanyCode());
            QLTHCache.getInstance().putString("UserName", userName);
            QLTHCache.getInstance().putString("Password", password);
        } catch (Exception e) {
            MISACommon.handleException(e);
            throw new RuntimeException(e);
        }
    }

    /**
     * One method per login outcome; LoginController forwards each to a LoginView method.
     */
    public interface LoginCallback {

        public void onUserNameRestored(String userName);

        public void onLoginSuccess();

        public void onLoginFailed();

        public void onRequestDone();

        public void onAccountLocked();

        public void onAccountDisabled();

        public void onChooseSchool();
    }

    public static class CheckTokenTask extends AsyncTask<Void, Boolean, Boolean> {
        private String token = "";

        public CheckTokenTask(String token) {
            this.token = token;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            // The flag starts false, so an empty token or an exception yields false and
            // saveServerHost writes nothing.
            Boolean success = false;
            try {
                if (MISACommon.isNullOrEmpty(token) == false) {
                    ParentAuthServiceClient s = ParentAuthServiceClient.getInstance();
                    success = s.fetchAuthCookie(token);
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
            return success;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            saveServerHost(result);
        }

        protected void saveServerHost(Boolean result) {
            try {
                if (result && MISACommon.isNullOrEmpty(token) == false) {
                    // A token that is not a valid URL throws MalformedURLException here, which the
                    // catch logs.
                    URL newURL = new URL(token);
                    String host = newURL.getHost();
                    if (MISACommon.isNullOrEmpty(host) == false) {
                        MISACache.getInstance().putString("URLHostQLTHApp", String.format("%s%s", "http://", host));
                    }
                }

            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }
}
