/*
 * Makes image files under the app's own storage through an application Context kept in a static
 * field. init must run before createImageFile or getChatFilePath, because both read sContext and
 * fail with a NullPointerException while it is unset. deleteFile does not use the context.
 */
package com.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具：拍照/压缩图片用的文件都放在本 App 的目录下。App.onCreate 调 init 给它 context。
 */
public final class FileUtils {

    private static Context sContext;

    private FileUtils() {
    }

    public static void init(Context context) {
        // Keeps the application context rather than the caller's, so the static field holds on to
        // no Activity.
        sContext = context.getApplicationContext();
    }

    /**
     * 新建一个空的图片文件 (外部存储的 Pictures 目录，无外部存储时用缓存目录)，供相机写入；失败时为 null
     */
    public static File createImageFile() {
        // The external Pictures directory can be null when external storage is unavailable, so the
        // internal cache directory is used instead.
        File dir = sContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = sContext.getCacheDir();
        }
        try {
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }
            // createTempFile puts a random part between the prefix and the suffix and creates the
            // empty file, so two calls in the same millisecond still get different files.
            return File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".jpg", dir);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 一个新的压缩图片路径 (缓存目录，目录已建好，文件由写入方创建)
     */
    public static String getChatFilePath() {
        File dir = sContext.getExternalCacheDir();
        if (dir == null) {
            dir = sContext.getCacheDir();
        }
        dir = new File(dir, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The name carries only the millisecond time, so two calls within one millisecond return
        // the same path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 删除文件；file 为 null 或不存在时什么也不做
     */
    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }
}
