/*
 * Maps the checked tab radio button of AnalystsActivity to a page of its vpFunction pager, so
 * checking a tab switches pages. The six known ids go to pages 0 to 5 in order, and any other id
 * leaves the pager as it is.
 */
package com.talnovio.lizijinfu_project.view.activity;

import android.widget.RadioGroup;

import com.talnovio.lizijinfu_project.R;

class AnalystsTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    private final AnalystsActivity activity;

    AnalystsTabCheckListener(AnalystsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Page indices must follow the order of the pager's pages; for example, checking
        // rb_the_live shows page 3, which is the fourth page.
        switch (checkedId) {
            case R.id.rb_viewpoint:
                activity.vpFunction.setCurrentItem(0);
                break;
            case R.id.rb_diagnose_stock:
                activity.vpFunction.setCurrentItem(1);
                break;
            case R.id.rb_recommend_stock:
                activity.vpFunction.setCurrentItem(2);
                break;
            case R.id.rb_the_live:
                activity.vpFunction.setCurrentItem(3);
                break;
            case R.id.rb_combination:
                activity.vpFunction.setCurrentItem(4);
                break;
            case R.id.rb_internal:
                activity.vpFunction.setCurrentItem(5);
                break;
        }
    }
}
