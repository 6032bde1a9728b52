/*
 * Builds the HTML display text for a notification. buildMessage picks a branch by the integer
 * action type, parses the JSON body with GsonHelper.createWcfGson into that type's entity, and
 * fills a Vietnamese template with bold tags around names. Journal content is stripped of HTML by
 * Jsoup first. An action type with no branch gives an empty string.
 */
package vn.com.cyretro.qlth.notification;

import org.jsoup.Jsoup;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.notification.NConversion;
import vn.com.cyretro.qlth.entities.notification.NDailyAbsence;
import vn.com.cyretro.qlth.entities.notification.NDailyMistake;
import vn.com.cyretro.qlth.entities.notification.NHealthIncident;
import vn.com.cyretro.qlth.entities.notification.NJournal;
import vn.com.cyretro.qlth.entities.notification.Notification;

public class NotificationTextFormatter {
    /**
     * Builds the HTML message text of a notification from its action type and JSON body.
     */
    public static String buildMessage(Notification notification) {
        String message = "";
        // Type 4 says that the parent of the named student in the named class sent you a message.
        if (notification.getActionType() == 4) {
            NConversion conversion = GsonHelper.createWcfGson().fromJson(notification.getBody(), NConversion.class);
            message = "<b>Phụ huynh</b> em <b>" + conversion.getStudentName() + " </b>– Lớp " + conversion.getClassName() + " đã gửi tin nhắn cho bạn.";

        } else if (notification.getActionType() == 1) {
            NJournal journal = GsonHelper.createWcfGson().fromJson(notification.getBody(), NJournal.class);
            // Jsoup.parse(...).text() keeps only the visible text of the journal HTML, so tags
            // inside the content do not leak into the bold-tagged message.
            String content = Jsoup.parse(journal.getJournalContent()).text();
            // isGender() true selects the title Thầy and false selects Cô, placed before the
            // teacher's name.
            message = (journal.isGender() ? "Thầy" : "Cô") + " <b>" + journal.getTeacherName() + "</b> đã chia sẻ tin: " + content;

        } else if (notification.getActionType() == 2) {
            NJournal journal = GsonHelper.createWcfGson().fromJson(notification.getBody(), NJournal.class);
            String content = Jsoup.parse(journal.getJournalContent()).text();
            String teacherName = journal.isGender() ? "Thầy" : "Cô";
            String[] likes = null;
            if (journal.getJournalLikes() != null && !journal.getJournalLikes().isEmpty()) {
                // Likes are a semicolon-separated list and only their count is shown; for example,
                // "a;b;c" gives "và 3 người khác". split drops trailing empty pieces, so "a;b;"
                // counts 2, and ";;" gives an empty array, which falls to the single-name wording.
                likes = journal.getJournalLikes().split(";");
            }
            if (likes == null || likes.length == 0) {
                message = teacherName + " <b>" + journal.getTeacherName() + "</b> đã thích trạng thái của bạn: " + content;
            } else {
                message = teacherName + " <b>" + journal.getTeacherName() + " và " + likes.length + " người khác</b> đã thích trạng thái của bạn: " + content;
            }
        } else if (notification.getActionType() == 3) {
            NJournal journal = GsonHelper.createWcfGson().fromJson(notification.getBody(), NJournal.class);
            String content = Jsoup.parse(journal.getJournalContent()).text();
            String teacherName = journal.isGender() ? "Thầy" : "Cô";
            String[] likes = null;
            // Type 3 counts the entries of the comments string the same way and uses the replied
            // wording.
            if (journal.getJournalComments() != null && !journal.getJournalComments().isEmpty()) {
                likes = journal.getJournalComments().split(";");
            }
            if (likes == null || likes.length == 0) {
                message = teacherName + " <b>" + journal.getTeacherName() + "</b> đã trả lời trạng thái của bạn: " + content;
            } else {
                message = teacherName + " <b>" + journal.getTeacherName() + " và " + likes.length + " người khác</b> đã trả lời trạng thái của bạn: " + content;
            }
        } else if (notification.getActionType() == 6) {
            NDailyAbsence dailyAbsence = GsonHelper.createWcfGson().fromJson(notification.getBody(), NDailyAbsence.class);
            // AbsenceType 0 gives the late wording with the minute count; any other value is
            // reported as absent.
            String content = dailyAbsence.getAbsenceType() == 0 ? " vào muộn " + dailyAbsence.getTimeLate() + " phút" : " vắng mặt ";
            message = "Em " + dailyAbsence.getStudentName() + content + " Tiết " + dailyAbsence.getSection() + " - môn" + dailyAbsence.getSubjectName();
        } else if (notification.getActionType() == 7) {
            NDailyMistake dailyMistake = GsonHelper.createWcfGson().fromJson(notification.getBody(), NDailyMistake.class);
            // Types 7 and 8 share the NDailyMistake entity and differ only in wording: commended
            // versus disciplined.
            message = "Em " + dailyMistake.getStudentName() + " được khen thưởng Tiết " + dailyMistake.getSection() + " - môn" + dailyMistake.getSubjectName();
        } else if (notification.getActionType() == 8) {
            NDailyMistake dailyMistake = GsonHelper.createWcfGson().fromJson(notification.getBody(), NDailyMistake.class);
            message = "Em " + dailyMistake.getStudentName() + " bị kỷ luật Tiết " + dailyMistake.getSection() + " - môn" + dailyMistake.getSubjectName();
        } else if (notification.getActionType() == 9) {
            NHealthIncident healthIncident = GsonHelper.createWcfGson().fromJson(notification.getBody(), NHealthIncident.class);
            // The incident date goes through MISACommon.convertDateForConverstion before being
            // appended.
            message = "Em " + healthIncident.getStudentName() + " bị " + healthIncident.getHealthProblem() + " " + MISACommon.convertDateForConverstion(healthIncident.getIncidentDate());
        }
        return message;
    }
}
