/*
 * Stands in for the school backend's ParentAuthentication.svc (log-in, password change and reset,
 * phone check, main-app token), CommonService.svc (devices, school search, registration, one-time
 * codes, logout, the legacy user info and notifications), the main web app's login-token page, and
 * the legacy SOAP Authentication.svc Logout.
 */
package vn.com.cyretro.qlth.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import vn.com.cyretro.qlth.stubserver.SchoolServer.Call;
import vn.com.cyretro.qlth.stubserver.SchoolServer.Fail;
import vn.com.cyretro.qlth.stubserver.SchoolServer.Reply;
import vn.com.cyretro.qlth.stubserver.Store.Session;

import static vn.com.cyretro.qlth.stubserver.SchoolServer.GSON;
import static vn.com.cyretro.qlth.stubserver.Store.*;

final class AuthService {
    private final SchoolServer server;
    private final Store db;

    AuthService(SchoolServer s) {
        server = s;
        db = s.store;
        String pa = "/api/ParentAuthentication.svc/", cs = "/api/CommonService.svc/";
        s.result(pa + "LoginParentWithoutCompanyCodeV2", null, this::loginAnySchool);
        s.result(pa + "LoginParent", null, this::loginParent);
        s.raw(pa + "ValidateParentUser", this::validateParentUser);
        s.result(pa + "ChangePassword", null, this::changePassword);
        s.result(pa + "ChangePasswordByForgot", null, this::resetPassword);
        s.result(pa + "ValidatePhoneNumber", null, c -> {
            if (db.parentByPhone(c.str("PhoneNumber")) != null) throw new Fail("PhoneExists", "Số điện thoại đã được đăng ký.");
            return null;
        });
        s.result(pa + "GetQLTHLoginToken", null, this::mainAppToken);
        s.result(cs + "RegisterDevice", 0, this::registerDevice);
        s.result(cs + "UnRegisterDevice", 0, c -> db.devices.remove(String.valueOf(c.str("DeviceToken"))) != null ? 1 : 0);
        s.result(cs + "GetCompanyForRegisterParent", null, this::searchSchools);
        s.result(cs + "CheckExistsStudent", null, c -> {
            JsonObject st = findStudent(c);
            return st == null ? "null" : GSON.toJson(obj("StudentID", str(st, "StudentID"), "FullName", str(st, "FullName")));
        });
        s.result(cs + "RegisterParentStudentWithActiveCode", null, this::register);
        s.result(cs + "RegisterParentStudentAfterConfirm", null, this::registerAfterConfirm);
        s.result("/api/StudentService.svc/GetAllClassByYear", null, this::classesOfYear);
        s.result(cs + "Logout", null, c -> {
            if (c.cookie() != null) db.sessions.remove(c.cookie());
            return null;
        });
        s.result(cs + "SendActiveCodeToPhone", null, this::sendActiveCode);
        s.typed(cs + "GetUserInfo_ForParent", SchoolServer.lists("TimeTable", "ListSchoolYear", "ListChildren"), this::userInfo);
        s.typed(cs + "GetNotification", SchoolServer.lists("Notifications"), this::legacyNotifications);
        s.result(cs + "SetReadedNotification", 0, c -> {
            int n = 0;
            for (JsonObject o : legacyEvents(c.session()))
                if (legacyRead.add(num(o, "NotifyID"))) n++;
            return n;
        });
        s.result(cs + "SetReadedNotificcation", 0, c -> {
            for (JsonObject o : legacyEvents(c.session()))
                if (num(o, "NotifyID") == c.num("NotificationID", 0)) return legacyRead.add(num(o, "NotifyID")) ? 1 : 0;
            return 0;
        });
        s.raw("/QLTH/LoginToken", this::tokenPage);
        s.raw("/api/Authentication.svc", this::soapLogout);
    }

    // ---- log-in ----------------------------------------------------------------------------

