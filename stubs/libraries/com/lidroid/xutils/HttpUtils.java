/* Stand-in for xUtils 2 (com.lidroid.xutils), written for this project from its callers. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a request off the main thread (through OkHttp) and tells the callback on the main thread:
 * onSuccess with the body when the status is below 300, else onFailure.
 */
public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    /** Hosts the code names; with the system property telvador.server set they go to that server. */
    private static final List<String> SERVER_HOSTS = Arrays.asList(
            "service.example", "api.example", "legal-news.example", "203.0.113.10", "203.0.113.1");

    /**
     * Returns nothing, unlike xUtils 2, whose send returns a handler for the request.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params, final RequestCallBack<String> callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            String server = System.getProperty("telvador.server");
            if (server != null && !server.isEmpty() && SERVER_HOSTS.contains(httpUrl.host())) {
                String query = httpUrl.encodedQuery();
                httpUrl = HttpUrl.get(server.replaceAll("/+$", "") + httpUrl.encodedPath() + (query == null ? "" : "?" + query));
            }
            request = new Request.Builder().url(httpUrl)
                    .method(method.name(), (params == null ? new RequestParams() : params).getEntity()).build();
        } catch (IllegalArgumentException e) {
            fail(main, callBack, new HttpException(e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(main, callBack, new HttpException(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final String body = response.body().string();
                    if (response.code() >= 300) {
                        fail(main, callBack, new HttpException(response.code() + " " + response.message()));
                        return;
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(new ResponseInfo<String>(body));
                        }
                    });
                } catch (IOException e) {
                    fail(main, callBack, new HttpException(e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(Handler main, final RequestCallBack<String> callBack, final HttpException error) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(error, error.getMessage());
            }
        });
    }
}
