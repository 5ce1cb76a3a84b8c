/*
 * Shows one student's resume fetched from the server and lets the viewer copy the resume link.
 * onChildCreate binds the views, reads the shown id from the intent and compares it with the
 * stored own id, then initData requests student/profile/<currentId>. A non-null result is kept in
 * info and drawn by bindData, which fills the text fields and hands the experience and certificate
 * lists to three BaseAdapter subclasses that share one ViewHolder type. A RESULT_OK return from
 * any activity started for result repeats the request, and the copy button acts only after a load
 * has set info.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.StuProfileInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.ImageUtil;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.AutoSizeListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历界面
 */
public class StuDetailActivity extends BaseActivity {

    /**
     * View fields are assigned by the matching view binding when ButterKnife.bind runs; they are
     * null before that and after unbind.
     */
    ImageView ivIcon;
    TextView tvName;
    TextView tvBasicInfo;
    TextView tvPhone;
    TextView tvEmail;
    TextView tvEditInfo;
    TextView tvSalary;
    TextView tvWorkCity;
    TextView tvRecommendJob;
    TextView tvEducationPeriod;
    TextView tvCollege;
    TextView tvDepartment;
    /**
     * List views for practical experience, work experience and certificate images; each gets a
     * fresh adapter on every successful load that carries the matching data.
     */
    AutoSizeListView lv_corporation;
    AutoSizeListView lv_work;
    AutoSizeListView lv_certificate;
    TextView tvCertificate;
    TextView tvLanguage;
    TextView tvIntroduction;
    TextView tv_reward;
    /**
     * Container for the certificate image rows built by bindCertificate, emptied on each rebind.
     */
    LinearLayout ll_list_content;

