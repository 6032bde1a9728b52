/*
 * Exercises the parent app's entry screens under Robolectric against the stub school server shared
 * through ServerTest: log-in, the child chooser, forgotten password, registration, the intro for
 * inactive accounts and silent re-login. Most tests build an activity, fill its fields and click
 * through it, then read the intent it started with nextStarted and rebuild that screen with open
 * when the next step must run too. The helpers keep no state. MISACache, QLTHCache and the
 * server's stores carry state from one step of a test to the next, so each cache assertion depends
 * on the login or choice made before it. Server replies arrive asynchronously, so tests wait with
 * waitFor or idle instead of checking at once.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.Map;

import retrofit2.Response;
import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.entities.ClassRoom;
import vn.com.cyretro.qlth.entities.ResponseResult;
import vn.com.cyretro.qlth.entities.UserId;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parentv2.customview.dialog.DatePickerFragment;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.ForgotPasswordActivity;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.passwordretrieval.RetrievalPasswordFragment;
import vn.com.cyretro.qlth.parentv2.ui.forgotpasswordlogin.resetpassword.ResetPasswordFragment;
import vn.com.cyretro.qlth.parentv2.ui.intro.IntroActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.ChoseStudentActivity;
import vn.com.cyretro.qlth.parentv2.ui.login.choseschool.StudentSelection;
import vn.com.cyretro.qlth.parent.main.MainActivity;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.servicev2.ParentStudentApiClient;

/** Log-in, child chooser, forgotten password, registration, intro, silent re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends ServerTest {

    /**
     * Depth-first search of the view tree for a shown TextView whose whole text equals the string,
     * so a name that is only part of a longer text does not match. isShown is false for views
     * inside hidden parents, so text on a page that is not visible is not found.
     */
    private static boolean showsExactly(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (showsExactly(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Starts the login screen the way Splash does, with NotificationType 2, so a test can check
     * that this extra reaches the next screen. It returns right after the click without waiting
     * for the server, and callers wait through nextStarted or waitFor.
     */
    private static Activity login(String phone, String password) {
        Intent fromSplash = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("NotificationType", 2);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, fromSplash).setup().get();
        ((TextView) login.findViewById(R.id.edtPhoneNumber)).setText(phone);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    private static Activity open(Intent intent) throws Exception {
        // Turns the class named by an intent's component back into an Activity type, so the screen
        // that was only requested actually runs; an intent without a component, or one naming a
        // non-Activity class, throws here.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    @Test
    public void loginOpensMainTabsAndCachesSession() {
        // This parent's login goes straight to the main tabs, unlike the parent in the chooser
        // test, who is asked to pick a child first.
        Intent next = nextStarted(login("0912345678", "matkhau123"));
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("NotificationType", 0)); // the notification Splash handed on
        assertTrue(MISACache.getInstance().getString("COOKIE_AUTHEN").startsWith(".ASPXAUTH="));
        assertEquals(0, QLTHCache.getInstance().getInt("LogOut"));
        assertEquals("HOASEN.PGDCG", QLTHCache.getInstance().getString("CompanyCode"));
        // the school year of this login, not the one cached before it
        assertEquals(MISACache.getInstance().getInt(MISAConstant.SCHOOLYEAR_NUMBER), MISAConstant.SCHOOL_YEAR);
        // and the main-app cookie the login token opens
        waitFor(() -> !MISACache.getInstance().getString("COOKIE_QLTH_AUTHEN", "").isEmpty());
        // the first of the two children is current: Home shows her class's timetable, More her name
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        // The tabs fill in from server calls, so this waits for the first name; once it appears,
        // the second check runs on an already loaded screen.
        waitFor(() -> showsExactly(main.getWindow().getDecorView(), "Phạm Thị Hồng"));
        assertTrue(showsExactly(main.getWindow().getDecorView(), "Nguyễn Minh An"));
    }

    @Test
    public void loginFlagsEmptyFieldAndRejectsWrongPassword() {
        // Built without the splash intent and clicked with both fields empty: the phone alert must
        // show and the password underline must turn red.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(View.VISIBLE, login.findViewById(R.id.tvPhoneNumberAlert).getVisibility());
        assertEquals(login.getResources().getColor(R.color.red),
                ((ColorDrawable) login.findViewById(R.id.vPasswordLine).getBackground()).getColor());

        // With a wrong password, the check waits until the invalid-account message appears, so
        // that the null check on the next activity runs after the server has answered.
        Activity wrong = login("0912345678", "saimatkhau");
        waitFor(() -> showsExactly(wrong.getWindow().getDecorView(), wrong.getString(R.string.act_login_invalid_account_alert)));
        assertNull(shadowOf(wrong).getNextStartedActivity());
    }

    @Test
    public void chooserOpensAChildThenSwitchesToTheOtherSchool() throws Exception {
        // This parent's children are at different schools, so login opens the chooser instead of
        // the main tabs, and each pick logs in to that child's school.
        Activity chooser = open(nextStarted(login("0987654321", "matkhau456")));
        assertEquals(ChoseStudentActivity.class, chooser.getClass());
        pickChild(chooser, "Trần Bảo Ngọc");
        assertEquals(MainTabActivity.class.getName(), nextStarted(chooser).getComponent().getClassName());
        assertEquals("SAOMAI.PGDBD", QLTHCache.getInstance().getString("CompanyCode"));

        // switching from the home screen: the chooser opened with the current child selected
        StudentSelection current = new StudentSelection();
        // The extra stands in for the chooser opened from Home with s-03 already selected; the
        // cookie is saved first so the last assertion can show that picking s-04 made a new login.
        current.setStudentId("s-03");
        current.setSelected(true);
        String cookie = MISACache.getInstance().getString("COOKIE_AUTHEN");
        Activity again = open(new Intent(chooser, ChoseStudentActivity.class).putExtra("CHOOSE_STUDENT", current));
        pickChild(again, "Trần Gia Bảo");
        assertEquals(MainTabActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals("KIMDONG.PGDDD", QLTHCache.getInstance().getString("CompanyCode"));
        assertEquals("s-04", MISACache.getInstance().getString(MISAConstant.STUDENT_ID_INFOR));
        assertNotEquals(cookie, MISACache.getInstance().getString("COOKIE_AUTHEN"));
    }

    /**
     * Waits briefly so the list can lay out its rows, then clicks each row that shows the name; if
     * no row matches, nothing is clicked and the caller's nextStarted check fails.
     */
    private static void pickChild(Activity chooser, String name) {
        RecyclerView list = chooser.findViewById(R.id.rvData);
        idle(10);
        for (int i = 0; i < list.getChildCount(); i++)
            if (showsExactly(list.getChildAt(i), name)) list.getChildAt(i).performClick();
    }

    @Test
    public void forgottenPasswordWalksPhoneCodeAndNewPassword() {
        // The final Password assertion then shows that the cache holds the reset account's new
        // password and not the earlier parent's.
        logIn("0909000111", "matkhau789"); // another parent used this device before
        idle(1100); // the fragment host accepts one screen a second, counted from boot
        AppCompatActivity host = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // A second wait so that the first step's fragment is in frMain before its view is read.
        idle(1100);
        View phoneStep = current(host).getView();
        ((TextView) phoneStep.findViewById(R.id.edPhone)).setText("0912345678");
        phoneStep.findViewById(R.id.btnContinues).performClick();
        waitFor(() -> current(host) instanceof RetrievalPasswordFragment);

        Fragment codeStep = current(host);
        // The code the server sent reaches the code-entry step as its ActiveCode argument.
        String code = codeStep.getArguments().getString("ActiveCode");
        StringBuilder wrong = new StringBuilder();
        // Builds a wrong code by adding one to each digit modulo 10, so every digit differs and
        // the length stays the same: 4, 7 and 9 become 5, 8 and 0. This assumes the code contains
        // only digits.
        for (char c : code.toCharArray()) wrong.append((char) ('0' + (c - '0' + 1) % 10));
        type(host, codeStep, wrong.toString());
        // The wrong code must show the code alert and leave the host on the same step.
        assertEquals(View.VISIBLE, codeStep.getView().findViewById(R.id.tvCodeAlert).getVisibility());
        idle(1100);
        type(host, codeStep, code);
        waitFor(() -> current(host) instanceof ResetPasswordFragment);

        View passwordStep = current(host).getView();
        ((TextView) passwordStep.findViewById(R.id.edNewPassword)).setText("matkhaumoi1");
        ((TextView) passwordStep.findViewById(R.id.edtConfirmPassword)).setText("matkhaumoi1");
        passwordStep.findViewById(R.id.btnResetPassword).performClick();
        Intent next = nextStarted(host);
        assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("matkhaumoi1", QLTHCache.getInstance().getString("Password"));
        // the Notifications tab lists this parent's notifications
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
        waitFor(() -> showsExactly(main.getWindow().getDecorView(), "Thời khóa biểu lớp 7A được cập nhật từ tuần này."));
    }

    /**
     * Returns the fragment now shown in frMain, or null before any has been added.
     */
    private static Fragment current(AppCompatActivity host) {
        return host.getSupportFragmentManager().findFragmentById(R.id.frMain);
    }

    /**
     * Presses the on-screen keypad buttons by looking up ids named btnKey plus the character. A
     * character with no such key makes getIdentifier return 0, and the click then fails. The short
     * idle at the end lets the step react to the last key.
     */
    private static void type(AppCompatActivity host, Fragment step, String digits) {
        for (char c : digits.toCharArray()) {
            int id = host.getResources().getIdentifier("btnKey" + c, "id", host.getPackageName());
            step.getView().findViewById(id).performClick();
        }
        idle(10);
    }

    @Test
    public void registersAParentFromLoginAndLogsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvRegister).performClick();
        // The register link only starts the form, so the form is rebuilt from that intent to run
        // it.
        Activity form = open(shadowOf(login).getNextStartedActivity());
        form.findViewById(R.id.edtChooseSchool).performClick();
        idle(200);
        ((TextView) form.findViewById(R.id.edtSearch).findViewById(R.id.edtSearchControl)).setText("kim dong");
        RecyclerView schools = form.findViewById(R.id.rcvSchool);
        // The school search is answered by the server, so this waits until at least one result row
        // exists before clicking the first one.
        waitFor(() -> schools.getChildCount() > 0);
        schools.getChildAt(0).performClick();
        idle(500);
        TextView className = form.findViewById(R.id.edtClass).findViewById(R.id.actvAutoComplete);
        className.setText("2A");
        // the class list loads after the school is picked: leaving the field accepts "2A" once it is in
        waitFor(() -> {
            className.getOnFocusChangeListener().onFocusChange(className, false);
            try {
                java.lang.reflect.Field selected = form.getClass().getDeclaredField("selectedClass");
                selected.setAccessible(true);
                return "2A".equals(((ClassRoom) selected.get(form)).getClassName());
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        TextView fullName = form.findViewById(R.id.edtFullName);
        // The birthday is set before the name, so that the check made when the name field is left
        // has both values.
        pickBirthday(form);
        // a name typed last is checked when the field is left
        fullName.setText("Phạm Khánh Lan");
        fullName.getOnFocusChangeListener().onFocusChange(fullName, false);
        // This name and birthday must be rejected as an existing student.
        waitFor(() -> showsExactly(form.getWindow().getDecorView(), form.getString(R.string.act_register_check_exist_student_invalid)));
        // After the rejected name is replaced, the birthday is picked again, and this time the
        // name field is not left.
        fullName.setText("Phạm Khánh Linh");
        pickBirthday(form);

        TextView phone = form.findViewById(R.id.edtPhoneNumber);
        phone.setText("0911222333");
        // Leaving the phone field lets the form check the number, and the SMS button is enabled
        // only after that check; hence the wait before clicking it.
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        View sendSms = form.findViewById(R.id.lnSendSMS);
        waitFor(sendSms::isEnabled);
        sendSms.performClick();
        // The code sent for registration is stored in MISACache under ActiveCodeRegister, and the
        // test copies it from there into the confirm field.
        waitFor(() -> !MISACache.getInstance().getString(MISAConstant.ActiveCodeRegister, "").isEmpty());
        ((TextView) form.findViewById(R.id.edConfirmCode)).setText(MISACache.getInstance().getString(MISAConstant.ActiveCodeRegister));
        ((TextView) form.findViewById(R.id.edtPassword)).setText("matkhau999");
        ((TextView) form.findViewById(R.id.edtConfirmPassword)).setText("matkhau999");
        form.findViewById(R.id.btnRegister).performClick();
        // A completed registration starts MainActivity from the parent.main package, not
        // MainTabActivity.
        assertEquals(MainActivity.class.getName(), nextStarted(form).getComponent().getClassName());
        assertEquals("KIMDONG.PGDDD", QLTHCache.getInstance().getString("CompanyCode"));
        assertEquals("0911222333", QLTHCache.getInstance().getString("UserName"));
    }

    /** The pupil's birthday, 2017-07-21 in the data file, moved by whole weeks as the server moves its dates. */
    private static void pickBirthday(Activity form) {
        // Today in the UTC+7 zone, the same zone in which the week is counted.
        LocalDate today = Instant.ofEpochMilli(System.currentTimeMillis()).atZone(ZoneOffset.ofHours(7)).toLocalDate();
        // Counts the days between the Monday of the base week and the Monday of the current week,
        // which is always a whole number of weeks. For example, if today is in the week that
        // starts two Mondays after the base week, 14 days are added to the birthday.
        LocalDate day = LocalDate.of(2017, 7, 21).plusDays(ChronoUnit.DAYS.between(
                LocalDate.of(2025, 4, 2).with(DayOfWeek.MONDAY), today.with(DayOfWeek.MONDAY)));
        form.findViewById(R.id.edtBirthday).performClick();
        idle(10);
        // The month passed to onDateSet is zero-based, as DatePicker uses it, so one is subtracted
        // from getMonthValue; the view argument is null because the picker dialog is never shown.
        for (Fragment f : ((AppCompatActivity) form).getSupportFragmentManager().getFragments())
            if (f instanceof DatePickerFragment)
                ((DatePickerFragment) f).onDateSet(null, day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    }

    @Test
    public void accountNotYetActiveGoesToTheIntroWhoseSkipReturnsToLogin() throws Exception {
        // This account is not yet active, so login starts the intro instead of the main tabs.
        Activity intro = open(nextStarted(login("0909000333", "matkhau333")));
        assertEquals(IntroActivity.class, intro.getClass());
        assertEquals(3, ((ViewPager) intro.findViewById(R.id.vpFinance)).getAdapter().getCount());
        intro.findViewById(R.id.btnSkip).performClick();
        // Skip returns to login only after a delay, so the test idles past it before reading the
        // started intent.
        idle(3100);
        assertEquals(LoginActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        // Going back to login through Skip sets the LogOut flag to 1.
        assertEquals(1, QLTHCache.getInstance().getInt("LogOut"));
    }

    @Test
    public void staleCookieIsRenewedBySilentRelogin() throws Exception {
        logIn("0912345678", "matkhau123");
        UserId user = new UserId();
        user.setUserID(MISACache.getInstance().getString(MISAConstant.USER_ID));
        String cookie = MISACache.getInstance().getString("COOKIE_AUTHEN");
        // the server forgets the session; the password was changed on another device: the re-login
        // fails, and gives up without blocking later ones
        this.<Map<?, ?>>store("sessions").clear();
        // Finds this parent's record in the server's data store and changes its password there, as
        // another device would.
        JsonObject parent = null;
        for (JsonElement p : this.<JsonObject>store("data").getAsJsonArray("Parents"))
            if ("0912345678".equals(p.getAsJsonObject().get("PhoneNumber").getAsString())) parent = p.getAsJsonObject();
        parent.addProperty("Password", "khac");
        // With the session gone and the re-login failing, the call returns no body instead of
        // blocking or throwing.
        assertNull(ParentStudentApiClient.getInstance().getCountParentNotifyNotRead(user).execute().body());
        // Once the password is restored, the next call must log in again on its own; a failed
        // earlier attempt must not stop it.
        parent.addProperty("Password", "matkhau123");
        Response<ResponseResult> r = ParentStudentApiClient.getInstance().getCountParentNotifyNotRead(user).execute();
        // The renewed session gets the real unread count, 4, and a new cookie.
        assertEquals("4", String.valueOf(r.body().getResultValue()));
        assertNotEquals(cookie, MISACache.getInstance().getString("COOKIE_AUTHEN"));
    }
}
