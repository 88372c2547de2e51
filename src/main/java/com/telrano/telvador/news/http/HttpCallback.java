package com.telrano.telvador.news.http;

/**
 * Outcome of a news API post, told on the main thread: the reply's code, msg and data (data as JSON
 * text, null when the reply has none), or onFailure when no reply could be read.
 */
public interface HttpCallback {

    void onSuccess(int code, String msg, String data);

    void onFailure(int code, String msg);
}
