/*
 * Shows the practice and signed-up counts for one class. It requests student/my_class/{id} and
 * writes the two numbers into the layout through formatted string resources.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.MyClassData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;

/**
 * 班级详情：班级中实习与签约的人数
 */
public class StuClassDetailActivity extends BaseActivity {

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_class_detail;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "我的班级", RIGHT_NONE);
        // The class id comes from the Bundle handed to onChildCreate. An absent key yields 0,
        // which still goes into the request path.
        long classId = savedInstanceState.getLong("class_id");
        ApiManager.getInstance().requestGet(this, "student/my_class/" + classId, MyClassData.class, null, new SubscriberListener<MyClassData>() {
            @Override
            public void onNext(MyClassData data) {
                // A null body leaves both text views as laid out. getString fills each resource's
                // placeholder with its count.
                if (data != null) {
                    ((TextView) findViewById(R.id.tv_practice)).setText(getString(R.string.text_class_practice_count, data.getPractice()));
                    ((TextView) findViewById(R.id.tv_sign_up)).setText(getString(R.string.text_class_sign_up_count, data.getSign_up()));
                }
            }

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }
}
