/*
 * View contract that adds a way to reload the notification list.
 */
package vn.com.cyretro.qlth.parentv2.ui.notification;

import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface NotificationView extends BaseView {
    void reloadData();
}