    /** "4": no such user; "0": wrong password or locked account. */
    private JsonObject checkCredentials(Call c) {
        JsonObject p = db.parentByPhone(c.str("UserName"));
        if (p == null) throw new Fail("4", "Tài khoản không tồn tại.");
        if (bool(p, "Locked") || !str(p, "Password").equals(c.str("PassWord")))
            throw new Fail("0", "Tên đăng nhập hoặc mật khẩu không đúng.");
        return p;
    }

    private Object loginAnySchool(Call c) {
        JsonObject p = checkCredentials(c);
        List<JsonObject> schools = db.companiesOf(p);
        if (schools.isEmpty()) throw new Fail("0", "Tài khoản chưa được liên kết với học sinh nào.");
        if (schools.size() > 1) {
            List<Object> kids = new ArrayList<>();
            for (JsonObject co : schools) for (JsonObject st : db.children(p, co)) kids.add(childInfo(st, co));
            throw new Fail("5", "Phụ huynh có con học ở nhiều trường, hãy chọn học sinh.", GSON.toJson(kids));
        }
        return login(c, p, schools.get(0));
    }

    private Object loginParent(Call c) {
        JsonObject p = checkCredentials(c);
        JsonObject co = schoolOf(c, p, c.header("CompanyCode"));
        if (co == null) throw new Fail("0", "Tài khoản không thuộc trường này.");
        return login(c, p, co);
    }

    /** The named school if the parent has a child there; with no name, the parent's only school. */
    private JsonObject schoolOf(Call c, JsonObject parent, String code) {
        List<JsonObject> schools = db.companiesOf(parent);
        JsonObject co = db.company(code);
        if (co == null && (code == null || code.isEmpty()) && schools.size() == 1) co = schools.get(0);
        return schools.contains(co) ? co : null;
    }

    private Object login(Call c, JsonObject p, JsonObject co) {
        startSession(c, p, co);
        JsonObject year = db.schoolYear(co, 0);
        List<Object> kids = new ArrayList<>();
        for (JsonObject st : db.children(p, co)) kids.add(childInfo(st, co));
        return GSON.toJson(obj("Infor", infor(p), "ListChildren", kids, "ListSchoolYear", years(co), "LoginStatus", true,
                "QLTHLoginToken", mainTokenUrl(c, p, co), "SchoolYear", yearInfo(year), "TimeTable", new JsonArray(),
                "OrganizationID", str(co, "OrganizationID"), "OrganizationName", str(co, "CompanyName"),
                "SchoolLevelString", str(co, "SchoolLevelString"),
                "ParentStudentUsers", obj("CompanyCode", fullCode(co), "IsActive", get(p, "IsActive") == null || bool(p, "IsActive"))));
    }

    private void startSession(Call c, JsonObject p, JsonObject co) {
        String token = db.newId();
        db.sessions.put(token, new Session(str(p, "UserID"), fullCode(co)));
        c.cookies.add(".ASPXAUTH=" + token + "; path=/; HttpOnly");
    }

    private Reply validateParentUser(Call c) {
        try {
            JsonObject p = checkCredentials(c);
            String code = c.header("CompanyCode");
            JsonObject co = schoolOf(c, p, code != null ? code : c.str("CompanyCode"));
            if (co == null) return Reply.json(200, false);
            startSession(c, p, co);
            return Reply.json(200, true);
        } catch (Fail f) {
            return Reply.json(200, false);
        }
    }

    static JsonObject infor(JsonObject p) {
        return obj("Email", str(p, "Email"), "FullName", str(p, "FullName"), "Mobile", str(p, "PhoneNumber"), "UserID", str(p, "UserID"));
    }

    static JsonObject yearInfo(JsonObject y) {
        return pick(y, "EndDate", "SchoolYear", "SemesterIIStartDate", "SemesterIStartDate");
    }

