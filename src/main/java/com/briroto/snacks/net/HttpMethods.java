/*
 * Builds one Retrofit client with Gson conversion and RxJava call adapters over OkHttp with
 * 10-second connect and read timeouts, held by a lazy holder singleton. Callers get the ApiService
 * from getmApiService and pass its Observables to toSubscribe, which does the network work on the
 * io scheduler and delivers results on the Android main thread.
 */
package com.briroto.snacks.net;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class HttpMethods {

    /**
     * The base URL comes from the snacks.api.url system property, falling back to a built-in
     * default.
     */
    public static final String BASE_URL = System.getProperty("snacks.api.url", "http://api.goods-shop.example/");

    private static final int DEFAULT_TIMEOUT = 10;

    private ApiService mApiService;

    //主线程
    private Scheduler mainThread = Schedulers.from(new Executor() {
        private Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting to a Handler on the main looper runs each callback on the UI thread.
            handler.post(command);
        }
    });

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(BASE_URL)
                .build();

        mApiService = retrofit.create(ApiService.class);
    }

    private static class SingletonHolder {
        /**
         * The holder class loads on the first getInstance call, so the client is built lazily and
         * only once.
         */
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public ApiService getmApiService() {
        return mApiService;
    }

    public <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .subscribe(s);
    }
}
