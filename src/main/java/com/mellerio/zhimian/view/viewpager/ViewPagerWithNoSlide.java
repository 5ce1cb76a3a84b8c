/*
 * A ViewPager that ignores touches: it never intercepts them, so children still get them, and
 * never consumes a drag, so only setCurrentItem changes the page.
 */
package com.mellerio.zhimian.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 类描述：不能左右滑动切换的 ViewPager，页面只由代码切换
 */
public class ViewPagerWithNoSlide extends ViewPager {

    public ViewPagerWithNoSlide(Context context) {
        super(context);
    }

    public ViewPagerWithNoSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
