/*
 * Downloads and displays the electronic invoice for one fee entry, which arrives in the intent as
 * JSON. After the views are bound, storage permission is checked. Once it is held, or granted
 * through the system prompt, the ListFeeInfo extra is parsed, and if it has an electronic invoice
 * ID, InvoiceLoadTask asks EInvoiceServiceClient for the file link. A successful link starts
 * DownloadInvoiceTask, which saves the PDF as EInvoice.pdf in a QLTH folder on external storage
 * and loads it into the PDF viewer. One loading dialog spans both tasks, and the saved file's Uri
 * is kept so the share button can send it.
 */
package vn.com.cyretro.qlth.parent.more;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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

public class InvoiceActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onRequestPermissionsResult compares against; the value passed to
     * requestPermissions and the value checked there must match.
     */
    private static final int STORAGE_PERMISSION_CODE = 201;

    private ImageView ivBack;
    private ImageView ivShare;
    private TextView tvTitle;
    private PDFView pdfView;
    /**
     * Null until a download succeeds; shareInvoice does nothing while it is null.
     */
    private Uri invoiceUri;
    /**
     * Shared by both tasks: InvoiceLoadTask shows it, and it is dismissed either when the link
     * request fails or after DownloadInvoiceTask finishes.
     */
    private MISADialogLoading loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice);
        try {
            initViews();
            // Must follow initViews, because loading the invoice sets the title and later fills
            // the PDF view.
            requestStoragePermission();
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Init views
     *
     */
    private void initViews() {
        try {
            ivBack = (ImageView) findViewById(R.id.ivBack);
            ivShare = (ImageView) findViewById(R.id.ivShare);
            tvTitle = (TextView) findViewById(R.id.tvTitle);
            pdfView = (PDFView) findViewById(R.id.pdfViewer);

            // Set listeners
            ivBack.setOnClickListener(this);
            ivShare.setOnClickListener(this);
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Request storage permission
     *
     */
    @SuppressLint("InlinedApi")
    private void requestStoragePermission() {
        try {
            String[] requestPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // When nothing needs asking, loading starts at once; otherwise it waits for
            // onRequestPermissionsResult.
            if (!PermissionUtils.isNeedRequestPermission(this, requestPermissions)) {
                loadInvoiceFromIntent();
            } else {
                PermissionUtils.requestPermissions(this, requestPermissions,
                    STORAGE_PERMISSION_CODE);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Load invoice data from extra data
     *
     */
    private void loadInvoiceFromIntent() {
        try {
            // A missing extra, an empty string, JSON that parses to null, or an empty invoice ID
            // each stop the load here, with no dialog shown and the title left unset.
            String listFee = getIntent().getStringExtra("ListFeeInfo");
            if (!MISACommon.isNullOrEmpty(listFee)) {
                Gson gson = new Gson();
                ListFeeInfo listFeeInfo = gson.fromJson(listFee, ListFeeInfo.class);
                if (listFeeInfo != null) {
                    // Get invoice id
                    if (!MISACommon.isNullOrEmpty(listFeeInfo.getInvoiceElectronicID())) {
                        // The title is set only once an invoice ID is found; that ID is then
                        // passed as the task's only parameter.
                        setTitleText(getString(R.string.act_invoice_label));

                        // Request the invoice file
                        new InvoiceLoadTask().execute(listFeeInfo.getInvoiceElectronicID());
                    }
                }
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Set title text
     *
     * @param title
     */
    private void setTitleText(String title) {
        try {
            if (!MISACommon.isNullOrEmpty(title)) {
                tvTitle.setText(title);
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Share the downloaded invoice
     *
     */
    private void shareInvoice() {
        try {
            // With no saved Uri, as before a download completes or after one fails, the tap is
            // ignored.
            if (invoiceUri != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // The file Uri goes in EXTRA_STREAM with the PDF MIME type, so the chooser lists
                // apps that accept PDFs.
                shareIntent.setType("application/pdf");
                shareIntent.putExtra(Intent.EXTRA_STREAM, invoiceUri);
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.ivBack:
                    onBackPressed();
                    break;
                case R.id.ivShare:
                    shareInvoice();
                    break;
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Checked before the request code, so a failed result for any request shows the
            // permission message.
            if (PermissionUtils.isRequestSuccess(grantResults)) {
                // Request success
                if (requestCode == STORAGE_PERMISSION_CODE) {
                    // Runs the same load path as when permission was already held at start.
                    loadInvoiceFromIntent();
                }
            } else {
                // Request failed. Show message
                Toast.makeText(this, getString(R.string.act_invoice_permission_message),
                    Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            MISACommon.handleException(ex);
        }
    }

    /**
     * Task to request the invoice file link
     *
     */
    private class InvoiceLoadTask extends AsyncTask<String, Void, MainAppServiceResult> {
        @Override
        protected MainAppServiceResult doInBackground(String... params) {
            // Runs on a worker thread and makes only the network call; dialog and toast handling
            // happen in onPostExecute on the UI thread.
            return requestInvoice(params);
        }

        @Override
        protected void onPostExecute(MainAppServiceResult result) {
            onInvoiceLoaded(result);
        }

        /**
         * Show loading dialog
         *
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                loadingDialog = new MISADialogLoading(InvoiceActivity.this);
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }

        /**
         * Get invoice info
         *
         * @param params
         * @return
         */
        protected MainAppServiceResult requestInvoice(String... params) {
            try {
                // The caller passes exactly one ID, so params[0] is that invoice ID.
                String invoiceId = params[0];
                RequestSaveExportEInvoice oInfo = new RequestSaveExportEInvoice();
                oInfo.setIds(invoiceId);
                // Any exception is reported and null is returned, which onInvoiceLoaded handles
                // the same way as a failed status.
                return EInvoiceServiceClient.getInstance().saveExportEInvoiceParam(oInfo);
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
            return null;
        }

        /**
         * Callback after invoice load
         *
         * @param result
         */
        protected void onInvoiceLoaded(MainAppServiceResult result) {
            super.onPostExecute(result);
            try {
                // Proceeds only for a non-null result whose status equals the Success enum value
                // and whose data is non-empty; that data becomes the download URL and the file is
                // named EInvoice.pdf.
                if (result != null && result.getStatus() == CommonEnum.StatusMainAppService.Success.getValue()
                    && !MISACommon.isNullOrEmpty(result.getData())) {
                    // Download Invoice
                    new DownloadInvoiceTask().execute(result.getData(), "EInvoice.pdf");
                } else {
                    // On failure the dialog is closed here, because no download task will run to
                    // close it.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }

                    // Show message
                    Toast.makeText(InvoiceActivity.this, getString(R.string.ErrorLogout), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                // Same cleanup as the failure branch, so an exception while handling the result
                // does not leave the non-cancelable dialog on screen.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                // Show message
                Toast.makeText(InvoiceActivity.this, getString(R.string.ErrorLogout), Toast.LENGTH_SHORT).show();

                // Handle exception
                MISACommon.handleException(ex);
            }
        }
    }

    /**
     * Task to download file
     *
     */
    private class DownloadInvoiceTask extends AsyncTask<String, Void, Void> {

        /**
         * Stored by downloadFile so that showDownloadedPdf, on the UI thread, can rebuild the same
         * path.
         */
        private String fileName;
        /**
         * Starts false and becomes true when the download reports failure or an exception is
         * thrown.
         */
        private boolean downloadFailed;

        /**
         * Download thread
         *
         * @param params
         * @return
         */
        @Override
        protected Void doInBackground(String... params) {
            return downloadFile(params);

        }

        /**
         * Callback when file finish download
         *
         * @param aVoid
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            showDownloadedPdf(aVoid);
        }

        /**
         * Download PDF file
         *
         * @param params
         * @return
         */
        protected Void downloadFile(String... params) {
            try {
                String fileUrl = params[0];
                fileName = params[1];
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                // The folder is QLTH at the external storage root; mkdir returns false when the
                // folder already exists, and that return value is not used.
                File folderDir = new File(extStorageDirectory, "QLTH");
                folderDir.mkdir();
                // Every invoice uses the same file name, so each download targets the same path
                // under QLTH.
                File pdfFile = new File(folderDir, fileName);
                // A false return from FileDownloader.downloadFile marks the download as failed.
                downloadFailed = !FileDownloader.downloadFile(fileUrl, pdfFile);
            } catch (Exception ex) {
                downloadFailed = true;
                MISACommon.handleException(ex);
            }
            return null;
        }

        /**
         * Show downloaded file
         *
         * @param aVoid
         */
        protected void showDownloadedPdf(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // Dismiss loading dialog
                if (loadingDialog != null) {
                    // Dismissed before the outcome check, so the dialog closes on both the success
                    // path and the error path.
                    loadingDialog.dismiss();
                }

                // Display file
                final Uri uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/QLTH/" + fileName));
                // The Uri is rebuilt from the same storage root, folder and fileName that
                // downloadFile used, and it is kept and shown only when downloadFailed is false.
                if (uri != null && !downloadFailed) {
                    // Saving the Uri here is what enables the share button.
                    invoiceUri = uri;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // An exception from the PDF viewer is reported and the view stays
                                // empty, while invoiceUri is already set.
                                pdfView.fromUri(uri).load();
                            } catch (Exception ex) {
                                MISACommon.handleException(ex);
                            }
                        }
                    });
                } else {
                    // Same error toast as a failed link request.
                    Toast.makeText(InvoiceActivity.this, getString(R.string.ErrorLogout), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ex) {
                MISACommon.handleException(ex);
            }
        }
    }
}
