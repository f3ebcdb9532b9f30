/*
 * Shows a single image in a dialog sized to its content, and keeps at most one instance in the
 * static imageDialog field. showImageDialog closes a still-showing previous dialog, then shows
 * either the supplied dialog or a new one, and loads the URL or falls back to a resource id.
 * dismiss clears the static field so the next call starts fresh.
 */
package com.valrotor.biz.gifttreasure;

import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.live.R;

public class OneImageDialog extends BaseDialog {


    protected static OneImageDialog imageDialog;

    protected ImageView imageContent;


    public static OneImageDialog showImageDialog(Context context, String imageUrl,int defaultResId, OneImageDialog dialog){
        // A null context shows nothing and returns null.
        if(context == null){
            return null;
        }

        if(null != imageDialog && imageDialog.isShowing()){
            // The old dialog is dismissed only while its owner activity still exists. The static
            // reference is dropped either way.
            if (ActivityUtils.checkActivityExist(imageDialog.getOwnerActivity())) {
                imageDialog.dismiss();
            }
            imageDialog = null;
        }

        if(null == dialog){
            dialog = new OneImageDialog(context);
        }
        imageDialog = dialog;
        imageDialog.show();
        imageDialog.setCanceledOnTouchOutside(true);
        imageDialog.setCancelable(true);

        // imageContent is assigned in initView. If it is still null, no image is set.
        if(null != imageDialog.imageContent){
            if(!TextUtils.isEmpty(imageUrl)){
                ImageLoader.with(context)
                        .load(""+imageUrl)
                        .into(imageDialog.imageContent);
            }else {
                // The fallback resource is used only when its id is positive. With 0, as the
                // presenter passes, an empty URL leaves the image blank.
                if(defaultResId > 0){
                    imageDialog.imageContent.setImageResource(defaultResId);
                }
            }
        }

        return imageDialog;
    }


    public OneImageDialog(Context context) {
        super(context, R.style.biz_live_AlphaDialog);
    }



    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_gift_treasure_img_dialog;
    }


    @Override
    protected void onStart() {
        super.onStart();
        final Window window = getWindow();
        if(null != window){
            final WindowManager.LayoutParams attributes = window.getAttributes();
            window.setAttributes(adjustLayoutParams(attributes));
        }
    }

    protected WindowManager.LayoutParams adjustLayoutParams(final WindowManager.LayoutParams attributes){
        WindowManager.LayoutParams res = attributes;
        // Used when the window has no attributes.
        if(res == null){
            res = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // Width and height are forced to wrap content in both cases.
        res.height = WindowManager.LayoutParams.WRAP_CONTENT;
        res.width = WindowManager.LayoutParams.WRAP_CONTENT;
        return res;
    }

    @Override
    public void initView() {
        super.initView();
        imageContent = findViewById(R.id.biz_live_image_content);
    }

    @Override
    public void bindUiEvent() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the static slot so the next showImageDialog call does not try to close this
        // dialog.
        imageDialog = null;
    }
}
