/*
 * Lets the user drag a finger to lay down a trail of gift bitmaps on a transparent SurfaceView,
 * and can also replay a supplied list of points one point per frame. Touch handling on the UI
 * thread adds points to a shared list under `syncObject`. A render loop started in
 * `surfaceCreated` on a pool thread reads that same list and redraws every point each iteration,
 * until `surfaceDestroyed` clears `isDraw`. `setList` switches to replay mode: the loop sleeps 100
 * ms per frame and draws only as many points as frames drawn since the call. `ACTION_UP` and
 * `stop()` set `isStop`, after which the loop posts no new frames until a new touch or `clear()`.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.minoto.biz.base.utils.ThreadPoolUtil;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class GiftSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;

    /**
     * Loop condition for `run()`; written by the surface callbacks and read on the render thread.
     */
    private boolean isDraw = false;
    private Paint mPaint = new Paint();
    /**
     * Lock shared by the touch handler, `clear()` and the render loop around every access to
     * `mList`.
     */
    private Object syncObject = new Object();
    private Path mPath = new Path();
    private Bitmap bitmap;
    private int mBgColor;
    /**
     * Each entry is the top-left corner passed to `drawBitmap`, not the finger position itself.
     */
    private List<Point> mList = new ArrayList<>();
    /**
     * Last recorded finger position, used to space out points added while moving.
     */
    private int down_x, down_y;
    /**
     * When true, `draw()` returns before locking the canvas, so the surface keeps showing the last
     * posted frame.
     */
    private boolean isStop = false;
    /**
     * Replay mode flag: set by `setList`, cleared by the first `ACTION_MOVE`.
     */
    private boolean isShowGift = false;// 是否给别人发礼物

    public GiftSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GiftSurfaceView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        mBgColor = context.getResources().getColor(R.color.transparent);
        mSurfaceHolder = getHolder();
        mSurfaceHolder.addCallback(this);
        // A transparent surface lets content underneath show through wherever the canvas is
        // cleared.
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        setFocusableInTouchMode(true);
        setFocusable(true);
        setKeepScreenOn(true);
        // Default gift image; its size sets both the spacing between trail points and the
        // centering offset.
        bitmap = BitmapFactory.decodeResource(this.getResources(), com.valrotor.live.app.R.drawable.lx_gift_texiao);
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();

    }

    @Override
    public void run() {
        while (isDraw) {
            draw();
            // In replay mode each frame is followed by a 100 ms sleep, so points appear at about
            // ten per second; otherwise frames are drawn back to back.
            try {
                // 如果发送了礼物，加个延时
                if (isShowGift) Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        isDraw = true;
        // Each surface creation starts a new loop on the pool, which runs until `surfaceDestroyed`
        // clears `isDraw`.
        ThreadPoolUtil.get().run(this);
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // The loop only sees this after its current iteration finishes.
        isDraw = false;
    }

    // 发礼物时逐帧多绘制一个点
    private int mSortIndex;

    /**
     * Renders one frame: clears the surface to transparent, draws the gift bitmap at each
     * qualifying point, then posts the frame.
     */
    private void draw() {
        try {
            // Returning here leaves `mCanvas` null, so the `finally` block posts nothing.
            if (isStop) {
                return;
            }
            // 获取SurfaceView的画布
            mCanvas = mSurfaceHolder.lockCanvas();
            // 清空画布
            mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            mPaint.setStyle(Paint.Style.STROKE);//绘制空心圆或 空心矩形
            mPaint.setStrokeWidth(2);
            mPaint.setColor(Color.BLACK);
            // Counts frames in both modes and is reset to 0 by `setList`. In replay mode, frame n
            // draws the first n points: the first frame after `setList` draws index 0, and the
            // third draws indexes 0 to 2.
            mSortIndex++;

            if (isShowGift) {
                synchronized (syncObject) {
                    for (int i = 0; i < mList.size() && i < mSortIndex; i++) {
                        Point point = mList.get(i);
                        // Points with a zero or negative coordinate are not drawn.
                        if (point.x > 0 && point.y > 0) {
                            mCanvas.drawBitmap(bitmap, point.x, point.y, mPaint);
                        }
                    }
                }

            } else {
                synchronized (syncObject) {
                    for (Point point : mList) {
                        // Only runs while the list has entries, so an empty list leaves the
                        // previous count in place.
                        mTotalNumber = mList.size();
                        if (point.x > 0 && point.y > 0) {
                            mCanvas.drawBitmap(bitmap, point.x, point.y, mPaint);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // Posts only a canvas that was actually locked. Resetting it to null keeps a later
            // early return from posting it again.
            if (mCanvas != null) {
                try {
                    mSurfaceHolder.unlockCanvasAndPost(mCanvas);
                } catch (Exception e) {
                }
                mCanvas = null;
            }
        }
    }

    private int mBitmapWidth, mBitmapHeight;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Any drag leaves replay mode, so the following frames draw every point with no
                // delay.
                isShowGift = false;
                // 防止过于的频繁的点击事件
                if (Math.abs(x - down_x) > mBitmapWidth / 2
                        || Math.abs(y - down_y) > mBitmapHeight / 2) {
                    // A point is added only after the finger has moved more than half the bitmap
                    // width or height from the last point. With a 40×40 bitmap, moving from
                    // (100,100) to (115,130) passes the vertical test (30 > 20). That adds
                    // (95,110), which centers the bitmap on the finger, and (115,130) becomes the
                    // new reference point.
                    synchronized (syncObject) {
                        // 用于记录所有的点
                        mList.add(new Point(x - mBitmapWidth / 2, y - mBitmapHeight / 2));
                        down_x = x;
                        down_y = y;
                    }
                }

                mPath.lineTo(x, y);
                // 告诉父View不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                // A new press resumes rendering after `ACTION_UP` or `stop()`.
                isStop = false;
                // 按下的时候记录点，而不只是在移动的时候记录
                down_x = x;
                down_y = y;
                mPath.moveTo(x, y);
                // 用于记录所有的点 ,用于绘制的坐标一定要跟路径相重叠
                synchronized (syncObject) {
                    // Unlike move points, the press point is stored without the half-size offset,
                    // so the bitmap's top-left corner sits at the finger.
                    mList.add(new Point(x, y));
                }
                // 告诉父View不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                isStop = true;
                // 允许父View拦截
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Consuming every event keeps this view receiving the rest of the gesture.
        return true;
    }

    public int getTotalNumber() {
        return mTotalNumber;
    }

    public void setTotalNumber(int mTotalNumber) {
        this.mTotalNumber = mTotalNumber;
    }

    private int mTotalNumber;

    /**
     * Empties the points under the lock and resumes rendering, so the next frame shows a cleared
     * surface.
     */
    public void clear() {
        mPath.reset();
        synchronized (syncObject) {
            mList.clear();
        }
        isStop = false;
    }

    public void stop() {
        isStop = true;
    }

    /**
     * Later moves use the new size for spacing and centering; points already stored keep their old
     * offsets.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    /**
     * The caller's list object itself becomes the drawn list. Resetting `mSortIndex` starts the
     * replay from its first point.
     */
    public void setList(List<Point> mList) {
        this.mList = mList;
        mSortIndex = 0;
        setEnabled(false);
        isStop = false;
        isShowGift = true;
    }

    /**
     * Returns the internal list object, not a copy.
     */
    public List<Point> getList() {
        return this.mList;
    }
}
