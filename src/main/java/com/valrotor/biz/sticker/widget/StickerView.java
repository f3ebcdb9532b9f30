/*
 * Shows a sticker image with a title that switches between a read-only label and an edit field
 * limited to eight characters. Typing is mirrored into the label at once, while currentTitle keeps
 * the last accepted title. updateStickerTitle either keeps the typed text as that title or writes
 * currentTitle back into both widgets.
 */
package com.valrotor.biz.sticker.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.valrotor.biz.sticker.bean.StickerConfig;
import com.valrotor.live.R;

public class StickerView extends FrameLayout {

    private EditText etContent;
    private TextView tvContent;
    private String currentTitle = "";
    private StickerConfig stickerConfig;

    public StickerView(Context context) {
        super(context);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.biz_live_layout_sticker_view, this);

        // Default 181 by 53 dp, the same size StickerLayout uses and reports to the server.
        setLayoutParams(new ViewGroup.LayoutParams(ScreenUtils.dip2px(181), ScreenUtils.dip2px(53)));
        tvContent = findViewById(R.id.tvContent);
        etContent = findViewById(R.id.etContent);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Longer input is cut to its first 8 characters and the cursor moves to the end;
                // setText calls this watcher again with the short text, which then takes the else
                // branch.
                if (s.length() > 8) {
                    String str = s.toString().substring(0, 8);
                    etContent.setText(str);
                    etContent.setSelection(8);
                    tvContent.setText(str);
                    ToastUtils.showCenterToast("请最多输入8个字");
                } else {
                    tvContent.setText(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Edit mode hides the label, shows and focuses the field and opens the keyboard; the other
     * mode reverses every step. INVISIBLE keeps the hidden widget's space in the layout.
     */
    public void switchMode(boolean editMode) {
        if (editMode) {
            tvContent.setVisibility(INVISIBLE);
            etContent.setVisibility(VISIBLE);
            etContent.requestFocus();
            KeyboardUtils.showSoftInput();
        } else {
            etContent.clearFocus();
            etContent.setVisibility(INVISIBLE);
            tvContent.setVisibility(VISIBLE);
            KeyboardUtils.hideSoftInput(etContent);
        }
    }

    public void setStickerConfig(StickerConfig stickerConfig) {
        // A null config is ignored, and the earlier config and title stay.
        if (stickerConfig == null) {
            return;
        }

        this.stickerConfig = stickerConfig;
        currentTitle = stickerConfig.getTitle();
        tvContent.setText(currentTitle);
        etContent.setText(currentTitle);
        ImageLoader.with(getContext())
                .load(stickerConfig.getImg())
                .into(this);
    }

    public StickerConfig getStickerConfig() {
        return this.stickerConfig;
    }

    public String getStickerContent() {
        // Reads the label, which the watcher keeps equal to the field text after the
        // eight-character cut.
        return tvContent.getText().toString();
    }

    public void updateStickerTitle(boolean updateOrNot) {
        // true keeps the shown text as the saved title; false writes the saved title into both
        // widgets and drops unsent edits.
        if (updateOrNot){
            currentTitle = getStickerContent();
        } else {
            tvContent.setText(currentTitle);
            etContent.setText(currentTitle);
        }
    }
}
