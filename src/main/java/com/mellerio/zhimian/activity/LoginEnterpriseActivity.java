/*
 * Signs an enterprise (boss) account in and sends it to the next screen based on the profile the
 * server returns. doLogin checks that both fields are non-empty and posts them to boss/login. On
 * success it registers push with the returned id, stores the enterprise info and requests
 * boss/profile/{id}. That callback stores the profile and boss status, then opens MainActivity or
 * EnterpriseVerifyActivity, or simply finishes with RESULT_OK. A successful registration (request
 * 1000) also finishes with RESULT_OK, and the checkbox switches the password between masked and
 * plain.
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
import com.mellerio.zhimian.entity.BossProfile;
import com.mellerio.zhimian.entity.EnterpriseInfo;
import com.mellerio.zhimian.entity.JobEntity;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件描述:LoginEnterpriseActivity
 */
public class LoginEnterpriseActivity extends BaseActivity {

    /**
     * Assigned by LoginEnterpriseActivity_ViewBinding together with et_password and cb_eye, and
     * set back to null by its unbind.
     */
    EditText et_account;

    EditText et_password;

    CheckBox cb_eye;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login_enterprise;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "", RIGHT_NONE);
        // Checked shows the password as plain text; unchecked masks it again.
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean state) {
                if (state) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Swapping the transformation redraws the text, so the cursor is put back at the
                // end and further typing still appends.
                et_password.setSelection(et_password.getText().length());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful registration (request 1000) closes this screen; the password-reset
        // result under 1001, or any cancel, leaves the login form open.
        if ((requestCode == 1000) && (resultCode == RESULT_OK)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Shared handler for the three click listeners in the binding; login reads the field text at
     * the moment of the click.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget: {
                Intent intent = new Intent(this, StuRegistActivity.class);
                // The same screen is reused with the boss password-reset type, and its result
                // comes back under request 1001.
                intent.putExtra("type", TYPE_FORGET_PASSWORD_BOSS);
                startActivityForResult(intent, 1001);
            }
            break;
            case R.id.tv_login: {
                doLogin(et_account.getText().toString(), et_password.getText().toString());
            }
            break;
            case R.id.tv_register: {
                Intent intent = new Intent(this, RegistEnterpriseActivity.class);
                startActivityForResult(intent, 1000);
            }
            break;
        }
    }

    /**
     * Common exit for every login route, so the caller gets the same RESULT_OK whichever screen is
     * opened next.
     */
    private void finishCurrent() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Routes on the profile: is_verify 1 with, say, 3 jobs sets status 2 and opens MainActivity;
     * is_verify 1 with no jobs sets status 1 and just finishes; any other is_verify opens
     * EnterpriseVerifyActivity with the id. A null profile does nothing and the screen stays open.
     */
    private void getEnterpriseVerifyInfo(final long id) {
        ApiManager.getInstance().requestGet(this, "boss/profile/" + id,
                BossProfile.class,
                null, new SubscriberListener<BossProfile>() {
                    @Override
                    public void onNext(BossProfile profile) {
                        if (profile != null) {
                            Utility.setBossProfile(LoginEnterpriseActivity.this, profile);
                            if (1 == profile.getIs_verify()) {
                                Utility.setBossStatus(LoginEnterpriseActivity.this, 1);
                                // A null job list counts the same as an empty one, so status stays
                                // 1.
                                if (profile.getJobs() != null && profile.getJobs().size() != 0) {
                                    Utility.setBossStatus(LoginEnterpriseActivity.this, 2);
                                    Intent intent = new Intent(LoginEnterpriseActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finishCurrent();
                                } else {
                                    finishCurrent();
                                }
                            } else {
                                Intent intent = new Intent(LoginEnterpriseActivity.this, EnterpriseVerifyActivity.class);
                                intent.putExtra("extra_enterprise_id", id);
                                startActivity(intent);
                                finishCurrent();
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Enterprise info was already stored by doLogin, so a failed profile
                        // request leaves it saved while the login form stays open for a retry.
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Uses the same job-count rule as the profile callback, but reads the list from
     * boss/jobs/{id}: a non-empty list sets status 2 and opens MainActivity, otherwise it just
     * finishes.
     */
    private void getEnterpriseJobsInfo(long id) {
        ApiManager.getInstance().requestGet(this, "boss/jobs/" + id,
                JobEntity.class, null,
                new SubscriberListener<JobEntity>() {
                    @Override
                    public void onNext(JobEntity jobEntity) {
                        if (jobEntity != null && jobEntity.getList() != null && jobEntity.getList().size() != 0) {
                            Utility.setBossStatus(LoginEnterpriseActivity.this, 2);
                            Intent intent = new Intent(LoginEnterpriseActivity.this, MainActivity.class);
                            startActivity(intent);
                            finishCurrent();
                        } else {
                            finishCurrent();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    private void doLogin(String account, String password) {
        // An empty account or password stops here and no request is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            shortToast("账号或密码不能为空");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        ApiManager.getInstance().requestPost(this, "boss/login",
                EnterpriseInfo.class,
                params, new SubscriberListener<EnterpriseInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onNext(EnterpriseInfo result) {
                        // The toast appears before the null check, so a null body still shows
                        // success but navigates nowhere.
                        shortToast(R.string.text_login_ok);

                        if (result != null) {
                            // The returned id drives push binding, the Jiguang login and the
                            // profile path. The info is saved before the profile request starts.
                            bindJPush(true, result.getId());
                            Utility.loginJiguang(result.getId(), true);
                            Utility.setEnterpriseInfo(LoginEnterpriseActivity.this, result);
                            getEnterpriseVerifyInfo(result.getId());
                        }
                    }
                });
    }
}
