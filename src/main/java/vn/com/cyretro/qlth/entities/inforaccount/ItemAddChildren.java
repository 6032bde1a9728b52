/*
 * Declares an empty class whose instances carry no data and differ only by type.
 */
package vn.com.cyretro.qlth.entities.inforaccount;

public class ItemAddChildren {
}
