package vn.com.cyretro.qlth.parentv2.cache;

import vn.com.cyretro.qlth.parentv2.ui.studyprimary.adapter.StudyPrimaryDetail;

/**
 * Bộ nhớ tạm kết quả đánh giá tiểu học được tải gần nhất (DetailPresenter ghi rồi đọc lại)
 */
public class StudyPrimaryCache {
    private static StudyPrimaryCache instance;
    private StudyPrimaryDetail detail;

    public static synchronized StudyPrimaryCache getInstance() {
        if (instance == null) {
            instance = new StudyPrimaryCache();
        }
        return instance;
    }

    public StudyPrimaryDetail getDetail() {
        return detail;
    }

    public void setDetail(StudyPrimaryDetail detail) {
        this.detail = detail;
    }
}