    List<Object> years(JsonObject co) {
        List<JsonObject> ys = objects(db.own(co, "SchoolYears"));
        ys.sort(Comparator.comparingInt((JsonObject y) -> num(y, "SchoolYear")).reversed());
        List<Object> r = new ArrayList<>();
        for (JsonObject y : ys) r.add(yearInfo(y));
        return r;
    }

    /** A child as the login answers list it, with the class of the current school year. */
    JsonObject childInfo(JsonObject st, JsonObject co) {
        JsonObject cls = db.classOf(st, 0);
        JsonObject r = pick(st, "StudentID", "FullName", "StudentCode", "DateOfBirth", "DistrictName", "ProvinceName", "WardName");
        for (Map.Entry<String, JsonElement> e : pick(cls, "ClassID", "ClassName", "GradeID", "LearningTime").entrySet()) r.add(e.getKey(), e.getValue());
        r.addProperty("CompanyCode", fullCode(co));
        r.addProperty("OrganizationName", str(co, "CompanyName"));
        r.add("TeacherInfo", json(db.teacherInfo(cls)));
        return r;
    }

    /** A one-time link that opens a main-app session (the EInvoice host) for this parent. */
    private String mainTokenUrl(Call c, JsonObject p, JsonObject co) {
        String t = db.newId();
        db.mainTokens.put(t, new Session(str(p, "UserID"), fullCode(co)));
        return "http://" + c.host() + "/QLTH/LoginToken?token=" + t;
    }

    private Object mainAppToken(Call c) {
        JsonObject p = checkCredentials(c);
        JsonObject co = null;
        for (JsonObject s : db.companiesOf(p)) if (s != null && str(s, "OrganizationID").equals(c.str("OrganizationID"))) co = s;
        if (co == null) co = schoolOf(c, p, null);
        if (co == null) throw new Fail("0", "Tài khoản không thuộc đơn vị này.");
        return mainTokenUrl(c, p, co);
    }

    private Reply tokenPage(Call c) {
        Session s = db.mainTokens.remove(String.valueOf(c.param("token")));
        if (s == null || System.currentTimeMillis() - s.created > 10 * MINUTE)
            return Reply.text(403, "text/html; charset=utf-8", "<html><body>Liên kết đăng nhập không hợp lệ.</body></html>");
        String id = db.newId();
        db.mainSessions.put(id, s);
        c.cookies.add(".ASPXAUTH=" + id + "; path=/");
        return Reply.text(200, "text/html; charset=utf-8", "<html><body>Đã đăng nhập.</body></html>");
    }

    private Reply soapLogout(Call c) {
        String action = String.valueOf(c.header("SOAPAction")) + c.raw;
        String ns = "http://schemas.xmlsoap.org/soap/envelope/";
        if (!action.contains("Logout"))
            return Reply.text(500, "text/xml; charset=utf-8", "<s:Envelope xmlns:s=\"" + ns + "\"><s:Body><s:Fault>"
                    + "<faultcode>s:Client</faultcode><faultstring>Unknown action</faultstring></s:Fault></s:Body></s:Envelope>");
        // Unlike the ASP.NET AuthenticationService, whose Logout signs out by sending back an
        // expired .ASPXAUTH cookie, this stub sends no cookie and only drops the matching session
        // from the in-memory session map, so the client keeps a cookie that no longer resolves to
        // a session.
        if (c.cookie() != null) db.sessions.remove(c.cookie());
        return Reply.text(200, "text/xml; charset=utf-8", "<s:Envelope xmlns:s=\"" + ns + "\"><s:Body>"
                + "<LogoutResponse xmlns=\"http://asp.net/ApplicationServices/v200\"/></s:Body></s:Envelope>");
    }

    // ---- passwords and one-time codes ------------------------------------------------------

