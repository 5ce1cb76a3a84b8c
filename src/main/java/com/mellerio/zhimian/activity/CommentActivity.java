/*
 * Posts a text comment on a topic for a student and returns RESULT_OK once the server accepts it.
 * The ids come in through onChildCreate, the send button runs postComment, and tapping rl_comment
 * closes the screen without posting.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class CommentActivity extends BaseActivity {

    EditText etComment;
    TextView tvSend;
    RelativeLayout rlComment;

    private String topic_id;
    /**
     * Stays 0, and topic_id stays null, when onChildCreate gets no bundle; those values are then
     * sent unchanged.
     */
    private long student_id;

    @Override protected int getContentLayout() {
        return R.layout.activity_comment;
    }

    /**
     * topic_id and student_id come from the launching intent's extras, which BaseActivity hands in
     * as the bundle.
     */
    @Override protected void onChildCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            topic_id = savedInstanceState.getString("topic_id");
            student_id = savedInstanceState.getLong("student_id");
        }
    }

    private void postComment() {
        // The text is trimmed before the check, so a comment of only spaces is rejected with a
        // toast and no request is made.
        String comment = etComment.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            shortToast("请输入评论内容");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("topic_id", topic_id);
        params.put("student_id", student_id);
        params.put("content", comment);
        // Posts topic_id, student_id and the trimmed text. Only success closes the screen with
        // RESULT_OK; an error shows its message and keeps the text for another try.
        ApiManager.getInstance().requestPost(this, "student/feedback/save", Object.class, params, new SubscriberListener<Object>() {
            @Override public void onNext(Object entity) {
                shortToast("评论成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override public void onCompleted() {

            }

            @Override public void onError(ApiException e) {
                Utility.shortToast(CommentActivity.this, e.getMessage());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                postComment();
                break;
            case R.id.rl_comment:
                finish();
                break;
        }
    }
}
