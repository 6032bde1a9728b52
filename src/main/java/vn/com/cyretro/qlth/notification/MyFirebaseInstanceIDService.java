package vn.com.cyretro.qlth.notification;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    /**
     * Called when the InstanceID token is refreshed; starts RegistrationIntentService
     * to send the token to the server.
     */
    @Override
    public void onTokenRefresh() {
        Log.d("RegIntentService", "On Token Refresh");
        super.onTokenRefresh();
        try {
            // The token upload runs in RegistrationIntentService. If starting it fails, the
            // failure is only logged and this method does not try again.
            Intent serviceIntent = new Intent(this, RegistrationIntentService.class);
            startService(serviceIntent);
        } catch (Exception e) {
            Log.d("RegIntentService", "Failed to complete token refresh", e);
        }
    }
}
