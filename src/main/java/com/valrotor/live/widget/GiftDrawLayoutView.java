/*
 * Provides a panel for drawing a gift shape and sending it, plus a queue that plays back received
 * gift drawings one after another. show() attaches a fresh GiftSurfaceView to the parent container
 * for drawing. The send click turns the drawn points into screen fractions, packs them into a
 * request bean and posts it to the handler passed to registerHandle, so registerHandle must be
 * called before sending. setGiftData queues incoming drawings, and mHandler feeds them one at a
 * time into showGiftDraw, whose delayed teardown posts the next message; isShow records whether
 * that chain is running.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrotor.biz_basemodule.manager.SettingManager;
import com.valrotor.biz_basemodule.manager.UserManager;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.common_define.beans.GiftOutReuestBean;
import com.valrotor.common_define.beans.GiftPaintVo;
import com.valrotor.common_define.beans.GiftVo;
import com.valrotor.lib.imageloader.ImageLoader;
import com.valrotor.live.R;

import java.util.ArrayList;
import java.util.List;

public class GiftDrawLayoutView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    private TextView mBackTv, mClearTv, mSendTv;
    private View mTopView;
    private GiftSurfaceView mGiftSv;
    private RelativeLayout mParentView;
    /**
     * Read once in init and used to scale drawn points into 0..1 fractions before sending.
     */
    private int mScreenWidth, mScrrenHeight;
    /**
     * Shared with the inner adapter, which reads it directly; MyAdapter.setData replaces this
     * reference.
     */
    private List<GiftVo.Gift> mData = new ArrayList<GiftVo.Gift>();
    /**
     * FIFO of received drawings waiting to play; the handler removes from index 0.
     */
    private ArrayList<GiftPaintVo> mGiftData = new ArrayList<GiftPaintVo>();
    private GridView mGv;
    private MyAdapter myAdapter;
    public GiftDrawLayoutView(Context context) {
        super(context);
        init(context);
    }

    public GiftDrawLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GiftDrawLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * The layout is inflated with this view as root, so the found views are its children; the
     * back, clear and send views all route their clicks to onClick.
     */
    public void init(Context context){
        mContext = context;
        mScreenWidth = SettingManager.getInstance().getScreenWidth();
        mScrrenHeight = SettingManager.getInstance().getScreenHeight();
        setKeepScreenOn(true);
        View views= LayoutInflater.from(context).inflate(R.layout.giftdraw_layout,this);
        mBackTv = views.findViewById(R.id.gift_back_id);
        mClearTv = views.findViewById(R.id.gift_clear_id);
        mSendTv = views.findViewById(R.id.send_btn_id);
        mTopView = views.findViewById(R.id.gift_top_id);
        mParentView = views.findViewById(R.id.gift_parent_view);
        mBackTv.setOnClickListener(this);
        mClearTv.setOnClickListener(this);
        mSendTv.setOnClickListener(this);
        mGv = views.findViewById(R.id.gift_gv);
        mSendTv = views.findViewById(R.id.send_btn_id);
        myAdapter = new MyAdapter(context);
        mGv.setAdapter(myAdapter);
    }

    /**
     * Only fills the list while it is empty, so the first non-empty call wins and later calls just
     * redraw the grid; an empty first call leaves the next call free to fill it.
     */
    public void refreshGift(List<GiftVo.Gift> gifts){
        if (mData.size() == 0){
            mData.addAll(gifts);
        }
        myAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        if (v == mSendTv){
            List<Point> points = mGiftSv.getList();
            List<String> strs = new ArrayList<>();
            // For example, on a 1080x1920 screen a point at (540, 960) becomes the string
            // "{0.5,0.5}".
            for (int i = 0; i < points.size(); i++){
                Point point = points.get(i);
                // points are sent as fractions of the screen size
                strs.add(new StringBuffer().append("{" + (double)point.x / mScreenWidth).append(",").append((double)point.y / mScrrenHeight + "}").toString());
            }
            // The parent handler receives the bean as msg.obj under the MESSAGE_SEND_GIFT code.
            Message msg = mParentHandler.obtainMessage(HandlerWhats.MESSAGE_SEND_GIFT);
            GiftOutReuestBean requestBean = new GiftOutReuestBean();
            requestBean.setGiftShape(strs);
            requestBean.setGiftSn("203");
            // The gift count sent equals the number of drawn points.
            requestBean.setGiftNum(points.size());
            // Receiver and sender are both taken from the same request header user id.
            requestBean.setReceiveId(UserManager.getInstance().getRequestHeader().getUserId());
            requestBean.setSendId(UserManager.getInstance().getRequestHeader().getUserId());
            msg.obj = requestBean;
            mParentHandler.sendMessage(msg);
            // Send and back share this teardown: drop z-order, stop drawing, hide the panel and
            // detach the surface, so the next show() starts with a new surface.
            mGiftSv.setZOrderOnTop(false);
            mGiftSv.stop();
            setVisibility(View.GONE);
            mParentView.removeView(mGiftSv);
       } else if (v == mBackTv){
            mGiftSv.setZOrderOnTop(false);
            mGiftSv.stop();
            setVisibility(View.GONE);
            mParentView.removeView(mGiftSv);
        } else if (v == mClearTv){
            // Only erases the drawing; the panel stays open.
            mGiftSv.clear();
        }
    }

    private Handler mParentHandler;
    public void registerHandle(Handler handler){
        mParentHandler = handler;
    }

    /**
     * Restores the controls that showGiftDraw hides, then attaches a newly created surface;
     * because it is new, its parent is null and the first branch applies.
     */
    public void show(){
        mTopView.setVisibility(View.VISIBLE);
        mBackTv.setVisibility(View.VISIBLE);
        mClearTv.setVisibility(View.VISIBLE);
        mGv.setVisibility(View.VISIBLE);
        mSendTv.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        mGiftSv = new GiftSurfaceView(mContext);
        RelativeLayout.LayoutParams fl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mGiftSv.getParent() == null){
            mParentView.addView(mGiftSv, fl);
        } else {
            mParentView.removeView(mGiftSv);
            mParentView.addView(mGiftSv, fl);
        }
        // Puts the surface above the window so the drawing is not hidden behind the layout.
        mGiftSv.setZOrderOnTop(true);

    }

    private int HandlerGiftWhats = 100;
    /**
     * True while a playback chain is running; setGiftData only starts the handler when this is
     * false, which keeps a single chain going.
     */
    boolean isShow = false;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HandlerGiftWhats){
                if (mGiftData.size() > 0){
                    isShow = true;
                    GiftPaintVo giftVo = mGiftData.remove(0);
                    showGiftDraw(giftVo);
                } else {
                    isShow = false;
                }
            }
        }
    };
    /**
     * Reuses the existing surface or creates one, then hides the top bar, grid and send button for
     * playback-only display.
     */
    public void showGiftDraw(GiftPaintVo giftVo){
        setVisibility(View.VISIBLE);
        if (mGiftSv == null){
            mGiftSv = new GiftSurfaceView(mContext);
        }
        RelativeLayout.LayoutParams fl = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mGiftSv.getParent() == null){
            mParentView.addView(mGiftSv, fl);
        } else {
            mParentView.removeView(mGiftSv);
            mParentView.addView(mGiftSv, fl);
        }

        mTopView.setVisibility(View.GONE);
        mGv.setVisibility(View.GONE);
        mSendTv.setVisibility(View.GONE);
        mGiftSv.setVisibility(View.VISIBLE);
        mGiftSv.setZOrderOnTop(true);
        // Playback lasts 100 ms per point plus 500 ms; for example, 20 points give (20 + 5) * 100
        // = 2500 ms.
        long delaytime = (giftVo.getData().size() + 5) * 100;
        mGiftSv.setList(giftVo.getData());
        // After playback the surface is torn down and the next queued drawing is requested 100 ms
        // later, which continues the chain until the queue is empty.
        mGiftSv.postDelayed(new Runnable() {
            @Override
            public void run() {
                mGiftSv.setZOrderOnTop(false);
                mGiftSv.stop();
                mGiftSv.setVisibility(View.GONE);
                setVisibility(View.GONE);
                mParentView.removeView(mGiftSv);
                Message msg = mHandler.obtainMessage(HandlerGiftWhats);
                mHandler.sendMessageDelayed(msg,100);
            }
        }, delaytime);
    }

    /**
     * Appends to the queue; if nothing is playing, one immediate message starts the chain.
     */
    public void setGiftData(GiftPaintVo giftVo) {
        mGiftData.add(giftVo);
        if (!isShow){
            Message msg = mHandler.obtainMessage(HandlerGiftWhats);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Reads the outer mData for every call, so it reflects whatever list refreshGift or setData
     * last left there.
     */
    public class MyAdapter extends BaseAdapter {

        Context mContext;
        public MyAdapter(Context context){
            mContext = context;
        }
        public void setData(List<GiftVo.Gift> data){
            mData = data;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView iv = null;
            // Recycled cells are always ImageViews created by this branch, so the cast holds.
            if (convertView == null){
                iv = new ImageView(mContext);
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setPadding(5,0,5,0);
            } else {
                iv = (ImageView)convertView;
            }
            // Loads the gift image by URL into the cell, showing img_default as the placeholder.
            ImageLoader.load(getContext(),mData.get(position).giftImgUrl,R.drawable.img_default,iv);
            return iv;
        }
    }

}
