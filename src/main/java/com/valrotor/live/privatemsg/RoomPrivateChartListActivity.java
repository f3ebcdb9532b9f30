package com.valrotor.live.privatemsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valrotor.biz_basemodule.im.LiveKitHelp;
import com.valrotor.biz_basemodule.utils.LogUtil;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.live.R;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.ui.adapter.ConversationListAdapterEx;
import com.valrotor.live.widget.ToastView;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.List;

public class RoomPrivateChartListActivity extends MvpActivity {

    /**
     * Content view found in onViewCreated; any tap on it closes the activity.
     */
    private View mPrivateView;
    private ConversationListFragment mConversationListFragment;
    /**
     * Conversation passed to the fragment through setTopTargetId; null when the activity was
     * opened with startActivity, which sends no target.
     */
    private String mTargetId;
    private String name;
    private String avatarUrl;
    /**
     * Read from the "hideExtend" extra (default false) and forwarded as the hideExtend query
     * parameter of the list URI.
     */
    private boolean mIsHideExtend;

    /**
     * 创建单聊list界面
     *
     * @param activity
     */
    public static void startActivity(Activity activity, boolean hideExtend) {
        // Only "hideExtend" is sent, so targetId and name read back as null and the user cache
        // refresh in onViewCreated is skipped.
        Intent intent = new Intent(activity, RoomPrivateChartListActivity.class);
        intent.putExtra("hideExtend", hideExtend);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.menu_bottom_in, R.anim.menu_bottom_out);
    }

    /**
     * 创建单聊list界面
     *
     * @param activity  act上下文
     * @param targetId  聊天目标使用者id
     * @param name      聊天目标使用者名字
     * @param avatarUrl 聊天目标使用者头像
     */
    public static void starctActivity(Activity activity, String targetId, String name, String avatarUrl, boolean hideExtend) {
        // The extra keys here must match the ones read in onViewCreated; a missing targetId or
        // name skips the user cache refresh there.
        Intent intent = new Intent(activity, RoomPrivateChartListActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("name", name);
        intent.putExtra("avatarUrl", avatarUrl);
        intent.putExtra("hideExtend", hideExtend);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.menu_bottom_in, R.anim.menu_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window after super.onCreate: full width, height equal to the screen height
        // less ScreenUtils.dip2px(this, 25), and gravity BOTTOM, so the panel sits on the bottom
        // edge and leaves that gap uncovered at the top.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = ScreenUtils.getScreenHeight(this) - ScreenUtils.dip2px(this, 25);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayout() {
        return R.layout.room_conversation_list_layout;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mTargetId = intent.getStringExtra("targetId");
        name = intent.getStringExtra("name");
        avatarUrl = intent.getStringExtra("avatarUrl");
        mIsHideExtend = intent.getBooleanExtra("hideExtend", false);
        // The cache entry is written only when both id and name are non-empty; an empty avatarUrl
        // becomes a null portrait Uri rather than a parsed empty string.
        if (!TextUtils.isEmpty(mTargetId) && !TextUtils.isEmpty(name)) {
            RongIM.getInstance().refreshUserInfoCache(new UserInfo(mTargetId, name, TextUtils.isEmpty(avatarUrl) ? null : Uri.parse(avatarUrl)));
        }
        mPrivateView = findViewById(R.id.room_sixin_content_id);
        // Clear-unread button: fetches every conversation and clears unread status on each one; an
        // empty list, a null list or a fetch error does nothing.
        findViewById(R.id.title_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                    @Override
                    public void onSuccess(List<Conversation> conversations) {
                        if (conversations != null && conversations.size() > 0) {
                            for (int i = 0; i < conversations.size(); i++) {
                                // One request is made per conversation and each success shows its
                                // own toast, so three conversations can give up to three toasts.
                                RongIM.getInstance().clearMessagesUnreadStatus(conversations.get(i).getConversationType(),
                                        conversations.get(i).getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean aBoolean) {
                                                LogUtil.D("Boolean", "删除成功");
                                                ToastView.showCenterToast(RoomPrivateChartListActivity.this, R.string.private_msg_clear_unread);
                                            }

                                            @Override
                                            public void onError(RongIMClient.ErrorCode errorCode) {
                                                LogUtil.D("Boolean", "删除失败");
                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });

        mPrivateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPrivateView.setVisibility(View.VISIBLE);
        // The fragment is rebuilt on every onViewCreated, and the pinned target is set on it
        // before it is added to the container.
        mConversationListFragment = initConversationList();
        mConversationListFragment.setTopTargetId(mTargetId);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved, instead of throwing.
        if (!mConversationListFragment.isAdded()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.room_sixin_fl_id, mConversationListFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 初始化 RongKit ，设置会话列表界面，和会话界面的点击相关消息。
     */
    private ConversationListFragment initConversationList() {
        // Builds the list fragment with the custom adapter, whose portrait clicks only log the
        // target id and whose long clicks return false.
        ConversationListFragment fragment = new ConversationListFragment();
        ConversationListAdapterEx adapterEx = new ConversationListAdapterEx(RongContext.getInstance());
        adapterEx.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View view, UIConversation uiConversation) {
                LogUtil.D("feixia", uiConversation.getConversationTargetId());
            }

            @Override
            public boolean onPortraitItemLongClick(View view, UIConversation uiConversation) {
                return false;
            }
        });
        fragment.setAdapter(adapterEx);

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话是否聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//群组
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//公共服务号
                .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")//订阅号
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "true")//系统
                .appendQueryParameter("fromRoom", "true")//来自直播间
                .appendQueryParameter("hideExtend", String.valueOf(mIsHideExtend))//隐藏拓展信箱
                .build();
        fragment.setUri(uri);

        // Every callback of the installed listener returns false, so none of them claims a
        // portrait or item click.
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
        return fragment;
    }

    public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

        @Override
        public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
            return false;
        }

        @Override
        public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }


        @Override
        public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
            return false;
        }
    }

    @Override
    public void finish() {
        // Overridden so that closing plays the same slide pair used on opening.
        super.finish();
        overridePendingTransition(R.anim.menu_bottom_in, R.anim.menu_bottom_out);
    }

    @Override
    public void initPresenter() {

    }

    @NonNull
    @Override
    public String getPage() {
        // Page name returned through the base activity's getPage contract.
        return "/page/PrivateChart";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the list closes, once unread status may have been cleared from this screen.
        LiveKitHelp.getTotalUnreadMsg();
    }
}
