/*
 * Student login screen: checks that phone and password are filled, posts them to student/login and
 * on success stores the returned student, registers for push, opens the navigation or main screen
 * depending on whether a profile exists, and closes with RESULT_OK. The eye checkbox toggles
 * password masking. Registration is started for result with code 1000 and password reset with
 * 1001; only a successful registration closes this screen, also with RESULT_OK.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.StudentInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class StuLoginActivity extends BaseActivity {

    /**
     * Must be assigned before onChildCreate runs, since it reads cb_eye and et_password.
     */
    EditText et_account;
    EditText et_password;
    CheckBox cb_eye;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "", RIGHT_NONE);
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text, unchecked masks it.
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method re-renders the text; moving the selection to
                // the text length keeps the cursor at the end.
                et_password.setSelection(et_password.getText().length());
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_student;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the registration request (1000) is handled; a result from the forget-password flow
        // (1001) leaves this screen open.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                doLogin(et_account.getText().toString(), et_password.getText().toString());
                break;
            case R.id.tv_forget://忘记密码
                Intent intent = new Intent(this, StuRegistActivity.class);
                // The same activity serves registration and password reset; this extra selects
                // reset, while plain registration sends no type.
                intent.putExtra("type", TYPE_FORGET_PASSWORD_STU);
                startActivityForResult(intent, 1001);
                break;
            case R.id.tv_register:
                startActivityForResult(new Intent(this, StuRegistActivity.class), 1000);
                break;
        }
    }

    private void doLogin(String account, String password) {
        // Blank input stops here with a toast and no request.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            shortToast("手机号或密码不能为空");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", account);
        params.put("password", password);
        ApiManager.getInstance().requestPost(this, "student/login", StudentInfo.class, params
                , new SubscriberListener<StudentInfo>() {
                    @Override
                    public void onNext(StudentInfo result) {
                        // The success toast shows even when result is null.
                        shortToast(R.string.text_login_ok);
                        if (result != null) {
                            bindJPush(false, result.getId());
                            Utility.loginJiguang(result.getId(), false);
                            Utility.setStudentInfo(StuLoginActivity.this, result);
                            // A student without a profile goes to StuNavigateActivity, otherwise
                            // to StuMainActivity.
                            if (!result.hasProfile()) {
                                startActivity(new Intent(StuLoginActivity.this, StuNavigateActivity.class));
                            } else {
                                startActivity(new Intent(StuLoginActivity.this, StuMainActivity.class));
                            }
                        }
                        // Runs whether or not result was null, so the caller always sees RESULT_OK
                        // after a successful response.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onCompleted() {
                    }

                    // An error shows its message; the screen stays open with its input unchanged.
                    @Override
                    public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }
                });
    }
}
