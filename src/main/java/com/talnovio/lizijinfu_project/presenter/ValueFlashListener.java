/*
 * An animator listener that acts only when an animation ends. It writes a title, price text, value
 * and rate text into four index TextViews on each non-null LiveRoomPresenter view, colours index
 * views 2 to 4 by the sign of value, and then starts a second AnimatorSet. The start, cancel and
 * repeat callbacks do nothing.
 */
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
    /**
     * Started at the end of onAnimationEnd, so it always runs after the text has been swapped.
     */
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
        // Each view is checked separately, so both are updated when both exist.
        if (holder.liveVideoView != null) {
            // value is parsed with Double.valueOf, which throws for non-numeric text. "-0.52"
            // gives the font_sell_out colour, while "0" or "1.3" gives font_position. The title
            // view is never recoloured.
            if (Double.valueOf(value) < 0) {
                holder.liveVideoView.getIndexView2().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.liveVideoView.getIndexView3().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.liveVideoView.getIndexView4().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
            } else {
                holder.liveVideoView.getIndexView2().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.liveVideoView.getIndexView3().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.liveVideoView.getIndexView4().setTextColor(holder.context.getResources().getColor(R.color.font_position));
            }
            holder.liveVideoView.getIndexView1().setText(title);
            holder.liveVideoView.getIndexView2().setText(priceText);
            // The raw value string is shown as-is, not the parsed number.
            holder.liveVideoView.getIndexView3().setText(value);
            holder.liveVideoView.getIndexView4().setText(rateText);
        }
        if (holder.teacherChatView != null) {
            // Same sign rule and text layout as the live video view above.
            if (Double.valueOf(value) < 0) {
                holder.teacherChatView.getIndexView2().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.teacherChatView.getIndexView3().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
                holder.teacherChatView.getIndexView4().setTextColor(holder.context.getResources().getColor(R.color.font_sell_out));
            } else {
                holder.teacherChatView.getIndexView2().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.teacherChatView.getIndexView3().setTextColor(holder.context.getResources().getColor(R.color.font_position));
                holder.teacherChatView.getIndexView4().setTextColor(holder.context.getResources().getColor(R.color.font_position));
            }
            holder.teacherChatView.getIndexView1().setText(title);
            holder.teacherChatView.getIndexView2().setText(priceText);
            holder.teacherChatView.getIndexView3().setText(value);
            holder.teacherChatView.getIndexView4().setText(rateText);
        }
        // Runs even when both views are null.
        animatorSet.start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
