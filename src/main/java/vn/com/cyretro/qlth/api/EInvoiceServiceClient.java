/*
 * Singleton client that sends export e-invoice parameters as JSON to getUrl() plus the save path,
 * using the postJson inherited from BaseWebService. A ClientProtocolException goes to
 * MISACommon.handleException with no retry. Any other exception on the first attempt is treated as
 * lost authentication: the client logs in to the main app again and retries once. If that re-login
 * fails, it flags a logout, closes MainActivity and restarts the app. The method returns null on
 * every failure path.
 */
package vn.com.cyretro.qlth.api;

import android.util.Log;

import com.google.gson.Gson;

import org.apache.http.client.ClientProtocolException;

import vn.com.cyretro.qlth.common.GsonHelper;
import vn.com.cyretro.qlth.common.MISACommon;
import vn.com.cyretro.qlth.entities.MainAppServiceResult;
import vn.com.cyretro.qlth.entities.RequestSaveExportEInvoice;
import vn.com.cyretro.qlth.login.QLTHCache;
import vn.com.cyretro.qlth.parent.main.MainActivity;

/**
 * Webservice HĐĐT
 *
 */
public class EInvoiceServiceClient extends BaseWebService {
    private static EInvoiceServiceClient instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public synchronized static EInvoiceServiceClient getInstance() {
        if (instance == null) {
            instance = new EInvoiceServiceClient();
        }
        return instance;
    }

    private String saveExportPath = "/Api/Report/SaveExportEInvoiceParam";

    @Override
    public String getServicePath() {
        // Service path that BaseWebService uses when it builds getUrl().
        return "/EInvoice";
    }

    public MainAppServiceResult saveExportEInvoiceParam(
            RequestSaveExportEInvoice request) {
        return saveExportEInvoiceParam(request, true);
    }

    /**
     * allowRelogin is true only on the first call and false on the retry, so at most two requests
     * are sent.
     */
    private MainAppServiceResult saveExportEInvoiceParam(
            RequestSaveExportEInvoice request, boolean allowRelogin) {
        try {
            Gson gsonParser = GsonHelper.createWcfGson();
            String json = gsonParser.toJson(request);
            String result = postJson(getUrl() + saveExportPath, json);
            MainAppServiceResult response = gsonParser.fromJson(result, MainAppServiceResult.class);
            return response;
        } catch (ClientProtocolException e) {
            MISACommon.handleException(e);
        } catch (Exception ex) {
            // The retry's failure is reported and ends the call with null.
            if (!allowRelogin) {
                MISACommon.handleException(ex);
                return null;
            }
            Log.i("saveExportEInvoiceParam", "NotAuthenticated Relogin");
            if (MISACommon.reLoginMainApp()) {
                return saveExportEInvoiceParam(request, false);
            } else {
                // Sets LogOut to 1 in QLTHCache, then finishes MainActivity.instance and restarts
                // the app from it, so MainActivity.instance must be non-null when this branch
                // runs.
                QLTHCache.getInstance().putInt("LogOut", 1);
                MainActivity.instance.finish();
                MISACommon.restartApp(MainActivity.instance);
            }
        }
        return null;
    }
}
