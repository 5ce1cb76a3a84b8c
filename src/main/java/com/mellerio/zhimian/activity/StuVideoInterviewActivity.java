/*
 * Shows the logged-in user two lists, a top one and a bottom one, each filled by a single GET
 * request. onChildCreate sets isBoss and id from the login state and isFromMsg from the saved
 * state. Those three values choose the title, the section labels and which one of
 * getInterviewData, getData or getBossData runs. Each request callback wraps its two result lists
 * in MyListTopAdapter and MyListAdapter. Both adapters share the Holder row layout and read
 * isBoss, isFromMsg and id from the activity each time a row is bound.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.BossReceiveResumeData;
import com.mellerio.zhimian.entity.EnterpriseInterviewItem;
import com.mellerio.zhimian.entity.StuInterviewListData;
import com.mellerio.zhimian.entity.StuPostResumeData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.AutoSizeListView;

import java.util.List;

/**
 * 视频面试
 */
public class StuVideoInterviewActivity extends BaseActivity {

    /**
     * StuVideoInterviewActivity_ViewBinding assigns these four views from lv_top, lv_bottom,
     * tv_top and tv_bottom. onChildCreate writes to the two headers, so the views must be bound by
     * the time it runs.
     */
    AutoSizeListView lvTop;
    AutoSizeListView lvBottom;
    TextView tvTop;
    TextView tvBottom;

    /**
     * Assigned from the launching intent's extras under "fromMsg". Without it it stays false, so
     * the title, labels and request all take the interview-list branch.
     */
    private boolean isFromMsg = false;//是否来自消息通知
    /**
     * Chooses the header wording, the request used in message mode, the text on each row and which
     * detail screen a row tap opens.
     */
    private boolean isBoss;//来自消息通知的话，需要知道身份
    /**
     * The boss id when a boss is logged in, otherwise the student id. It is appended to every
     * request path and passed as the user's own side when an interview is accepted.
     */
    private long id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_video_interview;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Read before the role check, so the title, labels and request chosen below all see the
        // requested mode.
        if (savedInstanceState != null) {
            // Only the saved-state bundle is read here, and getBoolean returns false when the key
            // is absent.
            isFromMsg = savedInstanceState.getBoolean("fromMsg");
        }
        if (Utility.isBossLogin(this)) {
            isBoss = true;
            id = Utility.getBossId(this);
        } else {
            isBoss = false;
            id = Utility.getStuId(this);
        }

        // In both modes the boss and student branches differ only in the header text. Message mode
        // labels the sections as received and sent items, while the other mode labels them as
        // waiting and finished video interviews.
        if (isFromMsg) {
            initTitleBar(LEFT_BACK, "我的消息", RIGHT_NONE);
            if (isBoss) {
                tvTop.setText("已收到简历");
                tvBottom.setText("已发送邀请");
            } else {
                tvTop.setText("已收到邀请");
                tvBottom.setText("已发送简历");
            }
        } else {
            initTitleBar(LEFT_BACK, "视频预约", RIGHT_NONE);
            if (isBoss) {
                tvTop.setText("待视频面试学生");
                tvBottom.setText("已视频面试学生");

            } else {
                tvTop.setText("待视频面试企业");
                tvBottom.setText("已视频面试企业");
            }
        }

