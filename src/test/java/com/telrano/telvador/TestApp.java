package com.telrano.telvador;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrano.telvador.app.App;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.util.ReflectionHelpers;

/**
 * The application every Robolectric test runs (robolectric.properties names it): the app's own
 * App, started as on a device. Two things are put right first: Robolectric leaves the native
 * library folder unset, where Fresco's start looks (any existing folder will do), and it starts
 * a new application for each test while the image loader and EventBus's default bus (with the
 * screens of the tests before still subscribed) stay from the one before. An exception that reaches
 * the main thread's handler (as RxAndroid hands on one thrown by a callback), which would end the
 * app on a device, fails the test instead of being only printed.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new IllegalStateException(e);
        });
        super.onCreate();
    }
}
