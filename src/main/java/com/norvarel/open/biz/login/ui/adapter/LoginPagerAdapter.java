/*
 * Supplies a ViewPager with four login pages (phone code, account password, one-tap and the
 * WechatLoginViewHolder page), each inflated from its own layout and run by a view holder.
 * instantiateItem builds a page's view and holder, binds and initialises the holder, and stores
 * both by position; selectedPage and release later reach the holders through that map. Display
 * settings are copied from LoginUiConfig when the adapter is built. Private helpers build the
 * agreement text with clickable spans, check phone numbers, scale an input's text size and prefill
 * a phone field.
 */
package com.norvarel.open.biz.login.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.framework.core.utils.RegexUtil;
import com.norvarel.framework.core.utils.ScreenUtil;
import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.config.LoginUiConfig;
import com.norvarel.open.biz.login.ui.holder.AccountLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.BaseLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.FastLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.OnLoginClickListener;
import com.norvarel.open.biz.login.ui.holder.PhoneLoginViewHolder;
import com.norvarel.open.biz.login.ui.holder.WechatLoginViewHolder;
import com.norvarel.open.biz.login.ui.report.Report;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.span.Spans;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Inflated page views keyed by position; destroyItem looks views up here, and entries are
     * overwritten rather than removed when a page is built again.
     */
    private Map<Integer, View> views;
    /**
     * Holders keyed by the same positions as views; selectedPage and release act only on positions
     * that have been instantiated.
     */
    private Map<Integer, BaseLoginViewHolder> viewHolderMap;
    /**
     * Fixed page count returned by getCount, so positions run from 0 to 3.
     */
    private static final int REGISTER_LOGIN_COUNT = 4;
    /**
     * Position constants also index LOGIN_WAY_NAME; position 3 has no constant and is written as
     * the literal 3 below.
     */
    public static final int PHONE_NUMBER_LOGIN_WAY = 0;
    public static final int ACCOUNT_LOGIN_WAY = 1;
    public static final int FAST_LOGIN_WAY = 2;
    /**
     * Indexed by page position; setProtocol matches its loginWay argument against these entries to
     * pick the report page path.
     */
    public static final String[] LOGIN_WAY_NAME = new String[]{"tel_login", "account_login", "fast_login", "wechat_login"};
    public static final String[] loginWayString = {"手机验证码","账号密码","一键登录","微信登录"};
    /**
     * Non-null after the two-argument constructor, which swaps a null list for an empty one; the
     * one-argument constructor leaves it null.
     */
    private List<String> configLoginWays;
    public static final String SHOW_WAY_0 = "0";
    public static final String SHOW_WAY_1 = "1";
    public static final String SHOW_WAY_2 = "2";
    private OnLoginClickListener onLoginClickListener;
    /**
     * Counts selectedPage calls for this adapter instance only, starting from 0; the running total
     * is saved to preferences on each call.
     */
    private int selectNum = 0;

    private String showWay;
    private boolean defaultChecked;
    private String customServiceText;

    /**
     * Reads the static LoginUiConfig values once, so later changes to that config do not reach
     * this adapter.
     */
    public LoginPagerAdapter(Context context) {
        this.context = context;
        views = new HashMap<>(4);
        viewHolderMap = new HashMap<>(4);
        this.showWay = LoginUiConfig.showWay;
        this.defaultChecked = LoginUiConfig.defaultChecked;
        this.customServiceText = LoginUiConfig.customServiceText;
    }

    public LoginPagerAdapter(Context context, List<String> loginWays) {
        this(context);
        this.configLoginWays = loginWays;
        if (configLoginWays == null) {
            this.configLoginWays = new ArrayList<>();
        }
    }

    /**
     * Returns this for chaining; call it before pages are instantiated, because each holder
     * receives the listener in its constructor and is not updated afterwards.
     */
    public LoginPagerAdapter setOnLoginClickListener(OnLoginClickListener listener){
        this.onLoginClickListener = listener;
        return this;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View view;
        BaseLoginViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (position == 3) {
            view = layoutInflater.inflate(R.layout.view_wechat_login, container, false);
            viewHolder = new WechatLoginViewHolder(context, view, onLoginClickListener);
        }else if (position == FAST_LOGIN_WAY) {
            view = layoutInflater.inflate(R.layout.view_fast_login, container, false);
            viewHolder = new FastLoginViewHolder(context, view, onLoginClickListener);
        } else if (position == ACCOUNT_LOGIN_WAY) {
            view = layoutInflater.inflate(R.layout.view_account_login, container, false);
            viewHolder = new AccountLoginViewHolder(context, view, onLoginClickListener);
        } else {
            view = layoutInflater.inflate(R.layout.view_phone_login, container, false);
            viewHolder = new PhoneLoginViewHolder(context, view, onLoginClickListener);
        }
        // Binding comes before init so the holder's views are populated when init runs.
        ButterKnife.bind(viewHolder, view);
        viewHolder.init();
        views.put(position, view);
        viewHolderMap.put(position, viewHolder);
        // When other pages are already attached, the phone page is inserted at child index 0 and
        // every other page is appended.
        if(container.getChildCount() == 0){
            container.addView(view);
        }else {
            if(position == PHONE_NUMBER_LOGIN_WAY){
                container.addView(view, 0);
            } else {
                container.addView(view);
            }
        }
        // The view itself is the page key, which is why isViewFromObject compares by identity.
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view only when position is below the number of stored views; the map entry
        // stays and is replaced if the page is rebuilt.
        if (position >= 0 && position < views.size()) {
            container.removeView(views.get(position));
        }
    }

    @Override
    public int getCount() {
        return REGISTER_LOGIN_COUNT;
    }

    public void selectedPage(int position){
        // The counter is raised and saved under "key_select_num" before the holder is told, and
        // repeated selection of the same page still counts; the third call saves 3.
        selectNum = selectNum + 1;
        PreferenceUtil.setParam(context, "key_select_num", selectNum);
        // Positions without a holder yet, or negative positions, are skipped.
        if (viewHolderMap != null && position >= 0 && viewHolderMap.get(position) != null) {
            viewHolderMap.get(position).selected();
        }
    }

    /**
     * Puts the drawable above the text with 6dp padding; bounds are set by hand because
     * setCompoundDrawables draws the drawable at its own bounds.
     */
    private void setOtherLoginWay(TextView textView, String text, int drawableId) {
        if (textView != null) {
            textView.setText(text);
            Drawable drawable = textView.getContext().getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            textView.setCompoundDrawablePadding(ScreenUtil.dp2px(textView.getContext(), 6));
            textView.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Returns false for null or empty input before trying the regex, so at most one toast is
     * shown, and only when needToast is true.
     */
    private boolean checkPhoneNumber(String phoneNumber, boolean needToast) {
        if (TextUtils.isEmpty(phoneNumber)) {
            if(needToast) LoginUiUtils.showToast(context, "手机号不能为空");
            return false;
        }
        if (!RegexUtil.isMobileNO(phoneNumber)) {
            if(needToast) LoginUiUtils.showToast(context, "您输入的手机号不正确");
            return false;
        }
        return true;
    }

    /**
     * Only the "wechat_login" way (index 3) gets a third clickable clause for the operator's
     * authentication terms on a new line; every other way gets just the user agreement and privacy
     * links.
     */
    private void setProtocol(final TextView textView, final String loginWay) {
        String appName = LoginUiUtils.getProvider().getAppName();
        // The highlight colour is resolved once and captured by every span's updateDrawState,
        // which keeps link colour fixed and drops the default underline.
        final int highLightTextColor = textView.getContext().getResources().getColor(LoginUiUtils.getProvider().getHighLightTextColor());
        if(LOGIN_WAY_NAME[3].equals(loginWay)){
            textView.setText(Spans.builder()
                    .text("登录即代表同意").size(12).color(textView.getContext().getResources().getColor(R.color.gray_9b))
                    .text("「" + appName + "用户协议」").size(12).color(highLightTextColor).click(textView, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // The report path is chosen by loginWay; a string matching no entry
                            // reports nothing, but the clause page still opens with type 1 and an
                            // empty URL.
                            HashMap<String, String> data = new HashMap<>(16);
                            data.put("url", LoginUiUtils.getClauseUrl());
                            if (LOGIN_WAY_NAME[PHONE_NUMBER_LOGIN_WAY].equals(loginWay)) {
                                Report.onClick("/page/tel_login", "agreement.click", data);
                            } else if (LOGIN_WAY_NAME[ACCOUNT_LOGIN_WAY].equals(loginWay)) {
                                Report.onClick("/page/account_login", "agreement.click", data);
                            } else if (LOGIN_WAY_NAME[3].equals(loginWay)) {
                                Report.onClick("/page/wechat_login", "agreement.click", data);
                            } else if (LOGIN_WAY_NAME[FAST_LOGIN_WAY].equals(loginWay)) {
                                Report.onClick("/page/fast_login", "agreement.click", data);
                            }
                            LoginUiUtils.getService().toClause(view.getContext(), 1, "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(highLightTextColor);
                            ds.setUnderlineText(false);
                        }
                    })
                    .text("和").size(12).color(textView.getContext().getResources().getColor(R.color.gray_9b))
                    .text("「隐私政策」").size(12).color(highLightTextColor).click(textView, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            // Type 5 opens the privacy clause with an empty URL, and no report is
                            // sent for this link.
                            LoginUiUtils.getService().toClause(view.getContext(), 5, "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(highLightTextColor);
                            ds.setUnderlineText(false);
                        }
                    })
                    .text("及").size(12).color(textView.getContext().getResources().getColor(R.color.gray_9b))
                    .text("\n").text("cucc".equals(FastLoginService.get().getOperatorType()) ? "联通统一认证服务条款" : "中国移动认证服务条款").size(12).color(highLightTextColor).click(textView, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            String serviceClauseUrl = "cucc".equals(LoginKit.get().getOperatorType()) ? "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true" : "https://wap.cmpassport.com/resources/html/contract.html";
                            // The "cucc" operator type maps to clause type 3 with its URL; any
                            // other value maps to type 2 with the other URL.
                            int type = "cucc".equals(LoginKit.get().getOperatorType()) ? 3 : 2;
                            LoginUiUtils.getService().toClause(view.getContext(), type, serviceClauseUrl);
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(highLightTextColor);
                            ds.setUnderlineText(false);
                        }
                    })
                    .build());
        }else {
            textView.setText(Spans.builder()
                    .text("登录即代表同意").size(12).color(textView.getContext().getResources().getColor(R.color.gray_9b))
                    .text("「" + appName + "用户协议」").size(12).color(highLightTextColor).click(textView, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            HashMap<String, String> data = new HashMap<>(16);
                            data.put("url", LoginUiUtils.getClauseUrl());
                            if (LOGIN_WAY_NAME[PHONE_NUMBER_LOGIN_WAY].equals(loginWay)) {
                                Report.onClick("/page/tel_login", "agreement.click", data);
                            } else if (LOGIN_WAY_NAME[ACCOUNT_LOGIN_WAY].equals(loginWay)) {
                                Report.onClick("/page/account_login", "agreement.click", data);
                            } else if (LOGIN_WAY_NAME[3].equals(loginWay)) {
                                Report.onClick("/page/wechat_login", "agreement.click", data);
                            } else if (LOGIN_WAY_NAME[FAST_LOGIN_WAY].equals(loginWay)) {
                                Report.onClick("/page/fast_login", "agreement.click", data);
                            }
                            LoginUiUtils.getService().toClause(view.getContext(), 1, "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(highLightTextColor);
                            ds.setUnderlineText(false);
                        }
                    })
                    .text("和").size(12).color(textView.getContext().getResources().getColor(R.color.gray_9b))
                    .text("「隐私政策」").size(12).color(highLightTextColor).click(textView, new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            LoginUiUtils.getService().toClause(view.getContext(), 5, "");
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setColor(highLightTextColor);
                            ds.setUnderlineText(false);
                        }
                    })
                    .build());
        }
    }

    /**
     * Each edit first sets the min size, then onTextChanged picks max for non-empty text, so
     * typing a first character ends at max and deleting the last ends at min; single-argument
     * setTextSize treats both values as sp.
     */
    private void changeTextSize(final EditText editText, final int min, final int max) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                editText.setTextSize(min);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    editText.setTextSize(min);
                } else {
                    editText.setTextSize(max);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Asks each stored holder to release, then empties the holder map; the views map is left as it
     * is.
     */
    public void release(){
        if(viewHolderMap != null && viewHolderMap.size() > 0){
            for(int key : viewHolderMap.keySet()){
                viewHolderMap.get(key).release();
            }
        }
        viewHolderMap.clear();
    }

    private void autoEditPhoneNumber(EditText etPhone) {
        // The saved number is read under "key_telephone", defaulting to an empty string.
        String telephone = (String) PreferenceUtil.getParam(context, "key_telephone", "");
        if (etPhone != null) {
            etPhone.requestFocus();
            // Only a non-empty saved number replaces the field's text; the cursor is then moved to
            // the end of whatever text the field holds before the keyboard is forced open.
            if (!TextUtils.isEmpty(telephone)) etPhone.setText(telephone);
            Editable text = etPhone.getText();
            if (text != null && text.length() > 0) etPhone.setSelection(text.length());
            KeyboardUtil.openKeyboardByForce(etPhone.getContext());
        }
    }

}
