/*
 * Stores a summary record: award text, a completion level as id and name, a level-up flag, a
 * Recomment string and three rest counts. All of them are set and read through plain accessors,
 * with no checks and no derived values.
 */
package vn.com.cyretro.qlth.entities;

public class THSummaryList {

    private String Award;
    private int CompleteLevelID;
    private String CompleteLevelName;
    private boolean IsLevelUp;
    private String Recomment;
    /**
     * TotalRest is stored on its own rather than computed from RegisteredRest and
     * UnRegisteredRest. Nothing here keeps it equal to their sum, so callers must set all three.
     */
    private int RegisteredRest;
    private int TotalRest;
    private int UnRegisteredRest;

    public String getAward() {
        return Award;
    }

    public void setAward(String award) {
        Award = award;
    }

    public String getCompleteLevelName() {
        return CompleteLevelName;
    }

    public void setCompleteLevelName(String completeLevelName) {
        CompleteLevelName = completeLevelName;
    }

    public String getRecomment() {
        return Recomment;
    }

    public void setRecomment(String recomment) {
        Recomment = recomment;
    }

    public int getRegisteredRest() {
        return RegisteredRest;
    }

    public void setRegisteredRest(int registeredRest) {
        RegisteredRest = registeredRest;
    }

    public int getTotalRest() {
        return TotalRest;
    }

    public void setTotalRest(int totalRest) {
        TotalRest = totalRest;
    }

    public int getUnRegisteredRest() {
        return UnRegisteredRest;
    }

    public void setUnRegisteredRest(int unRegisteredRest) {
        UnRegisteredRest = unRegisteredRest;
    }

    /**
     * The accessor names drop the Is prefix of the field, so the bean property is levelUp, the
     * same as in THSummaryResult.
     */
    public boolean isLevelUp() {
        return IsLevelUp;
    }

    public void setLevelUp(boolean levelUp) {
        IsLevelUp = levelUp;
    }

    public int getCompleteLevelID() {
        return CompleteLevelID;
    }

    public void setCompleteLevelID(int completeLevelID) {
        CompleteLevelID = completeLevelID;
    }

}
