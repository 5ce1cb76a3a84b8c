/*
 * Abstract base for the app's fragments that inflates the subclass layout, binds its views with
 * ButterKnife, and offers helpers for a shared title bar and a network-error panel. It also turns
 * lifecycle and user-visible-hint callbacks into the hooks onFirstUserVisible, onUserVisible,
 * onUserInvisible and onFirstUserInvisible for lazy loading. onFirstUserVisible runs on the second
 * call to initPrepare; the two calls come from onActivityCreated and from the first visible hint,
 * in either order. Subclasses supply getContentLayout and onChildCreate, and must call the title
 * and error helpers only after onCreateView has set rootView.
 */
package com.mellerio.zhimian.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.mellerio.zhimian.R;
import com.mellerio.zhimian.util.Utility;

public abstract class BaseFragment extends Fragment {
    /**
     * LEFT_NONE takes the int default 0, so the four values are 0 to 3; initTitleBar compares the
     * left pair against rl_back and the right pair against rl_right.
     */
    protected static int LEFT_NONE;
    protected static int LEFT_BACK = 1;

    protected static int RIGHT_TEXT = 2;
    protected static int RIGHT_NONE = 3;

    /**
     * Set to the hosting activity in onCreateView, so it is null before the view exists.
     */
    protected Context context;
    protected View rootView;

    /**
     * These view fields stay null until initLoadError or initTitleBar looks them up in rootView.
     */
    protected RelativeLayout rl_net_error;
    protected TextView tv_net_error;
    protected RelativeLayout rl_title_bar;
    protected RelativeLayout rl_back;
    protected RelativeLayout rl_right;
    protected TextView tv_back;
    protected TextView tv_title;
    protected TextView tv_right;

    /**
     * Both are created in onCreate: a Glide manager tied to this fragment and the private
     * preferences file named by Utility.SP.
     */
    protected RequestManager glide;
    protected SharedPreferences sp;

    /**
     * Throws if rootView is null, so it must run after onCreateView. The listener goes on the
     * error text view; if the layout lacks that view, no listener is set.
     */
    protected void initLoadError(View.OnClickListener listener) {
        if (rootView == null) throw new RuntimeException("请先设置布局");
        rl_net_error = (RelativeLayout) rootView.findViewById(R.id.rl_net_error);
        tv_net_error = (TextView) rootView.findViewById(R.id.tv_error);

        if (tv_net_error != null) {
            tv_net_error.setOnClickListener(listener);
        }
    }

    /**
     * Does nothing when initLoadError was never called or the layout has no rl_net_error.
     */
    protected void showLoadError() {
        if (rl_net_error != null)
            rl_net_error.setVisibility(View.VISIBLE);
    }

    protected void hideLoadError() {
        if (rl_net_error != null)
            rl_net_error.setVisibility(View.GONE);
    }

    /**
     * Resolves the string resource and delegates, so an invalid resource id throws
     * Resources.NotFoundException.
     */
    protected void initTitleBar(int leftType, int titleRes, int rightType) {
        initTitleBar(leftType, getResources().getString(titleRes), rightType);
    }

    /**
     * The layout must contain tv_title, rl_back and rl_right whenever the matching argument uses
     * them, because they are used without null checks.
     */
    protected void initTitleBar(int leftType, String title, int rightType) {
        if (rootView == null) throw new RuntimeException("请先设置布局");

        tv_back = (TextView) rootView.findViewById(R.id.tv_back);
        tv_title = (TextView) rootView.findViewById(R.id.tv_title);
        tv_right = (TextView) rootView.findViewById(R.id.tv_right);

        rl_title_bar = (RelativeLayout) rootView.findViewById(R.id.rl_title_bar);
        rl_back = (RelativeLayout) rootView.findViewById(R.id.rl_back);
        rl_right = (RelativeLayout) rootView.findViewById(R.id.rl_right);

        // A null title leaves the layout's own text in place.
        if (title != null) {
            tv_title.setText(title);
        }

        // A type outside the matching pair leaves visibility as the layout set it; for example,
        // rightType 1 (LEFT_BACK) matches neither RIGHT_TEXT (2) nor RIGHT_NONE (3).
        if (leftType == LEFT_BACK) {
            rl_back.setVisibility(View.VISIBLE);
        } else if (leftType == LEFT_NONE) {
            rl_back.setVisibility(View.GONE);
        }

        if (rightType == RIGHT_TEXT) {
            rl_right.setVisibility(View.VISIBLE);
        } else if (rightType == RIGHT_NONE) {
            rl_right.setVisibility(View.GONE);
        }
    }

    /**
     * Lazy-loading flags: isFirstResume skips the first onResume, the two isFirst visibility flags
     * send the first hint of each kind to its own hook, and isPrepared records the first
     * initPrepare call.
     */
    private boolean isFirstResume = true;

    private boolean isFirstVisible = true;
    private boolean isFirstInvisible = true;
    private boolean isPrepared;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // binding comes before onChildCreate so subclass code can use the injected views.
        rootView = inflater.inflate(getContentLayout(), container, false);
        ButterKnife.bind(this, rootView);
        this.context = getActivity();
        onChildCreate(savedInstanceState);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        glide = Glide.with(this);
        sp = getActivity().getSharedPreferences(Utility.SP, Context.MODE_PRIVATE);
    }

    protected abstract void onChildCreate(Bundle savedInstanceState);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because first visibility goes through setUserVisibleHint and
        // initPrepare. Later resumes report onUserVisible only when this fragment's hint marks it
        // as the shown page.
        if (isFirstResume) {
            isFirstResume = false;
            return;
        }
        if (getUserVisibleHint()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the fragment whose hint marks it as shown reports invisibility on pause, so hidden
        // pager pages get no extra invisible call.
        if (getUserVisibleHint()) {
            onUserInvisible();
        }
    }

    /**
     * Pager adapters can call this before onCreateView, which is why the first visible hint only
     * goes through initPrepare and touches no views.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {

            if (isFirstVisible) {
                isFirstVisible = false;
                initPrepare();
            } else {
                onUserVisible();
            }
        } else {
            // The first false hint goes to onFirstUserInvisible; every later false hint goes to
            // onUserInvisible.
            if (isFirstInvisible) {
                isFirstInvisible = false;
                onFirstUserInvisible();
            } else {
                onUserInvisible();
            }
        }
    }

    protected void onUserVisible() {

    }

    protected void onFirstUserInvisible() {

    }

    protected void onUserInvisible() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // One of the two calls that initPrepare waits for; if the first visible hint has already
        // come, this call triggers onFirstUserVisible now.
        initPrepare();
    }

    // 视图创建完成且首次可见后，第二次调用时才触发onFirstUserVisible
    public synchronized void initPrepare() {
        // Example: if onActivityCreated runs first, isPrepared becomes true, and the later first
        // visible hint calls onFirstUserVisible. In the other order the hint only sets the flag
        // and onActivityCreated fires the hook, so the view exists either way.
        if (isPrepared) {
            onFirstUserVisible();
        } else {
            isPrepared = true;
        }
    }

    /**
     * 第一次fragment可见（进行初始化工作）
     */
    protected void onFirstUserVisible() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's whole in-memory cache, not only this fragment's images, whenever any
        // fragment based on this class is destroyed.
        Glide.get(getContext()).clearMemory();
    }

    protected abstract int getContentLayout();
}
