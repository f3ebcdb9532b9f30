/*
 * Shows a one-tap login page: init styles it from the login UI provider, fills in a masked phone
 * number from FastLoginService and sets the protocol text through HolderUtil.setCmccProtocol. The
 * two buttons are wired by the matching binding class. Each click is reported under the page path,
 * then forwarded to the shared OnLoginClickListener if one is set.
 */
package com.norvarel.open.biz.login.ui.holder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.framework.core.utils.ClickUtil;
import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.util.HolderUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.util.ReportUtil;
import com.norvarel.open.biz.login.ui.widget.click.ViewClickEffectListener;
import com.norvarel.qukan.utils.FontsUtil;

public class FastLoginViewHolder extends V2BaseLoginViewHolder {

    ImageView imgAppIcon;
    TextView tvPhone;
    Button tvCmccLogin;
    Button tvOtherLogin;
    TextView fastLoginTitle;
    ImageView fastLoginImg;

    /**
     * page is assigned before the base setup call, so the report path is already set when that
     * setup runs.
     */
    public FastLoginViewHolder(Context context, View view, OnLoginClickListener listener) {
        page = "/login/fast";
        super.CreateViewHolder(context, view, listener);
    }

    @Override
    public void init() {
        super.init();
        tvOtherLogin.setOnTouchListener(new ViewClickEffectListener());
        customUI();
        String phone = FastLoginService.get().getSecurityphone();
        // Only an 11-character number is masked; a null or any other length leaves tvPhone
        // untouched.
        if (phone != null && phone.length() == 11) {
            // Keeps the first three and last four characters: 11 characters become 3 + " **** "
            // (6) + 4 = 13, so the last four start at index 9.
            String s = phone.substring(0, 3).concat(" **** ").concat(phone.substring(7));
            SpannableStringBuilder sb = new SpannableStringBuilder(s);
            // The span font covers only the visible digits, indices 0–3 and 9–13, so the masked
            // middle keeps the default font.
            sb.setSpan(FontsUtil.getInstance(context).getCharTypefaceSpan(), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sb.setSpan(FontsUtil.getInstance(context).getCharTypefaceSpan(), 9, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPhone.setText(sb);
        }
        HolderUtil.setCmccProtocol(tvProtocol, "fast_login");
    }

    private void customUI() {
        int logo = LoginUiUtils.getProvider().getAppLogo();
        // A provider logo id of 0 means none was supplied, so the bundled icon is used.
        logo = logo == 0 ? R.mipmap.icon_login_logo : logo;
        imgAppIcon.setImageResource(logo);
        String fastLoginTitleStr = LoginUiUtils.getProvider().getFastLoginTitle();
        if (fastLoginTitleStr != null && !fastLoginTitleStr.equals("")) {
            HolderUtil.setHtml(fastLoginTitle, fastLoginTitleStr);
            fastLoginTitle.setVisibility(View.VISIBLE);
        }
        int fastImg = LoginUiUtils.getProvider().getFastLoginDrawable();
        if (fastImg != 0) {
            fastLoginImg.setImageResource(fastImg);
            fastLoginImg.setVisibility(View.VISIBLE);
        }
        if (btnBackground != 0) {
            tvCmccLogin.setBackgroundResource(btnBackground);
        }
        // Runs last, so a custom background hides the logo, title and image even if the steps
        // above just made them visible.
        if (hasBackGround) {
            imgAppIcon.setVisibility(View.GONE);
            fastLoginTitle.setVisibility(View.GONE);
            fastLoginImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void selected() {
        super.selected();
        if (tvCmccLogin != null) {
            KeyboardUtil.closeSoftKeyboard(tvCmccLogin);
        }
    }

    public void loginByCmcc(View view) {
        // Drops a repeated click on the same view id before anything is reported.
        if (ClickUtil.isFastDoubleClick(view.getId())) return;
        ReportUtil.report(page, "login_click");
        if (onLoginClickListener != null) {
            onLoginClickListener.onFastLogin();
        }
    }

    public void toOtherLogin() {
        ReportUtil.report(page, "to_other_click");
        if (onLoginClickListener != null) {
            // Passes 0 to the listener, while PhoneLoginViewHolder passes 1 for its own switch.
            onLoginClickListener.onChangeLoginWay(0);
        }
    }

}
