/*
 * Sends a forgot-password reset request and a parent login request to the server through Retrofit.
 * It turns each server answer into one call on the ResetPasswordModelCallback passed to the
 * constructor. Both public methods return right away, and their results arrive later in callbacks.
 * A reset succeeds only when the body exists and its status is true. A login parses the result
 * value into LoginParentInfo, stores the session data through saveLoginInfo and may start a token
 * check. When the status is false, the error code chooses between blocked account, invalid
 * account, school choice and plain failure.
 */
package vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.LoginParentInfo;
import vn.com.cyretro.qlth.entities.RequestLoginParent;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.register.ParamResetPassword;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChildrenHolder;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;
import vn.com.cyretro.qlth.servicev2.ResultCallback;

public class ResetPasswordModel extends ContextHolder {
    /**
     * Receives every outcome and is set only in the constructor. The reset path calls it without a
     * null check, so it must not be null when a reset response arrives.
     */
    private ResetPasswordModelCallback listener;

    public ResetPasswordModel(ResetPasswordModelCallback back) {
        listener = back;
    }

    public void resetPassword(ParamResetPassword param) {
        try {
            // The try around this covers only building and enqueueing the request. The outcome
            // arrives later in the callback, so errors inside the callback are not caught here.
            ParentAuthenticationApi parentRegisterApi = CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class);
            parentRegisterApi.changePasswordByForgot(param).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    // Success needs both a parsed body and status true. Retrofit gives a null body
                    // for a non-2xx response, so that case also reports failure.
                    if (response != null) {
                        ResponseResult result = response.body();
                        if (result != null && result.isStatus()) {
                            listener.onResetPasswordSuccess();
                        } else {
                            listener.onResetPasswordFailed();
                        }
                    } else {
                        listener.onResetPasswordFailed();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    // Network or conversion errors are reported the same way as a rejected reset.
                    listener.onResetPasswordFailed();
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e, " ResetPasswordModel onResetPassword");
        }
    }

    /**
     * Logs in with username and password and no company code. Each branch in onSuccess ends in at
     * most one listener outcome.
     */
    public void loginParent(String username, String password) {
        try {
            //Todo: Login cha me
            RequestLoginParent mLoginRequest = new RequestLoginParent();
            mLoginRequest.setUserName(username);
            mLoginRequest.setPassWord(password);
            ParentAuthenticationApi parentAuthenticationApi = CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class);
            Call<ResponseResult> call = parentAuthenticationApi.loginParentWithoutCompanyCode(mLoginRequest);
            // enqueueWithCookie runs the call and hands the parsed body to onSuccess, or calls
            // onFailure without any detail.
            CookieApiClient.enqueueWithCookie(call, 1, new ResultCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult result) {
                    try {
                        if (result != null) {
                            boolean isLoginSuccess = result.isStatus();
                            if (isLoginSuccess) {
                                LoginParentInfo loginParentInfo = null;
                                if (result.getResultValue() != null) {
                                    // The result value is turned back into a string with toString
                                    // and parsed by the WCF-configured Gson. The raw string is
                                    // cached under STUDENT_INFOR before loginStatus is checked, so
                                    // it is stored even when the nested login is rejected.
                                    loginParentInfo = GsonHelper.createWcfGson().fromJson(result.getResultValue().toString(), LoginParentInfo.class);
                                    //Todo: Luu thong tin login Parent
                                    MISACache.getInstance().putString(MISAConstant.STUDENT_INFOR, result.getResultValue().toString());
                                    // Both the top-level status and the nested loginStatus must be
                                    // true. saveLoginInfo runs before onLoginSuccess so the caches
                                    // are already filled when the screen reacts.
                                    if (loginParentInfo != null && loginParentInfo.isLoginStatus()) {
                                        saveLoginInfo(loginParentInfo, username, password);
                                        //Todo: Kiem tra token QLTH
                                        if (!MISACommon.isNullOrEmpty(loginParentInfo.getQLTHLoginToken())) {
                                            // Starts LoginPresenter's token check only when the
                                            // login info carries a non-empty token.
                                            new LoginPresenter.CheckTokenTask(loginParentInfo.getQLTHLoginToken()).execute();
                                        }
                                        if (listener != null) {
                                            listener.onLoginSuccess();
                                        }
                                    } else {
                                        if (listener != null) {
                                            listener.onLoginFailed();
                                        }
                                    }
                                }
                            } else {
                                // With status false, the error code chooses the outcome: "4" goes
                                // to onAccountBlocked, "0" to onInvalidAccount and "5" to
                                // onSchoolChoice. Each of these returns so the onLoginFailed
                                // fallback below is skipped. A null code or any other code ends in
                                // onLoginFailed.
                                if (result.getErrorCode() != null) {
                                    //Todo: Tài khoản bị khóa
                                    if (result.getErrorCode().equalsIgnoreCase("4")) {
                                        listener.onAccountBlocked();
                                        return;
                                    }
                                    //Todo: Trường hợp thông tin đăng nhập không đúng
                                    if (result.getErrorCode().equalsIgnoreCase("0")) {
                                        listener.onInvalidAccount();
                                        return;
                                    }
                                    //Todo: Trường hợp cần chọn trường
                                    if (result.getErrorCode().equalsIgnoreCase("5")) {
                                        // The TypeToken keeps the List<ListChildren> element type
                                        // that erasure would drop, so Gson builds ListChildren
                                        // objects instead of maps.
                                        Type listType = new TypeToken<List<ListChildren>>() {
                                        }.getType();
                                        List<ListChildren> childs = GsonHelper.createWcfGson().fromJson(result.getResultValue().toString(), listType);
                                        //Lưu ListChildren
                                        new ChildrenHolder().setChildren(childs);
                                        // The credentials and the raw child list are cached before
                                        // onSchoolChoice, so the code handling that callback can
                                        // read them back.
                                        QLTHCache.getInstance().putString("UserName", username);
                                        QLTHCache.getInstance().putString("Password", password);
                                        if (result.getResultValue() != null) {
                                            MISACache.getInstance().putString(MISAConstant.ListChildren_Cache, result.getResultValue().toString());
                                        }
                                        listener.onSchoolChoice();
                                        return;
                                    }
                                }
                                if (listener != null) {
                                    listener.onLoginFailed();
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onLoginFailed();
                            }
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                        if (listener != null) {
                            listener.onLoginFailed();
                        }
                    }
                }

                @Override
                public void onFailure() {
                    if (listener != null) {
                        listener.onLoadingStarted();
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ResetPasswordModel doLoginParent");
        }
    }

    /**
     * Copies the login session into MISACache, QLTHCache and the MISACommon save helpers. It
     * depends on getInfor, getSchoolYear and getParentStudentUsers being non-null where they are
     * read.
     */
    private void saveLoginInfo(LoginParentInfo loginParentInfo, String username, String pass) {
        try {
            // The block runs only when there is at least one child. With a null or empty list, the
            // first-child, USER_ID and school-year keys keep their old values, but the writes
            // after the block still run.
            if (loginParentInfo.getListChildren() != null && loginParentInfo.getListChildren().size() > 0) {
                for (ListChildren child : loginParentInfo.getListChildren()) {
                    child.setOrganizationName(loginParentInfo.getOrganizationName());
                    // There is one entry per child, keyed by TeacherCache joined with the
                    // StudentID. Two children with the same ID would overwrite each other's entry.
                    MISACache.getInstance().putString(MISAConstant.TeacherCache + child.getStudentID(), new Gson().toJson(child.getTeacherInfo()));
                }
                // Lưu lại StudentID của học sinh đầu tiên vào cache
                MISACache.getInstance().putString(MISAConstant.STUDENT_ID_INFOR, loginParentInfo.getListChildren().get(0).getStudentID());
                MISACache.getInstance().putInt(MISAConstant.CLASS_ID_INFOR, loginParentInfo.getListChildren().get(0).getClassID());
                MISACache.getInstance().putString(MISAConstant.USER_ID, loginParentInfo.getInfor().getUserID());
                MISACache.getInstance().putInt(MISAConstant.SCHOOLYEAR_NUMBER, loginParentInfo.getSchoolYear().getSchoolYear());
                if (loginParentInfo.getListSchoolYear() != null) {
                    Gson gson = GsonHelper.createWcfGson();
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR_LIST, gson.toJson(loginParentInfo.getListSchoolYear()));
                    MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR, gson.toJson(loginParentInfo.getSchoolYear()));
                    // SCHOOL_YEAR is read back from the int just stored, so it equals
                    // getSchoolYear().getSchoolYear(); for example, a stored 5 gives SCHOOL_YEAR
                    // 5. It is refreshed only when the school-year list is present.
                    MISAConstant.SCHOOL_YEAR = MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER);
                }
            }
            MISACache.getInstance().putString("Cache_OrganizationID", loginParentInfo.getOrganizationID());
            // InforFragment reads this school-level string back through SchoolLevel_Cache to
            // decide which menu rows to show.
            MISACache.getInstance().putString(MISAConstant.SchoolLevel_Cache, loginParentInfo.getSchoolLevelString());
            MISACommon.saveListChildren(loginParentInfo.getListChildren());
            MISACommon.saveUserInfo(loginParentInfo.getInfor());
            MISACommon.saveParentStudentUsers(loginParentInfo.getParentStudentUsers());
            //Todo: Lưu lại thông tin User và Password
            QLTHCache.getInstance().putString("CompanyCode", loginParentInfo.getParentStudentUsers().getCompanyCode());
            QLTHCache.getInstance().putString("UserName", username);
            QLTHCache.getInstance().putString("Password", pass);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
            // The exception is rethrown so the caller's catch in onSuccess reports onLoginFailed
            // instead of onLoginSuccess.
            throw new RuntimeException(ex);
        }
    }

    /**
     * Outcomes the model reports. The reset flow uses the first two, and the login flow uses the
     * rest.
     */
    interface ResetPasswordModelCallback {
        void onResetPasswordSuccess();

        void onResetPasswordFailed();

        void onLoginSuccess();

        void onLoginFailed();

        void onLoadingStarted();

        void onAccountBlocked();

        void onSchoolChoice();

        void onInvalidAccount();
    }
}
