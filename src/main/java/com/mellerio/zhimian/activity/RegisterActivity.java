/*
 * Runs a phone-number and SMS-code form. On the register path its submit chains three calls:
 * register with the trade, account and password from the state bundle, log in with that account,
 * then run Utility.registerJiguang and loginJiguang before opening enterprise verification. Two
 * flags guard the network calls. sendingCode blocks another code request until the 60-second
 * TimeCount finishes, and isSubmit blocks a second submit until the server answers. Each request
 * step checks Utility.hasNet first and, when offline, clears its guard so the user can try again.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.im.api.BasicCallback;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * Phone verification step that follows RegistEnterpriseActivity: it checks the number and SMS
 * code, registers, then logs in and opens enterprise verification. When type is not
 * TYPE_REGISTER, tv_submit runs the forget-password path instead.
 */
public class RegisterActivity extends BaseActivity {

    /**
     * Sent to "boss/register"; account and password are reused for the automatic login that
     * follows.
     */
    private String trade;
    private String account;
    private String password;

    private boolean sendingCode = false;
    /**
     * Set when a submit starts and cleared in onError or onCompleted, so only one register or
     * reset request runs at a time.
     */
    private boolean isSubmit = false;
    /**
     * Kept so that onDestroy can cancel a countdown that is still running.
     */
    private TimeCount count;

