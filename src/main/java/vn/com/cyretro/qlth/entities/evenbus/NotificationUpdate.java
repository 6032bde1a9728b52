/*
 * Declares an empty class whose instances carry no fields and differ only by type.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class NotificationUpdate {
}
