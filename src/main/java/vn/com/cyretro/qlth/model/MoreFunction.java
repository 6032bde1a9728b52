/*
 * Plain holder for an entry with an int id, link text and an int IconImage; unlike SystemLink the
 * icon is an int, not a string, and nothing is validated.
 */
package vn.com.cyretro.qlth.model;

public class MoreFunction {
    private int moreFunctionId;
    private String textLink;
    private int IconImage;

    public int getMoreFunctionId() {
        return moreFunctionId;
    }

    public void setMoreFunctionId(int moreFunctionId) {
        this.moreFunctionId = moreFunctionId;
    }

    public String getTextLink() {
        return textLink;
    }

    public void setTextLink(String textLink) {
        this.textLink = textLink;
    }

    public int getIconImage() {
        return IconImage;
    }

    public void setIconImage(int iconImage) {
        this.IconImage = iconImage;
    }
}
