/*
 * Tracks live activities in one static stack, newest on top, so any code can reach the current
 * activity, finish every activity of one class, or finish them all on exit. The stack changes only
 * through addActivity, removeActivity and exitApp. It is accurate only while each activity
 * registers and unregisters itself.
 */
package com.velriro.smswclient;

import android.app.Activity;

import java.util.Stack;

/**
 * Activity管理: the live activities, newest last.
 */
public final class AppManager {
    private static final AppManager instance = new AppManager();
    private static final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The newest live activity, or null when there is none.
     */
    public final Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every live activity of this class.
     */
    public final void finishActivity(Class<?> cls) {
        // Iterates over a copy, so removeActivity calls made while activities finish cannot upset
        // the loop. The class test is exact, so subclasses of cls are left running.
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live activity.
     */
    public static void exitApp() {
        for (Activity activity : activityStack.toArray(new Activity[0])) {
            activity.finish();
        }
        activityStack.clear();
    }
}
