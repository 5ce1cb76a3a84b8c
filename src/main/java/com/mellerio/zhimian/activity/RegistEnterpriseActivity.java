/*
 * Handles the first step of enterprise sign-up, collecting a trade, an account name and a password
 * typed twice, with eye toggles that show or hide each password. tv_trade opens
 * SelectTradeActivity, and its result fills the trade text and tradeId. tv_next checks every
 * field, requires both passwords to match and hands trade, account and password to
 * RegisterActivity. When that screen returns RESULT_OK, this one passes RESULT_OK back to its
 * caller and closes. The view fields are set by the binding class, and onChildCreate dereferences
 * them, so they must be bound by then.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

public class RegistEnterpriseActivity extends BaseActivity {

    TextView tv_trade;
    EditText et_account;
    EditText et_password;
    EditText et_password2;
    CheckBox cb_eye;
    CheckBox cb_eye1;

    /**
     * Id of the chosen trade, sent as the trade extra; it stays null until a trade has been
     * picked.
     */
    private String tradeId;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "", RIGHT_TEXT);
        tv_right.setText("联系客服");
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checked shows the password as plain text, and unchecked masks it again.
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Putting the selection at the text length keeps the cursor at the end of the
                // input after the display mode changes.
                et_password.setSelection(et_password.getText().length());
            }
        });

        cb_eye1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    et_password2.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    et_password2.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Same cursor handling for the confirmation field.
                et_password2.setSelection(et_password2.getText().length());
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_regist_enterprise;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_right:
                startActivity(new Intent(this, CustomerServiceActivity.class));
                break;
            case R.id.tv_goto_login:
                finish();
                break;
            case R.id.tv_next:
                // Utility.checkInput decides whether the four fields are acceptable, and only then
                // are the passwords compared.
                if (Utility.checkInput(this, new TextView[]{tv_trade, et_account, et_password, et_password2})) {
                    String password = et_password.getText().toString();
                    String password2 = et_password2.getText().toString();

                    // The two entries must be exactly equal with no trimming, so "abc" against
                    // "abc " is refused.
                    if (!password.equals(password2)) {
                        shortToast("两次密码不一致");
                        return;
                    }

                    String account = et_account.getText().toString();

                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("trade", tradeId);
                    intent.putExtra("account", account);
                    intent.putExtra("password", password);
                    // Request code 1001 is matched in onActivityResult to close this screen after
                    // a successful registration.
                    startActivityForResult(intent, 1001);
                }
                break;
            case R.id.tv_trade:
                Intent selectTrade = new Intent(this, SelectTradeActivity.class);
                startActivityForResult(selectTrade, REQUEST_SELECT_TRADE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            //注册成功，跳转到验证页面
            setResult(RESULT_OK);
            finish();
        }
        if (requestCode == REQUEST_SELECT_TRADE && resultCode == RESULT_OK) {
            // A cancelled result or one with no data leaves the earlier trade choice in place.
            if (data != null) {
                tv_trade.setText(data.getStringExtra("extra_select_name"));
                tradeId = data.getStringExtra("extra_select_id");
            }
        }
    }
}
