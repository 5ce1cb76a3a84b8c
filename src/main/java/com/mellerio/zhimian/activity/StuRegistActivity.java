/*
 * Runs a phone-number form for registration or password reset: the user asks for a captcha, types
 * the password twice and submits. onClick routes taps from every bound view. getCode starts a
 * 60-second TimeCount before it requests the captcha from codePath, and sendingCode blocks another
 * request until the countdown finishes. A submit goes either to submitRegist, which logs in with
 * the same phone and password once registration succeeds, or to submit, which posts to forgetPath
 * and closes the screen with RESULT_OK. isSubmit keeps a second submission from starting while one
 * request is pending.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.im.api.BasicCallback;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * One screen for two flows chosen by "type": TYPE_REGISTER registers a student, and
 * TYPE_FORGET_PASSWORD_BOSS or TYPE_FORGET_PASSWORD_STU resets a password. For the boss type the
 * paths start with "boss/", for the student type with "student/".
 */
public class StuRegistActivity extends BaseActivity {
    /**
     * These view fields are filled and cleared by StuRegistActivity_ViewBinding, so they are
     * package-visible.
     */
    EditText etNumber;
    EditText etCode;
    LinearLayout ll_code;
    View view_code;
    TextView tvGetCode;
    EditText etPassword;
    EditText etPassword2;
    EditText et_invite;
    TextView tvSubmit;
    TextView tvProtocol;
    TextView tv_page_title;
    CheckBox cb_eye;
    CheckBox cb_eye1;

    /**
     * Set only for the two reset types; submit posts to it.
     */
    private String forgetPath;
    /**
     * Set in every branch of onChildCreate, so getCode always has a path.
     */
    private String codePath;
    /**
     * True from the moment getCode starts the countdown until TimeCount.onFinish, so at most one
     * captcha request goes out per 60 seconds.
     */
    private boolean sendingCode = false;
    /**
     * Set when a register or reset request starts and cleared in its onCompleted or onError.
     */
    private boolean isSubmit = false;
    /**
     * The latest countdown; onDestroy cancels it.
     */
    private TimeCount count;

