/*
 * Fetches the current Firebase instance token and, when it is non-empty, registers it with the
 * server through CommonServiceClient on a separate thread.
 */
package vn.com.cyretro.qlth.notification;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import vn.com.cyretro.qlth.api.CommonServiceClient;
import vn.com.cyretro.qlth.common.MISACommon;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // onHandleIntent runs on the IntentService worker thread; a null or empty token is
            // skipped, so nothing is sent until a token exists.
            String token = FirebaseInstanceId.getInstance().getToken();
            if (!MISACommon.isNullOrEmpty(token)) {
                sendTokenToServer(token);
            }
        } catch (Exception e) {
            Log.d("RegIntentService", "Failed to complete token refresh", e);
        }
    }

    private void sendTokenToServer(String Token) {
        if (!MISACommon.isNullOrEmpty(Token)) {
            final String token = Token;
            // The registration runs on its own thread, so onHandleIntent returns without waiting;
            // errors there go to handleException, not to the log line above.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        CommonServiceClient client = new CommonServiceClient();
                        client.registerDevice(token);
                    } catch (Exception ex) {
                        MISACommon.handleException(ex);
                    }
                }
            });
            thread.start();
        }
    }
}
