package com.pelvolio.push.service;

import android.content.Context;

import com.umeng.message.PushAgent;

/**
 * 推送 (友盟 Push)
 */
public class PushPreseneter {

    private PushPreseneter() {
    }

    /**
     * 告诉推送 SDK App 已启动 (每个 Activity 的 onCreate 调用)
     */
    public static void appStart(Context context) {
        PushAgent.getInstance(context).onAppStart();
    }
}
