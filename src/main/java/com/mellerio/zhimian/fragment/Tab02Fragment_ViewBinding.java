/*
 * Connects Tab02Fragment's view fields and click handling to an inflated layout. The constructor
 * looks up 32 views by id under the given root and stores them on the fragment, then attaches a
 * debouncing click listener to 20 views, all of which forward to the fragment's single
 * onViewClicked(View). unbind reverses both steps: it nulls the fragment's fields, detaches every
 * listener and drops the target. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.mellerio.zhimian.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;

/**
 * 文件描述:Tab02Fragment_ViewBinding
 */
public class Tab02Fragment_ViewBinding<T extends Tab02Fragment> implements Unbinder {
    /**
     * The fragment being bound; unbind uses it to clear the fragment's fields and then sets it to
     * null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each view_ field keeps a view that got a click listener, so unbind can remove that listener
     * even after the fragment's own fields are cleared; some of these views have no fragment field
     * at all.
     */
    private View view_tv_video;
    private View view_iv_setting;
    private View view_tv_logout;
    private View view_rl_about;
    private View view_rl_stu_about;
    private View view_rl_boss_info;
    private View view_tv_customer_service;
    private View view_tv_stu_customer_service;
    private View view_tv_help;
    private View view_tv_stu_help;
    private View view_tv_account;
    private View view_tv_my_account_status;
    private View view_tv_buy;
    private View view_tv_my_video;
    private View view_tv_my_message;
    private View view_tv_stu_my_message;
    private View view_tv_my_resume;
    private View view_tv_my_sign_status;
    private View view_tv_my_edu_date;
    private View view_tv_my_sign_vip;

