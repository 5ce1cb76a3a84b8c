/*
 * Shows a three-page guide: a FragmentPagerAdapter gives each position a NavigationPageFragment
 * built for that index, and a CirclePageIndicator is attached to the pager once it has its
 * adapter.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.fragment.NavigationPageFragment;
import com.mellerio.zhimian.view.viewpager.CirclePageIndicator;

/**
 * 导航页
 */
public class NavigateActivity extends BaseActivity {

    ViewPager viewPager;

    CirclePageIndicator indicator;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_navigate;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {

        NavigationViewPagerAdapter pagerAdapter = new NavigationViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Attached only after setAdapter, so the pager already has its three pages.
        indicator.setViewPager(viewPager);
    }

    public class NavigationViewPagerAdapter extends FragmentPagerAdapter {

        public NavigationViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when the manager has no fragment for that
            // position yet, so each page is built once and reattached afterwards.
            return NavigationPageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 3;
        }
    }
}
