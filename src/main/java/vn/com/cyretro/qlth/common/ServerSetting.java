package vn.com.cyretro.qlth.common;

import android.net.Uri;

/**
 * The one setting that points the app at another server: when the system property
 * "qlth.server" holds a URL (e.g. http://127.0.0.1:8080), every base URL the app names keeps its
 * path but takes that URL's scheme, host and port. Unset, the code's own URLs stand.
 */
public class ServerSetting {
    public static final String PROPERTY = "qlth.server";

    public static String apply(String url) {
        String server = System.getProperty(PROPERTY);
        if (MISACommon.isNullOrEmpty(server) || MISACommon.isNullOrEmpty(url)) {
            return url;
        }
        Uri target = Uri.parse(server);
        Uri source = Uri.parse(url);
        return source.buildUpon().scheme(target.getScheme()).encodedAuthority(target.getEncodedAuthority()).build().toString();
    }
}
