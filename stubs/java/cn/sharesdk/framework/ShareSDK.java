// Stand-in for the outside share service cn.sharesdk, written from its callers in this app.
package cn.sharesdk.framework;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The entry point: the known platforms, one instance each. */
public final class ShareSDK {
    /**
     * Only these six names are known here, so every other name gets null from getPlatform. The
     * real ShareSDK knows many more platforms.
     */
    private static final List<String> NAMES = Arrays.asList(
            "Wechat", "WechatMoments", "QQ", "QZone", "SinaWeibo", "ShortMessage");
    private static final Map<String, Platform> platforms = new HashMap<>();

    private ShareSDK() {
    }

    /** The service needs no setup here: its platforms are made on first use. */
    public static void initSDK(Context context) {
    }

    /** The platform of that name, or null for a name the service does not know. */
    public static synchronized Platform getPlatform(Context context, String name) {
        if (!NAMES.contains(name)) {
            return null;
        }
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    /** Usage events go to the service's statistics; here they are only logged. */
    public static void logDemoEvent(int event, Platform platform) {
        Log.d("ShareSDK", "event " + event + " on " + (platform == null ? null : platform.getName()));
    }
}
