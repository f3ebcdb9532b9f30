/*
 * Face-shape page with two modes: easy mode shows one overall slider, and advanced mode shows a
 * horizontal list of shape items with one slider for the selected item. The chosen mode, the easy
 * value and the selected item live in the YyBeautyManager singleton's YyBeautyParam, so switching
 * modes or reopening the page reloads them from there. User moves go to an AdvShapePresenter that
 * exists only between onViewCreated and onViewDestroyed. The list reuses BeautyFilterAdapter and
 * its decoration, and a button posts an event asking the host to switch back to
 * BeautyFilterFragment.
 */
package com.valrotor.stream.beauty.shape;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minoto.biz.base.event.SwitchFragmentEvent;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.valrotor.stream.R;
import com.valrotor.stream.beauty.bean.BeautyFilterBean;
import com.valrotor.stream.beauty.bean.YyBeautyParam;
import com.valrotor.stream.beauty.filter.BeautyFilterAdapter;
import com.valrotor.stream.beauty.filter.BeautyFilterFragment;
import com.valrotor.stream.beauty.filter.BeautyFilterItemDecoration;
import com.valrotor.stream.beauty.util.MyLinearSmoothScroller;
import com.valrotor.stream.beauty.widget.BeautySeekBar;
import com.valrotor.stream.beauty.yy.YyBeautyManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AdvShapeFragment extends BaseFragment implements BeautySeekBar.IBeautyProgressChanged {

    private static final String TAG = "AdvShapeFragment";

    private TextView mBtnBeauty;

    private TextView mTvEasyMode;
    private TextView mTvAdvMode;
    private BeautySeekBar mSbEasy;
    private BeautySeekBar mSbAdv;

    private AdvShapeContract.Presenter mPresenter;

    private RecyclerView mRvAdv;
    private BeautyFilterAdapter mAdapter;

    /**
     * Names, images and updated images are matched by index, and that index is the shape id passed
     * to the manager and the presenter, so all three arrays must keep the same length, eleven
     * here.
     */
    public static final String[] ADV_SHAPE_NAMES = {"默认", "瘦脸", "大眼", "小脸", "削脸", "瘦鼻", "下巴",
            "嘴巴", "发际线", "眼距", "眼角"};
    private final int[] ADV_SHAPE_IMAGES = {R.drawable.biz_live_adv_shape_default, R.drawable.biz_live_adv_shape_shoulian,
            R.drawable.biz_live_adv_shape_dayan, R.drawable.biz_live_adv_shape_small_face,
            R.drawable.biz_live_adv_shape_thin_face, R.drawable.biz_live_adv_shape_shoubi,
            R.drawable.biz_live_adv_shape_xiaba, R.drawable.biz_live_adv_shape_zuiba,
            R.drawable.biz_live_adv_shape_etou, R.drawable.biz_live_adv_shape_yanju,
            R.drawable.biz_live_adv_shape_yanjiao};

    /**
     * Index 0 uses the same image as in ADV_SHAPE_IMAGES, so the first entry looks the same
     * whether or not it is marked updated.
     */
    int[] ADV_SHAPE_IMAGES_UPDATED = new int[]{R.drawable.biz_live_adv_shape_default, R.drawable.biz_live_adv_shape_shoulian_updated,
            R.drawable.biz_live_adv_shape_dayan_updated, R.drawable.biz_live_adv_shape_small_face_updated,
            R.drawable.biz_live_adv_shape_thin_face_updated, R.drawable.biz_live_adv_shape_shoubi_updated,
            R.drawable.biz_live_adv_shape_xiaba_updated, R.drawable.biz_live_adv_shape_zuiba_updated,
            R.drawable.biz_live_adv_shape_etou_updated, R.drawable.biz_live_adv_shape_yanju_updated,
            R.drawable.biz_live_adv_shape_yanjiao_updated};

    private List<BeautyFilterBean> mData = new ArrayList<>();
    /**
     * Index of the highlighted shape in mData, or -1 until initAdvEffectState has run.
     */
    private int mCurSelectedShape = -1;
    /**
     * Assigned at the end of initView and read only by the item click listener.
     */
    MyLinearSmoothScroller myLinearSmoothScroller;

    public static AdvShapeFragment newInstance() {
        return new AdvShapeFragment();
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.biz_live_adv_shape_fragment, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        if (mPresenter == null) {
            mPresenter = new AdvShapePresenter();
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

    @Override
    public void onBeautyProgressChanged(View view, int newProgress, boolean fromUser) {
        if (mPresenter == null) {
            return;
        }
        if (view == mSbEasy.getSeekBar()) {
            QuLogUtils.d("setEasyEffectVal:" + newProgress);
            mPresenter.onEasyEffectUpdated(newProgress);
        } else if (view == mSbAdv.getSeekBar()) {
            // When the new value differs from the last stored value for the selected shape, that
            // item is flagged as updated so the adapter switches it to its alternate image; the
            // size check guards the index into mData.
            if (!DataUtils.isEmpty(mData) && mCurSelectedShape < mData.size()) {
                int val = YyBeautyManager.getInstance().getLastAdvEffectVal(mCurSelectedShape, true);
                if (val != newProgress) {
                    mData.get(mCurSelectedShape).setUpdated(true);
                    mAdapter.notifyDataSetChanged();
                }
            }
            // The presenter is told of every move, whether or not the item was flagged.
            mPresenter.onAdvShapeEffectUpdated(mCurSelectedShape, newProgress);
        }
    }

    private void initView(View rootView) {
        mBtnBeauty = rootView.findViewById(R.id.tvBeauty);
        mBtnBeauty.setOnClickListener(view -> {
            SwitchFragmentEvent event = new SwitchFragmentEvent(BeautyFilterFragment.class.getSimpleName());
            EventBus.getDefault().post(event);
            // Marks the shared param as on the skin page; BeautyFilterFragment clears this flag
            // when it switches to this page.
            YyBeautyManager.getInstance().getCurBeautyParam().isMeifu = true;
        });

        mTvEasyMode = rootView.findViewById(R.id.tvEasyMode);
        mTvEasyMode.setOnClickListener(view -> switchToEasyMode());

        mTvAdvMode = rootView.findViewById(R.id.tvAdvMode);
        mTvAdvMode.setOnClickListener(view -> switchToAdvMode());

        mSbEasy = rootView.findViewById(R.id.sbEasy);
        mSbEasy.updateName("整形");
        mSbEasy.setOnBeautyProgressChangedListener(this);

        mSbAdv = rootView.findViewById(R.id.sbAdvanced);
        mSbAdv.hideName();
        mSbAdv.setOnBeautyProgressChangedListener(this);

        mRvAdv = rootView.findViewById(R.id.rvAdvShape);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvAdv.setLayoutManager(layoutManager);
        mRvAdv.addItemDecoration(new BeautyFilterItemDecoration(ScreenUtils.dip2px(10)));
        mAdapter = new BeautyFilterAdapter(R.layout.biz_live_filter_list_item, mData);
        mRvAdv.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            onFilterSelected(position);
            // After selecting, the list smooth-scrolls to the tapped item.
            myLinearSmoothScroller.setTargetPosition(position);
            mRvAdv.getLayoutManager().startSmoothScroll(myLinearSmoothScroller);
        });

        // performClick runs the mode listener right away, so the page opens in the saved mode;
        // with no param yet, it opens in easy mode.
        if (YyBeautyManager.getInstance().getCurBeautyParam() == null
                || YyBeautyManager.getInstance().getCurBeautyParam().isEasy) {
            mTvEasyMode.performClick();
        } else {
            mTvAdvMode.performClick();
        }
        myLinearSmoothScroller = new MyLinearSmoothScroller(getContext());
    }

    /**
     * Easy mode hides the item slider and the list, and stores isEasy so the page reopens in this
     * mode.
     */
    private void switchToEasyMode() {
        ViewUtils.setVisible(mSbEasy);
        ViewUtils.setGone(mSbAdv);
        ViewUtils.setGone(mRvAdv);

        mTvEasyMode.setSelected(true);
        mTvAdvMode.setSelected(false);

        YyBeautyParam curBeautyParam = YyBeautyManager.getInstance().getCurBeautyParam();
        if (curBeautyParam != null) {
            curBeautyParam.isEasy = true;

            // The easy slider shows the stored easyShape only when a param exists, but its default
            // bar is set in either case.
            mSbEasy.getSeekBar().setProgress(curBeautyParam.easyShape);
        }

        mSbEasy.getSeekBarDefault().setProgress(YyBeautyManager.getInstance().getZhengxingFilterEffectVal());
    }

    private void switchToAdvMode() {
        ViewUtils.setGone(mSbEasy);
        ViewUtils.setVisible(mSbAdv);
        ViewUtils.setVisible(mRvAdv);

        mTvEasyMode.setSelected(false);
        mTvAdvMode.setSelected(true);
        // Advanced mode rebuilds the list and the slider from the param each time it is chosen.
        YyBeautyManager.getInstance().getCurBeautyParam().isEasy = false;

        initAdvEffectState();
    }

    private void onFilterSelected(int position) {
        // Clears the old highlight first so that only one bean is selected; -1 means there is
        // nothing to clear.
        if (mCurSelectedShape != -1) {
            mData.get(mCurSelectedShape).setSelected(false);
        }
        mCurSelectedShape = position;
        mData.get(mCurSelectedShape).setSelected(true);
        mAdapter.notifyDataSetChanged();
        if (position != 0) {//默认不处理
            // Items for which is_50To50 is true get a range of -50 to 50 on both bars, and the
            // rest get 0 to 100. The range is set before the progress because SeekBar clamps
            // progress to its range: a stored -20 would be pinned to 0 if the old 0..100 range
            // were still in place.
            if (YyBeautyManager.is_50To50(position)) {
                mSbAdv.getSeekBar().setMax(50);
                mSbAdv.getSeekBar().setMin(-50);
                mSbAdv.getSeekBarDefault().setMax(50);
                mSbAdv.getSeekBarDefault().setMin(-50);
            } else {
                mSbAdv.getSeekBar().setMax(100);
                mSbAdv.getSeekBar().setMin(0);
                mSbAdv.getSeekBarDefault().setMax(100);
                mSbAdv.getSeekBarDefault().setMin(0);
            }
            // The main bar gets the last stored value for this item, and the default bar gets the
            // manager's default for it.
            int val = YyBeautyManager.getInstance().getLastAdvEffectVal(position, true);
            mSbAdv.getSeekBar().setProgress(val);
            mSbAdv.getSeekBarDefault().setProgress(YyBeautyManager.getInstance().getDefaultAdvEffectVal(position));
        }
        // Index 0 hides the item slider, but the presenter is still told of the change.
        showOrHideAdvSeekBar(mCurSelectedShape != 0);
        if (mPresenter != null) {
            mPresenter.onAdvShapeItemChanged(position);
        }

    }

    private void showOrHideAdvSeekBar(boolean show) {
        if (show) {
            ViewUtils.setVisible(mSbAdv);
        } else {
            ViewUtils.setGone(mSbAdv);
        }
    }

    private void initAdvEffectState() {
        // Reloads advanced mode from the param: the easy slider value, the selected item from
        // advSelectedId, and a fresh list. Does nothing when there is no param.
        YyBeautyParam curBeautyParam = YyBeautyManager.getInstance().getCurBeautyParam();
        if (curBeautyParam == null) {
            return;
        }
        mSbEasy.getSeekBar().setProgress(curBeautyParam.easyShape);

        int filterId = curBeautyParam.advSelectedId;
        // Progress starts at the default value here; for any id other than 0, onFilterSelected
        // below replaces it with the last stored value.
        mSbAdv.getSeekBar().setProgress(YyBeautyManager.getInstance().getDefaultAdvEffectVal(filterId));
        mCurSelectedShape = filterId;
        QuLogUtils.d(TAG, "current filterId:" + filterId + " val:"
                + YyBeautyManager.getInstance().getDefaultAdvEffectVal(filterId));


        mSbAdv.getSeekBarDefault().setProgress(YyBeautyManager.getInstance().getDefaultAdvEffectVal(mCurSelectedShape));

        if (filterId == 0) {
            showOrHideAdvSeekBar(false);
        }
        // The list is rebuilt each time, so flags set on the old beans, such as updated, are
        // dropped with them.
        mData.clear();
        for (int i = 0; i < ADV_SHAPE_NAMES.length; i++) {
            BeautyFilterBean filterBean = new BeautyFilterBean(ADV_SHAPE_NAMES[i], ADV_SHAPE_IMAGES[i], ADV_SHAPE_IMAGES_UPDATED[i]);
            filterBean.setSelected(filterId == i);
            mData.add(filterBean);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // mCurSelectedShape already equals filterId, so onFilterSelected deselects and reselects
        // the same bean, then sets the slider range and values and tells the presenter.
        onFilterSelected(filterId);
        // Only ids above 4, that is 5 to 10 of the eleven items, are scrolled to directly.
        if (filterId > 4) {
            mRvAdv.scrollToPosition(filterId);
        }
    }
}
