/*
 * Broadcast receiver that does no work itself: each broadcast it receives, whatever its intent,
 * starts NoticeService with the receiver's context.
 */
package com.telrano.telvador.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.telrano.telvador.service.NoticeService;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, NoticeService.class);
        context.startService(serviceIntent);
    }
}
