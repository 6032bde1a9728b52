/*
 * Sends each parent-registration request asynchronously through Retrofit and reports the outcome
 * through RegisterModelCallback, which has one method per kind of result. Most requests go through
 * ApiClientFactory.enqueue with a ResultCallback and a client built without auth. The
 * activation-code send and the phone check use Retrofit's own Callback on other clients. Each
 * reply is read from ResponseResult in one of three ways: its status flag, its result value parsed
 * as JSON with the WCF Gson, or its error code matched against the code strings in the static
 * fields. The request methods only start the call and return, so results arrive later through the
 * callback.
 */
package vn.com.cyretro.qlth.parentv2.ui.register;

import android.util.Log;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.ClassRoom;
import vn.com.cyretro.qlth.entities.ReqCheckExistsStudent;
import vn.com.cyretro.qlth.entities.ReqGetAllClassByYear;
import vn.com.cyretro.qlth.entities.ReqRegisterParentStudent;
import vn.com.cyretro.qlth.entities.ReqRegisterParentStudentWithActiveCode;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.register.MActiveCode;
import vn.com.cyretro.qlth.entities.register.ReqSendActiveCode;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;
import vn.com.cyretro.qlth.servicev2.ApiClientFactory;
import vn.com.cyretro.qlth.servicev2.CommonServiceApi;
import vn.com.cyretro.qlth.servicev2.CookieApiClient;
import vn.com.cyretro.qlth.servicev2.ParentAuthenticationApi;
import vn.com.cyretro.qlth.servicev2.ResultCallback;

public class RegisterModel extends ContextHolder {
    /**
     * Server error codes that registerParentStudentWithActiveCode compares with equalsIgnoreCase,
     * so a reply code that differs only in letter case still selects the same callback.
     */
    private static String studentInfoNotValidCode = "StudentInfoNotValid";

    private static String invalidPasswordCode = "InvalidPassword";

    private static String duplicateInfoCode = "DuplicateInfo";

    private static String studentAlreadyHasParentCode = "StudentAlreadyHaveParent";

    private static String activeCodeNotExistCode = "ActiveCodeNotExist";

    private static String tokenNotExistCode = "TokenNotExist";

    private static String activeCodeExpiredCode = "ActiveCodeExpired";

    private static String invalidActivePhoneCode = "InvalidActivePhoneNumber";

    private static String invalidActiveCodeError = "InvalidActiveCode";
    /**
     * Receiver of every result. The ResultCallback paths skip a null callback, but sendActiveCode
     * and checkPhoneNumberExists call it directly, so those two need it to be set.
     */
    private RegisterModelCallback callback;

    /**
     * Outcome events for all requests. onStudentFound passes the raw result string, and
     * onDuplicateInfo and onParentExists pass the server's message text.
     */
    public interface RegisterModelCallback {
        void onClassRoomsLoaded(List<ClassRoom> classRooms);

        void onStudentFound(String response);

        void onStudentNotFound();
        void onCheckError();

        void onRegisterSuccess();

        void onPhoneCheckResult(boolean isExist);

        void onPhoneCheckError();

        void onSendActiveCodeError();

        void onActiveCodeReceived(String activeCode, String tokenKey);

        void onActiveCodeNotExist();

        void onTokenNotExist();

        void onActiveCodeExpired();

        void onInvalidActivePhone();

        void onStudentInfoNotValid();

        void onInvalidPassword();

        void onInvalidActiveCode();

        void onDuplicateInfo(String message);

        void onParentExists(String message);

        void onGenericError();
    }

    public RegisterModel(RegisterModelCallback callback) {
        this.callback = callback;
    }

