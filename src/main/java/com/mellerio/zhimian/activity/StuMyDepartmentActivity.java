/*
 * Shows the classes of one department as a list, fetched once from "student/my_department/{id}"
 * for page 1 when the screen is created. When the department equals the student's own, the title
 * bar reads "我的系部" and its right button opens StuPostTopicActivity with the student's ID.
 * Otherwise it shows "系部" with no right button. Each row shows a class's member count and name,
 * and tapping a row opens StuClassDetailActivity with that class's ID. Pull refresh and load-more
 * are turned off, so the list changes only when loadData delivers a result.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.StuDepartmentData;
import com.mellerio.zhimian.entity.StuDepartmentItem;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.xlistview.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuMyDepartmentActivity extends BaseActivity {


    /**
     * The student's ID, forwarded to StuPostTopicActivity when "发布" is tapped.
     */
    private long student_id;
    /**
     * Appended to the request path, and compared with the student's own department to choose the
     * title bar.
     */
    private long department_id;

    private boolean hasMore = true;
    /**
     * Sent as the "page" query parameter.
     */
    private int page = 1;


    @BindView(R.id.listView)
    XListView listView;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_my_department;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Must run before listView is used below, because binding is what assigns it.
        ButterKnife.bind(this);


        student_id = Utility.getStuId(this);
        // department_id comes from the launching intent's extras. Without them it stays 0.
        if (savedInstanceState != null) {
            // Reads the saved "department_id" key; getLong returns 0 when the key is absent.
            department_id = savedInstanceState.getLong("department_id");
        }

        // When the IDs are equal, the title bar gets the "发布" button; when they differ, there is
        // no right button.
        if (department_id == Utility.getStuDepartmentId(this)) {
            initTitleBar(LEFT_BACK, "我的系部", RIGHT_TEXT);
            tv_right.setText("发布");
            rl_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(StuMyDepartmentActivity.this, StuPostTopicActivity.class);
                    intent.putExtra("extra_student_id", student_id);
                    startActivity(intent);
                }
            });
        } else {
            initTitleBar(LEFT_BACK, "系部", RIGHT_NONE);
        }

        // With both pull gestures off, the loadData call below is the only load.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        loadData();

    }

    /**
     * list更新
     */
    private void loadData() {
        Map<String, Object> param = new HashMap<>();
        param.put("page", page);
        // The path ends with the department ID; for example, department 12 requests
        // "student/my_department/12".
        ApiManager.getInstance().requestGet(this, "student/my_department/" + department_id, StuDepartmentData.class, param, new SubscriberListener<StuDepartmentData>() {
            @Override
            public void onNext(StuDepartmentData data) {
                if (data != null) {
                    // A result replaces the whole adapter with a new one over data.getList(); a
                    // null result leaves the list as it was.
                    listView.setAdapter(new MyAdapter(data.getList()));
                }
            }

            @Override
            public void onCompleted() {
                // Resets both XListView indicators when the request finishes.
                listView.stopRefresh();
                listView.stopLoadMore();
            }

            @Override
            public void onError(ApiException e) {
                // Shows the error message as a toast and leaves the list unchanged.
                shortToast(e.getMessage());
            }
        });
    }


    public class MyAdapter extends BaseAdapter {
        List<StuDepartmentItem> list;

        public MyAdapter(List<StuDepartmentItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows, so getView is never called for it.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int i) {
            return list.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as its ID.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A new row is inflated only when the list has none to recycle; its holder rides in
            // the view's tag so recycled rows skip the lookups.
            if (view == null) {
                view = View.inflate(StuMyDepartmentActivity.this, R.layout.item_stu_my_department, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final StuDepartmentItem item = list.get(i);
            // Appends "人" to the count, so 35 becomes "35人".
            holder.tv_count.setText(item.getCount() + "人");
            holder.tv_name.setText(item.getClass_name());
            // The listener is replaced on every bind, so a recycled row opens the class it
            // currently shows, not the one it was first built for.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(StuMyDepartmentActivity.this, StuClassDetailActivity.class);
                    intent.putExtra("class_id", item.getClass_id());
                    startActivity(intent);
                }
            });

            return view;
        }

        /**
         * Fields are package-private so the ViewHolder binding class can assign them when
         * ButterKnife.bind runs in the constructor.
         */
        class ViewHolder {
            @BindView(R.id.rl_item)
            RelativeLayout rl_item;
            @BindView(R.id.tv_count)
            TextView tv_count;
            @BindView(R.id.tv_name)
            TextView tv_name;


            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }


        }
    }


}
