/*
 * Drives a parent login as a chain of background tasks, each started from the previous one's
 * onPostExecute on the main thread. ValidateUserTask checks the credentials with the auth service;
 * on success SyncUserInfoTask downloads the user, children and teacher data into MISACache. Once
 * sync succeeds, LoginTokenTask fetches a redirect link and auth cookie, and the credentials are
 * saved to QLTHCache. The listener hears onLoginStart and then one of its other five callbacks.
 * LogoutTask runs separately and only needs the context.
 */
package vn.com.cyretro.qlth.login;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.URL;
import java.util.Date;

import vn.com.cyretro.qlth.api.CommonServiceClient;
import vn.com.cyretro.qlth.api.ParentAuthServiceClient;
import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.database.DatabaseHelper;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.entities.ListChildren;
import vn.com.cyretro.qlth.entities.RequestGetQLTHLoginToken;
import vn.com.cyretro.qlth.entities.RequestGetUserInfo_ForParent;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.RequestValidateParentUser;
import vn.com.cyretro.qlth.entities.ResponGetTeacherInfo_ForParent;
import vn.com.cyretro.qlth.entities.ResponGetUserInfo_ForParent;
import vn.com.cyretro.qlth.entities.ServiceResult;

/**
 * Manages the full login flow: user validation, parent info sync,
 * and teacher info sync.
 */
public class LoginManager {
    private String companyCode;
    private String userName;
    private String password;
    /**
     * Called only from onPreExecute and onPostExecute, so every callback runs on the main thread.
     */
    private LoginStateListener listener;
    private Context context;

    /**
     * After onLoginStart, exactly one of the other five methods follows: the two validation
     * outcomes or the three sync outcomes.
     */
    public interface LoginStateListener {
        void onLoginStart();

        void onLoginFailed();

        void onInvalidCredentials();

        void onSyncFailed();

        void onSyncParseError();

        void onSyncSucceeded();
    }

    /**
     * Chuc nang: Constructor cho các truường hợp không cần đăng nhập
     */
    public LoginManager(Context context) {
        // Leaves the credentials and listener null, so only logout, which uses just the context,
        // applies to an instance built this way.
        this.context = context;
    }

    public LoginManager(String companyCode, String userName, String password, LoginStateListener listener, Context context) {
        this.companyCode = companyCode;
        this.userName = userName;
        this.password = password;
        this.listener = listener;
        this.context = context;
    }

    public String getPassword() { return password; }

    public String getUserName() { return userName; }

    public String getCompanyCode() { return companyCode; }

    /**
     * Starts the user validation task.
     */
    public void validateUser() {
        // An AsyncTask can execute only once, so each call builds a new task.
        new ValidateUserTask().execute();
    }

