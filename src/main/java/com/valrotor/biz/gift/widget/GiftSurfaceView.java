/*
 * Stamps a bitmap along a finger path on a transparent SurfaceView, or replays a given point list.
 * surfaceCreated sets isDraw and submits run() to a thread pool, and run calls draw() in a loop
 * until surfaceDestroyed clears the flag. Touch events append points to mList under syncObject,
 * and draw reads them under the same lock on the worker thread. In live mode every point is drawn
 * each frame with no sleep. After setList, replay mode reveals one more point per frame at roughly
 * 100 ms intervals. isStop, set on finger up or by stop(), makes draw skip frames so the last
 * posted frame stays on screen.
 */
package com.valrotor.biz.gift.widget;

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

/**
 * 展示全屏礼物的surfaceview
 *
 */

public class GiftSurfaceView extends SurfaceView implements SurfaceHolder.Callback, Runnable {

    /**
     * Set to the list size while live points are drawn. It only changes when the list is
     * non-empty, because the assignment sits inside the loop.
     */
    private int mTotalNumber;
    /**
     * Number of points revealed in replay mode. setList resets it to 0 and every draw call
     * increments it.
     */
    private int mSortIndex;//索引；
    /**
     * 与SurfaceHolder绑定的Canvas
     */
    private Canvas mCanvas;
    /**
     * SurfaceHolder
     */
    private SurfaceHolder mSurfaceHolder;
    /**
     * 子线程标志位
     */
    private boolean isDraw = false;
    /**
     * 画笔
     */
    private Paint mPaint = new Paint();
    private int down_x, down_y;
    private int screenWidth, screenHeight;

    /**
     * Lock shared by the touch thread and the drawing thread around every read or change of
     * mList's contents.
     */
    private Object syncObject = new Object();

    /**
     * 绘制的路径
     */
    private Path mPath = new Path();
    /**
     * 路径点集
     */
    private List<Point> mList = new ArrayList<>();
    private Bitmap bitmap;
    /**
     * 位图的宽度
     */
    private int mBitmapWidth;
    /**
     * 位图的高度
     */
    private int mBitmapHeight;
    private int mBgColor;

    private boolean isStop = false;
    private boolean isShowGift = false;


    public GiftSurfaceView(Context context) {
        super(context);
        initView(context);
    }


    public GiftSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * 初始化View
     */
    private void initView(Context context) {

        //背景颜色
        this.mBgColor = context.getResources().getColor(R.color.biz_live_transparent);
        //获得SurfaceHolder对象
        mSurfaceHolder = getHolder();
        //添加回调
        mSurfaceHolder.addCallback(this);
        //设置成透明背景
        mSurfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Focus is enabled so the view can receive touch input directly, and the screen is kept on
        // while it is attached.
        setFocusableInTouchMode(true);
        setFocusable(true);
        setKeepScreenOn(true);


        //底图
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.biz_live_gift_texiao);
        // The cached size sets the spacing between stamps in onTouchEvent and the offset that
        // centers each stamp on the finger.
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void run() {
        // Live mode never sleeps here, so frames are drawn back to back. Replay mode pauses 100 ms
        // per frame, which sets the reveal pace.
        while (isDraw) {
            draw();
            try {
                if (isShowGift) {
                    Thread.sleep(100);
                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // isDraw has to be true before the task starts, or run's loop would exit on its first
        // check.
        isDraw = true;
        //开启一个子线程
        ThreadPoolUtil.get().run(this);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isDraw = false;
    }


    /**
     * 绘制
     */
    private void draw() {

        try {
            // A stopped view returns before locking the canvas, so mCanvas stays null and the
            // finally block posts nothing.
            if (isStop) {
                return;
            }

            //获得canvas对象
            mCanvas = mSurfaceHolder.lockCanvas();
            // CLEAR mode wipes the frame to transparent whatever color is passed, so old stamps
            // disappear before the list is redrawn.
            mCanvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            //设置画笔，笔触宽度为2，黑色
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mPaint.setColor(Color.BLACK);

            // In replay, frame n draws the first n points, so on the third frame points 0 to 2 are
            // shown.
            mSortIndex++;
            if (isShowGift) {
                synchronized (syncObject) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (i >= mSortIndex) {
                            break;
                        }
                        Point point = mList.get(i);

                        // Points with x or y of 0 or less are skipped. A stamp centered near the
                        // top or left edge gets a negative origin and is not drawn.
                        if (point.x > 0 && point.y > 0) {
                            mCanvas.drawBitmap(bitmap, point.x, point.y, mPaint);
                        }
                    }
                }
            } else {
                synchronized (syncObject) {
                    for (Point point : mList) {
                        mTotalNumber = mList.size();
                        if (point.x > 0 && point.y > 0) {
                            mCanvas.drawBitmap(bitmap, point.x, point.y, mPaint);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            // The canvas is unlocked only if lockCanvas returned one. The field is cleared first
            // so a later frame never reuses a posted canvas.
            if (mCanvas != null) {
                Canvas canvas = mCanvas;
                mCanvas = null;
                try {
                    mSurfaceHolder.unlockCanvasAndPost(canvas);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new touch restarts drawing and records the raw touch point. Unlike move
                // points, this point is not offset by half the bitmap.
                isStop = false;
                down_x = x;
                down_y = y;
                mPath.moveTo(x, y);
                synchronized (syncObject) {
                    mList.add(new Point(x, y));
                }
                // Stops parent views from intercepting the gesture while the user is drawing.
                getParent().requestDisallowInterceptTouchEvent(true);

                break;
            case MotionEvent.ACTION_MOVE:
                //当两次像素点间距大于半位图宽/高度时;在每次刷新时绘制位图时进行半位图处理
                isShowGift = false;
                // A point is added only after the finger moves more than half the bitmap width or
                // height from the last stamp. With an 80 px wide bitmap, a 41 px horizontal move
                // adds a stamp centered on the finger.
                if (Math.abs(x - down_x) > mBitmapWidth / 2
                        || Math.abs(y - down_y) > mBitmapHeight / 2) {
                    synchronized (syncObject) {
                        mList.add(new Point(x - mBitmapWidth / 2, y - mBitmapHeight / 2));
                        down_x = x;
                        down_y = y;
                    }
                }
                mPath.lineTo(x, y);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_UP:
                // Lifting the finger freezes the last frame and gives interception back to the
                // parent.
                isStop = true;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        // Every event is consumed, so this view keeps the whole gesture.
        return true;
    }


    public int getTotalNumber() {
        return mTotalNumber;
    }

    public void setTotalNumber(int totalNumber) {
        this.mTotalNumber = totalNumber;
    }

    /**
     * Empties the path and points under the lock and re-enables drawing. The next frame is then
     * blank until new points arrive.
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
     * Changing the bitmap also changes the stamp spacing and centering offset used for later
     * touches.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        mBitmapWidth = bitmap.getWidth();
        mBitmapHeight = bitmap.getHeight();
    }

    /**
     * The given list object itself becomes mList. Replay starts from zero revealed points, and the
     * view is marked disabled.
     */
    public void setList(List<Point> list) {
        this.mList = list;
        mSortIndex = 0;
        this.setEnabled(false);
        isStop = false;
        isShowGift = true;
    }

    /**
     * Returns the live list object rather than a snapshot. Other threads touch its contents under
     * syncObject.
     */
    public List<Point> getList() {
        return mList;
    }
}
