/*
 * Provides a process-wide event bus. send pushes any object to the current subscribers, and
 * toObservable returns a stream filtered to one type. The single instance is created lazily
 * through the holder class.
 */
package com.telrano.telvador.utils;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * RxBus消息处理
 */
public final class RxBusUtils {

    private static class RxBusHolder {
        private static final RxBusUtils sInstance = new RxBusUtils();
    }

    private RxBusUtils() {
    }

    public static RxBusUtils getInstance() {
        return RxBusHolder.sInstance;
    }

    /**
     * The SerializedSubject wrapper makes onNext calls from different threads arrive one at a
     * time. Because it wraps a PublishSubject, subscribers see only events sent after they
     * subscribe.
     */
    private final Subject<Object, Object> mEventBus =
            new SerializedSubject<>(PublishSubject.create());

    /**
     * 发送消息
     */
    public void send(Object object) {
        mEventBus.onNext(object);
    }

    /**
     * 是否有观察者
     */
    public boolean hasObservers() {
        return mEventBus.hasObservers();
    }

    /**
     * 接收某类消息
     * @param eventType .
     * @param <T> .
     * @return Observable .
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mEventBus.ofType(eventType);
    }
}
