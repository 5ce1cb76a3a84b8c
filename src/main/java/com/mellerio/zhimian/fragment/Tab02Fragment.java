/*
 * Shows the account tab for either a boss or a student login. onChildCreate chooses the role once
 * from stored login state; that choice sets id, the VIP-check path and which layout blocks are
 * visible. It then loads the matching profile and VIP status through ApiManager, and the onNext
 * callbacks write the results into views and fields. onUserVisible repeats both requests with a
 * loading indicator. The fields isVIP, isBoss, id and eduDate are later read by onViewClicked,
 * which routes taps to other screens, dialogs, an EventBus post or logout.
 */
package com.mellerio.zhimian.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.AboutUsActivity;
import com.mellerio.zhimian.activity.AccountManageActivity;
import com.mellerio.zhimian.activity.CustomerServiceActivity;
import com.mellerio.zhimian.activity.EnterpriseDetailActivity;
import com.mellerio.zhimian.activity.HelpActivity;
import com.mellerio.zhimian.activity.LoginActivity;
import com.mellerio.zhimian.activity.StuDetailActivity;
import com.mellerio.zhimian.activity.StuVideoInterviewActivity;
import com.mellerio.zhimian.activity.VIPFeeActivity;
import com.mellerio.zhimian.activity.VideoInterviewActivity;
import com.mellerio.zhimian.entity.BossProfile;
import com.mellerio.zhimian.entity.StuProfileInfo;
import com.mellerio.zhimian.entity.UserVIPInfo;
import com.mellerio.zhimian.http.ApiManager;
import com.mellerio.zhimian.http.exception.ApiException;
import com.mellerio.zhimian.http.subscribers.SubscriberListener;
import com.mellerio.zhimian.util.Utility;

import org.greenrobot.eventbus.EventBus;

public class Tab02Fragment extends BaseFragment {

