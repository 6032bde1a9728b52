package vn.com.cyretro.qlth.entities.evenbus;

/**
 * Sự kiện: thông báo có ID này đã được mở, cần đánh dấu đã đọc
 */
public class NotificationIsReader {
    private String id;

    public NotificationIsReader(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
