/*
 * Pairs a title string, kept in the field tilte and accessed through getTilte and setTilte, with
 * an int type code; both can be set together by the two-argument constructor or separately by
 * setters.
 */
package vn.com.cyretro.qlth.entities.medicalhealth;

public class ItemTitleMedicalHealth {
    private String tilte;
    private int type;

    /**
     * Leaves tilte null and type 0 until the setters are called.
     */
    public ItemTitleMedicalHealth() {
    }

    public ItemTitleMedicalHealth(String tilte, int type) {
        this.tilte = tilte;
        this.type = type;
    }

    public String getTilte() {
        return tilte;
    }

    public void setTilte(String tilte) {
        this.tilte = tilte;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
