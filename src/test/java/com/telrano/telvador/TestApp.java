package com.telrano.telvador;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telrano.telvador.app.App;

/**
 * The application every Robolectric test runs (robolectric.properties names it): the app's own
 * App, started as on a device. Robolectric starts a new application for each test while the
 * image loader stays set up from the one before, so that is released first.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
        super.onCreate();
    }
}