    // --- ValidateUserTask ---
    private class ValidateUserTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            listener.onLoginStart();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            RequestValidateParentUser requestValidateParentUser = new RequestValidateParentUser();
            requestValidateParentUser.setUserName(userName);
            requestValidateParentUser.setPassWord(password);
            requestValidateParentUser.setCompanyCode(companyCode);
            ParentAuthServiceClient parentAuthServiceClient = ParentAuthServiceClient.getInstance();
            // The service answers only yes or no, so this task never produces a separate code for
            // wrong credentials.
            boolean isValidUser = parentAuthServiceClient.validateParentUser(requestValidateParentUser);
            if (isValidUser){
                return 1;
            }else {
                // Any rejected validation returns 1412. onPostExecute treats every value other
                // than 1 and -1 as a failed login.
                return 1412;
            }
        }

        @Override
        protected void onPostExecute(Integer resultValue) {
            if (resultValue == 1) {
            	String oldCompanyCode = QLTHCache.getInstance().getString("CompanyCode");
            	if (oldCompanyCode == null)
            		oldCompanyCode = "";
                
                String oldPhone = QLTHCache.getInstance().getString("UserName");
                if (oldPhone == null)
                	oldPhone = "";
                String oldPwdLogin = QLTHCache.getInstance().getString("Password");
                // When the cached user name or company code differs from the one just validated (a
                // first login has both as ""), the previous account's cached data and stored
                // notifications are wiped before the new account's data is synced. The same
                // account keeps its cache.
                if(oldPhone.equals(userName) ==false || oldCompanyCode.equals(companyCode) ==false)
                {
                	// nếu login khác k.hàng -> xóa toàn bộ dữ liệu
                	clearCredentials();
                    
                	// xóa danh sách thông báo cũ trong phần lưu nhắc nhở
                    DatabaseHelper.getInstance().clearNotificationTable();
                }
                // Sync starts only after validation succeeds and any stale data is cleared, so it
                // always writes into a cache that belongs to the current account.
                new SyncUserInfoTask().execute();
            } else if(resultValue == -1){
                listener.onInvalidCredentials();
            }  else {
                listener.onLoginFailed();
            }
        }
    }

    // --- SyncUserInfoTask ---
    private class SyncUserInfoTask extends AsyncTask<Void, Void, Integer> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Void... params) {
            try {
                CommonServiceClient commonServiceClient = new CommonServiceClient();
                RequestGetUserInfo_ForParent requestGetUserInfo = new RequestGetUserInfo_ForParent();
                // The request carries an empty device id and the current date.
                requestGetUserInfo.setUuidDevice("");
                requestGetUserInfo.setCurrentDate(new Date());
                ResponGetUserInfo_ForParent responGetUserInfo_ForParent = commonServiceClient.getUserInfoForParent(requestGetUserInfo);
                // The organization name is copied onto each child before the list is saved, so the
                // saved children carry it without a separate lookup.
                if (responGetUserInfo_ForParent != null && responGetUserInfo_ForParent.getListChildren() != null)
                for (ListChildren children : responGetUserInfo_ForParent.getListChildren()) {
                    children.setOrganizationName(responGetUserInfo_ForParent.getOrganizationName());
                }

                if (responGetUserInfo_ForParent != null) {
                    // LoginTokenTask reads these two values back later, so they must be written
                    // before that task runs.
                    MISACache.getInstance().putString("Cache_OrganizationID", responGetUserInfo_ForParent.getOrganizationID());
                    MISACache.getInstance().putString(MISAConstant.SchoolLevel_Cache, responGetUserInfo_ForParent.getSchoolLevelString());
                    MISACommon.saveListChildren(responGetUserInfo_ForParent.getListChildren());
                    MISACommon.saveUserInfo(responGetUserInfo_ForParent.getInfor());


                    // The size check reads the list just saved through MISACommon, not the
                    // response. The first child becomes the current student.
                    if (responGetUserInfo_ForParent.getListChildren() != null && MISACommon.getListChildren().size() > 0) {
                        MISAConstant.StudentID = responGetUserInfo_ForParent.getListChildren().get(0).getStudentID();

                        // One teacher request is made per child, all for the response's current
                        // school year.
                        for (ListChildren children : responGetUserInfo_ForParent.getListChildren()) {
                            int SchoolLevel = MISACommon.getSchoolLevel(responGetUserInfo_ForParent.getSchoolLevelString());

                            RequestSchoolYearAndStudentID request = new RequestSchoolYearAndStudentID();
                            request.setSchoolYear(responGetUserInfo_ForParent.getSchoolYear().getSchoolYear());
                            request.setStudentID(children.getStudentID());

                            ResponGetTeacherInfo_ForParent responGetTeacherInfo_ForParent = null;

                            // The preschool, nursery and kindergarten levels use the
                            // getMNTeacherInfo endpoint. Every other level uses getTeacherInfo.
                            if(SchoolLevel ==
                                    CommonEnum.SchoolLevel.PreSchool.getValue() ||
                                    SchoolLevel ==
                                            CommonEnum.SchoolLevel.NurserySchool.getValue() ||
                                    SchoolLevel ==
                                            CommonEnum.SchoolLevel.Kindergarten.getValue())
                            {
                                responGetTeacherInfo_ForParent = StudentService.getInstance().getMNTeacherInfo(request);
                            }
                            else {
                                responGetTeacherInfo_ForParent = StudentService.getInstance().getTeacherInfo(request);
                            }
                            // Teacher info is cached as JSON under TeacherCache plus the student
                            // id, and only when the result status is true. On failure the cached
                            // entry for that child is left as it was.
                            if (responGetTeacherInfo_ForParent != null &&
                                    responGetTeacherInfo_ForParent.getObjectResult().isStatus()) {
                                MISACache.getInstance().putString(MISAConstant.TeacherCache + children.getStudentID(), new Gson().toJson(responGetTeacherInfo_ForParent));
                            }

                        }
                    }

                     // The WCF-style Gson keeps the date format consistent with the service's
                     // other payloads when the year list and current year are cached.
                     if (responGetUserInfo_ForParent.getListSchoolYear() != null) {
                    /* khởi tạo queque năm học */
                         Gson gson = GsonHelper.createWcfGson();
                         String schoolYearListJson = gson.toJson(responGetUserInfo_ForParent.getListSchoolYear());
                         MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR_LIST, schoolYearListJson);
                         String schoolYearJson = gson.toJson(responGetUserInfo_ForParent.getSchoolYear());
                         MISACache.getInstance().putString(MISAConstant.SCHOOLYEAR, schoolYearJson);
                    }

                    // If the response has no school year, this call, like the one in the child
                    // loop, throws and is caught below as result 3.
                    MISACache.getInstance().putInt(MISAConstant.SCHOOLYEAR_NUMBER , responGetUserInfo_ForParent.getSchoolYear().getSchoolYear());
                    /* khởi tạo quê trị trị năm học hiện tại*/

                    return 1;// success
                } else {
                    // A null response gives 0. onPostExecute reports 0 and 3 alike through
                    // onSyncFailed, and only 2 has its own callback.
                    return 0;
                }
            } catch (JsonSyntaxException e) {
                MISACommon.handleException(e);
                return 2;//parseError
            } catch (Exception e) {
                MISACommon.handleException(e);
                return 3;//exceptions
            }
        }


        @Override
        protected void onPostExecute(Integer result) {
            // The token task is started but not awaited, so onSyncSucceeded fires whether or not
            // the token and cookie are later obtained.
            if (result == 1) {
                /* lấy token kết nối*/
                new LoginTokenTask().execute();
                saveCredentials();
                listener.onSyncSucceeded();
            } else if (result == 2) {
                listener.onSyncParseError();
            } else {
                listener.onSyncFailed();
            }
        }
    }

    // --- Cache helpers ---
    private void saveCredentials() {
        // These keys are the ones ValidateUserTask compares on the next login to decide whether
        // the account changed.
        QLTHCache.getInstance().putString("UserName", getUserName());
        QLTHCache.getInstance().putString("Password", getPassword());
        QLTHCache.getInstance().putString("CompanyCode", getCompanyCode());
    }

    /**
     * Besides the three credential keys, this also drops the status, study and children caches
     * that belong to the previous account.
     */
    private void clearCredentials() {
        QLTHCache.getInstance().remove("UserName");
        QLTHCache.getInstance().remove("Password");
        QLTHCache.getInstance().remove("CompanyCode");
        QLTHCache.getInstance().remove(MISAConstant.Status_Cache);
        QLTHCache.getInstance().remove(MISAConstant.Study_Cache);
        QLTHCache.getInstance().remove(MISAConstant.ListChildren_Cache);
    }

    // --- LoginTokenTask ---
    /**
     * Chuc nang: Function to lay token chuyen huong
     */
    private class LoginTokenTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Void... params) {
            // This stays null on any failure, including an empty response, a null ServiceResult or
            // a thrown exception, and onPostExecute then saves nothing.
            String hostLink = null;
            try {
                RequestGetQLTHLoginToken requestGetQLTHLoginToken = new RequestGetQLTHLoginToken();
                requestGetQLTHLoginToken.setUserName(userName);
                requestGetQLTHLoginToken.setPassWord(password);
                requestGetQLTHLoginToken.setOrganizationID(MISACache.getInstance().getString("Cache_OrganizationID"));
                // Depends on SyncUserInfoTask having cached the school level. A missing or
                // non-numeric value throws here and is caught below, ending the task with no link.
                requestGetQLTHLoginToken.setSchoolLevel(Integer.parseInt(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache)));
                requestGetQLTHLoginToken.setAppType(CommonEnum.AppType.Parent.getValue());

                ParentAuthServiceClient parentAuthServiceClient = ParentAuthServiceClient.getInstance();
                String resultJson = parentAuthServiceClient.getQLTHLoginToken(requestGetQLTHLoginToken);
                if (MISACommon.isNullOrEmpty(resultJson) == false) {
                    Gson mGson = GsonHelper.createWcfGson();
                    ServiceResult serviceResult = mGson.fromJson(resultJson, ServiceResult.class);
                    if (serviceResult != null) {
                        hostLink = serviceResult.getResultValue();
                        if (MISACommon.isNullOrEmpty(hostLink) == false) {
                            /* sau khi lấy database -> lưu sesstion*/
                            parentAuthServiceClient.fetchAuthCookie(hostLink);
                        }
                    }
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
            return hostLink;
        }

        @Override
        protected void onPostExecute(String hostLink) {
            try {
                if (MISACommon.isNullOrEmpty(hostLink) == false) {
                    /* lưu host name - đường dẫn chuyển hướng sang link app ngoài*/
                    URL netUrl = new URL(hostLink);
                    String hostName = netUrl.getHost();
                    if (MISACommon.isNullOrEmpty(hostName) == false) {
                        MISACache.getInstance().putString("URLHostQLTHApp", String.format("%s%s", "http://", hostName));
                    }
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    // --- LogoutTask ---
    /**
     * Callback interface for logout completion.
     */
    public interface LogoutCallback {
        void onFinished();
    }

    /**
     * Shows a blocking dialog, logs out on the server when the network is up, then calls the
     * callback and drops the auth cookie key.
     */
    private class LogoutTask extends AsyncTask<Void, String, String> {
        private MISADialogLoading loadingDialog;
        private LogoutCallback callback;

        public LogoutTask(LogoutCallback callback) {
            this.callback = callback;
        }

        @Override
        protected void onPreExecute() {
            loadingDialog = new MISADialogLoading(context);
            // Not cancelable, so the user cannot dismiss the dialog while the logout call is in
            // progress.
            loadingDialog.setCancelable(false);
            loadingDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // With no network the server call is skipped and the task still returns "", so the
                // local cookie is cleared either way.
                if (MISACommon.checkNetwork())
                    AuthService.getInstance().logout();
                return "";
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            if (loadingDialog != null)
                loadingDialog.dismiss();
            // The callback runs whether the background call succeeded (s is "") or threw (s is
            // null). The cookie key is removed only after the callback returns.
            if (s == null) {
                callback.onFinished();
            } else
                callback.onFinished();

            QLTHCache.getInstance().remove("COOKIE_QLTH_AUTHEN");
        }
    }

    /**
     * Performs logout in the background, clears the auth cookie, then invokes the callback.
     */
    public void logout(LogoutCallback callback) {
        new LogoutTask(callback).execute();
    }
}
