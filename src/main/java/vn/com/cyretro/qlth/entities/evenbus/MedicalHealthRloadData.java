/*
 * Declares an empty class with no fields or methods, so only its type distinguishes instances.
 */
package vn.com.cyretro.qlth.entities.evenbus;

public class MedicalHealthRloadData {
}
