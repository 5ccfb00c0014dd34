/*
 * Wraps a Qiniu UploadManager behind a lazily created singleton and builds the keys and URLs used
 * around uploads. Static helpers produce storage prefixes of the form folder/yyyyMMdd/ from the
 * current time, so each day's uploads share a folder. getBucket and getDomain return the
 * production values. An instance initializer can swap the default UploadManager for one pinned to
 * a host given in a system property. Uploads are single put calls carrying the caller's key, token
 * and completion handler.
 */
package com.dalranix.module_base.utils.qiniu;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.utils.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description: 七牛图片上传
 */

public class QiNiuImageUpload {
    /**
     * Suffix callers append when building an object key.
     */
    public final static String JPG = ".jpg";
    private static final String AVATAR = "avatar/";
    private static final String POLICY = "policy/";
    private static final String CONSULTANT = "consultant/";
    private static final String SYSTEM_FEEDBACK = "system/feedback/";

    //空间名称
    private static final String BUCKET_DEV = "sample-bucket-dev";
    private static final String BUCKET_QA = "sample-bucket-qa";
    private static final String BUCKET_PRE = "sample-bucket-pre";
    private static final String BUCKET_PRO = "sample-bucket";

    //域名
    private static final String DOMAIN_DEV = "dev.static.example";
    private static final String DOMAIN_QA = "qa.static.example";
    private static final String DOMAIN_PRE = "pre.static.example";
    private static final String DOMAIN_PRO = "static.example";


    /**
     * Day-level pattern formatted with the device's default locale; every prefix helper shares
     * this one instance.
     */
    private static final SimpleDateFormat DEFAULT_SDF = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());

    private static QiNiuImageUpload instance;
    private UploadManager mUploadManager = new UploadManager();

    {
        // System property pelvolio.qiniuHost ("host:port") points uploads at that fixed host
        String qiniuHost = System.getProperty("pelvolio.qiniuHost");
        // Without the property the field's default UploadManager stays; with it, uploads go to a
        // single fixed zone built from that host string.
        if (qiniuHost != null) {
            mUploadManager = new UploadManager(new Configuration.Builder().zone(new FixedZone(new String[]{qiniuHost})).build());
        }
    }

    public static String getPolicy() {
        // Result is policy/ followed by the eight-digit day stamp and a closing slash; the other
        // fixed-folder helpers follow the same shape.
        return POLICY + TimeUtils.milliseconds2String(System.currentTimeMillis(), DEFAULT_SDF) + "/";
    }

    public static String getAvatar() {
        return AVATAR + TimeUtils.milliseconds2String(System.currentTimeMillis(), DEFAULT_SDF) + "/";
    }

    public static String getSystemFeedback() {
        return SYSTEM_FEEDBACK + TimeUtils.milliseconds2String(System.currentTimeMillis(), DEFAULT_SDF) + "/";
    }

    public static String getConsultant() {
        return CONSULTANT + TimeUtils.milliseconds2String(System.currentTimeMillis(), DEFAULT_SDF) + "/";
    }

    public static String getH5Space(String under) {
        // The caller picks the folder and the slash after it is added here, so under needs no
        // trailing slash to avoid a double one.
        return under + "/" + TimeUtils.milliseconds2String(System.currentTimeMillis(), DEFAULT_SDF) + "/";
    }

    public static String getBucket() {

        return BUCKET_PRO;
    }

    public static String getDomain() {

        return DOMAIN_PRO;
    }

    public static QiNiuImageUpload getInstance() {
        // The instance is created on first call; the synchronized second check stops two threads
        // that both passed the first check from each constructing one.
        if (instance == null) {
            synchronized (QiNiuImageUpload.class) {
                if (instance == null) {
                    instance = new QiNiuImageUpload();
                }
            }
        }
        return instance;
    }

    /**
     * @param mode 缩略模式       0表示按照限定宽度与高度进行等比缩放
     *             注：不进行裁剪，输出的图片可能会小于指定的宽高。
     *             1表示按照限定宽度与高度进行等比缩放，并将其裁剪成指定尺寸
     *             2表示按照限定宽度进行等比缩放，并将高度进行等比缩放
     * @param w    缩略图的最终宽度
     * @param h    缩略图的最终长度
     */
    public static String getThumbnail(String url, int mode, int w, int h) {
        // Appends an imageView2 query, for example mode 1, w 200, h 100 gives
        // url?imageView2/1/w/200/h/100; it starts with a question mark, so url must not already
        // carry a query string.
        return url + "?imageView2/" + mode + "/w/" + w + "/h/" + h;
    }

    /**
     * 上传文件 不分块
     */
    public void uploadBlock(final String localPath, final String pathPrefix, final String token, final UpCompletionHandler handler, final UploadOptions options) {

        // pathPrefix is passed as the whole object key, not just a prefix; the handler is invoked
        // when the put finishes.
        mUploadManager.put(new File(localPath), pathPrefix, token, handler, options);

    }

    public void uploadBlock(String file, String path, String token, UpCompletionHandler handler) {
        // Same upload without options, so no progress or cancellation hooks apply.
        mUploadManager.put(new File(file), path, token, handler, null);
    }

}
