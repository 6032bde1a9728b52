/*
 * Shows the electronic invoice PDF for one school fee and lets the user share it. Once storage
 * permission is in place, either at once or in onRequestPermissionsResult, loadInvoice reads the
 * fee from the Intent's JSON extra and starts FetchInvoiceTask. That task asks
 * EInvoiceServiceClient for the invoice off the main thread. On success, the returned data is
 * passed to DownloadInvoicePdfTask, which saves the file under the QLTH folder on external storage
 * and loads it into pdfViewer. Both tasks use the same loadingDialog field. The share button works
 * only once fileUri has been set after a successful download.
 */
package vn.com.cyretro.qlth.parentv2.ui.schoolfee.paymentschoolfeetab.order;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;

import java.io.File;

import vn.com.cyretro.qlth.api.EInvoiceServiceClient;
import vn.com.cyretro.qlth.common.CommonEnum;
import vn.com.cyretro.qlth.common.FileDownloader;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.common.MISADialogLoading;
import vn.com.cyretro.qlth.common.PermissionUtils;
import vn.com.cyretro.qlth.entities.ListFeeInfo;
import vn.com.cyretro.qlth.entities.MainAppServiceResult;
import vn.com.cyretro.qlth.entities.RequestSaveExportEInvoice;
import vn.com.cyretro.qlth.parent.R;
import vn.com.cyretro.qlth.parentv2.base2.BasePresenterActivity;

/**
 * @Description: Màn xem hóa đơn điện tử
 */
public class OrderActivity extends BasePresenterActivity implements OrderView {

    /**
     * Builds the presenter with this activity as its OrderView; createPresenter returns this.
     */
    public OrderPresenter createOrderPresenter() {
        return new OrderPresenter(this);
    }

    /**
     * These fields are filled by OrderActivity$$ViewBinder and set back to null by its unbind.
     */
    @Bind(R.id.ivBack)
    ImageView ivBack;

    @Bind(R.id.tvTitle)
    TextView tvTitle;

    @Bind(R.id.ivShare)
    ImageView ivShare;

    @Bind(R.id.pdfViewer)
    PDFView pdfViewer;

    /**
     * Dialog loading
     */
    private MISADialogLoading loadingDialog;

    /**
     * Uri file hóa đơn
     */
    private Uri fileUri;

