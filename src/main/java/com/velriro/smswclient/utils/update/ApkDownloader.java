/*
 * Runs on a background thread to fetch the update APK named by the shared UpdateChecker into a
 * temporary file under the app's external cache directory, then renames it to the final APK name.
 * All inputs and outputs go through that UpdateChecker's fields. It reads update, linkUrl, context
 * and cancelled, and writes saveDir, apkPath, tmpPath, totalSize, currentSize and progress. It
 * posts messages 0, 1 and 2 to updater.handler so the UI thread reports storage errors, redraws
 * progress or launches the installer. An APK that already exists is installed at once, with no
 * network access.
 */
package com.velriro.smswclient.utils.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.velriro.smswclient.AppManager;
import com.velriro.smswclient.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

final class ApkDownloader implements Runnable{

    final UpdateChecker updater;

    ApkDownloader(UpdateChecker updater){
        this.updater = updater;
    }

    public final void run(){
        try{
            File apkFile;
            File tmpFile;
            // Both names come only from update.getVersion(), so a given version always maps to the
            // same .apk and .tmp names, which is how a finished download is found again on a later
            // run.
            String fileName = (new StringBuilder("SMSW_")).append(updater.update.getVersion()).append(".apk").toString();
            String fileTmp = (new StringBuilder("SMSW_")).append(updater.update.getVersion()).toString() + ".tmp";
            // Paths are computed only when external storage reports mounted; otherwise the fields
            // keep their earlier values and the check below decides what happens.
            if(Environment.getExternalStorageState().equals("mounted")){
                FileUtils.getInstance();
                updater.saveDir = FileUtils.makeDir(updater.context.getExternalCacheDir().getPath() + "/Update").getAbsolutePath();
                File file = new File(updater.saveDir);
                if(!file.exists())
                    file.mkdirs();
                updater.apkPath = updater.saveDir + "/" + fileName;
                updater.tmpPath = updater.saveDir + "/" + fileTmp;
                // Canonicalizing both paths and requiring their parent to be the save directory
                // rejects a version string containing separators or .. that would put a file
                // elsewhere; message 0 reports this as a storage error.
                if(!isInDir(file, new File(updater.apkPath)) || !isInDir(file, new File(updater.tmpPath))){
                    updater.handler.sendEmptyMessage(0);
                    return;
                }
            }
            if(updater.apkPath != null && updater.apkPath != ""){
                apkFile = new File(updater.apkPath);
                // An existing APK means an earlier download completed, and only then is the
                // install-without-download branch taken.
                if(!apkFile.exists()){
                    tmpFile = new File(updater.tmpPath);
                    // A leftover .tmp from an interrupted run is removed before the new download
                    // writes from the start.
                    if(tmpFile.exists())
                        tmpFile.delete();
                    FileOutputStream fos = new FileOutputStream(tmpFile);
                    URL httpUrl = new URL(updater.linkUrl);
                    HttpURLConnection httpConn = (HttpURLConnection)httpUrl.openConnection();
                    httpConn.connect();
                    int length = httpConn.getContentLength();
                    InputStream is = httpConn.getInputStream();
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Sizes are shown in megabytes with two decimals, e.g. 5242880 bytes gives
                    // 5242880 / 1024 / 1024 = 5.00, shown as 5.00MB.
                    StringBuilder sb = new StringBuilder(String.valueOf(df.format((float)length / 1024F / 1024F)));
                    sb.append("MB");
                    updater.totalSize = sb.toString();
                    byte buf[] = new byte[1024];
                    int read = 0;
                    int count = 0;
                    // Each pass reads up to 1024 bytes, updates the running count and posts
                    // message 1 before testing for end of stream; the loop also ends once a cancel
                    // listener sets cancelled.
                    do{
                        read = is.read(buf);
                        count += read;
                        //缓存大小
                        StringBuilder sb1 = new StringBuilder(String.valueOf(df.format((float)count / 1024F / 1024F)));
                        sb1.append("MB");
                        updater.currentSize = sb1.toString();
                        //进度百分比
                        updater.progress = (int)((float)count / length * 100F);
                        updater.handler.sendEmptyMessage(1);
                        // At end of stream the temp file becomes the final APK, and message 2
                        // triggers installation on the UI thread; if the rename fails, nothing is
                        // posted.
                        if(read <= 0){
                            //下载成功
                            if(tmpFile.renameTo(apkFile))
                                updater.handler.sendEmptyMessage(2);
                            break;
                        }
                        //写入临时文件
                        fos.write(buf, 0, read);
                    } while(!updater.cancelled);
                    // Reached after completion and after a cancel; a cancelled run leaves a
                    // partial .tmp that the next attempt deletes.
                    fos.close();
                    is.close();
                } else {
                    //已经下载
                    updater.downloadDialog.dismiss();
                    apkFile = new File(updater.apkPath);
                    if(apkFile.exists()){
                        Intent i = new Intent("android.intent.action.VIEW");
                        i.setDataAndType(Uri.parse((new StringBuilder("file://")).
                                append(apkFile.toString()).toString()), "application/vnd.android.package-archive");
                        updater.context.startActivity(i);
                        AppManager.getInstance();
                        AppManager.exitApp();
                    }
                }
            } else {
                // No usable path was set, so message 0 reports the storage error.
                updater.handler.sendEmptyMessage(0);
            }
        }catch(MalformedURLException e){
            e.printStackTrace();
        }
        catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * True when the canonical parent of f equals the canonical form of dir, so f must sit directly
     * in dir, not in a subfolder; canonical forms resolve .. before comparing.
     */
    private static boolean isInDir(File dir, File f) throws IOException {
        File parent = f.getCanonicalFile().getParentFile();
        return parent != null && parent.equals(dir.getCanonicalFile());
    }
}
