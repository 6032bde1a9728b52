/*
 * Stands in for the school backend's TeacherService.svc as the older chat screens use it: a parent
 * sends a message to teachers (kept while the server runs), reads one conversation, and lists the
 * latest message of each conversation.
 */
package vn.com.cyretro.qlth.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import vn.com.cyretro.qlth.stubserver.SchoolServer.Call;
import vn.com.cyretro.qlth.stubserver.SchoolServer.Fail;

import static vn.com.cyretro.qlth.stubserver.SchoolServer.lists;
import static vn.com.cyretro.qlth.stubserver.Store.*;

final class TeacherService {
    private final Store db;

    TeacherService(SchoolServer s) {
        db = s.store;
        String ts = "/api/TeacherService.svc/";
        s.result(ts + "SendChatToParent", 0, this::send);
        s.typed(ts + "SelectConversation_ByUserID", lists("ConversationDetails"), this::messages);
        s.typed(ts + "SelectAllConversation_ByUserID_ForParent", lists("ConversationDetails"), this::conversations);
    }

    private JsonObject conversation(String user, String employee, String student) {
        for (JsonObject v : db.where("Conversations", "UserID", user))
            if (str(v, "EmployeeID").equals(employee) && str(v, "StudentID").equals(student)) return v;
        return null;
    }

    private static long lastTime(JsonObject v) {
        JsonArray m = arr(v, "Messages");
        return m.size() == 0 ? 0 : m.get(m.size() - 1).getAsJsonArray().get(1).getAsLong();
    }

    /** Appends the message to the conversation named, or to one per receiving teacher; answers the (first) conversation id. */
    private Object send(Call c) {
        JsonObject p = c.parent();
        JsonElement je = Call.in(c.json, "SendChat");
        JsonObject chat = je != null && je.isJsonObject() ? je.getAsJsonObject() : new JsonObject();
        String text = Call.str(chat, "Description");
        if (text == null || text.trim().isEmpty()) throw new Fail("EmptyMessage", "Nội dung tin nhắn trống.");
        List<JsonObject> targets = new ArrayList<>();
        JsonObject named = db.find("Conversations", "ConversationID", Call.num(chat, "ConversationID", -1));
        if (named != null && str(named, "UserID").equals(str(p, "UserID"))) targets.add(named);
        if (targets.isEmpty()) {
            String students = String.valueOf(Call.str(chat, "StudentIDList"));
            JsonObject st = db.student(students.split(",")[0].trim());
            if (st == null || !db.children(p, null).contains(st)) throw new Fail("StudentNotFound", "Không tìm thấy học sinh.");
            JsonObject cls = db.classOf(st, 0);
            for (String e : String.valueOf(Call.str(chat, "ReceivedUserIDList")).split(",")) {
                String emp = e.trim();
                if (db.employeeName(emp) == null) continue;
                JsonObject v = conversation(str(p, "UserID"), emp, str(st, "StudentID"));
                if (v == null) {
                    int id = 0, subject = 0;
                    for (JsonObject o : db.all("Conversations")) id = Math.max(id, num(o, "ConversationID"));
                    for (JsonElement t : arr(cls, "Teachers"))
                        if (subject == 0 && t.getAsJsonArray().get(1).getAsString().equals(emp)) subject = t.getAsJsonArray().get(0).getAsInt();
                    v = obj("ConversationID", id + 1, "UserID", str(p, "UserID"), "EmployeeID", emp, "StudentID", str(st, "StudentID"),
                            "SubjectID", subject, "IsRead", true, "Messages", new JsonArray());
                    db.add("Conversations", v);
                }
                targets.add(v);
            }
        }
        if (targets.isEmpty()) throw new Fail("ReceiverNotFound", "Không tìm thấy giáo viên nhận tin.");
        for (JsonObject v : targets) {
            v.getAsJsonArray("Messages").add(json(List.of(1, System.currentTimeMillis(), text)));
            v.addProperty("IsRead", true);
        }
        return num(targets.get(0), "ConversationID");
    }

    private Object messages(Call c) {
        JsonObject p = c.parent();
        JsonObject v = db.find("Conversations", "ConversationID", c.num("ConversationID", -1));
        if (v == null || !str(v, "UserID").equals(str(p, "UserID")))
            v = conversation(str(p, "UserID"), String.valueOf(c.str("ReceivedUserID")), String.valueOf(c.str("StudentID")));
        List<Object> r = new ArrayList<>();
        if (v != null) {
            v.addProperty("IsRead", true);
            JsonArray m = arr(v, "Messages");
            for (int i = 0; i < m.size(); i++) {
                JsonArray a = m.get(i).getAsJsonArray();
                boolean teacher = a.get(0).getAsInt() == 0;
                r.add(obj("ConversationDetailID", num(v, "ConversationID") * 1000 + i + 1, "UserType", a.get(0).getAsInt(),
                        "CreatedDate", wcf(a.get(1).getAsLong()), "UserName", teacher ? db.employeeName(str(v, "EmployeeID")) : str(p, "FullName"),
                        "Description", a.get(2).getAsString(), "UserID", teacher ? str(v, "EmployeeID") : str(p, "UserID")));
            }
        }
        return obj("ConversationDetails", r);
    }

    private Object conversations(Call c) {
        JsonObject p = c.parent();
        JsonElement ids = Call.in(c.json, "StudentIDs");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : db.where("Conversations", "UserID", str(p, "UserID")))
            if (ids == null || !ids.isJsonArray() || ids.getAsJsonArray().size() == 0 || ids.getAsJsonArray().contains(json(str(v, "StudentID"))))
                list.add(v);
        list.sort(Comparator.comparingLong(TeacherService::lastTime).reversed());
        List<Object> r = new ArrayList<>();
        for (JsonObject v : list) {
            JsonArray m = arr(v, "Messages");
            JsonArray last = m.size() == 0 ? null : m.get(m.size() - 1).getAsJsonArray();
            JsonObject st = db.student(str(v, "StudentID"));
            JsonObject cls = db.classOf(st, 0);
            String teacher = db.employeeName(str(v, "EmployeeID"));
            r.add(obj("ConversationID", num(v, "ConversationID"), "FullName", teacher, "EmployeeID", str(v, "EmployeeID"),
                    "CreatedDate", last == null ? null : wcf(last.get(1).getAsLong()), "Description", last == null ? "" : last.get(2).getAsString(),
                    "ListUserName", teacher, "IsHomeroomTeacher", str(v, "EmployeeID").equals(str(cls, "Homeroom")),
                    "IsRead", bool(v, "IsRead"), "OtherUsersCount", 0, "SubjectID", num(v, "SubjectID"),
                    "SubjectName", db.subjectName(num(v, "SubjectID")), "StudentID", str(v, "StudentID")));
        }
        return obj("ConversationDetails", r);
    }
}
