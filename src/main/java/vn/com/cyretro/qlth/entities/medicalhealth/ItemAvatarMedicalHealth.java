/*
 * Declares an empty class that holds no state; only its type distinguishes it.
 */
package vn.com.cyretro.qlth.entities.medicalhealth;

public class ItemAvatarMedicalHealth {
}
