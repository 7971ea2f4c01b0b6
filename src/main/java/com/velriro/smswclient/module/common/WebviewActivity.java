/*
 * In-app web page screen, launched with the extras params-url, params-type, params-title and
 * params_bean. initView reads them and builds the title bar, adding back and share handlers for
 * pageType 12289. initData configures the WebView, initListener hooks the share helper created in
 * initView, and initCallbacks loads the URL with an x-auth-token header. For pageType 12289,
 * onPageFinished injects script that sends any tapped image to JsImageBridge, which opens
 * ShowWebImageActivity. The package-private fields are read by the helper listener classes.
 */
package com.velriro.smswclient.module.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.velriro.smswclient.R;
import com.velriro.smswclient.base.BaseActivity;
import com.velriro.smswclient.bean.CommonBean;
import com.velriro.smswclient.thirdlibrary.sharesdk.ShareHelper;
import com.velriro.smswclient.ui.ColoredTitleBar;
import com.velriro.smswclient.utils.LoginHelper;
import com.velriro.smswclient.utils.e.token.TokenManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("SetJavaScriptEnabled")
public class WebviewActivity extends BaseActivity {
    private ProgressBar progressBar;
    /**
     * Package-private so BackButtonListener can navigate history; onDestroy sets it to null after
     * destroying the view.
     */
    WebView webView;
    private WebSettings webSettings;
    ShareHelper shareHelper;
    private ColoredTitleBar titleBar2;
    private RelativeLayout rootLayout;

    Resources resources;

    /**
     * Stays null unless a params_bean extra is given; ShareClickListener then fills nothing.
     */
    CommonBean bean = null;

