/*
 * Lets addSticker place at most one draggable sticker between topBorder and bottomBorder, and
 * sends each add, move, retitle and removal to a remote sticker service. A ViewDragHelper captures
 * only children held in stickerViews. While a drag is live, draw shades the bands outside the
 * borders and shows a delete hint that grows as the sticker rises into the top band. Releasing
 * above topBorder hides the sticker and requests removal, releasing elsewhere requests a position
 * edit, and a tap without movement opens its text editor. lastDragLeft and lastDragTop hold the
 * last position the server accepted, which backToPrevious restores when a request fails.
 */
package com.valrotor.biz.sticker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.KeyboardUtils;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.subscriber.HttpObservableSubscriber;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.http.manager.QuRequestUtil;
import com.valrotor.biz.sticker.bean.StickerConfig;
import com.valrotor.biz.sticker.bean.StickerRequestParams;
import com.valrotor.biz.sticker.http.StickerService;
import com.valrotor.live.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

public class StickerLayout extends FrameLayout {

    /**
     * Stickers the drag helper may capture; tryCaptureView refuses any other child, and reset and
     * the keyboard listener close the editor of each one.
     */
    private Set<StickerView> stickerViews = new HashSet<>();

    private ViewDragHelper viewDragHelper;
    /**
     * Child captured by the latest touch, or null when the touch missed every sticker; click,
     * release, removal and rollback all act on it.
     */
    private View viewDrag;
    /**
     * Sticker position at its last release, sent by editSticker; dragTop is in layout coordinates,
     * so topBorder is subtracted before sending.
     */
    private int dragLeft = 0;
    private int dragTop = 0;
    /**
     * Touch-down point of the current gesture, used to measure how far the finger has moved.
     */
    private int downX = 0;
    private int downY = 0;
    /**
     * Layout position the server last confirmed, topBorder included, which backToPrevious
     * restores; zeroed after a confirmed removal.
     */
    private int lastDragLeft = 0;
    private int lastDragTop = 0;
    /**
     * True from ACTION_DOWN until the finger travels past the touch slop; if still true at up or
     * cancel, the gesture counts as a tap.
     */
    private boolean pressDown = false;

    /**
     * Set when the helper tries to capture a child and cleared on up or cancel; draw paints the
     * delete zone only while it is true.
     */
    private boolean isDrag;
    private Paint paint;
    private TextPaint textPaint;
    /**
     * Y bounds of the resting area; everything above topBorder is the delete zone. Both stay 0
     * until setBorder is called.
     */
    private int topBorder;
    private int bottomBorder;

    private Bitmap deleteBitmap;
    /**
     * The top and bottom bands are set in onLayout, and the icon rectangle by
     * updateTextAndIconSize.
     */
    private RectF topRectF = new RectF();
    private RectF bottomRectF = new RectF();
    private RectF bitmapRectF = new RectF();

    /**
     * Pixel sizes: dp12 and dp15 bound the hint text size, dp181 by dp53 is the sticker size, and
     * dp55 lifts the icon above topBorder.
     */
    private final int dp12 = ScreenUtils.dip2px(12);
    private final int dp15 = ScreenUtils.dip2px(15);
    private final int dp53 = ScreenUtils.dip2px(53);
    private final int dp55 = ScreenUtils.dip2px(55);
    private final int dp181 = ScreenUtils.dip2px(181);

    public StickerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public StickerLayout(Context context) {
        this(context, null);
    }

    public StickerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Without this FrameLayout would skip draw, and the delete zone would never be painted.
        setWillNotDraw(false);

