/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package vn.com.cyretro.qlth.entities.inforaccount;

public class ItemTitleInforAccount {
}
