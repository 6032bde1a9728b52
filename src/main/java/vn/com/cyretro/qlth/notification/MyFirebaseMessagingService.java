/*
 * Turns incoming Firebase data messages into local notifications. onMessageReceived reads
 * NotificationType from the data map, bumps the cached notification count, posts
 * ReloadNotificationCount on the EventBus, then passes the alert text and NotifyID to one show
 * method per type. Each show method builds an Intent for a target screen, stores the notification
 * id in its extras, gives it a timestamp action, wraps it in a PendingIntent and hands the title
 * and that PendingIntent to MISACommon.sendNotification. Some show methods also clear static
 * fields in MISAConstant or set a cache flag. Each step runs inside try/catch, with exceptions
 * passed to MISACommon.handleException.
 */
package vn.com.cyretro.qlth.notification;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.enums.EnumNotifyType;
import vn.com.cyretro.qlth.entities.enums.IntentNotificationEnum;
import vn.com.cyretro.qlth.entities.evenbus.ReloadNotificationCount;
import vn.com.cyretro.qlth.model.NotificationDataClick;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.medicalhealth.MedicalHealthActivity;
import vn.com.cyretro.qlth.parentv2.ui.more.practise.PractiseActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;
import vn.com.cyretro.qlth.parentv2.ui.study.StudyActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Request code shared by most PendingIntents built here, and it is a public mutable static.
     * Sharing it works because each Intent gets a distinct action, so the PendingIntents still
     * differ.
     */
    public static int notificationRequestCode = 101;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try{
            Log.d("RECEIVED_MESSAGE", "onMessageReceived: " + remoteMessage);
            if (remoteMessage != null) {
                Map<String, String> dict = remoteMessage.getData();
                // Integer.valueOf throws when NotificationType is missing or not numeric; the
                // outer catch then takes it, and no count change or notification happens. If
                // getType yields null, the message is dropped without touching the count.
                EnumNotifyType type = EnumNotifyType.getType(Integer.valueOf(dict.get("NotificationType")));
                // The alert field becomes the notification text for every type.
                String title = dict.get("alert");
                if (type != null) {
                    // The unread count is bumped for any recognised type before the switch runs,
                    // so it rises even if building the notification later fails; for example, a
                    // cached 4 becomes 5.
                    int notiCount = MISACache.getInstance().getInt(MISAConstant.NOTIFICATION_COUNT);
                    MISACache.getInstance().putInt(MISAConstant.NOTIFICATION_COUNT, ++notiCount);
                    // The event is posted after the new count is stored, so a subscriber reading
                    // the cache sees the raised value.
                    EventBus.getDefault().post(new ReloadNotificationCount());
                    switch (type) {
                        case SCHOOL_FEE:
                            showSchoolFeeNotification(title, dict.get("NotifyID"));
                            break;
                        case MEDICAL_INCIDENT:
                            showMedicalIncidentNotification(title, dict.get("NotifyID"));
                            break;
                        case MEDICAL_EXAMINATION:
                            showMedicalExaminationNotification(title, dict.get("NotifyID"));
                            break;
                        case WEIGHING:
                            showWeighingNotification(title, dict.get("NotifyID"));
                            break;
                        case SCHEDULE:
                            showScheduleNotification(title, dict.get("NotifyID"));
                            break;
                        case STUDENT_LEAVE:
                            showStudentLeaveNotification(title, dict.get("NotifyID"));
                            break;
                        case SUBJECT_POINT:
                            // notify điểm môn học
                            String subjectId = dict.get("SubjectID");
                            String semester = dict.get("Semester");
                            NotificationDataClick notifiData = new NotificationDataClick();
                            // SubjectID and Semester are parsed only when present, and a missing
                            // one leaves its field at 0. For example, SubjectID "12" with no
                            // Semester gives subjectId 12 and semester 0. Non-numeric text throws,
                            // and the outer catch drops the notification after the count was
                            // already raised.
                            if(!MISACommon.isNullOrEmpty(subjectId)){
                                notifiData.setSubjectId(Integer.valueOf(subjectId));
                            }
                            if(!MISACommon.isNullOrEmpty(semester)){
                                notifiData.setSemester(Integer.valueOf(semester));
                            }
                            showSubjectPointNotification(title, dict.get("NotifyID"),notifiData);
                            break;
                    }
                }
            }
        }catch (Exception ex){
            // Failures in parsing or dispatch are passed to handleException here.
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo học phí
     *
     * @param title
     * Nội dung message
     * @param notifyId
     * Id thông báo
     */
    private void showSchoolFeeNotification(String title, String notifyId) {
        try {
            // Clears the static fee list held in MISAConstant, so a list cached earlier is not
            // kept once this fee notification arrives.
            MISAConstant.listFeeInfos = null;
            Intent intent = new Intent(this, SchoolFeeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            // A timestamp action makes each Intent distinct under Intent.filterEquals. With the
            // shared request code and FLAG_UPDATE_CURRENT, a new notification therefore does not
            // overwrite the extras of an earlier one's PendingIntent. Every show method repeats
            // this step.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, notificationRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo sự cố sức khỏe
     *
     * @param title
     * Nội dung message
     * @param notifyId
     * Id thông báo
     */
    private void showMedicalIncidentNotification(String title, String notifyId) {
        try {
            // Drops the static health info kept in MISAConstant before the health screen can be
            // opened from this notification.
            MISAConstant.responGetStudentHealthInfo_forParent = null;
            Intent intent = new Intent(this, MedicalHealthActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(MISAConstant.MEDICAL_INCIDENT_NOTIFICATION, IntentNotificationEnum.MEDICAL_INCIDENT.getValue());
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            // NEW_TASK with CLEAR_TASK discards the existing task when the notification is tapped,
            // leaving MedicalHealthActivity as the only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // Request code 0 is used here, not notificationRequestCode; the timestamp action still
            // keeps each PendingIntent separate.
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo khám bệnh
     *
     * @param title
     * Nội dung message
     * @param notifyId
     * Id thông báo
     */
    private void showMedicalExaminationNotification(String title, String notifyId) {
        try {
            MISAConstant.responGetStudentHealthInfo_forParent = null;
            // Builds the same intent, extras and flags as showMedicalIncidentNotification,
            // including the MEDICAL_INCIDENT enum value, so both types open MedicalHealthActivity
            // the same way.
            Intent intent = new Intent(this, MedicalHealthActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(MISAConstant.MEDICAL_INCIDENT_NOTIFICATION, IntentNotificationEnum.MEDICAL_INCIDENT.getValue());
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo cân đo thể lực
     *
     * @param title
     * Nội dung message
     * @param notifyId
     * Id thông báo
     */
    private void showWeighingNotification(String title, String notifyId) {
        try {
            // Opens MainTabActivity with only the notification id and clears no cache;
            // showScheduleNotification builds an identical intent.
            Intent intent = new Intent(this, MainTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, notificationRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo lịch học
     *
     * @param title
     * Nội dung message
     * @param notifyId
     * Id thông báo
     */
    private void showScheduleNotification(String title, String notifyId) {
        try {
            Intent intent = new Intent(this, MainTabActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, notificationRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo nghỉ học
     *
     * @param title
     * Nội dung message
     * @param notifyId
     * Id thông báo
     */
    private void showStudentLeaveNotification(String title, String notifyId) {
        try {
            // Student-leave notifications open PractiseActivity, carrying only the notification
            // id.
            Intent intent = new Intent(this, PractiseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, notificationRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Hiển thị thông báo điểm môn học
     * @param title
     * @param notifyId
     * @param notifyData - model data đẩy từ notification
     */
    private void showSubjectPointNotification(String title, String notifyId, NotificationDataClick notifyData) {
        try {
            Intent intent;
            // The school level comes from the cached string, defaulting to "-1" when none is
            // stored, and is converted by MISACommon.getSchoolLevel.
            int schoolLevel = MISACommon.getSchoolLevel(MISACache.getInstance().getString(MISAConstant.SchoolLevel_Cache, "-1"));
            // màn hình chính chi tiết điểm nếu là mầm non
            if (schoolLevel == CommonEnum.SchoolLevel.PreSchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.NurserySchool.getValue() || schoolLevel == CommonEnum.SchoolLevel.Kindergarten.getValue()) {
                intent = new Intent(this, MainTabActivity.class);
                // màn hình chi tiết tiểu học
            } else if (schoolLevel == CommonEnum.SchoolLevel.PrimarySchool.getValue()) {
                intent = new Intent(this, MainTabActivity.class);
            } else {
                intent = new Intent(this, StudyActivity.class);
            }
            Bundle bundle = new Bundle();
            bundle.putString(MISAConstant.NOTIFICATION_ID, notifyId);
            // NotificationDataClick is Serializable, which lets the subject and semester travel in
            // the Bundle to the opened screen.
            bundle.putSerializable(MISAConstant.SUBJECT_NOTIFICATION, notifyData);
            // The refresh flag is set in the cache when the notification is built, not when it is
            // tapped, so it is already true even if the user never opens it.
            MISACache.getInstance().putBoolean(MISAConstant.IS_NOTIFICATION_REFRESH, true);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtras(bundle);
            MISACommon.sendNotification(this, title, PendingIntent.getActivity(this, notificationRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }
}
