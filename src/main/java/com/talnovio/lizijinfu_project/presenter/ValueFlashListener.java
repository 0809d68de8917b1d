package com.talnovio.lizijinfu_project.presenter;

import android.animation.Animator;
import android.animation.AnimatorSet;

import com.talnovio.lizijinfu_project.R;

class ValueFlashListener implements Animator.AnimatorListener {
    final LiveRoomPresenter holder;
    final String value;
    final String title;
    final String priceText;
    final String rateText;
    final AnimatorSet animatorSet;

    ValueFlashListener(LiveRoomPresenter holder, String value, String title, String priceText, String rateText, AnimatorSet animatorSet) {
        this.holder = holder;
        this.value = value;
        this.title = title;
        this.priceText = priceText;
        this.rateText = rateText;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (holder.liveVideoView != null) {
            if (Double.valueOf(value) < 0) {
                holder.liveVideoView.getPriceView().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.liveVideoView.getValueView().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.liveVideoView.getRateView().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
            } else {
                holder.liveVideoView.getPriceView().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.liveVideoView.getValueView().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.liveVideoView.getRateView().setTextColor(holder.context.getResources().getColor(R.color.font_position));
            }
            holder.liveVideoView.getTitleView().setText(title);
            holder.liveVideoView.getPriceView().setText(priceText);
            holder.liveVideoView.getValueView().setText(value);
            holder.liveVideoView.getRateView().setText(rateText);
        }
        if (holder.teacherChatView != null) {
            if (Double.valueOf(value) < 0) {
                holder.teacherChatView.getPriceView().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.teacherChatView.getValueView().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.teacherChatView.getRateView().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
            } else {
                holder.teacherChatView.getPriceView().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.teacherChatView.getValueView().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.teacherChatView.getRateView().setTextColor(holder.context.getResources().getColor(R.color.font_position));
            }
            holder.teacherChatView.getTitleView().setText(title);
            holder.teacherChatView.getPriceView().setText(priceText);
            holder.teacherChatView.getValueView().setText(value);
            holder.teacherChatView.getRateView().setText(rateText);
        }
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
