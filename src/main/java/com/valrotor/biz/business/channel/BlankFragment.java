/*
 * Plugin page whose only content is a button that opens a live room screen through an implicit
 * intent carrying a fixed deep-link argument. It binds to its host Fragment in onAttach so the
 * inherited getters have something to forward to.
 */
package com.valrotor.biz.business.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrotor.live.R;
import com.valrotor.live.app.LiveApp;
import com.valrotor.live.sdkbridge.CallHandle;
import com.valrotor.live.sdkbridge.IPLCallHostFragmentInterface;

/**
 * 空白插件页，点击按钮跳转到示例直播间
 */
public class BlankFragment extends BasePluginFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with the application context from LiveApp instead of the passed inflater, so
        // view.getContext() below is not an Activity.
        View view = LayoutInflater.from(LiveApp.get()).inflate(R.layout.biz_live_fragment_blank, container, false);
        view.findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.LIVESPLASH");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtra("nav_arg_uri_key",
                        "youqu://jump.app.example/page/live?args={\"roomItem\":{\"anchorData\":{\"userId\":100000001,\"nickname\":\"示例主播\",\"avatar\":\"http://img.example/sample_avatar?imageslim&&imageView2/1/w/300/h/300/q/100\",\"formatBlurAnchorImage\":\"http://img.example/sample_cover?imageslim&&imageMogr2/thumbnail/750x1334/blur/50x100\"},\"roomData\":{\"roomId\":\"100000001-1\",\"payUrl\":\"http://play.example/live/sample.flv\",\"roomNum\":\"1000-00001\"}},\"from\":\"12\"}");
                // Needed because the starting context is not an Activity. Android will not start
                // an activity from such a context without a new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onAttach(String handle, Context context) {
        super.onAttach(handle, context);
        // Resolves the host bridge registered under this handle. super.onAttach runs first, so the
        // handle is also kept for onDetach.
        iplCallHostFragmentInterface = CallHandle.ins().callHandler(IPLCallHostFragmentInterface.class, handle);
    }
}
