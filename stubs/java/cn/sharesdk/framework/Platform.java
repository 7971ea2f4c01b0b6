// Stand-in for the outside share service cn.sharesdk, written from its callers in this app.
// The service itself lives on other hosts and in other apps, none of which exist here: a share is
// handed over and reported as failed, never as done.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * One share target (a chat app, a microblog, SMS...) by name, with the account stored for it.
 */
public class Platform {
    public static final int ACTION_SHARE = 9;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The account stored for this platform (nickname, token...). */
    public PlatformDb getDb() {
        return db;
    }

    /** Forgets the stored account. */
    public void removeAccount(boolean removeCookie) {
        // The removeCookie flag is ignored here, and only the stored values are cleared. In
        // ShareSDK, passing true also clears the cookies left by a web login.
        db.values.clear();
    }

    /**
     * Whether a login goes through the platform's own app (false) or a web page (true). No login
     * happens here, so the choice changes nothing.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Hands the share (title, text, imagePath or imageUrl, url...) to the service. The service
     * cannot be reached from here, so the listener is told the share failed.
     */
    public void share(HashMap<String, Object> params) {
        if (listener != null) {
            listener.onError(this, ACTION_SHARE, new IllegalStateException(
                    "share service for " + name + " not reachable: " + params.get("title")));
        }
    }

    /** The values stored for a platform's account. */
    public static final class PlatformDb {
        final HashMap<String, String> values = new HashMap<>();

        public String get(String key) {
            return values.get(key);
        }
    }
}