        // Exactly one request runs: in message mode getBossData for a boss and getData for a
        // student, otherwise getInterviewData for either role.
        if (isFromMsg) {
            if (isBoss) {
                getBossData();
            } else {
                getData();
            }
        } else {
            getInterviewData();
        }

    }

    /**
     * Builds the path from id, for example student/interview/list/42 when id is 42, even when id
     * holds a boss id. The wait list fills the top list and the completed list fills the bottom
     * one. If the response or its list is null, no adapter is set. Errors are ignored.
     */
    private void getInterviewData() {
        ApiManager.getInstance().requestGet(StuVideoInterviewActivity.this, "student/interview/list/" + id, StuInterviewListData.class, null, new SubscriberListener<StuInterviewListData>() {
            @Override
            public void onNext(StuInterviewListData stuInterviewListData) {
                if (stuInterviewListData != null && stuInterviewListData.getList() != null) {
                    lvTop.setAdapter(new MyListTopAdapter(stuInterviewListData.getList().getWait()));
                    lvBottom.setAdapter(new MyListAdapter(stuInterviewListData.getList().getCompleted()));
                }
            }

            @Override
            public void onError(ApiException ex) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * getReceived_resume fills the top list and getInterview the bottom one. A null inner list
     * still gets an adapter, which simply reports zero rows.
     */
    private void getBossData() {
        ApiManager.getInstance().requestGet(this, "boss/received_invite_resume/" + id, BossReceiveResumeData.class, null, new SubscriberListener<BossReceiveResumeData>() {
            @Override
            public void onNext(BossReceiveResumeData bossReceiveResumeData) {
                if (bossReceiveResumeData != null) {
                    lvTop.setAdapter(new MyListTopAdapter(bossReceiveResumeData.getReceived_resume()));
                    lvBottom.setAdapter(new MyListAdapter(bossReceiveResumeData.getInterview()));
                }
            }

            @Override
            public void onError(ApiException ex) {

            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Student counterpart of getBossData: getInvite_list fills the top list and getPost_resume the
     * bottom one, with the same null handling and silent errors.
     */
    private void getData() {
        ApiManager.getInstance().requestGet(this, "student/post_invite_resume/" + id, StuPostResumeData.class, null, new SubscriberListener<StuPostResumeData>() {
            @Override
            public void onNext(StuPostResumeData stuPostResumeData) {
                if (stuPostResumeData != null) {
                    lvTop.setAdapter(new MyListTopAdapter(stuPostResumeData.getInvite_list()));
                    lvBottom.setAdapter(new MyListAdapter(stuPostResumeData.getPost_resume()));
                }
            }

            @Override
            public void onError(ApiException ex) {

            }

            @Override
            public void onCompleted() {

            }
        });

    }

    /**
     * Top-list adapter. The list it is given may be null; getCount then reports zero and getView
     * is never asked for a row.
     */
    private class MyListTopAdapter extends BaseAdapter {
        private List<EnterpriseInterviewItem> list;

        public MyListTopAdapter(List<EnterpriseInterviewItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * getView reads list by position directly, so these null and 0 values are never used by
         * this code.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row is inflated and its views are cached in a Holder stored as the tag. A
            // recycled row reuses that Holder, so every text, visibility and listener below must
            // be set again for the current item.
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(StuVideoInterviewActivity.this, R.layout.item_stu_video_interview, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final EnterpriseInterviewItem item = list.get(position);
            String info;
            // A boss sees the student's name and getStuInfo. A student sees the company, and the
            // job with the salary appended after a space only when the salary is non-empty: job
            // Android with salary 8k gives "Android 8k", while a null or empty salary gives
            // "Android".
            if (isBoss) {
                holder.tv_title.setText(item.getStudent_name());
                holder.tv_info.setText(item.getStuInfo());
            } else {
                holder.tv_title.setText(item.getCompany());
                info = item.getJob();
                if (!TextUtils.isEmpty(item.getSalary())) {
                    info = info + " " + item.getSalary();
                }
                holder.tv_info.setText(info);
            }
            ImageUtil.loadCircleImage(StuVideoInterviewActivity.this, item.getPhoto(), holder.iv_icon);
            // Reset on every bind, because a recycled row may still be hidden from an earlier
            // bind. It is hidden again below when not in message mode.
            holder.tv_view.setVisibility(View.VISIBLE);
            if (isFromMsg) {
                if (isBoss) {
                    holder.tv_view.setText("应约视频面试");
                } else {
                    holder.tv_view.setText("接受视频面试");
                }

                holder.tv_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The boss id always goes second and the student id third. A boss passes
                        // true, its own id and the row's student id; a student passes false, the
                        // row's boss id and its own id.
                        if (isBoss) {
                            //应约视频面试
                            acceptInterviewBeforeCheck(true, id, item.getStudent_id());
                        } else {
                            //接受视频面试
                            acceptInterviewBeforeCheck(false, item.getBoss_id(), id);
                        }
                    }
                });
            } else {
                holder.tv_view.setVisibility(View.GONE);
            }

            // Reattached on every bind, so a recycled row opens the item it now shows: the student
            // for a boss, the company for a student.
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBoss) {
                        gotoStudentDetail(item.getStudent_id());
                    } else {
                        gotoEnterpriseDetail(item.getBoss_id());
                    }

                }
            });
            return convertView;
        }
    }

    /**
     * Bottom-list adapter with the same row text and row tap as MyListTopAdapter, but tv_view is
     * always hidden, so bottom rows never show an accept action.
     */
    private class MyListAdapter extends BaseAdapter {
        private List<EnterpriseInterviewItem> list;

        public MyListAdapter(List<EnterpriseInterviewItem> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            if (convertView == null) {
                holder = new Holder();
                convertView = View.inflate(StuVideoInterviewActivity.this, R.layout.item_stu_video_interview, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            final EnterpriseInterviewItem item = list.get(position);
            ImageUtil.loadCircleImage(StuVideoInterviewActivity.this, item.getPhoto(), holder.iv_icon);
            String info;
            if (isBoss) {
                holder.tv_title.setText(item.getStudent_name());
                holder.tv_info.setText(item.getStuInfo());
            } else {
                holder.tv_title.setText(item.getCompany());
                info = item.getJob();
                if (!TextUtils.isEmpty(item.getSalary())) {
                    info = info + " " + item.getSalary();
                }
                holder.tv_info.setText(info);
            }
            holder.tv_view.setVisibility(View.GONE);

            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isBoss) {
                        gotoStudentDetail(item.getStudent_id());
                    } else {
                        gotoEnterpriseDetail(item.getBoss_id());
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * Cached child views of one row, used by both adapters because they inflate the same layout.
     */
    private class Holder {
        private TextView tv_title;
        private TextView tv_info;
        private ImageView iv_icon;
        private TextView tv_view;
        private RelativeLayout rl_item;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After base teardown, replacing the content view detaches the inflated lists from the
        // window.
        setContentView(R.layout.null_layout);
    }
}
