/*
 * One shared HttpUtils sends every POST; each reply is read as text, parsed with FjsonUtil and
 * split into code, msg and data for the caller's HttpCallback. Transport errors and replies
 * without a code key both end in onFailure with code -1, so callers cannot tell them apart by
 * code.
 */
package com.telrano.telvador.news.http;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.telrano.telvador.news.utils.FjsonUtil;

/**
 * Posts forms to the news API through xUtils HttpUtils and hands the {code, msg, data} reply to an
 * HttpCallback on the main thread.
 */
public class HttpClient {

    private static HttpClient sInstance;

    private final HttpUtils mHttpUtils = new HttpUtils();

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * build one.
     */
    public static synchronized HttpClient shareInstance() {
        if (sInstance == null) {
            sInstance = new HttpClient();
        }
        return sInstance;
    }

    public void post(String url, RequestParams params, final HttpCallback callback) {
        mHttpUtils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject obj = FjsonUtil.parseObject(responseInfo.result);
                // A reply that does not parse or lacks a code key is reported as failure -1; a
                // missing msg or data key still reaches onSuccess, as null.
                if (obj == null || !obj.containsKey("code")) {
                    callback.onFailure(-1, "数据解析失败");
                    return;
                }
                callback.onSuccess(obj.getIntValue("code"), obj.getString("msg"), obj.getString("data"));
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                callback.onFailure(-1, msg);
            }
        });
    }
}
