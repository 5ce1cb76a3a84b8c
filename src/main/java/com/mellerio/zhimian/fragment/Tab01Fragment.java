/*
 * Shows the second tab, a dashboard whose layout is switched by role between ll_boss and
 * ll_student. The same TextViews are reused with different meanings for each role. A boss loads
 * boss/ecosystem/{id} into EcosystemData, which fills visit, peer, resume and job counters and a
 * list or an empty label. A student loads student/ecosystem/{id} into StuEcosystemData, which is
 * stored through Utility and fills college, department and class names and counts, then checks one
 * of three status rows. onUserVisible reloads the same URL. onClick sends taps to role-specific
 * screens, and unchecked status rows open sign lists or confirm an unSignUp post.
 */
package com.mellerio.zhimian.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.EnterpriseDetailActivity;
import com.mellerio.zhimian.activity.RecruitActivity;
import com.mellerio.zhimian.activity.SimilarListActivity;
import com.mellerio.zhimian.activity.StuClassDetailActivity;
import com.mellerio.zhimian.activity.StuCommonListActivity;
import com.mellerio.zhimian.activity.StuMyDepartmentActivity;
import com.mellerio.zhimian.activity.StuSignListActivity;
import com.mellerio.zhimian.adapter.CommonListAdapter;
import com.mellerio.zhimian.entity.EcosystemData;
import com.mellerio.zhimian.entity.StuEcosystemData;
import com.mellerio.zhimian.entity.StuProfileInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import java.util.HashMap;
import java.util.Map;

public class Tab01Fragment extends BaseFragment {


    ListView listView;
    TextView tv_status_1;
    TextView tv_status_2;
    TextView tv_status_3;

    TextView tv_company;
    TextView tv_view_count;
    TextView tv_interview;
    TextView tv_class;
    TextView tv_similar;
    TextView tv_view;

    /**
     * Boss and student share these four views: for a boss they show counters and the
     * similar-industry label, and for a student they show department and class names and classmate
     * counts.
     */
    TextView tv_sim;
    TextView tv_online;
    TextView tv_count;
    TextView tv_publish;
    TextView tv_empty;

    LinearLayout ll_boss;
    LinearLayout ll_student;

    /**
     * Built once in onChildCreate from the role prefix and the account id, then reused by every
     * reload.
     */
    private String url;
    private boolean isBoss;
    private long id;
    /**
     * Mirrors the last status returned for a student. It starts at 0, so before any data arrives a
     * tap on tv_status_3 does nothing, while tv_status_1 and tv_status_2 still open their lists.
     */
    private int sign_type = 0;

