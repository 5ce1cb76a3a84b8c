/*
 * Callback pair for request results: onNext gets the result, onError an ApiException.
 */
package com.mellerio.zhimian;

import com.mellerio.zhimian.http.exception.ApiException;

/**
 * 类描述：通用请求结果接口回调
 */

public interface CommonCallBack {
    void onNext(Object obj);

    void onError(ApiException e);
}
