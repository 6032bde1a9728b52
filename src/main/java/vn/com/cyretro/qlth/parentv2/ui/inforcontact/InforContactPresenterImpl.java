/*
 * Turns the contact screen's actions into Android intents and permission requests. callContact,
 * chatWithContact and addContactToPhone do nothing when the contact has no mobile number.
 * Otherwise each passes a ScreenConfig to the host activity's requestPermissions, with the
 * permission names in getTabTitles and the action in onInit. sendEmail needs no permission and
 * opens a mail chooser directly. Add-contact ends by calling the view's showAddContactDialog, so
 * the final write happens back in the activity.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforcontact;

import android.Manifest;
import android.content.Intent;

import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.Contact;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base.BasePresenter;
import vn.com.cyretro.qlth.parentv2.base2.BaseNormalActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.ScreenConfig;

public class InforContactPresenterImpl extends BasePresenter<InforContactView, InforContactModel> implements InforContactPresenter {

    public InforContactPresenterImpl(InforContactView view) {
        super(view);
    }

    @Override
    public InforContactModel createModel() {
        return new InforContactModel();
    }

    @Override
    public void addContactToPhone(Contact admin) {
        // An empty or null mobile number stops the flow quietly, with no message to the user.
        try {
            if (!MISACommon.isNullOrEmpty(admin.getMobile())) {
                requestAddContactPermission(admin);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactPresenter addContactToPhone");
        }
    }

    @Override
    public void chatWithContact(Contact admin) {
        try {
            if (!MISACommon.isNullOrEmpty(admin.getMobile())) {
                requestSmsPermission(admin);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactPresenter chatWithContact");
        }
    }

    /**
     * The cast assumes context is a BaseNormalActivity. If it is not, the ClassCastException goes
     * to handleException and no SMS screen opens.
     */
    private void requestSmsPermission(final Contact contact) {
        try {
            ((BaseNormalActivity) context).requestPermissions(new ScreenConfig() {
                @Override
                public void onInit() {
                    try {
                        MISACommon.startSmsActivity(contact.getMobile(), context);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "checkPermisstionContact");
                    }
                }

                @Override
                public String[] getTabTitles() {
                    // Only SEND_SMS is requested before the SMS screen opens for the contact's
                    // mobile.
                    return new String[]{Manifest.permission.SEND_SMS};
                }

                @Override
                public String getScreenTitle() {
                    return context.getResources().getString(R.string.PermissionMessage);
                }

                @Override
                public int getLayoutResId() {
                    // Each of the three requests returns its own fixed value here: 125 for SMS,
                    // 126 for call and 124 for add-contact.
                    return 125;
                }

            });
        } catch (Exception e) {
            MISACommon.handleException(e, "checkPermisstionContact");
        }
    }
    @Override
    public void callContact(Contact admin) {
        try {
            if (!MISACommon.isNullOrEmpty(admin.getMobile())) {
                requestCallPermission(admin);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactPresenter callContact");
        }
    }

    @Override
    public void sendEmail(Contact contact) {
        // kiểm tra xem có email để gửi không
        if (!MISACommon.isNullOrEmpty(contact.getOfficeEmail())) {
            sendEmailIntent(contact);
        }
    }

    private void sendEmailIntent(final Contact contact) {
        try {
            // The message/rfc822 type limits the chooser to mail apps. EXTRA_EMAIL holds one
            // address, the office email trimmed of spaces.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{contact.getOfficeEmail().trim()});
            try {
                // A failure to start the chooser is caught here on its own and passed to
                // handleException.
                context.startActivity(Intent.createChooser(emailIntent, "Gửi Email"));
            } catch (Exception ex) {
                MISACommon.handleException(ex, " InforContactPresenter onSendMail");
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex, " InforContactPresenter onSendMail");
        }
    }
    private void requestCallPermission(final Contact contact) {
        try {
            ((BaseNormalActivity) context).requestPermissions(new ScreenConfig() {
                @Override
                public void onInit() {
                    try {

                        MISACommon.startCallActivity(contact.getMobile(), context);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "checkPermisstionContact");
                    }
                }
                @Override
                public String[] getTabTitles() {
                    return new String[]{
                            Manifest.permission.CALL_PHONE,
                    };
                }

                @Override
                public String getScreenTitle() {
                    return context.getResources().getString(R.string.PermissionMessage);
                }

                @Override
                public int getLayoutResId() {
                    return 126;
                }

            });

        } catch (Exception e) {
            MISACommon.handleException(e, "checkPermisstionContact");
        }
    }
    private void requestAddContactPermission(final Contact admin) {
        try {

            ((BaseNormalActivity) context).requestPermissions(new ScreenConfig() {
                @Override
                public void onInit() {
                    try {

                        String[] listItems;
                        // Only the first number that getListMobileNumber_ToSend gives for the
                        // mobile is looked up. A match offers the overwrite item, and no match
                        // offers the plain add item. An empty result throws inside this try, and
                        // then no dialog appears.
                        if (MISACommon.existContactByPhone(MISACommon.getListMobileNumber_ToSend(admin.getMobile())[0].toString()) != null) {
                            listItems = new String[]{context.getString(R.string.AddContactOveride)};
                        } else {
                            listItems = new String[]{context.getString(R.string.AddContact)};
                        }
                        // Hands control back to the activity, whose dialog confirmation does the
                        // actual write to the phone's contacts.
                        view.showAddContactDialog(listItems, admin);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex, "checkPermisstionContact");
                    }
                }

                @Override
                public String[] getTabTitles() {
                    return new String[]{
                            Manifest.permission.WRITE_CONTACTS,
                            Manifest.permission.READ_CONTACTS,
                    };
                }

                @Override
                public int getLayoutResId() {
                    return 124;
                }

                @Override
                public String getScreenTitle() {
                    // Unlike the SMS and call requests, no PermissionMessage title is given for
                    // the contacts permissions.
                    return null;
                }

            });

        } catch (Exception e) {
            MISACommon.handleException(e, "checkPermisstionContact");
        }
    }
}
