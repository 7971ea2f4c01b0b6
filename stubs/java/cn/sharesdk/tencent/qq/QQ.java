// Stand-in for the outside share service cn.sharesdk, written from its callers in this app.
package cn.sharesdk.tencent.qq;

/** The name of the platform, as ShareSDK.getPlatform takes it. */
public final class QQ {
    public static final String NAME = "QQ";

    /**
     * This class holds only the name. In ShareSDK it is a Platform subclass in its own right.
     */
    private QQ() {
    }
}
