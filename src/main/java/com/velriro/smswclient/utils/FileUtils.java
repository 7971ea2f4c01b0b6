/*
 * Keeps whole objects in the app's private files through Java serialization and writes bitmaps as
 * JPEG files into any folder. It also sizes, formats and empties folders. The object helpers
 * report failure by returning false or null instead of throwing, and saveBitmap removes a partly
 * written file. Folder size and deletion walk the tree recursively through listFiles.
 */
package com.velriro.smswclient.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Files in the app's storage.
 */
public final class FileUtils {
    private static final FileUtils instance = new FileUtils();

    private FileUtils() {
    }

    public static FileUtils getInstance() {
        return instance;
    }

    /**
     * Writes a serializable object to a private file; false when it fails.
     */
    public static boolean saveObject(Context context, Object object, String fileName) {
        // MODE_PRIVATE replaces any earlier file of that name. Try-with-resources closes the
        // stream even when writeObject throws, for example on an object that is not Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(fileName, Context.MODE_PRIVATE))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null when the file is missing or unreadable.
     */
    public static Object loadObject(Context context, String fileName) {
        // getFileStreamPath points into the same private folder that openFileInput reads.
        if (!context.getFileStreamPath(fileName).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            // The caller casts the result to the type it saved.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates the folder with its parents when missing.
     */
    public static File makeDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Writes the bitmap as a JPEG file in the folder. The file is returned even when writing
     * fails, and then does not exist.
     */
    public static File saveBitmap(String dirPath, String fileName, Bitmap bitmap) {
        File file = new File(makeDir(dirPath), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100. A FileNotFoundException from an unusable folder is also an
            // IOException, so it too ends in the delete below.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            file.delete();
        }
        return file;
    }

    /**
     * Bytes in the folder and everything below it.
     */
    public static long getFolderSize(File dir) {
        long size = 0;
        // listFiles gives null for a plain file or an unreadable folder, which counts as 0 bytes.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Each subfolder adds its own total through recursion.
                size += file.isDirectory() ? getFolderSize(file) : file.length();
            }
        }
        return size;
    }

    /**
     * For example "0.00B", "12.50KB" or "3.20MB".
     */
    public static String formatFileSize(long size) {
        // Steps are 1024: 1536 gives "1.50KB" and 5000000 gives "4.77MB", since 5000000 / 1048576
        // is about 4.768.
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /**
     * Deletes what the folder holds, keeping the folder; true when all of it went.
     */
    public static boolean deleteRecursively(File dir) {
        // An empty or unlistable folder returns true.
        boolean deleted = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Contents go first because File.delete fails on a folder that still holds
                    // files.
                    deleted &= deleteRecursively(file);
                }
                // &= does not short-circuit, so every entry is still tried after a failure.
                deleted &= file.delete();
            }
        }
        return deleted;
    }
}
