package com.talnovio.lizijinfu_project.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * ViewPager 懒加载 Fragment: onCreateView returns an empty frame; the real view is built in
 * onCreateViewLazy (which hands it over with setContentView) the first time the page is visible
 * to the user. onFragmentStartLazy / onResumeLazy / onPauseLazy follow the page's visibility and
 * the fragment's life cycle, and are called only once the lazy view exists.
 */
public abstract class LazyViewPager extends Fragment {

    private FrameLayout rootLayout;
    private Bundle savedInstanceState;
    /** true once onCreateViewLazy has run for the current view */
    private boolean isInit = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
        isInit = false;
        rootLayout = new FrameLayout(inflater.getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (getUserVisibleHint()) {
            initLazy();
        }
        return rootLayout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (rootLayout == null) {
            // No view yet: onCreateView decides.
            return;
        }
        if (isVisibleToUser) {
            if (!isInit) {
                initLazy();
            }
            if (isResumed()) {
                onFragmentStartLazy();
                onResumeLazy();
            }
        } else if (isInit && isResumed()) {
            onPauseLazy();
        }
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedInstanceState);
    }

    /**
     * 页面第一次可见时创建真正的视图
     */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    /**
     * 替换占位视图
     */
    public void setContentView(View view) {
        rootLayout.removeAllViews();
        rootLayout.addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isInit && getUserVisibleHint()) {
            onFragmentStartLazy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit && getUserVisibleHint()) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        rootLayout = null;
    }

    /**
     * 页面可见且已创建时调用
     */
    protected void onFragmentStartLazy() {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }
}
