/*
 * Clips a web view to a rounded rectangle by building a path from radiusArray and clipping the
 * canvas to it in both onDraw and drawChild. By default the top corners are rounded and the bottom
 * ones square. The clip rectangle uses the size captured in onMeasure and is shifted by the
 * current scroll offsets, so it follows what is on screen.
 */
package com.valrotor.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.valrotor.biz_basemodule.utils.LogUtil;

public class RoundWebView extends MyWebView
{
	private Paint paint1;
	private Paint paint2;
	private int vWidth;
	private int vHeight;
	private int x;
	private int y;
	
	private float top_left = 0;
	private float top_right = 0;
	private float bottom_left = 0;
	private float bottom_right = 0;
	private float radiusArray[] = new float[8];

	/**
	 * Default radius in pixels for the two top corners.
	 */
	private int mRadiu = 30;

	public RoundWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initRound(context, attrs);
	} 
	
	private void initRound(Context context, AttributeSet attrs)
	{
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		
		paint1 = new Paint();
		paint1.setColor(0xFFFFFFFF);
		paint1.setAntiAlias(true);
		paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		
		paint2 = new Paint();
		paint2.setXfermode(null);

		top_left = mRadiu;
		top_right = mRadiu;
		bottom_left = 0;
		bottom_right = 0;
		setRadius(top_left,top_right,bottom_right,bottom_left);
	}
	
	/**
	 * Expands four corner radii into the eight x/y values Path.addRoundRect expects, in the order
	 * top-left, top-right, bottom-right, bottom-left, with each corner circular. It does not
	 * invalidate, so new radii appear on the next draw.
	 */
	public void setRadius(float LeftTop,float RightTop,float RightBottom,float LeftBottom){ 
		radiusArray[0] = LeftTop;
		radiusArray[1] = LeftTop;
		radiusArray[2] = RightTop;
		radiusArray[3] = RightTop;
		radiusArray[4] = RightBottom;
		radiusArray[5] = RightBottom;
		radiusArray[6] = LeftBottom;
		radiusArray[7] = LeftBottom;
	
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		vWidth=getMeasuredWidth();  
		vHeight=getMeasuredHeight();
	}
	
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime)
	{
		LogUtil.D("soulnq","round drawChild");
		x = getScrollX();
		y = getScrollY();
		Path path = new Path();
		// The top edge follows scrollY, the left edge stays at 0 and the right edge grows by
		// scrollX. For example, a 300x500 view scrolled to (0, 800) clips to (0, 800)-(300, 1300).
		path.addRoundRect(new RectF(0, y, vWidth + x, y + vHeight),radiusArray, Path.Direction.CW);
		canvas.clipPath(path);
		return super.drawChild(canvas, child, drawingTime);
	}
	
	@Override
	public void onDraw(Canvas canvas)
	{
		LogUtil.D("soulnq","round draw");
		x = getScrollX();
		y = getScrollY();
		Path path = new Path();
		path.addRoundRect(new RectF(0, y, vWidth + x, y + vHeight),radiusArray, Path.Direction.CW);
		canvas.clipPath(path);
		super.onDraw(canvas);
	}
	/**
	 * Sets both top corners to radiu; the bottom corners keep bottom_right and bottom_left, which
	 * initRound leaves at 0.
	 */
	public void setRadius(int radiu) {
		this.mRadiu = radiu;
		setRadius(mRadiu, mRadiu, bottom_right, bottom_left);
	}
}
