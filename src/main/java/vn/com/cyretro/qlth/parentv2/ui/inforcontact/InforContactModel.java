/*
 * Empty model made by the presenter's createModel; it keeps no data.
 */
package vn.com.cyretro.qlth.parentv2.ui.inforcontact;

import vn.com.cyretro.qlth.parentv2.base.ContextHolder;

public class InforContactModel extends ContextHolder {
}
