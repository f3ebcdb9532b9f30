/*
 * Keeps one content view and up to five status views (loading, error, empty, bad network, need
 * login) stacked in a FrameLayout, and shows one of them at a time by switching the others to
 * GONE. The current state is an int from 0 to 5 in mViewState: setViewState changes it, and
 * setView applies it to the children. Status views are created lazily the first time they are
 * shown, either from a layout id given in XML attributes or from a StatusViewBuilder. The content
 * view is never built here: the overridden addView methods take the first suitable child, usually
 * from XML inflation, and attaching throws if there is none. Only the state number survives
 * instance-state saving.
 */
package com.minoto.lib.ui.multistatus;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.minoto.lib.ui.R;

public class MultipleStatusLayout extends FrameLayout {

    /**
     * 多种状态的 View 的集合。
     */
    private View contentView;
    /**
     * Status views stay null until setView first shows them or setViewForState supplies them, and
     * getView returns null for them until then.
     */
    private View loadingView;
    private View errorView;
    private View emptyView;
    private View badNetworkView;
    private View needLoginView;
    /**
     * 多种状态的 ViewBuilder 的集合。
     */
    private StatusViewBuilder contentViewBuilder;
    /**
     * Builders for states 1 to 5 come from StatusConfigManager in initView, and each is only used
     * when the matching XML layout id is -1.
     */
    private StatusViewBuilder loadingViewBuilder;
    private StatusViewBuilder errorViewBuilder;
    private StatusViewBuilder emptyViewBuilder;
    private StatusViewBuilder badNetworkViewBuilder;
    private StatusViewBuilder needLoginViewBuilder;
    /**
     * 当前的视图状态：0 内容，1 加载中，2 错误，3 空，4 无网络，5 需要登录
     */
    private int mViewState = 0;
    /**
     * Receives the new state after setViewState has switched the views; when it is null no
     * callback happens.
     */
    private StateListener mListener;
    /**
     * Layout resource ids read from XML attributes; -1 means the attribute was absent, so setView
     * falls back to the builder for that state.
     */
    private int errorViewId;
    private int loadingViewId;
    private int badNetworkViewId;
    private int emptyViewId;
    private int needLoginViewId;

    public MultipleStatusLayout(Context context) {
        this(context, null);
    }

    public MultipleStatusLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so attributes and builders are set up however the view is
     * created; with no AttributeSet every layout id stays -1.
     */
    public MultipleStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The ids are copied into fields before recycle, because the TypedArray must not be read
        // after it is recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultipleStatusView);
        errorViewId = typedArray.getResourceId(R.styleable.MultipleStatusView_errorView, -1);
        loadingViewId = typedArray.getResourceId(R.styleable.MultipleStatusView_loadingView, -1);
        badNetworkViewId = typedArray.getResourceId(R.styleable.MultipleStatusView_badNetworkView, -1);
        emptyViewId = typedArray.getResourceId(R.styleable.MultipleStatusView_emptyView, -1);
        needLoginViewId = typedArray.getResourceId(R.styleable.MultipleStatusView_needLoginView, -1);
        typedArray.recycle();

