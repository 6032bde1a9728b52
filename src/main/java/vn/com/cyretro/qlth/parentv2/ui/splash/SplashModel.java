/*
 * Empty splash model that adds nothing to ContextHolder.
 */
package vn.com.cyretro.qlth.parentv2.ui.splash;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class SplashModel extends ContextHolder {
}
