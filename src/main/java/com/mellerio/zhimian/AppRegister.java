/*
 * Broadcast receiver that, on any intent it receives, creates a WeChat API handle for the given
 * context and registers the app ID from Constant.WX_APP_ID with it.
 */
package com.mellerio.zhimian;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 类描述：向微信注册应用
 */

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        msgApi.registerApp(Constant.WX_APP_ID);
    }
}
