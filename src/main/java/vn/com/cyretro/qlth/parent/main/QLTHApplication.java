package vn.com.cyretro.qlth.parent.main;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;

import vn.com.cyretro.qlth.common.CommonEnum;

/**
 * Application của app phụ huynh: giữ context dùng chung, tracker và cấu hình ImageLoader
 */
public class QLTHApplication extends Application {
    private static QLTHApplication instance;
    private final HashMap<CommonEnum.TrackerName, Tracker> trackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ImageLoader.getInstance().displayImage needs a configuration before the first call.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public static QLTHApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Context getContext() {
        return getAppContext();
    }

    /**
     * One tracker per TrackerName, created on first use.
     */
    public synchronized Tracker getTracker(CommonEnum.TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            trackers.put(trackerId, new Tracker(trackerId.name()));
        }
        return trackers.get(trackerId);
    }
}