        viewDragHelper = ViewDragHelper.create(this, 1.0f, callback);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x66000000);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils.dip2px(12));
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The context is cast to Activity, so this layout must be created with an Activity
        // context. A height of 0 or less means the keyboard closed: every editor is shut and a
        // sticker still captured has its typed text submitted as a title edit.
        KeyboardUtils.registerSoftInputChangedListener((Activity) getContext(), height -> {
            if (height <= 0) {
                for (StickerView stickerView : stickerViews) {
                    stickerView.switchMode(false);
                }
                if (viewDrag instanceof StickerView) {
                    editSticker((StickerView) viewDrag, true);
                }
            }
        });
        deleteBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.biz_live_ic_delete);
    }

    private void clickSticker() {
        // Runs on a tap; does nothing when the touch did not capture a sticker.
        if (viewDrag == null) {
            return;
        }

        if (viewDrag instanceof StickerView) {
            ((StickerView) viewDrag).switchMode(true);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Bands, hint text and icon are painted before super.draw so the children appear on top of
        // them; the text baseline sits dp12 above topBorder.
        if (isDrag) {
            canvas.drawRect(topRectF, paint);
            canvas.drawRect(bottomRectF, paint);
            canvas.drawText("拖到此处区域删除", getWidth() / 2f, topBorder - dp12, textPaint);
            canvas.drawBitmap(deleteBitmap, null, bitmapRectF, null);
        }
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // These rectangles are set only here, so new border values show in the bands after the
        // next layout pass.
        topRectF.set(0, 0, getMeasuredWidth(), topBorder);
        bottomRectF.set(0, bottomBorder, getMeasuredWidth(), getMeasuredHeight());
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Keeps redrawing while settleCapturedViewAt animates the sticker into place.
        if (viewDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return viewDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN records the point, marks a possible tap and closes all editors through
        // reset. Every event then goes to the helper, and it is consumed only while the helper is
        // not idle.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                pressDown = true;

                reset();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A gesture that never passed the slop is handled as a click.
                if (pressDown) {
                    clickSticker();
                }

                isDrag = false;
                pressDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int distanceX = downX - (int) event.getX();
                int distanceY = downY - (int) event.getY();
                // Squared distances avoid a square root; with a slop of 8, a move of (5,5) gives
                // 50, below 64, and stays a tap, while (6,6) gives 72 and becomes a drag.
                if (pressDown && Math.pow(distanceX, 2) + Math.pow(distanceY, 2) > Math.pow(viewDragHelper.getTouchSlop(), 2)) {
                    pressDown = false;
                }
                break;
            default:
                break;
        }

        viewDragHelper.processTouchEvent(event);
        // Redraws on every event so the delete zone appears and disappears with the drag.
        invalidate();
        return viewDragHelper.getViewDragState() != ViewDragHelper.STATE_IDLE;
    }

    public void setBorder(int topBorder, int bottomBorder) {
        this.topBorder = topBorder;
        this.bottomBorder = bottomBorder;
        invalidate();
    }

    public void addSticker(StickerConfig stickerConfig) {
        // Any child, even a hidden one waiting for a removal reply, blocks the add and shows a
        // toast.
        if (getChildCount() > 0) {
            QLoveToast.showCenterToast("每次只能使用一次贴纸，请移除贴纸后再添加");
            return;
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dp181, dp53);
        lp.gravity = Gravity.NO_GRAVITY;
        // Centers the sticker between the borders and across the screen; for example, with borders
        // 200 and 1000 and dp53 equal to 159, topMargin is (1200 - 159) / 2 = 520.
        lp.topMargin = (topBorder + bottomBorder - dp53) / 2;
        lp.leftMargin = (ScreenUtils.getScreenWidth() - dp181) / 2;

        StickerRequestParams stickerRequestParams = new StickerRequestParams();
        stickerRequestParams.setAnchorId(QuAccountManager.getInstance().getLongUserId());
        stickerRequestParams.setType(5);
        stickerRequestParams.setX(lp.leftMargin);
        // Y is sent relative to topBorder, and the screen height sent is the span between the
        // borders, so positions are given within that area.
        stickerRequestParams.setY(lp.topMargin - topBorder);
        stickerRequestParams.setWidth(dp181);
        stickerRequestParams.setHeight(dp53);
        stickerRequestParams.setScreenW(ScreenUtils.getScreenWidth());
        stickerRequestParams.setScreenH(bottomBorder - topBorder);
        stickerRequestParams.setImg(stickerConfig.getImg());
        stickerRequestParams.setImgId(stickerConfig.getImgId());
        stickerRequestParams.setTitle(stickerConfig.getTitle());

        ApiManager.getInstance().getService(StickerService.class)
                .addSticker(QuRequestUtil.toBody(GsonUtils.toJson(stickerRequestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The view is created only after the server accepts, so a failed request
                        // leaves the layout empty; the accepted position becomes the rollback
                        // point.
                        final StickerView stickerView = new StickerView(getContext());
                        stickerView.setLayoutParams(lp);
                        stickerView.setStickerConfig(stickerConfig);
                        addView(stickerView, lp);
                        stickerViews.add(stickerView);
                        lastDragLeft = stickerRequestParams.getX();
                        lastDragTop = stickerRequestParams.getY() + topBorder;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        QLoveToast.showCenterToast("设置贴纸失败，请稍后重试");
                    }
                });
    }

    /**
     * Sends the displayed title and the last released position; editTitle picks only the request
     * type and the failure message. On success the title and position become the saved state, and
     * on failure both roll back.
     */
    public void editSticker(final StickerView stickerView, final boolean editTitle) {
        StickerConfig stickerConfig = stickerView.getStickerConfig();
        if (stickerConfig == null) {
            return;
        }

        // An empty title sends nothing and restores the saved title.
        if (TextUtils.isEmpty(stickerView.getStickerContent())) {
            stickerView.updateStickerTitle(false);
            return;
        }

        final StickerRequestParams stickerRequestParams = new StickerRequestParams();
        stickerRequestParams.setAnchorId(QuAccountManager.getInstance().getLongUserId());
        stickerRequestParams.setType(editTitle ? 1 : 2);
        stickerRequestParams.setX(dragLeft);
        stickerRequestParams.setY(dragTop - topBorder);
        stickerRequestParams.setWidth(dp181);
        stickerRequestParams.setHeight(dp53);
        stickerRequestParams.setScreenW(ScreenUtils.getScreenWidth());
        stickerRequestParams.setScreenH(bottomBorder - topBorder);
        stickerRequestParams.setImg(stickerConfig.getImg());
        stickerRequestParams.setImgId(stickerConfig.getImgId());
        stickerRequestParams.setTitle(stickerView.getStickerContent());

        ApiManager.getInstance().getService(StickerService.class)
                .editSticker(QuRequestUtil.toBody(GsonUtils.toJson(stickerRequestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        stickerView.updateStickerTitle(true);
                        lastDragLeft = stickerRequestParams.getX();
                        lastDragTop = stickerRequestParams.getY() + topBorder;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        stickerView.updateStickerTitle(false);
                        // Acts on viewDrag, the sticker captured by the latest touch.
                        backToPrevious();
                        QLoveToast.showCenterToast(editTitle ? "修改贴纸文字失败，请稍后重试" : "修改贴纸位置失败，请稍后重试");
                    }
                });
    }

    /**
     * Sends only the anchor and image id. The view is already GONE from onViewReleased and is
     * dropped only after the server confirms; on failure backToPrevious shows it again at its last
     * accepted position.
     */
    public void removeSticker(StickerView stickerView) {
        StickerConfig stickerConfig = stickerView.getStickerConfig();
        if (stickerConfig == null) {
            return;
        }

        StickerRequestParams stickerRequestParams = new StickerRequestParams();
        stickerRequestParams.setAnchorId(QuAccountManager.getInstance().getLongUserId());
        stickerRequestParams.setType(4);
        stickerRequestParams.setImgId(stickerConfig.getImgId());

        ApiManager.getInstance().getService(StickerService.class)
                .removeSticker(QuRequestUtil.toBody(GsonUtils.toJson(stickerRequestParams)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObservableSubscriber<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // Removes the captured child, clears the capture and zeroes the rollback
                        // point so no old position remains.
                        removeView(viewDrag);
                        stickerViews.remove(viewDrag);
                        viewDrag = null;
                        lastDragLeft = 0;
                        lastDragTop = 0;
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        backToPrevious();
                        QLoveToast.showCenterToast("删除贴纸失败，用户端贴纸正常展示");
                    }
                });
    }

    /**
     * Runs on every ACTION_DOWN; closes each editor and returns the hint text and icon to their
     * smallest size.
     */
    public void reset() {
        for (StickerView stickerView : stickerViews) {
            stickerView.switchMode(false);
        }
        updateTextAndIconSize(dp12);
    }

    private ViewDragHelper.Callback callback = new ViewDragHelper.Callback() {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // isDrag is set for any touched child, even one that is not captured. For a
            // non-sticker child viewDrag is cleared, so later callbacks see null.
            isDrag = true;
            if (stickerViews.contains(child)) {
                viewDrag = child;
                return true;
            }

            viewDrag = null;
            return false;
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            if (viewDrag == null) {
                return 0;
            }

            // Top may run from 0 to bottomBorder minus the sticker height, so the sticker can
            // enter the delete band but never pass below bottomBorder.
            if (top < 0) {
                top = 0;
            } else if (top > bottomBorder - viewDrag.getHeight()) {
                top = bottomBorder - viewDrag.getHeight();
            }

            float textSizeMin = dp12;
            float textSizeMax = dp15;
            float textSize = textSizeMin;
            // Text grows linearly with how far the sticker reaches above topBorder and is full at
            // one sticker height; with topBorder 300, height 159 and top 220, the ratio is 80/159,
            // about 0.5, so the size is halfway from dp12 to dp15.
            if (top < topBorder) {
                // 0 ~ 1
                float ratio = Math.min(1, (topBorder - top) * 1.0f / viewDrag.getHeight());
                textSize = textSizeMin + ratio * (textSizeMax - textSizeMin);
            }
            updateTextAndIconSize(textSize);
            return top;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (viewDrag == null) {
                return 0;
            }

            // Keeps the sticker wholly inside the layout's width.
            if (left < 0) {
                left = 0;
            } else if (left > getMeasuredWidth() - viewDrag.getWidth()) {
                left = getMeasuredWidth() - viewDrag.getWidth();
            }
            return left;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);

            if (viewDrag == null) {
                return;
            }

            dragTop = viewDrag.getTop();
            dragLeft = viewDrag.getLeft();
            // A release with the top edge above topBorder deletes; the view hides at once and is
            // removed only when the server confirms.
            if (dragTop < topBorder) {
                viewDrag.setVisibility(GONE);
                // 删除操作
                removeSticker((StickerView) viewDrag);
            } else {
                viewDragHelper.settleCapturedViewAt(dragLeft, dragTop);

                // Copies the position into the margins so a later layout pass keeps the sticker
                // where it was dropped.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewDrag.getLayoutParams();
                lp.gravity = Gravity.NO_GRAVITY;
                lp.leftMargin = viewDrag.getLeft();
                lp.topMargin = viewDrag.getTop();
                viewDrag.setLayoutParams(lp);

                // 修改操作
                editSticker((StickerView) viewDrag, false);
                invalidate();
            }
        }
    };

    /**
     * Icon half-side is 40 * textSize / 24, so text size in px sets the icon size; for example, 36
     * px gives 60, a 120 px square centered across the width, dp55 above topBorder.
     */
    private void updateTextAndIconSize(float textSize) {
        // 更新bitmap大小和位置
        float size = 40 * textSize / 12 / 2;
        float centerX = getWidth() / 2f;
        float centerY = topBorder - dp55;
        bitmapRectF.set(centerX - size, centerY - size, centerX + size, centerY + size);

        // 更新文字大小
        textPaint.setTextSize(textSize);
    }

    /**
     * Needs a non-null viewDrag; makes it visible and writes the last accepted position into its
     * margins.
     */
    private void backToPrevious() {
        viewDrag.setVisibility(VISIBLE);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) viewDrag.getLayoutParams();
        lp.gravity = Gravity.NO_GRAVITY;
        lp.topMargin = lastDragTop;
        lp.leftMargin = lastDragLeft;
        viewDrag.setLayoutParams(lp);
    }
}
