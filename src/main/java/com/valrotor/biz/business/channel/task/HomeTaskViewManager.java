/*
 * Coordinates the home task card: button clicks, the server calls that accept a task, claim a
 * reward or mark a task done, a watch-time counter that completes the watch task, and the
 * once-a-day finish page shown when the card is complete. One shared instance holds the watch
 * progress, the animation flag and the bean listener, so every caller sees the same state. Each
 * server call posts the task id on an io thread and handles success on the main thread, followed
 * by a list refresh. The finish page counts itself closed for the day only after closeTaskPage
 * records the close.
 */
package com.valrotor.biz.business.channel.task;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.HomeTaskBean;
import com.minoto.biz.base.bean.RecommendPageItem;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.RequestParams;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.business.recommend.RecommendAdapterC;
import com.valrotor.biz.business.recommend.viewholder.HomeTaskViewHolder;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.biz.task.utils.TaskUtils;
import com.valrotor.live.app.LiveApp;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class HomeTaskViewManager {

    private static HomeTaskViewManager homeTaskViewManager;
    /**
     * Created on the first call and reused afterwards, so fields such as mCurTime and
     * showedHomeTaskCloseAnimation persist across screens.
     */
    public static HomeTaskViewManager getInstance() {
        if(homeTaskViewManager==null){
            homeTaskViewManager = new HomeTaskViewManager();
        }
        return homeTaskViewManager;
    }

    public boolean todayShowedClosePage = false;//今天已经展示过关闭时的页面(客户端控制)
    public boolean showedHomeTaskCloseAnimation = false;//已经展示过页面关闭时的动画(客户端缓存)
    private HometaskBeanListener hometaskBeanListener;
    private HomeTaskBean homeTaskBean;

    public interface HometaskBeanListener{
        void getTaskBeanSuccess(HomeTaskBean bean);
    }

    /**
     * If a bean is already cached, the new listener is called at once, so late subscribers still
     * get the current data.
     */
    public void setHometaskBeanListener(HometaskBeanListener listener){
        this.hometaskBeanListener = listener;
        if (listener != null && homeTaskBean !=null){
            listener.getTaskBeanSuccess(homeTaskBean);
        }
    }

    public void requestHomeTaskList(){}

    /**
     * The click is reported before the login check, so taps by logged-out users are counted too.
     * Status 0 accepts the task, status 2 claims its reward, and every other status only reports.
     */
    public void onHomeTaskButtonClick(HomeTaskBean.TaskListBean taskBean){
        if (taskBean == null){
            return;
        }
        HomeTaskReportUtils.reportTaskClick(taskBean.getTaskId(), taskBean.getStatus() + "");
        if (!QuAccountManager.getInstance().isLogin()){
            QuAccountManager.getInstance().login(LiveApp.get());
            return;
        }

        if (taskBean.getStatus() == 0){
            //领取任务
            receiveTask(taskBean.getTaskId());

        }else if (taskBean.getStatus() == 2){
            //领取奖励
            receiveReward(taskBean.getTaskId());

        }else if (taskBean.getStatus() == 3){
            //任务已完成
        }else{
        }
    }

    /**
     * Returns true while SPDataHelper reports that today's count for this key has not reached the
     * limit of 1; each closeTaskPage call adds one to that count.
     */
    public boolean needShowClosePage(){
        //每天只显示一次
        return !SPDataHelper.todayTimesLimit("SP_IS_CLOSE_TASK_CARD",1);
    }

    public void closeTaskPage(){
        SPDataHelper.addTimes("SP_IS_CLOSE_TASK_CARD");
    }

    //领取奖励
    private void receiveReward(String taskId) {
        // The body holds only the task id. On success the list is refreshed and the returned
        // reward is shown in a toast.
        Map<String,Object> params = new HashMap<>();
        params.put("taskId",taskId);
        RequestBody requestBody = RequestParams.toBody(params);

        ApiManager.getInstance().getService(ApiService.class)
                .receiveRewardHomeTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<HomeTaskReceive>() {
                    @Override
                    public void onNext(HomeTaskReceive result) {
                        requestHomeTaskList();
                        TaskUtils.showRewardToast(result);
                    }
                });
    }

    //完成任务
    private void doneTask(String taskId){
        // Called by the watch timer once the required seconds have passed; on success it only
        // refreshes the list.
        Map<String,Object> params = new HashMap<>();
        params.put("taskId",taskId);
        RequestBody requestBody = RequestParams.toBody(params);

        ApiManager.getInstance().getService(ApiService.class)
                .homeTaskComplete(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        requestHomeTaskList();
                    }
                });
    }

    //领取任务
    private void receiveTask(String taskId){
        // Accepting a task shows a centered success toast, then refreshes the list.
        Map<String,Object> params = new HashMap<>();
        params.put("taskId",taskId);
        RequestBody requestBody = RequestParams.toBody(params);

        ApiManager.getInstance().getService(ApiService.class)
                .receiveHomeTask(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<Object>() {
                    @Override
                    public void onNext(Object result) {
                        ToastUtils.showCenterToast("领取成功");
                        requestHomeTaskList();
                    }
                });
    }

    /**
     * The watch timer completes this id.
     */
    public final static String HOME_TASK_ID_WATCH = "200001";
    public final static String HOME_TASK_ID_SIGN = "200000";
    /**
     * Gate for startWatchTaskTimer; resetTask turns it off again.
     */
    public boolean enableWatchTask = false;
    /**
     * Watch seconds counted so far. Stopping the timer keeps this value, so a restart continues
     * from it; only resetTask sets it back to 0.
     */
    private long mCurTime;
    /**
     * Required watch seconds: 180 one-second ticks, which is three minutes.
     */
    private int mWatchTaskTotalTime = 180;

    private RxTimer mRxTimer;
    private void checkStartRecordTime() {
        if (!enableWatchTask) {//没有观看任务时退出
            QuLogUtils.k("首页任务-检查是否开启观看任务-当前无观看任务");
            return;
        }
        Activity taskTopActivity = ApplicationUtils.getTaskTop();
        if (taskTopActivity instanceof LiveActivity == false) {//不在直播间时退出
            QuLogUtils.k("首页任务-检查是否开启观看任务-当前不在直播间");
            return;
        }
        if (!ActivityUtils.checkActivityExist(taskTopActivity)) {//在正在退出直播间时
            QuLogUtils.k("首页任务-检查是否开启观看任务-正在退出直播间");
            return;
        }
        if (mRxTimer != null && !mRxTimer.isRunning()) {
            QuLogUtils.k("首页任务-检查是否开启观看任务-正在执行观看任务计时器");
            return;
        }
        QuLogUtils.k("首页任务-检查是否开启观看任务-开启观看任务计时");
        startWatchTaskTimer();
    }


    /**
     * Any running timer is stopped first, so only one counter ever ticks. Each tick adds one
     * second; for example, resuming at 100 reaches 180 after 80 more ticks. At 180 the timer stops
     * before doneTask runs, so completion is sent once per run. In debug builds a toast shows
     * progress every fifth tick.
     */
    public void startWatchTaskTimer() {
        if (!enableWatchTask) {
            QuLogUtils.k("首页任务-没有观看任务或观看任务已完成");
            return;
        }
        stopWatchTaskTimer();
        mRxTimer = RxTimer.interval(1000, count -> {
            mCurTime++;
            if (LiveConfig.DEBUG && count % 5 == 0) {
                ToastUtils.showCenterToast("DEBUG: 观看任务进行中" + mCurTime + "/" + mWatchTaskTotalTime);
            }
            if (mCurTime >= mWatchTaskTotalTime) {
                stopWatchTaskTimer();
                //发送完成任务
                doneTask(HOME_TASK_ID_WATCH);
                if (LiveConfig.DEBUG) {
                    ToastUtils.showCenterToast("DEBUG: 观看任务已完成");
                }
            }

        });
    }


    public void stopWatchTaskTimer() {
        if (mRxTimer != null) {
            mRxTimer.cancel();
            mRxTimer = null;
        }
    }

    /**
     * Clears both the progress and the gate, so the next watch task starts from zero only after
     * enableWatchTask is set again.
     */
    public void resetTask(){
        stopWatchTaskTimer();
        mCurTime = 0;
        enableWatchTask = false;
    }

    public static final int watchTaskStatus = 0;

    //展示动画
    public void showFinishAnimation(RecommendAdapterC recommendAdapter, HomeTaskViewHolder viewHolder, HomeTaskBean bean){
        // Works only for a completed bean; otherwise the card is left as it is.
        if (recommendAdapter == null || viewHolder == null || bean == null || !bean.isCompleted()){
            //没完成任务
            return;
        }
        // getInstance() returns this same singleton.
        if (getInstance().needShowClosePage()){//今天没有展示过关闭的页面
            HomeTaskReportUtils.reportTaskFinishPageShow();
            viewHolder.binding.bizLiveHomeTaskFinishView.setVisibility(View.VISIBLE);
            // Closing reports the event, removes the card and records the close, so
            // needShowClosePage returns false for the rest of the day.
            viewHolder.binding.bizLiveHomeTaskFinishClose.setOnClickListener(v->{
                HomeTaskReportUtils.reportTaskFinishPageClick();
                removeFinishPage(recommendAdapter,viewHolder);
                getInstance().closeTaskPage();
            });
            viewHolder.binding.bizLiveHomeTaskList.setVisibility(View.GONE);
            // The flag is set when the animation starts and is never cleared here, so later binds
            // skip straight to the end state.
            if (!showedHomeTaskCloseAnimation){//今天没有展示过关闭的页面,且没有展示过动画(或者已经完成动画)
                showFinishPageAnimation(viewHolder);
            }else{
                // These values match the animation's last frame: radius 20dp and height 54dp.
                viewHolder.binding.bizLiveHomeTaskFinishView.setRadius(ScreenUtils.dip2px(20f));
                ViewGroup itemView = (ViewGroup) viewHolder.itemView;
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.height =  ScreenUtils.dip2px(54f);
                itemView.setLayoutParams(params);
            }
        }else{
            removeFinishPage(recommendAdapter, viewHolder);
        }
    }

    private void showFinishPageAnimation(HomeTaskViewHolder viewHolder) {
        getInstance().showedHomeTaskCloseAnimation = true;
        // The value runs from 4 to 20 over 300 ms. Height is 54 + 32.5 - v × 1.625 dp, cut to an
        // int before conversion: v=4 gives 80dp, v=10 gives 70.25, cut to 70, and v=20 gives 54dp,
        // while the corner radius grows from 4dp to 20dp.
        ValueAnimator animator = ValueAnimator.ofFloat(4,20);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            // Frames that arrive after the holder has lost its binding or item view are skipped.
            if (viewHolder == null || viewHolder.binding == null || viewHolder.itemView == null){
                return;
            }
            viewHolder.binding.bizLiveHomeTaskFinishView.setRadius(ScreenUtils.dip2px((float) animation.getAnimatedValue()));
            int height1 =ScreenUtils.dip2px((int) (54 + 32.5f - ((float) animation.getAnimatedValue()) * 1.625f));
            ViewGroup itemView = (ViewGroup) viewHolder.itemView;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            params.height = height1;
            itemView.setLayoutParams(params);
        });
        animator.start();
    }

    private void removeFinishPage(RecommendAdapterC recommendAdapterC,  HomeTaskViewHolder viewHolder){
        try {
            // A holder with no adapter position (-1) is clamped to 0, and that entry is removed
            // only if it is the home task card type.
            int position = Math.max(viewHolder.getAdapterPosition(),0);
            if (recommendAdapterC.getData()!= null && recommendAdapterC.getData().size() > position) {
                //12: 首页任务列表条目类型
                if ( recommendAdapterC.getData().get(position).getItemType() == RecommendPageItem.RECOMMEND_HOME_TASK_CARD) {
                    recommendAdapterC.getData().remove(position);
                    recommendAdapterC.notifyItemRemoved(position);
                }
            }
            //removeListener
            hometaskBeanListener = null;
        }catch (Exception e){
        }
    }

}
