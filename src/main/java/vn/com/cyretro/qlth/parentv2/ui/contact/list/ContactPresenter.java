/*
 * Fetches the student's teacher list for the contacts screen and hands it to the view.
 * loadContacts builds one request from cached values and picks one of two endpoints by school
 * level. Both callbacks run the same mapping: each TeacherInfo becomes a Contact marked as a
 * teacher under one shared section header. A NotAuthenticated error code triggers the view's
 * logout path. A null body or a network failure shows the empty view. The view may be detached by
 * the time a response arrives, which is why most calls check getView first.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.list;

import android.content.Context;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetTeacherInfo_ForParent;
import vn.com.cyretro.qlth.entities.TeacherInfo;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenter;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

public class ContactPresenter extends BasePresenter<ContactView> {

    private Context context;

    public ContactPresenter(Context context, ContactView view) {
        super(view);
        this.context = context;
    }

    /**
     * Reads the school year, student ID and school level from the cache on each call. A reload
     * therefore uses whatever student or year is current at that moment. Early-years levels call
     * one endpoint and all other levels call the other.
     */
    public void loadContacts() {
        try {
            int schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            RequestSchoolYearAndStudentID requestSchoolYearAndStudentID = new RequestSchoolYearAndStudentID();
            requestSchoolYearAndStudentID.setSchoolYear(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER));
            requestSchoolYearAndStudentID.setStudentID(MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
            requestSchoolYearAndStudentID.setSchoolLevel(schoolLevel);

            if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue()
                    || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                loadPreSchoolContacts(requestSchoolYearAndStudentID);
            } else {
                loadSchoolContacts(requestSchoolYearAndStudentID);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Retrofit's enqueue runs the call off the main thread and delivers these callbacks back on
     * the Android main thread. The view methods can therefore touch widgets directly.
     */
    private void loadPreSchoolContacts(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID) {
        ParentStudentApiClient.getInstance().getTeacherInfo(requestSchoolYearAndStudentID).enqueue(new Callback<ResponGetTeacherInfo_ForParent>() {
            @Override
            public void onResponse(Call<ResponGetTeacherInfo_ForParent> call, Response<ResponGetTeacherInfo_ForParent> response) {
                try {
                    List<Contact> lstContact = new ArrayList<>();
                    ResponGetTeacherInfo_ForParent responGetTeacherInfo_forParent = response.body();
                    // Checks the body's error code before the teacher list. An unauthenticated
                    // answer goes to the logout path and shows no contacts.
                    if (responGetTeacherInfo_forParent != null && !MISACommon.isNullOrEmpty(responGetTeacherInfo_forParent.getObjectResult().getErrorCode()) && responGetTeacherInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                        getView().hideEmptyView();
                    } else if (responGetTeacherInfo_forParent != null) {
                        List<TeacherInfo> lstTeacher = responGetTeacherInfo_forParent.getTeacherInfo();
                        // With no teachers, the view first shows the empty message, then still
                        // receives an empty list. That replaces any adapter from an earlier load,
                        // so stale rows do not remain.
                        if (lstTeacher != null && lstTeacher.size() > 0) {
                            for (TeacherInfo item : lstTeacher) {
                                Contact contact = new Contact();
                                contact.setName(item.getFullName());
                                // Every contact gets the same header text and the Teacher type.
                                // With only this presenter's output, the section callback finds
                                // one section, starting at position 0.
                                contact.setSectionHeader(context.getString(R.string.label_teacher));
                                contact.setSubject(item.getSubjectName());
                                contact.setMobile(item.getMobile());
                                contact.setType(CommonEnum.TypeContact.Teacher.getValue());
                                contact.setAddress(item.getNativeAddress());
                                contact.setHomeTel(item.getHomeTel());
                                contact.setOfficeEmail(item.getOfficeEmail());
                                contact.setOfficeTel(item.getOfficeTel());
                                // This flag decides whether the adapter's subject line shows the
                                // homeroom label.
                                contact.setRoomHomeTeacher(item.isIsHomeroomTeacher());
                                contact.setEmail(item.getEmail());
                                contact.setEmployeeId(item.getEmployeeID());
                                contact.setBirthDay(item.getBirthDate());
                                lstContact.add(contact);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }

                        if (getView() != null) {
                            getView().showContacts(lstContact);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                    }
                } catch (Exception e) {
                    MISACommon.handleException(e, " ContactModel onResponse");
                }
            }

            // Network or conversion failures end the same way as a null body: the empty message
            // shows, and the view is skipped if it has detached.
            @Override
            public void onFailure(Call<ResponGetTeacherInfo_ForParent> call, Throwable t) {
                if (getView() != null) {
                    getView().showEmptyView();
                }
            }
        });
    }

    /**
     * Differs from the early-years load only in the endpoint called. The mapping and the outcomes
     * are identical, so a change to one usually belongs in both.
     */
    private void loadSchoolContacts(RequestSchoolYearAndStudentID requestSchoolYearAndStudentID) {
        try {
            ParentStudentApiClient.getInstance().getTeacherInfoForParent(requestSchoolYearAndStudentID).enqueue(new Callback<ResponGetTeacherInfo_ForParent>() {
                @Override
                public void onResponse(Call<ResponGetTeacherInfo_ForParent> call, Response<ResponGetTeacherInfo_ForParent> response) {
                    try {
                        List<Contact> lstContact = new ArrayList<>();
                        ResponGetTeacherInfo_ForParent responGetTeacherInfo_forParent = response.body();
                        if (responGetTeacherInfo_forParent != null && !MISACommon.isNullOrEmpty(responGetTeacherInfo_forParent.getObjectResult().getErrorCode()) && responGetTeacherInfo_forParent.getObjectResult().getErrorCode().equals("NotAuthenticated")) {
                            getView().hideEmptyView();
                        } else if (responGetTeacherInfo_forParent != null) {
                            List<TeacherInfo> lstTeacher = responGetTeacherInfo_forParent.getTeacherInfo();
                            if (lstTeacher != null && lstTeacher.size() > 0) {
                                for (TeacherInfo item : lstTeacher) {
                                    Contact contact = new Contact();
                                    contact.setName(item.getFullName());
                                    contact.setSectionHeader(context.getString(R.string.label_teacher));
                                    contact.setSubject(item.getSubjectName());
                                    contact.setMobile(item.getMobile());
                                    contact.setType(CommonEnum.TypeContact.Teacher.getValue());
                                    contact.setAddress(item.getNativeAddress());
                                    contact.setHomeTel(item.getHomeTel());
                                    contact.setOfficeEmail(item.getOfficeEmail());
                                    contact.setOfficeTel(item.getOfficeTel());
                                    contact.setRoomHomeTeacher(item.isIsHomeroomTeacher());
                                    contact.setEmail(item.getEmail());
                                    contact.setEmployeeId(item.getEmployeeID());
                                    contact.setBirthDay(item.getBirthDate());
                                    lstContact.add(contact);
                                }
                            } else {
                                if (getView() != null) {
                                    getView().showEmptyView();
                                }
                            }

                            if (getView() != null) {
                                getView().showContacts(lstContact);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showEmptyView();
                            }
                        }
                    } catch (Exception e) {
                        MISACommon.handleException(e, " ContactModel onResponse");
                    }
                }

                @Override
                public void onFailure(Call<ResponGetTeacherInfo_ForParent> call, Throwable t) {
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            });
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

}
