package vn.com.cyretro.qlth.entities.predashboarh;

/**
 * Một dòng kế hoạch tuần: hoặc tiêu đề, hoặc nội dung; lastItem đánh dấu dòng cuối của ngày
 */
public class ItemPlanWeek {
    private String title;
    private String content;
    private boolean lastItem;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }
}
