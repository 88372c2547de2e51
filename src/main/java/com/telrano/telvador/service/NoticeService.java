/*
 * Runs one notice fetch per service start and keeps a one-minute alarm chain going. onStartCommand
 * starts the worker thread if it is still new, then schedules a broadcast to AlarmReceiver one
 * minute ahead. The thread logs, calls requestData and then stopSelf. requestData only subscribes
 * an Rx chain: the network call runs on an io thread, responses with result code 1000 pass, and
 * their items are saved on the main thread to the local database through DBManager.
 */
package com.telrano.telvador.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.util.Log;

import com.telrano.telvador.broadcast.AlarmReceiver;
import com.telrano.telvador.db.DBManager;
import com.telrano.telvador.model.entities.NoticeBean;
import com.telrano.telvador.model.repo.yuqing.MessageNoticeEntity;
import com.telrano.telvador.model.repo.yuqing.NoticeItemBean;
import com.telrano.telvador.net.Factory;
import com.telrano.telvador.utils.DefaultUserUtils;
import com.telrano.telvador.utils.ParamUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NoticeService extends Service {

    private static final String TAG = "NoticeService";
    /**
     * One minute in milliseconds, 1000 * 60 * 1 = 60000, the delay before the alarm fires again.
     */
    private static final int TIME_BEAT_DURATION = 1000 * 60 * 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A thread can start only once. A later start while its run goes on, or after the run
        // ended and stopSelf is stopping this service, fetches nothing; the alarm set below starts
        // the next run.
        if (mNoticeThread.getState() == Thread.State.NEW) {
            mNoticeThread.start();
        }
        Intent intentbr = new Intent(this, AlarmReceiver.class);
        // Request code 0 and the same flags give the same PendingIntent on every start, so each
        // set() replaces the pending alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intentbr, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // A one-shot alarm on the elapsed-since-boot clock that may wake the device; it repeats
        // only because the next start sets it again.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + TIME_BEAT_DURATION, pi);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Created with each service instance, so a new instance after stopSelf gets a fresh thread in
     * state NEW.
     */
    private Thread mNoticeThread =  new Thread(new Runnable() {
        @Override
        public void run() {
            Log.d(TAG, "舆情通知服务-->心跳周期：" + new Date());
            requestData();
            // Reached as soon as the request is subscribed, before its response arrives; the save
            // then runs later on the main thread with this service as context.
            stopSelf();
        }
    });

    private void requestData(){
        Map<String,Object> param=new HashMap<>();
        // getUserId gives 0 when no user is stored, and that value is sent as is.
        param.put("userId", DefaultUserUtils.getUserId());
        Factory.provideHttpService().messageNotice(ParamUtils.getRequestParam(param))
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .filter(new Func1<MessageNoticeEntity, Boolean>() {
                    @Override
                    public Boolean call(MessageNoticeEntity res) {
                        // A null response or any other result code is dropped here, so nothing is
                        // saved and the error action is not called.
                        if(res!=null && res.resultCode==1000){
                            return true;
                        }else {
                            return false;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())      //请求完成后在主线程中执行
                .subscribe(new Action1<MessageNoticeEntity>() {     //最终订阅
                    @Override
                    public void call(MessageNoticeEntity res) {
                        save(res.contents);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    private void save(List<NoticeItemBean> beans) {
        // A null or empty list saves nothing; each item becomes a NoticeBean whose last argument
        // is false.
        if (beans != null && beans.size() > 0) {
            for (NoticeItemBean bean : beans) {
                DBManager.getInstance(this).insertNotice(new NoticeBean(
                        bean.noticeId,bean.message,bean.commodityId,
                        bean.entityId,bean.publishTime,false));
            }
        }
    }
}
