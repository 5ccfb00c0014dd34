/*
 * Runs avatar uploads. It builds a timestamped key under the avatar folder, sends the file through
 * the QiNiuImageUpload singleton, and reports the outcome as a MessageEvent on EventBus rather
 * than by return value. Qiniu polls the isCancelled flag through the cancellation signal, and
 * cancleUpload sets it. A handler passed to setUpCompletionHandler replaces the event posting for
 * later uploads.
 */
package com.dalranix.module_base.utils.qiniu;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.dalranix.module_base.bean.eventbus.MessageEvent;
import com.dalranix.module_base.utils.EventBusUtils;

import java.util.Random;

import org.json.JSONObject;

public class QiNiuPresenter {

    private Context mContext;
    private UpCompletionHandler mUpCompletionHandler;
    private UploadOptions mUploadOptions;
    private String bitmapKey;
    private String bitmapPath;
    private boolean isCancelled = false;

    public QiNiuPresenter(Context context) {
        this.mContext = context;
        setBitmapKey();

        mUpCompletionHandler = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    // Subscribers learn success or failure only from the event type; the payload
                    // is null, so the key has to be read from getBitmapKey.
                    EventBusUtils.eventWhat(MessageEvent.EVENT_QINIU_SUCC,null);
                } else {
                    EventBusUtils.eventWhat(MessageEvent.EVENT_QINIU_FAIL,null);
                }
            }
        };

        // The progress callback does nothing; the cancellation signal reads the field on every
        // poll, so cancleUpload(true) can stop an upload already running.
        mUploadOptions = new UploadOptions(null, null, false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {

                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        });

    }

    public void setBitmapKey(){
        // Key is the avatar day prefix, the current millis, a random number 0 to 99 and .jpg; for
        // example millis 1000 and random 42 give avatar/<day>/100042.jpg.
        bitmapKey = QiNiuImageUpload.getAvatar() + System.currentTimeMillis() + String.valueOf(new Random().nextInt(100)) + QiNiuImageUpload.JPG;
    }

    public void cancleUpload(boolean isCancel) {
        // Nothing resets the flag, so once it is true every later upload from this presenter is
        // cancelled until cancleUpload(false).
        this.isCancelled = isCancel;
    }

    public void setBitmapPath(String bitmapPath) {
        this.bitmapPath = bitmapPath;
    }

    public void setUpCompletionHandler(UpCompletionHandler handler) {
        this.mUpCompletionHandler = handler;
    }

    public String getBitmapKey() {
        return bitmapKey;
    }

    public void uploadBlock(String bitmapPath, String uploadToken) {
        // A fresh key is built for each upload, so two uploads from one presenter get different
        // keys unless they share a millisecond and random value.
        setBitmapKey();
        QiNiuImageUpload.getInstance().uploadBlock(bitmapPath,bitmapKey,uploadToken,mUpCompletionHandler,mUploadOptions);
    }


}
