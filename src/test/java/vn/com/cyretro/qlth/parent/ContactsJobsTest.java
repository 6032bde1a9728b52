/*
 * Robolectric tests that drive the parent app's screens end to end: each logs in, builds
 * activities from the intents the app starts, clicks views, then polls with waitFor until adapter
 * counts, visible text or cache values match. The helpers work together: main turns a login into
 * the main tabs, tab and rows read a fragment's RecyclerView, and type presses the passcode
 * keypad. Passcode tests read results from the MISACache keys IsPassCode and PassCode and from the
 * static SecurityCodeActivity.isLocked, so what one step stores is what the next step checks.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.notification.NotificationBinder;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.notification.MyFirebaseInstanceIDService;
import vn.com.cyretro.qlth.notification.MyFirebaseMessagingService;
import vn.com.cyretro.qlth.notification.RegistrationIntentService;
import vn.com.cyretro.qlth.parentv2.ui.contact.list.ContactFragment;
import vn.com.cyretro.qlth.parentv2.ui.inforaccount.InforAccountActivity;
import vn.com.cyretro.qlth.parentv2.ui.inforaccount.changepassword.ChangePasswordActivity;
import vn.com.cyretro.qlth.parentv2.ui.inforcontact.InforContactActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.notification.NotificationFragment;
import vn.com.cyretro.qlth.parentv2.ui.passcode.PassCodeActivity;
import vn.com.cyretro.qlth.parentv2.ui.passcode.SecurityCodeActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;

/** Teachers, teacher detail, notifications, push, and account, passcode, lock. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class ContactsJobsTest extends ServerTest {

    /** Logs in on the login screen (see ServerTest.logIn); the main tabs it opens. */
    private static MainTabActivity main(String phone, String password, String... child) {
        // setup() runs create, start and resume, so the returned activity already has its
        // fragments attached and can be searched by tab.
        return Robolectric.buildActivity(MainTabActivity.class, logIn(phone, password, child)).setup().get();
    }

    private static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    private static View tab(MainTabActivity main, Class<? extends Fragment> type) {
        // Returns the view of the first matching fragment; an AssertionError naming the class
        // makes a missing tab fail clearly instead of with a null pointer later.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        throw new AssertionError(type.getSimpleName() + " missing");
    }

    private static int rows(View list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list).getAdapter();
        // A list with no adapter yet counts as 0 rows, so conditions such as rows > 1 keep waiting
        // instead of throwing.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private static void type(SecurityCodeActivity lock, String code) {
        int[] keys = {R.id.btnKey0, R.id.btnKey1, R.id.btnKey2, R.id.btnKey3, R.id.btnKey4,
                R.id.btnKey5, R.id.btnKey6, R.id.btnKey7, R.id.btnKey8, R.id.btnKey9};
        // Each digit picks its key by c - '0', so '7' clicks keys[7], the btnKey7 button; all
        // digits are clicked before the single idle.
        for (char c : code.toCharArray()) lock.findViewById(keys[c - '0']).performClick();
        idle(50);
    }

    @Test
    public void teachersAreListedAndTheSearchNarrowsThem() {
        MainTabActivity main = main("0912345678", "matkhau123", "Nguyễn Thu Hà");
        View contacts = tab(main, ContactFragment.class);
        View list = contacts.findViewById(R.id.rcvData);
        // The full count is taken only after the list has loaded, so the cleared search can be
        // compared with it at the end.
        waitFor(() -> rows(list) > 1);
        int all = rows(list);
        assertTrue(shows(list, "Lê Văn Bình"));

        ((EditText) contacts.findViewById(R.id.edSearch)).setText("le van binh");
        // The unaccented query must match the accented teacher name, leaving exactly one row.
        waitFor(() -> rows(list) == 1);
        // Idling after the count is reached gives the row time to be bound before its text is
        // checked.
        idle(100);
        assertTrue(shows(list, "Lê Văn Bình"));

        ((EditText) contacts.findViewById(R.id.edSearch)).setText("khong co ai");
        waitFor(() -> rows(list) == 0);
        // With no match, the fragment shows the no-information label rather than just an empty
        // list.
        assertTrue(shows(contacts, main.getString(R.string.label_no_information_relationship)));

        // The clear icon must bring back the same number of rows as before any search.
        contacts.findViewById(R.id.ivClearText).performClick();
        waitFor(() -> rows(list) == all);
    }

    @Test
    public void primarySchoolSearchFiltersTheTeachersToo() {
        // No child name is passed for this account, and the same empty-search behaviour is checked
        // on its list.
        MainTabActivity main = main("0909000111", "matkhau789");
        View contacts = tab(main, ContactFragment.class);
        View list = contacts.findViewById(R.id.rcvData);
        waitFor(() -> rows(list) > 1);
        ((EditText) contacts.findViewById(R.id.edSearch)).setText("khong co ai");
        waitFor(() -> rows(list) == 0);
        assertTrue(shows(contacts, main.getString(R.string.label_no_information_relationship)));
    }

    /** A contacts provider that keeps inserted rows and answers the phone-number lookup. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Each insert is copied into its own ContentValues, so a stored row is unaffected by later
         * changes to the caller's object.
         */
        final List<ContentValues> rows = new ArrayList<>();

        public boolean onCreate() { return true; }

        public Uri insert(Uri uri, ContentValues values) {
            rows.add(new ContentValues(values));
            // Ids come from the row count: the first insert returns the URI with /1 appended.
            return ContentUris.withAppendedId(uri, rows.size());
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.Data.CONTACT_ID});
            // Selection and projection are ignored; only args[1] is compared with each row's phone
            // number, so the lookup must pass the number as its second argument. Matches return
            // the row's RAW_CONTACT_ID under the CONTACT_ID column.
            for (ContentValues v : rows)
                if (args[1].equals(v.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER)))
                    c.addRow(new Object[]{v.getAsString(ContactsContract.Data.RAW_CONTACT_ID)});
            return c;
        }

        public String getType(Uri uri) { return null; }

        public int delete(Uri uri, String selection, String[] args) { return 0; }

        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void teacherDetailSavesToContactsAndCallsOnlyAfterThePhonePermission() {
        // Registering under ContactsContract.AUTHORITY routes the app's contact inserts and
        // queries to this provider.
        PhoneContacts phone = Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        MainTabActivity main = main("0912345678", "matkhau123", "Nguyễn Thu Hà");
        View contacts = tab(main, ContactFragment.class);
        RecyclerView list = contacts.findViewById(R.id.rcvData);
        ((EditText) contacts.findViewById(R.id.edSearch)).setText("le van binh");
        waitFor(() -> rows(list) == 1);
        idle(100);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the single row must start the teacher detail screen; that intent is then built
        // into a real activity.
        Intent detail = nextStarted(main);
        assertEquals(InforContactActivity.class.getName(), detail.getComponent().getClassName());

        InforContactActivity screen = Robolectric.buildActivity(InforContactActivity.class, detail).setup().get();
        assertTrue(shows(screen, "0981000102"));
        Application app = RuntimeEnvironment.getApplication();
        // Contact permissions are granted before tapping add, so saving goes ahead without a
        // permission request, while CALL_PHONE stays ungranted for the call check below.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CONTACTS);
        screen.findViewById(R.id.lnAddContact).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Saving happens only after the confirm dialog's positive button.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        boolean saved = false;
        // Passes if any inserted row carries the teacher's number.
        for (ContentValues v : phone.rows) saved |= "0981000102".equals(v.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        assertTrue(saved);

        // calling asks for the phone permission under its own code, and the grant dials
        screen.findViewById(R.id.lnCall).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(request.requestedPermissions));
        // Robolectric records the permission request as a started activity with this action;
        // reading it here also removes it, so nextStarted below returns the dial intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result reuses the request code and permissions the screen asked with.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent dial = nextStarted(screen);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The grant leads to ACTION_DIAL with a tel: URI of the number, not a direct call.
        assertEquals("tel:0981000102", dial.getDataString());
    }

    @Test
    public void notificationsAreListedMarkedReadOnTapAndSearched() {
        MainTabActivity main = main("0912345678", "matkhau123");
        TextView badge = main.findViewById(R.id.tvCountNotification);
        // The badge counts unread notifications: 4 here, out of the 8 rows loaded below.
        waitFor(() -> "4".equals(badge.getText().toString()));
        View tab = tab(main, NotificationFragment.class);
        RecyclerView list = tab.findViewById(R.id.rvData);
        waitFor(() -> rows(list) == 8);
        idle(100);
        assertTrue(shows(list, "Thời khóa biểu lớp 7A"));

        // the second row (newest but one) is the unread school-fee notice 1007
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opening the unread fee notice starts the fee screen and must lower the badge from 4 to
        // 3.
        assertEquals(SchoolFeeActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        waitFor(() -> "3".equals(badge.getText().toString()));
        NotificationFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof NotificationFragment) fragment = (NotificationFragment) f;
        // fragment is reassigned in the loop, so the lambda needs this final copy to capture it.
        final NotificationFragment notifications = fragment;
        // Checks the model too: row 1 must now be marked read, not only the badge.
        waitFor(() -> notifications.items.size() == 8 && ((NotificationBinder) notifications.items.get(1)).isRead());

        ((EditText) tab.findViewById(R.id.edSearch)).setText("hoc phi");
        // The unaccented query matches the two fee notices and none of the timetable ones.
        waitFor(() -> rows(list) == 2);
        idle(100);
        assertTrue(shows(list, "học phí"));
        assertFalse(shows(list, "Thời khóa biểu"));
    }

    @Test
    public void schoolFeePushPostsANotificationThatOpensTheFeeScreen() {
        // The counter is read before the push, so the final check is relative to whatever earlier
        // tests left.
        int count = MISACache.getInstance().getInt(MISAConstant.NOTIFICATION_COUNT);
        Bundle data = new Bundle();
        data.putString("NotificationType", "10");
        data.putString("alert", "Nhà trường thông báo học phí mới");
        data.putString("NotifyID", "1007");
        // onMessageReceived is called directly with a RemoteMessage built from the bundle, without
        // Firebase delivery.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        // The posted notification's content intent must open the fee screen and carry NotifyID
        // under NOTIFICATION_ID.
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(SchoolFeeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("1007", open.getStringExtra(MISAConstant.NOTIFICATION_ID));
        assertEquals(count + 1, MISACache.getInstance().getInt(MISAConstant.NOTIFICATION_COUNT));
    }

    @Test
    public void tokenRefreshRegistersTheDeviceOnTheServer() throws Exception {
        logIn("0912345678", "matkhau123");
        // Token refresh must only start RegistrationIntentService; the test then runs that
        // service's handleIntent itself.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get().onTokenRefresh();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildIntentService(RegistrationIntentService.class, start).create().handleIntent();
        String token = FirebaseInstanceId.getInstance().getToken();
        // Any exception from devices() counts as not yet registered, so polling continues.
        waitFor(() -> { try { return devices().containsKey(token); } catch (Exception e) { return false; } });
        // After registering, the token must also be cached under DEVICE_TOKEN.
        waitFor(() -> token.equals(MISACache.getInstance().getString("DEVICE_TOKEN")));
    }

    @Test
    public void passwordChangeGoesToTheServerAndAWrongOldPasswordIsShown() {
        logIn("0912345678", "matkhau123");
        InforAccountActivity account = Robolectric.buildActivity(InforAccountActivity.class).setup().get();
        assertTrue(shows(account, "0912345678"));
        account.findViewById(R.id.btnChangePassword).performClick();
        Intent open = nextStarted(account);
        assertEquals(ChangePasswordActivity.class.getName(), open.getComponent().getClassName());

        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class, open).setup().get();
        EditText old = screen.findViewById(R.id.edOldPassword);
        old.requestFocus();
        old.setText("matkhau999");
        // Moving focus away from the old-password field is what makes the screen check it and show
        // the wrong-password message.
        screen.findViewById(R.id.edNewPassword).requestFocus();
        assertTrue(shows(screen, screen.getString(R.string.pasword_wrong)));

        old.setText("matkhau123");
        ((EditText) screen.findViewById(R.id.edNewPassword)).setText("matkhau321");
        ((EditText) screen.findViewById(R.id.edtConfirmPassword)).setText("matkhau321");
        screen.findViewById(R.id.btnResetPassword).performClick();
        // Success is observed through the cached Password, which must hold the new value.
        waitFor(() -> "matkhau321".equals(QLTHCache.getInstance().getString("Password")));
        assertTrue(shows(screen, screen.getString(R.string.change_password_success)));

        // The server must now reject the old password and accept the new one.
        assertFalse(loginWithPresenter("0912345678", "matkhau123"));
        assertTrue(loginWithPresenter("0912345678", "matkhau321"));
    }

    private static SecurityCodeActivity openLock(Activity from) {
        Intent open = nextStarted(from);
        // Fails if the activity did not start the lock screen next.
        assertEquals(SecurityCodeActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(SecurityCodeActivity.class, open).setup().get();
    }

    /** The passcode settings, as opened a while after the device's start. */
    private static PassCodeActivity passcodeSettings() {
        idle(1500);
        PassCodeActivity settings = Robolectric.buildActivity(PassCodeActivity.class).setup().get();
        idle(100);
        return settings;
    }

    /** Taps the settings' passcode row and types a new code once; the lock screen, which then asks for it again. */
    private static SecurityCodeActivity addPasscode(PassCodeActivity settings, String code) {
        // With no passcode stored, tapping the row opens the lock screen to add one.
        settings.findViewById(R.id.lnPassCode).performClick();
        SecurityCodeActivity add = openLock(settings);
        type(add, code);
        // The re-enter prompt shows that the first entry was accepted.
        waitFor(() -> shows(add, add.getString(R.string.ReinputPassCode)));
        return add;
    }

    @Test
    public void passcodeIsSetTypedTwiceAndDeletedOnlyWithTheRightCode() {
        PassCodeActivity settings = passcodeSettings();
        // a fifth tap on a full code is ignored, with no second check of an empty entry
        SecurityCodeActivity add = addPasscode(settings, "12345");
        idle(300);
        // Only four digits were taken, so no mismatch error has appeared yet.
        assertFalse(shows(add, add.getString(R.string.WorngPassCodeAdd)));
        type(add, "1235");
        // A second entry that differs from the first shows the add-mismatch message and stores
        // nothing.
        waitFor(() -> shows(add, add.getString(R.string.WorngPassCodeAdd)));
        assertFalse(MISACache.getInstance().getBoolean(MISAConstant.IsPassCode));
        type(add, "1234");
        // Re-entering the first code sets IsPassCode and stores the digits as PassCode.
        waitFor(() -> MISACache.getInstance().getBoolean(MISAConstant.IsPassCode));
        assertEquals("1234", MISACache.getInstance().getString(MISAConstant.PassCode));

        idle(1000);
        settings.findViewById(R.id.lnPassCode).performClick();
        SecurityCodeActivity delete = openLock(settings);
        // With a passcode stored, the same row opens the lock screen to remove it; a wrong code
        // shows PassCodeWrong and keeps the flag.
        type(delete, "4321");
        waitFor(() -> shows(delete, delete.getString(R.string.PassCodeWrong)));
        assertTrue(MISACache.getInstance().getBoolean(MISAConstant.IsPassCode));
        type(delete, "1234");
        waitFor(() -> !MISACache.getInstance().getBoolean(MISAConstant.IsPassCode));
        // The correct code clears IsPassCode and finishes the lock screen.
        assertTrue(delete.isFinishing());
    }

    @Test
    public void aLockedAppAsksForThePasscodeOnResume() {
        logIn("0912345678", "matkhau123");
        // Sets the code by entering it once through addPasscode and once more on the re-enter
        // prompt.
        type(addPasscode(passcodeSettings(), "2468"), "2468");
        waitFor(() -> MISACache.getInstance().getBoolean(MISAConstant.IsPassCode));
        SecurityCodeActivity.isLocked = true; // as in a new process, where the lock starts on
        InforAccountActivity account = Robolectric.buildActivity(InforAccountActivity.class).setup().get();
        // Resuming a screen such as the account screen while isLocked is set and a passcode is
        // stored must start the lock screen.
        SecurityCodeActivity lock = openLock(account);
        type(lock, "1111");
        waitFor(() -> shows(lock, lock.getString(R.string.PassCodeWrong)));
        // A wrong code keeps the app locked; the right one finishes the lock screen and clears
        // isLocked.
        assertTrue(SecurityCodeActivity.isLocked);
        type(lock, "2468");
        waitFor(lock::isFinishing);
        assertFalse(SecurityCodeActivity.isLocked);
    }
}
