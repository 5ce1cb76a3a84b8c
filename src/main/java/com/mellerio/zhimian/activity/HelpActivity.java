/*
 * Lists FAQ entries from the server for the logged-in role and lets the user filter them by
 * keyword. onChildCreate fixes the role prefix once and loads the full list. Each search tap then
 * goes through loadQuestions, either for the full list again or for a filtered one, and the
 * response replaces the adapter's contents.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.QuestionData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

/**
 * 帮助：常见问题，可按关键字搜索
 */
public class HelpActivity extends BaseActivity {
    private ArrayAdapter<QuestionData.QuestionItem> adapter;
    private EditText etSearch;
    private String role;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "帮助", RIGHT_NONE);
        // Boss logins query "boss/..." endpoints and everyone else queries "student/..."
        // endpoints, for example "boss/questions".
        role = Utility.isBossLogin(this) ? "boss/" : "student/";
        etSearch = (EditText) findViewById(R.id.et_search);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.listView)).setAdapter(adapter);
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = etSearch.getText().toString().trim();
                // A blank keyword, such as "  " trimmed to "", reloads the full list instead of
                // sending an empty filter.
                if (keyword.isEmpty()) {
                    loadQuestions(role + "questions", null);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("keyword", keyword);
                    loadQuestions(role + "question_filter", params);
                }
            }
        });
        loadQuestions(role + "questions", null);
    }

    private void loadQuestions(String url, Map<String, Object> params) {
        ApiManager.getInstance().requestGet(this, url, QuestionData.class, params, new SubscriberListener<QuestionData>() {
            @Override
            public void onNext(QuestionData data) {
                // Clearing first means a null response or an empty list shows an empty list rather
                // than stale results. Rows display each item's toString, as ArrayAdapter does with
                // simple_list_item_1.
                adapter.clear();
                if (data != null && data.getList() != null) {
                    adapter.addAll(data.getList());
                }
            }

            // On failure the toast shows the exception message, and the list keeps whatever it
            // showed before.
            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }
        });
    }
}