    /**
     * Loads the classes for a school year. The token argument goes straight to the service call,
     * and RegisterPresenter supplies the school code there.
     */
    public void getAllClassByYear(int year, String token) {
        try {
            ReqGetAllClassByYear reqObj = new ReqGetAllClassByYear();
            reqObj.setYear(year);
            Call<ResponseResult> callbackObj = ApiClientFactory.createRetrofitWithoutAuth().create(CommonServiceApi.class)
                    .getAllClassByYear(reqObj, token);

            ApiClientFactory.enqueue(callbackObj, new ResultCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult response) {
                    try {
                        if (response != null && response.getResultValue() != null) {
                            // The result value is turned back into text and parsed as a JSON array
                            // of ClassRoom; the TypeToken carries the generic list type that
                            // erasure would otherwise lose.
                            Type type = new TypeToken<List<ClassRoom>>() {
                            }.getType();
                            List<ClassRoom> classRooms = GsonHelper.createWcfGson().fromJson(response.getResultValue().toString(), type);
                            // An empty list, a null result value, or a transport failure fires no
                            // callback at all, so a caller waiting on onClassRoomsLoaded hears
                            // nothing in those cases.
                            if (classRooms != null && classRooms.size() > 0 && callback != null) {
                                callback.onClassRoomsLoaded(classRooms);
                            }
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void onFailure() {
                    try {
                        // Failure is only logged and the callback is not told.
                        Log.d("onException", "getAllClassByYear Error");
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    public void checkStudentExists(int classId, String fullName, Date birthDay, String token) {
        try {
            ReqCheckExistsStudent requestObj = new ReqCheckExistsStudent();
            requestObj.setClassID(classId);
            requestObj.setFullName(fullName);
            requestObj.setBirthDay(birthDay);

            Call<ResponseResult> call = ApiClientFactory.createRetrofitWithoutAuth().create(CommonServiceApi.class)
                    .checkExistsStudent(requestObj, token);

            ApiClientFactory.enqueue(call, new ResultCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult response) {
                    try {
                        if (response != null && response.getResultValue() != null) {
                            String result = response.getResultValue().toString();
                            // A result value whose text equals "null" in any letter case means no
                            // match and fires onStudentNotFound. Any other text goes to
                            // onStudentFound unchanged.
                            if (result.equalsIgnoreCase("null")) {
                                if (callback != null) {
                                    callback.onStudentNotFound();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onStudentFound(result);
                                }
                            }
                        } else {
                            // A missing response or result value counts as a check error, the same
                            // as a transport failure.
                            if (callback != null) {
                                callback.onCheckError();
                            }
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void onFailure() {
                    try {
                        if (callback != null) {
                            callback.onCheckError();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Registers without an activation code through registerParentStudentAfterConfirm. The reply's
     * status flag alone decides success, and a false status, a null reply or a failure all become
     * onGenericError, so server error codes are not told apart here.
     */
    public void registerParentStudent(int classId, String fullName, Date birthDay,
                                      String phoneNumber, String password, String token) {
        try {
            ReqRegisterParentStudent requestObj = new ReqRegisterParentStudent();
            requestObj.setClassID(classId);
            requestObj.setFullName(fullName);
            requestObj.setBirthDay(birthDay);
            requestObj.setPhoneNumber(phoneNumber);
            requestObj.setPassword(password);

            Call<ResponseResult> call = ApiClientFactory.createRetrofitWithoutAuth().create(CommonServiceApi.class)
                    .registerParentStudentAfterConfirm(requestObj, token);

            ApiClientFactory.enqueue(call, new ResultCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult response) {
                    try {
                        if (response != null) {
                            if (response.isStatus()) {
                                if (callback != null) {
                                    callback.onRegisterSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onGenericError();
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onGenericError();
                            }
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }

                @Override
                public void onFailure() {
                    try {
                        if (callback != null) {
                            callback.onGenericError();
                        }
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Requests an activation code on the client from createRetrofit, not the one built without
     * auth, and skips ApiClientFactory.enqueue.
     */
    public void sendActiveCode(final ReqSendActiveCode reqSendCode) {
        try {
            Call<ResponseResult> call = ApiClientFactory.createRetrofit().create(CommonServiceApi.class)
                    .sendActiveCodeToPhone(reqSendCode);
            call.enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    // Retrofit also calls onResponse for HTTP error statuses, and body() is then
                    // null, so those responses reach onSendActiveCodeError just as network
                    // failures do.
                    if (response != null) {
                        ResponseResult responseResult = response.body();
                        if (responseResult != null && responseResult.getResultValue() != null) {
                            MActiveCode activeCode = GsonHelper.createWcfGson()
                                    .fromJson(responseResult.getResultValue().toString(), MActiveCode.class);
                            // Success needs a parsed MActiveCode whose active code passes
                            // MISACommon.isNullOrEmpty. The token key is forwarded exactly as
                            // parsed, with no check of its own.
                            if (activeCode != null && !MISACommon.isNullOrEmpty(activeCode.getActiveCode())) {
                                callback.onActiveCodeReceived(activeCode.getActiveCode(), activeCode.getTokenKey());
                            } else {
                                callback.onSendActiveCodeError();
                            }
                        } else {
                            callback.onSendActiveCodeError();
                        }
                    } else {
                        callback.onSendActiveCodeError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    callback.onSendActiveCodeError();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " ForgotPasswordModel sendActiveCodeToPhone");
        }
    }

    /**
     * Checks a phone number through ParentAuthenticationApi on the cookie client rather than
     * CommonServiceApi.
     */
    public void checkPhoneNumberExists(final ReqSendActiveCode reqSendCode) {
        try {
            Call<ResponseResult> call = CookieApiClient.createRetrofit().create(ParentAuthenticationApi.class)
                    .validatePhoneNumber(reqSendCode);
            call.enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    if (response != null) {
                        ResponseResult responseResult = response.body();
                        // The reply's status flag is forwarded unchanged as onPhoneCheckResult. A
                        // missing body, including one from an HTTP error status, fires
                        // onPhoneCheckError instead.
                        if (responseResult != null) {
                            callback.onPhoneCheckResult(responseResult.isStatus());
                        } else {
                            callback.onPhoneCheckError();
                        }
                    } else {
                        callback.onPhoneCheckError();
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    callback.onPhoneCheckError();
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterModel onCheckExitsPhoneNumber");
        }
    }

    /**
     * Registers with an activation code. token goes to the service call as its own argument, while
     * param carries the separate token key inside the request body.
     */
    public void registerParentStudentWithActiveCode(ReqRegisterParentStudentWithActiveCode param, String token) {
        try {
            Call<ResponseResult> call = ApiClientFactory.createRetrofitWithoutAuth().create(CommonServiceApi.class)
                    .registerParentStudentWithActiveCode(param, token);
            ApiClientFactory.enqueue(call, new ResultCallback<ResponseResult>() {
                @Override
                public void onSuccess(ResponseResult result) {
                    try {
                        if (result != null) {
                            // A true status is success whatever error code the reply holds.
                            if (result.isStatus()) {
                                if (callback != null) {
                                    callback.onRegisterSuccess();
                                }
                            } else {
                                // A null error code, or one matching none of the static codes,
                                // falls back to onGenericError. For example, an error code of
                                // "ACTIVECODEEXPIRED" fails the earlier comparisons, matches
                                // activeCodeExpiredCode ignoring case, and fires
                                // onActiveCodeExpired.
                                if (result.getErrorCode() == null) {
                                    if (callback != null) {
                                        callback.onGenericError();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(studentInfoNotValidCode)) {
                                    if (callback != null) {
                                        callback.onStudentInfoNotValid();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(invalidPasswordCode)) {
                                    if (callback != null) {
                                        callback.onInvalidPassword();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(duplicateInfoCode)) {
                                    // The duplicate-info and parent-exists cases pass
                                    // result.getMessage() along, so the screen can show the
                                    // server's own wording.
                                    if (callback != null) {
                                        callback.onDuplicateInfo(result.getMessage());
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(studentAlreadyHasParentCode)) {
                                    if (callback != null) {
                                        callback.onParentExists(result.getMessage());
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(activeCodeNotExistCode)) {
                                    if (callback != null) {
                                        callback.onActiveCodeNotExist();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(tokenNotExistCode)) {
                                    if (callback != null) {
                                        callback.onTokenNotExist();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(activeCodeExpiredCode)) {
                                    if (callback != null) {
                                        callback.onActiveCodeExpired();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(invalidActivePhoneCode)) {
                                    if (callback != null) {
                                        callback.onInvalidActivePhone();
                                    }
                                } else if (result.getErrorCode().equalsIgnoreCase(invalidActiveCodeError)) {
                                    if (callback != null) {
                                        callback.onInvalidActiveCode();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.onGenericError();
                                    }
                                }
                            }
                        } else {
                            if (callback != null) {
                                callback.onGenericError();
                            }
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void onFailure() {
                    // A transport failure gives no error code, so it ends as onGenericError.
                    try {
                        if (callback != null) {
                            callback.onGenericError();
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception ex) {
            MISACommon.handleException(ex, " RegisterModel registerParentStudentWithActiveCode");
        }
    }
}
