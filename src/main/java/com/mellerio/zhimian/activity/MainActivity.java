/*
 * Hosts the home screen's three tabs: a RadioGroup chooses the page of a ViewPagerWithNoSlide
 * whose adapter creates each tab fragment once and reuses it. lastPos holds the current tab index.
 * The "go home" EventBus message, onNewIntent extras and a result for request 999 all change it by
 * checking a radio button, which makes the group's listener move the pager. EventBus registration
 * in onChildCreate is paired with unregistering in onDestroy. Leaving by back needs two presses
 * within 2000 ms.
 */
package com.mellerio.zhimian.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.fragment.Tab00Fragment;
import com.mellerio.zhimian.fragment.Tab01Fragment;
import com.mellerio.zhimian.fragment.Tab02Fragment;
import com.mellerio.zhimian.util.Utility;
import com.mellerio.zhimian.view.viewpager.ViewPagerWithNoSlide;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {
    /**
     * Window, in milliseconds, within which a second back press exits.
     */
    private static final long ALTERNATION_SECOND_TO_EXIT = 2000;
    RadioButton rb00;

    RadioButton rb01;

    RadioButton rb02;

    RadioGroup rgTab;

    ViewPagerWithNoSlide viewPager;
    private ViewPagerAdapter adapter;
    /**
     * Index 0..2 of the selected tab; onChildCreate shows it first, which is 0 on a fresh start.
     */
    private int lastPos = 0;
    /**
     * Time in ms of the last counted back press; 0 means none yet.
     */
    private long lastClick = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);

        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // With a limit of 3 and only 3 tabs, every tab's fragment stays alive while switching.
        viewPager.setOffscreenPageLimit(3);
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                int pos = 0;
                // An id other than the three buttons leaves pos at 0.
                switch (checkedId) {

                    case R.id.rb_00:
                        pos = 0;
                        break;
                    case R.id.rb_01:
                        pos = 1;
                        break;
                    case R.id.rb_02:
                        pos = 2;
                        break;
                }
                lastPos = pos;

                // false jumps straight to the page with no scroll animation.
                viewPager.setCurrentItem(pos, false);
            }
        });
        viewPager.setCurrentItem(lastPos, false);
        requestCityList(this);
    }

    @Subscribe
    public void onEvent(Object object) {

        // Every posted object reaches this handler, but only this exact string acts; checking
        // rb_00 fires the group listener, which moves the pager to page 0.
        if ((object instanceof String) && "event_bus_message_go_home".equals(object.toString())) {
            lastPos = 0;
            rgTab.check(R.id.rb_00);
        }
    }

    @Override
    public void onBackPressed() {

        // Example: a press at 0 ms stores the time and toasts; a press at 1500 ms is within 2000
        // and exits; a press at 3000 ms instead toasts again and restarts the window from 3000.
        if (this.lastClick == 0) {
            this.lastClick = System.currentTimeMillis();
            Utility.shortToast(this, R.string.text_double_click_exit);
        } else {

            if (System.currentTimeMillis() - this.lastClick < ALTERNATION_SECOND_TO_EXIT) {
                super.onBackPressed();
            } else {
                if (this.lastClick != 0) {
                    Utility.shortToast(this, R.string.text_double_click_exit);
                }
                this.lastClick = System.currentTimeMillis();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Unregisters the given receiver from LocalBroadcastManager; null is ignored.
     */
    public void stopCheckBroadCast(BroadcastReceiver br) {
        if (br != null) {
            LocalBroadcastManager.getInstance(MainActivity.this).unregisterReceiver(br);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {

            // Any intent carrying extras stores the requested index (default the home tab) and
            // checks that tab.
            lastPos = intent.getIntExtra("extra_home_index", 0);
            rgTab.check(new int[]{R.id.rb_00, R.id.rb_01, R.id.rb_02}[lastPos]);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When request 999 returns and no boss is logged in, the user is sent back to the home
        // tab; other results are ignored.
        if ((requestCode == 999) && !Utility.isBossLogin(this)) {
            lastPos = 0;
            rgTab.check(R.id.rb_00);
        }
    }

    /**
     * Keeps one instance per tab in fields, so getItem returns the same fragment each time it is
     * asked for a position.
     */
    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private Tab00Fragment tab00Fragment;
        private Tab01Fragment tab01Fragment;
        private Tab02Fragment tab02Fragment;

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (tab00Fragment == null) {
                        tab00Fragment = new Tab00Fragment();
                    }
                    return tab00Fragment;
                case 1:
                    if (tab01Fragment == null) {
                        tab01Fragment = new Tab01Fragment();
                    }
                    return tab01Fragment;
                case 2:
                    if (tab02Fragment == null) {
                        tab02Fragment = new Tab02Fragment();
                    }
                    return tab02Fragment;
                default:
                    // getCount keeps positions within 0..2, so this branch is outside the pager's
                    // range.
                    return null;
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and re-request every page on
            // notifyDataSetChanged, and getItem then returns the cached instances.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
