/*
 * Declares an empty class whose instances carry no data beyond their type.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class ReloadData {
}