    /**
     * type is sent to "boss/captcha" and selects the path: TYPE_REGISTER registers, any other value
     * goes to submit.
     */
    private int type = TYPE_REGISTER;
    EditText etNumber;
    EditText etCode;
    EditText etPassword;
    TextView tvGetCode;
    TextView tvProtocol;
    TextView tvSubmit;
    private EditTextChangeListener listener;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_register_and_forget;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "", RIGHT_TEXT);
        tv_right.setText("联系客服");
        // Without a bundle, trade, account and password stay null and are sent that way.
        if (savedInstanceState != null) {
            trade = savedInstanceState.getString("trade");
            account = savedInstanceState.getString("account");
            password = savedInstanceState.getString("password");
        }

        rl_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RegisterActivity.this, CustomerServiceActivity.class));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen, so it no longer updates its views.
        if (count != null) {
            count.cancel();
        }
    }

    //注册成功后直接登录
    private void login(String number, String password) {
        // This runs after registration has already succeeded, so being offline here only skips the
        // automatic sign-in.
        if (!Utility.hasNet(this)) {
            shortToast(R.string.no_net_error);
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("account", number);
        params.put("password", password);
        ApiManager.getInstance().requestPost(this, "boss/login", EnterpriseInfo.class, params, new SubscriberListener<EnterpriseInfo>() {

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(final EnterpriseInfo info) {
                shortToast(R.string.text_login_ok);
                // The success toast comes before this check, so a null body shows it but stays on
                // this screen.
                if (info != null) {
                    //保存企业用户信息
                    Utility.setEnterpriseInfo(RegisterActivity.this, info);
                    //绑定JPush
                    bindJPush(true, info.getId());
                    // gotResult does the Jiguang login and moves on for any result code, so the
                    // next screen opens once the registration call answers, and loginJiguang is
                    // not waited for.
                    Utility.registerJiguang(info.getId(), true, new BasicCallback() {
                        @Override
                        public void gotResult(int code, String msg) {
                            Utility.loginJiguang(info.getId(), true);

                            //前往认证
                            startActivity(new Intent(RegisterActivity.this, EnterpriseVerifyActivity.class));
                            // RESULT_OK tells RegistEnterpriseActivity that registration finished,
                            // and it then closes as well.
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns whether the number is a valid phone number and the code is non-empty, restyling
     * tvSubmit as it goes. It is gray with the secondary text colour when either test fails, and
     * white with the theme colour when both pass. An empty number is caught by isEmpty before
     * isPhoneNumber is asked.
     */
    private boolean check() {
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number) || !Utility.isPhoneNumber(number)) {
            tvSubmit.setBackgroundResource(R.drawable.bg_btn_gray_round);
            tvSubmit.setTextColor(getResources().getColor(R.color.text_color_2));
            return false;
        }
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            tvSubmit.setBackgroundResource(R.drawable.bg_btn_gray_round);
            tvSubmit.setTextColor(getResources().getColor(R.color.text_color_2));
            return false;
        }
        tvSubmit.setBackgroundResource(R.drawable.bg_btn_white_round);
        tvSubmit.setTextColor(getResources().getColor(R.color.theme_color));
        return true;
    }

    private void getCode(String number) {
        // When offline, sendingCode is reset so the button works again; with a request already
        // out, the method returns without starting a second countdown.
        if (!Utility.hasNet(this)) {
            shortToast(R.string.no_net_error);
            sendingCode = false;
            return;
        }
        if (sendingCode) {
            return;
        }
        sendingCode = true;
        // The countdown starts before the request is sent, so the button is locked for 60 seconds
        // from the tap, in steps of 1000 ms.
        count = new TimeCount(60 * 1000, 1000);
        count.start();
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", number);
        params.put("type", type);
        ApiManager.getInstance().requestGet(this, "boss/captcha", Object.class, params, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object o) {
                Utility.shortToast(RegisterActivity.this, R.string.text_get_code_ok);
            }
        });
    }

    //用户注册
    private void submitRegist(String number, String code) {
        // Same guard pattern as getCode: being offline clears the flag, and a request in flight
        // makes this call do nothing.
        if (!Utility.hasNet(this)) {
            shortToast(R.string.no_net_error);
            isSubmit = false;
            return;
        }
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        Map<String, Object> params = new HashMap<>();
        params.put("trade", trade);
        params.put("account", account);
        params.put("password", password);
        // The confirmation field gets the same password, because both entries were already
        // compared on RegistEnterpriseActivity.
        params.put("ensure_password", password);
        params.put("mobile", number);
        params.put("captcha", code);
        ApiManager.getInstance().requestPost(this, "boss/register", Object.class, params, new SubscriberListener<Object>() {
            @Override
            public void onError(ApiException e) {
                isSubmit = false;
                shortToast(e.getMessage());
            }

            @Override
            public void onCompleted() {
                isSubmit = false;
            }

            @Override
            public void onNext(Object o) {
                Utility.shortToast(RegisterActivity.this, R.string.text_register_ok);
                //注册成功后直接登录
                login(account, password);
            }
        });
    }

    //忘记密码
    private void submit(String number, String code, String password) {
        // Forget-password path: on success it returns RESULT_OK and closes, and the same isSubmit
        // guard as submitRegist keeps a single request in flight.
        if (!Utility.hasNet(this)) {
            shortToast(R.string.no_net_error);
            isSubmit = false;
            return;
        }
        if (isSubmit) {
            return;
        }
        isSubmit = true;
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", number);
        params.put("code", code);
        params.put("password", password);
        ApiManager.getInstance().requestPost(this, true, "", Object.class, params, new SubscriberListener<Object>() {
            @Override
            public void onError(ApiException e) {
                isSubmit = false;
                shortToast(e.getMessage());
            }

            @Override
            public void onCompleted() {
                isSubmit = false;
            }

            @Override
            public void onNext(Object o) {
                Utility.shortToast(RegisterActivity.this, R.string.text_modify_ok);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private class EditTextChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Routes the layout's clicks. The code button reports an empty number with its own message,
     * while submit skips that check and relies on isPhoneNumber alone.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case R.id.tv_get_code:
                String number = etNumber.getText().toString();
                if (TextUtils.isEmpty(number)) {
                    shortToast(R.string.text_hint_input_number);
                    return;
                }
                if (!Utility.isPhoneNumber(number)) {
                    shortToast(R.string.text_input_number_error);
                    return;
                }
                // Checking here means a tap during the countdown does nothing at all, not even the
                // offline toast that getCode would show.
                if (!sendingCode) {
                    getCode(number);
                }
                break;
            case R.id.tv_get_code_error:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case R.id.tv_protocol:
                startActivity(new Intent(this, UserProtocolActivity.class));
                break;
            case R.id.tv_submit:
                String number1 = etNumber.getText().toString();
                if (!Utility.isPhoneNumber(number1)) {
                    shortToast(R.string.text_input_number_error);
                    return;
                }
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    // The code field's hint doubles as the error message.
                    shortToast(etCode.getHint().toString());
                    return;
                }

                if (type == TYPE_REGISTER) {
                    submitRegist(number1, code);
                } else {
                    submit(number1, code, password);
                }
                break;
        }
    }

    /**
     * Countdown tied to tvGetCode: it greys the text when built, shows the seconds left on each
     * tick, and on finish restores the retry text and white colour and clears sendingCode.
     */
    private class TimeCount extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // The colour is set in the constructor, so it changes as soon as getCode creates the
            // timer, before start is called.
            tvGetCode.setTextColor(getResources().getColor(R.color.text_color_2));
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(R.string.text_re_get_code);
            tvGetCode.setTextColor(getResources().getColor(R.color.white));
            sendingCode = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 59,600 ms left shows as 59.
            tvGetCode.setText(getString(R.string.text_get_code_rest, millisUntilFinished / 1000 + ""));
        }
    }
}
