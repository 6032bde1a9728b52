/*
 * Declares an empty class with no members, so an instance conveys nothing beyond its type.
 */
package vn.com.cyretro.qlth.entities.notification;

public class ExtraData {
}
