/*
 * Connects StuAddInfoActivity to its layout. The constructor fills eighteen view fields on the
 * activity and registers a debounced click handler on fourteen views. All of these handlers call
 * the same target.onViewClicked, so that method must tell the views apart by the clicked view's
 * id. unbind reverses this by nulling the fields, removing every listener and dropping the target.
 * The two form a strict one-shot pair: construct once, unbind once.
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
 * 文件描述:StuAddInfoActivity_ViewBinding
 */
public class StuAddInfoActivity_ViewBinding<T extends StuAddInfoActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; it doubles as the flag that detects a repeated
     * unbind.
     */
    protected T target;

    /**
     * Each click view is kept here as well as on the activity, because tv_next and tv_sure have no
     * activity field and unbind still needs every view to remove its listener.
     */
    private View view_iv_icon;
    private View view_tv_gender;
    private View view_tv_birthday;
    private View view_tv_school;
    private View view_tv_department;
    private View view_tv_major;
    private View view_tv_class;
    private View view_tv_start;
    private View view_tv_end;
    private View view_tv_education;
    private View view_tv_next;
    private View view_tv_city;
    private View view_tv_sure;
    private View view_rl_wheel;

    /**
     * source must already contain every id listed below. Any id absent from it makes the lookup
     * throw, and the quoted text, such as field 'etName', names the missing view in that
     * exception.
     */
    public StuAddInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Typed lookups cast the found view to the declared class. Changing a widget type in the
        // layout without changing it here therefore fails at bind time rather than later.
        target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvMajor = Utils.findRequiredViewAsType(source, R.id.tv_major, "field 'tvMajor'", TextView.class);
        target.tvClass = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tvClass'", TextView.class);
        target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
        target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
        target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
        target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
        // The wheel containers and the two LoopView pickers are bound as fields. Of these, only
        // rl_wheel also receives a click handler below.
        target.ll_wheel = Utils.findRequiredViewAsType(source, R.id.ll_wheel, "field 'll_wheel'", LinearLayout.class);
        target.rl_wheel = Utils.findRequiredViewAsType(source, R.id.rl_wheel, "field 'rl_wheel'", RelativeLayout.class);
        target.wheelProvince = Utils.findRequiredViewAsType(source, R.id.wheelProvince, "field 'wheelProvince'", LoopView.class);
        target.wheelCity = Utils.findRequiredViewAsType(source, R.id.wheelCity, "field 'wheelCity'", LoopView.class);
        // The same ids bound as fields above are looked up again as plain views for the click
        // wiring; both lookups return the same view object.
        view_iv_icon = Utils.findRequiredView(source, R.id.iv_icon, "method 'onViewClicked'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks, on this or any other
        // such listener, until a reset posted to the main thread has run, so a double tap calls
        // onViewClicked once.
        view_iv_icon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_gender = Utils.findRequiredView(source, R.id.tv_gender, "method 'onViewClicked'");
        view_tv_gender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_birthday = Utils.findRequiredView(source, R.id.tv_birthday, "method 'onViewClicked'");
        view_tv_birthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_school = Utils.findRequiredView(source, R.id.tv_school, "method 'onViewClicked'");
        view_tv_school.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_department = Utils.findRequiredView(source, R.id.tv_department, "method 'onViewClicked'");
        view_tv_department.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_major = Utils.findRequiredView(source, R.id.tv_major, "method 'onViewClicked'");
        view_tv_major.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_class = Utils.findRequiredView(source, R.id.tv_class, "method 'onViewClicked'");
        view_tv_class.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_start = Utils.findRequiredView(source, R.id.tv_start, "method 'onViewClicked'");
        view_tv_start.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_end = Utils.findRequiredView(source, R.id.tv_end, "method 'onViewClicked'");
        view_tv_end.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_education = Utils.findRequiredView(source, R.id.tv_education, "method 'onViewClicked'");
        view_tv_education.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_next has no field on the activity; it is held in the binding only so it can be
        // clicked and later unhooked.
        view_tv_next = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClicked'");
        view_tv_next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view_tv_city = Utils.findRequiredView(source, R.id.tv_city, "method 'onViewClicked'");
        view_tv_city.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tv_sure is likewise click-only, with no activity field.
        view_tv_sure = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
        view_tv_sure.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Clicks on rl_wheel, which is also bound as a field, reach the same handler as every
        // other view here, so onViewClicked decides what each id means.
        view_rl_wheel = Utils.findRequiredView(source, R.id.rl_wheel, "method 'onViewClicked'");
        view_rl_wheel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * After this returns, every bound field on the activity is null, so code that touches them
     * later gets a NullPointerException.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, rather than touching the views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv_icon = null;
        target.etName = null;
        target.tv_gender = null;
        target.tv_birthday = null;
        target.tvCity = null;
        target.etNumber = null;
        target.tvSchool = null;
        target.tvDepartment = null;
        target.tvMajor = null;
        target.tvClass = null;
        target.tvStart = null;
        target.tvEnd = null;
        target.tvEducation = null;
        target.et_email = null;
        target.ll_wheel = null;
        target.rl_wheel = null;
        target.wheelProvince = null;
        target.wheelCity = null;

        // Removing the listeners matters because each anonymous listener holds the activity
        // through target. Left in place, any view that outlives the activity would keep it
        // reachable.
        view_iv_icon.setOnClickListener(null);
        view_iv_icon = null;
        view_tv_gender.setOnClickListener(null);
        view_tv_gender = null;
        view_tv_birthday.setOnClickListener(null);
        view_tv_birthday = null;
        view_tv_school.setOnClickListener(null);
        view_tv_school = null;
        view_tv_department.setOnClickListener(null);
        view_tv_department = null;
        view_tv_major.setOnClickListener(null);
        view_tv_major = null;
        view_tv_class.setOnClickListener(null);
        view_tv_class = null;
        view_tv_start.setOnClickListener(null);
        view_tv_start = null;
        view_tv_end.setOnClickListener(null);
        view_tv_end = null;
        view_tv_education.setOnClickListener(null);
        view_tv_education = null;
        view_tv_next.setOnClickListener(null);
        view_tv_next = null;
        view_tv_city.setOnClickListener(null);
        view_tv_city = null;
        view_tv_sure.setOnClickListener(null);
        view_tv_sure = null;
        view_rl_wheel.setOnClickListener(null);
        view_rl_wheel = null;

        // Cleared last, so the null check above is true for any later call.
        this.target = null;
    }
}