    private String url, title;
    /**
     * Stays 0 when there is no params-type extra; 12289 turns on sharing and the image-tap script.
     */
    int pageType;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only once a URL has been parsed. savedState points at the outgoing bundle, which
        // initView checks before reparsing.
        if (url != null && outState != null) {
            savedState = outState;
            outState.putSerializable("params_bean", bean);
            outState.putSerializable("params-url", url);
            outState.putSerializable("params-type", pageType);
            outState.putSerializable("params-title", title);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // On restore, the values are read again from the launching intent through
        // parseIntentParams, not from the bundle.
        if (savedInstanceState != null) {
            parseIntentParams();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.common_webview;
    }

    @Override
    public final void initView() {
        if (savedState == null) {
            parseIntentParams();
        }
        shareHelper = new ShareHelper();
        resources = getResources();
        // Without a title extra a default title is used; the right-hand share text stays visible
        // only for pageType 12289.
        titleBar2 = new ColoredTitleBar(this, title == null ? "详情" : title, "分享");
        if (pageType == 12289) {
            titleBar2.setClickListener(new BackButtonListener(this));
        } else {
            titleBar2.getRightText().setVisibility(View.GONE);
        }
    }

    /**
     * Each field is overwritten only when its extra is present, so missing extras leave the
     * current values (null, or 0 for pageType).
     */
    private void parseIntentParams() {
        Intent intent = getIntent();
        if (intent.hasExtra("params-url")) {
            url = intent.getStringExtra("params-url");
        }
        if (intent.hasExtra("params-type")) {
            pageType = intent.getIntExtra("params-type", -1);
        }
        if (intent.hasExtra("params-title")) {
            title = intent.getStringExtra("params-title");
        }
        if (intent.hasExtra("params_bean")) {
            bean = (CommonBean) intent.getSerializableExtra("params_bean");
        }
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public final void initData() {
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        webView = (WebView) findViewById(R.id.webView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webSettings = webView.getSettings();
        // Before KitKat, network images stay blocked until onPageFinished clears the block, so the
        // text appears first; from KitKat on they load at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setBlockNetworkImage(false);
        } else {
            webSettings.setBlockNetworkImage(true);
        }
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Exposed as window.imagelistner only on API 17 and later; the script injected in
            // onPageFinished calls it by that name.
            webView.addJavascriptInterface(new JsImageBridge(this), "imagelistner");
        }
        // Cached resources are used even when stale, and the network is used only when nothing is
        // cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // API 11+: pinch zoom works with the on-screen zoom buttons hidden.
            webSettings.setBuiltInZoomControls(true);
            webSettings.setDisplayZoomControls(false);
        } else {
            try {
                Class<?> webViewClass = Class.forName("android.webkit.WebView");
                Method m = webViewClass.getMethod("getZoomButtonsController");
                m.invoke(this, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 加载数据和图片浏览
        webView.setWebViewClient(new WebViewNavigationClient());
        webView.setWebChromeClient(new WebChromeListener(this));
    }


    @Override
    public final void initListener() {
        // shareHelper is created in initView, so this must run after it.
        shareHelper.setShareListener(new ShareClickListener(this));
    }

    @Override
    public final void initCallbacks() {
        Map<String, String> extraHeaders = new HashMap<>();
        String token = "";
        // The header is always sent. It carries the stored token only when the user is logged in
        // and isExpired("tokenExpiresIn", 86400) is false; otherwise, or when the stored token is
        // null or empty, it is an empty string.
        if (LoginHelper.InstanceHolder.getInstance().isLoggedIn()) {
            if (!TokenManager.SingletonHolder.getInstance().isExpired("tokenExpiresIn", 24 * 60 * 60)) {
                token = TokenManager.SingletonHolder.getInstance().getToken("token");
                if (TextUtils.isEmpty(token)) {
                    token = "";
                }
            }
        }
        extraHeaders.put("x-auth-token", token);
        Intent intent = getIntent();
        // The URL is read again from the intent; a missing or empty URL leaves the WebView blank.
        if (intent.hasExtra("params-url")) {
            url = intent.getStringExtra("params-url");
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url, extraHeaders);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: hide the view, stop loading, clear the cache, detach it from rootLayout,
        // drop its children, and only then destroy it.
        if (webView != null) {
            if (progressBar != null) {
                progressBar = null;
            }
            webView.setVisibility(View.GONE);
            webView.stopLoading();
            webView.clearCache(true);
            rootLayout.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through web history and leaves the screen only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * tel: links go to an ACTION_VIEW intent; http and https links load in this same WebView;
     * every other scheme gets the default handling.
     */
    private final class WebViewNavigationClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading (WebView view, String url){
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final void onPageStarted (WebView view, String url, Bitmap favicon){
            // One centred spinner per page load: created here only if none exists, and removed and
            // set to null in onPageFinished, so the next load creates a fresh one.
            if (progressBar == null) {
                progressBar = new ProgressBar(appContext);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                RelativeLayout rl = (RelativeLayout) findViewById(R.id.root);
                rl.addView(progressBar, lp);
            }
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public final void onPageFinished (WebView view, String url){
            if (webSettings != null) {
                // Lifts the image block that initData sets on versions before KitKat, now that the
                // page has finished.
                webSettings.setBlockNetworkImage(false);
            }
            if (progressBar != null) {
                RelativeLayout rl = (RelativeLayout) findViewById(R.id.root);
                rl.removeView(progressBar);
                progressBar = null;
            }
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // Attaches a click handler to every img element present when the page finishes, each
            // passing its src to imagelistner.openImage; images added later get no handler.
            if (pageType == 12289) {
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName(\"img\"); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{    " +
                        "objs[i].onclick=function()      " +
                        "{          " +
                        "window.imagelistner.openImage(this.src);      " +
                        "}  " +
                        "}" +
                        "})()");
            }
        }
    }

    /**
     * Object that page JavaScript reaches as imagelistner. It holds the activity as its context,
     * so openImage starts the viewer from that activity.
     */
    public final class JsImageBridge {
        private Context context;

        public JsImageBridge(Context context) {
            this.context = context;
        }

        /**
         * Called by the page's script for a tapped picture: shows it in ShowWebImageActivity.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent(context, ShowWebImageActivity.class);
            intent.putExtra("image", img);
            context.startActivity(intent);
        }
    }
}