    private long id;    //自己的id
    private long currentId; //当前页面展示的id
    /**
     * Last non-null profile from the server; null until the first load succeeds, which gates the
     * copy action in onViewClicked.
     */
    private StuProfileInfo info;

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Must run before any field below is touched, since it assigns them through the view
        // binding.
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK, "简历详情", RIGHT_TEXT);
        tv_right.setText("导出简历");
        id = Utility.getStuId(this);
        // A missing extra yields 0, so the request goes to student/profile/0 and the page counts
        // as someone else's unless the stored own id is also 0.
        currentId = getIntent().getLongExtra("id", 0);
        // On someone else's resume, drawable id 0 clears all four compound drawables on the
        // editable fields.
        if (id != currentId) {
            tvName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvPhone.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvSalary.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvWorkCity.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvRecommendJob.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Loading starts only after the title bar and icons are set, so bindData may overwrite the
        // texts whenever the response arrives.
        initData();
    }

    private void bindData(final StuProfileInfo info) {
        ImageUtil.loadCircleImage(this, info.getPhoto(), ivIcon);
        tvName.setText(info.getName());
        // Example: gender 男, age 22, province 广东, city 深圳 give "男 22岁 现居住广东 深圳"; a null string
        // part is concatenated as "null".
        tvBasicInfo.setText(info.getGender() + " " + info.getAge() + "岁 " +
                "现居住" + info.getProvince_cn() + " " + info.getCity_cn());
        tvPhone.setText(info.getMobile());
        tvEmail.setText(info.getEmail());

        // Each section has its own null check; a skipped section keeps whatever it showed before,
        // including values from an earlier load.
        if (info.getExpect_job() != null) {
            tvSalary.setText(info.getExpect_job().getSalary_cn());
            tvWorkCity.setText(info.getExpect_job().getProvince_cn() + " " + info.getExpect_job().getCity_cn());
            tvRecommendJob.setText(info.getExpect_job().getName());
        }
        if (info.getEducation() != null) {
            tvCollege.setText(info.getEducation().getCollege_cn());
            // Department and major are joined with no separator, e.g. 计算机学院 and 软件工程 give
            // 计算机学院软件工程.
            tvDepartment.setText(info.getEducation().getDepartment_cn() + info.getEducation().getMajor_cn());
            // Example: start 2015.09 and end 2019.06 show as 2015.09-2019.06.
            tvEducationPeriod.setText(info.getEducation().getStart_at() + "-" + info.getEducation().getEnd_at());
        }
        if (info.getPractical_experience() != null) {
            MyCorporationAdapter adapter = new MyCorporationAdapter(info.getPractical_experience());
            lv_corporation.setAdapter(adapter);
        }
        if (info.getWork_experience() != null) {
            MyWorkAdapter adapter = new MyWorkAdapter(info.getWork_experience());
            lv_work.setAdapter(adapter);
        }
        if (info.getResume() != null) {
            tvLanguage.setText(info.getResume().getSkill());
            tv_reward.setText(info.getResume().getReward());
            tvIntroduction.setText(info.getResume().getProject_experience());
            // The certificate URLs feed both this list adapter and the image row in
            // ll_list_content; a null list gives an adapter with count 0 and an empty row.
            MyCertificateAdapter adapter = new MyCertificateAdapter(info.getResume().getCertificate());
            lv_certificate.setAdapter(adapter);
            bindCertificate(info.getResume().getCertificate());
        }
    }

    /**
     * A null list shows no certificates. Views are removed first so a reload after
     * onActivityResult does not duplicate the images.
     */
    private void bindCertificate(final ArrayList<String> list) {
        ll_list_content.removeAllViews();
        if (list == null) {
            return;
        }
        for (final String url : list) {
            View itemView = View.inflate(this, R.layout.item_profile_certificate, null);
            ImageView ivCertificate = (ImageView) itemView.findViewById(R.id.iv_icon);
            ivCertificate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole list and the tapped URL so the picture viewer can open at
                    // that image among all of them.
                    Utility.viewPictures(StuDetailActivity.this, list, url);
                }
            });
            ImageUtil.loadImage(this, url, ivCertificate);
            ll_list_content.addView(itemView);
        }
    }

    private void initData() {
        // StuProfileInfo.class tells ApiManager what to parse the response into; no parameters are
        // sent.
        ApiManager.getInstance().requestGet(this, "student/profile/" + currentId, StuProfileInfo.class, null
                , new SubscriberListener<StuProfileInfo>() {
                    @Override
                    public void onNext(StuProfileInfo result) {
                        // A null result is ignored, leaving both info and the views as they were.
                        if (result != null) {
                            info = result;
                            bindData(result);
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

    @Override
    protected int getContentLayout() {
        return R.layout.activity_stu_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not checked, so any activity started for result that returns RESULT_OK
        // triggers a full reload.
        if (resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Only rl_right is handled: it copies the resume URL and shows a toast. Clicks from the other
     * bound views also arrive here and end without action. Before the first load info is null and
     * nothing happens.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_right:
                if (info != null) {
                    Utility.copyContent(this, info.getResume_url());
                    shortToast(R.string.text_copy_url_success);
                }
                return;
        }
    }

    /**
     * Shows practical experience with the job as title and the start-end range as date; the
     * description line is hidden.
     */
    private class MyCorporationAdapter extends BaseAdapter {
        List<StuProfileInfo.PracticalExperienceBean> list;

        public MyCorporationAdapter(List<StuProfileInfo.PracticalExperienceBean> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view can query the count without failing.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row inflates item_profile_experience and looks up its three text views once,
            // keeping them in the tag; a recycled row gets them back through getTag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(StuDetailActivity.this, R.layout.item_profile_experience, null);
                holder.tv_experience_date = (TextView) convertView.findViewById(R.id.tv_experience_date);
                holder.tv_experience_title = (TextView) convertView.findViewById(R.id.tv_experience_title);
                holder.tv_experience_desc = (TextView) convertView.findViewById(R.id.tv_experience_desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StuProfileInfo.PracticalExperienceBean obj = list.get(position);
            holder.tv_experience_title.setText(obj.getJob());
            holder.tv_experience_date.setText(obj.getStart_at() + "-" + obj.getEnd_at());
            // Hidden on every call because this layout is shared with MyWorkAdapter, which uses
            // the description line.
            holder.tv_experience_desc.setVisibility(View.GONE);
            return convertView;
        }
    }

    /**
     * Same row layout as MyCorporationAdapter, but the title is the company and the description
     * shows the job.
     */
    private class MyWorkAdapter extends BaseAdapter {
        List<StuProfileInfo.WorkExperienceBean> list;

        public MyWorkAdapter(List<StuProfileInfo.WorkExperienceBean> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(StuDetailActivity.this, R.layout.item_profile_experience, null);
                holder.tv_experience_date = (TextView) convertView.findViewById(R.id.tv_experience_date);
                holder.tv_experience_title = (TextView) convertView.findViewById(R.id.tv_experience_title);
                holder.tv_experience_desc = (TextView) convertView.findViewById(R.id.tv_experience_desc);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            StuProfileInfo.WorkExperienceBean obj = list.get(position);
            holder.tv_experience_title.setText(obj.getCompany());
            holder.tv_experience_date.setText(obj.getStart_at() + "-" + obj.getEnd_at());
            holder.tv_experience_desc.setText(obj.getJob());
            return convertView;
        }
    }

    /**
     * One image per certificate URL, using the single-image layout item_profile_certificate.
     */
    private class MyCertificateAdapter extends BaseAdapter {

        ArrayList<String> list;

        public MyCertificateAdapter(ArrayList<String> list) {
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(StuDetailActivity.this, R.layout.item_profile_certificate, null);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Set on every call, not only on inflate, because a recycled row must open the picture
            // for its new position.
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.viewPictures(StuDetailActivity.this, list, list.get(position));
                }
            });
            ImageUtil.loadImage(StuDetailActivity.this, list.get(position), holder.iv_icon);
            return convertView;
        }
    }

    /**
     * Shared by all three adapters: the text adapters fill the three text views and the
     * certificate adapter only iv_icon, the others staying null.
     */
    private class ViewHolder {
        private TextView tv_experience_date;
        private TextView tv_experience_title;
        private TextView tv_experience_desc;
        private ImageView iv_icon;
    }
}
