/*
 * Callback through which the presenter asks the screen to show its add-contact dialog.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforcontact;

import vn.com.cyretro.qlth.entities.Contact;

public interface InforContactView {
    void showAddContactDialog(String[] listItems, Contact contact);
}
