// Stand-in for the outside share service cn.sharesdk, written from its callers in this app.
package cn.sharesdk.sina.weibo;

/** The name of the platform, as ShareSDK.getPlatform takes it. */
public final class SinaWeibo {
    public static final String NAME = "SinaWeibo";

    /**
     * This class holds only the name. In ShareSDK it is a Platform subclass in its own right.
     */
    private SinaWeibo() {
    }
}