    public Tab01Fragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tab_01;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {

        if (Utility.isBossLogin(getContext())) {
            id = Utility.getBossId(getContext());
            isBoss = true;
            // For example, a boss id of 42 gives "boss/ecosystem/42".
            url = "boss/ecosystem/" + id;
            initData(false);
            tv_sim.setText("相似行业");
            tv_interview.setText("招聘生态");
            ll_boss.setVisibility(View.VISIBLE);
            ll_student.setVisibility(View.GONE);
        } else {
            id = Utility.getStuId(getContext());
            isBoss = false;
            // Students use the same pattern under the student prefix, with the student id from
            // Utility.getStuId.
            url = "student/ecosystem/" + id;
            tv_interview.setText("我的班级");
            tv_view.setText("进入校友会");
            tv_similar.setText("进入系部");
            tv_class.setText("进入班级");
            initStuData(false);
            ll_boss.setVisibility(View.GONE);
            ll_student.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Refreshes the dashboard with a progress indicator by re-requesting the url chosen at
     * creation.
     */
    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        if (isBoss) {
            initData(true);
        } else {
            initStuData(true);
        }
    }


    private void getStuInfo() {
        ApiManager.getInstance().requestGet(getContext(), "student/profile/" + id, StuProfileInfo.class, null, new SubscriberListener<StuProfileInfo>() {
            @Override
            public void onNext(StuProfileInfo data) {
                if (data != null) {
                    data.getEducation();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 获取学生首页信息
     */
    private void initStuData(boolean showProgress) {
        // Failures are ignored, so the previously shown values stay on screen.
        ApiManager.getInstance().requestGet(getContext(), showProgress, url, StuEcosystemData.class, null, new SubscriberListener<StuEcosystemData>() {
            @Override
            public void onNext(StuEcosystemData data) {
                if (data != null) {
                    Utility.setStuEcosystemData(getContext(), data);//先存本地全局变量

                    tv_company.setText(data.getCollege_name());//学校
                    // This format string takes two arguments, the classmate count in the college
                    // and then the visit count.
                    tv_view_count.setText(getString(R.string.text_classmate_count_in_college, data.getClassmate_count_in_college(), data.getVisit_count()));

                    tv_sim.setText(data.getDepartment_name());//系部
                    tv_online.setText(getString(R.string.text_classmate_count_in_department, data.getClassmate_count_in_department()));

                    tv_count.setText(data.getClass_name());//班级
                    tv_publish.setText(getString(R.string.text_classmate_count_in_class, data.getClassmate_count_in_class()));

                    // All three rows are reset to icon_cb_0 first, so only one row is checked
                    // after a reload. Status 0 checks tv_status_3, 1 checks tv_status_1 and 2
                    // checks tv_status_2. Any other value leaves all three unchecked.
                    sign_type = data.getStatus();
                    tv_status_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cb_0, 0);
                    tv_status_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cb_0, 0);
                    tv_status_3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cb_0, 0);

                    switch (sign_type) {
                        case 0:
                            tv_status_3.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cb_1, 0);
                            break;
                        case 1:
                            tv_status_1.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cb_1, 0);
                            break;
                        case 2:
                            tv_status_2.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_cb_1, 0);
                            break;
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 获取HR首页信息
     */
    private void initData(boolean showProgress) {
        // Counters are set whenever data is non-null. The list is shown only when data.getList()
        // is non-null and non-empty; otherwise tv_empty replaces it.
        ApiManager.getInstance().requestGet(getContext(), showProgress, url, EcosystemData.class, null, new SubscriberListener<EcosystemData>() {
            @Override
            public void onNext(EcosystemData data) {
                if (data != null) {
                    tv_view_count.setText(getString(R.string.text_visit_view_count, data.getVisit_count()));
                    tv_online.setText(getString(R.string.text_online_count, data.getPeer_count()));
                    tv_count.setText(getString(R.string.text_resume_count, data.getPost_resume_count()));
                    tv_publish.setText(getString(R.string.text_publish_count, data.getJob_count()));
                    tv_company.setText(data.getName());
                    if (data.getList() != null && data.getList().size() != 0) {
                        tv_empty.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        listView.setAdapter(new CommonListAdapter(getContext(), data.getList()));
                    } else {
                        tv_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


    /**
     * Every tap on a bound view arrives here. The status rows compare against sign_type, so
     * tapping the row that is already checked does nothing.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_status_1:
                if (sign_type != 1) {
                    Intent intent1 = new Intent(getContext(), StuSignListActivity.class);
                    intent1.putExtra("type", 1);
                    startActivity(intent1);
                }
                break;
            case R.id.tv_status_2:
                if (sign_type != 2) {
                    Intent intent2 = new Intent(getContext(), StuSignListActivity.class);
                    intent2.putExtra("type", 2);
                    startActivity(intent2);
                }
                break;
            case R.id.tv_status_3:
                if (sign_type != 0) {
                    // The unsign request runs only after the user confirms in the dialog; passing
                    // null as the other listener means cancelling does nothing here.
                    Utility.showCommonDialog(getContext(), "您确定要与当前企业解约吗？", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            unSignUp();
                        }
                    });
                }
                break;
            // The text view and its surrounding row share one branch, so a tap on either area acts
            // the same.
            case R.id.tv_similar:
            case R.id.rl_sim:
                if (isBoss) {
                    startActivity(new Intent(getContext(), SimilarListActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), StuMyDepartmentActivity.class);
                    // Department and class ids come from Utility rather than from the last
                    // StuEcosystemData response.
                    intent.putExtra("department_id", Utility.getStuDepartmentId(getContext()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_class:
            case R.id.rl_class:
                if (isBoss) {
                    startActivity(new Intent(getContext(), RecruitActivity.class));
                } else {
                    Intent intent = new Intent(getContext(), StuClassDetailActivity.class);
                    intent.putExtra("class_id", Utility.getStuClassId(getContext()));
                    startActivity(intent);
                }
                break;
            case R.id.tv_view:
                if (isBoss) {
                    Intent intent = new Intent(getContext(), EnterpriseDetailActivity.class);
                    // A boss opens their own enterprise page, since id here is the boss id saved
                    // in onChildCreate.
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getContext(), StuCommonListActivity.class));
                }
                break;
        }
    }

    /**
     * Posts status 0 for this student. On success it only shows a toast, and the request does not
     * reload the dashboard or change sign_type.
     */
    private void unSignUp() {
        Map<String, Object> map = new HashMap<>();
        map.put("student_id", id);
        map.put("status", 0);
        ApiManager.getInstance().requestPost(context, "student/sign_up", Object.class, map, new SubscriberListener<Object>() {

            @Override
            public void onNext(Object object) {
                Utility.shortToast(context, "操作成功");
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }


}
