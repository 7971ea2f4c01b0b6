// Stand-in for the outside share service cn.sharesdk, written from its callers in this app.
package cn.sharesdk.framework;

import java.util.HashMap;

/** Told how a platform action ended. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
