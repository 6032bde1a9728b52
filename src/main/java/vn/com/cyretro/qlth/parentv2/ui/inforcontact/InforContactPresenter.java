/*
 * Actions the contact screen hands to its presenter: add to phone, SMS chat, call, and email.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforcontact;

import vn.com.cyretro.qlth.entities.Contact;

interface InforContactPresenter {
    void addContactToPhone(Contact admin);

    void chatWithContact(Contact admin);

    void callContact(Contact admin);

    void sendEmail(Contact contact);
}
