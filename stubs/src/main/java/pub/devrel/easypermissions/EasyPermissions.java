/*
 * Stand-in for EasyPermissions 1.x (only the AndroidX 3.x is served), on the platform permission
 * APIs through ContextCompat/ActivityCompat.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.helper.BaseFrameworkPermissionsHelper;
import pub.devrel.easypermissions.helper.BaseSupportPermissionsHelper;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the permissions the host still lacks. When the system says a rationale should be
     * shown, a dialog with the rationale comes first and its positive button makes the request.
     */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        if (hasPermissions(host, perms)) {
            if (host instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                ((ActivityCompat.OnRequestPermissionsResultCallback) host)
                        .onRequestPermissionsResult(requestCode, perms, new int[perms.length]);
            }
            return;
        }
        boolean showRationale = false;
        for (String perm : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, perm);
        }
        if (!showRationale) {
            ActivityCompat.requestPermissions(host, perms, requestCode);
        } else if (host instanceof FragmentActivity) {
            new BaseSupportPermissionsHelper<FragmentActivity>((FragmentActivity) host) {
                @Override
                public android.support.v4.app.FragmentManager getSupportFragmentManager() {
                    return getHost().getSupportFragmentManager();
                }
            }.showRequestPermissionRationale(rationale, android.R.string.ok, android.R.string.cancel, requestCode, perms);
        } else {
            new BaseFrameworkPermissionsHelper<Activity>(host) {
                @Override
                public android.app.FragmentManager getFragmentManager() {
                    return getHost().getFragmentManager();
                }
            }.showRequestPermissionRationale(rationale, android.R.string.ok, android.R.string.cancel, requestCode, perms);
        }
    }

    /**
     * Splits the result into granted and denied permissions and hands both lists to each
     * receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults,
                                                  Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The library also runs the receiver's methods annotated with @AfterPermissionGranted for
        // this request code once every permission is granted; this stub only calls
        // onPermissionsGranted and onPermissionsDenied.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
