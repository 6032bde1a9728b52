/*
 * Connects the registration screen to RegisterModel. Each RegisterContract action builds a request
 * where needed and hands it to the model, and each model callback is forwarded to the matching
 * RegisterView method. The callbacks and actions cast the inherited view and model fields, so view
 * must be a RegisterView and model must be the RegisterModel from createRegisterModel. The school
 * code from the screen is passed as the token argument of the model calls, and class loading adds
 * the school year from getSchoolYear.
 */
package vn.com.cyretro.qlth.parentv2.ui.register;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ClassRoom;
import vn.com.cyretro.qlth.entities.ReqRegisterParentStudentWithActiveCode;
import vn.com.cyretro.qlth.entities.register.ReqSendActiveCode;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class RegisterPresenter extends BasePresenter implements RegisterContract {

    @Override
    public ContextHolder createModel() {
        return createRegisterModel();
    }

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    /**
     * Builds a model whose callback only forwards to the view, except onActiveCodeReceived, which
     * also writes to the cache.
     */
    public RegisterModel createRegisterModel() {
        return new RegisterModel(new RegisterModel.RegisterModelCallback() {
            @Override
            public void onClassRoomsLoaded(List<ClassRoom> classRooms) {
                ((RegisterView) view).showClassRooms(classRooms);
            }

            // The returned student data is dropped, so the view only learns that a match exists.
            @Override
            public void onStudentFound(String result) {
                ((RegisterView) view).showStudentExists();
            }

            @Override
            public void onStudentNotFound() {
                ((RegisterView) view).showStudentNotExists();
            }

            @Override
            public void onCheckError() {
                ((RegisterView) view).showCheckError();
            }

            @Override
            public void onRegisterSuccess() {
                ((RegisterView) view).showRegisterSuccess();
            }

            // The phone check's status flag goes to overrideTransition unchanged.
            @Override
            public void onPhoneCheckResult(boolean isExist) {
                ((RegisterView) view).overrideTransition(isExist);
            }

            @Override
            public void onPhoneCheckError() {
                ((RegisterView) view).showCheckPhoneError();
            }

            @Override
            public void onSendActiveCodeError() {
                ((RegisterView) view).showSendActiveCodeError();
            }

            @Override
            public void onActiveCodeReceived(String code, String tokenKey) {
                // Only the code is cached, under ActiveCodeRegister, before the view receives both
                // the code and the token key.
                MISACache.getInstance().putString(MISAConstant.ActiveCodeRegister, code);
                ((RegisterView) view).onActiveCodeReceived(code, tokenKey);
            }

            @Override
            public void onActiveCodeNotExist() {
                ((RegisterView) view).showActiveCodeNotExist();
            }

            @Override
            public void onTokenNotExist() {
                ((RegisterView) view).showTokenNotExist();
            }

            @Override
            public void onActiveCodeExpired() {
                ((RegisterView) view).showActiveCodeExpired();
            }

            @Override
            public void onInvalidActivePhone() {
                ((RegisterView) view).showInvalidActivePhone();
            }

            @Override
            public void onStudentInfoNotValid() {
                ((RegisterView) view).showStudentInfoNotValid();
            }

            @Override
            public void onInvalidPassword() {
                ((RegisterView) view).showInvalidPassword();
            }

            @Override
            public void onInvalidActiveCode() {
                ((RegisterView) view).showInvalidActiveCode();
            }

            @Override
            public void onDuplicateInfo(String message) {
                ((RegisterView) view).showDuplicateInfoError(message);
            }

            @Override
            public void onParentExists(String message) {
                ((RegisterView) view).showParentExistsError(message);
            }

            @Override
            public void onGenericError() {
                ((RegisterView) view).showGenericError();
            }
        });
    }

    @Override
    public void loadClassRooms(String schoolCode) {
        ((RegisterModel) model).getAllClassByYear(getSchoolYear(), schoolCode);
    }

    @Override
    public void checkStudentExists(int classId, String fullName, Date birthDay, String schoolCode) {
        ((RegisterModel) model).checkStudentExists(classId, fullName, birthDay, schoolCode);
    }

    @Override
    public void registerParentStudentWithActiveCode(String phoneNumber, String password, String fullName,
                                                     Date birthDay, int classId, String activeCode, String tokenKey, String schoolCode) {
        try {
            // tokenKey from the activation step goes into the request body, while schoolCode is
            // passed as the model's separate token argument.
            ReqRegisterParentStudentWithActiveCode reqObj = new ReqRegisterParentStudentWithActiveCode();
            reqObj.setActiveCode(activeCode);
            reqObj.setPhoneNumber(phoneNumber);
            reqObj.setPassword(password);
            reqObj.setBirthDay(birthDay);
            reqObj.setToken(tokenKey);
            reqObj.setClassID(classId);
            reqObj.setFullName(fullName);
            ((RegisterModel) model).registerParentStudentWithActiveCode(reqObj, schoolCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " RegisterPresenter onRegisterParentStudentWithActiveCode");
        }
    }

    @Override
    public void registerParentStudent(int classId, String fullName, Date birthDay,
                                      String phoneNumber, String password, String schoolCode) {
        ((RegisterModel) model).registerParentStudent(classId, fullName, birthDay, phoneNumber, password, schoolCode);
    }

    @Override
    public void sendActiveCode(String phoneNumber) {
        try {
            // Both phone actions wrap the number in a ReqSendActiveCode, because the model methods
            // take the request object rather than a string.
            ReqSendActiveCode reqSendCode = new ReqSendActiveCode();
            reqSendCode.setPhoneNumber(phoneNumber);
            ((RegisterModel) model).sendActiveCode(reqSendCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordPresenter sendActiveCodeToPhone");
        }
    }

    @Override
    public void checkPhoneNumberExists(final String phoneNumber) {
        try {
            ReqSendActiveCode reqSendCode = new ReqSendActiveCode();
            reqSendCode.setPhoneNumber(phoneNumber);
            ((RegisterModel) model).checkPhoneNumberExists(reqSendCode);
        } catch (Exception e) {
            MISACommon.handleException(e, " RetrievalPasswordPresenter sendActiveCodeToPhone");
        }
    }

    /**
     * Returns the start year of the current school year. The calendar keeps today's year and time
     * of day and only moves to the cutoff day and month. Because now is created after it, on the
     * cutoff day itself now is not before it and the new year already applies. Example: a day in
     * March of year Y gives Y - 1, and a day in September gives Y.
     */
    private int getSchoolYear() {
        Calendar cal = Calendar.getInstance();
        // Năm học từ 15/8 đến 15/8 năm sau
        cal.set(Calendar.MONTH, Calendar.AUGUST);
        cal.set(Calendar.DAY_OF_MONTH, 15);
        int year = cal.get(Calendar.YEAR);
        Date now = new Date();
        if (now.before(cal.getTime())) {
            year--;
        }
        return year;
    }
}
