package pub.devrel.easypermissions.helper;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;

import pub.devrel.easypermissions.RationaleDialogFragmentCompat;

/**
 * Subclass of {@link PermissionHelper} that shows the rationale dialog through the
 * support library implementation of {@code FragmentManager}.
 */

public abstract class BaseSupportPermissionsHelper<T> extends PermissionHelper<T> {

    /**
     * Base constructor.
     *
     * @param host The host to use for the callbacks.
     */
    public BaseSupportPermissionsHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRequestPermissionRationale(@NonNull String rationale, int positiveButton, int negativeButton, int requestCode, @NonNull String...perms) {
        // The button ids come before the rationale text in this call; the dialog is shown on the
        // support manager under its own tag, "RationaleDialogFragmentCompat".
        RationaleDialogFragmentCompat.newInstance(
                positiveButton,
                negativeButton,
                rationale,
                requestCode,
                perms)
                .showAllowingStateLoss(getSupportFragmentManager(), "RationaleDialogFragmentCompat");
    }

    /**
     * Get an instance of the support library implementation of {@link FragmentManager} from a host object
     */
    public abstract FragmentManager getSupportFragmentManager();
}
