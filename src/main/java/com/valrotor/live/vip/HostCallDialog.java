/*
 * Dialog fragment where a user picks a preset text line or types their own (a counter shows n/10)
 * and sends it as a call request. show() keeps one static instance and gives it a config. The
 * config's result code sets the tip line and may disable the button, and its call count is posted
 * as an UpdateHostCallNumEvent that updateNumberEvent shows as the remaining count. The button
 * sends sendText through tryHostCall. tryCallResult maps the reply's result code to a toast, a
 * tip, a disabled button, a dismissal, or a queue prompt whose confirmation sends the request
 * again.
 */
package com.valrotor.live.vip;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ActivityUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.BigUserHostCallBean;
import com.minoto.biz.base.bean.BigUserHostCallConfig;
import com.minoto.biz.base.event.UpdateHostCallNumEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.EmptyCheckUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.dialog.BaseDialogFragment;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.live.app.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostCallDialog extends BaseDialogFragment {

    private RecyclerView rcBigUserList;
    private EditText etCoustomInput;
    private TextView tvInputCount;
    private TextView tvCallTips;
    private TextView tvLastNum;
    private TextView btnCall;
    private ImageView ivClose;
    /**
     * The single open instance; show() dismisses it before creating a new one.
     */
    private static HostCallDialog callDialog;
    /**
     * Text sent by the call button: either the tapped preset or whatever is typed in
     * etCoustomInput.
     */
    private String sendText;
    private BigUserHostCallConfig bigUserEquityBean;
    private CallContentListAdapter callContentListAdapter;
    /**
     * Local code, distinct from the server result codes handled here, that makes getMessage quote
     * mWaitTimeTips.
     */
    private static final int WAIT_10S = -1008;
    /**
     * Last code passed to updateTips; enableCall only turns the button on while this is 0 or
     * 100048.
     */
    private int currentCode = 0;

    /**
     * Wait seconds quoted by the WAIT_10S tip, taken from the reply after a successful call.
     */
    private long mWaitTimeTips = 10;

    public static void show(BigUserHostCallConfig bigUserEquityBean) {
        FragmentActivity top = (FragmentActivity) ApplicationUtils.getTaskTop();
        if (!ActivityUtil.checkActivityExist(top)) {
            return;
        }

        if (bigUserEquityBean == null) {
            return;
        }

        if (callDialog != null) {
            callDialog.dismissAllowingStateLoss();
            callDialog = null;
        }
        callDialog = new HostCallDialog();
        callDialog.show(top.getSupportFragmentManager(), "HostCallDialog");
        // bigUserEquityBean is assigned after show() but is still in place when onActivityCreated
        // reads it, because show() commits the fragment transaction asynchronously.
        callDialog.bigUserEquityBean = bigUserEquityBean;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.biz_live_biguser_call_dlg, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBusUtils.register(this);
        initData();
        initList();
    }

    private void initData() {

        // Tapping the input drops the preset selection, so typed text takes over.
        etCoustomInput.setOnClickListener(v -> cleanDefaultContent());

        btnCall.setOnClickListener(v -> {
            if (ButtonUtils.isFastDoubleClick(v.getId()))
                return;

            //主播放置排队
            tryHostCall();
        });

        if (bigUserEquityBean != null) {
            // The config's call count goes out as an event, and updateNumberEvent writes it into
            // tvLastNum as the remaining count.
            EventBus.getDefault().post(new UpdateHostCallNumEvent(bigUserEquityBean.getAnchorCallNum()));

            // Stores the code in currentCode and sets the tip text; codes other than 100047,
            // 100049 and WAIT_10S give an empty tip.
            updateTips(bigUserEquityBean.getResult());

            int resultCode = bigUserEquityBean.getResult();
            if (resultCode == 100046 || resultCode == 100047 || resultCode == 100048 || resultCode == 100049) {
                //1.该权益已过期 ,2.同一个主播5分钟内只能召唤1次～... 3.主播当天召唤次数已达上限, 100049 目前还在等待中,需要提示
                disableCall();
            }
        }
    }

    private void updateLastNum(int lastNum) {
        if (tvLastNum != null) {
            tvLastNum.setText("剩余次数：" + lastNum);
        }
    }

    /**
     * Later enableCall calls consult the stored code, so a blocking code set here keeps the button
     * off even when text is entered.
     */
    public void updateTips(int code) {
        currentCode = code;
        ViewUtils.setText(tvCallTips, getMessage(code));
    }

    private void tryHostCall() {
        // The second argument is 0 here and 1 in the confirmed retry from askQueue; in both cases
        // the reply goes to tryCallResult.
        HttpRequestManager.instance().tryHostCall(getSendText(), 0, new RequestCallBack<BigUserHostCallBean>() {
            @Override
            public void success(BigUserHostCallBean bigUserHostCallBean) {
                tryCallResult(bigUserHostCallBean, true);
            }
        });
    }

    /**
     * Replies without a bigUserEquity are ignored. Every handled code except 100048 disables the
     * button; 100048 opens the queue prompt instead. Unknown codes change nothing.
     */
    final void tryCallResult(BigUserHostCallBean bigUserHostCallBean, boolean isFirst) {
        if (bigUserHostCallBean == null) return;
        if (bigUserHostCallBean.bigUserEquity == null) return;
        BigUserHostCallConfig config = bigUserHostCallBean.bigUserEquity;

        int resultCode = config.getResult();
        switch (resultCode) {
            case 0:
                //召唤成功
                ToastUtils.showShort("召唤成功");
                disableCall();
                EventBus.getDefault().post(new UpdateHostCallNumEvent(bigUserHostCallBean.bigUserEquity.getAnchorCallNum()));
                if (etCoustomInput != null && !TextUtils.isEmpty(etCoustomInput.getText()))
                    etCoustomInput.setText("");

                dismissAllowingStateLoss();
                // Stores the reply's wait time so the WAIT_10S tip quotes it; for example, a
                // waitTime of 8 gives a tip ending in 8s.
                mWaitTimeTips = bigUserHostCallBean.bigUserEquity.getWaitTime();
                updateTips(WAIT_10S);
                break;
            case 100046:
                //该权益已过期
                ToastUtils.showShort("该权益已过期");
                disableCall();
                dismissAllowingStateLoss();
                break;
            case 100047:
                //同一个主播5分钟内只能召唤1次～...
                updateTips(config.getResult());
                disableCall();
                break;
            case 100048:
                //当天已达上限且没有排队
                askQueue(config.getWaitTime());
                break;
            case 100049:
                //目前还在等待中,需要提示
                updateTips(config.getResult());
                disableCall();
                break;
            default:
                break;
        }
    }

    private void enableCall() {
        // Worked case: a config result of 100047 sets currentCode to 100047 and disables the
        // button. Typing then calls enableCall, which leaves the button disabled. With a result of
        // 0, the same typing turns it on.
        if (currentCode == 0 || currentCode == 100048) {
            if (btnCall != null)
                btnCall.setEnabled(true);
        }
    }

    private void disableCall() {
        if (btnCall != null)
            btnCall.setEnabled(false);
    }


    /**
     * If there is no top activity, this returns without attaching a listener. On confirm, a fast
     * double click is ignored. Otherwise the request is sent again with 1 as the second argument,
     * and the reply goes back through tryCallResult, where a 100048 reply would prompt again.
     */
    private void askQueue(long waitTime) {
        HostCallConfirmDialog hostCallConfirmDialog = HostCallConfirmDialog.showHostCallConfigDialog(waitTime);
        if (hostCallConfirmDialog == null) return;
        hostCallConfirmDialog.setConfirmBtnClickListener(() -> {
            if (ButtonUtils.isFastDoubleClick())
                return;
            HttpRequestManager.instance().tryHostCall(getSendText(), 1, new RequestCallBack<BigUserHostCallBean>() {
                @Override
                public void success(BigUserHostCallBean bigUserHostCallBean) {
                    tryCallResult(bigUserHostCallBean, false);
                }
            });
        });
    }


    private void initView(View view) {
        // The dialog closes only through ivClose or code, not through an outside touch or the back
        // key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        rcBigUserList = view.findViewById(R.id.rcBigUserList);
        etCoustomInput = view.findViewById(R.id.etCoustomInput);
        tvInputCount = view.findViewById(R.id.tvInputCount);
        tvCallTips = view.findViewById(R.id.tvCallTips);
        tvLastNum = view.findViewById(R.id.tvLastNum);
        btnCall = view.findViewById(R.id.btnCall);
        // ivClose is looked up with a different R class from the other views.
        ivClose = (ImageView) view.findViewById(com.valrotor.stream.R.id.ivClose);
        ivClose.setOnClickListener(v -> {
            dismissAllowingStateLoss();
        });

        etCoustomInput = (EditText) view.findViewById(R.id.etCoustomInput);

        etCoustomInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null) {
                    s = "";
                }
                // The counter shows the typed length over 10; for example, "hi" gives 2/10. Each
                // change replaces sendText with the typed text, and an empty field disables the
                // button.
                ViewUtils.setText(tvInputCount, s.length() + "/" + 10);
                setSendText(s.toString());

                if (s.length() > 0) {
                    //开启
                    enableCall();
                } else {
                    disableCall();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initList() {
        // Without a view, a config or any titles, no list is built and sendText stays null until
        // text is typed.
        if (rcBigUserList == null) return;
        if (bigUserEquityBean == null) return;
        List<String> anchorCallTitle = bigUserEquityBean.getAnchorCallTitle();
        if (EmptyCheckUtils.isListEmpty(anchorCallTitle)) return;
        callContentListAdapter = new CallContentListAdapter(R.layout.biz_live_biguser_call_content_item, anchorCallTitle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        rcBigUserList.setLayoutManager(linearLayoutManager);
        rcBigUserList.setAdapter(callContentListAdapter);
        // Turning off change animations lets notifyItemChanged redraw the marks without the
        // default cross-fade; the cast assumes the default animator is in use.
        DefaultItemAnimator animator = (DefaultItemAnimator) rcBigUserList.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        // Matches the adapter's initial selectPosition of 0, so the first row is both the marked
        // row and the text to send.
        onSendTextChange(anchorCallTitle.get(0));//默认第一条
        callContentListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!(adapter instanceof CallContentListAdapter)) return;
            CallContentListAdapter CallContentListAdapter = (CallContentListAdapter) adapter;
            int lastPosition = CallContentListAdapter.getSelectPosition();
            CallContentListAdapter.setSelectPosition(position);
            // Both the previous row and the tapped row are redrawn, so only one mark remains
            // visible.
            adapter.notifyItemChanged(lastPosition);
            adapter.notifyItemChanged(position);

            onSendTextChange((String) adapter.getData().get(position));
        });
    }


    public String getSendText() {
        return sendText;
    }

    public void setSendText(String sendText) {
        this.sendText = sendText;
    }

    /**
     * The input is cleared first because its watcher sets sendText to the typed text; in the other
     * order, the empty string would replace the chosen preset. The keyboard is closed afterwards.
     */
    public void onSendTextChange(String sendText) {
        if (etCoustomInput != null) {
            etCoustomInput.setText("");
        }
        setSendText(sendText);

        enableCall();
        if (etCoustomInput != null) {
            KeyboardUtil.closeSoftKeyboard(etCoustomInput);
        }
    }

    /**
     * Unmarks the selected preset using the sentinel and redraws its row if one was marked. The
     * button is disabled while the field is empty, and sendText keeps the preset until text is
     * typed.
     */
    private void cleanDefaultContent() {
        if (callContentListAdapter == null) return;
        int lastPosition = callContentListAdapter.getSelectPosition();
        callContentListAdapter.setSelectPosition(CallContentListAdapter.selectPosition_none);
        if (lastPosition != CallContentListAdapter.selectPosition_none) {
            callContentListAdapter.notifyItemChanged(lastPosition);
        }

        if (etCoustomInput == null || etCoustomInput.getText() == null || etCoustomInput.getText().length() <= 0) {
            disableCall();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fixes the window at 297 x 427 dp and makes its background transparent, so only the
        // layout's own drawing shows.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams l = getDialog().getWindow().getAttributes();
            l.width = ScreenUtils.dip2px(297);
            l.height = ScreenUtils.dip2px(427);
            getDialog().getWindow().setAttributes(l);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    /**
     * Runs on the main thread, so tvLastNum can be set directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateNumberEvent(UpdateHostCallNumEvent updateHostCallNumEvent) {
        if (updateHostCallNumEvent != null)
            updateLastNum(updateHostCallNumEvent.num);
    }


    /**
     * Builds the tip text: 100049 quotes the config's wait time, WAIT_10S quotes mWaitTimeTips,
     * and any other code yields an empty string.
     */
    public String getMessage(int code) {

        String message = "";

        switch (code) {
            case 100047:
                message = "同一个主播5分钟内仅能召唤1次噢～";
                break;
            case 100049:
                message = "您的召唤正在排队，预计需要等待" + bigUserEquityBean.getWaitTime() + "s";
                break;
            case WAIT_10S:
                message = "您的召唤正在排队，预计需要等待" + mWaitTimeTips + "s";
                break;
            default:
                break;
        }

        return message;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * This only has an effect once the fragment has its dialog; otherwise the call does nothing.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }
}
