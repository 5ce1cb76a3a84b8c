/*
 * Carries the WeChat prepay parameters as strings that Gson fills by field name, each read back
 * through its getter.
 */
package com.mellerio.zhimian.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * 微信预支付参数
 */
public class PrePayEntity implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private @SerializedName("package") String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public @SerializedName("package") String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
