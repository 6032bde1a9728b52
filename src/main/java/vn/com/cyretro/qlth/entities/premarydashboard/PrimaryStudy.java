/*
 * Holds one named study entry with a unit, a level name and a scale, all strings, plus a lastItem
 * flag. These strings have the same shape as one group of DataPrimaryStudy fields, but nothing
 * here converts between the two types.
 */
package vn.com.cyretro.qlth.entities.premarydashboard;

public class PrimaryStudy {
    private String name;
    private String unit;
    private String levelName;
    private String scale;
    /**
     * Set only by the constructor or by setLastItem; nothing here works it out from an entry's
     * position in a list.
     */
    private boolean lastItem;

    public PrimaryStudy() {
    }

    /**
     * Argument order is name, unit, levelName, scale, unlike the scale-first order in
     * DataPrimaryStudy; all four are strings, so a swap still compiles.
     */
    public PrimaryStudy(String name, String unit, String levelName, String scale, boolean lastItem) {
        this.name = name;
        this.unit = unit;
        this.levelName = levelName;
        this.scale = scale;
        this.lastItem = lastItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getScale() {
        return scale;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

}
