/*
 * Lazily builds one process-wide Retrofit service on top of one OkHttpClient, and that client's
 * interceptor rewrites every request's target when it is sent. All access goes through
 * getRetrofit, which creates both objects on first use under the class lock. The fixed base URL
 * only supplies a path. The interceptor swaps in the preference-configured domain, or the built-in
 * default when that preference is empty. It appends a sub-prefix picked by the request's "domain"
 * header and attaches the stored token as Authorization.
 */
package com.chen.apilibrary.http;

import android.text.TextUtils;

import com.chen.apilibrary.config.preference.ApiPreferences;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpServiceManager {
    /**
     * A cached service proxy, assigned together with retrofit so both are either set or still
     * null.
     */
    private static RetrofitInterface retrofitInterface;
    private static Retrofit retrofit;
    /**
     * Assigned only in initOkHttpClient and reused on every later call.
     */
    private static OkHttpClient client;
    /**
     * Seconds, applied separately to the connect, read and write timeouts.
     */
    private static final int DEFAULT_TIMEOUT = 60;

    /**
     * Synchronized so two threads racing on first use cannot build two clients and services.
     */
    public synchronized static RetrofitInterface getRetrofit() {
        if (retrofit == null) {
            // The base URL here only lets Retrofit resolve relative paths. Its host is discarded
            // by the interceptor below.
            retrofit = new Retrofit.Builder()
                    .baseUrl("https://server.example") // 设置服务器路径
                    .client(initOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())    // json
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())    // rxjava
                    .build();
            retrofitInterface = retrofit.create(RetrofitInterface.class);
        }
        return retrofitInterface;
    }

    /**
     * Not synchronized itself. Its only caller shown is getRetrofit, which already holds the class
     * lock.
     */
    private static OkHttpClient initOkHttpClient() {
        if (client == null) {
            try {
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLogger());
                // At NONE the logging interceptor writes nothing. Raising the level routes request
                // and response lines through HttpLogger.
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                client = new OkHttpClient.Builder()
                        .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                String domain = "";
                                // Read on every request, so a changed preference takes effect on
                                // the next call without rebuilding the client.
                                if(TextUtils.isEmpty(ApiPreferences.getUrlFast())){
                                    domain = "https://server.example";
                                }else {
                                    domain =  ApiPreferences.getUrlFast();
                                }
                                // Only the first "domain" header value counts. "balance" appends
                                // /pay, "wallet" appends /walletapi, and any other value or no
                                // header leaves the domain unchanged.
                                List<String> headers = request.headers("domain");
                                if(headers.size()>0){
                                    if(headers.get(0).equals("balance")){
                                        domain = domain + "/pay";
                                    }
                                    if(headers.get(0).equals("wallet")){
                                        domain = domain + "/walletapi";
                                    }
                                }


                                // The path Retrofit resolved against the base URL is kept. For
                                // example, balanceInfo with an empty preference becomes the
                                // default host plus /pay/api/acct/balanceInfo.
                                String path = request.url().encodedPath();//获取字符串
                                String query = request.url().encodedQuery();
                                String url = domain + path;
                                // encodedQuery is null when there is no query. TextUtils.isEmpty
                                // covers null as well, so no stray "?" is added.
                                if(!TextUtils.isEmpty(query)){
                                    url = url+"?"+query;
                                }

                                Request routedRequest;
                                // Any non-null stored token is added as Authorization. The method
                                // and body are carried over unchanged so POST payloads survive the
                                // rewrite.
                                if (ApiPreferences.getHttpToken() != null) {
                                    routedRequest = request.newBuilder()
                                            .addHeader("Authorization", ApiPreferences.getHttpToken())
                                            .method(request.method(), request.body())
                                            .url(url)
                                            .build();
                                } else{
                                    routedRequest = request.newBuilder()
                                            .method(request.method(), request.body())
                                            .url(url)
                                            .build();
                                }

                                // The rewritten request continues to the logging interceptor and
                                // then the network.
                                return chain.proceed(routedRequest);
                            }
                        })
                        .addInterceptor(httpLoggingInterceptor)
                        .build();
            } catch (Exception e) {
                // Any builder failure is rethrown unchecked, so getRetrofit needs no throws
                // clause.
                throw new RuntimeException(e);
            }
        }
        // Returns the cached client on later calls, even though the preference domain may have
        // changed, because routing is decided per request.
        return client;
    }

}
