/*
 * Stand-in for EasyPermissions 1.x RationaleDialogFragment (not served), the framework-fragment
 * twin of RationaleDialogFragmentCompat.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import java.util.Arrays;

public class RationaleDialogFragment extends DialogFragment {

    public static RationaleDialogFragment newInstance(int positiveButton, int negativeButton, String rationale,
                                                      int requestCode, String[] perms) {
        RationaleDialogFragment fragment = new RationaleDialogFragment();
        fragment.setArguments(toBundle(positiveButton, negativeButton, rationale, requestCode, perms));
        return fragment;
    }

    static Bundle toBundle(int positiveButton, int negativeButton, String rationale, int requestCode, String[] perms) {
        Bundle args = new Bundle();
        args.putInt("positiveButton", positiveButton);
        args.putInt("negativeButton", negativeButton);
        args.putString("rationale", rationale);
        args.putInt("requestCode", requestCode);
        args.putStringArray("perms", perms);
        return args;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setCancelable(false);
        return createDialog(getActivity(), getArguments());
    }

    /** The rationale; the positive button asks for the permissions, the negative one reports them denied. */
    static Dialog createDialog(final Activity activity, final Bundle args) {
        // Both buttons act on the activity alone, unlike the library's dialog, which can also
        // serve a parent fragment that implements PermissionCallbacks and then makes the request
        // through it and reports the denial to it.
        return new AlertDialog.Builder(activity)
                .setMessage(args.getString("rationale"))
                .setPositiveButton(args.getInt("positiveButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity, args.getStringArray("perms"), args.getInt("requestCode"));
                    }
                })
                .setNegativeButton(args.getInt("negativeButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (activity instanceof EasyPermissions.PermissionCallbacks) {
                            ((EasyPermissions.PermissionCallbacks) activity).onPermissionsDenied(
                                    args.getInt("requestCode"), Arrays.asList(args.getStringArray("perms")));
                        }
                    }
                })
                .create();
    }
}
