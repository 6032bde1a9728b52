/*
 * Declares an empty class whose instances carry no data; only the type itself can be told apart.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class AttendenceEvent {
}
