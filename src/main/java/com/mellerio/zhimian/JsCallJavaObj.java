/*
 * Interface for JavaScript to call into Java; showBigImg receives an image URL.
 */
package com.mellerio.zhimian;

public interface JsCallJavaObj {
    //向js 暴露方法
    void showBigImg(String url);
}
