/*
 * Helpers for login screens: building tappable agreement text, resizing and formatting phone
 * input, restoring a saved phone number and rendering HTML. The two protocol builders assemble a
 * SpannableString piece by piece through the Spans builder. Each link segment opens a clause
 * screen through the login bridge service with a numeric clause type. The phone helpers share
 * getPhone, which regroups digits as 3-4-4; the TextWatcher variants attach listeners that rerun
 * this formatting or resizing on every edit.
 */
package com.norvarel.open.biz.login.ui.util;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.framework.core.utils.PreferenceUtil;
import com.norvarel.open.biz.login.fastlogin.FastLoginService;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.widget.span.Spans;

public class HolderUtil {
    /**
     * Size passed to every Spans segment, so all agreement text shares one size.
     */
    private static final int fontSize = 11;

    /**
     * Builds "agree to «app user agreement» and «privacy policy»", where the agreement link opens
     * clause type 1 and the privacy link opens clause type 5; the app name comes from the UI
     * provider.
     */
    public static void setProtocol(final TextView textView, final String cloudId) {
        String appName = LoginUiUtils.getProvider().getAppName();
        SpannableString spannableString = Spans.builder().text("登录表示同意").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))
                .text("「" + appName + "用户协议」").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_url)).click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LoginUiUtils.getService().toClause(widget.getContext(), 1, null);

                    }

                    // Overridden so the link keeps the link colour and drops the underline that
                    // ClickableSpan draws by default.
                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .text("和").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))

                .text("「隐私政策」").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_url)).click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LoginUiUtils.getService().toClause(widget.getContext(), 5, null);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .build();
        textView.setText(spannableString);
    }

    /**
     * Same layout as setProtocol, but it first adds a link to the current carrier's authentication
     * terms, then puts the app agreement and privacy links on a new line. The operator type must
     * be non-null, because a switch on a String calls hashCode on it.
     */
    public static void setCmccProtocol(final TextView textView, final String cloudId) {
        final String operatortype = FastLoginService.get().getOperatorType();
        String nameStr = "";
        // Any operator type other than the three listed leaves nameStr empty, so the carrier link
        // segment has no visible text.
        switch (operatortype) {
            case "ctcc":
                nameStr = "「中国电信认证服务条款」";
                break;
            case "cmcc":
                nameStr = "「中国移动认证服务条款」";
                break;
            case "cucc":
                nameStr = "「中国联通认证服务条款」";
                break;
        }
        String appName = LoginUiUtils.getProvider().getAppName();
        SpannableString spannableString = Spans.builder().text("登录表示同意").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))
                .text(nameStr).size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_url)).click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The clause type is resolved at tap time from the captured operator type,
                        // for example "cmcc" gives 2.
                        LoginUiUtils.getService().toClause(widget.getContext(), getClauseType(operatortype), null);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .text("\n").text("「" + appName + "用户协议」").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_url)).click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LoginUiUtils.getService().toClause(widget.getContext(), 1, null);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .text("和").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_txt))

                .text("「隐私政策」").size(fontSize).color(textView.getContext().getResources().getColor(R.color.login_protocol_url)).click(textView, new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        LoginUiUtils.getService().toClause(widget.getContext(), 5, null);

                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(textView.getContext().getResources().getColor(R.color.login_protocol_url));
                        ds.setUnderlineText(false);
                    }
                })
                .build();

        textView.setText(spannableString);
    }

    // Maps the carrier to its clause type; -1 for an unknown carrier
    private static int getClauseType(String type) {
        // The carrier codes 4, 2 and 3 are distinct from 1 (user agreement) and 5 (privacy), which
        // the other links use.
        switch (type) {
            case "ctcc":
                return 4;
            case "cmcc":
                return 2;
            case "cucc":
                return 3;
        }
        return -1;
    }


    /**
     * TextUtils.isEmpty treats null as empty, so null or "" text selects defaultSize. A null
     * editText makes the call do nothing. Sizes go through the int setTextSize call, which Android
     * reads as scaled pixels.
     */
    public static void changeTextSize(EditText editText, CharSequence charSequence, int defaultSize, int newSize) {
        if (editText != null) {

            if (TextUtils.isEmpty(charSequence)) {
                editText.setTextSize(defaultSize);
            } else {
                editText.setTextSize(newSize);

            }
        }

    }

    /**
     * Keeps the size in step with every edit. beforeTextChanged resets to defaultSize, then
     * onTextChanged picks newSize once the new text is non-empty. editText must be non-null here,
     * because addTextChangedListener is called on it directly.
     */
    public static void changeTextSize(EditText editText, int defaultSize, int newSize) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (editText != null) {
                    editText.setTextSize(defaultSize);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (editText != null) {

                    if (TextUtils.isEmpty(s)) {
                        editText.setTextSize(defaultSize);
                    } else {
                        editText.setTextSize(newSize);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Restores the phone number stored under "key_telephone", defaulting to "". Existing text is
     * kept when nothing is stored. The stored value is cast to String, so it must have been saved
     * as a String.
     */
    public static void autoEditPhoneNumber(Context context, EditText editText, boolean requestFocus) {
        String phone = (String) PreferenceUtil.getParam(context, "key_telephone","");
        if (editText != null) {

            if (!TextUtils.isEmpty(phone)) {
                editText.setText(phone);

            }
            CharSequence text = editText.getText();
            // Places the cursor after the text, whether it was just restored or was already
            // present.
            if (text != null && text.length() > 0) {
                editText.setSelection(text.length());
            }

            // Focus is requested before opening the soft keyboard so the keyboard targets this
            // field.
            if (requestFocus) {
                editText.requestFocus();
                KeyboardUtil.openSoftKeyboard(editText);

            }
        }
    }
    /**
     * One-off form of the phone watcher: it reformats the given text and writes it back only when
     * formatting changed it. Empty text is left alone.
     */
    public static void usePhoneType(EditText editText, CharSequence s) {
        String pd = s.toString();
        if (pd.length() == 0) {
            return;
        }
        String trim = getPhone(pd);
        Log.i("PhoneContent", trim.length() + "------" + pd.length());
        if (!trim.equals(pd)) {
            editText.setText(trim);
            editText.setSelection(trim.length());
        }
    }
    public static void usePhoneType(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("before-Phone", start + "-" + after + "-" + count);

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("Phone", start + "-" + before + "-" + count);
                String pd = s.toString();
                if (pd.length() == 0) {
                    return;
                }
                String trim = getPhone(pd);
                Log.i("PhoneContent", trim.length() + "------" + pd.length());
                // Without this equality check, setText would fire onTextChanged again and recurse
                // without end. The second pass sees already-formatted text and stops. The cursor
                // is then forced to the end.
                if (!trim.equals(pd)) {
                    editText.setText(trim);
                    editText.setSelection(trim.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("after-Phone", String.valueOf(s.length()));

            }
        });
    }

    /**
     * On API 24 and later the flag-taking fromHtml is used with legacy mode. Earlier versions only
     * have the single-argument form.
     */
    public static void setHtml(TextView textView, String historyStr) {
        if (Build.VERSION.SDK_INT >= 24) {
            textView.setText(Html.fromHtml(historyStr, Html.FROM_HTML_MODE_LEGACY));
        } else {
            textView.setText(Html.fromHtml(historyStr));
        }
    }

    /**
     * Strips every space, then regroups the digits 3-4-4. For example, "13800138000" becomes "138
     * 0013 8000" and "12345" becomes "123 45". Input of three characters or fewer comes back
     * without spaces, so "1 2" gives "12".
     */
    public static String getPhone(String phone) {
        String result = phone.replace(" ", "");
        int length = result.length();
        if (length > 3) {
            if (length <= 7) {
                //3 4
                result = result.substring(0, 3).concat(" ").concat(result.substring(3));
            } else if (length <= 11) {
                //3 4 4
                String temp = result.substring(0, 3).concat(" ").concat(result.substring(3, 7));
                result = temp.concat(" ").concat(result.substring(7));
            } else {
                //3 4 4
                String temp = result.substring(0, 3).concat(" ").concat(result.substring(3, 7));
                // Past 11 characters the rest is dropped, so "123456789012" gives "123 4567 8901".
                result = temp.concat(" ").concat(result.substring(7, 11));
            }

        }
        return result;
    }

}