    /**
     * target is final because the anonymous listeners below capture it, and each listener keeps
     * that reference to the fragment until unbind removes it from its view.
     */
    public Tab02Fragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the id under source and casts it to the given class; a
        // missing id or a view of the wrong type throws IllegalStateException with the quoted
        // field text in the message, so every id used here must exist in the layout.
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tv_about_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_about_version'", TextView.class);
        target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tvBuy'", TextView.class);
        // ivVip must be an ImageView; a view of another type under iv_vip makes the cast check
        // throw when the binding is created.
        target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.tv_logout, "field 'tvLogout'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
        target.tvMyVideo = Utils.findRequiredViewAsType(source, R.id.tv_my_video, "field 'tvMyVideo'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
        // Both the student and the boss containers are required lookups, so the layout must
        // contain both groups of views for the binding to succeed.
        target.llStudent = Utils.findRequiredViewAsType(source, R.id.ll_student, "field 'llStudent'", LinearLayout.class);
        target.llBoss = Utils.findRequiredViewAsType(source, R.id.ll_boss, "field 'llBoss'", LinearLayout.class);
        target.rlStudent = Utils.findRequiredViewAsType(source, R.id.rl_student, "field 'rlStudent'", RelativeLayout.class);
        target.rlBoss = Utils.findRequiredViewAsType(source, R.id.rl_boss_info, "field 'rlBoss'", RelativeLayout.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.tvStuAbout = Utils.findRequiredViewAsType(source, R.id.tv_stu_about, "field 'tvStuAbout'", TextView.class);
        target.tv_stu_about_version = Utils.findRequiredViewAsType(source, R.id.tv_stu_about_version, "field 'tv_stu_about_version'", TextView.class);
        target.tvStuHelp = Utils.findRequiredViewAsType(source, R.id.tv_stu_help, "field 'tvStuHelp'", TextView.class);
        target.tvStuName = Utils.findRequiredViewAsType(source, R.id.tv_stu_name, "field 'tvStuName'", TextView.class);
        target.tvStuInfo = Utils.findRequiredViewAsType(source, R.id.tv_stu_info, "field 'tvStuInfo'", TextView.class);
        target.tvStuMyMessage = Utils.findRequiredViewAsType(source, R.id.tv_stu_my_message, "field 'tvStuMyMessage'", TextView.class);
        // tvStuVideo is looked up by R.id.tv_my_video, the same id as tvMyVideo, so both fields
        // end up pointing at the one view found for that id.
        target.tvStuVideo = Utils.findRequiredViewAsType(source, R.id.tv_my_video, "field 'tvStuVideo'", TextView.class);
        target.tvMyResume = Utils.findRequiredViewAsType(source, R.id.tv_my_resume, "field 'tvMyResume'", TextView.class);
        target.tvMyEduDate = Utils.findRequiredViewAsType(source, R.id.tv_my_edu_date, "field 'tvMyEduDate'", TextView.class);
        target.tvMyAccountStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_account_status, "field 'tvMyAccountStatus'", TextView.class);
        target.tvMySignStatus = Utils.findRequiredViewAsType(source, R.id.tv_my_sign_status, "field 'tvMySignStatus'", TextView.class);
        target.tvMySignVip = Utils.findRequiredViewAsType(source, R.id.tv_my_sign_vip, "field 'tvMySignVip'", TextView.class);
        // findRequiredView checks only that the id exists, not its type; tv_video was already
        // bound as tvVideo above, so this fetches that same view again for its listener.
        view_tv_video = Utils.findRequiredView(source, R.id.tv_video, "method 'onViewClicked'");
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been re-enabled and otherwise calls doClick, which passes the clicked view on; since all
        // 20 listeners call the same method, onViewClicked has to tell the views apart by id.
        view_tv_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // iv_setting is both the ivSetting field and a click source.
        view_iv_setting = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
        view_iv_setting.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_logout likewise serves as the tvLogout field and as a click source.
        view_tv_logout = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view_tv_logout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_about has no fragment field; it is bound only for clicks, so view_rl_about is the
        // only reference this binding keeps to it.
        view_rl_about = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
        view_rl_about.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_stu_about is also click-only, with no field on the fragment.
        view_rl_stu_about = Utils.findRequiredView(source, R.id.rl_stu_about, "method 'onViewClicked'");
        view_rl_stu_about.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // rl_boss_info is the same view stored as rlBoss, so clicks on the view held by rlBoss
        // reach onViewClicked.
        view_rl_boss_info = Utils.findRequiredView(source, R.id.rl_boss_info, "method 'onViewClicked'");
        view_rl_boss_info.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_customer_service is click-only; no fragment field refers to it.
        view_tv_customer_service = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
        view_tv_customer_service.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_stu_customer_service is click-only as well, so the fragment can react to it but
        // cannot hold it through a field.
        view_tv_stu_customer_service = Utils.findRequiredView(source, R.id.tv_stu_customer_service, "method 'onViewClicked'");
        view_tv_stu_customer_service.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_help is both the tvHelp field and a click source.
        view_tv_help = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
        view_tv_help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_stu_help is likewise both the tvStuHelp field and a click source.
        view_tv_stu_help = Utils.findRequiredView(source, R.id.tv_stu_help, "method 'onViewClicked'");
        view_tv_stu_help.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_account is bound both as tvAccount and here for clicks.
        view_tv_account = Utils.findRequiredView(source, R.id.tv_account, "method 'onViewClicked'");
        view_tv_account.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_my_account_status also backs the tvMyAccountStatus field.
        view_tv_my_account_status = Utils.findRequiredView(source, R.id.tv_my_account_status, "method 'onViewClicked'");
        view_tv_my_account_status.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_buy also serves as the tvBuy field.
        view_tv_buy = Utils.findRequiredView(source, R.id.tv_buy, "method 'onViewClicked'");
        view_tv_buy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_my_video gets one listener even though two fragment fields reference it, so every
        // click on it reports that single view.
        view_tv_my_video = Utils.findRequiredView(source, R.id.tv_my_video, "method 'onViewClicked'");
        view_tv_my_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_my_message has no fragment field and is bound only for clicks.
        view_tv_my_message = Utils.findRequiredView(source, R.id.tv_my_message, "method 'onViewClicked'");
        view_tv_my_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_stu_my_message is also the tvStuMyMessage field.
        view_tv_stu_my_message = Utils.findRequiredView(source, R.id.tv_stu_my_message, "method 'onViewClicked'");
        view_tv_stu_my_message.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This id and the next three, through tv_my_sign_vip, each also back a fragment field of
        // matching name.
        view_tv_my_resume = Utils.findRequiredView(source, R.id.tv_my_resume, "method 'onViewClicked'");
        view_tv_my_resume.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_my_sign_status = Utils.findRequiredView(source, R.id.tv_my_sign_status, "method 'onViewClicked'");
        view_tv_my_sign_status.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_my_edu_date = Utils.findRequiredView(source, R.id.tv_my_edu_date, "method 'onViewClicked'");
        view_tv_my_edu_date.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The last of the 20 click bindings; after it every clickable view in the fragment's
        // layout routes to onViewClicked.
        view_tv_my_sign_vip = Utils.findRequiredView(source, R.id.tv_my_sign_vip, "method 'onViewClicked'");
        view_tv_my_sign_vip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Undoes the constructor in two passes, the fragment's fields first and then the listener
     * views.
     */
    @Override
    public void unbind() {
        // Reading target into a local and checking it first makes a second unbind fail with
        // IllegalStateException before any field is touched.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fragment's view fields means the fragment no longer holds views from this
        // layout; code that reads them after unbind gets null.
        target.tvAccount = null;
        target.tv_about_version = null;
        target.tvBuy = null;
        target.ivVip = null;
        target.tvState = null;
        target.tvDate = null;
        target.tvVip = null;
        target.tvDesc = null;
        target.tvLogout = null;
        target.tvName = null;
        target.tvHelp = null;
        target.tvAbout = null;
        target.tvMyVideo = null;
        target.tvVideo = null;
        target.ivSetting = null;
        target.llStudent = null;
        target.llBoss = null;
        target.rlStudent = null;
        target.rlBoss = null;
        target.icon = null;
        target.tvStuAbout = null;
        target.tv_stu_about_version = null;
        target.tvStuHelp = null;
        target.tvStuName = null;
        target.tvStuInfo = null;
        target.tvStuMyMessage = null;
        target.tvStuVideo = null;
        target.tvMyResume = null;
        target.tvMyEduDate = null;
        target.tvMyAccountStatus = null;
        target.tvMySignStatus = null;
        target.tvMySignVip = null;

        // Removing each listener drops the view's reference to it and, through the captured
        // target, to the fragment; nulling the view_ field then drops the binding's own reference
        // to the view.
        view_tv_video.setOnClickListener(null);
        view_tv_video = null;
        view_iv_setting.setOnClickListener(null);
        view_iv_setting = null;
        view_tv_logout.setOnClickListener(null);
        view_tv_logout = null;
        view_rl_about.setOnClickListener(null);
        view_rl_about = null;
        view_rl_stu_about.setOnClickListener(null);
        view_rl_stu_about = null;
        view_rl_boss_info.setOnClickListener(null);
        view_rl_boss_info = null;
        view_tv_customer_service.setOnClickListener(null);
        view_tv_customer_service = null;
        view_tv_stu_customer_service.setOnClickListener(null);
        view_tv_stu_customer_service = null;
        view_tv_help.setOnClickListener(null);
        view_tv_help = null;
        view_tv_stu_help.setOnClickListener(null);
        view_tv_stu_help = null;
        view_tv_account.setOnClickListener(null);
        view_tv_account = null;
        view_tv_my_account_status.setOnClickListener(null);
        view_tv_my_account_status = null;
        view_tv_buy.setOnClickListener(null);
        view_tv_buy = null;
        view_tv_my_video.setOnClickListener(null);
        view_tv_my_video = null;
        view_tv_my_message.setOnClickListener(null);
        view_tv_my_message = null;
        view_tv_stu_my_message.setOnClickListener(null);
        view_tv_stu_my_message = null;
        view_tv_my_resume.setOnClickListener(null);
        view_tv_my_resume = null;
        view_tv_my_sign_status.setOnClickListener(null);
        view_tv_my_sign_status = null;
        view_tv_my_edu_date.setOnClickListener(null);
        view_tv_my_edu_date = null;
        // After this last removal, none of the 20 bound views can call into the fragment through
        // this binding.
        view_tv_my_sign_vip.setOnClickListener(null);
        view_tv_my_sign_vip = null;

        // Clearing target last marks the binding as unbound for the check at the top of unbind.
        this.target = null;
    }
}
