/*
 * Returns an images folder under the external cache, or under the internal cache when the external
 * one is null, creating it if needed.
 */
package com.mellerio.zhimian.util;

import android.content.Context;

import java.io.File;

/**
 * 类描述：文件目录
 */
public class FileUtil {

    /**
     * 图片缓存目录，不存在时创建
     */
    public static String getImageCachePath(Context context) {
        File dir = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "images");
        dir.mkdirs();
        return dir.getPath();
    }
}
