/*
 * Sends API calls through one Retrofit service and turns each reply into a typed result on the
 * main thread. initApiManger must run first, because getInstance returns whatever it last built
 * and is null before that. Each public request method picks a service call and hands it to
 * subscribe. subscribe may show a progress dialog, rejects replies whose code is not success, and
 * takes out the data. It then reshapes that data into the caller's class with the shared Gson and
 * maps any failure to an ApiException whose message is meant for the user.
 */
package com.mellerio.zhimian.http;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.mellerio.zhimian.Constant;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.response.BaseResponse;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ProgressDialogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类描述：网络请求管理，所有接口都经由 IAPINetService 发出，结果在主线程回调
 * <p>
 * 基础地址为 Constant.BASE_URL；系统属性 zhimian.base_url 可指向其他服务器
 */
public class ApiManager {
    public static final String BASE_URL_PROPERTY = "zhimian.base_url";

    // IAPINetService answers raw BaseResponse, so ResponseFunc is applied through a raw view.
    @SuppressWarnings("unchecked")
    private static final Func1<BaseResponse, Object> DATA = (Func1) new ResponseFunc<Object>();

    private static ApiManager instance;
    private final IAPINetService service;
    // Keeps whole numbers in untyped data as they were sent, so an id stays "12" and not "12.0".
    private final Gson gson = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    private ApiManager(String baseUrl) {
        // Connecting may take 15 seconds and each read 30; a timeout surfaces as an IOException
        // and is reported as a network failure.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        // Field initializers run before this body, so gson already exists here; the same instance
        // later rebuilds data as the caller's class.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(IAPINetService.class);
    }

    public static void initApiManger(Application application) {
        // Each call builds a new client and replaces the previous instance; Retrofit rejects a
        // base URL that does not end with a slash.
        instance = new ApiManager(System.getProperty(BASE_URL_PROPERTY, Constant.BASE_URL));
    }

    public static ApiManager getInstance() {
        return instance;
    }

    public <T> void requestGet(Context context, String url, Class<T> cls, Map<String, Object> params, SubscriberListener<T> listener) {
        requestGet(context, true, url, cls, params, listener);
    }

    public <T> void requestGet(Context context, boolean showProgress, String url, Class<T> cls, Map<String, Object> params, SubscriberListener<T> listener) {
        // A null map uses the service call without a query map; otherwise null values are removed
        // first.
        Observable<BaseResponse> observable = params == null ? service.requestGet(url) : service.requestGet(url, withoutNulls(params));
        subscribe(context, showProgress, observable, cls, listener);
    }

    public <T> void requestPost(Context context, String url, Class<T> cls, Map<String, Object> params, SubscriberListener<T> listener) {
        requestPost(context, true, url, cls, params, listener);
    }

    public <T> void requestPost(Context context, boolean showProgress, String url, Class<T> cls, Map<String, Object> params, SubscriberListener<T> listener) {
        // Unlike GET, POST always sends a map, which is empty when params is null.
        subscribe(context, showProgress, service.requestPost(url, withoutNulls(params)), cls, listener);
    }

    public <T> void uploadFile(Context context, boolean showProgress, Class<T> cls, Map<String, RequestBody> params, SubscriberListener<T> listener) {
        subscribe(context, showProgress, service.uploadFile(params), cls, listener);
    }

    public <T> void uploadInfo(Context context, String id, Class<T> cls, Map<String, RequestBody> params, SubscriberListener<T> listener) {
        // uploadInfo and save_resume always ask for the progress dialog.
        subscribe(context, true, service.uploadInfo(id, params), cls, listener);
    }

    public <T> void save_resume(Context context, String id, Class<T> cls, RequestBody body, SubscriberListener<T> listener) {
        subscribe(context, true, service.save_resume(id, body), cls, listener);
    }

    /**
     * Retrofit refuses a null map and null values in it, so nulls are dropped here.
     */
    private static Map<String, Object> withoutNulls(Map<String, Object> params) {
        // Works on a copy so the caller's map is left unchanged; {page=1, kw=null} becomes
        // {page=1}.
        Map<String, Object> map = params == null ? new HashMap<String, Object>() : new HashMap<>(params);
        for (Iterator<Object> it = map.values().iterator(); it.hasNext(); ) {
            if (it.next() == null) {
                it.remove();
            }
        }
        return map;
    }

    private <T> void subscribe(Context context, boolean showProgress, Observable<BaseResponse> observable,
                               final Class<T> cls, final SubscriberListener<T> listener) {
        // The dialog needs an Activity, so a plain Context or showProgress false means no dialog
        // and nothing to dismiss later.
        final Activity activity = showProgress && context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            ProgressDialogUtils.showProgressDialog(activity);
        }
        // The request runs on the io scheduler and every listener callback on the main thread, so
        // listeners may touch views.
        observable
                .map(new Func1<BaseResponse, BaseResponse>() {
                    @Override
                    public BaseResponse call(BaseResponse response) {
                        // A failed code becomes an exception carrying the server's msg, which
                        // toApiException passes through unchanged to onError.
                        if (!response.isOk()) {
                            throw new ApiException(response.getMsg());
                        }
                        return response;
                    }
                })
                .map(DATA)
                .map(new Func1<Object, T>() {
                    @Override
                    public T call(Object data) {
                        // Round-tripping through a JSON tree turns untyped data, such as nested
                        // maps, into cls; null data reaches onNext as null.
                        return data == null ? null : gson.fromJson(gson.toJsonTree(data), cls);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                        // The dialog is closed on both completion and error, because onCompleted
                        // is not called after an error.
                        if (activity != null) {
                            ProgressDialogUtils.dismissProgressDialog();
                        }
                        listener.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (activity != null) {
                            ProgressDialogUtils.dismissProgressDialog();
                        }
                        listener.onError(toApiException(e));
                    }

                    @Override
                    public void onNext(T t) {
                        listener.onNext(t);
                    }
                });
    }

    private static ApiException toApiException(Throwable e) {
        // Order matters: server messages come first, then HTTP status, then I/O. HttpException is
        // not an IOException. A 500 reply gives 服务器异常(500)，请稍后重试, and anything else, such as a
        // JSON error, counts as a parse failure.
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            return new ApiException("服务器异常(" + ((HttpException) e).code() + ")，请稍后重试", e);
        }
        if (e instanceof IOException) {
            return new ApiException("网络连接失败，请检查网络", e);
        }
        return new ApiException("数据解析失败", e);
    }
}