    /**
     * Defaults to registration (TYPE_REGISTER). It is read from the launching intent's extras, which
     * BaseActivity hands in as savedInstanceState.
     */
    private int type = TYPE_REGISTER;
    private EditTextChangeListener listener;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_regist_student;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen, so it no longer updates its views.
        if (count != null) {
            count.cancel();
        }
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // The title starts empty; only the reset types set tv_page_title text below.
        initTitleBar(LEFT_BACK, "", RIGHT_TEXT);
        tv_right.setText("联系客服");

        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", TYPE_REGISTER);
        }

        // The reset types hide the row with ll_code and view_code and set forgetPath. Every type
        // other than TYPE_REGISTER is submitted to forgetPath.
        if (type == TYPE_FORGET_PASSWORD_BOSS) {
            tv_page_title.setText("找回密码");
            tvSubmit.setText("提交");
            forgetPath = "boss/reset_password";
            codePath="boss/captcha";
            ll_code.setVisibility(View.GONE);
            view_code.setVisibility(View.GONE);
        } else if (type == TYPE_FORGET_PASSWORD_STU) {
            tv_page_title.setText("找回密码");
            tvSubmit.setText("提交");
            forgetPath = "student/reset_password";
            codePath="student/captcha";
            ll_code.setVisibility(View.GONE);
            view_code.setVisibility(View.GONE);
        } else {
            // Registration keeps the code row visible and leaves forgetPath unset.
            codePath = "student/captcha";
        }

        // Checking cb_eye shows etPassword's text as typed and unchecking masks it again; cb_eye1
        // below does the same for etPassword2.
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通类型
                    etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 显示为密文类型
                    etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = etPassword.getText();
                etPassword.setSelection(charSequence.length());
            }
        });

        cb_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // 显示为普通类型
                    etPassword2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    // 显示为密文类型
                    etPassword2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // 切换后将EditText光标置于末尾
                CharSequence charSequence = etPassword2.getText();
                etPassword2.setSelection(charSequence.length());
            }
        });
    }

    /**
     * Called after a successful registration with the phone and password just registered. On a
     * non-null reply it stores the student info, calls bindJPush, then registers through
     * Utility.registerJiguang. Only inside that callback, whatever result code it receives, does
     * it log in, open StuNavigateActivity and finish with RESULT_OK. A null reply leaves the
     * screen as it is.
     */
    private void login(final String number, final String pass) {
        if (!Utility.hasNet(StuRegistActivity.this)) {
            shortToast(R.string.no_net_error);
            return;
        }

        Map<String, Object> args = new HashMap<>();
        args.put("mobile", number);
        args.put("password", pass);
        ApiManager.getInstance().requestPost(StuRegistActivity.this, "student/login", StudentInfo.class, args, new SubscriberListener<StudentInfo>() {
            @Override
            public void onNext(final StudentInfo t) {
                if (t != null) {
                    Utility.setStudentInfo(StuRegistActivity.this, t);
                    bindJPush(false, t.getId());

                    Utility.registerJiguang(t.getId(), false, new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            Utility.loginJiguang(t.getId(), false);
                            Intent intent = new Intent(StuRegistActivity.this, StuNavigateActivity.class);
                            startActivity(intent);

                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * Returns true only when the number is non-empty, passes Utility.isPhoneNumber, and a code has
     * been typed. It styles tvSubmit to match: a gray background with text_color_2 when false, and
     * a white background with theme_color when true.
     */
    private boolean check() {
        String number = etNumber.getText().toString();
        if (TextUtils.isEmpty(number) || !Utility.isPhoneNumber(number) || TextUtils.isEmpty(etCode.getText().toString())) {
            tvSubmit.setBackgroundResource(R.drawable.bg_btn_gray_round);
            tvSubmit.setTextColor(getResources().getColor(R.color.text_color_2));
            return false;
        }

        tvSubmit.setBackgroundResource(R.drawable.bg_btn_white_round);
        tvSubmit.setTextColor(getResources().getColor(R.color.theme_color));
        return true;
    }

    private void getCode(String mobile) {
        // The network check comes before the sendingCode guard, so with no network no countdown
        // starts and the flag is left false.
        if (!Utility.hasNet(StuRegistActivity.this)) {
            shortToast(R.string.no_net_error);
            sendingCode = false;
            return;
        }

        if (sendingCode) {
            return;
        }
        sendingCode = true;
        // 60000 ms in 1000 ms ticks: the button counts down for one minute, and the countdown
        // begins before the request is sent.
        count = new TimeCount(60000, 1000);
        count.start();

        Map<String, Object> args = new HashMap<>();
        args.put("mobile", mobile);
        // The screen type is sent along, so the server can tell a registration code from a reset
        // code.
        args.put("type", type);
        ApiManager.getInstance().requestGet(this, codePath, Object.class, args, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object object) {
                Utility.shortToast(StuRegistActivity.this, R.string.text_get_code_ok);
            }
        });
    }

    /**
     * Password goes out as both password and ensure_password because onClick has already checked
     * that the two fields match. The invite code is added only when typed. On success the same
     * phone and password are passed to login.
     */
    private void submitRegist(final String phone, final String password, String captcha) {
        if (!Utility.hasNet(StuRegistActivity.this)) {
            shortToast(R.string.no_net_error);
            isSubmit = false;
            return;
        }

        if (isSubmit) {
            return;
        }
        isSubmit = true;

        Map<String, Object> args = new HashMap<>();
        args.put("password", password);
        args.put("ensure_password", password);
        args.put("mobile", phone);
        args.put("captcha", captcha);
        if(!TextUtils.isEmpty(et_invite.getText().toString())){
            args.put("invite_code", et_invite.getText().toString());
        }

        ApiManager.getInstance().requestPost(StuRegistActivity.this, "student/register", Object.class, args, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object t) {
                // 登录
                login(phone, password);
            }

            @Override
            public void onCompleted() {
                isSubmit = false;
            }

            @Override
            public void onError(ApiException e) {
                isSubmit = false;
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * Posts to the forgetPath chosen in onChildCreate through the requestPost overload that takes
     * an extra boolean; on success it shows text_modify_ok and finishes with RESULT_OK.
     */
    private void submit(final String mobile, final String password, String captcha) {
        if (!Utility.hasNet(StuRegistActivity.this)) {
            shortToast(R.string.no_net_error);
            isSubmit = false;
            return;
        }

        if (isSubmit) {
            return;
        }
        isSubmit = true;

        Map<String, Object> args = new HashMap<>();
        args.put("mobile", mobile);
        args.put("captcha", captcha);
        args.put("password", password);
        args.put("ensure_password", password);
        ApiManager.getInstance().requestPost(StuRegistActivity.this, true, forgetPath, Object.class, args, new SubscriberListener<Object>() {
            @Override
            public void onNext(Object t) {
                Utility.shortToast(StuRegistActivity.this, R.string.text_modify_ok);
                // 跳转到登录界面
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onCompleted() {
                isSubmit = false;
            }

            @Override
            public void onError(ApiException e) {
                isSubmit = false;
                shortToast(e.getMessage());
            }
        });
    }

    /**
     * Shared tap handler for all bound views. rl_right and tv_protocol open their screens and
     * return before any field is read.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.rl_right) {
            Intent intent = new Intent(StuRegistActivity.this, CustomerServiceActivity.class);
            startActivity(intent);
            return;
        } else if (v.getId() == R.id.tv_protocol) {
            Intent intent = new Intent(StuRegistActivity.this, UserProtocolActivity.class);
            startActivity(intent);
            return;
        }

        String mobile = etNumber.getText().toString();
        String code = etCode.getText().toString();
        switch (v.getId()) {
            case R.id.tv_get_code_error:
                shortToast(R.string.text_get_code_error);
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(mobile)) {
                    shortToast(R.string.text_hint_input_number);
                    return;
                }

                if (!Utility.isPhoneNumber(mobile)) {
                    shortToast(R.string.text_input_number_error);
                    return;
                }

                if (!sendingCode) {
                    getCode(mobile);
                }
                break;
            case R.id.tv_submit:
                // Only the phone number and the two passwords are checked here; the captcha text
                // is passed on as typed.
                if (!Utility.isPhoneNumber(mobile)) {
                    shortToast(R.string.text_input_number_error);
                    return;
                }

                String pwd1 = etPassword.getText().toString();
                String pwd2 = etPassword2.getText().toString();
                // Example: "abc" and "abd" are rejected, and so is an empty first password even
                // when the second is empty too.
                if (TextUtils.isEmpty(pwd1) || !pwd1.equals(pwd2)) {
                    shortToast("密码输入有误");
                    return;
                }

                // TYPE_REGISTER registers; any other type goes to submit.
                if (type == TYPE_REGISTER) {
                    submitRegist(mobile, pwd1, code);
                } else {
                    submit(mobile, pwd1, code);
                }
                break;
            // Returns to the previous screen with no result set.
            case R.id.tv_goto_login:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Drives the get-code button: creating it greys the text, each tick shows the seconds left,
     * and the finish restores the button and clears sendingCode.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
            tvGetCode.setTextColor(getResources().getColor(R.color.text_color_2));
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            tvGetCode.setText(R.string.text_re_get_code);
            tvGetCode.setTextColor(getResources().getColor(R.color.white));
            sendingCode = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division floors the seconds; 59400 ms left shows "59".
            tvGetCode.setText(getString(R.string.text_get_code_rest, (millisUntilFinished / 1000) + ""));
        }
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
}
