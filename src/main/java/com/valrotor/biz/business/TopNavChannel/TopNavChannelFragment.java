/*
 * Hosts one channel container fragment as a child and decides whether a back press is intercepted
 * to show a stay-prompt dialog. The entry source is read from the arguments while the view is
 * inflated. It is reported to the start manager and then passed to the child container. A back
 * press from the arrow button, or from the key listener when it is installed, goes through
 * onBackPressed, which picks a task-style branch. Only the A branch can request the dialog from
 * the server. After that request the page closes one second later unless the dialog is showing.
 * The fragment registers on the event bus once its activity is created and unregisters on destroy.
 */
package com.valrotor.biz.business.TopNavChannel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.HopeStayBean;
import com.minoto.biz.base.event.EnterRoomEvent;
import com.minoto.biz.base.manager.ManagerType;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.business.channel.ChannelFragmentCContainer;
import com.valrotor.biz.business.channel.dialog.HopeStayDialog;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.task.manager.UqTaskManager;
import com.valrotor.live.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TopNavChannelFragment extends BaseFragment {

    public static final String DIALOG_PRIORITY_LOW = "3";
    public static final String DIALOG_PRIORITY_MIDDLE = "2";
    public static final String DIALOG_PRIORITY_HIGH = "1";
    /**
     * Set when an EnterRoomEvent arrives and never cleared in this class.
     */
    private boolean enterRoomFromTime;

    private static final String FRAGMENT_TAG = "fragment_tag";

    private RelativeLayout mRlTopBar;
    private ImageView mIvBack;

    /**
     * Entry source; 2 is the default and also means the label gave no usable value, which lets the
     * int argument override it.
     */
    private int mFrom = 2;

    private HttpRequestManager httpRequestManager;

    private boolean stateVisibleToUser = true;
    private boolean stateResume = false;
    private boolean stateHidden = false;

    //挽留弹窗成功展示的次数，达到 2 次后不再请求，请求失败时清零
    private int requestShowHopeStayDialogSuccess = 0;
    /**
     * Holds the latest stay dialog; the one-second timer reads it to decide whether to close the
     * page.
     */
    private HopeStayDialog hopeStayDialog;


    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.biz_live_fragment_top_nav_channel, container, false);

        mIvBack = rootView.findViewById(R.id.iv_back);
        mRlTopBar = rootView.findViewById(R.id.rl_top_bar);
        mRlTopBar.setVisibility(View.GONE);
        Bundle arguments = getArguments();

        if (arguments != null) {
            String fieldLabel = arguments.getString("field_label_extra", "");
            if (!TextUtils.isEmpty(fieldLabel)) {
                // A missing or non-numeric type makes parseInt throw, which is caught and leaves
                // mFrom at 2; a label of {"type":"5"} sets mFrom to 5.
                try {
                    JSONObject fieldLabelJson = new JSONObject(fieldLabel);
                    String fragmentType = fieldLabelJson.optString("type");
                    mFrom = Integer.parseInt(fragmentType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The int argument is used only when the label produced 2, so label 5 wins over
            // argument type 7, while label 2 with argument 7 yields 7.
            if (mFrom == 2) {
                mFrom = arguments.getInt("type", 2);
            }
            QuLogUtils.d("TopNavChannelFragment get fragment type from:" + mFrom);
            IAppStartManager startManager = ApplicationUtils.getStartManager();
            if (startManager != null) {
                startManager.setEnterPluginFrom(mFrom);
            }
        }

        mIvBack.setImageResource(R.drawable.biz_live_title_bar_arrow_black);
        // The arrow finishes the activity only when onBackPressed did not consume the press.
        mIvBack.setOnClickListener(v -> {
            if (getActivity() != null && !onBackPressed()) getActivity().finish();
        });

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pairs with unRegister in onDestroy; enterLiveFormTimeEvent is delivered only between the
        // two.
        EventBusUtils.register(this);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        loadInnerFragmentByConfig();
    }

    @Override
    protected void onViewDestroyed() {

    }

    /**
     * 加载内部容器 fragment
     */
    private void loadInnerFragmentByConfig() {

        FragmentManager childFragmentManager = getChildFragmentManager();
        if (childFragmentManager == null) return;

        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        // Reusing the child found by tag keeps a restored fragment from being added to the
        // container a second time.
        final Fragment keepFragment = childFragmentManager.findFragmentByTag(FRAGMENT_TAG);
        Fragment contentFragment;
        Bundle arguments = new Bundle();
        arguments.putInt("type", mFrom);
        if (keepFragment == null) {
            contentFragment = new ChannelFragmentCContainer();
            QuLogUtils.d("TopNavChannelFragment get fragment type new:");
        } else {
            contentFragment = keepFragment;
        }
        // Both a new and a reused child get fresh arguments carrying the current mFrom.
        contentFragment.setArguments(arguments);
        if (!contentFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, contentFragment, FRAGMENT_TAG);
        }

        fragmentTransaction.show(contentFragment);
        // Runs the transaction synchronously and tolerates already-saved state, so the child
        // exists once this returns.
        fragmentTransaction.commitNowAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void onBackPressListener() {
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            // Only BACK with ACTION_DOWN reaches onBackPressed, and a true result consumes the
            // key; the matching ACTION_UP returns false.
            getView().setOnKeyListener((v, keyCode, event) -> {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    return onBackPressed();
                }
                return false;
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void enterLiveFormTimeEvent(EnterRoomEvent event) {
        enterRoomFromTime = true;
    }

    /**
     * Returns true when the press was consumed. Sources 2, 7 and 28 return false at once; other
     * sources use the B branch when task style B is set, else the A branch.
     */
    public boolean onBackPressed() {
        if (mFrom != 2 && mFrom != 7 && mFrom != 28) {
            if (UqTaskManager.getInstance().isTaskStyleB()) {
                return onBackPressedTaskB();
            } else {
                return onBackPressedTaskA();
            }
        }
        return false;
    }

    /**
     * Returns false without a request when inside the app or after two shown dialogs; otherwise it
     * returns true at once and the server's answer arrives later.
     */
    private boolean showHopeStayDialog() {
        if (LiveConfig.get().isInApp()) {
            return false;
        }
        if (requestShowHopeStayDialogSuccess >= 2) {
            return false;
        }
        if (httpRequestManager == null) {
            httpRequestManager = new HttpRequestManager();
        }
        httpRequestManager.requestShowHopeStayDialog(mFrom, new RequestCallBack() {
            @Override
            public void success(Object result) {
                if (result instanceof HopeStayBean) {
                    HopeStayBean hopeStayBean = (HopeStayBean) result;
                    // A result that is not a HopeStayBean, or has isShow false, shows nothing and
                    // leaves the counter unchanged, so the timer below closes the page.
                    if (!hopeStayBean.isShow()) {
                        return;
                    }
                    if (getActivity() != null) {
                        // Any earlier dialog is dismissed first so only one is held at a time.
                        if (hopeStayDialog != null) {
                            hopeStayDialog.dismiss();
                            hopeStayDialog = null;
                        }
                        hopeStayDialog = new HopeStayDialog(getActivity(), false, true);
                        hopeStayDialog.show();
                        hopeStayDialog.setDlgCancelable(false);
                        hopeStayDialog.setCanceledOnTouchOutside(false);
                        // Counted only when a dialog actually opens; after the second, the check
                        // at the top skips further requests.
                        requestShowHopeStayDialogSuccess++;
                        hopeStayDialog.setDate(hopeStayBean, mFrom);
                    }

                }
            }

            @Override
            public void error() {
                super.error();
                requestShowHopeStayDialogSuccess = 0;
            }
        });

        // After 1000 ms the page finishes unless the dialog is showing, so a response slower than
        // that arrives after the finish was already requested.
        RxTimer.timer(1000L, () -> {
            boolean dialogIsShowing = hopeStayDialog != null && hopeStayDialog.isShowing();
            if (ActivityUtils.checkActivityExist(getActivity()) && !dialogIsShowing) {
                getActivity().finish();
            }
        });

        // 拦截返回；1 秒后弹窗仍未显示则关闭页面
        return true;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    private boolean onBackPressedTaskA() {
        // Logged-out users are not intercepted.
        if (!QuAccountManager.getInstance().isLogin()) {
            return false;
        }
        IAppStartManager manager = (IAppStartManager) ApplicationUtils.getManagerByType(ManagerType.kStartManager);
        // The start manager decides per source whether the dialog is wanted; a missing manager
        // means no interception.
        boolean showH5EnterAlert = manager != null && manager.needShowBackDialog(mFrom);
        if (showH5EnterAlert) {
            return showHopeStayDialog();
        } else {
            return false;
        }
    }

    private boolean onBackPressedTaskB() {
        // Checks whether a dialog priority config is set, yet the method returns false in every
        // case, so style B does not intercept back.
        boolean taskB = !TextUtils.isEmpty(UqTaskManager.getInstance().getDialogPriorityConfig());
        if (taskB) {

        }
        return false;
    }


}
