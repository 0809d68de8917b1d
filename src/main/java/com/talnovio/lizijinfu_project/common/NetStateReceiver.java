/*
 * Tracks whether the device has a network connection, and of which type, and tells the registered
 * listeners whenever a broadcast arrives. One receiver instance is registered on the application
 * context for the system connectivity broadcast and for an app-defined action.
 * sendNetChangeBroadcast fires that app-defined action to force a re-check. Results live in static
 * fields, so isConnected and getNetType report the last broadcast handled, and they read false and
 * 0 until one arrives.
 */
package com.talnovio.lizijinfu_project.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.blankj.utilcode.utils.NetworkUtils;

import java.util.ArrayList;

/**
 *
 *检查网络连接
 */
public class NetStateReceiver extends BroadcastReceiver {
    /**
     *系统网络连接变化的广播
     */
    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    /**
     *自定义网络连接状态的广播演示
     */
    public static final String CUSTOM_NET_CHANGE_ACTION = "CUSTOM_ANDROID_NET_CHANGE_ACTION";
    private static BroadcastReceiver receiver;
    /**
     * 判断网络是否连接
     */
    private static boolean connected = false;
    /**
     *网络类型
     */
    private static int netType;
    /**
     *监听的列表
     */
    private static ArrayList<NetStateListener> listeners = new ArrayList<NetStateListener>();

    /**
     * Creates the shared receiver lazily. The second null check inside the lock stops two threads
     * from each creating one.
     */
    private static BroadcastReceiver getInstance() {
        if (receiver == null) {
            synchronized (NetStateReceiver.class) {
                if (receiver == null) {
                    receiver = new NetStateReceiver();
                }
            }
        }
        return receiver;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // Stores the instance that got the broadcast as the shared receiver, which unregister
        // later uses.
        receiver = this;
        if (intent.getAction().equalsIgnoreCase(CONNECTIVITY_ACTION) || intent.getAction().equalsIgnoreCase(CUSTOM_NET_CHANGE_ACTION)) {
            if (!NetworkUtils.isConnected(context)) {
                connected = false;
            } else {
                connected = true;
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                // When there is no active network info, the previous type is kept.
                netType = info != null ? info.getType() : netType;
            }

            // Listeners are told on every matching broadcast, even when the state did not change.
            notifyListeners();
        }
    }

    /**
     * 注册网络状态变化广播
     *
     * @param applicationContext Application context
     */
    public static void register(Context applicationContext) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(CUSTOM_NET_CHANGE_ACTION);
        intentFilter.addAction(CONNECTIVITY_ACTION);
        // Registering on the application context ties the receiver to the app rather than to one
        // activity.
        applicationContext.getApplicationContext().registerReceiver(NetStateReceiver.getInstance(), intentFilter);
    }

    /**
     * 发送自定义的网络状态变化广播
     *
     * @param context the context
     */
    public static void sendNetChangeBroadcast(Context context) {
        Intent intent = new Intent();
        intent.setAction(CUSTOM_NET_CHANGE_ACTION);
        context.sendBroadcast(intent);
    }

    /**
     * 取消注册网络状态变化广播
     *
     * @param context the context
     */
    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered. That and any other
                // exception is ignored, so unregister can be called more than once.
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 判断网络是否连接
     *
     * @return Ture if the network is available
     */
    public static boolean isConnected() {
        return connected;
    }

    /**
     * Get current newwork type. You must call this method after checking
     * isConnected()
     *
     * @return the net type
     */
    public static int getNetType() {
        // The value is a ConnectivityManager network type, and it keeps its last value while
        // disconnected.
        return netType;
    }

    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            // Each listener gets onConnected with the type when connected, and onDisconnected
            // otherwise. Null entries are skipped.
            int cnt = listeners.size();
            for (int i = 0; i < cnt; i++) {
                NetStateListener listener = listeners.get(i);
                if (listener != null) {
                    if (isConnected()) {
                        listener.onConnected(netType);
                    } else {
                        listener.onDisconnected();
                    }
                }
            }
        }
    }

    /**
     * Add net listeners
     *
     * @param listener the listener
     */
    public static void addListener(NetStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<NetStateListener>();
        }
        // A listener already in the list, compared by equals, is not added again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Remove net state listeners
     *
     * @param listener the listener
     */
    public static void removeListener(NetStateListener listener) {
        if (listeners == null) {
            return;
        }
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public interface NetStateListener {

        /**
         * On connected.
         *
         * @param netType the net type
         */
        void onConnected(int netType);

        /**
         * On disconnected.
         */
        void onDisconnected();
    }
}
