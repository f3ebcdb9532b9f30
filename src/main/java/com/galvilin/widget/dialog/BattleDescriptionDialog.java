/*
 * Shows the PK description as a dialog. getContentLayoutId supplies the layout and initView finds
 * the close and background views. Each onStart sizes the window and builds a presenter with this
 * dialog as its view, which can then pass a background image URL to updateUI. The close icon only
 * dismisses the dialog.
 */
package com.galvilin.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galvilin.interfaces.PKBattleDescriptionContract;
import com.galvilin.presenter.PKBattleDescriptionPresenter;
import com.galvilin.widget.R;
import com.valrotor.common_ui.dialog.BaseDialog;
import com.valrotor.common_ui.utils.ScreenUtils;
import com.valrotor.lib.imageloader.ImageLoader;

/**
 * PK说明弹窗
 */
public class BattleDescriptionDialog extends BaseDialog implements PKBattleDescriptionContract.View {


    private ImageView ivBack;
    private ImageView ivBg;

    public BattleDescriptionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.battle_dlg_description;
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_close);
        ivBg = findViewById(R.id.iv_dlg_bg);
    }

    /**
     * 在View显示阶段实例化presenter
     */
    @Override
    protected void onStart() {
        super.onStart();
        // The window is made transparent and set to 280 dp wide with content height, so only the
        // layout's own content is drawn in that box.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ScreenUtils.dip2px(getContext(), 280);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setLayout(params.width, params.height);
        }
        // The presenter is kept in no field and setPresenter ignores it, so a fresh one is created
        // every time the dialog starts.
        new PKBattleDescriptionPresenter(this);
    }

    @Override
    public void bindUiEvent() {
        ivBack.setOnClickListener(v -> onCancelBtnClicked());
    }

    /**
     * 关闭按钮点击
     */
    private void onCancelBtnClicked() {
        if (isShowing()) {
            dismiss();
        }
    }



    @Override
    public void updateUI(String url) {
        // Loading is skipped when initView has not found the view yet or when the URL is null or
        // empty.
        if(ivBg != null && !TextUtils.isEmpty(url)){
            ImageLoader.load(url,ivBg);
        }
    }

    @Override
    public void setPresenter(PKBattleDescriptionContract.Presenter presenter) {
        //no presenter
    }


    @Override
    public boolean finishView() {
        // no need
        return false;
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

}
