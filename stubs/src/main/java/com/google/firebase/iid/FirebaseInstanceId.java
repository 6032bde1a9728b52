// Stand-in for Firebase's FirebaseInstanceId (library not served): a token made on this device once and kept in SharedPreferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {
    private final Context mContext;

    private FirebaseInstanceId(Context context) {
        mContext = context;
    }

    /** The instance for the running application, looked up here as the caller passes no Context. */
    public static FirebaseInstanceId getInstance() {
        Object app = null;
        try {
            app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            // handled below
        }
        if (app == null) throw new IllegalStateException("FirebaseInstanceId needs a running application");
        return new FirebaseInstanceId((Context) app);
    }

    /** Makes the token on the first call and starts the app's FirebaseInstanceIdService to hand it on. */
    public String getToken() {
        SharedPreferences prefs = mContext.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            try {
                mContext.startService(new Intent(FirebaseInstanceIdService.ACTION_TOKEN_REFRESH).setPackage(mContext.getPackageName()));
            } catch (RuntimeException e) {
                // no service takes the action, or the app may not start one now: the token is still returned
            }
        }
        return token;
    }
}
