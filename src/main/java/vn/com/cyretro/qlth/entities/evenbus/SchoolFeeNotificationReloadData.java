/*
 * Declares an empty class that holds no fields; only its type tells it apart.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class SchoolFeeNotificationReloadData {
}
