/*
 * Prepares images for upload by returning the path of the file Utility.scale gives back, and takes
 * a path's last segment, so /a/b/c.jpg gives c.jpg.
 */
package com.mellerio.zhimian.util;

import android.content.Context;

import java.io.File;

/**
 * 类描述：上传前的图片处理
 */
public class PictureUtil {

    /**
     * 把 200KB 以上的图片压缩到缓存目录，返回要上传的文件路径；小图原样返回
     */
    public static String compressImageTo200KB(Context context, File file) {
        return Utility.scale(context, file).getPath();
    }

    /**
     * 路径中的文件名
     */
    public static String getFileName(String path) {
        return new File(path).getName();
    }
}
