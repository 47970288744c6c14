/*
 * Keeps a process-wide stack of open Activities so code can finish the top one, a given one,
 * several at once, or all of them. The singleton must be created with init before getInstance is
 * called, or getInstance throws. activityStack exists only after the first pushActivity, so every
 * other method needs at least one push first. Each pop both finishes the Activity and removes it
 * from the stack.
 */
package com.briroto.snacks.helpers;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

public class WSOFTActivityManager {
    private Stack<Activity> activityStack;
    private static WSOFTActivityManager instance;
    private  Context mContext;

    private WSOFTActivityManager(Context context) {
        mContext = context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new WSOFTActivityManager(context);
        }
    }

    public static WSOFTActivityManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("WSOFTActivityManager没有被初始化");
        }
        return instance;
    }

    // 移除指定的Activity
    public void popThisActivity(Activity activity) {
        // Finishes first, then removes. Stack.remove drops only the first matching entry, and
        // pushActivity does not check for duplicates, so an Activity pushed twice stays in the
        // stack once.
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
        }
    }

    /**
     * Removes the entry without calling finish, so the Activity keeps running unless it is already
     * finishing.
     */
    public void removeThisAct(Activity activity){
        activityStack.remove(activity);
    }

    // 弹出当前的activity
    public void popTopActivity() {
        // 得到当前的activity
        if (!activityStack.empty()) {
            Activity activity = activityStack.lastElement();
            // 移除当前Activity
            activity.finish();
            activityStack.remove(activity);
        }
    }

    // 得到当前Activity
    public Activity currentActivity() {
        // 最后一个压入堆栈的
        Activity activity = null;
        if (!activityStack.empty()) {
            activity = activityStack.lastElement();
        }
        return activity;
    }

    // 结束多个activity
    public void finishNumAct(int num) {
        // Acts only when more than num entries exist, so at least one survives. With 3 entries and
        // num 2, the top two are finished; with 2 entries and num 2, nothing happens.
        if(activityStack.size()>num ){
            for(int i = 0;i<num;i++){
                if(!activityStack.empty()){
                    Activity act = activityStack.lastElement();
                    activityStack.remove(act);
                    act.finish();
                }
            }
        }
    }

    // 添加Activity到堆栈
    public void pushActivity(Activity activity) {
        // 初始化
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // 添加到堆栈
        activityStack.add(activity);
    }

    // 清理栈
    public void ClearStack() {
        // Pops from the top until currentActivity returns null, which happens only when the stack
        // is empty.
        while (true) {
            Activity activity = currentActivity();
            if (activity == null) {
                break;
            }
            popThisActivity(activity);
        }
        activityStack.clear();
    }
}
