/*
 * Keeps one app-wide stack of activities, guarded by the singleton's monitor. pushActivity moves a
 * screen to the top and drops finished ones. currentActivity reads the top. popAllActivity empties
 * the stack and finishes every screen that is still open.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 页面栈管理
 * Every DraneVexBaseActivity pushes itself on resume, so the top of the stack is the screen in
 * front.
 */
public class ActivitUtils {

    private static ActivitUtils instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivitUtils getScreenManager() {
        if (instance == null) {
            instance = new ActivitUtils();
        }
        return instance;
    }

    /**
     * 入栈；已在栈中的移到栈顶，已结束的页面出栈
     */
    public synchronized void pushActivity(Activity activity) {
        // Removing the activity first means a screen that resumes again appears only once, at the
        // top.
        activityStack.remove(activity);
        // Walks from the top down, so removing index i never shifts an index that still has to be
        // checked.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i).isFinishing()) {
                activityStack.remove(i);
            }
        }
        activityStack.push(activity);
    }

    /**
     * 栈顶页面，栈空时为null
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.peek();
    }

    /**
     * 结束栈中所有页面（退出应用）
     */
    public synchronized void popAllActivity() {
        while (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
