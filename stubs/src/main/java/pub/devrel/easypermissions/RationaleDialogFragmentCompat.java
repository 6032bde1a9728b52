/*
 * Stand-in for EasyPermissions 1.x RationaleDialogFragmentCompat (not served): shows the
 * rationale; the positive button asks for the permissions, the negative one reports them denied.
 */
package pub.devrel.easypermissions;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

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
        setCancelable(false);
        return RationaleDialogFragment.createDialog(getActivity(), getArguments());
    }
}
