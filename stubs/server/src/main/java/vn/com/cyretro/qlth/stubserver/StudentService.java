/*
 * Stands in for the school backend's StudentService.svc (notifications, primary assessments,
 * attendance and leave requests, marks, teachers, timetable, fees, week plans, health, and the
 * older screens' daily status, monthly comments, menus and growth charts) and ParentService.svc
 * (recent marks). Every answer is computed from the records in the Store.
 */
package vn.com.cyretro.qlth.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import vn.com.cyretro.qlth.stubserver.SchoolServer.Call;
import vn.com.cyretro.qlth.stubserver.Store.Session;

import static vn.com.cyretro.qlth.stubserver.SchoolServer.GSON;
import static vn.com.cyretro.qlth.stubserver.SchoolServer.lists;
import static vn.com.cyretro.qlth.stubserver.Store.*;

/**
 * Answers the parent-app calls from the records held in the shared Store, registering one handler
 * per path on the SchoolServer when the service is built: `result` handlers return plain values or
 * Gson-serialised strings, while `typed` handlers return JsonObjects. Most handlers first resolve
 * the caller's student and school year through the Call, then filter Store tables by StudentID,
 * ClassID or UserID and build reply objects with `obj`. Marks, absences, health records and
 * evaluations are only read. Three handlers change the Store: marking a notification read,
 * registering leave (which also appends a notification through `notify`) and deleting a leave day.
 * The daily-status feeds and the study-and-train reply share `eventsOf`, whose rows carry a sort
 * key, Time0, that is removed before they are returned.
 */
