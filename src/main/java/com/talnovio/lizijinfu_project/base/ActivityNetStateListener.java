/*
 * Passes network events from the receiver to a BaseActivity, but only when they change the
 * activity's stored connection flag, so the activity hears each connect or disconnect transition
 * once.
 */
package com.talnovio.lizijinfu_project.base;

import com.talnovio.lizijinfu_project.common.NetStateReceiver;

class ActivityNetStateListener implements NetStateReceiver.NetStateListener
{
    final BaseActivity activity;

    ActivityNetStateListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConnected(int type)
    {
        // Example: if two onConnected events arrive in a row, only the first calls
        // onNetworkConnected, because the flag set after it blocks the second.
        if (!activity.netConnected)
        {
            activity.onNetworkConnected(type);

            // The flag is written after the callback, so if onNetworkConnected throws, the next
            // connect event calls it again.
            activity.netConnected = true;
        }
    }

    @Override
    public void onDisconnected()
    {
        if (activity.netConnected)
        {
            activity.onNetworkDisconnected();

            activity.netConnected = false;
        }
    }
}
