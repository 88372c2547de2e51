/*
 * One shared instance is created lazily under the class lock and holds a Handler on the main
 * looper. postDelayed wraps the callback in a Runnable, so the callback runs on the main thread
 * after delayMillis, whatever thread posts it.
 */
package com.telrano.telvador.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread after a delay.
 */
public class HandlerTip {

    private static HandlerTip sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized HandlerTip getInstance() {
        if (sInstance == null) {
            sInstance = new HandlerTip();
        }
        return sInstance;
    }

    public void postDelayed(long delayMillis, final HandlerCallback callback) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.postDelayed();
            }
        }, delayMillis);
    }

    public interface HandlerCallback {
        void postDelayed();
    }
}