final class StudentService {
    private static final String[] DAYS = {"Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm", "Thứ Sáu", "Thứ Bảy", "Chủ Nhật"};
    private static final String[] WEEK = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};
    private static final String[] ASSESSMENTS = {"Tự phục vụ, tự quản", "Hợp tác", "Tự học, giải quyết vấn đề",
            "Chăm học, chăm làm", "Tự tin, trách nhiệm", "Trung thực, kỷ luật", "Đoàn kết, yêu thương"};
    private final Store db;

    StudentService(SchoolServer s) {
        db = s.store;
        String ss = "/api/StudentService.svc/";
        s.result(ss + "SetParentNotifyIsRead", false, this::setRead);
        s.result(ss + "GetTHSummaryResultByStudent", null, this::primaryResult);
        s.result(ss + "DeleteStudentAttendenceFromParent", false, this::deleteLeave);
        s.typed(ss + "GetStudentStudyAndDailyInfo", lists(), this::studyAndDaily);
        s.result(ss + "GetParentNotify", "[]", this::notifications);
        s.result(ss + "ParrentRegisterStudentAttendence", 1, this::registerLeave);
        s.typed(ss + "GetTeacherInfo_ForParent", lists("TeacherInfo"), this::teachers);
        s.typed(ss + "GetMNTeacherInfo_ForParent", lists("TeacherInfo"), this::teachers);
        s.typed(ss + "GetTimeTableInfo_ForParent", lists("TimeTable"), this::timetable);
        s.result(ss + "GetTHSummaryForDashboard", null, this::primaryDashboard);
        s.result(ss + "GetCountParentNotifyNotRead", "0", c -> {
            int n = 0;
            for (JsonObject o : db.where("Notifications", "UserID", c.session().userId)) if (!bool(o, "IsRead")) n++;
            return String.valueOf(n);
        });
        s.result(ss + "GetWeekPlanByDate", "", this::planOfToday);
        s.typed(ss + "GetStudentFeeInfo_ForParent", lists("ListFeeInfo"), this::fees);
        s.result(ss + "GetWeekPlanByStudentID", "", this::planOfWeek);
        s.typed(ss + "GetStudentHealthInfo_ForParent",
                lists("HealthInsurance", "CheckPeriodDetail", "HeightMeasure", "HealthIncident", "WeightMeasure"), this::health);
        s.result("/Api/ParentService.svc/GetRecentScore_SecondAndHighSchool", "[]", this::recentScores);
        s.typed(ss + "GetStudentDailyInfo_ForParent", lists("ListInfo"), c -> obj("ListInfo", events(c, false)));
        s.typed(ss + "GetMNStudentDailyInfoV2_ForParent", lists("ListInfo"), c -> obj("ListInfo", events(c, true)));
        s.typed(ss + "GetTHStudentDailyInfo_ForParent", lists("ListInfo"), c -> obj("ListInfo", events(c, true)));
        s.typed(ss + "GetTHMonthlyComment_ForParent", lists("MonthlyComments"), this::monthlyComments);
        s.typed(ss + "GetTHStudyAndTrain_ForParent",
                lists("ListDailyRecord", "AssessmentTypeDetails", "SubjectScores", "SummaryByAssessments"), this::studyAndTrain);
        s.typed(ss + "GetMNWeeklyMenu_ForParent", lists("WeeklyMenuDetails"), this::weeklyMenu);
        s.typed(ss + "GetMNMeasureDetail_ForParent", lists("MeasureDetails"), this::measureDetails);
        s.typed(ss + "GetMeasureStandardData_ForWeightAndHeightChart_ForParent", lists("MeasureDetails", "MMeasureStandards"),
                this::measureStandards);
    }

    // ---- notifications ---------------------------------------------------------------------

    static String extraData(JsonObject n) {
        return GSON.toJson(obj("NotificationType", str(n, "Type"), "Semester", text(n, "Semester"),
                "SubjectID", text(n, "SubjectID")));
    }

    private Object setRead(Call c) {
        JsonObject n = db.find("Notifications", "NotifyID", c.str("notifyID"));
        if (n == null || !c.session().userId.equals(str(n, "UserID"))) return false;
        n.addProperty("IsRead", true);
        return true;
    }

    private Object notifications(Call c) {
        Session s = c.session();
        String user = c.str("UserID"), key = plain(c.str("KeyWord"));
        List<Object> page = new ArrayList<>();
        if (user != null && !user.isEmpty() && !user.equals(s.userId)) return GSON.toJson(page);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject n : db.where("Notifications", "UserID", s.userId)) if (plain(str(n, "Content")).contains(key)) list.add(n);
        list.sort(by("CreatedDate").reversed());
        int start = Math.max(0, c.num("Start", 0)), limit = c.num("Limit", 10);
        if (limit <= 0) limit = 10;
        for (int i = start; i < list.size() && i < start + limit; i++) {
            JsonObject n = list.get(i);
            page.add(obj("NotifyID", str(n, "NotifyID"), "UserID", s.userId, "Content", str(n, "Content"), "ExtraData", extraData(n),
                    "CreatedDate", wcf(time(n, "CreatedDate")), "IsRead", bool(n, "IsRead")));
        }
        return GSON.toJson(page);
    }

    private void notify(String userId, String type, String content) {
        int id = 0;
        for (JsonObject n : db.all("Notifications")) id = Math.max(id, Integer.parseInt(str(n, "NotifyID")));
        db.add("Notifications", obj("NotifyID", String.valueOf(id + 1), "UserID", userId, "CreatedDate", System.currentTimeMillis(),
                "Type", type, "Semester", "", "SubjectID", "", "Content", content, "IsRead", false));
    }

    // ---- primary-school assessments --------------------------------------------------------

    private JsonObject evaluation(JsonObject st, int year, int period) {
        for (JsonObject e : db.where("Evaluations", "StudentID", str(st, "StudentID")))
            if (num(e, "SchoolYear") == year && num(e, "Period") == period) return e;
        return null;
    }

    private static String levelName(int id) {
        return id == 3 ? "Hoàn thành tốt" : id == 4 ? "Hoàn thành" : id == 5 ? "Chưa hoàn thành" : "";
    }

    /** The time a period covers: 3 and 1 the first term, 4 the second, 0 the whole year. */
    private static long[] range(JsonObject year, int period) {
        long a = time(year, "SemesterIStartDate"), b = time(year, "SemesterIIStartDate"), e = time(year, "EndDate") + DAY;
        return period == 3 || period == 1 ? new long[]{a, b} : period == 4 ? new long[]{b, e} : new long[]{a, e};
    }

    private List<JsonObject> records(JsonObject st, long[] range) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject d : db.where("DailyRecords", "StudentID", str(st, "StudentID")))
            if (time(d, "Date") >= range[0] && time(d, "Date") < range[1]) r.add(d);
        r.sort(by("Date").reversed());
        return r;
    }

    /** The summary of a period; the level is the lowest of the subjects', the rests are counted from the records. */
    private JsonObject summary(JsonObject st, JsonObject year, JsonObject ev, int period) {
        int level = 0, registered = 0, unregistered = 0;
        for (JsonElement e : arr(ev, "Subjects")) level = Math.max(level, e.getAsJsonArray().get(2).getAsInt());
        for (JsonObject d : records(st, range(year, period))) {
            if (num(d, "Type") == 3) registered++;
            if (num(d, "Type") == 4) unregistered++;
        }
        String rec = str(ev, "Recomment");
        return obj("Recomment", rec, "Award", text(ev, "Award"), "CompleteLevelID", level, "IsComment", rec != null && !rec.isEmpty(),
                "IsLevelUp", bool(ev, "IsLevelUp"), "RegisteredRest", registered, "UnRegisteredRest", unregistered,
                "TotalRest", registered + unregistered, "CompleteLevelName", levelName(level),
                "GradeID", num(db.classOf(st, num(year, "SchoolYear")), "GradeID"));
    }

    private Object primaryResult(Call c) {
        JsonObject st = c.student(), year = c.year(st);
        int period = c.num("Semester", 0);
        JsonObject ev = evaluation(st, num(year, "SchoolYear"), period);
        List<Object> subjects = new ArrayList<>(), assessments = new ArrayList<>();
        for (JsonElement e : arr(ev, "Subjects")) {
            JsonArray a = e.getAsJsonArray();
            subjects.add(obj("Comment", a.get(3).getAsString(), "Score", a.get(1).isJsonNull() ? null : a.get(1).getAsDouble(),
                    "AllowEditScore", !a.get(1).isJsonNull(), "CompleteLevelID", a.get(2).getAsInt(), "CompleteLevelName", levelName(a.get(2).getAsInt()),
                    "SubjectName", db.subjectName(a.get(0).getAsInt()), "SubjectID", a.get(0).getAsInt(), "SubjectScoreStatus", 1));
        }
        for (JsonElement e : arr(ev, "Assessments")) {
            JsonArray a = e.getAsJsonArray();
            assessments.add(obj("Comment", a.get(2).getAsString(), "LevelID", a.get(1).getAsInt(),
                    "THAssessmentTypeDetailID", a.get(0).getAsInt(), "THAssessmentTypeDetailName", ASSESSMENTS[a.get(0).getAsInt() - 8]));
        }
        return GSON.toJson(obj("THSummaryResult", ev == null ? null : summary(st, year, ev, period),
                "THSubjectScore", subjects, "THSummaryByAssessmentType", assessments));
    }

    /** Three cards from the latest evaluated period: subjects, competences (8-10) and qualities (11-14) at the top level. */
    private Object primaryDashboard(Call c) {
        JsonObject st = c.student(), year = c.year(st), ev = null;
        for (int p : new int[]{3, 1, 4, 0}) {
            JsonObject e = evaluation(st, num(year, "SchoolYear"), p);
            if (e != null) ev = e;
        }
        int good = 0, worst = 0, subjects = 0;
        int[] top = new int[2], all = new int[2], low = new int[2];
        for (JsonElement e : arr(ev, "Subjects")) {
            int l = e.getAsJsonArray().get(2).getAsInt();
            subjects++;
            if (l == 3) good++;
            worst = Math.max(worst, l);
        }
        for (JsonElement e : arr(ev, "Assessments")) {
            JsonArray a = e.getAsJsonArray();
            int k = a.get(0).getAsInt() <= 10 ? 0 : 1;
            all[k]++;
            if (a.get(1).getAsInt() == 3) top[k]++;
            if (a.get(1).getAsInt() == 5) low[k]++;
        }
        String[] names = new String[2];
        for (int k = 0; k < 2; k++) names[k] = all[k] == 0 ? "Chưa đánh giá" : top[k] == all[k] ? "Tốt" : low[k] > 0 ? "Cần cố gắng" : "Đạt";
        return GSON.toJson(obj("SubjectScale", good + "/" + subjects, "SubjectUnit", "môn",
                "SubjectCompleteLevelName", ev == null ? "Chưa đánh giá" : levelName(worst),
                "SkillScale", top[0] + "/" + all[0], "SkillUnit", "năng lực", "SkillCompleteLevelName", names[0],
                "QualityScale", top[1] + "/" + all[1], "QualityUnit", "phẩm chất", "QualityCompleteLevelName", names[1]));
    }

    // ---- attendance and leave requests -----------------------------------------------------

    private Object deleteLeave(Call c) {
        JsonObject st = c.student();
        Long at = c.date("AbsenceDate");
        if (at == null) return false;
        LocalDate d = nearestDay(at);
        for (JsonObject r : db.where("DailyRecords", "StudentID", str(st, "StudentID")))
            if (num(r, "Type") == 3 && bool(r, "ByParent") && day(time(r, "Date")).equals(d) && !d.isBefore(today())) {
                db.remove("DailyRecords", r);
                return true;
            }
        return false;
    }

    /** 0 registered; 1 a day already has a record; 2 no school day in the range. */
    private Object registerLeave(Call c) {
        JsonObject st = c.student(), year = c.year(st), co = db.company(str(st, "CompanyCode"));
        Long from = c.date("StartDate"), to = c.date("EndDate");
        if (from == null) return 1;
        LocalDate a = nearestDay(from), b = to == null ? a : nearestDay(to);
        if (b.isBefore(a)) { LocalDate t = a; a = b; b = t; }
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1))
            if (!db.isHoliday(co, d) && ms(d) >= time(year, "SemesterIStartDate") && ms(d) <= time(year, "EndDate")) days.add(d);
        if (days.isEmpty()) return 2;
        for (JsonObject r : db.where("DailyRecords", "StudentID", str(st, "StudentID")))
            if (num(r, "Type") != 1 && num(r, "Type") != 2 && days.contains(day(time(r, "Date")))) return 1;
        int id = 0;
        for (JsonObject r : db.all("DailyRecords")) id = Math.max(id, num(r, "RecordID"));
        for (LocalDate d : days)
            db.add("DailyRecords", obj("RecordID", ++id, "StudentID", str(st, "StudentID"), "Date", ms(d), "Type", 3, "AbsenceType", 1,
                    "Section", 0, "Time", 0, "SubjectID", 0, "Description", c.str("Reason"), "ByParent", true));
        notify(c.session().userId, "60", "Đơn xin nghỉ học " + days.size() + " ngày của học sinh " + str(st, "FullName")
                + " đã được gửi tới giáo viên chủ nhiệm.");
        return 0;
    }

    private JsonObject recording(JsonObject r, JsonObject cls, JsonObject year) {
        int subject = num(r, "SubjectID");
        String teacher = subject > 0 ? db.employeeName(teacherOf(cls, subject)) : null;
        return obj("AbsenceType", num(r, "AbsenceType"), "CurrentDate", wcf(time(r, "Date")), "Description", text(r, "Description"),
                "Section", num(r, "Section"), "Semester", semester(year, time(r, "Date")), "SubjectName", subject > 0 ? db.subjectName(subject) : null,
                "TeacherName", teacher, "Type", num(r, "Type"), "Time", num(r, "Time"),
                "AllowDelete", num(r, "Type") == 3 && bool(r, "ByParent") && !day(time(r, "Date")).isBefore(today()));
    }

    private Object studyAndDaily(Call c) {
        JsonObject st = c.student(), year = c.year(st);
        int y = num(year, "SchoolYear"), sem = c.num("Semester", 0);
        JsonObject cls = db.classOf(st, y);
        List<Object> daily = new ArrayList<>();
        for (int s : sem == 0 ? new int[]{1, 2} : new int[]{sem}) {
            int[] n = new int[6];
            List<Object> list = new ArrayList<>();
            for (JsonObject r : records(st, range(year, s == 1 ? 1 : 4))) {
                int t = num(r, "Type");
                n[t == 0 ? (num(r, "AbsenceType") == 2 ? 1 : 0) : t + 1]++;
                list.add(recording(r, cls, year));
            }
            daily.add(obj("Semester", s, "NumberOfAbsence", n[0], "NumberOfLate", n[1], "NumberOfAward", n[2],
                    "NumberOfDiscipline", n[3], "NumberStudentAttendencePermission", n[4],
                    "NumberStudentAttendenceNotPermission", n[5], "ListDailyRecording", list));
        }
        return obj("StudyInfo", studyInfo(st, cls, y, sem), "DailyInfo", obj("ListDailyRecord", daily));
    }

    // ---- marks (secondary school) ----------------------------------------------------------

    private List<JsonArray> scores(JsonObject st, int year) {
        List<JsonArray> r = new ArrayList<>();
        for (JsonObject s : db.where("Scores", "StudentID", str(st, "StudentID")))
            if (year == 0 || num(s, "SchoolYear") == year) for (JsonElement e : arr(s, "Rows")) r.add(e.getAsJsonArray());
        return r;
    }

    private static Double round1(double v) {
        return Math.round(v * 10) / 10.0;
    }

    /**
     * Subject rows per term (average weighted 1/1/2/3 by mark type once the term exam is in; for
     * commented subjects "Đ" when two thirds pass and the exam passes, else "CĐ", sent as the
     * SubjectComment and as the SubjectScore 1 or 0 the result screens read) and, for the whole year,
     * (term I + 2 x term II) / 3; then the term and year summaries once every subject has a result
     * and the conduct is in.
     */
    private JsonObject studyInfo(JsonObject st, JsonObject cls, int year, int sem) {
        List<JsonArray> all = scores(st, year);
        if (all.isEmpty()) return null;
        Set<Integer> subjects = new LinkedHashSet<>();
        for (JsonElement t : arr(cls, "Teachers")) subjects.add(t.getAsJsonArray().get(0).getAsInt());
        for (JsonArray a : all) subjects.add(a.get(0).getAsInt());
        subjects.remove(0);
        List<Object> rows = new ArrayList<>();
        List<List<Double>> averages = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());   // by semester, 0 = year
        boolean[] allPass = {true, true, true}, complete = {true, true, true};
        for (int sub : subjects) {
            int method = num(db.subject(sub), "EvaluateMethod");
            String teacher = db.employeeName(teacherOf(cls, sub));
            Double[] avg = new Double[3];
            String[] comment = new String[3];
            for (int s = 1; s <= 2; s++) {
                List<Object> marks = new ArrayList<>();
                double sum = 0, weight = 0;
                int pass = 0, count = 0;
                boolean exam = false, examPass = false;
                int[] index = new int[6];
                List<JsonArray> mine = new ArrayList<>();
                for (JsonArray a : all) if (a.get(0).getAsInt() == sub && a.get(1).getAsInt() == s) mine.add(a);
                mine.sort(Comparator.comparingInt((JsonArray a) -> a.get(2).getAsInt()).thenComparingLong(a -> a.get(4).getAsLong()));
                for (JsonArray a : mine) {
                    int type = a.get(2).getAsInt();
                    double v = a.get(3).getAsDouble(), w = type == 3 ? 2 : type == 4 ? 3 : 1;
                    marks.add(obj("Score", v, "ScoreIndex", ++index[type], "ScoreTypeID", type, "Semester", s, "SubjectID", sub));
                    sum += v * w;
                    weight += w;
                    count++;
                    if (v >= 1) pass++;
                    if (type == 4) { exam = true; examPass = v >= 1; }
                }
                if (exam && method == 0) avg[s] = round1(sum / weight);
                if (exam && method == 1) comment[s] = pass * 3 >= count * 2 && examPass ? "Đ" : "CĐ";
                if (sem == 0 || sem == s)
                    rows.add(obj("EvaluateMethod", method, "ListScore", marks, "Semester", s, "SubjectComment", comment[s],
                            "SubjectID", sub, "SubjectName", db.subjectName(sub), "SubjectScore", method == 0 ? avg[s] : verdict(comment[s]),
                            "TeacherName", teacher));
            }
            if (avg[1] != null && avg[2] != null) avg[0] = round1((avg[1] + 2 * avg[2]) / 3);
            if (comment[1] != null) comment[0] = comment[2];
            if (sem == 0)
                rows.add(obj("EvaluateMethod", method, "ListScore", new JsonArray(), "Semester", 0, "SubjectComment", comment[0],
                        "SubjectID", sub, "SubjectName", db.subjectName(sub), "SubjectScore", method == 0 ? avg[0] : verdict(comment[0]),
                        "TeacherName", teacher));
            for (int s = 0; s <= 2; s++) {
                if (method == 0 && avg[s] != null) averages.get(s).add(avg[s]);
                if (method == 0 ? avg[s] == null : comment[s] == null) complete[s] = false;
                if ("CĐ".equals(comment[s])) allPass[s] = false;
            }
        }
        List<Object> summaries = new ArrayList<>();
        for (int s : sem == 0 ? new int[]{1, 2, 0} : new int[]{sem}) {
            List<Double> avgs = averages.get(s);
            int conduct = 0;
            for (JsonObject k : db.where("Conducts", "StudentID", str(st, "StudentID")))
                if (num(k, "SchoolYear") == year && num(k, "Semester") == (s == 0 ? 2 : s)) conduct = num(k, "StudentConduct");
            if (!complete[s] || avgs.isEmpty() || conduct == 0) continue;
            double mean = 0, min = 10;
            for (double a : avgs) { mean += a / avgs.size(); min = Math.min(min, a); }
            mean = round1(mean);
            int capacity = mean >= 8 && min >= 6.5 && allPass[s] ? 1 : mean >= 6.5 && min >= 5 ? 2
                    : mean >= 5 && min >= 3.5 ? 3 : mean >= 3.5 && min >= 2 ? 4 : 5;
            Integer award = capacity == 1 && conduct == 1 ? Integer.valueOf(1) : capacity <= 2 && conduct <= 2 ? Integer.valueOf(2) : null;
            summaries.add(obj("Semester", s, "StudentCapacityID", capacity, "StudentConduct", conduct, "SummaryResult", mean,
                    "StudentAwardID", award, "Result", s != 0 ? 0 : capacity <= 3 && conduct <= 3 ? 1 : 3));
        }
        return obj("ListSubjectResult", rows, "ListSummaryDetail", summaries);
    }

    private static Double verdict(String comment) {
        return comment == null ? null : "Đ".equals(comment) ? 1.0 : 0.0;
    }

    private Object recentScores(Call c) {
        JsonObject st = c.student();
        List<JsonArray> list = new ArrayList<>();
        for (JsonArray a : scores(st, 0)) if (num(db.subject(a.get(0).getAsInt()), "EvaluateMethod") == 0) list.add(a);
        list.sort(Comparator.comparingLong((JsonArray a) -> a.get(4).getAsLong()).reversed());
        int skip = Math.max(0, c.num("Skip", 0)), limit = c.num("Limit", 3);
        List<Object> r = new ArrayList<>();
        for (int i = skip; i < list.size() && (limit <= 0 || i < skip + limit); i++) {
            JsonArray a = list.get(i);
            r.add(obj("SubjectName", db.subjectName(a.get(0).getAsInt()), "ScoreTypeID", a.get(2).getAsInt(),
                    "DateOfScore", wcf(a.get(4).getAsLong()), "Score", a.get(3).getAsDouble()));
        }
        return GSON.toJson(r);
    }

    // ---- class, timetable, fees, week plans ------------------------------------------------

    private Object teachers(Call c) {
        JsonObject st = c.student();
        return obj("TeacherInfo", db.teacherInfo(db.classOf(st, c.num("SchoolYear", 0))));
    }

    /** The timetable version of the class in effect at that time (else the first one), or null. */
    private static JsonObject timetableOn(JsonObject cls, long at) {
        JsonObject version = null;
        for (JsonObject v : objects(arr(cls, "Timetables")))
            if (version == null || time(v, "From") <= at && time(v, "From") > time(version, "From")) version = v;
        return version;
    }

    /** The lessons of the class on that day, by its timetable: {half of the day (1, 2), section, SubjectID}. */
    private static List<int[]> lessons(JsonObject cls, long at) {
        JsonObject version = timetableOn(cls, at);
        JsonArray halves = version == null ? new JsonArray()
                : arr(version.getAsJsonObject("Days"), String.valueOf(day(at).getDayOfWeek().getValue() + 1));
        List<int[]> r = new ArrayList<>();
        for (int h = 0; h < halves.size(); h++) {
            JsonArray sections = halves.get(h).getAsJsonArray();
            for (int i = 0; i < sections.size(); i++) if (sections.get(i).getAsInt() > 0) r.add(new int[]{h + 1, i + 1, sections.get(i).getAsInt()});
        }
        return r;
    }

    /** The timetable of the student's class in effect on CurrentDate. */
    private Object timetable(Call c) {
        JsonObject st = c.student(), cls = db.classOf(st, c.num("SchoolYear", 0));
        Long at = c.date("CurrentDate");
        JsonObject version = timetableOn(cls, at != null ? at : System.currentTimeMillis());
        List<Object> r = new ArrayList<>();
        if (version != null)
            for (Map.Entry<String, JsonElement> d : version.getAsJsonObject("Days").entrySet()) {
                JsonArray halves = d.getValue().getAsJsonArray();
                for (int t = 0; t < halves.size(); t++) {
                    JsonArray sections = halves.get(t).getAsJsonArray();
                    for (int i = 0; i < sections.size(); i++) {
                        int sub = sections.get(i).getAsInt();
                        if (sub > 0) r.add(obj("Time", t + 1, "FullName", db.employeeName(teacherOf(cls, sub)),
                                "SubjectName", db.subjectName(sub), "Day", Integer.parseInt(d.getKey()), "Section", i + 1,
                                "StudentID", str(st, "StudentID"), "SubSubjectName", null));
                    }
                }
            }
        return obj("TimeTable", r);
    }

    private Object fees(Call c) {
        JsonObject st = c.student();
        int y = num(c.year(st), "SchoolYear");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : db.where("Fees", "StudentID", str(st, "StudentID"))) if (num(f, "SchoolYear") == y) list.add(f);
        list.sort(by("Date").reversed());
        List<Object> r = new ArrayList<>();
        for (JsonObject f : list) r.add(feeInfo(f));
        return obj("ListFeeInfo", r);
    }

    /** The week plan of the student's class for the week holding today, or null. */
    private JsonObject weekPlan(Call c) {
        JsonObject st = c.student(), cls = db.classOf(st, c.num("SchoolYear", 0));
        for (JsonObject p : db.where("WeekPlans", "ClassID", num(cls, "ClassID")))
            if (day(time(p, "WeekStart")).equals(monday(today()))) return p;
        return null;
    }

    private Object planOfWeek(Call c) {
        JsonObject plan = weekPlan(c);
        if (plan == null) return "";
        long start = time(plan, "WeekStart");
        List<Object> rows = new ArrayList<>();
        for (JsonElement e : arr(plan, "Rows")) {
            JsonArray a = e.getAsJsonArray();
            boolean title = a.get(0).getAsBoolean();
            JsonObject row = obj("IsTitle", title);
            for (int d = 0; d < 7; d++)
                row.addProperty(WEEK[d], title ? (d < 5 ? a.get(1).getAsString() : "") : d + 1 < a.size() ? a.get(d + 1).getAsString() : "");
            rows.add(row);
        }
        return GSON.toJson(obj("weekPlan", List.of(obj("DateRange", dmy(start) + " - " + dmy(start + 5 * DAY))), "dataWeekPlan", rows));
    }

    private Object planOfToday(Call c) {
        JsonObject plan = weekPlan(c);
        if (plan == null) return "";
        int d = today().getDayOfWeek().getValue();
        List<Object> rows = new ArrayList<>();
        String title = null;
        for (JsonElement e : arr(plan, "Rows")) {
            JsonArray a = e.getAsJsonArray();
            if (a.get(0).getAsBoolean()) {
                title = a.get(1).getAsString();
            } else if (d < a.size() && !a.get(d).getAsString().isEmpty()) {
                if (title != null) rows.add(obj("IsTitle", true, "Content", title));
                rows.add(obj("IsTitle", false, "Content", a.get(d).getAsString()));
                title = null;
            }
        }
        return GSON.toJson(obj("weekPlan", List.of(obj("DayInWeekVN", DAYS[d - 1], "DateName", WEEK[d - 1])),
                "dataWeekPlan", rows));
    }

    // ---- health ----------------------------------------------------------------------------

    private Object health(Call c) {
        JsonObject st = c.student(), year = c.year(st);
        String id = str(st, "StudentID");
        long end = time(year, "EndDate") + DAY;
        List<Object> insurance = new ArrayList<>(), checks = new ArrayList<>(), incidents = new ArrayList<>();
        for (JsonObject i : db.where("Insurances", "StudentID", id))
            insurance.add(pick(i, "HealthInsuranceCode", "InsuranceStartDate", "InsuranceEndDate", "HealthCare"));
        List<JsonObject> list = db.where("HealthChecks", "StudentID", id);
        list.sort(by("HealthCheckDate").reversed());
        for (JsonObject h : list) {
            if (time(h, "HealthCheckDate") >= end) continue;
            JsonObject o = pick(h, "HealthCheckPeriodDetailID", "HealthCheckPeriodID", "HealthCheckDate", "HealthGrade", "Height", "Weight", "Summary");
            o.addProperty("IsNoCheck", bool(h, "IsNoCheck"));
            for (String k : new String[]{"InternalMedicine", "ENT", "SpinalColumnAndSkin", "Nerve", "Eyes", "Dental", "Surgery"})
                o.addProperty(k, str(h, k) != null ? str(h, k) : "Bình thường");
            checks.add(o);
        }
        list = db.where("Incidents", "StudentID", id);
        list.sort(by("IncidentDate").reversed());
        for (JsonObject i : list)
            if (time(i, "IncidentDate") < end)
                incidents.add(pick(i, "IncidentDate", "HealthProblem", "Handling", "Severity"));
        return obj("HealthInsurance", insurance, "CheckPeriodDetail", checks, "HeightMeasure", chart(st, end, true),
                "HealthIncident", incidents, "WeightMeasure", chart(st, end, false));
    }

    /** One entry per age month from the first to the last measurement: the standard bands and the value, or 0 that month. */
    private List<Object> chart(JsonObject st, long end, boolean height) {
        Map<Integer, Double> byMonth = new TreeMap<>();
        for (double[] m : db.measures(st)) if (m[0] < end) byMonth.put(ageMonths(st, (long) m[0]), height ? m[1] : m[2]);
        List<Object> r = new ArrayList<>();
        if (byMonth.isEmpty()) return r;
        int first = ((TreeMap<Integer, Double>) byMonth).firstKey(), last = ((TreeMap<Integer, Double>) byMonth).lastKey();
        for (int m = first; m <= last; m++) {
            double[] s = db.standard(num(st, "Sex"), height ? "Height" : "Weight", m);
            double v = byMonth.getOrDefault(m, 0.0);
            r.add(obj("NumberOfMonths", m, "HeightByMonth", height ? v : 0, "WeightByMonth", height ? 0 : v,
                    "MinShort", s[0], "MinNormal", s[1], "MinHight", s[3], "MaxHight", s[4]));
        }
        return r;
    }

    private List<Object> measureRows(JsonObject st, long from, long to, int firstMonth) {
        List<Object> r = new ArrayList<>();
        for (double[] m : db.measures(st)) {
            if (m[0] < from || m[0] >= to) continue;
            int months = ageMonths(st, (long) m[0]);
            double[] h = db.standard(num(st, "Sex"), "Height", months), w = db.standard(num(st, "Sex"), "Weight", months);
            r.add(obj("Height", m[1], "Monthly", months - firstMonth, "Weight", m[2],
                    "HeightStatus", m[1] < h[1] ? "Thấp còi" : m[1] > h[3] ? "Cao hơn so với tuổi" : "Bình thường",
                    "WeightStatus", m[2] < w[1] ? "Nhẹ cân" : m[2] > w[3] ? "Thừa cân" : "Bình thường"));
        }
        return r;
    }

    private Object measureDetails(Call c) {
        JsonObject st = c.student(), year = c.year(st);
        return obj("MeasureDetails", measureRows(st, time(year, "SemesterIStartDate"), time(year, "EndDate") + DAY, 0));
    }

    /** The standard rows month by month over the measured ages; each measurement's Monthly is its age in months. */
    private Object measureStandards(Call c) {
        JsonObject st = c.student();
        List<double[]> ms = db.measures(st);
        List<Object> standards = new ArrayList<>();
        if (ms.isEmpty()) return obj("MeasureDetails", standards, "MMeasureStandards", standards);
        int first = ageMonths(st, (long) ms.get(0)[0]), last = ageMonths(st, (long) ms.get(ms.size() - 1)[0]);
        for (boolean weight : new boolean[]{true, false})
            for (int m = first; m <= last; m++) {
                double[] s = db.standard(num(st, "Sex"), weight ? "Weight" : "Height", m);
                standards.add(obj("ID", standards.size() + 1, "Minus3SD", s[0], "Minus2SD", s[1], "Normal", s[2], "SecondSD", s[3],
                        "ThirtSD", s[4], "Monthly", m, "Type", weight));
            }
        return obj("MeasureDetails", measureRows(st, Long.MIN_VALUE, Long.MAX_VALUE, 0), "MMeasureStandards", standards);
    }

    // ---- the older screens -----------------------------------------------------------------

    /**
     * The daily-status feed: the events of the TopDate most recent days that have any, up to
     * CurrentDate. Type 1 attendance, 2 award, 3 mistake, 4 health; 0 is a mark on the
     * secondary-school feed and a monthly comment (with 5, picked up late: the Description is the
     * minutes) on the other. The secondary feed reads attendance lesson by lesson, so there a
     * day's absence is one row for each lesson of that day's timetable.
     */
    private List<Object> events(Call c, boolean preschool) {
        JsonObject st = c.student();
        Long at = c.date("CurrentDate");
        long until = ms(day(at != null ? at : System.currentTimeMillis()).plusDays(1));
        List<JsonObject> all = eventsOf(st, preschool);
        Set<LocalDate> days = new LinkedHashSet<>();
        List<Object> r = new ArrayList<>();
        for (JsonObject e : all) {
            long t = time(e, "Time0");
            if (t >= until) continue;
            days.add(day(t));
            if (days.size() > c.num("TopDate", 10)) break;
            e.remove("Time0");
            r.add(e);
        }
        return r;
    }

    private List<JsonObject> eventsOf(JsonObject st, boolean preschool) {
        String id = str(st, "StudentID");
        List<JsonObject> r = new ArrayList<>();
        JsonObject cls = db.classOf(st, 0);
        for (JsonObject d : db.where("DailyRecords", "StudentID", id)) {
            int t = num(d, "Type");
            String text = str(d, "Description");
            if (t == 0) text = (num(d, "AbsenceType") == 2 ? "Đi muộn" : "Vắng") + " tiết " + num(d, "Section");
            if (t == 3) text = "Nghỉ có phép" + (text == null || text.isEmpty() ? "" : ": " + text);
            if (t == 4) text = "Nghỉ không phép";
            int sub = num(d, "SubjectID");
            if (!preschool && (t == 3 || t == 4)) {
                JsonObject dc = db.classOn(st, time(d, "Date"));
                for (int[] l : lessons(dc, time(d, "Date")))
                    r.add(event(st, time(d, "Date"), 1, text, "AbsenceType", 1, "Section", l[1], "Time", l[0],
                            "SubjectName", db.subjectName(l[2]), "TeacherName", db.employeeName(teacherOf(dc, l[2])),
                            "DailyRewardID", 0, "DailyMistakeID", 0));
                continue;
            }
            r.add(event(st, time(d, "Date"), t == 1 ? 2 : t == 2 ? 3 : 1, text, "AbsenceType", num(d, "AbsenceType"),
                    "Section", num(d, "Section"), "Time", num(d, "Time"), "SubjectName", sub > 0 ? db.subjectName(sub) : null,
                    "TeacherName", sub > 0 ? db.employeeName(teacherOf(cls, sub)) : null,
                    "DailyRewardID", t == 1 ? num(d, "RecordID") : 0, "DailyMistakeID", t == 2 ? num(d, "RecordID") : 0,
                    "CommentType", t == 3 ? 1 : t == 4 ? 2 : t == 0 && num(d, "AbsenceType") == 2 ? 3 : 0));
        }
        int n = 0;
        for (JsonObject i : db.where("Incidents", "StudentID", id))
            r.add(event(st, time(i, "IncidentDate"), 4, str(i, "HealthProblem"), "HealthProblem", str(i, "HealthProblem"),
                    "Handling", str(i, "Handling"), "Severity", num(i, "Severity"), "HealthIncidentID", ++n));
        if (preschool) {
            for (JsonObject s : db.where("DailyStatus", "StudentID", id))
                r.add(event(st, time(s, "Date"), num(s, "Type"), num(s, "Type") == 5 ? String.valueOf(num(s, "Minutes")) : str(s, "Description"),
                        "CommentType", num(s, "CommentType")));
        } else {
            for (JsonObject s : db.where("Scores", "StudentID", id)) {
                JsonObject yc = db.classOf(st, num(s, "SchoolYear"));
                int k = 0;
                for (JsonElement e : arr(s, "Rows")) {
                    JsonArray a = e.getAsJsonArray();
                    int sub = a.get(0).getAsInt();
                    r.add(event(st, a.get(4).getAsLong(), 0, null, "Score", a.get(3).getAsDouble(), "ScoreID", num(s, "SchoolYear") * 1000 + ++k,
                            "ScoreTypeID", a.get(2).getAsInt(), "SubjectName", db.subjectName(sub),
                            "EvaluateMethod", num(db.subject(sub), "EvaluateMethod"), "TeacherName", db.employeeName(teacherOf(yc, sub))));
                }
            }
        }
        r.sort(by("Time0").reversed());
        return r;
    }

    private static JsonObject event(JsonObject st, long t, int type, String text, Object... more) {
        JsonObject o = obj("Time0", t, "StudentID", str(st, "StudentID"), "StudentCode", str(st, "StudentCode"),
                "StudentName", str(st, "FullName"), "CurrentDate", wcf(t), "Type", type, "Description", text, "Comment", text);
        JsonObject m = obj(more);
        for (Map.Entry<String, JsonElement> e : m.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private Object monthlyComments(Call c) {
        JsonObject st = c.student(), year = c.year(st);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : db.where("MonthlyComments", "StudentID", str(st, "StudentID")))
            if (time(m, "Date") >= time(year, "SemesterIStartDate") && time(m, "Date") < time(year, "EndDate") + DAY) list.add(m);
        list.sort(by("Date"));
        List<Object> r = new ArrayList<>();
        for (JsonObject m : list)
            r.add(obj("Month", day(time(m, "Date")).getMonthValue(), "QuanlityComment", str(m, "QuanlityComment"),
                    "SkillsComment", str(m, "SkillsComment"), "StudyComment", str(m, "StudyComment")));
        return obj("MonthlyComments", r);
    }

    private Object studyAndTrain(Call c) {
        JsonObject st = c.student(), year = c.year(st);
        int period = c.num("Semester", 0);
        JsonObject ev = evaluation(st, num(year, "SchoolYear"), period);
        long[] range = range(year, period);
        List<Object> daily = new ArrayList<>(), types = new ArrayList<>(), subjects = new ArrayList<>(), assessments = new ArrayList<>();
        for (JsonObject e : eventsOf(st, true)) {
            long t = time(e, "Time0");
            if (t >= range[0] && t < range[1] && num(e, "Type") >= 1 && num(e, "Type") <= 4) {
                e.remove("Time0");
                daily.add(e);
            }
        }
        for (int id = 8; id <= 14; id++)
            types.add(obj("THAssessmentTypeDetailID", id, "THAssessmentTypeDetailName", ASSESSMENTS[id - 8], "THAssessmentTypeID", id <= 10 ? 3 : 4));
        for (JsonElement e : arr(ev, "Subjects")) {
            JsonArray a = e.getAsJsonArray();
            subjects.add(obj("Comment", a.get(3).getAsString(), "CompleteLevelID", a.get(2).getAsInt(),
                    "Score", a.get(1).isJsonNull() ? null : (int) Math.round(a.get(1).getAsDouble()), "SubjectName", db.subjectName(a.get(0).getAsInt())));
        }
        for (JsonElement e : arr(ev, "Assessments")) {
            JsonArray a = e.getAsJsonArray();
            int id = a.get(0).getAsInt();
            assessments.add(obj("AssessmentTypeDetailID", id, "AssessmentTypeDetailName", ASSESSMENTS[id - 8], "AssessmentTypeID", id <= 10 ? 1 : 2,
                    "Comment", a.get(2).getAsString(), "CommentType", 1, "LevelID", a.get(1).getAsInt(), "SummaryIsCompleted", a.get(1).getAsInt() != 5));
        }
        return obj("ListDailyRecord", daily, "AssessmentTypeDetails", types, "SummaryList", summary(st, year, ev, period),
                "SubjectScores", subjects, "SummaryByAssessments", assessments);
    }

    private Object weeklyMenu(Call c) {
        c.session();
        int age = c.num("Age", 0);
        Long at = c.date("StartDate");
        LocalDate week = monday(at != null ? nearestDay(at) : today());
        List<Object> r = new ArrayList<>();
        for (JsonObject m : db.all("WeeklyMenus"))
            if (num(m, "AgeFrom") <= age && age <= num(m, "AgeTo") && day(time(m, "WeekStart")).equals(week))
                for (JsonElement e : arr(m, "Items")) {
                    JsonArray a = e.getAsJsonArray();
                    r.add(obj("Description", a.get(2).getAsString(), "MNMealName", a.get(1).getAsString(), "DayOfWeek", a.get(0).getAsInt()));
                }
        return obj("WeeklyMenuDetails", r);
    }
}
