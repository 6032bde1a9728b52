/*
 * Holds the menu for one day number as two string lists, one of sessions and one of menus by
 * session; nothing here checks that the two lists have the same size.
 */
package vn.com.cyretro.qlth.entities.predashboarh;

import java.util.List;

public class MenuByDay {
    private int day;
    private List<String> listSession;
    private List<String> listMenuBySession;

    public MenuByDay() {
    }

    /**
     * Both lists are stored by reference as passed, so any later change the caller makes to them
     * is visible through this object.
     */
    public MenuByDay(int day, List<String> listSession, List<String> listMenuBySession) {
        this.day = day;
        this.listSession = listSession;
        this.listMenuBySession = listMenuBySession;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<String> getListSession() {
        return listSession;
    }

    public void setListSession(List<String> listSession) {
        this.listSession = listSession;
    }

    public List<String> getListMenuBySession() {
        return listMenuBySession;
    }

    public void setListMenuBySession(List<String> listMenuBySession) {
        this.listMenuBySession = listMenuBySession;
    }
}
