/*
 * Process-wide registry of open activities: push records each one on a static stack, and the
 * finish methods remove them and call Activity.finish. The singleton is created lazily by
 * getInstance, but the stack itself is created only by the first push, so every other method needs
 * at least one push beforehand. exitApp finishes everything, asks ActivityManager to kill the
 * package's background processes and ends the VM.
 */
package com.talnovio.lizijinfu_project.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Activity管理栈
 */
public class ActivityStack {


    private ActivityStack() {

    }

    /**
     * Static, so it is shared by every caller; the last pushed activity is treated as the current
     * one.
     */
    private static Stack<Activity> activityStack;

    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    /**
     * 添加Activity到activityStack
     */
    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取最后的Activity
     */
    public Activity currentActivity() {
        // lastElement throws NoSuchElementException when the stack is empty.
        Activity activity = activityStack.lastElement();
        return activity;
    }

    /**
     * 结束当前Activity
     */
    public void finishCurrentActivity() {
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removes the entry before finishing it so the stack no longer lists it.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivityByClass(Class<?> cls) {
        // Iterates over a copy because finishActivity removes from the stack during the loop;
        // matching is by exact class, so subclasses are not finished.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivities() {
        // Finishes each entry directly rather than through finishActivity, so nothing is removed
        // mid-loop and the clear afterwards empties the stack in one step.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            if (activityStack.get(i) != null) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 退出程序
     */
    public void exitApp(Context context) {
        try {
            finishAllActivities();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            activityMgr.killBackgroundProcesses(context.getPackageName());
            // Any exception from these steps is caught and ignored.
            System.exit(0);
        } catch (Exception e) {
        }
    }

}