    private Object changePassword(Call c) {
        JsonObject p = db.parentByPhone(c.str("PhoneNumber"));
        if (p == null) throw SchoolServer.notAuthenticated();
        if (!str(p, "Password").equals(c.str("OldPassWord"))) throw new Fail("InvalidPassword", "Mật khẩu cũ không đúng.");
        p.addProperty("Password", checkPassword(c.str("NewPassword")));
        return true;
    }

    private static String checkPassword(String pw) {
        if (pw == null || pw.length() < 7) throw new Fail("InvalidPassword", "Mật khẩu phải có ít nhất 7 ký tự.");
        return pw;
    }

    private Object sendActiveCode(Call c) {
        String phone = c.str("PhoneNumber");
        if (phone == null || !phone.trim().matches("\\+?\\d{9,12}"))
            throw new Fail("InvalidActivePhoneNumber", "Số điện thoại không hợp lệ.");
        String token = UUID.randomUUID().toString(), code = db.newCode();
        db.otps.put(token, obj("PhoneNumber", phone.trim(), "ActiveCode", code,
                "Expires", System.currentTimeMillis() + 5 * MINUTE, "Used", false));
        if (server.verbose) System.out.println("One-time code for " + phone + ": " + code);
        return GSON.toJson(obj("TokenKey", token, "PhoneNumber", phone.trim(), "ActiveCode", code));
    }

    /** Checks the one-time code the request names, in the order the register screen expects. */
    private JsonObject checkActiveCode(Call c, String password) {
        JsonObject otp = db.otps.get(String.valueOf(c.str("Token")));
        if (otp == null || bool(otp, "Used")) throw new Fail("TokenNotExist", "Mã xác thực không tồn tại.");
        String code = c.str("ActiveCode");
        if (code == null || code.isEmpty()) throw new Fail("ActiveCodeNotExist", "Chưa nhập mã kích hoạt.");
        if (!code.equals(str(otp, "ActiveCode"))) throw new Fail("InvalidActiveCode", "Mã kích hoạt không đúng.");
        if (time(otp, "Expires") < System.currentTimeMillis()) throw new Fail("ActiveCodeExpired", "Mã kích hoạt đã hết hạn.");
        if (!str(otp, "PhoneNumber").equals(String.valueOf(c.str("PhoneNumber")).trim()))
            throw new Fail("InvalidActivePhoneNumber", "Số điện thoại không khớp với mã kích hoạt.");
        checkPassword(password);
        return otp;
    }

    private Object resetPassword(Call c) {
        JsonObject otp = checkActiveCode(c, c.str("NewPassword"));
        JsonObject p = db.parentByPhone(c.str("PhoneNumber"));
        if (p == null) throw new Fail("InvalidActivePhoneNumber", "Số điện thoại chưa đăng ký tài khoản.");
        p.addProperty("Password", c.str("NewPassword"));
        otp.addProperty("Used", true);
        return true;
    }

    // ---- registration ----------------------------------------------------------------------

