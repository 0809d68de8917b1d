/*
 * Passes network events to a BaseViewPagerFragment only when they change its stored flag, so the
 * fragment hears each connect or disconnect transition once.
 */
package com.talnovio.lizijinfu_project.base;

import com.talnovio.lizijinfu_project.common.NetStateReceiver;

class ViewPagerFragmentNetStateListener implements NetStateReceiver.NetStateListener
{
    final BaseViewPagerFragment fragment;

    ViewPagerFragmentNetStateListener(BaseViewPagerFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onConnected(int type)
    {
        // Example: two onConnected events in a row call onNetworkConnected once; the flag set
        // after the first blocks the second.
        if (!fragment.netConnected)
        {
            fragment.onNetworkConnected(type);

            // The flag is written after the callback, so if onNetworkConnected throws, the next
            // connect event calls it again.
            fragment.netConnected = true;
        }
    }

    @Override
    public void onDisconnected()
    {
        if (fragment.netConnected)
        {
            fragment.onNetworkDisconnected();

            fragment.netConnected = false;
        }
    }
}
