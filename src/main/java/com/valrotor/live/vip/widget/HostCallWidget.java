/*
 * Shows a tappable host-call badge with a remaining count. Setting an equity bean writes its count
 * into the label and broadcasts it as an UpdateHostCallNumEvent. Every widget registered with the
 * bus while attached picks that event up on the main thread. A tap ignores the stored bean: it
 * requests the host-call config from the server, then either opens HostCallDialog with the
 * returned equity or shows a toast and hides itself, and the loadingApi flag keeps just one such
 * request pending at a time.
 */
package com.valrotor.live.vip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.minoto.biz.base.bean.BigUserEquityBean;
import com.minoto.biz.base.event.UpdateHostCallNumEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.live.app.R;
import com.valrotor.live.vip.HostCallDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostCallWidget extends FrameLayout {

    private TextView tvNumber;
    private ImageView ivClose;
    private BigUserEquityBean bigUserEquityBean;


    public HostCallWidget(Context context) {
        this(context, null);
    }

    public HostCallWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HostCallWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this FrameLayout itself, so the findViewById in initView can
        // only run after this call.
        inflate(context, R.layout.biz_live_host_call_widget, this);
        initView();
    }


    private void initView(){
        setVisibility(VISIBLE);
        tvNumber = findViewById(com.valrotor.stream.R.id.tvNumber);

        setOnClickListener(view -> checkOpenCallDialog());
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The bus registration lasts only from attach to detach, so count events reach only
        // widgets that are currently in a window.
        EventBusUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.unRegister(this);
    }

    /**
     * True while a config request is pending; both the success and the error callback clear it, so
     * later taps can start a new request.
     */
    private boolean loadingApi;

    private void checkOpenCallDialog() {
        // Taps that come too soon after the previous one on the same view id are dropped before
        // any request starts.
        if(ButtonUtils.isFastDoubleClick(getId())){
            return;
        }

        if(loadingApi){
            return;
        }
        loadingApi = true;
        ApiManager.getInstance().getService(ApiService.class).getHostCallConfig()
                .compose(QuScheduler.composeThread())
                .subscribe(hostCallConfig -> {
                    loadingApi = false;
                    // A null config or null equity shows nothing at all, but the loading flag has
                    // already been cleared above.
                    if(hostCallConfig != null && hostCallConfig.bigUserEquity != null){
                        int num = hostCallConfig.bigUserEquity.getAnchorCallNum();
                        // A result code of 100046 takes the same branch as a count of zero or
                        // less: toast, then hide.
                        boolean equityExpired = hostCallConfig.bigUserEquity.getResult() == 100046;
                        if(num > 0 && !equityExpired){
                            HostCallDialog.show(hostCallConfig.bigUserEquity);
                        }else {
                            ToastUtils.showShort("该权益已过期");
                            setVisibility(View.GONE);
                        }
                    }
                }, throwable -> {
                    ToastUtils.showShort("网络异常");
                    loadingApi = false;
                });
    }

    public void setBigUserEquityBean(BigUserEquityBean bigUserEquityBean){
        this.bigUserEquityBean = bigUserEquityBean;

        updateView();
    }

    //更新界面
    private void updateView(){
        // Calls updateNumber and also posts, so every registered widget updates. A null bean
        // or a count of 0 or less hides only this one.
        if(getBigUserEquityBean() != null && getBigUserEquityBean().getAnchorCallNum() > 0){
            updateNumber(getBigUserEquityBean().getAnchorCallNum());
            // While this widget is attached it also receives its own event, so updateNumber runs a
            // second time with the same count.
            EventBus.getDefault().post(new UpdateHostCallNumEvent(getBigUserEquityBean().getAnchorCallNum()));
        }else {
            setVisibility(GONE);
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so updateNumber can touch views
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNumberEvent(UpdateHostCallNumEvent event){
        if(event != null){
            updateNumber(event.num);
        }
    }

    public void updateNumber(int num){
        //数量小于等于0时，隐藏组件
        ViewUtils.setGone(this, num <= 0 ? true : false);

        // The label is written even when the widget is being hidden; a count of 3 becomes the text
        // "3".
        ViewUtils.setText(tvNumber, num+"");
    }


    public BigUserEquityBean getBigUserEquityBean() {
        return bigUserEquityBean;
    }
}
