/*
 * Loads the teachers of the current student for the current school year off the main thread, shows
 * them through TeacherAdapter, and filters them by name. The cached school level picks between the
 * preschool-level endpoint and the general one. A successful result is cached as JSON under a key
 * made from the student ID, then shown with the first homeroom teacher moved to the front. A
 * missing or failed result falls back to that cached JSON. The static instance is set in initViews
 * and cleared in onDestroy, and refresh reloads the whole list.
 */
package vn.com.cyretro.qlth.parent.more;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.qlth.base.BaseListAdapter;
import vn.com.cyretro.qlth.base.SearchableListFragment;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.entities.RequestSchoolYearAndStudentID;
import vn.com.cyretro.qlth.entities.ResponGetTeacherInfo_ForParent;
import vn.com.cyretro.qlth.entities.TeacherInfo;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parent.status.StatusRefreshListener;
import vn.com.cyretro.qlth.api.StudentService;

public class TeacherListFragment extends SearchableListFragment<TeacherInfo> implements StatusRefreshListener {
    public static TeacherListFragment instance;

    @Override
    public List<TeacherInfo> getItems() {
        // Returns the current allItems list. loadAllItems assigns a new list on each load, so a
        // caller holding an older reference will not see later results.
        return allItems;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void loadAllItems() {
        // The base class work runs first, then the network load starts asynchronously; the list is
        // filled later in onPostExecute.
        super.loadAllItems();
        try {
            new AsyncTask<Void, Void, ResponGetTeacherInfo_ForParent>() {

                private MISADialogLoading loadingDialog;

                @Override
                protected void onPreExecute() {
                    loadingDialog = new MISADialogLoading(getActivity());
                    // The dialog cannot be cancelled, so it stays up until showTeachers dismisses
                    // it.
                    loadingDialog.setCancelable(false);
                    loadingDialog.show();
                }

                @Override
                protected ResponGetTeacherInfo_ForParent doInBackground(Void... voids) {
                    ResponGetTeacherInfo_ForParent responTeacher;
                    // When no level is cached, the default "-1" is parsed instead.
                    int schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
                    RequestSchoolYearAndStudentID schoolYear = new RequestSchoolYearAndStudentID();
                    schoolYear.setSchoolYear(MISAConstant.SCHOOL_YEAR);
                    schoolYear.setStudentID(MISAConstant.StudentID);
                    schoolYear.setSchoolLevel(schoolLevel);

                    // The three preschool-level values use getMNTeacherInfo; every other level
                    // uses getTeacherInfo.
                    if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() ||
                            schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                        responTeacher = StudentService.getInstance().getMNTeacherInfo(schoolYear);
                    } else {
                        responTeacher = StudentService.getInstance().getTeacherInfo(schoolYear);
                    }
                    return responTeacher;
                }

                @Override
                protected void onPostExecute(ResponGetTeacherInfo_ForParent responGetTeacherInfo_forParent) {
                    showTeachers(responGetTeacherInfo_forParent);
                }

                protected void showTeachers(ResponGetTeacherInfo_ForParent teachers) {
                    try {
                        // The dialog is dismissed before any other step, so it closes on the
                        // success, fallback and no-cache paths alike.
                        if (loadingDialog != null) loadingDialog.dismiss();
                        // A null response or a false status is treated as failure and served from
                        // the cache written by an earlier successful load.
                        if (teachers == null || !teachers.getObjectResult().isStatus()) {
                            String listTeacherCache = MISACache.getInstance().getString(MISAConstant.TeacherCache + MISAConstant.StudentID);
                            // With no cache, the method returns without touching the list, so the
                            // current contents stay on screen.
                            if (listTeacherCache != null){
                                // The cached JSON was saved before the homeroom teacher was moved,
                                // so this fallback shows the teachers in the server's order.
                                teachers = new Gson().fromJson(listTeacherCache, ResponGetTeacherInfo_ForParent.class);
                                allItems = new ArrayList<>();
                                allItems.clear();
                                allItems.addAll(teachers.getTeacherInfo());
                                adapter.setItems(allItems);
                                adapter.notifyDataSetChanged();
                            }
                            return;
                        }

                        allItems = new ArrayList<>();
                        allItems.clear();
                        // Lưu dữ liệu cache trước khi tách giáo viên chủ nhiệm khỏi danh sách
                        String jsonData = new Gson().toJson(teachers);
                        // tìm người chủ nhiệm. Nếu có người chủ nhiệm thì đẩy lên đầu tiên
                        TeacherInfo headTeacher = null;
                        // Only the first teacher flagged as homeroom is moved; any later ones keep
                        // their place.
                        for (TeacherInfo teacher : teachers.getTeacherInfo()) {
                            if (teacher.isIsHomeroomTeacher()) {
                                headTeacher = teacher;
                                break;
                            }
                        }
                        if (headTeacher != null) {
                            // The teacher is removed from the response list before being added at
                            // the front, so it does not appear twice. For example, [A,
                            // B(homeroom), C] becomes [B, A, C].
                            teachers.getTeacherInfo().remove(headTeacher);
                            allItems.add(headTeacher);
                        }

                        allItems.addAll(teachers.getTeacherInfo());
                        adapter.setItems(allItems);
                        adapter.notifyDataSetChanged();

                        // Cache
                        MISACache.getInstance().putString(MISAConstant.TeacherCache + MISAConstant.StudentID, jsonData);
                    } catch (Exception e) {
                        MISACommon.handleException(e);
                    }
                }
            }.execute();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public BaseListAdapter<TeacherInfo> createAdapter() {
        return new TeacherAdapter(getActivity());
    }

    @Override
    public List<TeacherInfo> search(String keyWord) {
        // Matching is a case-insensitive substring test on the full name, after both sides lose
        // Vietnamese diacritics and the keyword is trimmed. An empty or blank keyword matches
        // every teacher, because any string contains "".
        List<TeacherInfo> result = new ArrayList<TeacherInfo>();
        for (TeacherInfo teacher : allItems) {
            if (MISACommon.removeVietnameseSign(teacher.getFullName()).toLowerCase(Locale.getDefault())
                    .contains(MISACommon.removeVietnameseSign(keyWord.toLowerCase(Locale.getDefault()).trim()))) {
                result.add(teacher);
            }
        }

        return result;
    }

    @Override
    public void refresh(boolean userTrigger) {
        try {
            // A user-triggered refresh and an automatic one both do the same full reload.
            loadAllItems();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher;
    }
}
