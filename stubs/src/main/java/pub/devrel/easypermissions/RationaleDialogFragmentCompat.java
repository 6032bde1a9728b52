/*
 * Stand-in for EasyPermissions 1.x RationaleDialogFragmentCompat (not served): shows the
 * rationale; the positive button asks for the permissions, the negative one reports them denied.
 */
package pub.devrel.easypermissions;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import java.util.Arrays;

public class RationaleDialogFragmentCompat extends DialogFragment {

    public static RationaleDialogFragmentCompat newInstance(int positiveButton, int negativeButton, String rationale,
                                                            int requestCode, String[] perms) {
        RationaleDialogFragmentCompat fragment = new RationaleDialogFragmentCompat();
        fragment.setArguments(RationaleDialogFragment.toBundle(positiveButton, negativeButton, rationale, requestCode, perms));
        return fragment;
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        setCancelable(false);
        return new AlertDialog.Builder(getActivity())
                .setMessage(args.getString("rationale"))
                .setPositiveButton(args.getInt("positiveButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(getActivity(), args.getStringArray("perms"), args.getInt("requestCode"));
                    }
                })
                .setNegativeButton(args.getInt("negativeButton"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof EasyPermissions.PermissionCallbacks) {
                            ((EasyPermissions.PermissionCallbacks) getActivity()).onPermissionsDenied(
                                    args.getInt("requestCode"), Arrays.asList(args.getStringArray("perms")));
                        }
                    }
                })
                .create();
    }
}
