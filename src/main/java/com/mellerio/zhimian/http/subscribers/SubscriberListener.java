/*
 * Per-request callbacks: onNext for the result, then onCompleted, or onError alone. By default an
 * error is only logged.
 */
package com.mellerio.zhimian.http.subscribers;

import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.util.Utility;

/**
 * 类描述：请求结果回调；onError 之后不再调用 onCompleted
 */
public abstract class SubscriberListener<T> {
    public abstract void onNext(T t);

    public void onCompleted() {
    }

    public void onError(ApiException e) {
        Utility.log("request failed: " + e.getMessage());
    }
}