        // Each builder is fetched by its state code (2 error, 1 loading, 4 bad network, 3 empty, 5
        // need login) and given this view's context, so a later build() does not fail for lack of
        // one; no builder is fetched for the content view.
        errorViewBuilder = StatusConfigManager.getInstance().getStatusViewBuilder(2).setContext(getContext());
        loadingViewBuilder = StatusConfigManager.getInstance().getStatusViewBuilder(1).setContext(getContext());
        badNetworkViewBuilder = StatusConfigManager.getInstance().getStatusViewBuilder(4).setContext(getContext());
        emptyViewBuilder = StatusConfigManager.getInstance().getStatusViewBuilder(3).setContext(getContext());
        needLoginViewBuilder = StatusConfigManager.getInstance().getStatusViewBuilder(5).setContext(getContext());
    }

    /**
     * Does nothing when the state is unchanged, so the listener fires only on a real change. A
     * value outside 0 to 5 is still stored and reported, but setView leaves every visibility as it
     * was.
     */
    public void setViewState(int state) {
        if (state != mViewState) {
            mViewState = state;
            setView(state);
            if (mListener != null) {
                mListener.onStateChanged(state);
            }
        }
    }

    /**
     * Returns the view currently held for a state: null for a status view not yet created, and
     * null for any code outside 0 to 5.
     */
    public View getView(int state) {
        switch (state) {
            case 0:
                return contentView;
            case 2:
                return errorView;
            case 1:
                return loadingView;
            case 3:
                return emptyView;
            case 4:
                return badNetworkView;
            case 5:
                return needLoginView;
            default:
                return null;
        }
    }

    /**
     * Replaces the builder for a state. If that state's view already exists, it is rebuilt at once
     * and swapped in without changing the current state, so the new look appears immediately;
     * otherwise the builder waits until setView first creates the view. For state 0 the builder
     * only takes effect if a content view already exists.
     */
    public void setStatusViewBuilder(int state, StatusViewBuilder builder) {
        switch (state) {
            case 0:
                contentViewBuilder = builder;
                if (contentView != null) setViewForState(builder.setContext(getContext()).build(), 0, false);
                break;
            case 2:
                errorViewBuilder = builder;
                if (errorView != null) setViewForState(builder.setContext(getContext()).build(), 2, false);
                break;
            case 1:
                loadingViewBuilder = builder;
                if (loadingView != null) setViewForState(builder.setContext(getContext()).build(), 1, false);
                break;
            case 3:
                emptyViewBuilder = builder;
                if (emptyView != null) setViewForState(builder.setContext(getContext()).build(), 3, false);
                break;
            case 4:
                badNetworkViewBuilder = builder;
                if (badNetworkView != null)
                    setViewForState(builder.setContext(getContext()).build(), 4, false);
                break;
            case 5:
                needLoginViewBuilder = builder;
                if (needLoginView != null)
                    setViewForState(builder.setContext(getContext()).build(), 5, false);
                break;
            default:
                break;
        }
    }

    /**
     * Swaps a caller-supplied view into a state's slot. The old view for that slot is removed from
     * the layout. The field is set before addView so that, for the loading, error, empty and
     * bad-network slots, isValidContentView rejects the child as content.
     */
    public void setViewForState(View view, int state, boolean switchToState) {
        switch (state) {
            case 0:
                if (this.contentView != null) removeView(this.contentView);
                this.contentView = view;
                addView(this.contentView);
                break;
            case 2:
                if (this.errorView != null) removeView(this.errorView);
                this.errorView = view;
                addView(this.errorView);
                break;
            case 1:
                if (this.loadingView != null) removeView(this.loadingView);
                this.loadingView = view;
                addView(this.loadingView);
                break;
            case 3:
                if (this.emptyView != null) removeView(this.emptyView);
                this.emptyView = view;
                addView(this.emptyView);
                break;
            case 4:
                if (this.badNetworkView != null) removeView(this.badNetworkView);
                this.badNetworkView = view;
                addView(this.badNetworkView);
                break;
            case 5:
                if (this.needLoginView != null) removeView(this.needLoginView);
                this.needLoginView = view;
                addView(this.needLoginView);
                break;
            default:
                break;
        }

        // With switchToState, setViewState decides visibility, but it does nothing if the state
        // already equals mViewState. Otherwise the new view is hidden unless its state is the
        // current one. Example: while loading (1), replacing the error view (2) without switching
        // leaves the new error view GONE.
        if (switchToState) {
            setViewState(state);
        } else {
            setGone(view, state != mViewState);
        }
    }

    /**
     * Inflates with this layout as parent but without attaching, so the XML layout params are
     * generated for a FrameLayout and kept; the other overload then adds the view.
     */
    public void setViewForState(int layoutId, int state, boolean switchToState) {
        setViewForState(LayoutInflater.from(getContext()).inflate(layoutId, this, false), state, switchToState);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The content view must exist by attach time, normally as an XML child picked up by the
        // addView overrides; otherwise attaching fails.
        if (this.contentView == null) throw new IllegalArgumentException("Content view is not defined");
        // In state 0, all status views are hidden and the content is shown. In any other state
        // only the content is hidden again, in case it was added visible after the status view was
        // shown.
        if (mViewState == 0) {
            setView(0);
        } else {
            setGone(this.contentView, true);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // When the superclass saves nothing, nothing is saved here either, so the state is not
        // restored later.
        if (parcelable == null) {
            return null;
        }

        return new SavedState(parcelable, mViewState);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a SavedState carries a state code; anything else goes straight to the superclass.
        if (state instanceof SavedState) {
            SavedState savedState = (SavedState) state;
            super.onRestoreInstanceState(savedState.getSuperState());
            // The saved state's view is shown. The listener is not called.
            mViewState = savedState.state;
            setView(mViewState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Null views are ignored, so setView can toggle every slot even when most status views were
     * never created.
     */
    private void setGone(View view, boolean goneIt) {
        if (view == null) return;
        view.setVisibility(goneIt ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows one state's view and hides the other five. States 0 to 5 are handled; any other code
     * changes nothing. It does not touch mViewState or the listener.
     */
    public void setView(int state) {
        switch (state) {
            case 0:
                setGone(this.loadingView, true);
                setGone(this.emptyView, true);
                setGone(this.errorView, true);
                setGone(this.badNetworkView, true);
                setGone(this.needLoginView, true);
                setGone(this.contentView, false);
                break;
            case 2:
                // On first use the view comes from the XML layout id if one was given, else from
                // the builder. It is added with its own layout params, which are MATCH_PARENT both
                // ways when built.
                if (this.errorView == null) {
                    if (errorViewId != -1) {
                        this.errorView = LayoutInflater.from(getContext()).inflate(errorViewId, this, false);
                    } else {
                        this.errorView = errorViewBuilder.setContext(getContext()).build();
                    }
                    // errorView is assigned before addView, so isValidContentView rejects this
                    // child as content.
                    this.addView(this.errorView, this.errorView.getLayoutParams());
                }
                setGone(this.loadingView, true);
                setGone(this.emptyView, true);
                setGone(this.errorView, false);
                setGone(this.badNetworkView, true);
                setGone(this.needLoginView, true);
                setGone(this.contentView, true);
                break;
            case 1:
                if (this.loadingView == null) {
                    if (loadingViewId != -1) {
                        this.loadingView = LayoutInflater.from(getContext()).inflate(loadingViewId, this, false);
                    } else {
                        this.loadingView = loadingViewBuilder.setContext(getContext()).build();
                    }
                    this.addView(this.loadingView, this.loadingView.getLayoutParams());
                }
                setGone(this.loadingView, false);
                setGone(this.emptyView, true);
                setGone(this.errorView, true);
                setGone(this.badNetworkView, true);
                setGone(this.needLoginView, true);
                setGone(this.contentView, true);
                break;
            case 3:
                if (this.emptyView == null) {
                    if (emptyViewId != -1) {
                        this.emptyView = LayoutInflater.from(getContext()).inflate(emptyViewId, this, false);
                    } else {
                        this.emptyView = emptyViewBuilder.setContext(getContext()).build();
                    }
                    this.addView(this.emptyView, this.emptyView.getLayoutParams());
                }
                setGone(this.loadingView, true);
                setGone(this.emptyView, false);
                setGone(this.errorView, true);
                setGone(this.badNetworkView, true);
                setGone(this.needLoginView, true);
                setGone(this.contentView, true);
                break;
            case 4:
                if (this.badNetworkView == null) {
                    if (badNetworkViewId != -1) {
                        this.badNetworkView = LayoutInflater.from(getContext()).inflate(badNetworkViewId, this, false);
                    } else {
                        this.badNetworkView = badNetworkViewBuilder.setContext(getContext()).build();
                    }
                    this.addView(this.badNetworkView, this.badNetworkView.getLayoutParams());
                }
                setGone(this.loadingView, true);
                setGone(this.emptyView, true);
                setGone(this.errorView, true);
                setGone(this.badNetworkView, false);
                setGone(this.needLoginView, true);
                setGone(this.contentView, true);
                break;
            case 5:
                if (this.needLoginView == null) {
                    if (needLoginViewId != -1) {
                        this.needLoginView = LayoutInflater.from(getContext()).inflate(needLoginViewId, this, false);
                    } else {
                        this.needLoginView = needLoginViewBuilder.setContext(getContext()).build();
                    }
                    this.addView(this.needLoginView, this.needLoginView.getLayoutParams());
                }
                setGone(this.loadingView, true);
                setGone(this.emptyView, true);
                setGone(this.errorView, true);
                setGone(this.badNetworkView, true);
                setGone(this.needLoginView, false);
                setGone(this.contentView, true);
                break;
            default:
                break;
        }
    }

    /**
     * Every addView and addViewInLayout overload goes through isValidContentView, so the first
     * acceptable child becomes the content view however it is added, including during XML
     * inflation.
     */
    @Override
    public void addView(View child) {
        if (isValidContentView(child)) this.contentView = child;
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (isValidContentView(child)) this.contentView = child;
        super.addView(child, index);
    }

    @Override
    public void addView(View child, int width, int height) {
        if (isValidContentView(child)) this.contentView = child;
        super.addView(child, width, height);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) this.contentView = child;
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) this.contentView = child;
        super.addView(child, index, params);
    }

    @Override
    protected boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params) {
        if (isValidContentView(child)) this.contentView = child;
        return super.addViewInLayout(child, index, params);
    }

    @Override
    public boolean addViewInLayout(View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        if (isValidContentView(child)) this.contentView = child;
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }

    /**
     * Returns false once a different content view is held, so later children never replace it;
     * adding the same view again passes. Otherwise the child is accepted unless it is the current
     * loading, error, empty or bad-network view. Example: with two plain XML children, the first
     * becomes the content and the second is added as an ordinary child.
     */
    private boolean isValidContentView(View view) {
        if (this.contentView != null && this.contentView != view) return false;
        return view != loadingView && view != errorView && view != emptyView && view != badNetworkView;
    }

    /**
     * Callback for setViewState that receives the new state code.
     */
    interface StateListener {
        void onStateChanged(int state);
    }

    /**
     * Carries the state code beside the superclass state. The int is written boxed through
     * writeSerializable after the superclass fields, then read back in the same order, cast to
     * Integer and unboxed.
     */
    private static class SavedState extends BaseSavedState {

        private int state;


        public SavedState(Parcelable parcelable, int state) {
            super(parcelable);
            this.state = state;
        }

        public SavedState(Parcel in) {
            super(in);
            this.state = (Integer) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeSerializable(state);
        }

        /**
         * Parcelable requires this, so the framework can rebuild a SavedState from a Parcel
         * through the Parcel constructor.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

    }

}
