/*
 * Shows one enterprise profile, loaded by the id passed in the "id" extra, and fills the labels
 * and a column of video thumbnails from the response. The pencil icon is shown only when the
 * logged-in boss id matches the shown id. Tapping it opens AddJobDescActivity with request code
 * 1001, and a successful return reloads the profile. Video rows are inflated directly into
 * ll_list_content, each with a first frame fetched on its own background thread. BossVideoAdapter
 * renders the same row layout through a recycling adapter with a ViewHolder.
 */
package com.mellerio.zhimian.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.entity.BossProfile;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.AutoSizeListView;

import java.util.List;

public class EnterpriseDetailActivity extends BaseActivity {

    TextView    tvCompany;
    TextView    tvJob;
    ImageView   ivJob;
    TextView    tvSalary;
    ImageView   ivSalary;
    TextView    tvPhone;
    TextView    tvCity;
    TextView    tvIntroduction;
    AutoSizeListView lv_boss_video;
    LinearLayout        ll_list_content;

    /**
     * The logged-in boss id from Utility; compared with currentId, the id of the profile being
     * shown, to decide edit rights.
     */
    private long id;
    private long currentId;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_enterprise_detail;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        initTitleBar(LEFT_BACK,"企业档案",RIGHT_NONE);
        id = Utility.getBossId(this);
        // A missing extra gives 0, so the request goes to boss/profile/0, and the edit icon stays
        // hidden because id must be non-zero.
        currentId = getIntent().getLongExtra("id",0);
        // only the owner of this profile may edit the job description
        if (id != 0 && id == currentId) {
            ivJob.setVisibility(View.VISIBLE);
        }
        initData();
    }


    /**
     * Loads the profile from boss/profile/<currentId>. A null profile or an error leaves every
     * view as it was; an error shows its message.
     */
    private void initData() {
        ApiManager.getInstance().requestGet(this,
                "boss/profile/" + currentId,
                BossProfile.class, null, new SubscriberListener<BossProfile>() {
                    @Override
                    public void onNext(BossProfile profile) {
                        if (profile != null) {
                            tvCompany.setText(profile.getName());
                            tvCity.setText(profile.getAddress());
                            tvJob.setText(profile.getJob());
                            tvSalary.setText(profile.getSalary());
                            tvPhone.setText(profile.getMobile());

                            if (!TextUtils.isEmpty(profile.getIntroduce())) {
                                tvIntroduction.setText(profile.getIntroduce());
                            }else {
                                tvIntroduction.setText("暂无简介");
                            }

                            bindVideo(profile.getVideo());
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        shortToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Adds one row per URL. videos must be non-null, since the for-each throws on null. Clearing
     * first keeps a reload after request 1001 from stacking a second set of rows under the first.
     */
    private void bindVideo(List<String> videos) {
        ll_list_content.removeAllViews();
        // url is final so both the click listener and the thumbnail thread can capture it.
        for (final String url : videos) {


            View view = View.inflate(this, R.layout.item_profile_certificate, null);
            // Final so the background runnable can set the frame on this row's icon after the loop
            // has moved on.
            final ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
            ivIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.playVideo(EnterpriseDetailActivity.this, url);
                }
            });

            // The first frame is fetched over the network, so it is read off the main thread
            // and shown once it arrives.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Bitmap frame = Utility.getNetVideoBitmap(url);
                    // Views may only be touched on the UI thread, so the bitmap is handed back
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivIcon.setImageBitmap(frame);
                        }
                    });
                }
            }).start();

            ll_list_content.addView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001 is the code onViewClicked passes when opening AddJobDescActivity, so a saved job
        // description is reloaded into tvJob.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Bound to clicks on both iv_job and iv_salary. Only iv_job has a case, so an iv_salary click
     * does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_job:
                startActivityForResult(new Intent(this,AddJobDescActivity.class),1001);
                break;
        }
    }

    /**
     * Caches the row's icon so a recycled row skips findViewById.
     */
    class ViewHolder {
        ImageView iv_icon;
    }

    /**
     * Serves a list of video URLs as rows with a tappable thumbnail; getItem and getItemId return
     * fixed placeholders.
     */
    private class BossVideoAdapter extends BaseAdapter {
        List<String> list;

        public BossVideoAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list yields zero rows instead of throwing.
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

            ViewHolder holder = null;

            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(EnterpriseDetailActivity.this, R.layout.item_profile_certificate, null);
                holder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Set again on every call because a recycled row now stands for a different position;
            // the captured position selects the URL to play.
            holder.iv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utility.playVideo(EnterpriseDetailActivity.this, list.get(position));
                }
            });

            // Unlike bindVideo, the frame is fetched here on the thread that calls getView.
            holder.iv_icon.setImageBitmap(Utility.getNetVideoBitmap(list.get(position)));

            return convertView;
        }
    }


}
