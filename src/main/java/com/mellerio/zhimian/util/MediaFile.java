/*
 * Classifies a path as image or video by the text after its last dot, checked against fixed lists.
 */
package com.mellerio.zhimian.util;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 类描述：按扩展名判断媒体文件类型
 */
public class MediaFile {
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO_TYPES = Arrays.asList("mp4", "3gp", "m4v", "mkv", "webm", "avi", "mov", "wmv", "flv");

    public static boolean isImageFileType(String path) {
        return IMAGE_TYPES.contains(extension(path));
    }

    public static boolean isVideoFileType(String path) {
        return VIDEO_TYPES.contains(extension(path));
    }

    private static String extension(String path) {
        // Null or a name without a dot gives an empty string, which matches neither list.
        if (path == null || path.lastIndexOf('.') < 0) {
            return "";
        }
        // Lowercases with the root locale so matching does not depend on device language;
        // "a/Clip.MP4" gives "mp4", a video.
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }
}
