/*
 * Lists debug actions in a dialog, runs the one tapped, then dismisses itself. A label's place in
 * the menu list is what ties it to its case in clickItem, so adding or reordering entries in
 * getMenus needs a matching change there. The first entry opens the IM console. The next five send
 * mocked events through the official channel module, and the last leaves the joined chat room.
 */
package com.valrotor.biz.test.im;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minoto.biz.base.adapter.BaseRecyclerViewAdapter;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.dialog.BaseDialogFragment;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.valrotor.biz.im.UqImManager;
import com.valrotor.biz.officialchannel.ext.IOfficialChannelApi;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class MenuDialog extends BaseDialogFragment {
    private List<String> getMenus() {
        List<String> menus = new ArrayList<>();
        menus.add("IM日志");
        menus.add("官频内切换房间");
        menus.add("即将进入官频");
        menus.add("官频即将切换房间");
        menus.add("官频结束");
        menus.add("官频中断");
        menus.add("融云退房");
        return menus;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.biz_live_test_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        BaseRecyclerViewAdapter<String> adapter = new BaseRecyclerViewAdapter<String>(getMenus()) {
            @Override
            protected int provideItemLayoutId(int viewType) {
                return R.layout.biz_live_test_menu_dialog_item;
            }

            @Override
            protected void fillItemView(RecyclerViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(getDataList().get(position));
            }
        };
        adapter.setOnClickListener((v, pos) -> clickItem(pos));
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        ((TextView) view.findViewById(R.id.tvVersion)).setText(LiveConfig.VERSION_NAME);
    }

    private void clickItem(int position) {
        // May be null when the module lookup finds nothing; the mock entries then only dismiss the
        // dialog.
        IOfficialChannelApi usersApi = (IOfficialChannelApi) UquCompManager.getModule(IOfficialChannelApi.class, IRootApi.class);
        switch (position) {
            case 0:
                showImConsole();
                break;
            case 1:
                if (usersApi != null)
                    usersApi.mockSwitchNextRoom();
                break;
            // Positions 2 to 5 pass event codes 1 to 4 in order, one less than the position.
            case 2:
                if (usersApi != null)
                    usersApi.mockSwitchRoomEvent(1);
                break;
            case 3:
                if (usersApi != null)
                    usersApi.mockSwitchRoomEvent(2);
                break;
            case 4:
                if (usersApi != null)
                    usersApi.mockSwitchRoomEvent(3);
                break;
            case 5:
                if (usersApi != null)
                    usersApi.mockSwitchRoomEvent(4);
                break;
            case 6:
                // Leaves the chat room that the IM manager reports as currently joined.
                UqImManager.getUqIm().quitChatRoom(UqImManager.getUqIm().getJoinedChatRoomId());
                break;
        }

        // Runs for every position, including positions with no case.
        dismiss();
    }

    /**
     * Adds the console straight to the decor view and relies on it being a FrameLayout. The tag
     * check stops a second tap from stacking another console. The integer division comes before
     * the multiply: on a 1080 by 1920 screen the console is 1080/4*3 = 810 wide and 1920/3*2 =
     * 1280 tall, anchored to the top.
     */
    private void showImConsole() {
        FrameLayout root = (FrameLayout) getActivity().getWindow().getDecorView();
        if (root.findViewWithTag("___IMConsole___") != null) return;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth() / 4 * 3
            , ScreenUtils.getScreenHeight() / 3 * 2);
        layoutParams.gravity = Gravity.TOP;
        IMConsoleView consoleView = new IMConsoleView(getContext());
        consoleView.setTag("___IMConsole___");
        root.addView(consoleView, layoutParams);
    }
}
