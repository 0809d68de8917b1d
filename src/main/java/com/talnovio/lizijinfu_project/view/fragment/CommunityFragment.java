/*
 * Inflates the community layout and does nothing else. Every lifecycle and network hook from
 * BaseFragment is left empty.
 */
package com.talnovio.lizijinfu_project.view.fragment;

import com.talnovio.lizijinfu_project.R;
import com.talnovio.lizijinfu_project.base.BaseFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_community)
public class CommunityFragment extends BaseFragment
{

    @Override
    public void initView() {

    }

    @Override
    protected void onNetworkConnected(int type) {

    }

    @Override
    protected void onNetworkDisconnected() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
