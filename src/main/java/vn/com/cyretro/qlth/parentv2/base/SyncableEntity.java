package vn.com.cyretro.qlth.parentv2.base;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Base class của các entity cần sync
 */
public class SyncableEntity implements Serializable {

    public SyncableEntity() {
    }

    /**
     * Subclasses override to return their own key.
     */
    public String getKey() {
        return "";
    }

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void generateDateTimeFromIsoString() {
    }

    /**
     * Trả về object để đưa vào hàng đợi upload, mặc định là null
     */
    public JsonObject getJsonObjectToUploadQueue() {
        return null;
    }


}
