package com.minoto.biz.message.systemmsg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.ChatMsgDispatcher;
import com.minoto.biz.message.R;
import com.minoto.biz.message.databinding.QloveMessageFragmentSwipeListBinding;
import com.minoto.biz.message.reddot.RedDotManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The message hub's system notices page: the notices received over IM, newest first; new ones are
 * added while it is open. Leaving it clears the system red dot.
 */
@Route(path = "/uqulive_msg/page/system_fragment")
public class SystemMessageFragment extends BaseFragment {

    private QloveMessageFragmentSwipeListBinding binding;
    private final List<SystemMessage> messages = new ArrayList<>();
    private BaseQuickAdapter<SystemMessage, BaseViewHolder> adapter;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        binding = QloveMessageFragmentSwipeListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        adapter = new BaseQuickAdapter<SystemMessage, BaseViewHolder>(R.layout.qlove_message_my_message_list_item, messages) {
            @Override
            protected void convert(BaseViewHolder helper, SystemMessage item) {
                helper.setImageResource(R.id.avatar, R.drawable.qlove_message_icon_system);
                helper.setText(R.id.tvName, R.string.qlove_message_system_message);
                helper.setText(R.id.tvTime, item.getDisplayTime());
                helper.setText(R.id.tvMessage, item.getMsgContent());
            }
        };
        binding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        ChatMsgDispatcher.getInstance().setSystemMessageListener(msg -> show());
        show();
    }

    private void show() {
        messages.clear();
        messages.addAll(RedDotManager.getInstance().getSystemMessages());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onViewDestroyed() {
        ChatMsgDispatcher.getInstance().clearSystemMessageListener();
        RedDotManager.getInstance().clearSystemRedDot();
    }
}
