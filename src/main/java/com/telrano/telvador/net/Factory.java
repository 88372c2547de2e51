/*
 * Hands out one HTTP service instance per interface class. Each instance is created on first
 * request by HttpClient against a fixed base URL, and later calls get the cached object from a
 * static map.
 */
package com.telrano.telvador.net;

import com.telrano.telvador.api.BaseHttpService;

import java.util.HashMap;
import java.util.Map;

public class Factory {

    /**
     * Keyed by service class and shared by every caller in the process.
     */
    private static Map<Class, Object> sServices = new HashMap<>();

    public static BaseHttpService provideHttpService() {
        return provideService(BaseHttpService.class);
    }

    // 按 Service 类型缓存实例，双重检查后创建
    private static <T> T provideService(Class serviceClass) {
        Object service = sServices.get(serviceClass);
        if (service == null) {
            // The lock is the class object, and a second lookup inside it stops two threads from
            // both creating the service.
            synchronized (serviceClass) {
                service = sServices.get(serviceClass);
                if (service == null) {
                    service = HttpClient.getIns("https://service.example/JurisprudenceInterface/").createService(serviceClass);
                    sServices.put(serviceClass, service);
                }
            }
        }
        return (T) service;
    }

}