    TextView tvAccount;
    TextView tv_about_version;
    /**
     * Holds the boss id or the student id, depending on the role chosen in onChildCreate. It is
     * appended to every request path and passed as the "id" extra.
     */
    private long id;
    TextView tvBuy;
    ImageView ivVip;
    TextView tvState;
    TextView tvDate;
    TextView tvVip;
    TextView tvDesc;
    TextView tvLogout;
    private BossProfile bossProfile;
    private StuProfileInfo stuProfile;
    /**
     * isVIP stays false until a VIP check's onNext sets it, and it gates the message entry. isBoss
     * is fixed in onChildCreate and picks which profile onUserVisible reloads.
     */
    private boolean isVIP, isBoss;
    TextView tvName;
    TextView tvHelp;
    TextView tvAbout;
    TextView tvMyVideo;
    TextView tvVideo;
    /**
     * Built in onChildCreate before its first use. checkVipStatus requests this path with no other
     * parameters.
     */
    private String checkVIPUrl;
    ImageView ivSetting;
    LinearLayout llStudent;
    LinearLayout llBoss;
    RelativeLayout rlStudent;
    RelativeLayout rlBoss;
    ImageView icon;
    TextView tvStuAbout;
    TextView tv_stu_about_version;
    TextView tvStuHelp;
    TextView tvStuName;
    TextView tvStuInfo;
    TextView tvStuMyMessage;
    TextView tvStuVideo;
    TextView tvMyResume;
    TextView tvMyEduDate;
    TextView tvMyAccountStatus;
    TextView tvMySignStatus;
    /**
     * Stays an empty string until a profile with education data is bound. The education dialog
     * receives it as it stands.
     */
    private String eduDate = "";
    TextView tvMySignVip;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_tab_02;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // Only the stored login state decides the role; every later request and the visible layout
        // follow from this branch. For example, boss id 42 gives the VIP path "boss/is_vip/42" and
        // the profile path "boss/profile/42".
        if (Utility.isBossLogin(getContext())) {
            isBoss = true;
            id = Utility.getBossId(getContext());
            checkVIPUrl = "boss/is_vip/" + id;
            // The first load passes false, so no loading indicator appears while the tab is
            // created.
            loadData(false);
            llBoss.setVisibility(View.VISIBLE);
            llStudent.setVisibility(View.GONE);
            rlBoss.setVisibility(View.VISIBLE);
            rlStudent.setVisibility(View.GONE);
            tv_about_version.setText(getResources().getString(R.string.text_current_version, Utility.getVersionName()));
        } else {
            isBoss = false;
            id = Utility.getStuId(getContext());
            checkVIPUrl = "student/is_vip/" + id;
            // The cached student profile fills the header at once; getStuInfo below then loads it
            // without a loading indicator, and onUserVisible refreshes it on later showings.
            StuProfileInfo stuProfileInfo = Utility.getStuProfileInfo(getContext());
            if (stuProfileInfo != null) {
                tvStuName.setText(stuProfileInfo.getName());
                // eduDate and the description are both updated only when education data is
                // present. A profile without it changes only the name.
                if (stuProfileInfo.getEducation() != null) {
                    eduDate = stuProfileInfo.getEducation().getEnd_at();
                    tvStuInfo.setText(stuProfileInfo.getDesc());
                }
            }
            getStuInfo(false);
            llBoss.setVisibility(View.GONE);
            llStudent.setVisibility(View.VISIBLE);
            rlBoss.setVisibility(View.GONE);
            rlStudent.setVisibility(View.VISIBLE);
            tv_stu_about_version.setText(getResources().getString(R.string.text_current_version, Utility.getVersionName()));
        }
        // Runs after either branch because both set checkVIPUrl, which this request needs.
        checkVipStatus();
    }

    @Override
    protected void onUserVisible() {
        super.onUserVisible();
        checkVipStatus();
        if (isBoss) {
            loadData(true);
        } else {
            getStuInfo(true);
        }
    }


    /**
     * Always asks for a loading indicator. Errors are ignored, so the VIP views and isVIP keep
     * their previous state when a request fails.
     */
    private void checkVipStatus() {
        ApiManager.getInstance()
                .requestGet(getContext(), true, checkVIPUrl, UserVIPInfo.class, null, new SubscriberListener<UserVIPInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(UserVIPInfo info) {
                        // A null result changes nothing. The flag and views therefore keep
                        // whatever the last successful check set.
                        if (info != null) {
                            isVIP = info.isVIP();
                            if (isVIP) {
                                ivVip.setImageResource(R.mipmap.icon_vip);
                                tvDate.setVisibility(View.VISIBLE);
                                // Shows the validity range by joining the start and end values
                                // with a tilde. The date line is hidden again in the non-VIP
                                // branch.
                                tvDate.setText("会员有效期：" + info.getVip_start_at() + "~" + info.getVip_end_at());
                                tvVip.setText("VIP会员");
                                tvBuy.setText("续费");
                                tvState.setText("可用");
                            } else {
                                ivVip.setImageResource(R.mipmap.iv_non_vip);
                                tvDate.setVisibility(View.GONE);
                                tvVip.setText("您现在还不是会员~");
                                tvBuy.setText("升级为会员");
                                tvState.setText("不可用");
                            }
                        }
                    }
                });
    }

    /**
     * Writes each non-null result to the cache through Utility.setStuProfileInfo. The next
     * onChildCreate can then fill the header before the network answers.
     */
    private void getStuInfo(boolean loading) {
        ApiManager.getInstance()
                .requestGet(getContext(), loading, "student/profile/" + id, StuProfileInfo.class, null, new SubscriberListener<StuProfileInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(StuProfileInfo info) {
                        if (info != null) {
                            stuProfile = info;
                            Utility.setStuProfileInfo(getContext(), info);
                            bindStuData();
                        }
                    }
                });
    }

    /**
     * Uses the same rules as the cached fill in onChildCreate, so a fresh profile and a cached
     * profile display the same way.
     */
    private void bindStuData() {
        if (stuProfile != null) {
            tvStuName.setText(stuProfile.getName());
            if (stuProfile.getEducation() != null) {
                eduDate = stuProfile.getEducation().getEnd_at();
                tvStuInfo.setText(stuProfile.getDesc());
            }
        }
    }

    /**
     * Skips everything when no profile has arrived. TextUtils.isEmpty treats null and "" alike, so
     * an empty introduction hides the description line.
     */
    private void bindData() {
        if (bossProfile != null) {

            tvName.setText(bossProfile.getName());
            if (!TextUtils.isEmpty(bossProfile.getIntroduce())) {
                tvDesc.setText(bossProfile.getIntroduce());
                tvDesc.setVisibility(View.VISIBLE);
            } else {
                tvDesc.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The result is stored and cached before binding even when it is null. In that case bindData
     * leaves the views as they are.
     */
    private void loadData(boolean loading) {
        ApiManager.getInstance()
                .requestGet(getContext(), loading, "boss/profile/" + id, BossProfile.class, null, new SubscriberListener<BossProfile>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(BossProfile info) {
                        bossProfile = info;
                        Utility.setBossProfile(getContext(), info);
                        bindData();
                    }
                });
    }


    /**
     * Picks the path from stored login state rather than from isBoss. The response and any error
     * are ignored.
     */
    private void logout() {
        String url;
        if (Utility.isBossLogin(getContext())) {
            url = "boss/logout/" + Utility.getBossId(getContext());
        } else {
            url = "student/logout/" + Utility.getStuId(getContext());
        }
        ApiManager.getInstance()
                .requestPost(getContext(), url, Object.class, null, new SubscriberListener<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Boss and student layouts use separate view ids for the same action, and those ids share a
     * case so both lead to the same screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_video:
                startActivity(new Intent(getContext(), VideoInterviewActivity.class));
                break;
            case R.id.iv_setting:
            case R.id.tv_logout:
                // The first listener does nothing, so that button only closes the dialog. The
                // second one performs the logout.
                Utility.showCommonDialog(getContext(), "确定要退出登录吗？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The server logout is called first, while Utility still reports the login
                        // state and ids that it reads to build its path.
                        logout();
                        Utility.logout(getContext());
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        // Finishing the host activity keeps Back from returning to the logged-in
                        // screens.
                        getActivity().finish();
                    }
                });
                break;
            case R.id.rl_about:
            case R.id.rl_stu_about:
                startActivity(new Intent(getContext(), AboutUsActivity.class));
                break;
            case R.id.rl_boss_info:
                Intent intent = new Intent(getContext(), EnterpriseDetailActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
                break;
            case R.id.tv_customer_service:
            case R.id.tv_stu_customer_service:
                startActivity(new Intent(getContext(), CustomerServiceActivity.class));
                break;
            case R.id.tv_help:
            case R.id.tv_stu_help:
                startActivity(new Intent(getContext(), HelpActivity.class));
                break;
            case R.id.tv_account:
            case R.id.tv_my_account_status:
                startActivity(new Intent(getContext(), AccountManageActivity.class));
                break;
            case R.id.tv_buy:
                // Opens the same account screen as the account entry, with isRenew set to true.
                Intent intent1 = new Intent(getContext(), AccountManageActivity.class);
                intent1.putExtra("isRenew", true);
                startActivity(intent1);
                break;
            case R.id.tv_my_video:
                startActivity(new Intent(getContext(), StuVideoInterviewActivity.class));
                break;
            case R.id.tv_my_message:
            case R.id.tv_stu_my_message:
                // Reads the last VIP result. If no check has succeeded yet, the flag is still
                // false and the tip dialog is shown.
                if (isVIP) {
                    Intent intent2 = new Intent(getContext(), StuVideoInterviewActivity.class);
                    intent2.putExtra("fromMsg", true);
                    startActivity(intent2);
                } else {
                    String msg;
                    // The tip text differs by role, and both forms are filled with the same entry
                    // name.
                    if (isBoss) {
                        msg = getResources().getString(R.string.text_boss_vip_tip, "我的消息");
                    } else {
                        msg = getResources().getString(R.string.text_stu_vip_tip, "我的消息");
                    }
                    Utility.showCommonDialog(getContext(), "", msg, "确定", null);
                }
                break;
            case R.id.tv_my_resume:
                Intent intent3 = new Intent(getContext(), StuDetailActivity.class);
                intent3.putExtra("id", id);
                startActivity(intent3);
                break;
            case R.id.tv_my_sign_status:
                // Posts a plain string event on the default EventBus instead of opening an
                // activity. Whatever subscribes to that string handles it.
                EventBus.getDefault().post("event_bus_message_go_01");
                break;
            case R.id.tv_my_edu_date:
                // If no education data has been bound, eduDate is still the empty string it
                // started as.
                Utility.showEducationDialog(getContext(), eduDate);
                break;
            case R.id.tv_my_sign_vip:
                startActivity(new Intent(getContext(), VIPFeeActivity.class));
                break;
            default:
                break;
        }
    }


}