    private Object searchSchools(Call c) {
        String q = plain(c.str("CompanyName"));
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject co : db.all("Companies")) if (plain(str(co, "CompanyName")).contains(q)) hits.add(co);
        hits.sort(Comparator.comparing(co -> plain(str(co, "CompanyName"))));
        int start = Math.max(0, c.num("Start", 0)), limit = c.num("Limit", 0);
        List<Object> page = new ArrayList<>();
        for (int i = start; i < hits.size() && (limit <= 0 || i < start + limit); i++) {
            JsonObject co = pick(hits.get(i), "CompanyID", "CompanyCode", "CompanyName", "Address", "OrganizationID",
                    "ParentCompanyCode", "District", "Provine");
            co.addProperty("FullCompanyCode", fullCode(hits.get(i)));
            page.add(co);
        }
        return GSON.toJson(page);
    }

    private Object classesOfYear(Call c) {
        JsonObject co = db.company(c.header("CompanyCode"));
        if (co == null) throw new Fail("CompanyNotFound", "Không tìm thấy trường.");
        int year = c.num("Year", 0);
        if (year <= 0) year = num(db.schoolYear(co, 0), "SchoolYear");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject cl : db.where("Classes", "CompanyCode", str(co, "CompanyCode"))) if (num(cl, "SchoolYear") == year) list.add(cl);
        list.sort(Comparator.comparingInt((JsonObject cl) -> num(cl, "GradeID")).thenComparing(cl -> str(cl, "ClassName")));
        List<Object> r = new ArrayList<>();
        for (JsonObject cl : list) r.add(obj("ClassID", num(cl, "ClassID"), "GradeID", num(cl, "GradeID"), "ClassName", str(cl, "ClassName")));
        return GSON.toJson(r);
    }

    /** The student of the header's school in the class asked for, by name and birth date. */
    private JsonObject findStudent(Call c) {
        JsonObject co = db.company(c.header("CompanyCode"));
        Long birth = c.date("BirthDay");
        String name = plain(c.str("FullName"));
        int classId = c.num("ClassID", 0);
        if (co == null || birth == null) return null;
        for (JsonObject st : db.where("Students", "CompanyCode", str(co, "CompanyCode"))) {
            boolean inClass = false;
            for (JsonElement id : arr(st, "ClassIDs")) inClass |= id.getAsInt() == classId;
            if (inClass && plain(str(st, "FullName")).equals(name) && day(time(st, "DateOfBirth")).equals(nearestDay(birth))) return st;
        }
        return null;
    }

    private JsonObject registrable(Call c) {
        JsonObject st = findStudent(c);
        if (st == null) throw new Fail("StudentInfoNotValid", "Thông tin học sinh không hợp lệ.");
        JsonObject owner = db.parentOf(st);
        if (owner != null) {
            String ph = str(owner, "PhoneNumber");
            throw new Fail("StudentAlreadyHaveParent", "Học sinh đã được đăng ký bởi số điện thoại "
                    + ph.substring(0, 3) + "*****" + ph.substring(ph.length() - 2) + ".");
        }
        return st;
    }

    private Object register(Call c) {
        JsonObject otp = checkActiveCode(c, c.str("Password"));
        JsonObject st = registrable(c);
        String phone = c.str("PhoneNumber").trim();
        if (db.parentByPhone(phone) != null)
            throw new Fail("DuplicateInfo", "Số điện thoại " + phone + " đã có tài khoản. Bạn có muốn thêm học sinh "
                    + str(st, "FullName") + " vào tài khoản này không?");
        newParent(phone, c.str("Password"), st);
        otp.addProperty("Used", true);
        return true;
    }

    private Object registerAfterConfirm(Call c) {
        JsonObject st = registrable(c);
        String phone = String.valueOf(c.str("PhoneNumber")).trim();
        JsonObject p = db.parentByPhone(phone);
        if (p == null) {
            newParent(phone, checkPassword(c.str("Password")), st);
        } else {
            if (!str(p, "Password").equals(c.str("Password"))) throw new Fail("InvalidPassword", "Mật khẩu không đúng với tài khoản đã có.");
            p.getAsJsonArray("Students").add(str(st, "StudentID"));
        }
        return true;
    }

    private void newParent(String phone, String password, JsonObject st) {
        int n = db.all("Parents").size() + 1;
        while (db.find("Parents", "UserID", "u-" + n) != null) n++;
        JsonArray kids = new JsonArray();
        kids.add(str(st, "StudentID"));
        db.add("Parents", obj("UserID", "u-" + n, "PhoneNumber", phone, "Password", password,
                "FullName", "Phụ huynh " + str(st, "FullName"), "Email", "", "Students", kids));
    }

    // ---- devices and the older screens -----------------------------------------------------

    private Object registerDevice(Call c) {
        Session s = c.session();
        String token = c.str("DeviceToken");
        if (token != null && !token.isEmpty())
            db.devices.put(token, obj("DeviceToken", token, "UserID", s.userId, "CompanyCode", s.company,
                    "AppType", c.num("AppType", 0), "DeviceType", c.num("DeviceType", 0), "UpdatedAt", System.currentTimeMillis()));
        return 1;
    }

    private Object userInfo(Call c) {
        JsonObject p = c.parent(), co = db.company(c.session().company);
        List<Object> kids = new ArrayList<>();
        for (JsonObject st : db.children(p, co)) kids.add(childInfo(st, co));
        return obj("Infor", infor(p), "TimeTable", new JsonArray(), "SchoolYear", yearInfo(db.schoolYear(co, 0)),
                "ListSchoolYear", years(co), "ListChildren", kids, "OrganizationID", str(co, "OrganizationID"),
                "OrganizationName", str(co, "CompanyName"), "SchoolLevelString", str(co, "SchoolLevelString"));
    }

    /**
     * The older screens' notifications are events of the user's children, in the kinds and terms
     * their formatter reads: AbsenceType 0 is a late arrival (TimeLate in minutes), any other an
     * absence; Section is the lesson of the day (the afternoon's after the morning's five); and it
     * writes "môn" straight before the SubjectName, so the name comes with its space.
     */
    private final java.util.Set<Integer> legacyRead = new java.util.HashSet<>();

    private List<JsonObject> legacyEvents(Session s) {
        List<JsonObject> r = new ArrayList<>();
        JsonObject parent = db.find("Parents", "UserID", s.userId);
        if (parent == null) return r;
        for (JsonObject st : db.children(parent, null)) {
            String id = str(st, "StudentID"), name = str(st, "FullName");
            for (JsonObject d : db.where("DailyRecords", "StudentID", id)) {
                int type = num(d, "Type");
                if (type > 2) continue;
                String subject = " " + db.subjectName(num(d, "SubjectID"));
                int section = num(d, "Section") + (num(d, "Time") == 2 ? 5 : 0);
                JsonObject body = type == 0
                        ? obj("StudentID", id, "StudentName", name, "AbsenceType", num(d, "AbsenceType") == 2 ? 0 : 1,
                        "TimeLate", num(d, "Minutes"), "Section", section, "SubjectName", subject)
                        : obj("StudentID", id, "StudentName", name, "Section", section, "SubjectName", subject);
                r.add(obj("NotifyID", 500000 + num(d, "RecordID"), "ActionType", type == 0 ? 6 : type == 1 ? 7 : 8,
                        "Time", time(d, "Date"), "Body", GSON.toJson(body)));
            }
            List<JsonObject> incidents = db.where("Incidents", "StudentID", id);
            for (int i = 0; i < incidents.size(); i++) {
                JsonObject inc = incidents.get(i);
                r.add(obj("NotifyID", 600000 + 100 * r.size() + i, "ActionType", 9, "Time", time(inc, "IncidentDate"),
                        "Body", GSON.toJson(obj("StudentID", id, "StudentName", name, "ClassName", "",
                                "HealthProblem", str(inc, "HealthProblem"), "IncidentDate", wcf(time(inc, "IncidentDate"))))));
            }
        }
        return r;
    }

    private Object legacyNotifications(Call c) {
        Session s = c.session();
        List<JsonObject> list = legacyEvents(s);
        list.sort(Comparator.comparingLong((JsonObject n) -> time(n, "Time")).reversed());
        List<Object> r = new ArrayList<>();
        for (JsonObject n : list) {
            int id = num(n, "NotifyID");
            boolean read = legacyRead.contains(id);
            r.add(obj("ActionType", num(n, "ActionType"), "BodyID", id, "Body", str(n, "Body"), "CreatedDate", wcf(time(n, "Time")),
                    "HadRead", read, "IsRead", read, "NotifyID", id, "NotificationID", id, "SchoolID", s.company, "SendGroup", 0,
                    "SendUserID", "", "UserID", s.userId));
        }
        return obj("Notifications", r);
    }
}
