/*
 * Decides when passive dialogs may appear, keyed by priority. addOnShowListener either calls
 * whitelisted priorities back at once, or stores the listener and calls requestShow. requestShow
 * checks the daily cap, the user info, and the user's level or room stay time, then queues a bean
 * at the head and calls show. show enforces the interval since the last dismiss by posting a
 * delayed retry on a main-thread handler; otherwise it calls the listener whose priority matches
 * the current bean. dismiss removes the shown bean and every queued request of the same priority,
 * stamps the time and tries the next request.
 */
package com.minoto.biz.base.passivedialog.ext;

import android.arch.lifecycle.Lifecycle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.AppStartConfigBean;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.passivedialog.PassiveDialogBean;
import com.minoto.biz.base.passivedialog.PassiveDialogUtils;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.compmanager.BaseLifecycleComp;
import com.minoto.compmanager.IUquCompApi;
import com.minoto.lib.base.logger.QuLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述: 被动弹窗管理，控制弹窗排队、弹出间隔和每日弹出次数
 */

public class PassiveDialogModule extends BaseLifecycleComp implements IPassiveDialogApi {
    public static final String TAG = "PassiveDialog";
    /**
     * Created in onCreate. If it is still null when show must wait, isWaiting is set but no retry
     * is posted, and only dismiss or resetPassiveDialog clears the flag.
     */
    private Handler handler;
    /**
     * Starts at 0, so the first show passes the interval check because the elapsed time equals the
     * whole epoch time.
     */
    private long lastDismissTime;
    /**
     * The newest request sits at index 0. show takes index 0 only when no bean is current.
     */
    private List<PassiveDialogBean> passiveDialogBeanList = new ArrayList<>();
    /**
     * Picked by show and kept until dismiss runs after it was shown, or until onDestroy.
     */
    private PassiveDialogBean currentPassiveDialogBean;
    /**
     * Holds one listener per priority, so registering again for the same priority replaces the
     * earlier one.
     */
    private Map<Integer, OnPassiveDialogShowListener> passiveDialogHashMap = new ConcurrentHashMap<>();
    private Lifecycle mLifeCycle;
    /**
     * Reloaded from storage on each requestShow, then incremented and persisted on each show.
     */
    private int hasShowCount;
    /**
     * True while a delayed retry is pending, so further show calls return early instead of posting
     * more retries.
     */
    private boolean isWaiting;

    @Override
    public void initContext(Object... params) {
        // Only an AppCompatActivity in the first slot binds, and other types are ignored. An empty
        // args array throws ArrayIndexOutOfBoundsException.
        Object obj = params[0];
        if (obj instanceof AppCompatActivity) {
            AppCompatActivity compatActivity = (AppCompatActivity) obj;
            // Binding to a new activity first detaches from the old lifecycle and runs onDestroy.
            // That clears the queue, the listeners and any pending retry tied to the old screen.
            if (mLifeCycle != null) {
                mLifeCycle.removeObserver(this);
                onDestroy();
            }
            mLifeCycle = compatActivity.getLifecycle();
            compatActivity.getLifecycle().addObserver(this);
        }
    }

    @Override
    public void onCreate() {
        // Uses the main looper, so posted retries run on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    protected void onDestroy() {
        // Clears pending retries, the queue, the listeners and the current bean.
        // lastDismissTime is kept.
        resetPassiveDialog();
        currentPassiveDialogBean = null;
        mLifeCycle = null;
    }



    @Override
    public synchronized void resetPassiveDialog() {
        if (handler != null) {
            // Passing null removes every pending callback on this handler, including a posted show
            // retry.
            handler.removeCallbacksAndMessages(null);
        }
        if (passiveDialogBeanList != null) {
            passiveDialogBeanList.clear();
        }
        if (passiveDialogHashMap != null) {
            passiveDialogHashMap.clear();
        }
        // Cleared because the retry it guarded was just removed. Otherwise show would stay
        // blocked.
        isWaiting = false;
    }

