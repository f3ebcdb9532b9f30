/*
 * Shows a fixed PK rules image in a transparent dialog 311dp wide with a close button. The image
 * is loaded once in initView. The presenter contract methods are empty, so nothing changes the
 * content after that.
 */
package com.valrotor.biz.battle.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.valrotor.biz.battle.interfaces.PKBattleDescriptionContract;
import com.valrotor.stream.R;

public class BattleDescriptionDialog extends BaseDialog implements PKBattleDescriptionContract.View {
    private ImageView ivBack;
    private ImageView ivBg;

    /**
     * Fixed address of the rules image that initView loads into the background view.
     */
    private static final String PK_RULE_URL = "http://images.example/pk_rule.png";

    public BattleDescriptionDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        super.initView();
        ivBack = findViewById(R.id.iv_close);
        ivBg = findViewById(com.valrotor.live.app.R.id.iv_dlg_bg);
        // The null check lets the dialog open without the image if the layout lacks the background
        // view.
        if (ivBg != null) {
            ImageLoader.with(ivBg.getContext()).load(PK_RULE_URL).into(ivBg);
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The width is 311dp converted to pixels by ScreenUtil.dip2px; the height follows the
            // content.
            getWindow().setLayout(ScreenUtil.dip2px(getContext(), 311), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void bindUiEvent() {
        // Relies on initView having already found the close view; a null ivBack would throw here.
        ivBack.setOnClickListener(v -> onCancelBtnClicked());
    }

    private void onCancelBtnClicked() {
        // The isShowing check makes a tap after the dialog is dismissed do nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void setPresenter(PKBattleDescriptionContract.Presenter presenter) {
    }

    @Override
    public void updateUI(String Url) {
    }

    @Override
    protected boolean fullScreen() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return com.valrotor.live.app.R.layout.battle_dlg_description;
    }
}
