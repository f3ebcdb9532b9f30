/*
 * Plays full-screen gift animations one at a time from incoming room gift messages, queuing each
 * request until its frame files are on disk. addAnimation turns a message into a GiftAnimInfo in
 * gitAnimList and either starts a download, hands the zip to FileManger, or tries to play at once.
 * A download completion arrives through EventBus in onEventMainThread, which marks matching
 * entries ready and retries playback. showAnimation feeds the frames to a BSRGiftView every 40 ms
 * inside a BSRPathView, and when that path ends the layout is cleared and the next ready entry is
 * played. inited, bClearTag and the queue are shared by all of these, and release() must be called
 * to unregister from EventBus and stop further playback.
 */
package com.valrotor.live.gift.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.common_define.beans.CompleteGiftAnimationDownLoadEvent;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.common_define.beans.im.RoomGiftMessage;
import com.valrotor.live.api.FileManger;
import com.valrotor.live.model.GiftAnimInfo;
import com.valrotor.live.widget.anim.BSRGiftLayout;
import com.valrotor.live.widget.anim.BSRGiftView;
import com.valrotor.live.widget.anim.BSRPathBase;
import com.valrotor.live.widget.anim.BSRPathPoint;
import com.valrotor.live.widget.anim.BSRPathView;
import com.valrotor.live.widget.anim.OnAnmEndListener;
import com.valrotor.networks.RxSubscriber;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GiftAnimManager  {
    private BSRGiftLayout giftLayout;
    private ArrayList<GiftAnimInfo> gitAnimList = new ArrayList<>();
    private Context context;
    private boolean inited = false;
    private boolean bClearTag = false;


    /**
     * Empties the layout and registers with EventBus so download completions reach
     * onEventMainThread; each instance stays registered until release().
     */
    public GiftAnimManager(BSRGiftLayout giftLayout, Context context){
        this.context = context;
        this.giftLayout = giftLayout;
        giftLayout.removeAllViews();
        EventBus.getDefault().register(this);
        inited = true;
    }

    /**
     * Gifts unknown to SettingManager, or with no zip URL, are dropped without queuing; the
     * message's sender nickname and gift name are kept only for display.
     */
    public void addAnimation(RoomGiftMessage message){
        String giftId = message.giftSn;
        String from = message.getFromUser().getNickname();
        String giftName = message.giftName;

        if(inited == false){
            return;
        }

        GiftVo.Gift gift = SettingManager.getInstance().getGift(giftId,1);
        if(gift==null)
            return;
        if(TextUtils.isEmpty(gift.zipUrl))
            return;
        String animationId = FileManger.getInstance().getFileNameFromUrl(gift.zipUrl);
        // If an entry for the same animation is already queued, the new one copies its download
        // state and path, so it becomes playable at the same moment.
        GiftAnimInfo existInfo = getFirstAnimationInList(animationId);
        if(existInfo != null){
            GiftAnimInfo info = new GiftAnimInfo(animationId,from,giftName);
            info.hasDownload=  existInfo.hasDownload;
            info.filePath     = existInfo.filePath;
            gitAnimList.add(info);
            Log.d("loody","addAnimation!!!  info!=null size:"+gitAnimList.size());
        }else{
            // 0: not present, 1: unzipped and ready, 2: zip present but not unzipped
            int giftAnimExist = FileManger.getInstance().getGiftAnimExist(gift.zipUrl);
            GiftAnimInfo info = new GiftAnimInfo(animationId,from,giftName);
            if(giftAnimExist == 0){
                info.hasDownload = false;
            }else if(giftAnimExist == 1){
                info.hasDownload = true;
                info.filePath = FileManger.getInstance().getGiftAnimationFilePath(gift.zipUrl);
            }else if(giftAnimExist == 2){
                info.hasDownload = false;
            }
            gitAnimList.add(info);
            Log.d("loody","addAnimation!!!  info=null size:"+gitAnimList.size());

        }

        // Queried again after queuing to decide the follow-up: state 0 starts a download, state 2
        // hands the zip to copyFileToAnimDir and leaves the entry not downloaded (only
        // onEventMainThread can mark it), state 1 tries to play now.
        int giftAnimExist = FileManger.getInstance().getGiftAnimExist(gift.zipUrl);
        if(giftAnimExist == 0){
            FileManger.getInstance().downLoadGiftAnim(gift.zipUrl);
        }else if(giftAnimExist == 2){
            FileManger.getInstance().copyFileToAnimDir(animationId);
        }else{
            showNextAnimation();
        }


    }

    /**
     * Linear scan in queue order; returns the earliest entry with this id, or null.
     */
    private GiftAnimInfo getFirstAnimationInList(String animationId){
        for(GiftAnimInfo info:gitAnimList){
            if(info.animationId.equals(animationId)){
                return info;
            }
        }
        return null;
    }

    /**
     * Marks every still-pending entry with the finished id, so duplicates queued while the
     * download ran all become playable together.
     */
    public void onEventMainThread(CompleteGiftAnimationDownLoadEvent event){
        for(GiftAnimInfo info:gitAnimList){
            if(info.animationId.equals(event.getAnimationId()) && info.hasDownload == false){
                info.filePath = event.getFilePath();
                info.hasDownload = true;
            }
        }
        showNextAnimation();
    }

    /**
     * Playback may start only when something is queued, no animation is running on the layout and
     * release() has not been called.
     */
    private boolean canShow(){
        return gitAnimList.size()>=1 && giftLayout.isRunning() == false && inited == true;
    }

    /**
     * Walks the queue in order, dropping downloaded entries whose frame list is empty or
     * unreadable, playing and removing the first one that has frames, and leaving entries that are
     * not yet downloaded in place.
     */
    private void showNextAnimation(){
        if(canShow() == false){
            Log.d("loody","showNextAnimation!!! canShow "+canShow());
            return;
        }
        Log.d("loody","showNextAnimation!!! gitAnimList size:"+gitAnimList.size());
        for(int i=0;i<gitAnimList.size();i++){
            if(canShow() == false)
                return;

            GiftAnimInfo info = gitAnimList.get(i);
            if(info.hasDownload){
                ArrayList<String> fileList = null;
                if(!TextUtils.isEmpty(info.filePath)){
                     fileList = FileManger.getInstance().getAnimationFileList(info.filePath);
                }

                if(fileList != null && fileList.size()>0){
                    //播放第一个已下载好的动画后跳出循环
                    showAnimation(fileList,info.from,info.giftName);
                    gitAnimList.remove(i);
                    Log.d("loody","showNextAnimation!!! fileList ==null: remove:"+i+" gitAnimList size:"+gitAnimList.size());
                    break;
                }else{
                    Log.d("loody","showNextAnimation!!! fileList ==null: remove:"+i);
                    gitAnimList.remove(i);
                }
            }
        }

    }

    /**
     * Besides emptying the queue, bClearTag makes a running frame subscriber stop feeding on its
     * next tick.
     */
    public void clear(){
        gitAnimList.clear();
        bClearTag = true;
    }

    /**
     * inited false makes later addAnimation and showNextAnimation calls return without doing
     * anything.
     */
    public void release(){
        clear();
        EventBus.getDefault().unregister(this);
        inited  = false;
    }



    /**
     * The frame list holds one resource per frame, shown in list order.
     */
    private void showAnimation(final ArrayList<String> list, String from, String giftName){
        Log.d("loody","showAnimation!!! size:"+list.size());
        bClearTag = false;
        final BSRGiftView bsrGiftView = new BSRGiftView(context);
        // Each 40 ms tick draws the next frame; the subscriber ends itself with dispose() instead
        // of completing.
        Flowable.interval(40, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<Long>(context) {
            int index = 0;
            @Override
            public void onNext(Long t) {
                // With 25 frames, ticks 0 to 24 draw frames and the tick after that passes null
                // and disposes; a frame whose resource cannot be loaded ends early and removes the
                // view.
                if(bClearTag == false && index<list.size()){
                    BSRPathPoint point = new BSRPathPoint();
                    point.setDuring(40);
                    point.setAdjustScaleInScreen(1.0f);
                    point.centerInside();
                    point.alignParentBottom();
                    point.setInterpolator(new LinearInterpolator());
                    point.setRes(list.get(index));
                    if(point.getRes() == null){
                        Log.d("loody","addBSRPathPointAndDraw null removeView!!! ");
                        bsrGiftView.addBSRPathPointAndDraw(null);
                        giftLayout.removeView(bsrGiftView);
                        dispose();
                    }else{
                        bsrGiftView.addBSRPathPointAndDraw(point);
                        index++;
                    }

                }else{
                    Log.d("loody","addBSRPathPointAndDraw null!!! ");
                    bsrGiftView.addBSRPathPointAndDraw(null);
                    dispose();
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        });
        /**
         * 整体动画播放的路径，即内层子View的运动轨迹
         */
        BSRPathView bsrPathView = new BSRPathView();
        // The outer path runs for frames × 40 + 300 ms, e.g. 25 frames give 1300 ms, 300 ms longer
        // than the frame feed, so the last frame is drawn before the view goes.
        bsrPathView.setChild(bsrGiftView);
        bsrPathView.setPositionInScreen(true);

        /**
         * 按这个运动轨迹需要的执行时间，注意：内层View的时间比这个时间应小，否则没等绘制完就销毁了
         */
        bsrPathView.setDuring(list.size()*40+300);

        /**
         * 逻辑执行完成后，移除内层贝塞儿View
         */
        bsrPathView.addEndListeners(new OnAnmEndListener() {
            @Override
            public void onAnimationEnd(BSRPathBase pathBase) {
                // Clearing the layout and then calling showNextAnimation chains playback through
                // the queue, one animation per end event.
                Log.d("loody","onAnimationEnd!!!");
                if(giftLayout!=null){
                    giftLayout.removeAllViews();
                }

                showNextAnimation();

            }
        });

        giftLayout.setAlphaTrigger(0.99f);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The path view fills the whole layout.
        giftLayout.addChild(bsrPathView,lp);
        Log.d("loody","showAnimation!!! addChild getChildCount:"+giftLayout.getChildCount());

    }
}
