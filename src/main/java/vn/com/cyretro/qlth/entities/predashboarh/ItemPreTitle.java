/*
 * Carries a heading entry made of a title text, an extra string named more, and an integer type.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

public class ItemPreTitle {
    private String tilte;
    private int type;
    private String more;

    public ItemPreTitle() {
    }

    public String getMore() {
        return more;
    }

    public void setMore(String more) {
        this.more = more;
    }

    /**
     * The argument order, title then more then type, differs from the order in which the fields
     * are declared.
     */
    public ItemPreTitle(String tilte,String more, int type) {
        this.tilte = tilte;
        this.type = type;
        this.more = more;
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
