package com.telrano.telvador.location;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client (created by BaseApplication): listeners and options are set on
 * it, then start() asks for a location.
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption mOption;

    public LocationService(Context locationContext) {
        client = new LocationClient(locationContext);
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener != null) {
            client.registerLocationListener(listener);
            return true;
        }
        return false;
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /**
     * A started client is stopped first, so the new options apply from the next start().
     */
    public boolean setLocationOption(LocationClientOption option) {
        if (option != null) {
            if (client.isStarted()) {
                client.stop();
            }
            client.setLocOption(option);
            return true;
        }
        return false;
    }

    /**
     * High accuracy, Baidu coordinates, one single request, with the address (province).
     */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(0);
            mOption.setIsNeedAddress(true);
        }
        return mOption;
    }

    public void start() {
        if (!client.isStarted()) {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
