/*
 * Has no fields or methods, so its instances carry no data.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class ItemLineChartPre {
}
