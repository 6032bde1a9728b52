/*
 * Declares an empty class that holds nothing; only its type separates it from other objects.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class PractiseRload {
}
