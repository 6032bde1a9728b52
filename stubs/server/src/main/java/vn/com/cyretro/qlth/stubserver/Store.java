/*
 * Stands in for the school backend's database: schools (companies), school years, classes,
 * teachers, students, parent accounts and every record the app reads, loaded from one JSON file,
 * plus the state the server keeps while it runs (sessions, one-time codes, devices, exports).
 *
 * Dates in the file are written "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" in Vietnam time (UTC+7). When
 * the file names a "ReferenceDate", every date moves by whole weeks so that the reference week
 * becomes the current week, and every "SchoolYear" moves by the matching number of years; the
 * data then always reads as "today". Without it the dates are taken as written.
 */
package vn.com.cyretro.qlth.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Pattern;

final class Store {
    static final ZoneOffset VN = ZoneOffset.ofHours(7);
    static final long MINUTE = 60_000L, DAY = 86_400_000L;
    private static final Pattern DATE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}( \\d{2}:\\d{2})?");

    final JsonObject data;
    final long shiftDays;
    final int yearShift;

    /** A signed-in parent in one school: the forms-auth cookie value maps to it. */
    static final class Session {
        final String userId, company;
        final long created = System.currentTimeMillis();

        Session(String userId, String company) {
            this.userId = userId;
            this.company = company;
        }
    }

    final Map<String, Session> sessions = new HashMap<>();      // API cookie -> session
    final Map<String, Session> mainTokens = new HashMap<>();    // one-time main-app token -> user
    final Map<String, Session> mainSessions = new HashMap<>();  // main-app cookie -> user
    final Map<String, JsonObject> otps = new HashMap<>();       // TokenKey -> one-time code
    final Map<String, JsonObject> devices = new HashMap<>();    // DeviceToken -> registration
    final Map<String, Object[]> exports = new HashMap<>();      // export id -> {UserID, pdf bytes}
    private final SecureRandom random = new SecureRandom();

    Store(Path file) throws IOException {
        try (Reader in = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(in).getAsJsonObject();
        }
        String ref = str(data, "ReferenceDate");
        if (ref != null) {
            LocalDate r = LocalDate.parse(ref), t = today();
            shiftDays = ChronoUnit.DAYS.between(monday(r), monday(t));
            yearShift = startYear(t) - startYear(r);
            data.remove("ReferenceDate");
        } else {
            shiftDays = 0;
            yearShift = 0;
        }
        convert(data);
    }

    /** Turns date strings into epoch ms (moved by shiftDays) and moves SchoolYear numbers. */
    private void convert(JsonElement e) {
        if (e.isJsonObject()) {
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (en.getKey().equals("SchoolYear") && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                    en.setValue(new JsonPrimitive(v.getAsInt() + yearShift));
                } else if (isDate(v)) {
                    en.setValue(new JsonPrimitive(parse(v.getAsString())));
                } else {
                    convert(v);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isDate(a.get(i))) a.set(i, new JsonPrimitive(parse(a.get(i).getAsString())));
                else convert(a.get(i));
            }
        }
    }

    private static boolean isDate(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && DATE.matcher(v.getAsString()).matches();
    }

    private long parse(String s) {
        LocalDateTime t = s.length() > 10 ? LocalDateTime.parse(s.replace(' ', 'T')) : LocalDate.parse(s).atStartOfDay();
        return t.plusDays(shiftDays).toEpochSecond(VN) * 1000;
    }

    // ---- time ------------------------------------------------------------------------------

    static LocalDate today() {
        return day(System.currentTimeMillis());
    }

    static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atOffset(VN).toLocalDate();
    }

    /** A date-only value sent by the app: local midnight on the device, taken to the nearest day. */
    static LocalDate nearestDay(long ms) {
        return day(ms + DAY / 2);
    }

    static long ms(LocalDate d) {
        return d.atStartOfDay().toEpochSecond(VN) * 1000;
    }

    static LocalDate monday(LocalDate d) {
        return d.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
    }

    /** The school year a date belongs to, as the register screen counts it: from 15 August. */
    static int startYear(LocalDate d) {
        return d.isBefore(LocalDate.of(d.getYear(), 8, 15)) ? d.getYear() - 1 : d.getYear();
    }

    static String wcf(long ms) {
        return "/Date(" + ms + "+0700)/";
    }

    static String dmy(long ms) {
        LocalDate d = day(ms);
        return String.format("%02d/%02d/%d", d.getDayOfMonth(), d.getMonthValue(), d.getYear());
    }

    String newId() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    String newCode() {
        return String.format("%04d", random.nextInt(10000));
    }

    // ---- reading the records ---------------------------------------------------------------

    List<JsonObject> all(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return objects(data.getAsJsonArray(name));
    }

    void add(String name, JsonObject o) {
        all(name);
        data.getAsJsonArray(name).add(o);
    }

    void remove(String name, JsonObject o) {
        data.getAsJsonArray(name).remove(o);
    }

    JsonObject find(String name, String key, Object value) {
        for (JsonObject o : all(name)) if (value != null && value.toString().equals(str(o, key))) return o;
        return null;
    }

    List<JsonObject> where(String name, String key, Object value) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : all(name)) if (value != null && value.toString().equals(str(o, key))) r.add(o);
        return r;
    }

    /** A school from its plain ("HOASEN") or full ("HOASEN.PGDCG") code. */
    JsonObject company(String code) {
        if (code == null || code.trim().isEmpty()) return null;
        String plain = code.trim().split("\\.")[0];
        for (JsonObject c : all("Companies")) if (plain.equalsIgnoreCase(str(c, "CompanyCode"))) return c;
        return null;
    }

    static String fullCode(JsonObject company) {
        return str(company, "CompanyCode") + "." + str(company, "ParentCompanyCode");
    }

    JsonObject parentByPhone(String phone) {
        return phone == null ? null : find("Parents", "PhoneNumber", phone.trim());
    }

    JsonObject student(String id) {
        return find("Students", "StudentID", id);
    }

    JsonObject clazz(int id) {
        return find("Classes", "ClassID", id);
    }

    JsonObject subject(int id) {
        return find("Subjects", "SubjectID", id);
    }

    String subjectName(int id) {
        JsonObject s = subject(id);
        return s == null ? "" : str(s, "SubjectName");
    }

    String employeeName(String id) {
        JsonObject e = find("Employees", "EmployeeID", id);
        return e == null ? null : str(e, "FullName");
    }

    /** The parent's children, in the given school only when one is given. */
    List<JsonObject> children(JsonObject parent, JsonObject company) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement id : arr(parent, "Students")) {
            JsonObject s = student(id.getAsString());
            if (s != null && (company == null || str(company, "CompanyCode").equals(str(s, "CompanyCode")))) r.add(s);
        }
        return r;
    }

    /** The schools the parent has children in, in the order of the children. */
    List<JsonObject> companiesOf(JsonObject parent) {
        Set<JsonObject> r = new LinkedHashSet<>();
        for (JsonObject s : children(parent, null)) r.add(company(str(s, "CompanyCode")));
        return new ArrayList<>(r);
    }

    JsonObject parentOf(JsonObject student) {
        for (JsonObject p : all("Parents"))
            for (JsonElement id : arr(p, "Students")) if (id.getAsString().equals(str(student, "StudentID"))) return p;
        return null;
    }

    /** The school year numbered so, or the current one (the one holding today, else the latest). */
    JsonObject schoolYear(JsonObject company, int year) {
        List<JsonObject> years = objects(own(company, "SchoolYears"));
        for (JsonObject y : years) if (num(y, "SchoolYear") == year) return y;
        long now = System.currentTimeMillis();
        JsonObject best = null;
        for (JsonObject y : years) {
            if (time(y, "SemesterIStartDate") <= now && now < time(y, "EndDate") + DAY) return y;
            if (best == null || num(y, "SchoolYear") > num(best, "SchoolYear")) best = y;
        }
        return best;
    }

    /** The school's own list, else the one all schools share. */
    JsonArray own(JsonObject company, String key) {
        return company != null && company.has(key) ? arr(company, key) : arr(data, key);
    }

    static int semester(JsonObject year, long ms) {
        return ms < time(year, "SemesterIIStartDate") ? 1 : 2;
    }

    /** The student's class in that school year (0: the current one), else the latest one. */
    JsonObject classOf(JsonObject student, int year) {
        if (year <= 0) year = num(schoolYear(company(str(student, "CompanyCode")), 0), "SchoolYear");
        JsonObject last = null;
        for (JsonElement id : arr(student, "ClassIDs")) {
            JsonObject c = clazz(id.getAsInt());
            if (c == null) continue;
            if (num(c, "SchoolYear") == year) return c;
            if (last == null || num(c, "SchoolYear") > num(last, "SchoolYear")) last = c;
        }
        return last;
    }

    /** The student's class on a day: the one of the school year holding it, else the current one. */
    JsonObject classOn(JsonObject student, long ms) {
        for (JsonObject y : objects(own(company(str(student, "CompanyCode")), "SchoolYears")))
            if (time(y, "SemesterIStartDate") <= ms && ms < time(y, "EndDate") + DAY) return classOf(student, num(y, "SchoolYear"));
        return classOf(student, 0);
    }

    boolean isHoliday(JsonObject company, LocalDate d) {
        if (d.getDayOfWeek() == DayOfWeek.SUNDAY) return true;
        for (JsonElement h : own(company, "Holidays")) if (day(h.getAsLong()).equals(d)) return true;
        return false;
    }

    /** The growth-standard bands {-3SD, -2SD, median, +2SD, +3SD} at an age, interpolated by month. */
    double[] standard(int sex, String kind, double months) {
        for (JsonObject g : all("GrowthStandards")) {
            if (num(g, "Sex") != sex || !kind.equals(str(g, "Kind"))) continue;
            JsonArray rows = g.getAsJsonArray("Rows");
            int i = 0;
            while (i < rows.size() - 2 && rows.get(i + 1).getAsJsonArray().get(0).getAsDouble() <= months) i++;
            JsonArray a = rows.get(i).getAsJsonArray(), b = rows.get(i + 1).getAsJsonArray();
            double f = (months - a.get(0).getAsDouble()) / (b.get(0).getAsDouble() - a.get(0).getAsDouble());
            f = Math.max(0, Math.min(1, f));
            double[] r = new double[5];
            for (int k = 0; k < 5; k++)
                r[k] = Math.round((a.get(k + 1).getAsDouble() * (1 - f) + b.get(k + 1).getAsDouble() * f) * 10) / 10.0;
            return r;
        }
        return new double[5];
    }

    /** The class's teachers, homeroom teacher first, one entry per teacher with the subjects joined. */
    List<JsonObject> teacherInfo(JsonObject cls) {
        Map<String, List<String>> subjects = new LinkedHashMap<>();
        String homeroom = str(cls, "Homeroom");
        if (homeroom != null) subjects.put(homeroom, new ArrayList<>());
        for (JsonElement t : arr(cls, "Teachers")) {
            JsonArray a = t.getAsJsonArray();
            List<String> l = subjects.computeIfAbsent(a.get(1).getAsString(), k -> new ArrayList<>());
            if (a.get(0).getAsInt() > 0) l.add(subjectName(a.get(0).getAsInt()));
        }
        List<JsonObject> r = new ArrayList<>();
        for (Entry<String, List<String>> en : subjects.entrySet()) {
            JsonObject e = find("Employees", "EmployeeID", en.getKey());
            if (e == null) continue;
            JsonObject t = pick(e, "FullName", "BirthDate", "Mobile", "Email", "EmployeeID", "OfficeEmail", "OfficeTel", "HomeTel", "NativeAddress");
            t.addProperty("SubjectName", String.join(", ", en.getValue()));
            t.addProperty("IsHomeroomTeacher", en.getKey().equals(homeroom));
            r.add(t);
        }
        return r;
    }

    /** The EmployeeID teaching the subject in the class, or null. */
    static String teacherOf(JsonObject cls, int subjectId) {
        for (JsonElement t : arr(cls, "Teachers"))
            if (t.getAsJsonArray().get(0).getAsInt() == subjectId) return t.getAsJsonArray().get(1).getAsString();
        return null;
    }

    /** An invoice with its lines, the totals computed from the lines. */
    static JsonObject feeInfo(JsonObject f) {
        List<Object> lines = new ArrayList<>();
        long total = 0, paid = 0;
        int id = num(f, "FeeInvoiceID");
        for (JsonElement e : arr(f, "Lines")) {
            JsonArray l = e.getAsJsonArray();
            long amount = l.get(3).getAsLong(), pay = l.get(4).getAsLong();
            total += amount;
            paid += pay;
            lines.add(obj("Amount", amount, "FeeCategoryName", l.get(0).getAsString(), "FeeInvoiceID", id,
                    "FeeUnit", l.get(1).getAsInt(), "NumberOfRepay", l.get(5).getAsInt(), "NumberOfUnit", l.get(2).getAsInt(),
                    "PaymentAmount", pay, "RemainingAmount", amount - pay));
        }
        LocalDate d = day(time(f, "Date"));
        String period = str(f, "FeePeriodName");
        return obj("FeeInvoiceID", id, "FeeInvoiceNumber", str(f, "FeeInvoiceNumber"),
                "FeePeriodName", period != null ? period : "Tháng " + d.getMonthValue() + "/" + d.getYear(),
                "InvNo", str(f, "InvNo"), "InvoiceElectronicID", str(f, "InvoiceElectronicID"), "ListFeeInvoiceDetail", lines,
                "PaymentTotalAmount", paid, "RemainingTotalAmount", total - paid, "SignStatus", num(f, "SignStatus"), "TotalAmount", total);
    }

    /** Height and weight measurements of a student, from the monthly weighings and the check-ups, oldest first: {ms, cm, kg}. */
    List<double[]> measures(JsonObject st) {
        List<double[]> r = new ArrayList<>();
        String id = str(st, "StudentID");
        for (JsonObject m : where("Measurements", "StudentID", id))
            r.add(new double[]{time(m, "Date"), dbl(m, "Height"), dbl(m, "Weight")});
        for (JsonObject h : where("HealthChecks", "StudentID", id))
            if (!bool(h, "IsNoCheck") && dbl(h, "Height") > 0) r.add(new double[]{time(h, "HealthCheckDate"), dbl(h, "Height"), dbl(h, "Weight")});
        r.sort(Comparator.comparingDouble(a -> a[0]));
        return r;
    }

    static int ageMonths(JsonObject student, long at) {
        return (int) ChronoUnit.MONTHS.between(day(time(student, "DateOfBirth")), day(at));
    }

    // ---- small JSON helpers ----------------------------------------------------------------

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) r.add(e.getAsJsonObject());
        return r;
    }

    private static final Set<String> DATES = Set.of("BirthDate", "DateOfBirth", "EndDate", "SemesterIStartDate",
            "SemesterIIStartDate", "HealthCheckDate", "IncidentDate", "InsuranceStartDate", "InsuranceEndDate");

    /** The named fields of a record as the app reads them: dates as /Date(ms+0700)/, missing ones null. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) {
            JsonElement e = get(o, k);
            r.add(k, e == null ? JsonNull.INSTANCE : DATES.contains(k) ? new JsonPrimitive(wcf(e.getAsLong())) : e);
        }
        return r;
    }

    static JsonElement get(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? null : e.getAsString();
    }

    /** A text field, "" when missing. */
    static String text(JsonObject o, String key) {
        String s = str(o, key);
        return s == null ? "" : s;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsInt();
    }

    static double dbl(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsDouble();
    }

    static long time(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? 0 : e.getAsLong();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e != null && e.getAsBoolean();
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = get(o, key);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** Builds an object from key/value pairs; a null value is written as JSON null. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(json(x));
            return a;
        }
        throw new IllegalArgumentException(v.getClass().toString());
    }

    /** Lower case without Vietnamese marks, for name searches. */
    static String plain(String s) {
        if (s == null) return "";
        String n = Normalizer.normalize(s.replace('đ', 'd').replace('Đ', 'D'), Normalizer.Form.NFD);
        return n.replaceAll("\\p{M}", "").toLowerCase().trim().replaceAll("\\s+", " ");
    }

    static Comparator<JsonObject> by(String key) {
        return Comparator.comparingLong(o -> time(o, key));
    }
}
