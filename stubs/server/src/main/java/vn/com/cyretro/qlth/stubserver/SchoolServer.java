/*
 * Stands in for the school's servers the app talks to: the mobile API (ParentAuthentication.svc,
 * CommonService.svc, StudentService.svc, ParentService.svc, TeacherService.svc and the SOAP
 * Authentication.svc) and the main web app (its login-token page and the EInvoice export), all on
 * one port of this machine's loopback address. Paths are matched without regard to case.
 *
 * Run: java -cp gson.jar:classes vn.com.cyretro.qlth.stubserver.SchoolServer [port] [dataFile]
 * (port 0 = any free port; the data file defaults to stubs/server/data.json).
 */
package vn.com.cyretro.qlth.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchoolServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    final Store store;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    boolean verbose;

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** How a handler's value goes on the wire: in the Status/ErrorCode/ResultValue envelope, after an "ObjectResult", or as is. */
    private enum Kind { RESULT, TYPED, RAW }

    private static final class Route {
        final Kind kind;
        final Object fallback;
        final String[] lists;
        final Handler handler;

        Route(Kind kind, Object fallback, String[] lists, Handler handler) {
            this.kind = kind;
            this.fallback = fallback;
            this.lists = lists;
            this.handler = handler;
        }
    }

    /** A business failure: Status false with this ErrorCode (and, for ResultValue envelopes, a value). */
    static final class Fail extends RuntimeException {
        final String code;
        final Object value;

        Fail(String code, String message) {
            this(code, message, null);
        }

        Fail(String code, String message, Object value) {
            super(message);
            this.code = code;
            this.value = value;
        }
    }

    static Fail notAuthenticated() {
        return new Fail("NotAuthenticated", "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại.");
    }

    private SchoolServer(int port, Path dataFile) throws IOException {
        store = new Store(dataFile);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::dispatch);
        new AuthService(this);
        new StudentService(this);
        new TeacherService(this);
        new EInvoice(this);
    }

    public static SchoolServer start(int port, Path dataFile) throws IOException {
        SchoolServer s = new SchoolServer(port, dataFile);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = args.length > 1 ? Paths.get(args[1]) : Paths.get("stubs/server/data.json");
        if (!Files.exists(data)) data = Paths.get("data.json");
        SchoolServer s = start(port, data);
        s.verbose = true;
        System.out.println("School server listening on http://localhost:" + s.port() + "/ (data " + data + ", dates moved "
                + s.store.shiftDays + " days, school years " + s.store.yearShift + ")");
        for (JsonObject st : s.store.all("Students"))
            if (s.store.parentOf(st) == null)
                System.out.println("  free to register: " + Store.str(st, "FullName") + ", class " + Store.str(s.store.classOf(st, 0), "ClassName")
                        + " of " + Store.fullCode(s.store.company(Store.str(st, "CompanyCode"))) + ", born " + Store.dmy(Store.time(st, "DateOfBirth")));
    }

    // ---- routes ----------------------------------------------------------------------------

    void result(String path, Object fallback, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(Kind.RESULT, fallback, null, h));
    }

    void typed(String path, String[] lists, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(Kind.TYPED, null, lists, h));
    }

    void raw(String path, Handler h) {
        routes.put(path.toLowerCase(Locale.ROOT), new Route(Kind.RAW, null, null, h));
    }

    static String[] lists(String... names) {
        return names;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        Call c = null;
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT).replaceAll("/+$", "");
            Route r = routes.get(path);
            if (r == null) {
                reply = Reply.text(404, "text/plain; charset=utf-8", "Not found");
            } else {
                c = new Call(ex, this);
                synchronized (store) {
                    reply = run(r, c);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
        if (c != null) for (String k : c.cookies) ex.getResponseHeaders().add("Set-Cookie", k);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if (verbose) System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply run(Route r, Call c) throws Exception {
        try {
            Object v = r.handler.handle(c);
            if (r.kind == Kind.RAW) return (Reply) v;
            if (r.kind == Kind.RESULT) return Reply.json(200, envelope(true, null, null, v));
            JsonObject out = Store.obj("ObjectResult", envelope(true, null, null, 0));
            for (Map.Entry<String, JsonElement> e : ((JsonObject) v).entrySet()) out.add(e.getKey(), e.getValue());
            return Reply.json(200, out);
        } catch (Fail f) {
            // A stale cookie from a client that installs the silent re-login (those always send a
            // CompanyCode header) gets 401, which makes it log in again; everything else gets 200.
            int status = f.code.equals("NotAuthenticated") && c.cookie() != null && c.hasHeader("CompanyCode") ? 401 : 200;
            if (r.kind == Kind.RESULT)
                return Reply.json(status, envelope(false, f.code, f.getMessage(), f.value != null ? f.value : r.fallback));
            JsonObject out = Store.obj("ObjectResult", envelope(false, f.code, f.getMessage(), 0));
            if (r.lists != null) for (String name : r.lists) out.add(name, new JsonArray());
            if (r.kind == Kind.TYPED) return Reply.json(status, out);
            return Reply.text(status == 401 ? 401 : 400, "text/plain; charset=utf-8", f.code + ": " + f.getMessage());
        }
    }

    static JsonObject envelope(boolean status, String code, String message, Object value) {
        return Store.obj("Status", status, "ErrorCode", code, "Message", message, "ResultValue", value);
    }

    // ---- one request -----------------------------------------------------------------------

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(int status, Object value) {
            return text(status, "application/json; charset=utf-8", GSON.toJson(Store.json(value)));
        }

        static Reply text(int status, String type, String body) {
            return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The request as the handlers read it: JSON keys looked up without regard to case. */
    static final class Call {
        private static final Pattern WCF = Pattern.compile("/?Date\\((-?\\d+)([+-]\\d{4})?\\)/?");
        final HttpExchange ex;
        final Store db;
        final JsonObject json;
        final String raw;
        final List<String> cookies = new ArrayList<>();
        private final int port;

        Call(HttpExchange ex, SchoolServer server) throws IOException {
            this.ex = ex;
            this.db = server.store;
            this.port = server.port();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            }
            String body = buf.toString("UTF-8").trim();
            this.raw = body;
            JsonObject j = null;
            if (body.startsWith("{")) j = new JsonParser().parse(body).getAsJsonObject();
            json = j == null ? new JsonObject() : j;
        }

        /** The first non-empty value of a header. */
        String header(String name) {
            List<String> all = ex.getRequestHeaders().get(name);
            if (all != null) for (String v : all) if (v != null && !v.trim().isEmpty()) return v.trim();
            return null;
        }

        boolean hasHeader(String name) {
            return ex.getRequestHeaders().containsKey(name);
        }

        /** The .ASPXAUTH value of the Cookie header(s), attributes such as path or HttpOnly ignored. */
        String cookie() {
            List<String> all = ex.getRequestHeaders().get("Cookie");
            if (all != null)
                for (String h : all)
                    for (String part : h.split(";")) {
                        String[] kv = part.trim().split("=", 2);
                        if (kv.length == 2 && kv[0].trim().equalsIgnoreCase(".ASPXAUTH") && !kv[1].trim().isEmpty())
                            return kv[1].trim();
                    }
            return null;
        }

        String host() {
            String h = header("Host");
            return h != null ? h : "localhost:" + port;
        }

        String param(String name) {
            String q = ex.getRequestURI().getRawQuery();
            if (q != null)
                for (String p : q.split("&")) {
                    String[] kv = p.split("=", 2);
                    if (kv[0].equalsIgnoreCase(name)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
                }
            return null;
        }

        static JsonElement in(JsonObject o, String key) {
            for (Map.Entry<String, JsonElement> e : o.entrySet())
                if (e.getKey().equalsIgnoreCase(key) && !e.getValue().isJsonNull()) return e.getValue();
            return null;
        }

        static String str(JsonObject o, String key) {
            JsonElement e = in(o, key);
            return e == null || !e.isJsonPrimitive() ? null : e.getAsString();
        }

        static int num(JsonObject o, String key, int def) {
            JsonElement e = in(o, key);
            try {
                return e == null ? def : e.getAsInt();
            } catch (RuntimeException x) {
                return def;
            }
        }

        /** A date sent as /Date(ms+hhmm)/, ISO-8601 text or epoch ms. */
        static Long date(JsonObject o, String key) {
            JsonElement e = in(o, key);
            if (e == null || !e.isJsonPrimitive()) return null;
            JsonPrimitive p = e.getAsJsonPrimitive();
            if (p.isNumber()) return p.getAsLong();
            String s = p.getAsString().trim();
            Matcher m = WCF.matcher(s);
            if (m.matches()) return Long.parseLong(m.group(1));
            try {
                return Instant.parse(s).toEpochMilli();
            } catch (RuntimeException x) {
                try {
                    return Store.ms(LocalDate.parse(s.substring(0, Math.min(10, s.length()))));
                } catch (RuntimeException y) {
                    return null;
                }
            }
        }

        String str(String key) {
            return str(json, key);
        }

        int num(String key, int def) {
            return num(json, key, def);
        }

        Long date(String key) {
            return date(json, key);
        }

        // ---- who is asking ---------------------------------------------------------------

        Store.Session session() {
            Store.Session s = db.sessions.get(cookie());
            if (s == null) throw notAuthenticated();
            return s;
        }

        JsonObject parent() {
            JsonObject p = db.find("Parents", "UserID", session().userId);
            if (p == null) throw notAuthenticated();
            return p;
        }

        /** The school named by the CompanyCode header, else the session's. */
        JsonObject company() {
            JsonObject c = db.company(header("CompanyCode"));
            return c != null ? c : db.company(session().company);
        }

        /** The requested child of the signed-in parent; without an id, the first child in the school. */
        JsonObject student() {
            JsonObject p = parent();
            String id = str("StudentID");
            if (id == null || id.isEmpty() || id.equals("-1")) {
                List<JsonObject> kids = db.children(p, company());
                if (!kids.isEmpty()) return kids.get(0);
            } else {
                for (JsonObject s : db.children(p, null)) if (id.equals(Store.str(s, "StudentID"))) return s;
            }
            throw new Fail("StudentNotFound", "Không tìm thấy học sinh của phụ huynh.");
        }

        /** The school year asked for (SchoolYear <= 0 or unknown: the current one) of the student's school. */
        JsonObject year(JsonObject student) {
            return db.schoolYear(db.company(Store.str(student, "CompanyCode")), num("SchoolYear", 0));
        }
    }
}
