package pub.devrel.easypermissions.helper;

/**
 * Stand-in for EasyPermissions 1.x PermissionHelper (not served): holds the host that a
 * rationale dialog is shown for.
 */
public abstract class PermissionHelper<T> {
    private final T host;

    public PermissionHelper(T host) {
        this.host = host;
    }

    public T getHost() {
        return host;
    }

    public abstract void showRequestPermissionRationale(String rationale, int positiveButton, int negativeButton,
                                                        int requestCode, String... perms);
}
