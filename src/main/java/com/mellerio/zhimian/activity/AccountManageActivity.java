/*
 * Shows the logged-in user's VIP status and pays the VIP fee through WeChat. onChildCreate picks
 * the endpoint paths by login role, shows cached student data at once, and then checkVipStatus
 * refreshes the screen from the server. A purchase runs as a chain started by the WeChat button:
 * createOrder, then prePay, then sendReq, each started from the previous request's onNext. The
 * payment result comes back as a WXPayEvent on EventBus, so registration in onChildCreate must be
 * paired with unregistration in onDestroy. pay_amount is shared between the status replies that
 * set it and the click that spends it.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.OrderEntity;
import com.mellerio.zhimian.entity.PrePayData;
import com.mellerio.zhimian.entity.PrePayEntity;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.entity.UserVIPInfo;
import com.mellerio.zhimian.entity.WXPayEvent;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountManageActivity extends BaseActivity {
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_wechat_pay)
    TextView tv_wechat_pay;
    @BindView(R.id.tv_cancel_pay)
    TextView tv_cancel_pay;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_vip_tip)
    TextView tvVIPTip;
    @BindView(R.id.rl_vip)
    RelativeLayout rlVip;
    @BindView(R.id.ll_non_vip)
    LinearLayout llNonVip;
    @BindView(R.id.layout_pay)
    View layout_pay;

    /**
     * Endpoint paths are set once in onChildCreate from the role and user id. For example, a boss
     * with id 42 queries "boss/is_vip/42".
     */
    private String url;
    private String prePayUrl;
    private IWXAPI api;
    /**
     * Only restored from savedInstanceState. When true, a current VIP still sees the purchase
     * section with renewal texts instead of the VIP box.
     */
    private boolean isRenew = false;
    /**
     * Amount sent to createOrder. A non-VIP student's cached info sets it, and every non-null
     * server reply then overwrites it; it stays 0.0 until one of these arrives.
     */
    private double pay_amount;
    private String createOrderUrl;

    /**
     * Chooses the role parameter for order and prepay requests: "2" when true, otherwise "1".
     */
    private boolean isBoss;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_account_manage;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // Must happen before any payment can finish, or onPayEvent would miss the WXPayEvent.
        EventBus.getDefault().register(this);
        if (savedInstanceState != null) {
            isRenew = savedInstanceState.getBoolean("isRenew");
        }
        if (Utility.isBossLogin(this)){
            isBoss = true;
            long userId = Utility.getBossId(this);
            url = "boss/is_vip/" + userId;
            prePayUrl = "boss/order/prepay/wx/" + userId;
            createOrderUrl = "boss/order/create/" + userId;
            if (isRenew){
                initTitleBar(LEFT_BACK, "账号状态", RIGHT_NONE);
            }else{
                initTitleBar(LEFT_BACK, "账号管理", RIGHT_NONE);
            }

        }else{
            isBoss = false;
            long userId = Utility.getStuId(this);
            url = "student/is_vip/" + userId;
            prePayUrl = "boss/order/prepay/wx/" + userId;
            createOrderUrl = "boss/order/create/" + userId;
            initTitleBar(LEFT_BACK, "账号状态", RIGHT_NONE);
            // Cached student info fills the screen before the network reply. If it is null, the
            // layout keeps its defaults until checkVipStatus answers.
            StudentInfo info = Utility.getStudentInfo(this);
            if (info != null) {
                if (info.isVIP()) {
                    tvDate.setText(getResources().getString(R.string.text_vip_valid_date, info.getVip_start_at(), info.getVip_end_at()));
                } else {
                    rlVip.setVisibility(View.GONE);
                    llNonVip.setVisibility(View.VISIBLE);
                    pay_amount = info.getAmount_need_to_paid();
                    tv_buy.setText(getResources().getString(R.string.text_vip_need_to_pay, String.valueOf(pay_amount)));
                }
            }
        }
        // Runs for both roles. Its reply overrides whatever the cached info showed.
        checkVipStatus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * GETs url as UserVIPInfo. Errors and null replies leave the current views unchanged.
     */
    private void checkVipStatus() {
        ApiManager.getInstance().requestGet(this, url, UserVIPInfo.class, null, new SubscriberListener<UserVIPInfo>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(UserVIPInfo info) {
                if (info != null) {
                    pay_amount = info.getAmount_need_to_paid();
                    if (info.isVIP()) {
                        // A renewing VIP gets the purchase section with the renewal tip and price.
                        // Both VIP branches still show the validity dates set below.
                        if (isRenew){
                            rlVip.setVisibility(View.GONE);
                            llNonVip.setVisibility(View.VISIBLE);
                            tvVIPTip.setText(getResources().getString(R.string.text_boss_vip_pay_tip));
                            tv_buy.setText(getResources().getString(R.string.text_boss_vip_pay, String.valueOf(pay_amount)));
                        }else{
                            rlVip.setVisibility(View.VISIBLE);
                            llNonVip.setVisibility(View.GONE);
                        }
                        tvDate.setText(getResources().getString(R.string.text_vip_valid_date, info.getVip_start_at(), info.getVip_end_at()));
                    } else {
                        rlVip.setVisibility(View.GONE);
                        llNonVip.setVisibility(View.VISIBLE);
                        tv_buy.setText(getResources().getString(R.string.text_vip_need_to_pay, String.valueOf(pay_amount)));
                    }
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Any delivered event hides the pay panel first. The message is toasted, and only success
     * returns RESULT_OK to the caller and closes the screen.
     */
    @Subscribe
    public void onPayEvent(WXPayEvent event) {
        layout_pay.setVisibility(View.GONE);
        if (event != null) {
            shortToast(event.getMessage());
            if (event.isSuccess()) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Last step of the chain. A null prepay entity toasts a failure and stops. Otherwise the
     * WeChat API is created and registered with the appid the server returned, and every PayReq
     * field is copied unchanged from that entity.
     */
    private void sendReq(final PrePayEntity prePayEntity) {
        if (prePayEntity == null) {
            shortToast(R.string.wx_pay_failed);
            return;
        }
        final String appid = prePayEntity.getAppid();
        api = WXAPIFactory.createWXAPI(AccountManageActivity.this, appid, true);
        api.registerApp(appid);
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayReq req = new PayReq();
                req.appId = appid;
                req.partnerId = prePayEntity.getPartnerid();
                req.prepayId = prePayEntity.getPrepayid();
                req.packageValue = prePayEntity.getPackageX();
                req.nonceStr = prePayEntity.getNoncestr();
                req.timeStamp = prePayEntity.getTimestamp();
                req.sign = prePayEntity.getSign();

                api.sendReq(req);
            }
        };
        // Send the pay request on a background thread
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Second step: asks the server to prepay the order created by createOrder. Only a reply with
     * non-null data continues to sendReq.
     */
    private void prePay(String order_id) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", isBoss ? "2" : "1");
        params.put("order_id", order_id);
        ApiManager.getInstance().requestPost(this, prePayUrl, PrePayData.class, params, new SubscriberListener<PrePayData>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(PrePayData info) {
                if (info != null && info.getData() != null) {
                    sendReq(info.getData());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * First step: creates an order for money, normally pay_amount. A non-null reply passes its
     * order id to prePay; errors end the chain silently.
     */
    private void createOrder(double money) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("role", isBoss ? "2" : "1");
        params.put("money", money);
        ApiManager.getInstance().requestPost(this, createOrderUrl, OrderEntity.class, params, new SubscriberListener<OrderEntity>() {
            @Override
            public void onError(ApiException e) {

            }

            @Override
            public void onNext(OrderEntity info) {
                if (info != null) {
                    prePay(info.getOrder_id());
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Tapping the backdrop or cancel hides the pay panel, and tapping the buy text shows it. Only
     * the WeChat button starts a payment.
     */
    @OnClick({R.id.tv_buy, R.id.layout_pay, R.id.tv_cancel_pay, R.id.tv_wechat_pay, R.id.tv_alipay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_pay:
            case R.id.tv_cancel_pay:
                layout_pay.setVisibility(View.GONE);
                break;
            case R.id.tv_buy:
                layout_pay.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_wechat_pay:
                createOrder(pay_amount);
                break;
        }
    }

}
