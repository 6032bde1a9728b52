package pub.devrel.easypermissions.a;

import android.app.FragmentManager;
import android.support.annotation.NonNull;

/**
 * Subclass of {@link g} that shows the rationale dialog through the
 * framework implementation of {@code FragmentManager}.
 */

public abstract class c_2<T> extends g<T> {

    /**
     * Base constructor.
     *
     * @param host The host to use for the callbacks.
     */
    public c_2(@NonNull T host) {
        super(host);
    }

    @Override
    public void a(@NonNull String rationale, int positiveButton, int negativeButton, int requestCode, @NonNull String...perms) {
        // The button ids come before the rationale text in this call; the dialog is shown on the
        // framework manager under the tag "RationaleDialogFragment".
        pub.devrel.easypermissions.g.a(
                positiveButton,
                negativeButton,
                rationale,
                requestCode,
                perms)
        .a(a(), "RationaleDialogFragment");
    }

    /**
     * Get the framework implementation of {@link FragmentManager} from the host object
     */
    public abstract FragmentManager a();
}
