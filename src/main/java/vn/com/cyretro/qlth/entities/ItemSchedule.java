/*
 * Empty class with no fields or methods; it holds no data.
 */
package vn.com.cyretro.qlth.entities;

public class ItemSchedule {

}
