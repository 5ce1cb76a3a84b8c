/*
 * Pages through a list of image URLs full-screen, opening on a chosen image and showing a
 * "position/total" counter. The URLs come from the "imageUrls" entry. A PagerAdapter builds one
 * ImageView per page on demand and removes it when the pager discards it. A page-change listener
 * keeps the counter current, and tapping any image closes the screen.
 */
package com.mellerio.zhimian.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.ImageUtil;

import java.util.List;

/**
 * 多张大图浏览：从 curImageUrl 所在的一张开始，左右滑动切换
 */
public class PhotosBrowserActivity extends BaseActivity {
    private List<String> imageUrls;
    private TextView tvIndex;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_photos_browser;
    }

    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        imageUrls = savedInstanceState.getStringArrayList("imageUrls");
        tvIndex = (TextView) findViewById(R.id.tv_index);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, because instantiateItem returns
                // the view it adds.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotosBrowserActivity.this);
                ImageUtil.loadImage(PhotosBrowserActivity.this, imageUrls.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The pager needs the view added to the container here; destroyItem removes the
                // same object later.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // indexOf returns -1 when curImageUrl is absent or not in the list, and max turns that
        // into the first page. With five URLs and no match, the screen opens at page 0 and shows
        // "1/5".
        int current = Math.max(0, imageUrls.indexOf(savedInstanceState.getString("curImageUrl")));
        // Passing false jumps to the page without a scroll animation.
        viewPager.setCurrentItem(current, false);
        // The direct call covers starting on page 0, where setCurrentItem changes nothing and no
        // page-selected event arrives.
        showIndex(current);
    }

    private void showIndex(int position) {
        // The position is zero-based, so page 2 of 5 shows "3/5".
        tvIndex.setText((position + 1) + "/" + imageUrls.size());
    }
}
