/*
 * Describes one monitoring event: an action code (create, destroy or thread-count sample), the
 * activity's class name and a weak reference to the activity. getActionName maps the three codes
 * to their constant names and gives "" for any other code.
 */
package qtt.plugin.thread_optimize_lib.monitor.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** 操作信息 */
public class MonitorAction {
    public static final int ACTIVITY_ONCREATE = 100;
    public static final int ACTIVITY_ONDESTROY = 101;
    public static final int MONITOR_THREAD_COUNT = 102;

    int actionCode;// 100: create, 101: destroy, 102: statisticThreadCount
    /**
     * Weak, so a queued action does not keep a destroyed activity from being collected; get() may
     * later return null.
     */
    WeakReference<Activity> activityWeakReference;

    public String fullActivityName;

    /**
     * @param actionCode   100: create, 101: destroy, 102: statisticThreadCount
     */
    public MonitorAction( Activity activity, int actionCode ) {
        // getCanonicalName is null for anonymous and local classes; getFullActivityName turns that
        // into "".
        String activityName = activity.getClass().getCanonicalName();
        fullActivityName = activityName;
        activityWeakReference = new WeakReference<>(activity);
        this.actionCode = actionCode;
    }

    public int getActionCode() {
        return actionCode;
    }

    public String getActionName() {
        return getActionName(actionCode);
    }

    public WeakReference<Activity> getActivityWeakReference() {
        return activityWeakReference;
    }

    public String getFullActivityName() {
        return fullActivityName==null ? "" : fullActivityName;
    }

    public static String getActionName( int actionCode ) {
        String actionName = "";
        switch ( actionCode ) {
            case ACTIVITY_ONCREATE: {
                actionName = "ACTIVITY_ONCREATE";
                break;
            }
            case ACTIVITY_ONDESTROY: {
                actionName = "ACTIVITY_ONDESTROY";
                break;
            }
            case MONITOR_THREAD_COUNT: {
                actionName = "MONITOR_THREAD_COUNT";
                break;
            }
        }
        return actionName;
    }
}
