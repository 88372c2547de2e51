package com.telrano.telvador.app;

import android.app.Application;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * The application class the manifest names: BaseApplication's set-up, plus what the news screens
 * read from it (cache folders, the statistics event ids, the located city) and the image loader
 * that every list adapter displays through.
 */
public class App extends BaseApplication {

    /**
     * True once the main screen has been started in this process.
     */
    public static boolean isStartApp = false;

    /**
     * Statistics event id by rule name, filled from the server's event list.
     */
    public Map<String, String> eventMap = new HashMap<>();

    public static App getINSTACE() {
        return (App) getInstance();
    }

    public static Application getApplication() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    public String getAllDiskCacheDir() {
        return getCacheDir().getAbsolutePath();
    }

    public String getJsonFileCacheRootDir() {
        return getFilesDir().getAbsolutePath();
    }

    /**
     * The place last located, as MainActivity stores it in "serviceinfo".
     */
    public String GetCity() {
        return getSharedPreferences("serviceinfo", Context.MODE_PRIVATE).getString("province", "");
    }
}
