/*
 * Application class that runs process-wide setup once per app start, but only in the process whose
 * name matches the package name. In that process it calls super.onCreate() and stores itself as
 * the static instance. It then starts crash reporting and registers a connectivity receiver. It
 * also routes Glide URL loads through the OkHttp client, initialises the database and API client,
 * and configures OkHttpUtils with timeouts, common parameters and an interceptor. Static getters
 * read screen sizes saved by the splash screen, and the current user is read lazily from a file.
 */
package com.velriro.smswclient;

import android.app.Application;
import android.content.IntentFilter;
import android.os.Build;
import android.os.StrictMode;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.velriro.smswclient.bean.UserInfo;
import com.velriro.smswclient.utils.FileUtils;
import com.velriro.smswclient.utils.NetworkChangeReceiver;
import com.velriro.smswclient.utils.NetworkStatus;
import com.velriro.smswclient.utils.SharedPrefsHelper;
import com.velriro.smswclient.utils.UiUtils;
import com.velriro.smswclient.utils.cache.UploadImageCache;
import com.velriro.smswclient.utils.callback.ApiClient;
import com.velriro.smswclient.utils.callback.PassThroughInterceptor;
import com.velriro.smswclient.utils.glide.ImageLoader;
import com.velriro.smswclient.utils.log.LoggerHolder;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpParams;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.InputStream;

public class AppContext extends Application {
    /**
     * Set only in the main process during onCreate; getInstance() returns null before that and in
     * any other process, and the screen size getters depend on it.
     */
    private static AppContext instance = null;
    
    /**
     * When true, StrictMode policies are installed before any other setup in the main process.
     */
    public static boolean debugMode = false;

    
    /**
     * Cached by getUserInfo() after the first load that returns a value.
     */
    public UserInfo userInfo;
    public static AppContext getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        int pid = android.os.Process.myPid();
        UiUtils.InstanceHolder.getInstance();
        // The name of the process with this pid is compared with the package name below to tell
        // the main process from any other.
        String processAppName = UiUtils.getProcessName(pid, getApplicationContext());
        boolean defaultProcess = true;
        LoggerHolder.getInstance().log("process app name : " + processAppName);
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 需要先判断进程名称是否为当前应用名称
        if (processAppName == null
                || !processAppName.equalsIgnoreCase(getPackageName())) {

            // 则此application的onCreate 是被service 调用的
            defaultProcess = false;
            LoggerHolder.getInstance().log("enter the service process!");
        }
        if(defaultProcess) {
            if (debugMode) {
                if (Build.VERSION.SDK_INT >= 9) {
                    // StrictMode, 在主线程中检测IO操作，并使用详细的虚拟机设置
                    StrictMode
                            .setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                                    .detectDiskReads().detectDiskWrites()
                                    .detectNetwork().penaltyLog().build());
                    // The VM policy logs leaked SQLite objects and, through penaltyDeath, ends the
                    // process when one is found.
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                            .detectLeakedSqlLiteObjects().penaltyLog()
                            .penaltyDeath().build());
                }
            }
            // super.onCreate() and all the setup below run only in the main process.
            super.onCreate();
            instance = this;
            /*****************Bugly**********************/
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            //NetworkStatus init
            NetworkStatus networkStatus = NetworkStatus.Holder.getInstance();
            // The receiver is stored on the shared NetworkStatus before it is registered for
            // connectivity change broadcasts.
            networkStatus.receiver = new NetworkChangeReceiver(networkStatus);
            if (this != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                registerReceiver(networkStatus.receiver, filter);
            }
            ImageLoader.getInstance();
            /*************glide new integration*******************/
            com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory factory = new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(OkHttpUtils.getInstance().getOkHttpClient());
            Glide glide = Glide.get(this);
            // After this registration, Glide fetches GlideUrl models as InputStreams through the
            // OkHttpClient taken from OkHttpUtils.
            glide.register(GlideUrl.class, InputStream.class,factory);
            /****************-glide new integration-*****************/

            UploadImageCache.Holder.getInstance();
            /***************database init***************/
            FlowManager.init(new FlowConfig.Builder(this).build());
            FlowManager.getConfig();
            /***************HttpUtils Init********************/
            ApiClient.ApiClientHolder.getInstance();

            /*********************okhttp common params**********************/
            AppContext context = instance;
            {
                // These are added as common parameters, so requests made through OkHttpUtils carry
                // clientFlag 04 and versionNo 3.
                HttpParams commonParams = new HttpParams();
                commonParams.put("clientFlag","04");
                commonParams.put("versionNo","3");
                // init receives the application before the shared instance is given timeouts, the
                // common parameters and the interceptor.
                OkHttpUtils.init(context);
                OkHttpUtils.getInstance()
                        .setConnectTimeout(OkHttpUtils.DEFAULT_MILLISECONDS)     //全局的连接超时时间
                        .setReadTimeOut(OkHttpUtils.DEFAULT_MILLISECONDS)        //全局的读取超时时间
                        .setWriteTimeOut(OkHttpUtils.DEFAULT_MILLISECONDS)        //全局的写入超时时间
                        .addCommonParams(commonParams)
                        .addInterceptor(new PassThroughInterceptor())
                ;
            }

        }


    }

    /**
     * Reads the width saved by AppStarActivity; a value of 0 or less is replaced by 720, so the
     * result is always positive.
     */
    public static int getScreenWidth() {
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.getInstance();
        int screenWidth = SharedPrefsHelper.getInt(SharedPrefsHelper.getPreferences(instance), "SCREEN_WIDTH");
        if (screenWidth <= 0)
            screenWidth = 720;
        return screenWidth;
    }

    /**
     * Works like getScreenWidth, with the SCREEN_HEIGHT key and a fallback of 1280.
     */
    public static int getScreenHeight() {
        SharedPrefsHelper.getInstance();
        SharedPrefsHelper.getInstance();
        int screenHeight = SharedPrefsHelper.getInt(SharedPrefsHelper.getPreferences(instance), "SCREEN_HEIGHT");
        if (screenHeight <= 0)
            screenHeight = 1280;
        return screenHeight;
    }

    

    /**
     * Loads the user from the UserInfo.s file on first use and caches it; if loading returns null,
     * the field stays null and the next call tries again.
     */
    public final UserInfo getUserInfo() {
        if (userInfo == null) {
            FileUtils.getInstance();
            userInfo = (UserInfo) FileUtils.loadObject(this, "UserInfo.s");
        }


        return userInfo;
    }

}
