/*
 * Serializable holder for a list of ListChildren entries, filled through its setter, which keeps
 * the given list by reference.
 */
package vn.com.cyretro.qlth.parentv2.ui.login.choseschool;

import java.io.Serializable;
import java.util.List;

import vn.com.cyretro.qlth.entities.ListChildren;

public class ChildrenHolder implements Serializable {
    private List<ListChildren> children;

    public void setChildren(List<ListChildren> children) {
        this.children = children;
    }

}
