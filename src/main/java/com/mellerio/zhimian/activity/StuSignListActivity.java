/*
 * Shows the student's completed interviews in one list and lets the student send a sign-up for a
 * chosen employer. Creation hides the second list and both headers, reads type from the bundle,
 * fetches the student id, then loadData requests the interview list and hands the completed
 * entries to MyListTopAdapter. Each row's button passes that row's boss_id to acceptInterview,
 * which posts the sign-up and closes the screen on success. Tapping elsewhere on the row opens the
 * employer detail instead. The type field is read once at creation and drives both the button
 * label and the status that is sent.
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

import butterknife.BindView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.EnterpriseInterviewItem;
import com.mellerio.zhimian.entity.StuInterviewListData;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.AutoSizeListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StuSignListActivity extends BaseActivity {

    @BindView(R.id.lv_top)
    AutoSizeListView lvTop;

    @BindView(R.id.lv_bottom)
    AutoSizeListView lvBottom;

    @BindView(R.id.tv_top)
    TextView tvTop;

    @BindView(R.id.tv_bottom)
    TextView tvBottom;

    /**
     * Read from the launching intent's extras, so it stays 0 without them. A value of 1 labels
     * the row button "签约"; any other value labels it "实习".
     */
    private int type;
    /**
     * Student id from Utility.getStuId; it is part of the list URL and is sent as student_id when
     * signing up.
     */
    private long id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_video_interview;
    }

    @Override
    protected void onChildCreate(final Bundle savedInstanceState) {
        initTitleBar(LEFT_BACK, "面试列表", RIGHT_NONE);
        // Only the top list is used here, so the bottom list and both header texts stay hidden.
        tvTop.setVisibility(View.GONE);
        tvBottom.setVisibility(View.GONE);
        lvBottom.setVisibility(View.GONE);
        // The bundle is the launching intent's extras; without them type keeps its default.
        if(savedInstanceState!= null){
            type = savedInstanceState.getInt("type");
        }
        // Must be set before loadData, which builds the request path from it.
        id = Utility.getStuId(this);
        loadData();
    }

    private void loadData(){
        // Only the completed entries of the response fill the top list. An error shows its message
        // and the list stays empty.
        ApiManager.getInstance().requestGet(this, "student/interview/list/"+id, StuInterviewListData.class, null, new SubscriberListener<StuInterviewListData>() {

            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }

            @Override
            public void onNext(StuInterviewListData data) {
                if(data!=null&&data.getList()!=null){
                    // A new adapter replaces any earlier one on every response; a null completed
                    // list gives zero rows because getCount checks for null.
                    lvTop.setAdapter(new StuSignListActivity.MyListTopAdapter(data.getList().getCompleted()));
                }
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * The student id comes from the field. The current type is sent as the status. On success the
     * screen closes.
     */
    private void acceptInterview(long boss_id){
        Map<String, Object> map = new HashMap<>();
        map.put("boss_id", boss_id);
        map.put("student_id", id);
        map.put("status", type);
        ApiManager.getInstance().requestPost(this, "student/sign_up", Object.class, map, new SubscriberListener<Object>() {
            @Override
            public void onError(ApiException e) {
                shortToast(e.getMessage());
            }

            @Override
            public void onNext(Object data) {
                shortToast("操作成功");
                finish();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        setContentView(R.layout.null_layout);
    }

    /**
     * Binds completed interview items to rows. getItem and getItemId return fixed values because
     * each row's click handlers capture their item directly rather than looking it up by position.
     */
    private class MyListTopAdapter extends BaseAdapter{

        private List<EnterpriseInterviewItem> list;

        public MyListTopAdapter(List<EnterpriseInterviewItem> list){
            this.list = list;
        }

        @Override
        public int getCount() {
            return list!=null?list.size():0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            StuSignListActivity.Holder holder;
            // A new row is inflated only when there is no view to recycle; its child views are
            // cached in a Holder stored as the tag, so a reused row skips the lookups.
            if(convertView==null){
                holder = new StuSignListActivity.Holder();
                convertView = View.inflate(StuSignListActivity.this, R.layout.item_stu_video_interview, null);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_info = (TextView) convertView.findViewById(R.id.tv_info);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
                holder.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                convertView.setTag(holder);
            }else{
                holder = (StuSignListActivity.Holder) convertView.getTag();
            }

            final EnterpriseInterviewItem item = list.get(position);
            holder.tv_title.setText(item.getCompany());
            ImageUtil.loadCircleImage(StuSignListActivity.this, item.getPhoto(), holder.iv_icon);
            // The job and salary are joined with a space, for example job "Android开发" and salary
            // "8k" give "Android开发 8k"; an empty salary leaves the job alone.
            String info = item.getJob();
            if(!TextUtils.isEmpty(item.getSalary())){
                info+=" "+ item.getSalary();
            }
            holder.tv_info.setText(info);
            holder.tv_view.setText(type==1?"签约":"实习");
            holder.tv_view.setVisibility(View.VISIBLE);
            // Listeners are set on every bind so that a recycled row acts on the item it now
            // shows, not the one it was created for.
            holder.tv_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    acceptInterview(item.getBoss_id());
                }
            });
            holder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoEnterpriseDetail(item.getBoss_id());
                }
            });
            return convertView;
        }
    }

    /**
     * Per-row cache of child views, kept as the row view's tag.
     */
    private class Holder{

        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_info;
        private TextView tv_view;
        private RelativeLayout rl_item;
    }
}
