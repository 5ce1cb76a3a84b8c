/*
 * Unwraps each BaseResponse into its data payload as a Func1 mapping step in an RxJava stream.
 */
package com.mellerio.zhimian.http;

import com.mellerio.zhimian.http.response.BaseResponse;

import rx.functions.Func1;

public class ResponseFunc<T> implements Func1<BaseResponse<T>, T> {
    @Override
    public T call(BaseResponse<T> response) {
        return response.getData();
    }
}
