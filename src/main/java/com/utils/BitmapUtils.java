package com.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片工具
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * 图片 Uri 对应的文件路径：file:// 取其路径，content:// 查 MediaStore 的 DATA 列；取不到时为 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor == null) {
                return null;
            }
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 解码 srcPath 的图片，按 format (null 为 JPEG) 和 quality (0-100) 压缩写入 outFile
     *
     * @throws IOException 图片无法解码或写入失败
     */
    public static void compressSave(String srcPath, File outFile, Bitmap.CompressFormat format, int quality)
            throws IOException {
        // decoded from a stream the reader closes (BitmapFactory.decodeFile's own close of its file
        // descriptor fails under Robolectric's native graphics on a JDK 17 host)
        if (srcPath == null) {
            throw new IOException("no image path");
        }
        Bitmap bitmap;
        try (InputStream in = new FileInputStream(srcPath)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode image: " + srcPath);
        }
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(outFile)) {
            if (!bitmap.compress(format == null ? Bitmap.CompressFormat.JPEG : format, quality, out)) {
                throw new IOException("cannot compress image: " + srcPath);
            }
        } finally {
            bitmap.recycle();
        }
    }
}
