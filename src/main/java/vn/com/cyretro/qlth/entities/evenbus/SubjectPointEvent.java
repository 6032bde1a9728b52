/*
 * Wraps a single NotificationDataClick reference that can be passed in at construction or replaced
 * later, with the getter returning exactly the object last assigned and nothing copied or checked.
 */
package vn.com.cyretro.qlth.entities.evenbus;

import vn.com.cyretro.qlth.model.NotificationDataClick;

public class SubjectPointEvent {
    private NotificationDataClick notificationDataClick;

    /**
     * Leaves the reference null until setNotificationDataClick is called, so
     * getNotificationDataClick may return null.
     */
    public SubjectPointEvent() {
    }

    public SubjectPointEvent(NotificationDataClick notificationDataClick) {
        this.notificationDataClick = notificationDataClick;
    }

    public NotificationDataClick getNotificationDataClick() {
        return notificationDataClick;
    }

    public void setNotificationDataClick(NotificationDataClick notificationDataClick) {
        this.notificationDataClick = notificationDataClick;
    }
}
