/*
 * Binds the enterprise verification screen's views and clicks using Butter Knife helpers. The
 * constructor looks up each required view in source and stores it in a field of the target. It
 * then attaches a debounced click listener to each of eleven views, and every listener forwards to
 * target.onViewClicked, which must tell them apart by the view it receives. unbind reverses all of
 * this and clears target, so a second unbind throws. The binding is built once the layout exists,
 * and unbind may be called at most once.
 */
package com.mellerio.zhimian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellerio.zhimian.R;
import com.weigan.loopview.LoopView;

/**
 * 文件描述:EnterpriseVerifyActivity_ViewBinding
 */
public class EnterpriseVerifyActivity_ViewBinding<T extends EnterpriseVerifyActivity> implements Unbinder {
    /**
     * The bound screen. It is null after unbind, and that is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These references to clickable views are kept only so unbind can detach their listeners.
     * Several of the views are also stored in the target's fields, and are held here a second
     * time.
     */
    private View view_iv_1;
    private View view_iv_2;
    private View view_iv_3;
    private View view_iv_4;
    private View view_iv_5;
    private View view_iv_6;
    private View view_tv_city;
    private View view_tv_sure;
    private View view_tv_upload_image;
    private View view_tv_upload_video;
    private View view_rl_wheel;

    /**
     * Every lookup goes through findRequiredView or findRequiredViewAsType. These throw if the id
     * is absent from source or the view has another type, and the quoted string names the binding
     * in that error.
     */
    public EnterpriseVerifyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // rl_wheel is bound twice: once here as a field, and again below as a click target.
        target.rl_wheel = Utils.findRequiredViewAsType(source, R.id.rl_wheel, "field 'rl_wheel'", RelativeLayout.class);
        target.ll_wheel = Utils.findRequiredViewAsType(source, R.id.ll_wheel, "field 'll_wheel'", LinearLayout.class);
        // The two LoopView wheels for province and city come from the same layout as the wheel
        // panel.
        target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheelProvince, "field 'wheelProvince'", LoopView.class);
        target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheelCity, "field 'wheelCity'", LoopView.class);
        target.etCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'etCompany'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
        target.iv5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv5'", ImageView.class);
        target.iv6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv6'", ImageView.class);
        // Each listener passes the clicked view on unchanged, so onViewClicked can switch on its
        // id. The debouncing base class drops a second click that arrives before the main thread's
        // next posted task, so a double tap fires once.
        view_iv_1 = Utils.findRequiredView(source, R.id.iv_1, "method 'onViewClicked'");
        view_iv_1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_iv_2 = Utils.findRequiredView(source, R.id.iv_2, "method 'onViewClicked'");
        view_iv_2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_iv_3 = Utils.findRequiredView(source, R.id.iv_3, "method 'onViewClicked'");
        view_iv_3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_iv_4 = Utils.findRequiredView(source, R.id.iv_4, "method 'onViewClicked'");
        view_iv_4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_iv_5 = Utils.findRequiredView(source, R.id.iv_5, "method 'onViewClicked'");
        view_iv_5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_iv_6 = Utils.findRequiredView(source, R.id.iv_6, "method 'onViewClicked'");
        view_iv_6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_city is both a text field on the target (tvCity) and a click target.
        view_tv_city = Utils.findRequiredView(source, R.id.tv_city, "method 'onViewClicked'");
        view_tv_city.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_sure and the two upload views are click targets only and have no field on the target.
        view_tv_sure = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        view_tv_sure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_upload_image = Utils.findRequiredView(source, R.id.tv_upload_image, "method 'onViewClicked'");
        view_tv_upload_image.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_upload_video = Utils.findRequiredView(source, R.id.tv_upload_video, "method 'onViewClicked'");
        view_tv_upload_video.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Clicks on the wheel panel's outer container reach onViewClicked like every other bound
        // view.
        view_rl_wheel = Utils.findRequiredView(source, R.id.rl_wheel, "method 'onViewClicked'");
        view_rl_wheel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // This guard makes a second unbind fail loudly instead of running against fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the target's fields means the screen no longer holds these views through the
        // binding.
        target.rl_wheel = null;
        target.ll_wheel = null;
        target.wheelProvince = null;
        target.wheelCity = null;
        target.etCompany = null;
        target.etName = null;
        target.etPhone = null;
        target.tvCity = null;
        target.etCode = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;
        target.iv6 = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target.
        view_iv_1.setOnClickListener(null);
        view_iv_1 = null;
        view_iv_2.setOnClickListener(null);
        view_iv_2 = null;
        view_iv_3.setOnClickListener(null);
        view_iv_3 = null;
        view_iv_4.setOnClickListener(null);
        view_iv_4 = null;
        view_iv_5.setOnClickListener(null);
        view_iv_5 = null;
        view_iv_6.setOnClickListener(null);
        view_iv_6 = null;
        view_tv_city.setOnClickListener(null);
        view_tv_city = null;
        view_tv_sure.setOnClickListener(null);
        view_tv_sure = null;
        view_tv_upload_image.setOnClickListener(null);
        view_tv_upload_image = null;
        view_tv_upload_video.setOnClickListener(null);
        view_tv_upload_video = null;
        view_rl_wheel.setOnClickListener(null);
        view_rl_wheel = null;

        // Clearing target last arms the guard at the top of unbind for any later call.
        this.target = null;
    }
}
