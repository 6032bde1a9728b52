/*
 * Stands in for the main web app's EInvoice service: SaveExportEInvoiceParam renders the signed
 * electronic invoice(s) named by "Ids" into a one-page PDF kept while the server runs, and answers
 * the address from which the app then downloads it (same host, main-app cookie required).
 */
package vn.com.cyretro.qlth.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import vn.com.cyretro.qlth.stubserver.SchoolServer.Call;
import vn.com.cyretro.qlth.stubserver.SchoolServer.Reply;
import vn.com.cyretro.qlth.stubserver.Store.Session;

import static vn.com.cyretro.qlth.stubserver.Store.*;

final class EInvoice {
    private final Store db;

    EInvoice(SchoolServer s) {
        db = s.store;
        s.raw("/EInvoice/Api/Report/SaveExportEInvoiceParam", this::export);
        s.raw("/EInvoice/Api/Report/DownloadEInvoice", this::download);
    }

    private static Reply result(int status, String code, String message, String data) {
        return Reply.json(200, obj("Code", code, "Message", message, "Data", data, "Status", status));
    }

    private Reply export(Call c) {
        Session s = db.mainSessions.get(c.cookie());
        if (s == null) return result(0, "NotAuthenticated", "Phiên đăng nhập đã hết hạn.", null);
        JsonObject parent = db.find("Parents", "UserID", s.userId);
        List<String> lines = new ArrayList<>();
        for (String id : String.valueOf(c.str("Ids")).split(",")) {
            JsonObject f = db.find("Fees", "InvoiceElectronicID", id.trim());
            JsonObject st = f == null ? null : db.student(str(f, "StudentID"));
            if (st == null || !db.children(parent, null).contains(st) || num(f, "SignStatus") != 1)
                return result(0, "InvoiceNotFound", "Không tìm thấy hóa đơn điện tử " + id.trim() + ".", null);
            JsonObject co = db.company(str(st, "CompanyCode")), info = feeInfo(f);
            JsonObject cls = db.classOf(st, num(f, "SchoolYear"));
            lines.add("Don vi ban: " + str(co, "CompanyName") + " - " + str(co, "Address") + ", " + str(co, "District") + ", " + str(co, "Provine"));
            lines.add("So hoa don: " + str(f, "InvNo") + "    Ma tra cuu: " + str(f, "InvoiceElectronicID") + "    Ngay: " + dmy(time(f, "Date")));
            lines.add("Hoc sinh: " + str(st, "FullName") + " (" + str(st, "StudentCode") + ")    Lop: " + str(cls, "ClassName"));
            lines.add("Nguoi mua: " + str(parent, "FullName") + "    Ky thu: " + str(info, "FeePeriodName"));
            lines.add("");
            for (JsonElement e : info.getAsJsonArray("ListFeeInvoiceDetail")) {
                JsonObject l = e.getAsJsonObject();
                lines.add(String.format(Locale.ROOT, "  %-34s SL %3d   Thanh tien %,12d   Da thu %,12d", str(l, "FeeCategoryName"), num(l, "NumberOfUnit"),
                        time(l, "Amount"), time(l, "PaymentAmount")));
            }
            lines.add(String.format(Locale.ROOT, "  Tong cong: %,d VND    Da thanh toan: %,d VND    Con lai: %,d VND",
                    time(info, "TotalAmount"), time(info, "PaymentTotalAmount"), time(info, "RemainingTotalAmount")));
            lines.add("");
        }
        lines.add("Hoa don dien tu da duoc ky so. Ngay xuat: " + dmy(System.currentTimeMillis()));
        String id = db.newId();
        db.exports.put(id, new Object[]{s.userId, PdfMaker.page("HOA DON DIEN TU", lines)});
        return result(1, "OK", null, "http://" + c.host() + "/EInvoice/Api/Report/DownloadEInvoice?id=" + id);
    }

    private Reply download(Call c) {
        Object[] e = db.exports.get(String.valueOf(c.param("id")));
        Session s = db.mainSessions.get(c.cookie());
        if (e == null) return Reply.text(404, "text/plain; charset=utf-8", "Not found");
        if (s == null || !s.userId.equals(e[0])) return Reply.text(403, "text/plain; charset=utf-8", "Forbidden");
        return new Reply(200, "application/pdf", (byte[]) e[1]);
    }
}
