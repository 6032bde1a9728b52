/*
 * Helpers for Android runtime permissions. They provide request codes to match results, a check of
 * the grant array passed to the result callback, and a test for whether any permission still needs
 * asking. The request calls act only on API 23 and above. A permission counts as needing a request
 * only when the manifest lists it and it is not yet granted.
 */
package vn.com.cyretro.qlth.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class PermissionUtils {
    /**
     * Request code cho quyền đọc bộ nhớ ngoài READ_EXTERNAL_STORAGE
     */
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 201;

    /**
     * Request code cho quyền mở camera hoặc chụp hình.
     */
    public static final int CAMERA_IMAGE_PERMISSIONS_REQUEST_CODE = 202;

    /**
     * Request code cho quyền danh bạ.
     */
    public static final int CONTACT_PERMISSIONS_REQUEST_CODE = 203;

    /**
     * Request code cho quyền Accounts.
     */
    public static final int GET_ACCOUNT_PERMISSIONS_REQUEST_CODE = 204;

    /**
     * Request code cho quyền Location.
     */
    public static final int LOCALTION_PERMISSIONS_REQUEST_CODE = 205;
    /**
     * Request code for writing to external storage.
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 207;

    /**
     * Kiểm tra xem resultGrant có bị từ chối hay không
     *
     * @param resultGrant
     * @return TRUE nếu tất cả permission đều được chấp nhận
     */
    public static boolean isRequestSuccess(int[] resultGrant) {
        // A null array gives false, while an empty array skips the loop and gives true. For
        // [GRANTED, DENIED], the method returns false at the second item.
        if (resultGrant != null) {
            for (int item : resultGrant) {
                if (item != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static boolean isNeedRequestPermission(@NonNull Context context,
                                                  @NonNull String[] listPermission) {
        //Build.VERSION_CODES.M = 23
        if (Build.VERSION.SDK_INT >= 23) {
            int count = 0;
            int i = 0;
            // The i/count steps add one for each permission that is declared but not granted. For
            // [declared-and-denied, undeclared], count ends at 1 and the result is true.
            for (String strPermiss : listPermission) {
                if (hasPermissionInManifest(context, strPermiss)
                        && context.checkSelfPermission(strPermiss) != PackageManager.PERMISSION_GRANTED) {
                    i = count + 1;
                } else {
                    i = count;
                }
                count = i;
            }
            if (count > 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    public static boolean hasPermissionInManifest(@NonNull Context context, @NonNull String permName) {
        String packageName = context.getPackageName();
        try {
            // GET_PERMISSIONS fills requestedPermissions with this package's uses-permission
            // entries.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            String[] declaredPermissions = packageInfo.requestedPermissions;
            if (declaredPermissions != null && declaredPermissions.length > 0) {
                for (String declaredPermission : declaredPermissions) {
                    // The comparison ignores case, so "android.permission.camera" matches the
                    // declared name.
                    if (declaredPermission.equalsIgnoreCase(permName)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Missing package info is reported and treated as not declared.
            MISACommon.handleException(e);
        }

        return false;
    }

    /**
     * Below API 23, nothing is requested and no result callback follows, so callers must not wait
     * for one.
     */
    public static void requestPermissions(Activity activity, @NonNull String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(permissions, requestCode);
        }
    }

    /**
     * Results are delivered to this fragment's onRequestPermissionsResult.
     */
    public static void requestPermissionsFromFragment(Fragment fragment, @NonNull String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= 23) {
            fragment.requestPermissions(permissions, requestCode);
        }
    }
}
