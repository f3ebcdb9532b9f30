/*
 * Holds task-feature config fetched from the server in one shared instance. init fires two async
 * requests when LiveConfig.isTaskOn is set: the AB result can set a visibility flag, and the style
 * result is parsed into a map of dialog priority strings. getDialogPriorityConfig then reads that
 * map by the current plugin entry source. Until the style response arrives, or if it fails,
 * lookups return the empty string.
 */
package com.valrotor.biz.task.manager;

import android.text.TextUtils;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.TaskStyleConfig;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.valrotor.biz.task.utils.UqTaskApi;
import com.valrotor.sp.SPDataHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UqTaskManager implements IUqTaskManager {
    /**
     * Any other AB response, null included, leaves mTaskVisible unchanged.
     */
    private static final String TASK_SHOULD_DISPLAY = "1";

    private static UqTaskManager s_instance;
    private boolean mTaskVisible = false;
    private TaskStyleConfig mTaskStyleConfig;

    /**
     * Filled only by parseDialogStyleConfig; entries are added or overwritten, never removed.
     */
    private Map<String,String> mDialogPriorityCfg = new HashMap<>();


    private UqTaskManager() {
    }

    /**
     * Fast path without a lock; the locked re-check ensures that threads racing on first use end
     * up sharing one instance.
     */
    public static IUqTaskManager getInstance() {
        if (s_instance != null) {
            return s_instance;
        }
        synchronized (UqTaskManager.class) {
            if (s_instance == null) {
                s_instance = new UqTaskManager();
            }
        }
        return s_instance;
    }

    @Override
    public void init() {
        if (LiveConfig.isTaskOn) {
            requestTaskAbConfig();
            requestTaskStyleConfig();
        }
        // Registration for login events happens even when the task feature is off.
        EventBusUtils.register(this);
    }

    @Override
    public String getDialogPriorityConfig() {
        // Stored keys are exactly two characters, so with "." appended only a one-character source
        // can match, e.g. source "a" looks up "a.".
        String mKey = ApplicationUtils.getStartManager().getEnterPluginFrom()+".";
        String res = "";
        if(mDialogPriorityCfg.containsKey(mKey)){
            res = mDialogPriorityCfg.get(mKey);
        }
        QuLogUtils.d( "getDialogPriorityConfig, res is:"+res);
        return res;
    }

    @Override
    public void setOutsideGuideSign(boolean isOutside) {

    }

    @Override
    public boolean isShowTaskCard() {
        // Returns the inverse of SPDataHelper.todayTimesLimit for the task card key with a count
        // of 1.
        boolean isPopUp = SPDataHelper.todayTimesLimit("sp_task_card_show", 1);
        return !isPopUp;
    }

    @Override
    public boolean isTaskStyleB() {
        return false;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        QuLogUtils.d("onEventMainThread LoginEvent");
    }

    private void requestTaskAbConfig() {
        QuLogUtils.d("requestTaskAbConfig");
        UqTaskApi.requestTaskAbConfig(new RequestCallBack<String>() {
            @Override
            public void success(String data) {
                if (TextUtils.equals(data, TASK_SHOULD_DISPLAY)) {
                    mTaskVisible = true;
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    private void requestTaskStyleConfig() {
        UqTaskApi.requestTaskStyleConfig(new RequestCallBack<TaskStyleConfig>() {
            @Override
            public void success(TaskStyleConfig data) {
                // A null response is ignored, keeping any earlier config and map entries.
                if(data != null){
                    mTaskStyleConfig = data;
                    parseDialogStyleConfig();
                }
            }

            @Override
            public void error(int code, String message) {

            }
        });
    }

    private void parseDialogStyleConfig(){
        if(mTaskStyleConfig!=null) {
            String popupCfg = mTaskStyleConfig.popup;
            if (!TextUtils.isEmpty(popupCfg)) {
                // Segments are separated by "!" and only the first is used; its entries are
                // separated by "|" (escaped because split takes a regex). Each entry longer than
                // two characters splits into a two-character key and the remaining value. For
                // example "a.x|b.yz!rest" gives {"a.":"x","b.":"yz"}; an entry like "c." is
                // skipped, and a repeated key keeps its last value.
                String[] popupArr = popupCfg.split("!");
                if (popupArr != null && popupArr.length > 0) {
                    String[] packArr = popupArr[0].split("\\|");
                    if (packArr != null && packArr.length > 0) {
                        for (int i = 0; i < packArr.length; i++) {
                            String str = packArr[i];
                            if (str.length() > 2) {
                                String key = str.substring(0, 2);
                                String value = str.substring(2);
                                mDialogPriorityCfg.put(key, value);
                            }
                        }
                    }
                }
            }
        }
    }


}
