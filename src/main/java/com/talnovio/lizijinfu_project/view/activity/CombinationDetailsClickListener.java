/*
 * Dispatches clicks on the portfolio details screen by view id. Back finishes with animation, and
 * subscribe is guarded by the label text and the login state. The two "more" links open the change
 * and position record screens with the portfolio id. The two latest-change tiles open stock
 * details with a two-element array under "StockDetails". Ids not listed are ignored.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.user.UserPrefs;
import com.talnovio.lizijinfu_project.util.ToastUtil;

class CombinationDetailsClickListener implements View.OnClickListener {
    final CombinationDetailsActivity activity;

    CombinationDetailsClickListener(CombinationDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                activity.finishWithAnimation();
                break;
            case R.id.rl_subscribe:
                // Subscription state is read from the label's own text, so a label showing "已订阅"
                // blocks another request and any other text goes on to the login check.
                if (activity.subscribeText.getText().toString().equals("已订阅")) {
                    ToastUtil.showLong(activity, "已经订阅过！");
                } else {
                    if (UserPrefs.getRegisterState(activity)) {
                        // The subscribe text view is handed to the presenter along with the
                        // portfolio id.
                        activity.detailsPresenter.subscribe(activity.id, activity.subscribeText);
                    } else {
                        activity.startActivity(LoginActivity.createIntent(activity));
                    }
                }
                break;
            case R.id.tv_change_more: {
                // Both record screens receive the portfolio id under the extra key "id".
                Intent intent = new Intent(activity, WarehouseRecordActivity.class);
                intent.putExtra("id", activity.id);
                activity.startActivity(intent);
                break;
            }
            case R.id.ll_new_position_one:
                // The size checks cover lists shorter than the tiles: with one change the second
                // tile does nothing, and with none neither tile does.
                if (activity.changePositionList.size() > 0) {
                    // Element 0 holds the stock code and element 1 the market, the same layout
                    // every stock-details launch here uses.
                    String[] details = new String[2];
                    details[0] = activity.changePositionList.get(0).getStockCode();
                    details[1] = activity.changePositionList.get(0).getStockMarket();
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("StockDetails", details);
                    activity.startActivity(StockDetailsActivity.createIntent(activity).putExtras(bundle));
                }
                break;
            case R.id.ll_new_position_two:
                if (activity.changePositionList.size() > 1) {
                    String[] details = new String[2];
                    details[0] = activity.changePositionList.get(1).getStockCode();
                    details[1] = activity.changePositionList.get(1).getStockMarket();
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("StockDetails", details);
                    activity.startActivity(StockDetailsActivity.createIntent(activity).putExtras(bundle));
                }
                break;
            case R.id.tv_present_more: {
                Intent intent = new Intent(activity, PositionRecordActivity.class);
                intent.putExtra("id", activity.id);
                activity.startActivity(intent);
                break;
            }
        }
    }
}
