/*
 * Declares an empty class with no members, so an instance is distinguishable only by type.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class NotificationCountReload {
}
