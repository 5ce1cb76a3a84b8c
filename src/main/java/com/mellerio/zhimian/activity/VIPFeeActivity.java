/*
 * Shows the logged-in student's invite code and lets the user copy it. onChildCreate binds the
 * views, reads the student id, starts loadData and wires the copy button. loadData writes the
 * returned code into tv_code, so a copy made before the reply uses tv_code's initial text.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.InviteCodeData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

/**
 * 首年费用
 */
public class VIPFeeActivity extends BaseActivity {
    TextView tv_code;
    TextView tv_copy;

    private long stu_id;


    @Override
    protected int getContentLayout() {
        return R.layout.activity_vip_fee;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "首年免费", RIGHT_NONE);

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.copyContent(VIPFeeActivity.this, tv_code.getText().toString().trim());
            }
        });

        // Must come before loadData, which builds its request path from stu_id.
        stu_id = Utility.getStuId(this);

        loadData();

        // Copies the trimmed text currently in tv_code, then confirms with a toast.
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.copyContent(VIPFeeActivity.this, tv_code.getText().toString().trim());
                shortToast("复制成功");
            }
        });

    }

    /**
     * Requests student/invite_code/ followed by stu_id. A null reply changes nothing, and an error
     * shows its message as a toast.
     */
    private void loadData() {

        ApiManager.getInstance().requestGet(this, "student/invite_code/"+stu_id, InviteCodeData.class, null, new SubscriberListener<InviteCodeData>() {
            @Override
            public void onNext(InviteCodeData inviteCodeData) {
               if(inviteCodeData != null){
                   tv_code.setText(inviteCodeData.getInvite_code());
               }
            }

            @Override
            public void onError(ApiException ex) {
                shortToast(ex.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });

    }

}
