/*
 * An unchecked failure with a displayable message, so it can be thrown inside Rx map steps.
 */
package com.mellerio.zhimian.http.exception;

/**
 * 类描述：请求失败，message 为可直接提示给用户的内容
 */
public class ApiException extends RuntimeException {
    public ApiException(String message) {
        super(message);
    }

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
