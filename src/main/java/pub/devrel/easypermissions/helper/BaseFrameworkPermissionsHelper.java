package pub.devrel.easypermissions.helper;

import android.app.FragmentManager;
import android.support.annotation.NonNull;

import pub.devrel.easypermissions.RationaleDialogFragment;

/**
 * Subclass of {@link PermissionHelper} that shows the rationale dialog through the
 * framework implementation of {@code FragmentManager}.
 */

public abstract class BaseFrameworkPermissionsHelper<T> extends PermissionHelper<T> {

    /**
     * Base constructor.
     *
     * @param host The host to use for the callbacks.
     */
    public BaseFrameworkPermissionsHelper(@NonNull T host) {
        super(host);
    }

    @Override
    public void showRequestPermissionRationale(@NonNull String rationale, int positiveButton, int negativeButton, int requestCode, @NonNull String...perms) {
        // The button ids come before the rationale text in this call; the dialog is shown on the
        // framework manager under the tag "RationaleDialogFragment".
        RationaleDialogFragment.newInstance(
                positiveButton,
                negativeButton,
                rationale,
                requestCode,
                perms)
        .showAllowingStateLoss(getFragmentManager(), "RationaleDialogFragment");
    }

    /**
     * Get the framework implementation of {@link FragmentManager} from the host object
     */
    public abstract FragmentManager getFragmentManager();
}
