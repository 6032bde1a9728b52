/*
 * Sends a leave request for one student and turns the server's answer into view calls. applyLeave
 * checks the network, shows loading, and builds the request from the given dates and reason plus
 * the school year and student ID in the shared cache. It then enqueues the call on
 * ParentStudentApiClient. The response path hides loading and maps the body's error code and
 * numeric result value to success, sign-out, attended-date or holiday messages, and every view
 * call is skipped when getView() is null.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.applyleave;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Date;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.RequestRegisterAttendence;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.enums.AttendenceEnum;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class ApplyLeavePresenter extends BasePresenter<ApplyLeaveView> {
    public ApplyLeavePresenter(ApplyLeaveView view) {
        super(view);
    }

    /**
     * Does not validate anything: the dates and reason go to the server exactly as given. With no
     * network, only showConnectionError is called and nothing is sent.
     */
    public void applyLeave(Date fromDate, Date toDate, String reason) {
        try {
            if (!MISACommon.checkNetwork()) {
                if (getView() != null)
                    getView().showConnectionError();
                return;
            }
            if (getView() != null)
                getView().showLoading();
            RequestRegisterAttendence requestRegisterAttendence = new RequestRegisterAttendence();
            requestRegisterAttendence.setStartDate(fromDate);
            requestRegisterAttendence.setEndDate(toDate);
            requestRegisterAttendence.setReason(reason);
            // The school year number and student ID come from the shared cache, so they belong to
            // whichever year and student were stored there last.
            requestRegisterAttendence.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestRegisterAttendence.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));

            ParentStudentApiClient.getInstance().registerStudentAttendence(requestRegisterAttendence).enqueue(new Callback<ResponseResult>() {
                @Override
                public void onResponse(Call<ResponseResult> call, Response<ResponseResult> response) {
                    try {
                        ResponseResult jsonObject = response.body();
                        // An empty body gets the same login-error message as a transport failure.
                        if (jsonObject == null) {
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().showLoginError();
                            }
                        } else if (!MISACommon.isNullOrEmpty(jsonObject.getErrorCode()) && jsonObject.getErrorCode().equals("NotAuthenticated")) {
                            if (getView() != null) {
                                getView().hideLoading();
                                getView().logoutUser();
                            }
                        } else {
                            // Loading ends here for every result value, handled below or not
                            if (getView() != null)
                                getView().hideLoading();
                            // A single-day request reports one date, a range reports both ends
                            int resultValue = ((Double) jsonObject.getResultValue()).intValue();
                            if (resultValue == AttendenceEnum.AttendenceSuccess.getValue() && getView() != null) {
                                getView().hideLoading();
                                getView().onLeaveSuccess();
                            } else if (resultValue == AttendenceEnum.AttendenceError.getValue() && fromDate.compareTo(toDate) == 0) {
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showDayAttendedError(fromDate);
                                }
                            } else if (resultValue == AttendenceEnum.AttendenceError.getValue() && fromDate.compareTo(toDate) < 0) {
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showRangeAttendedError(fromDate, toDate);
                                }
                            }
                            // Holiday and all-day errors share one message. This check is separate
                            // from the chain above, and a result value matched by neither chain
                            // ends with loading hidden and nothing shown.
                            if ((resultValue == AttendenceEnum.HolidayError.getValue() || resultValue == AttendenceEnum.AllDayError.getValue()) && fromDate.compareTo(toDate) == 0) {
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showHolidayError(fromDate);
                                }
                            } else if ((resultValue == AttendenceEnum.HolidayError.getValue() || resultValue == AttendenceEnum.AllDayError.getValue()) && fromDate.compareTo(toDate) < 0) {
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showRangeHolidayError(fromDate, toDate);
                                }
                            }
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }

                @Override
                public void onFailure(Call<ResponseResult> call, Throwable t) {
                    try {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showLoginError();
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            });
        } catch (Exception e) {
            // A failure while building or enqueuing the request still hides loading, which is fine
            // even if showLoading never ran, and then shows the login error.
            MISACommon.handleException(e);
            if (getView() != null) {
                getView().hideLoading();
                getView().showLoginError();
            }
        }
    }
}
