/*
 * Serializable holder for one practise detail: name and description text plus two integer fields,
 * order and total, each reached only through its getter and setter.
 */
package vn.com.cyretro.qlth.parentv2.ui.more.practise.practisedetail.model;

import java.io.Serializable;

public class PractiseDetailInfo implements Serializable {
    /**
     * Both strings start empty rather than null, and the two ints start at zero.
     */
    private String name = "";
    private String description= "";
    private int order;
    private int total;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
