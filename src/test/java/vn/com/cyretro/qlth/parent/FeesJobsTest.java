/*
 * Drives the school-fee screens end to end against the seeded server. Each test logs in through
 * the base class, builds SchoolFeeActivity, finds its tab fragments and waits until their lists or
 * totals match the expected data. For a child with fees it checks the owed tab, the paid tab with
 * its invoice buttons, and the situation split. For a child without fees every tab must be empty.
 * OrderActivity must fetch and share the invoice PDF, or report an error when no main-app host is
 * cached. The static fee list is cleared before every test, and the row helpers see only rows that
 * are laid out.
 */
package vn.com.cyretro.qlth.parent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.com.cyretro.qlth.common.MISACache;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISAConstant;
import vn.com.cyretro.qlth.parentv2.ui.infor.InforFragment;
import vn.com.cyretro.qlth.parentv2.ui.login.LoginPresenter;
import vn.com.cyretro.qlth.parentv2.ui.main.MainTabActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.SchoolFeeActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.PaymentSchoolFeeFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order.OrderActivity;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.remainschoolfeetab.RemainSchoolFeeFragment;
import vn.com.cyretro.qlth.parentv2.ui.schoolfee.statisticschoolfeetab.statisticviewpager.situationfragment.SituationFragment;

