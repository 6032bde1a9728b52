/*
 * Declares an empty class with no state, so an instance is recognised only by its type.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class RefreshData {
}
