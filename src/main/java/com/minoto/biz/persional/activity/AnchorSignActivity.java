/*
 * Shows the recommended guild list in a vertical RecyclerView and reloads it from the personal API
 * on every resume. A successful, non-empty response replaces the rows and records the viewer's own
 * union status and union id. Tapping an item's submit button opens GuildDetailActivity with that
 * item and those two recorded values. Because the list reloads on resume, coming back from the
 * detail screen refreshes both the rows and the viewer's own status.
 */
package com.minoto.biz.persional.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.minoto.biz.base.bean.AnchorGuildData;
import com.minoto.biz.base.bean.RecommendGuildData;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.adapter.AnchorGuildAdapter;
import com.minoto.biz.persional.http.PersonalApiService;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uqulive_personal/page/anchorsign_activity")
public class AnchorSignActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private AnchorGuildAdapter mAdapter;
    /**
     * Passed to the adapter when it is built. The fetch refills this same list in place and then
     * calls notifyDataSetChanged, rather than handing the adapter a new list.
     */
    private List<AnchorGuildData> mDataList = new ArrayList<>();
    /**
     * Set from the latest non-empty response and forwarded unchanged to the detail screen. Until a
     * response arrives, both fields keep their default of 0.
     */
    private int selfUnionStatus;
    private long selfUnionId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so it is already in effect when views
        // are created.
        this.setTheme(R.style.BizLiveAppThemeNoTranslucent);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.onCreate(savedInstanceState);
    }



    /**
     * Does nothing for a null context instead of throwing.
     */
    public static void startActivity(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, AnchorSignActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.biz_live_activity_anchor_sign;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Resizes the placeholder view to the device status bar height so the content starts below
        // the status bar.
        findViewById(R.id.view_statusbar).getLayoutParams().height = ScreenUtils.getStatusHeight(getContext());
        mRecyclerView = findViewById(R.id.guildRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AnchorGuildAdapter(mDataList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.submitButton) {
                // Taps that come too quickly, keyed by the button id, are dropped so the detail
                // screen is not opened twice.
                if (ViewUtils.isFastDoubleClick(view.getId())) {
                    return;
                }
                // getItem can return null for a position that no longer has data, so the tap is
                // ignored in that case.
                AnchorGuildData anchorGuildData = mAdapter.getItem(position);
                if (anchorGuildData == null) {
                    return;
                }
                GuildDetailActivity.startActivity(this, anchorGuildData, selfUnionStatus, selfUnionId);
            }
        });
    }

    @Override
    protected void onViewDestroyed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onViewCreated.
        fetchRecommendGuildList();
    }

    private void fetchRecommendGuildList() {
        ApiManager.getInstance()
                .getService(PersonalApiService.class)
                .getRecommendGuildList()
                .compose(QuScheduler.composeThread())// 调整线程
                .subscribe(new HttpSubscriber<RecommendGuildData>() {
                    @Override
                    public void onNext(RecommendGuildData stringHttpResult) {
                        // A null context means the screen is gone, so the response is not applied
                        // to views.
                        if (getContext() == null) {
                            return;
                        }
                        if (stringHttpResult == null) {
                            return;
                        }
                        // An empty list leaves the previous rows and the stored self status and id
                        // untouched.
                        if (DataUtils.isEmpty(stringHttpResult.getList())) {
                            return;
                        }
                        // The self fields are updated together with the rows so that the next tap
                        // forwards the values from this response.
                        selfUnionId = stringHttpResult.unionId;
                        selfUnionStatus = stringHttpResult.status;
                        mDataList.clear();
                        mDataList.addAll(stringHttpResult.getList());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                });
    }
}
