/*
 * Declares an empty class with no members, so its type is the only thing it conveys.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class ReloadNotificationCount {
}
