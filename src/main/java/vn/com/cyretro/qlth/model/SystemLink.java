/*
 * Plain holder for a link entry: an int id plus icon and text strings, each set and returned as
 * given without validation; unset strings read as null.
 */
package vn.com.cyretro.qlth.model;

public class SystemLink {
    private int linkId;
    private String iconLink;
    private String textLink;

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getTextLink() {
        return textLink;
    }

    public void setTextLink(String textLink) {
        this.textLink = textLink;
    }
}
