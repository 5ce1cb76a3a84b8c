/*
 * Turns any object into JSON text with one shared default Gson.
 */
package com.mellerio.zhimian.util;

import com.google.gson.Gson;

/**
 * 类描述：对象与 JSON 互转
 */
public class JsonParser {
    private static final Gson gson = new Gson();

    public static String bean2Json(Object bean) {
        return gson.toJson(bean);
    }
}
