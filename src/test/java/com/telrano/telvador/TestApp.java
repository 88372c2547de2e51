package com.telrano.telvador;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrano.telvador.app.App;

/**
 * The application every Robolectric test runs (robolectric.properties names it): the app's own
 * App, started as on a device. Two things are put right first: Robolectric leaves the native
 * library folder unset, where Fresco's start looks (any existing folder will do), and it starts
 * a new application for each test while the image loader stays set up from the one before.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getAbsolutePath();
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        super.onCreate();
    }
}