/** School fees and the e-invoice, on the seeded data: parent 0912345678 (children s-01, s-02), parent 0909000111 (s-05, no fees). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FeesJobsTest extends ServerTest {
    // s-01: invoice 501 paid in full (signed, InvNo 0003507), 502 paid 1 500 000 of 2 100 000, 503 unpaid 2 530 000
    private static final int OWED = 600000 + 2530000, PAID = 7500000 + 2640000 + 884520 + 1500000;

    @Before
    public void clearFeeCache() {
        // The fee list is a static field that outlives a single test, so without this reset the
        // fees loaded for one parent would be seen by the next test.
        MISAConstant.listFeeInfos = null;
    }

    private static String money(int amount) {
        // Builds the exact text the screens show for an amount: the app's own number formatting
        // followed by the currency string, so assertions do not depend on which separator it uses.
        return MISACommon.formatNumber(amount) + RuntimeEnvironment.getApplication().getString(R.string.vnd);
    }

    /**
     * Searches the activity's fragments and, one level down, their child fragments, returning the
     * first of the given type; a tab nested deeper is not found, and no match fails the test with
     * the type's name.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown rows of a tab's list that hold the given view. */
    private static List<View> rows(Fragment tab, int viewId) {
        // getChildCount counts only rows the RecyclerView has laid out, so rows off screen are
        // missed; the tall screen set in @Config leaves room for more of them.
        RecyclerView list = tab.getView().findViewById(R.id.rcvData);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Keeping only rows that contain the view skips rows of other kinds in the same list,
            // such as headers.
            if (list.getChildAt(i).findViewById(viewId) != null) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The paid periods whose "view invoice" button shows. */
    private static List<View> invoiceRows(Fragment paid) {
        List<View> rows = new ArrayList<>();
        for (View row : rows(paid, R.id.btnViewOrder)) {
            // Every paid period has the button in its layout, so the count here depends on its
            // visibility, not on its presence.
            if (row.findViewById(R.id.btnViewOrder).getVisibility() == View.VISIBLE) rows.add(row);
        }
        return rows;
    }

    private static String text(View row, int viewId) {
        return ((TextView) row.findViewById(viewId)).getText().toString();
    }

    @Test
    public void feesShowWhatIsOwedPaidAndTheSplit() {
        // s-01, the first child, from the Utilities tab of the main screen
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class, logIn("0912345678", "matkhau123")).setup().get();
        // The click only records a start request; the next line builds SchoolFeeActivity from that
        // intent, so a button that opened anything else would fail there.
        fragment(main, InforFragment.class).getView().findViewById(R.id.btnSchoolfee).performClick();
        SchoolFeeActivity activity = Robolectric.buildActivity(SchoolFeeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView owed = fragment(activity, RemainSchoolFeeFragment.class).getView().findViewById(R.id.tvSumSchoolfee);
        // OWED is 600 000 still due on invoice 502 (2 100 000 less 1 500 000) plus 2 530 000 on
        // 503, 3 130 000 in all, rendered the way the screen renders it.
        waitFor(() -> owed.getText().toString().equals(money(OWED)));

        PaymentSchoolFeeFragment paid = fragment(activity, PaymentSchoolFeeFragment.class);
        // Invoices 501 and 502 both have payments, so the paid tab holds two such rows; the wait
        // covers the fee answer arriving after setup.
        waitFor(() -> rows(paid, R.id.btnViewOrder).size() == 2);
        // only the signed invoice of the two paid periods can be viewed
        List<View> viewable = invoiceRows(paid);
        assertEquals(1, viewable.size());
        assertTrue(text(viewable.get(0), R.id.tvCode).endsWith("0003507"));

        SituationFragment situation = fragment(activity, SituationFragment.class);
        // The split has one row for the paid sum and one for the owed sum, in that order; PAID is
        // 7 500 000 + 2 640 000 + 884 520 + 1 500 000 = 12 524 520, which includes the partial
        // payment on 502.
        waitFor(() -> rows(situation, R.id.tvPercent).size() == 2);
        List<View> split = rows(situation, R.id.tvPercent);
        assertEquals(Arrays.asList(money(PAID), money(OWED)),
                Arrays.asList(text(split.get(0), R.id.tvMoney), text(split.get(1), R.id.tvMoney)));
    }

    @Test
    public void invoiceButtonDownloadsTheServersPdfAndSharesIt() throws Exception {
        // s-02: invoices 511 (InvNo 0003577) and 512 (0003584) signed, 513 unsigned; each button opens its own
        logIn("0912345678", "matkhau123", "Nguyễn Thu Hà");
        // The invoice download needs the cached main-app host, as the last test shows, so the
        // log-in must have stored it before the fee screen opens.
        waitFor(() -> MISACache.getInstance().getString(MISAConstant.URL_HOST_QLTH_APP) != null);
        // Granting storage up front keeps OrderActivity from stopping at its permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SchoolFeeActivity activity = Robolectric.buildActivity(SchoolFeeActivity.class).setup().get();
        PaymentSchoolFeeFragment paid = fragment(activity, PaymentSchoolFeeFragment.class);
        waitFor(() -> invoiceRows(paid).size() == 2);
        // The order of the two rows is not assumed: the row whose code ends in 0003584, invoice
        // 512, is picked at whichever position it sits.
        View row = text(invoiceRows(paid).get(0), R.id.tvCode).endsWith("0003584") ? invoiceRows(paid).get(0) : invoiceRows(paid).get(1);
        row.findViewById(R.id.btnViewOrder).performClick();

        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The title carries the invoice number, showing that the button passed that invoice's own
        // data to the order screen.
        assertTrue(((TextView) order.findViewById(R.id.tvTitle)).getText().toString().contains("0003584"));
        // sharing starts once the downloaded file is shown
        waitFor(() -> {
            order.findViewById(R.id.ivShare).performClick();
            return shadowOf(order).peekNextStartedActivity() != null;
        });
        // The started activity is a chooser, whose EXTRA_INTENT holds the actual share intent with
        // the file and its type.
        Intent share = shadowOf(order).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        Uri file = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // ISO-8859-1 maps each byte to one character, so the binary PDF becomes a string without
        // loss and its header and invoice number can be searched.
        String pdf = new String(Files.readAllBytes(new File(file.getPath()).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("0003584"));
    }

    @Test
    public void childWithoutFeesShowsEmptyTabsAndARefreshEnds() {
        // This parent's only child has no fees, so every tab must end on its empty layout instead
        // of a list.
        logIn("0909000111", "matkhau789");
        SchoolFeeActivity activity = Robolectric.buildActivity(SchoolFeeActivity.class).setup().get();
        RemainSchoolFeeFragment owed = fragment(activity, RemainSchoolFeeFragment.class);
        for (Fragment tab : Arrays.asList(owed, fragment(activity, PaymentSchoolFeeFragment.class))) {
            waitFor(() -> tab.getView().findViewById(R.id.lnEmpty).getVisibility() == View.VISIBLE);
        }
        SituationFragment situation = fragment(activity, SituationFragment.class);
        // The situation tab uses a different empty-view id from the two list tabs.
        waitFor(() -> situation.getView().findViewById(R.id.rlEmpty).getVisibility() == View.VISIBLE);
        // what a pull to refresh runs: the spinner stops when the (empty) answer comes
        owed.reloadData();
        SwipeRefreshLayout spinner = owed.getView().findViewById(R.id.swipeRefresh);
        // reloadData turns the spinner on itself, before any answer arrives, so it can be checked
        // at once.
        assertTrue(spinner.isRefreshing());
        waitFor(() -> !spinner.isRefreshing());
    }

    @Test
    public void invoiceLoadsOnceStorageIsGrantedAndReportsAMissingMainAppHost() {
        // No log-in precedes this test; the extra is the JSON of one signed fee entry, invoice
        // 501, written with single quotes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                .putExtra("ListFeeInfo", "{'InvoiceElectronicID':'einv-501','InvNo':'0003507','SignStatus':1}");
        OrderActivity order = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        // Opening the screen without storage access makes it ask for the permission with request
        // code 201.
        assertEquals(201, shadowOf(order).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Robolectric does not deliver the permission answer itself, so the callback is called by
        // hand with a grant, which starts the invoice load.
        order.onRequestPermissionsResult(201, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // not logged in, so no main-app host is cached: the invoice fails with the error message
        waitFor(() -> order.getString(R.string.Error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
