/*
 * Does no work: every start stops the service by its own startId and returns START_NOT_STICKY so
 * it is not recreated; binding returns null.
 */
package com.telrano.telvador.news.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 启动页启动的初始化服务：图片加载器已在App.onCreate中初始化，这里没有别的事，收到即停止
 */
public class InitService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
