/*
 * Links FindInterestActivity to InterestApi to list followable entries and to change their follow
 * state. List requests go through loadArticles. unfollow goes through loadArticleDetail and follow
 * through loadSpecialistDetail, and both pass a list position. The matching callback receives a
 * position and hands it to setSubscribed, so only that row changes. Every result and error is
 * reported with a long toast or passed straight to the activity.
 */
package com.talnovio.lizijinfu_project.presenter;

import android.content.Context;

import com.blankj.utilcode.utils.ToastUtils;
import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.bean.Article_Bean;
import com.talnovio.lizijinfu_project.bean.FindInterest_Bean;
import com.talnovio.lizijinfu_project.bean.MoreSpecialist_Bean;
import com.talnovio.lizijinfu_project.api.InterestApi;
import com.talnovio.lizijinfu_project.view.activity.FindInterestActivity;

public class FollowPresenter implements InterestApi.InterestCallback {
    private FindInterestActivity activity;
    private Context mContext;
    private InterestApi model;

    public FollowPresenter(FindInterestActivity activity, Context context) {
        this.activity = activity;
        mContext = context;
        model = new InterestApi();
    }

    public void loadFollowList(String page) {
        // The empty string fills the name argument of loadArticles, so no name filter is sent.
        model.loadArticles(page, "",this);
    }

    public void loadFollowPage(String page, String name) {
        // Same request as loadFollowList, but the caller supplies the name.
        model.loadArticles(page, name, this);
    }


    public void unfollow(int position, String key) {
        // The position travels with the request so that onArticleLoaded can update the same row.
        model.loadArticleDetail(position,key,this);
    }

    public void follow(int position, String key) {
        model.loadSpecialistDetail(position,key,this);
    }

    /**关注列表*/
    @Override
    public void onInterestLoaded(FindInterest_Bean findInterest) {
        // The whole bean is passed on without a state check, so the activity handles a failed
        // response itself.
        activity.bindList(findInterest);
    }

    @Override
    public void onArticleLoaded(Article_Bean state, int position) {
        // On success the row at position is marked as not subscribed. On failure only a toast is
        // shown and the row is left as it was.
        if (state.isState()) {
            ToastUtils.showLongToast(mContext,"取消关注成功");
            activity.setSubscribed(false,position);
        }else {
            ToastUtils.showLongToast(mContext,"取消失败");
        }
    }

    @Override
    public void onSpecialistLoaded(MoreSpecialist_Bean state, int position) {
        // Mirror of onArticleLoaded: success marks the row at position as subscribed.
        if (state.isState()) {
            ToastUtils.showLongToast(mContext,"添加关注成功");
            activity.setSubscribed(true,position);
        }else {
            ToastUtils.showLongToast(mContext,"添加关注失败成功");
        }
    }

    @Override
    public void onFailure(String msg) {
        // Only a toast from the ErrorMsg4 resource; no row is changed and msg is ignored.
        ToastUtils.showLongToast(mContext, R.string.ErrorMsg4);
    }
}
