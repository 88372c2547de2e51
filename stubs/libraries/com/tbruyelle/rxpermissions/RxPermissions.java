// Stand-in for RxPermissions (RxJava 1 form; not served by any registry): request(...) gives an
// Observable that emits true once when every permission is granted, false otherwise. Permissions
// not yet granted are asked for from the system through RequestPermissionsActivity (a headless
// activity, declared in the manifest). Only the members the project calls.
package com.tbruyelle.rxpermissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class RxPermissions {

    private static RxPermissions sInstance;

    private final Context context;
    private final List<Subscriber<? super Boolean>> waiting = new ArrayList<Subscriber<? super Boolean>>();

    public static synchronized RxPermissions getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new RxPermissions(context.getApplicationContext());
        }
        return sInstance;
    }

    private RxPermissions(Context context) {
        this.context = context;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                ArrayList<String> missing = new ArrayList<String>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                    return;
                }
                synchronized (waiting) {
                    waiting.add(subscriber);
                }
                Intent intent = new Intent(context, RequestPermissionsActivity.class);
                intent.putExtra(RequestPermissionsActivity.EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /** Called by RequestPermissionsActivity with the system's answer (empty when interrupted). */
    void onRequestPermissionsResult(int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        List<Subscriber<? super Boolean>> subscribers;
        synchronized (waiting) {
            subscribers = new ArrayList<Subscriber<? super Boolean>>(waiting);
            waiting.clear();
        }
        for (Subscriber<? super Boolean> subscriber : subscribers) {
            subscriber.onNext(granted);
            subscriber.onCompleted();
        }
    }
}
