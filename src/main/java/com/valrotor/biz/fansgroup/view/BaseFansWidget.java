/*
 * Base for fans widgets built on a LinearLayout. Every constructor inflates the subclass's layout
 * into the widget itself. setParentView then attaches the host IFansView, takes the
 * activity-scoped RoomFansViewModel when the host supplies an activity, and finally calls the
 * subclass's initData.
 */
package com.valrotor.biz.fansgroup.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.valrotor.biz.fansgroup.IFansView;
import com.valrotor.biz.fansgroup.RoomFansViewModel;

/***
 * 基础的粉丝挂件的实现
 */
abstract public class BaseFansWidget extends LinearLayout {

    public IFansView mFansView;
    public RoomFansViewModel mRoomFansViewModel;

    public BaseFansWidget(Context context) {
        super(context);
        // initView runs inside the constructor, before subclass fields are assigned, so
        // getLayoutRes overrides must not rely on subclass state.
        initView();
    }

    public BaseFansWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseFansWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /***
     * 加载挂件布局
     */
    protected void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children of the widget.
        inflater.inflate(getLayoutRes(), this);
    }

    abstract protected int getLayoutRes();

    public void setParentView(IFansView fansView) {
        mFansView = fansView;
        // fansView must be non-null since it is dereferenced here. When the host returns no
        // activity, the view model keeps its previous value (null on the first call), yet initData
        // still runs and must cope with that.
        if (mFansView.fansGetActivity() != null) {
            mRoomFansViewModel = ViewModelProviders.of(mFansView.fansGetActivity()).get(RoomFansViewModel.class);
        }
        initData();
    }

    /***
     * 初始化挂件
     */
    abstract public void initData();
}