    @Override
    public void requestShow(int priority) {
       // Reread on every request, so after midnight the getter returns 0 and the cap starts over.
       hasShowCount = PassiveDialogUtils.getPassiveDialogHasShowCount();
        QuLogUtils.d(TAG, "被动弹窗总弹出次数限制:" + PassiveDialogUtils.getMaxCount());
        QuLogUtils.d(TAG, "被动弹窗今天已弹出次数:" + hasShowCount);
        // With the fallback cap of 10, a request made when 10 dialogs have already been shown
        // today is dropped.
        if (hasShowCount >= PassiveDialogUtils.getMaxCount()) {
            //到达最大限制，不处理
            return;
        }
        UserInfoBean mIUserInfoBean = QuAccountManager.getInstance().getUserInfo();
        if (mIUserInfoBean == null) {
            QuLogUtils.d(TAG, "用户信息为空");
            return;
        }
        long millsecond =  PassiveDialogUtils.getRoomStayTime();
        QuLogUtils.d(TAG, "阀值用户等级:" + PassiveDialogUtils.getMaxUserMemberLevel());
        QuLogUtils.d(TAG, "当前用户等级:" + mIUserInfoBean.getIntConsumerLevel());
        QuLogUtils.d(TAG, "当前直播间停留时长:" + millsecond + "ms");
        QuLogUtils.d(TAG, "需要停留时长:" +  PassiveDialogUtils.getFrontTime() * 1000 + "ms");
        //用户等级高于阀值或者直播间停留时长足够时才弹出
        if (PassiveDialogUtils.getMaxUserMemberLevel() < mIUserInfoBean.getIntConsumerLevel()
                || millsecond >= PassiveDialogUtils.getFrontTime() * 1000) {
            PassiveDialogBean passiveDialogBean = new PassiveDialogBean(priority);

            // Both branches end with the new bean at index 0.
            if (passiveDialogBeanList.size() <= 0) {
                passiveDialogBeanList.add(passiveDialogBean);
            } else {
                //插入到队首
               PassiveDialogUtils.insert(passiveDialogBean, passiveDialogBeanList);
            }
            show();
        } else {
            QuLogUtils.d(TAG, "用户等级太低或停留时长不够");
        }
    }

