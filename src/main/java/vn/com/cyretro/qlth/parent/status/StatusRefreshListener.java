/*
 * Implemented by screens that a host asks to reload; the flag is passed through unchanged.
 */
package vn.com.cyretro.qlth.parent.status;

public interface StatusRefreshListener {
    public void refresh(boolean isNavigateNotRefresh);
}
