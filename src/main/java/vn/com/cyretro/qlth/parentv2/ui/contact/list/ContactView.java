/*
 * Screen contract for the contact list: it receives the contacts to show and switches an
 * empty-state view on or off.
 */
package vn.com.cyretro.qlth.parentv2.ui.contact.list;

import java.util.List;

import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.parentv2.base2.BaseView;

public interface ContactView extends BaseView {
    void showContacts(List<Contact> contact);

    void showEmptyView();

    void hideEmptyView();
}
