/*
 * Builds one Retrofit instance with Gson conversion and an RxJava call adapter over an OkHttp
 * client whose interceptor can redirect requests. getIns keeps a single shared client and replaces
 * it whenever a different base URL is asked for. createService builds API interfaces from that
 * client.
 */
package com.telrano.telvador.net;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client for one base URL. When the system property telvador.server is set (e.g.
 * http://127.0.0.1:8090), requests for the app's named hosts go to that server instead, path and
 * query kept.
 */
public class HttpClient {

    private static final List<String> HOSTS = Arrays.asList("service.example", "api.example",
            "legal-news.example", "203.0.113.10", "203.0.113.1");

    private static HttpClient sIns;

    private final Retrofit mRetrofit;

    private HttpClient(String baseUrl) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The property is read on every request, so setting or clearing it takes
                        // effect without rebuilding the client. A value HttpUrl cannot parse
                        // leaves requests unchanged.
                        String server = System.getProperty("telvador.server");
                        HttpUrl to = server == null ? null : HttpUrl.parse(server);
                        if (to != null && HOSTS.contains(request.url().host())) {
                            // Only scheme, host and port are swapped, and only for hosts listed in
                            // HOSTS; other hosts pass through untouched.
                            HttpUrl url = request.url().newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
                            request = request.newBuilder().url(url).build();
                        }
                        return chain.proceed(request);
                    }
                })
                .build();
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public static synchronized HttpClient getIns(String baseUrl) {
        // Compares against the base URL as Retrofit stored it. Asking for another URL replaces the
        // shared instance, while clients already handed out keep working.
        if (sIns == null || !sIns.mRetrofit.baseUrl().toString().equals(baseUrl)) {
            sIns = new HttpClient(baseUrl);
        }
        return sIns;
    }

    public <T> T createService(Class<T> serviceClass) {
        return mRetrofit.create(serviceClass);
    }
}
