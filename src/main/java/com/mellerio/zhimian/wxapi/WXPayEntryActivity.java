/*
 * Receives WeChat payment results. The SDK starts this activity with an intent, handleIntent
 * decodes it and calls onReq or onResp, and onResp posts a WXPayEvent for payment responses and
 * closes the screen.
 */
package com.mellerio.zhimian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mellerio.zhimian.Constant;
import com.mellerio.zhimian.entity.WXPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调页：把支付结果以 WXPayEvent 发给 EventBus 后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // For a reused instance, the new intent is stored and decoded just like the first.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int status;
            // Success and user cancel each get their own status; any other error code counts as
            // failure.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                status = WXPayEvent.STATUS_SUCCESS;
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                status = WXPayEvent.STATUS_CANCEL;
            } else {
                status = WXPayEvent.STATUS_FAILED;
            }
            EventBus.getDefault().post(new WXPayEvent(status));
        }
        // Finishes after any response, whether or not it was a payment.
        finish();
    }
}
