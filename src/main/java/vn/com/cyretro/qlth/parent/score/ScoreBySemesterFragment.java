/*
 * Shows one semester's study results and attendance, or the whole year when the semester is 0, as
 * a two-group expandable list under an optional conduct and capacity summary. A list refresh
 * reaches loadData2, which builds a request from the semester and the shared school year and
 * student id, then calls loadStudyAndDailyInfo. That method chooses server or cache according to
 * forceRefresh, then posts the list rebuild, cache write and summary display to the UI thread.
 * forceRefresh is the switch between server-first and cache-first loading, and it returns to true
 * after each load.
 */
package vn.com.cyretro.qlth.parent.score;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import vn.com.cyretro.qlth.api.StudentService;
import vn.com.cyretro.qlth.base.ExpandableListFragment;
import vn.com.cyretro.qlth.base.GroupedExpandableAdapter;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ILoadData;
import vn.com.cyretro.qlth.entities.ListDailyRecord;
import vn.com.cyretro.qlth.entities.ListDailyRecording;
import vn.com.cyretro.qlth.entities.ListSubjectResult;
import vn.com.cyretro.qlth.entities.ListSummaryDetail;
import vn.com.cyretro.qlth.entities.RequestGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.ResponGetStudentStudyAndDailyInfo;
import vn.com.cyretro.qlth.entities.UIHelperDailyRecord;
import vn.com.cyretro.qlth.entities.UIHelperStudyAndDailyInfo;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.R;

