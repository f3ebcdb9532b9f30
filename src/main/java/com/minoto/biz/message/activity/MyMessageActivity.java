/*
 * Builds the message centre's layout in code: a vertical root holding an optional tab row above a
 * ViewPager. The strangerList extra goes to ChatListFragment. When it is false, two more pages and
 * a row of three inflated tab views are added, taps and swipes keep the selected title in step,
 * and the activity subscribes to EventBus so chat events update the first tab's unread badge. In
 * stranger mode there is no tab row, chatTab stays null and no subscription is made.
 */
package com.minoto.biz.message.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.minoto.api.chat.ChatEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.message.databinding.QloveMessageTabMyMessageBinding;
import com.minoto.biz.message.fragment.ChatListFragment;
import com.minoto.biz.message.fragment.MessageListFragment;
import com.minoto.biz.message.fragment.MyFriendsFragment;
import com.minoto.biz.message.reddot.RedDotManager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Message centre: tabs for private chats, the message hub and friends. With
 * "message_chat_list_params" true it shows only the stranger conversations.
 */
@Route(path = "/uqulive_msg/page/mymessage/activity")
public class MyMessageActivity extends BaseActivity {
    public static final String EXTRA_STRANGER_LIST = "message_chat_list_params";
    /**
     * Order matches the pages: 0 chat list, 1 message list, 2 friends.
     */
    private static final String[] TAB_TITLES = {"私信", "消息", "好友"};

    /**
     * Non-null only when the tab row exists, which is also exactly when EventBus was registered.
     */
    private QloveMessageTabMyMessageBinding chatTab;
    private LinearLayout root;

    public static void start(Context context, boolean strangerList) {
        Intent intent = new Intent(context, MyMessageActivity.class);
        intent.putExtra(EXTRA_STRANGER_LIST, strangerList);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View getLayoutView() {
        // Kept in a field so onViewCreated can add the tab row and pager to it later.
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        return root;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        boolean strangerList = getIntent().getBooleanExtra(EXTRA_STRANGER_LIST, false);
        Bundle chatArgs = new Bundle();
        chatArgs.putBoolean(EXTRA_STRANGER_LIST, strangerList);

        ViewPager viewPager = new ViewPager(this);
        // FragmentPagerItemAdapter places its fragments in the pager by id, and a ViewPager built
        // in code has no id until one is set.
        viewPager.setId(View.generateViewId());
        FragmentPagerItems.Creator pages = FragmentPagerItems.with(this)
                .add(TAB_TITLES[0], ChatListFragment.class, chatArgs);
        if (!strangerList) {
            pages.add(TAB_TITLES[1], MessageListFragment.class)
                    .add(TAB_TITLES[2], MyFriendsFragment.class);
            LinearLayout tabs = new LinearLayout(this);
            tabs.setOrientation(LinearLayout.HORIZONTAL);
            root.addView(tabs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            QloveMessageTabMyMessageBinding[] tabViews = new QloveMessageTabMyMessageBinding[TAB_TITLES.length];
            for (int i = 0; i < TAB_TITLES.length; i++) {
                // Inflated without a parent, then added with width 0 and weight 1 so the three
                // tabs share the row equally.
                QloveMessageTabMyMessageBinding tab = QloveMessageTabMyMessageBinding.inflate(LayoutInflater.from(this));
                tab.tvName.setText(TAB_TITLES[i]);
                tab.redDot.setUnreadCount(0);
                // Copied to an effectively final local for the lambda.
                int page = i;
                // false switches the page without the scroll animation.
                tab.getRoot().setOnClickListener(v -> viewPager.setCurrentItem(page, false));
                tabs.addView(tab.getRoot(), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                tabViews[i] = tab;
            }
            // Only the first tab starts selected and shows the total unread count; the others
            // start at 0.
            chatTab = tabViews[0];
            chatTab.tvName.setSelected(true);
            chatTab.redDot.setUnreadCount(RedDotManager.getInstance().getRedDot().getTotalCount());
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Called for swipes and for tab taps alike, since setCurrentItem to a
                    // different page also reports onPageSelected.
                    for (int i = 0; i < tabViews.length; i++) {
                        tabViews[i].tvName.setSelected(i == position);
                    }
                }
            });
            // Registered only in full mode, matching the chatTab check in onViewDestroyed.
            EventBusUtils.register(this);
        }
        // Height 0 with weight 1 lets the pager take all the height the tab row leaves.
        root.addView(viewPager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.setAdapter(new FragmentPagerItemAdapter(getSupportFragmentManager(), pages.create()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatEvent(ChatEvent event) {
        // Does nothing when there is no tab row.
        if (chatTab != null) {
            chatTab.redDot.setUnreadCount(event.getUnReadCount());
        }
    }

    @Override
    protected void onViewDestroyed() {
        // chatTab is set exactly when register ran, so only a real subscription is removed.
        if (chatTab != null) {
            EventBusUtils.unRegister(this);
        }
    }
}
