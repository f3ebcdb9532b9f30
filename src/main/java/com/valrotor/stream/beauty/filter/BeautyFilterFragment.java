/*
 * Shows the skin and whitening sliders plus a horizontal filter list, and forwards user changes to
 * a BeautyFilterPresenter, which writes them into the YyBeautyManager singleton. The screen is
 * rebuilt from the manager's current YyBeautyParam when the view is built and each time the
 * fragment is shown again, so the manager holds the values across page switches. Slider moves and
 * item taps reach the presenter only between onViewCreated and onViewDestroyed, while it exists.
 * Tapping the shape button posts an event asking the host to switch to AdvShapeFragment.
 */
package com.valrotor.stream.beauty.filter;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.stream.R;
import com.valrotor.stream.beauty.bean.BeautyFilterBean;
import com.valrotor.stream.beauty.bean.YyBeautyParam;
import com.valrotor.stream.beauty.shape.AdvShapeFragment;
import com.valrotor.stream.beauty.widget.BeautySeekBar;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BeautyFilterFragment extends BaseFragment implements BeautySeekBar.IBeautyProgressChanged{

    /**
     * Names and images are matched by index, and that index is also the filter id stored in
     * YyBeautyParam, so both arrays must keep the same length and order.
     */
    private final String[] FILTER_NAMES = {"原图", "假日", "清晰",
            "暖阳", "清新", "粉嫩"};
    private final int[] FILTER_IMAGES = {R.drawable.biz_live_no_filter,
            R.drawable.biz_live_filter_jirari, R.drawable.biz_live_filter_qingxi,
            R.drawable.biz_live_filter_nuanyang, R.drawable.biz_live_filter_qingxing,
            R.drawable.biz_live_filter_fennen};
    private BeautyFilterContract.Presenter mPresenter;

    private BeautySeekBar mSbSkin;
    private BeautySeekBar mSbWhite;
    private TextView mBtnShape;

    private RecyclerView mRvFilter;
    private BeautyFilterAdapter mAdapter;
    private List<BeautyFilterBean> mData = new ArrayList<>();
    /**
     * Index of the highlighted item in mData, or -1 before any state has been loaded.
     */
    private int mCurSelectedFilter = -1;

    public static BeautyFilterFragment newInstance() {
        return new BeautyFilterFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.biz_live_filter_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The presenter is created lazily and dropped in onViewDestroyed, so a recreated view gets
        // a new one.
        if (mPresenter == null) {
            mPresenter = new BeautyFilterPresenter();
        }
        mPresenter.subscribe();
    }

    @Override
    protected void onViewDestroyed() {
        if (mPresenter != null) {
            mPresenter.unsubscribe();
            mPresenter = null;
        }
    }

    private void initView(View rootView) {
        mSbSkin = rootView.findViewById(R.id.sbSkin);
        mSbSkin.updateName("美肤");
        mSbSkin.setOnBeautyProgressChangedListener(this);

        mSbWhite = rootView.findViewById(R.id.sbWhite);
        mSbWhite.updateName("美白");
        mSbWhite.setOnBeautyProgressChangedListener(this);

        mBtnShape = rootView.findViewById(R.id.tvAdvShape);
        mBtnShape.setOnClickListener(view -> {
            SwitchFragmentEvent event = new SwitchFragmentEvent(AdvShapeFragment.class.getSimpleName());
            EventBus.getDefault().post(event);
            // Marks the shared param as no longer on the skin page; AdvShapeFragment sets this
            // flag back to true when it switches here.
            YyBeautyManager.getInstance().getCurBeautyParam().isMeifu = false;
        });

        mRvFilter = rootView.findViewById(R.id.rvFilter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvFilter.setLayoutManager(layoutManager);
        mRvFilter.addItemDecoration(new BeautyFilterItemDecoration(ScreenUtils.dip2px(10)));
        // initBeautyState runs before the adapter exists, which is why it null-checks mAdapter;
        // mData is filled first and then handed to the adapter.
        initBeautyState();
        mAdapter = new BeautyFilterAdapter(R.layout.biz_live_filter_list_item, mData);
        mRvFilter.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFilterSelected(position);
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads the sliders and the list from the manager, since the shared param may have
            // changed while this fragment was hidden.
            initBeautyState();
        }
    }

    @Override
    public void onBeautyProgressChanged(View view, int newProgerss, boolean fromUser) {
        // Moves that arrive after onViewDestroyed cleared the presenter are ignored.
        if (mPresenter == null) {
            return;
        }
        // The event's view is the inner SeekBar, so it is compared with each wrapper's
        // getSeekBar() to tell which slider moved.
        if (view == mSbSkin.getSeekBar()) {
            mPresenter.onSkinEffectUpdated(newProgerss);
        } else if (view == mSbWhite.getSeekBar()) {
            mPresenter.onWhiteEffectUpdated(newProgerss);
        }
    }

    private void onFilterSelected(int position) {
        // Clears the old highlight first so that only one bean is selected; with -1 there is
        // nothing to clear.
        if (mCurSelectedFilter != -1) {
            mData.get(mCurSelectedFilter).setSelected(false);
        }
        mCurSelectedFilter = position;
        mData.get(mCurSelectedFilter).setSelected(true);
        mAdapter.notifyDataSetChanged();
        // Index 0, which the presenter treats as clearing the filter, hides the skin and whitening
        // sliders; any other filter shows them.
        showOrHideSeekBar(mCurSelectedFilter != 0);
        if (mPresenter != null) {
            mPresenter.onFilterChanged(position);
        }
    }

    private void showOrHideSeekBar(boolean show) {
        if (show) {
            ViewUtils.setVisible(mSbSkin);
            ViewUtils.setVisible(mSbWhite);
        } else {
            ViewUtils.setGone(mSbSkin);
            ViewUtils.setGone(mSbWhite);
        }
    }

    private void initBeautyState() {
        YyBeautyParam curBeautyParam = YyBeautyManager.getInstance().getCurBeautyParam();
        if (curBeautyParam == null) {
            return;
        }

        // The main bars show the param's current values, while the default bars get
        // getMopiFilterEffectVal and getMeibaiFilterEffectVal from the manager.
        mSbSkin.getSeekBar().setProgress(curBeautyParam.skin);
        mSbWhite.getSeekBar().setProgress(curBeautyParam.white);
        mSbSkin.getSeekBarDefault().setProgress(YyBeautyManager.getInstance().getMopiFilterEffectVal());
        mSbWhite.getSeekBarDefault().setProgress(YyBeautyManager.getInstance().getMeibaiFilterEffectVal());

        int filterId = curBeautyParam.filterId;
        showOrHideSeekBar(filterId != 0);
        mCurSelectedFilter = filterId;
        // The list is rebuilt from scratch each time, so the selection always starts over from
        // filterId.
        mData.clear();
        for(int i = 0; i < FILTER_NAMES.length; i++) {
            BeautyFilterBean filterBean = new BeautyFilterBean(FILTER_NAMES[i], FILTER_IMAGES[i]);
            filterBean.setSelected(filterId == i);
            mData.add(filterBean);
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        // Only ids above 4 trigger a scroll; with six filters, only id 5, the last item, does.
        if (mRvFilter != null && mCurSelectedFilter > 4) {
            mRvFilter.scrollToPosition(mCurSelectedFilter);
        }
    }
}
