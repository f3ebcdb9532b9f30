/*
 * Draws a coloured status dot followed by white text in a plain View. Text and status type are set
 * from outside, and each change triggers a redraw. Drawing goes through BaseFuction's shared
 * static paint and drawString helper, so text size, colour and fill style are reset on every draw.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.valrotor.biz_basemodule.utils.BaseFuction;
import com.valrotor.live.R;

public class PointTextView extends View{
    /**
     * Status codes accepted by setShowType; 0 means nothing is drawn.
     */
    public static int ONLINE_STATUS=1;
    public static int PRIVATE_STATUS=2;
    public static int YUGAO_STATUS=3;
    public static int OFFLINE_STATUS =4;
    private Paint mPaint = new Paint();
    private String mText;
    private int mShowColorType=0;
    private int mSize;
    private int mRadius;
    private int mMarginLeft;
    private int pointColor;
    private int mColor;
    public PointTextView(Context context) {
        super(context);
        init(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Sizes come from dimension resources and so scale with screen density: text size from font10,
     * dot radius from dip3, margin from dip4.
     */
    private void init(Context context) {
        mPaint = new Paint();
        mSize=getResources().getDimensionPixelSize(R.dimen.font10);
        mRadius=getResources().getDimensionPixelOffset(R.dimen.dip3);
        mMarginLeft=getResources().getDimensionPixelOffset(R.dimen.dip4);
    }
    private TextPaint newPaint=new TextPaint();
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn when the text is null or empty or the type is 0.
        if(!TextUtils.isEmpty(this.getText()) && mShowColorType!=0){
            // Types outside 1–4 keep this default colour.
            mColor=0xFFFFFFFF;
            if(mShowColorType==ONLINE_STATUS){
                mColor=0xFF00EEFF;
            }else  if(mShowColorType==PRIVATE_STATUS){
                mColor=0xFFFF01F3;
            }else  if(mShowColorType==OFFLINE_STATUS){
                mColor=0xFFFFFFFF;
            }  else  if(mShowColorType==YUGAO_STATUS){
                mColor=0xFFFF0101;
            }


            BaseFuction.mPaint.setTextSize(mSize);
            BaseFuction.mPaint.measureText(getText().toString());

            BaseFuction.mPaint.setColor(mColor);
            BaseFuction.mPaint.setStyle(Paint.Style.FILL);//充满
            if(mShowColorType!=0) {
                // The dot's left edge sits at mMarginLeft and it is centred vertically. Text
                // starts at mMarginLeft + mRadius + 2·mMarginLeft, e.g. 8 + 6 + 16 = 30 px when
                // dip4 is 8 px and dip3 is 6 px, which leaves a 10 px gap after the dot's right
                // edge at 20 px.
                canvas.drawCircle(mMarginLeft + mRadius, this.getHeight() / 2.0F, mRadius, BaseFuction.mPaint);
                mPaint.setTextAlign(Paint.Align.LEFT);
                BaseFuction.drawString(getText(), mMarginLeft+mRadius + mMarginLeft * 2, this.getHeight() / 2 - mSize / 2-3, getResources().getColor(R.color.white), Paint.Align.LEFT, canvas);
            }else {
                mPaint.setTextAlign(Paint.Align.CENTER);
                BaseFuction.drawString(getText(), this.getWidth()/2, this.getHeight() / 2 - mSize / 2+3, getResources().getColor(R.color.white), Paint.Align.CENTER, canvas);
            }
        }

    }

    /**
     * 设置显示类型，where 0:invisible;1:online;2:private
     * @param showType
     */
    public void setShowType(int showType){
        mShowColorType=showType;
        // postInvalidate lets this be called from a non-UI thread; the redraw happens on a later
        // frame.
        this.postInvalidate();
    }


    /**
     * Stores the text for onDraw and schedules a redraw; null or empty text leaves the view blank.
     */
    public void setText(String text) {
        mText = text;

        this.postInvalidate();
    }

    public String getText() {
        return mText;
    }



}
