/*
 * Gson fills this reply wrapper by reflection; a reply without a code field leaves code 0, which
 * isOk treats as success.
 */
package com.mellerio.zhimian.http.response;

/**
 * 类描述：接口返回的统一外层结构，code 为 0 表示成功，msg 为提示信息，data 为业务数据
 */
public class BaseResponse<T> {
    public static final int CODE_OK = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == CODE_OK;
    }
}