public class ScoreBySemesterFragment extends ExpandableListFragment<String, UIHelperStudyAndDailyInfo> implements
        ILoadData {

    /**
     * Semester to show: 1 or 2 for a single term, 0 for the whole year. It filters subject
     * results, attendance records and the summary, and is part of the cache key, so it is expected
     * to be set through setSemester before the first load reads it.
     */
    private int semester;
    private View summaryLayout;
    private TextView conductText, capacityText, summaryResultText;
    private ListSummaryDetail summaryDetail;
    private View messageView;
    private View retryButton;
    /**
     * When true, the next load asks the server first and falls back to the cache; when false, it
     * reads the cache first and calls the server only on a cache miss.
     */
    private boolean forceRefresh;

    /**
     * Response trả về từ webapi
     */
    private ResponGetStudentStudyAndDailyInfo response;

    /**
     * Retry callback
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                // Retry triggers another list refresh; forceRefresh is true after any completed
                // load, so the retry goes to the server first.
                listView.refresh();
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    };

    @Override
    protected void bindViews(View rootView) {
        super.bindViews(rootView);
        try {
            // Starts in server-first mode, so the first refresh that reaches loadData2 fetches
            // from the server.
            forceRefresh = true;
            // top summary layout
            summaryLayout = rootView.findViewById(R.id.viewTop);
            retryButton = rootView.findViewById(R.id.btnTryagain);
            retryButton.setOnClickListener(retryClickListener);
            messageView = rootView.findViewById(R.id.lvMessage);
            conductText = (TextView) rootView.findViewById(R.id.tvStudentConduct);
            capacityText = (TextView) rootView.findViewById(R.id.tvStudentCapacity);
            summaryResultText = (TextView) rootView.findViewById(R.id.tvSummaryResult);

            // A divider-line layout is added as the list footer when both it and the list view
            // exist.
            View footerView = inflater.inflate(R.layout.header_line, null);
            if (footerView != null && listView != null) {
                listView.addFooterView(footerView);
            }
            listView.setEnabledRefreshable(true);

        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Set học kỳ
     */
    public void setSemester(int semester) {
        this.semester = semester;
    }

    @Override
    public GroupedExpandableAdapter<String, UIHelperStudyAndDailyInfo> createAdapter() {
        // The adapter shares this fragment's groups and childrenMap, so what the load callback
        // clears and refills is exactly what the list shows.
        ScoreBySemesterAdapter adapter = new ScoreBySemesterAdapter(getActivity(), groups, childrenMap, listView);
        return adapter;
    }

    /**
     * Reload lại dữ liệu
     */
    public void reloadData(boolean forceReload) {
        // The flag applies only to the load this refresh triggers, because loadData2 consumes it
        // and sets it back to true. Load-more is turned off and both collections are emptied
        // before refreshing.
        this.forceRefresh = forceReload;
        try {
            listView.setEnabledLoadMore(false);
            groups.clear();
            childrenMap.clear();
            listView.refresh();
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadData2() {
        try {
            RequestGetStudentStudyAndDailyInfo request = new RequestGetStudentStudyAndDailyInfo();
            request.setSchoolYear(MISAConstant.SCHOOL_YEAR);
            request.setSemester(semester);
            request.setStudentID(MISAConstant.StudentID);
            // The flag is read here and then reset, so a cache-first request from
            // reloadData(false) or loadData(false) lasts for one load only.
            loadStudyAndDailyInfo(request, forceRefresh);
            forceRefresh = true;
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Load thông tin thông tin học tập và điêm danh
     */
    private void loadStudyAndDailyInfo(final RequestGetStudentStudyAndDailyInfo request, boolean forceReload) {
        try {
            // check xem có lấy dữ liệu trên server hay không
            boolean isLoadFromServer = false;
            Gson gson = new Gson();
            // Nếu yêu cầu reload thì  lấy dữ liệu trên server
            if (forceReload) {
                // Server-first branch: the network call is made directly here, and a null response
                // counts as a failure and drops to the cache path below.
                isLoadFromServer = true;
                // Lấy dữ liệu trên service
                response = StudentService.getInstance().getStudentStudyAndDailyInfo(request);
                if (response == null) {
                    // Nếu lay dữ liệu trên server lỗi thì lấy dữ liệu cache
                    isLoadFromServer = false;
                }
            }
            // Nếu không bắt buộc reload trên server
            if (!isLoadFromServer) {
                // The key joins the prefix, school year, student id and semester with no
                // separator, so each semester tab of a student has its own entry; the same key is
                // rebuilt when the result is written back.
                final String key = MISAConstant.StudyAndDailyInfo_Cache + request.getSchoolYear()
                        + request.getStudentID() + request.getSemester();
                String studyInfoStr = QLTHCache.getInstance().getString(key);
                // after a failed forced reload only the cache is used
                if (studyInfoStr == null && !forceReload) {
                    // Lấy dữ liệu trên service
                    response = StudentService.getInstance().getStudentStudyAndDailyInfo(request);
                } else {
                    // Covers a cache hit, and also a cache miss after a failed forced reload. Gson
                    // returns null for a null string, so in that miss response stays null and the
                    // message view is shown.
                    response = gson.fromJson(studyInfoStr, ResponGetStudentStudyAndDailyInfo.class);
                }
            }
            // Nếu kết quả trả về có dữ liệu
            if (response != null && response.getObjectResult().isStatus()) {
                // The rebuild runs through runOnUiThread because views may only be changed on the
                // UI thread, and the adapter's collections are read from there.
                getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            listView.setVisibility(View.VISIBLE);
                            messageView.setVisibility(View.GONE);

                            // clear list
                            groups.clear();
                            // Both collections are emptied first so the Study group lands at index
                            // 0 and the Training group at index 1, which the put calls below rely
                            // on.
                            childrenMap.clear();

                            // put data in cache
                            final String key = MISAConstant.StudyAndDailyInfo_Cache + request.getSchoolYear()
                                    + request.getStudentID() + request.getSemester();
                            Gson gson = new Gson();
                            String studyInfoString = gson.toJson(response);
                            // Every successful response, including one just read from the cache,
                            // is written back under the same key, so the cache keeps the last good
                            // result for this student, year and semester.
                            QLTHCache.getInstance().putString(key, studyInfoString);

                            List<UIHelperStudyAndDailyInfo> items = new ArrayList<UIHelperStudyAndDailyInfo>();
                            UIHelperStudyAndDailyInfo uiHelperItem = new UIHelperStudyAndDailyInfo();
                            // Add kết quả học tập vào list
                            for (ListSubjectResult item : response.getStudyInfo().getListSubjectResult()) {
                                // Only results tagged with this tab's semester are listed; for the
                                // year tab these are the semester-0 rows.
                                if (item.getSemester() == semester) {
                                    uiHelperItem = new UIHelperStudyAndDailyInfo();
                                    uiHelperItem.setListSubjectResult(item);
                                    uiHelperItem.setSemester(semester);
                                    // Nếu là cả năm
                                    if (semester == 0) {
                                        // For the year tab the whole result list is scanned again
                                        // to attach the same subject's semester 1 and semester 2
                                        // results to the year row, matched by subject id; n
                                        // results cost n×n comparisons.
                                        for (ListSubjectResult item1 : response.getStudyInfo().getListSubjectResult()) {
                                            if (uiHelperItem.getListSubjectResult().getSubjectID() == item1
                                                    .getSubjectID()) {
                                                if (item1.getSemester() == 1) {
                                                    // Set điểm hk1
                                                    uiHelperItem.setListSubjectResultSem1(item1);
                                                } else if (item1.getSemester() == 2) {
                                                    // set điểm hk2
                                                    uiHelperItem.setListSubjectResultSem2(item1);
                                                }
                                            }
                                        }
                                    }
                                    items.add(uiHelperItem);
                                }
                            }
                            groups.add(getString(R.string.Study));
                            childrenMap.put(groups.get(0), items);
                            // A new list is created rather than clearing the old one, because the
                            // Study group's map entry still refers to the previous list.
                            items = new ArrayList<UIHelperStudyAndDailyInfo>();
                            // Nếu là điêm danh theo học kì thì tìm điêm danh phù hợp với học kì
                            ListDailyRecord dailyRecord = null;
                            if (semester != 0) {
                                // For a single term the first attendance record with a matching
                                // semester is used, and any later record for the same semester is
                                // ignored.
                                for (ListDailyRecord item : response.getDailyInfo().getListDailyRecord()) {
                                    if (item.getSemester() == semester) {
                                        dailyRecord = item;
                                        break;
                                    }
                                }
                                // No record for this semester yet: show the four kinds empty
                                if (dailyRecord == null) {
                                    // A zeroed record with an empty recording list lets the
                                    // four-category loop below run without null checks, so each
                                    // category shows 0 with no details.
                                    dailyRecord = new ListDailyRecord();
                                    dailyRecord.setNumberOfAbsence(0);
                                    dailyRecord.setNumberOfAward(0);
                                    dailyRecord.setNumberOfDiscipline(0);
                                    dailyRecord.setNumberOfLate(0);
                                    dailyRecord.setListDailyRecording(new ArrayList<ListDailyRecording>());
                                }
                            } else {
                                // Nếu là tổng kết cả năm
                                List<ListDailyRecording> lstDailyRecordings = new ArrayList<ListDailyRecording>();
                                int numberOfLates = 0;
                                int numberOfAbsences = 0;
                                int numberOfRewards = 0;
                                int numberOfDiscipline = 0;
                                // Tính toán tổng các điểm danh
                                for (ListDailyRecord item : response.getDailyInfo().getListDailyRecord()) {
                                    // Whole year: counts are summed and recordings concatenated
                                    // over every record, so late counts of 2 and 3 in the two
                                    // terms give 5.
                                    numberOfAbsences += item.getNumberOfAbsence();
                                    numberOfRewards += item.getNumberOfAward();
                                    numberOfDiscipline += item.getNumberOfDiscipline();
                                    numberOfLates += item.getNumberOfLate();
                                    lstDailyRecordings.addAll(item.getListDailyRecording());
                                }
                                dailyRecord = new ListDailyRecord();
                                // Tổng vắng phép cả năm
                                dailyRecord.setNumberOfAbsence(numberOfAbsences);
                                // Tổng khen thưởng cả năm
                                dailyRecord.setNumberOfAward(numberOfRewards);
                                // Tổng kỷ luật cả năm
                                dailyRecord.setNumberOfDiscipline(numberOfDiscipline);
                                // Tổng muộn cả năm
                                dailyRecord.setNumberOfLate(numberOfLates);
                                // List điểm danh
                                dailyRecord.setListDailyRecording(lstDailyRecordings);
                            }
                            UIHelperDailyRecord helperRecord;
                            UIHelperStudyAndDailyInfo uiHelper;

                            // Add điểm danh cho từng loại
                            for (int i = 1; i <= 4; i++) {
                                // Set loại điểm danh: muộn, vắng, khen thưởng hoặc kỷ luật
                                CommonEnum.DailyType type = CommonEnum.DailyType.getByValue(i);
                                // Each of the four category items gets its own helper and detail
                                // list. i drives both the DailyType label and the switch branch
                                // below, so label and filter stay paired only while both follow
                                // the same numbering.
                                uiHelper = new UIHelperStudyAndDailyInfo();

                                helperRecord = new UIHelperDailyRecord();
                                // Tiền tố mô tả điểm danh
                                List<ListDailyRecording> dailyRecordings = new ArrayList<ListDailyRecording>();
                                helperRecord.setDes(type.getString());

                                // Add điểm số điểm danh
                                switch (i) {
                                    // Late: attendance rows (type 0) with absence type 2. The
                                    // shown value is the record's late count, not the size of the
                                    // filtered list.
                                    case 1:
                                        for (ListDailyRecording sub : dailyRecord.getListDailyRecording()) {
                                            if (sub.getType() == 0 && sub.getAbsenceType() == 2) {
                                                dailyRecordings.add(sub);
                                            }
                                        }
                                        helperRecord.setValue(dailyRecord.getNumberOfLate());
                                        break;
                                    // Absence: type 0 rows with absence type 1, valued by the
                                    // record's absence count.
                                    case 2:
                                        for (ListDailyRecording sub : dailyRecord.getListDailyRecording()) {
                                            if (sub.getType() == 0 && sub.getAbsenceType() == 1) {
                                                dailyRecordings.add(sub);
                                            }
                                        }
                                        helperRecord.setValue(dailyRecord.getNumberOfAbsence());
                                        break;
                                    // Award: type 1 rows, valued by the award count.
                                    case 3:
                                        for (ListDailyRecording sub : dailyRecord.getListDailyRecording()) {
                                            if (sub.getType() == 1) {
                                                dailyRecordings.add(sub);
                                            }
                                        }
                                        helperRecord.setValue(dailyRecord.getNumberOfAward());
                                        break;
                                    // Any other i, which here can only be 4, is discipline: type 2
                                    // rows with the discipline count.
                                    default:
                                        for (ListDailyRecording sub : dailyRecord.getListDailyRecording()) {
                                            if (sub.getType() == 2) {
                                                dailyRecordings.add(sub);
                                            }
                                        }
                                        helperRecord.setValue(dailyRecord.getNumberOfDiscipline());
                                        break;
                                }
                                // Set danh sach điểm danh tương ứng
                                helperRecord.setListDailyRecording(dailyRecordings);
                                uiHelper.setListDailyRecording(helperRecord);
                                items.add(uiHelper);
                            }
                            groups.add(getString(R.string.Training));
                            // The Training group holding the four category items takes index 1.
                            childrenMap.put(groups.get(1), items);

                            // summary
                            summaryDetail = null;
                            // The summary is the first entry whose semester equals this tab's; a
                            // missing list or no match leaves summaryDetail null, which hides the
                            // summary layout.
                            if (response.getStudyInfo().getListSummaryDetail() != null) {
                                for (ListSummaryDetail o : response.getStudyInfo().getListSummaryDetail()) {
                                    if (o.getSemester() == semester) {
                                        summaryDetail = o;
                                        break;
                                    }
                                }
                            }
                            listView.setVisibility(View.VISIBLE);
                            messageView.setVisibility(View.GONE);
                            showSummary(summaryDetail);
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });

            } else {
                // No usable response came from the server, the cache or both, so the list is
                // hidden and the message view is shown instead.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            listView.setVisibility(View.GONE);
                            messageView.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            MISACommon.handleException(e);
                        }
                    }
                });

            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Hiển thị thông tin tổng kết
     */
    private void showSummary(ListSummaryDetail summaryDetail2) {
        try {
            // The summary appears only when a summary result exists; the conduct and capacity ids
            // are turned into labels through the CommonEnum lookups.
            if (summaryDetail2 != null && summaryDetail2.getSummaryResult() != null) {
                summaryLayout.setVisibility(View.VISIBLE);
                conductText.setText(CommonEnum.StudentConductType.getByValue(summaryDetail2.getStudentConduct())
                        .getString());
                capacityText.setText(CommonEnum.StudentCapacityType.getByValue(
                        summaryDetail2.getStudentCapacityID()).getString());
                // Concatenating with an empty string formats the number with its default string
                // form.
                summaryResultText.setText(summaryDetail2.getSummaryResult() + "");
            } else {
                summaryLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }

    }

    @Override
    public void loadData(boolean isRefresh) {
        try {
            if (listView != null) {
                // Does nothing before the list view exists; otherwise isRefresh chooses
                // server-first (true) or cache-first (false) for the triggered load.
                forceRefresh = isRefresh;
                listView.refresh();
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void loadMoreData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scorebysemester;
    }

}
