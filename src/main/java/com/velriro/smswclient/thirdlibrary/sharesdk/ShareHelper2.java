/*
 * Two static helpers over the ShareSDK platforms: which ones use single sign-on, and a direct
 * hand-over of share params.
 */
package com.velriro.smswclient.thirdlibrary.sharesdk;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Platform settings and the hand-over of a share to the share service.
 */
public final class ShareHelper2 {

    /** Whether the platform signs in through its own app rather than a web page. */
    public static boolean isSsoEnabled(String platformName) {
        // True for Wechat, WechatMoments, QQ and QZone; any other name, null included, gives
        // false.
        return Wechat.NAME.equals(platformName) || WechatMoments.NAME.equals(platformName)
                || QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName);
    }

    /** Hands the params to the platform; the outcome reaches its PlatformActionListener. */
    public static void share(Platform platform, HashMap<String, Object> params) {
        platform.share(params);
    }
}
