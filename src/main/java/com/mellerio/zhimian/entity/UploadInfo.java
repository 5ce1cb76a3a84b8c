/*
 * Wraps the server path string of an uploaded file; it is null until filled.
 */
package com.mellerio.zhimian.entity;

import java.io.Serializable;

/**
 * 上传结果：文件在服务器上的地址
 */
public class UploadInfo implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
