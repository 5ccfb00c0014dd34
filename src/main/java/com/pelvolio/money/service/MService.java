package com.pelvolio.money.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * ContactInfoActivity 启动的服务，除被启动外不做任何事
 */
public class MService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