    /**
     * Binds views, then runs the permission check, which may start the invoice load, and then
     * wires the back and share buttons.
     */
    @Override
    public void initData() {
        bindViews();
        checkStoragePermission();
        setListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated OrderActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    private void bindViews() {
        try {
            // Repeats the binding done in onCreate; a failure is logged and initData carries on.
            ButterKnife.bind(this);
        } catch (Exception err) {
            MISACommon.handleException(err, " OrderActivity initView");
        }
    }

    private void setListeners() {
        ivBack.setOnClickListener(backClickListener);
        ivShare.setOnClickListener(shareClickListener);
    }


    /**
     * Kiểm tra permission read storage
     */
    @SuppressLint("InlinedApi")
    private void checkStoragePermission() {
        // If READ and WRITE_EXTERNAL_STORAGE need no request, the invoice loads now. Otherwise a
        // request with code 201 is made and this method loads nothing.
        try {
            if (!PermissionUtils.isNeedRequestPermission(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                loadInvoice();
            } else {
                PermissionUtils.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PermissionUtils.READ_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant of the request made above (code 201) loads the invoice.
        if (requestCode == PermissionUtils.READ_EXTERNAL_STORAGE_REQUEST_CODE && PermissionUtils.isRequestSuccess(grantResults)) {
            loadInvoice();
        }
    }

    /**
     * Set tiêu đề màn
     *
     * @param title tiêu đề
     */
    private void setTitle(String title) {
        try {
            // A null or empty title leaves the current title text unchanged.
            if (!MISACommon.isNullOrEmpty(title)) {
                tvTitle.setText(title);
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    /**
     * Load hóa đơn
     */
    private void loadInvoice() {
        try {
            Intent intent = getIntent();
            // The key must match the one ItemOrderSchoolfeeBinder uses when it starts this screen.
            // If the extra is missing or empty, nothing is fetched and no loading dialog appears.
            String strFeeInfo = intent.getStringExtra("ListFeeInfo");
            if (!MISACommon.isNullOrEmpty(strFeeInfo)) {
                Gson gson = new Gson();
                ListFeeInfo feeInfo = gson.fromJson(strFeeInfo, ListFeeInfo.class);
                // Only a fee with a non-empty electronic invoice ID is fetched; otherwise the
                // screen stays empty.
                if (feeInfo != null && !MISACommon.isNullOrEmpty(feeInfo.getInvoiceElectronicID())) {
                    // The title is act_invoice, then dash, then number_invoice used as a format
                    // string with getInvNo as its only argument.
                    setTitle(getString(R.string.act_invoice) + getString(R.string.dash) + String.format(getString(R.string.number_invoice), feeInfo.getInvNo()));
                    // The invoice ID reaches fetchInvoice as params[0].
                    new FetchInvoiceTask().execute(feeInfo.getInvoiceElectronicID());
                }
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public Object createPresenter() {
        return createOrderPresenter();
    }

    /**
     * Click back
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                onBackPressed();
            } catch (Exception e) {
                MISACommon.handleException(e, " OrderActivity onClick");
            }
        }
    };

    /**
     * Task load hóa đơn
     */
    private class FetchInvoiceTask extends AsyncTask<String, Integer, MainAppServiceResult> {

        /**
         * Runs on the main thread before the request. The dialog cannot be cancelled and stays
         * open through the download as well. It is dismissed only in the failure branches of
         * onInvoiceFetched or at the start of showPdf.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                loadingDialog = new MISADialogLoading(OrderActivity.this);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } catch (Exception e) {
                MISACommon.handleException(e);
            }

        }

        @Override
        protected MainAppServiceResult doInBackground(String... strings) {
            // Runs on a worker thread, so the network call stays off the main thread.
            return fetchInvoice(strings);
        }

        @Override
        protected void onPostExecute(MainAppServiceResult response) {
            onInvoiceFetched(response);
        }

        /**
         * Wraps the ID in RequestSaveExportEInvoice.setIds and sends it. Any exception is logged
         * and null is returned, which onInvoiceFetched treats as a failure.
         */
        protected MainAppServiceResult fetchInvoice(String... params) {
            MainAppServiceResult response = null;
            try {
                String invId = params[0];
                RequestSaveExportEInvoice data = new RequestSaveExportEInvoice();
                data.setIds(invId);
                EInvoiceServiceClient invoiceClient = EInvoiceServiceClient.getInstance();
                response = invoiceClient.saveExportEInvoiceParam(data);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
            return response;
        }

        /**
         * Success needs three things: a non-null result, a status equal to the Success value, and
         * non-empty data. The data is then used as the download address. In every other case,
         * including an exception, the dialog is closed and the Error toast is shown.
         */
        protected void onInvoiceFetched(MainAppServiceResult result) {
            super.onPostExecute(result);
            try {
                if (result != null && result.getStatus() == CommonEnum.StatusMainAppService.Success.getValue() && !MISACommon.isNullOrEmpty(result.getData())) {
                    //download pdf
                    StringBuilder fileName = new StringBuilder("EInvoice");
                    // The name is always EInvoice.pdf, so each download replaces the previous file
                    // in the QLTH folder.
                    fileName.append(".pdf");
                    new DownloadInvoicePdfTask().execute(result.getData(), fileName.toString());
                } else {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    Toast.makeText(OrderActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                Toast.makeText(OrderActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                MISACommon.handleException(e);
            }
        }
    }

    /**
     * Task download file hóa đơn
     */
    private class DownloadInvoicePdfTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set on the worker thread in downloadPdf and read later by showPdf to rebuild the file
         * path.
         */
        private String fileName;

        /**
         * Stays false unless FileDownloader.downloadFile returns true, including when an exception
         * is thrown before that call.
         */
        private boolean downloaded;

        @Override
        protected Void doInBackground(String... sUrl) {
            return downloadPdf(sUrl);
        }

        @Override
        protected void onPostExecute(Void result) {
            showPdf(result);
        }

        /**
         * sUrl[0] is the download address and sUrl[1] the file name. The mkdir result is ignored,
         * so an existing folder is fine. Errors are logged and null is always returned; showPdf
         * shows the file only if the download completed.
         */
        protected Void downloadPdf(String... sUrl) {
            try {
                String appDir = sUrl[0];
                fileName = sUrl[1];
                // The folder path here must match the one showPdf rebuilds from the external
                // storage root plus QLTH.
                String extrlStrgMainDir = Environment.getExternalStorageDirectory().toString();
                File folderToBeUpdated = new File(extrlStrgMainDir, "QLTH");
                folderToBeUpdated.mkdir();
                File finalFile = new File(folderToBeUpdated, fileName);
                downloaded = FileDownloader.downloadFile(appDir, finalFile);
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
            return null;
        }

        /**
         * Closes the dialog first, whatever the outcome, then rebuilds the same QLTH path from
         * fileName.
         */
        protected void showPdf(final Void avoid) {
            super.onPostExecute(avoid);
            try {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/QLTH/" + fileName));
                if (downloaded && uri != null) {
                    // Setting fileUri here is what lets the share button act from now on.
                    fileUri = uri;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Errors while rendering are logged only; no toast is shown for
                                // them.
                                pdfViewer.fromUri(uri).load();
                            } catch (Exception e) {
                                MISACommon.handleException(e);
                            }
                        }
                    });
                } else {
                    // A failed download ends with the Error toast and leaves fileUri unchanged.
                    Toast.makeText(OrderActivity.this, getString(R.string.Error), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                MISACommon.handleException(e);
            }
        }
    }

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                shareInvoice();
            } catch (Exception e) {
                MISACommon.handleException(e, " OrderActivity onClick");
            }
        }
    };

    /**
     * Share hóa đơn
     */
    private void shareInvoice() {
        try {
            // Until a download succeeds, fileUri is null and a tap does nothing.
            if (fileUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // Sends the saved file as an application/pdf stream through the system chooser.
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        } catch (Exception e) {
            MISACommon.handleException(e);
        }
    }

    @Override
    public int getLayoutId() {
        // The layout must contain ivBack, tvTitle, ivShare and pdfViewer, because the generated
        // binder requires all four.
        return R.layout.activity_order;
    }
}
