/*
 * One page of a three-page splash guide. newInstance stores the page index in the arguments, and
 * onChildCreate shows the matching image plus an open button on the last page or a skip button on
 * the others. Either button calls open, which marks the guide as seen in preferences, starts
 * LoginActivity and finishes the host activity.
 */
package com.mellerio.zhimian.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellerio.zhimian.R;
import com.mellerio.zhimian.activity.LoginActivity;
import com.mellerio.zhimian.util.Utility;

public class NavigationPageFragment extends BaseFragment {
    private int[] splashs = new int[]{R.mipmap.image_splash_1, R.mipmap.image_splash_2, R.mipmap.image_splash_3};

    private int pageNo;
    ImageView ivIcon;
    TextView tvOpen;
    TextView tvSkip;


    @Override
    protected void onChildCreate(Bundle savedInstanceState) {
        // The arguments must have been set, so the fragment has to come from newInstance; a pageNo
        // outside 0 to 2 makes splashs[pageNo] throw ArrayIndexOutOfBoundsException.
        pageNo = getArguments().getInt("PageNo");
        // With three images the last index is 2, so pages 0 and 1 show skip and page 2 shows open.
        if (pageNo == splashs.length - 1) {
            tvOpen.setVisibility(View.VISIBLE);
            tvSkip.setVisibility(View.GONE);
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open();
                }
            });
            tvSkip.setOnClickListener(null);
        } else {
            tvOpen.setVisibility(View.GONE);
            tvSkip.setVisibility(View.VISIBLE);
            tvSkip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open();
                }
            });
            tvOpen.setOnClickListener(null);
        }

        ivIcon.setImageResource(splashs[pageNo]);
    }

    public static NavigationPageFragment newInstance(int pageNo) {
        NavigationPageFragment fragment = new NavigationPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("PageNo", pageNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void open() {
        sp.edit().putBoolean(Utility.FIRST_IN, false).apply();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        getActivity().finish();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_navigation_page;
    }
}