    @Override
    public synchronized void show() {
        QuLogUtils.d(TAG, "还需显示被动弹窗：" + passiveDialogBeanList.size());
        // A retry is already scheduled and will call show itself.
        if (isWaiting) {
            QuLogUtils.d(TAG, "被动弹窗正在排队");
            return;
        }
        //上一次弹窗消失时间 到现在， 小于X分钟
        QuLogUtils.d(TAG, "上一次弹窗结束时间：" + lastDismissTime + "ms");
        long time = System.currentTimeMillis() - lastDismissTime;
        QuLogUtils.d(TAG, "弹窗所需间隔 " + PassiveDialogUtils.getIntervalTime() * 1000 + "ms");
        // For example, with a 180 s interval and the last dismiss 60000 ms ago, 60000 < 180000, so
        // the wait is 120000 ms.
        if (time < PassiveDialogUtils.getIntervalTime() * 1000) {
            final long waitTime = PassiveDialogUtils.getIntervalTime() * 1000 - time;
            QuLogUtils.d(TAG, "弹窗间隔不够,再过 " + waitTime + "ms");
            isWaiting = true;
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared first so the re-entered show runs its checks rather than
                        // returning early.
                        isWaiting = false;
                        show();
                    }
                }, waitTime);
            }
        } else {
            QuLogUtils.d(TAG, "显示被动弹窗");
            // A current bean is kept across calls, and the head is taken only when none is
            // current.
            if (currentPassiveDialogBean == null && passiveDialogBeanList.size() > 0) {
                //自动获取前面第一个
                currentPassiveDialogBean = passiveDialogBeanList.get(0);
            }
            int size = passiveDialogHashMap.size();
            QuLogUtils.d(TAG, "listeners size" + size);
            // Nothing happens if no listener is registered or the current bean was already shown.
            // The bean then stays current.
            if (size > 0 && currentPassiveDialogBean != null && !currentPassiveDialogBean.hasShow) {
                Set<Integer> integers = passiveDialogHashMap.keySet();
                for (Integer key : integers) {
                    // key is unboxed here, so priority values are compared, not Integer
                    // references.
                    if (currentPassiveDialogBean != null && key == currentPassiveDialogBean.priority) {
                        //显示
                        currentPassiveDialogBean.hasShow = true;
                        //存储当前弹出次数
                        PassiveDialogUtils.setPassiveDialogHasShowCount(++hasShowCount);
                        isWaiting = false;
                        QuLogUtils.d(TAG, "显示当前bean" + PassiveDialogUtils.getPassiveDialogName(currentPassiveDialogBean.priority));
                        // get can return null if the entry was removed between reading the key set
                        // and this lookup.
                        OnPassiveDialogShowListener l = passiveDialogHashMap.get(key);
                        if (l != null) {
                            l.onPassiveDialogShow(currentPassiveDialogBean.priority);
                        }
                    }
                }
            }

        }

    }


    @Override
    public synchronized void dismiss(int priority) {
        // Whitelisted priorities never enter the queue. Their dismiss is ignored and does not
        // stamp lastDismissTime.
        if (priorityInWhiteList(priority)) {
            return;
        }
        QuLogUtils.d(TAG, "被动弹窗消失");
        PassiveDialogBean result = currentPassiveDialogBean;
        // A dismiss before the current bean was shown leaves the queue and the listener in place
        // but still stamps the time.
        if (result != null && result.hasShow) {
            QuLogUtils.d(TAG, "移除当前bean" + PassiveDialogUtils.getPassiveDialogName(currentPassiveDialogBean.priority));
            // 移除
            passiveDialogBeanList.remove(currentPassiveDialogBean);
            // Walks backwards so that removing by index does not skip entries, and drops every
            // queued request with the same priority.
            for (int i = passiveDialogBeanList.size() - 1; i >= 0; i--) {
                if (passiveDialogBeanList.get(i).priority == currentPassiveDialogBean.priority) {
                    passiveDialogBeanList.remove(i);
                }
            }
            // Also drops this priority's listener, so showing it again needs a new
            // addOnShowListener call.
            passiveDialogHashMap.remove(currentPassiveDialogBean.priority);
            currentPassiveDialogBean = null;
        }
        //记录当前时间，以供下一个弹窗使用
        lastDismissTime = System.currentTimeMillis();
        isWaiting = false;
        QuLogUtils.d(TAG, "还需显示被动弹窗：" + passiveDialogBeanList.size());
        // The interval has just restarted, so this show normally posts a retry for the full
        // interval.
        if (!DataUtils.isEmpty(passiveDialogBeanList)) {
            show();
        }
    }

    /**
     * 白名单内的优先级直接回调显示，否则存储监听器并请求排队显示
     */
    @Override
    public synchronized void addOnShowListener(int priority, OnPassiveDialogShowListener listener) {
        if (listener != null) {
            if (priorityInWhiteList(priority)) {
                // Calls back at once, skipping the queue, the daily cap, the interval and the
                // count.
                listener.onPassiveDialogShow(priority);
            } else {
                //把监听器加进来  存储
                passiveDialogHashMap.put(priority, listener);
                requestShow(priority);
            }
        }
    }

    /**
     * 返回true表示在白名单内
     */
    private boolean priorityInWhiteList(int priority) {
        // Priorities are compared as decimal strings, so 10 matches an entry "10". The list is
        // rebuilt from config on each check.
        String[] whiteList = getWhiteList();
        for (String p : whiteList) {
            if (p.equals("" + priority)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an empty array when the start manager or home config is missing, so nothing is
     * whitelisted.
     */
    private String[] getWhiteList() {
        IAppStartManager startManager = ApplicationUtils.getStartManager();
        if (startManager != null) {
            AppStartConfigBean.HomeConfig config = startManager.getHomeConfig();
            if (config != null) {
                return DataUtils.splitToArray(config.restLotteryPopupWhiteList, ",");
            }
        }
        return new String[0];
    }

    @Override
    public List<Class<? extends IUquCompApi>> dependencies() {
        // Declares no dependencies by returning null rather than an empty list.
        return null;
    }

    /**
     * Called with the priority it was registered under when that dialog may show.
     */
    public interface OnPassiveDialogShowListener {
        void onPassiveDialogShow(int priority);
    }
}
