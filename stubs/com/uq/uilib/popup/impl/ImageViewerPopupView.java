// Stand-in for the internal com.uq.uilib popup library: shows popups by adding them to the activity decor view.
package com.uq.uilib.popup.impl;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.uq.uilib.popup.interfaces.OnSrcViewUpdateListener;
import com.uq.uilib.popup.interfaces.UPopupImageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/** Full-screen black viewer showing one image; a tap closes it, the save button saves it. */
public class ImageViewerPopupView extends BasePopupView {

    private final List<Object> urls;
    private final int position;
    private final UPopupImageLoader imageLoader;
    private final OnSrcViewUpdateListener srcViewUpdateListener;
    private ImageView srcView;
    private boolean showSaveButton;

    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<Object> urls,
                                OnSrcViewUpdateListener srcViewUpdateListener, UPopupImageLoader imageLoader) {
        super(context);
        this.srcView = srcView;
        this.position = position;
        this.urls = urls;
        this.srcViewUpdateListener = srcViewUpdateListener;
        this.imageLoader = imageLoader;
    }

    public ImageViewerPopupView isShowSaveButton(boolean show) {
        this.showSaveButton = show;
        return this;
    }

    /** The thumbnail the viewer was opened from. */
    public void updateSrcView(ImageView srcView) {
        this.srcView = srcView;
    }

    @Override
    protected FrameLayout.LayoutParams getContentLayoutParams() {
        return new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected View createContentView() {
        FrameLayout root = new FrameLayout(getContext());
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Object url = current();
        if (imageLoader != null && url != null) {
            imageLoader.loadImage(position, url, image);
        }
        image.setOnClickListener(v -> dismiss());
        if (showSaveButton) {
            TextView save = new TextView(getContext());
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            int pad = (int) (16 * getResources().getDisplayMetrics().density);
            save.setPadding(pad, pad, pad, pad);
            save.setOnClickListener(v -> save());
            root.addView(save, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        if (srcViewUpdateListener != null) {
            srcViewUpdateListener.onSrcViewUpdate(this, position);
        }
        return root;
    }

    private Object current() {
        return urls != null && position >= 0 && position < urls.size() ? urls.get(position) : null;
    }

    /** Copies the image file into the Pictures folder, off the main thread. */
    private void save() {
        Object url = current();
        if (imageLoader == null || url == null) {
            return;
        }
        Context context = getContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            File source = imageLoader.getImageFile(context, url);
            File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (source != null && dir != null && (dir.exists() || dir.mkdirs())) {
                File target = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    ok = true;
                } catch (Exception ignored) {
                }
            }
            boolean saved = ok;
            main.post(() -> Toast.makeText(context, saved ? "已保存" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }
}
