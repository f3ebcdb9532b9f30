/*
 * Shows a tall image as a window the user scrolls vertically by dragging, decoding only the
 * visible part. Raw resources, streams and URLs loaded with Glide all end in setInputStream. That
 * method scales the image to the view or screen width, encodes it again as PNG and builds a
 * BitmapRegionDecoder from it. onMeasure sizes mRect to the view, each drag moves it and clamps
 * it, and onDraw decodes just that rectangle.
 */
package com.minoto.lib.ui.widget.largeimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class LargeImageView extends View {
  /**
   * Visible window in image pixel coordinates. After measuring, it has the same size as the view.
   */
  private Rect mRect;
  private int mImageWith;
  private int mImageHeight;
  private MoveGestureDetector mDetector;
  private BitmapRegionDecoder mBitmapDecoder;
  /**
   * Shared by every region decode. The constructor sets it to RGB_565, which uses two bytes per
   * pixel and has no alpha.
   */
  private BitmapFactory.Options options = new BitmapFactory.Options();

  public final Rect getMRect() {
    return this.mRect;
  }

  public final void init() {
    this.mDetector = new MoveGestureDetector(this.getContext(),
            new MoveGestureDetector.SimpleMoveGestureDetector() {
    @Override
    public boolean onMove(MoveGestureDetector detector) {
      int moveY = (int) detector.getMoveY();
      // Scrolling only happens when the image is taller than the view. The negative offset makes
      // the content follow the finger: dragging down 50px moves the window 50px up.
      if (LargeImageView.this.mImageHeight > LargeImageView.this.getHeight()) {
        LargeImageView.this.getMRect().offset(0, -moveY);
        LargeImageView.this.checkHeight();
        LargeImageView.this.invalidate();
      }

      return true;
    }
  });
  }

  /**
   * Clamps the window to the image. Example: image 3000 high, view 1000, window moved to top 2500
   * gives bottom 3500 > 3000, so bottom becomes 3000 and top 2000.
   */
  private void checkHeight() {
    Rect rect = this.mRect;
    int imageHeight = this.mImageHeight;
    if (rect.bottom > imageHeight) {
      rect.bottom = imageHeight;
      rect.top = imageHeight - this.getHeight();
    }

    if (rect.top < 0) {
      rect.top = 0;
      rect.bottom = this.getHeight();
    }
  }

  public void setImageRaw(int rawId) {
    try {
      InputStream inputStream = this.getResources().openRawResource(rawId);
      this.setInputStream(inputStream);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void setInputStream(InputStream stream) {
    InputStream bufferInput = null;

    try {
      // computeScale reads the stream twice, rewinding with reset in between. The decoder is then
      // built from the rescaled PNG, not from the original bytes.
      bufferInput = computeScale(stream);
      this.mBitmapDecoder = BitmapRegionDecoder.newInstance(bufferInput, false);
      if (this.mBitmapDecoder != null) {
        // These are the rescaled dimensions, so the width matches the target width.
        this.mImageWith = this.mBitmapDecoder.getWidth();
        this.mImageHeight = this.mBitmapDecoder.getHeight();
      }
      // requestLayout leads to onMeasure, which moves the window back to the top of the new image.
      this.requestLayout();
      this.invalidate();
      bufferInput.close();
      stream.close();

    } catch(IOException e) {
      e.printStackTrace();
    }

  }

  /**
   * Downsamples and scales the image to the view (or screen) width.
   */
  private InputStream computeScale(InputStream stream) {
    BitmapFactory.Options opts = new BitmapFactory.Options();
    opts.inJustDecodeBounds = true;

    BitmapFactory.decodeStream(stream, null, opts);
    float screenWidth;
    // Before layout getWidth() is 0, so the screen width is used alone.
    if(this.getWidth() > 0) {
      screenWidth = Math.min(this.getWidth(), ScreenUtils.getScreenWidth());
    } else {
      screenWidth = ScreenUtils.getScreenWidth();
    }
    int sampleSize = 1;
    // Example: a 1500px wide image with a 1080px target gives ratio 1.39, sample size 2 and a
    // 750px decode, which the matrix below scales by 1.44 back up to 1080.
    float ratio = (float)opts.outWidth / screenWidth;
    if(ratio > 1.0F) {
      sampleSize = (int)Math.ceil(ratio);
    }
    opts.inJustDecodeBounds = false;
    opts.inSampleSize = sampleSize;

    try {
      stream.reset();
    } catch(IOException e) {
      e.printStackTrace();
    }
    Bitmap bitmap = BitmapFactory.decodeStream(stream, null, opts);
    // With inJustDecodeBounds false these hold the size after sampling, not the source size.
    int imgWidth = opts.outWidth;
    int imgHeight = opts.outHeight;
    float zoom = screenWidth / (float)imgWidth;
    Matrix matrix = new Matrix();
    matrix.postScale(zoom, zoom);
    Bitmap reSizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, imgWidth, imgHeight, matrix, true);
    return bitmap2InputStream(reSizeBitmap);
  }

  private InputStream bitmap2InputStream(Bitmap bm) {
    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
    // PNG is lossless, so the quality value of 100 is ignored.
    bm.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
    byte[] bytes = byteArrayOutputStream.toByteArray();
    InputStream input = new ByteArrayInputStream(bytes);
    return input;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // A new region bitmap is decoded on every draw and recycled right after it is drawn.
    Bitmap bitmap =
            mBitmapDecoder != null ? this.mBitmapDecoder.decodeRegion(this.mRect, options) :
                    (Bitmap) null;
    if (bitmap != null) {
      if (canvas != null) {
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
      }
      bitmap.recycle();
    } else {
      super.onDraw(canvas);
    }

  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = this.getMeasuredWidth();
    int height = this.getMeasuredHeight();
    // Each measure pass moves the window back to the image's top-left corner.
    this.mRect.left = 0;
    this.mRect.top = 0;
    this.mRect.right = width;
    this.mRect.bottom = height;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.mDetector != null) {
      this.mDetector.onToucEvent(event);
    }

    // Returning true keeps the whole gesture coming to this view, even when no detector is set.
    return true;
  }

  public LargeImageView(Context context) {
    this(context, (AttributeSet)null);
  }

  public LargeImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mRect = new Rect();
    this.options.inPreferredConfig = Bitmap.Config.RGB_565;
    this.init();
  }

  public void setImageUrl(String url) {
    if (!TextUtils.isEmpty(url)) {
      Glide.with(getContext())
              .asBitmap()
              .load(url)
              .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                  // Glide's bitmap is turned back into a PNG stream so it goes through the same
                  // scaling path as the other sources.
                  InputStream inputStream = bitmap2InputStream(resource);
                  if (inputStream != null) {
                    setInputStream(inputStream);
                  }
                }
              });
    }
  }
}
