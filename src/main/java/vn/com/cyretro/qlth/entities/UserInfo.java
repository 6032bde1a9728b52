/*
 * Declares an empty class with no fields, methods or explicit constructor.
 */
package vn.com.cyretro.qlth.entities;

public class UserInfo {
}
