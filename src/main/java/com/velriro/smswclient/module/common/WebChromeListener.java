/*
 * Chrome client for WebviewActivity. Each page title received becomes the activity title, and
 * every progress update re-enables Bugly's JavaScript monitor on the web view before the default
 * handling runs.
 */
package com.velriro.smswclient.module.common;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.CrashReport;

final class WebChromeListener extends WebChromeClient {
    final WebviewActivity activity;
    WebChromeListener(WebviewActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public final void onReceivedTitle (WebView view, String title){
        activity.setTitle(title);
        super.onReceivedTitle(view, title);
    }

    @Override
    public final void onProgressChanged (WebView view, int newProgress){
        CrashReport.setJavascriptMonitor(view, true);
        super.onProgressChanged(view, newProgress);
    }
}
