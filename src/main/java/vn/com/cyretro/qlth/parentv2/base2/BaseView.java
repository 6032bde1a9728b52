/*
 * Declares release(), which BaseMvpActivity calls on its view after destroy.
 */
package vn.com.cyretro.qlth.parentv2.base2;

public interface BaseView {
    void release();
}
