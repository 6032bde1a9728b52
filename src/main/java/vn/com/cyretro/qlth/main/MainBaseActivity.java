/*
 * Empty subclass of MainAppState that adds no members.
 */
package vn.com.cyretro.qlth.main;

import vn.com.cyretro.qlth.parent.main.MainAppState;

public class MainBaseActivity extends MainAppState {
}
