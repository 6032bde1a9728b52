/*
 * Wraps a list of MenuByDay entries; because there is no no-arg constructor, an instance can only
 * be built with the list supplied.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

import java.util.List;

public class MenuPreSchool {
    private List<MenuByDay> listMenu;

    public MenuPreSchool(List<MenuByDay> listMenu) {
        this.listMenu = listMenu;
    }

    public List<MenuByDay> getListMenu() {
        return listMenu;
    }

    public void setListMenu(List<MenuByDay> listMenu) {
        this.listMenu = listMenu;
    }
}
