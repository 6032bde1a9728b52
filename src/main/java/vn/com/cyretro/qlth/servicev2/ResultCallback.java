/*
 * Callback for the enqueue helpers: onSuccess gets the possibly null body, and onFailure gets no
 * details.
 */
package vn.com.cyretro.qlth.servicev2;

public interface ResultCallback<T> {
    void onSuccess(T t);
    void onFailure();
}
