/*
 * Shows a picture cropped to its centred square and, on confirm, writes it as a JPEG and returns
 * the written path. onCreate decodes and crops the image once into mClipBitmap. The cancel and OK
 * buttons end the screen, save compresses that same bitmap, and onDestroy recycles it.
 */
package com.dalranix.module_base.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.dalranix.module_base.BaseActivity;
import com.dalranix.module_base.R;
import com.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 剪切图片：显示 extra "path" 图片的中心正方形，确定后保存为新文件，
 * 以 RESULT_OK 和 extra "bitmap" (新文件路径) 返回；取消或图片无法读取时 RESULT_CANCELED。
 */
public class ClipPictureActivity extends BaseActivity {
    /** 解码时长边不超过此值 (按 2 的幂缩小) */
    private static final int MAX_SIDE = 2048;

    /**
     * The cropped bitmap owned by this screen; it is shown, then saved, then recycled in
     * onDestroy.
     */
    private Bitmap mClipBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_picture);
        mClipBitmap = clipCenterSquare(getIntent().getStringExtra("path"));
        if (mClipBitmap == null) {
            showToast("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            // Returning here skips wiring the buttons on a screen that is already finishing.
            return;
        }
        ((ImageView) findViewById(R.id.iv_clip_picture)).setImageBitmap(mClipBitmap);
        findViewById(R.id.tv_clip_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private static Bitmap clipCenterSquare(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image dimensions, so a large photo is not loaded whole
        // just to be measured.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // The sample size doubles until the long side fits. For a 5000x3000 file: 5000 > 2048
        // gives 2, 2500 > 2048 gives 4, and 1250 fits, so the image decodes at about 1250x750. An
        // unreadable file leaves the dimensions at -1, the loop stops at 1, and the decode below
        // returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        // For a 1250x750 image the square side is 750, placed at x = (1250 - 750) / 2 = 250 and y
        // = 0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
        // createBitmap can return the source itself when the crop covers the whole image, and
        // recycling it then would free the result.
        if (square != source) {
            source.recycle();
        }
        return square;
    }

    private void save() {
        String path = FileUtils.getChatFilePath();
        try (OutputStream out = new FileOutputStream(new File(path))) {
            mClipBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            showToast("图片保存失败");
            return;
        }
        // Only a completed write reaches this point. On IOException the screen stays open, so the
        // user can try again or cancel.
        setResult(RESULT_OK, new Intent().putExtra("bitmap", path));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mClipBitmap != null) {
            mClipBitmap.recycle();
            mClipBitmap = null;
        }
    }
}
