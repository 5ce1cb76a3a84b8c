/*
 * Shows a short list of up to three items on the first tab, and its content depends on who is
 * logged in. The role comes from Utility.isBossLogin and is saved in isBoss. A boss sees the
 * newest resumes from boss/latest_resume_list through EmployeeListAdapter. A student sees jobs
 * from student/search_job, and tapping one opens JobDetailActivity. onChildCreate does the first
 * load without a progress indicator, onUserVisible repeats the same request with one, and tapping
 * the search box opens the search screen for that role.
 */
package com.mellerio.zhimian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.JobDetailActivity;
import com.mellerio.zhimian.activity.SearchStaffActivity;
import com.mellerio.zhimian.activity.StuSearchJobActivity;
import com.mellerio.zhimian.adapter.EmployeeListAdapter;
import com.mellerio.zhimian.entity.PeerJobBean;
import com.mellerio.zhimian.entity.PeerJobData;
import com.mellerio.zhimian.entity.ResumeData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tab00Fragment extends BaseFragment {

    /**
     * These view fields are package-private so that Tab00Fragment_ViewBinding can assign them.
     * They must be bound before onChildCreate touches them, and they are null again after unbind.
     */
    ListView listView;
    TextView tv_search_title;
    TextView tv_search;
    TextView tv_newest;

    /**
     * Set once in onChildCreate. onUserVisible reads it to choose which of the two requests to
     * repeat.
     */
    private boolean isBoss;
    private long id;

    public Tab00Fragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tab_00;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {

        // The boss branch keeps the layout's default texts. Only the student branch replaces the
        // title, hint and heading with its own labels.
        if (Utility.isBossLogin(getContext())) {
            isBoss = true;
            id = Utility.getBossId(getContext());
            // false means no progress indicator on the first load; later refreshes from
            // onUserVisible pass true.
            getData(false);
        } else {
            isBoss = false;
            id = Utility.getStuId(getContext());
            tv_search_title.setText("职位搜索");
            tv_search.setHint("搜索职业类型");
            tv_newest.setText("最新校招");
            getJob(false);
        }

    }

    /**
     * Re-runs the role-specific request each time this callback fires, so the three-item list is
     * refreshed with the latest data.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (isBoss) {
            getData(true);
        } else {
            getJob(true);
        }
    }

    /**
     * Sends no query parameters. A null or empty response leaves whatever adapter is already on
     * the list, and a failure only shows the error message as a toast.
     */
    private void getJob(boolean showProgress) {
        ApiManager.getInstance().requestGet(getContext(), showProgress, "student/search_job", PeerJobData.class, null, new SubscriberListener<PeerJobData>() {

            @Override
            public void onNext(PeerJobData peerJobData) {
                if (peerJobData != null && peerJobData.getList() != null && peerJobData.getList().size() > 0) {
                    List<PeerJobBean> list = peerJobData.getList();
                    // The list is capped on the client: for example, 5 returned jobs become
                    // subList(0, 3), which keeps positions 0 to 2.
                    if (list.size() > 3) {
                        list = list.subList(0, 3);
                    }
                    // simple_list_item_1 renders each PeerJobBean through its toString, so that
                    // method decides the row text.
                    listView.setAdapter(new ArrayAdapter<PeerJobBean>(getContext(), android.R.layout.simple_list_item_1, list));
                    // A final copy is needed for the anonymous listener. Because the adapter holds
                    // this same list, a click position indexes it directly.
                    final List<PeerJobBean> jobs = list;
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(getContext(), JobDetailActivity.class);
                            // JobDetailActivity receives the tapped job's id under the "id" extra.
                            intent.putExtra("id", jobs.get(position).getId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                Utility.shortToast(getContext(), e.getMessage());
            }
        });
    }

    /**
     * The server is asked for page 1 with 3 items, so unlike getJob there is no cap on the client
     * side.
     */
    private void getData(boolean showProgress) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("size", 3);
        ApiManager.getInstance().requestGet(getContext(), showProgress, "boss/latest_resume_list", ResumeData.class, map, new SubscriberListener<ResumeData>() {
            @Override
            public void onNext(ResumeData data) {
                // Only a non-empty result replaces the adapter; an empty one keeps the previous
                // rows visible.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    listView.setAdapter(new EmployeeListAdapter(getContext(), data.getList(), true));
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {
                Utility.shortToast(getContext(), e.getMessage());
            }
        });
    }

    /**
     * Reached only through the debounced listener that the binding attaches to tv_search. The same
     * view opens SearchStaffActivity for a boss and StuSearchJobActivity for a student.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                if (isBoss) {
                    startActivity(new Intent(getContext(), SearchStaffActivity.class));
                } else {
                    startActivity(new Intent(getContext(), StuSearchJobActivity.class));
                }
                break;
        }
    }


}
