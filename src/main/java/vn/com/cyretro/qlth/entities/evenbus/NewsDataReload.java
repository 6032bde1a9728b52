/*
 * Declares an empty class that holds no state; any meaning comes from the type alone.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class NewsDataReload {
}
