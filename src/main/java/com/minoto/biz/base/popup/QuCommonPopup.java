/*
 * Shows a dialog with an optional title and content, cancel and OK buttons and an optional
 * checkbox, and reports the result to one OnListener. The Builder holds every text and the
 * listener; build passes that Builder itself to a new popup, which applies it in initViews when
 * the view is inflated. The buttons only record dismissType and dismiss. onDismiss then calls onOK
 * with the checkbox state or onCancel, so a close that passes through neither button still reaches
 * onCancel, with false.
 */
package com.minoto.biz.base.popup;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.biz.base.R;
import com.minoto.lib.ui.dialog.BaseDialogFragment;

public class QuCommonPopup extends BaseDialogFragment implements View.OnClickListener {

    private Builder builder;

    private TextView tvOK;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvContent;
    private CheckBox checkBox;
    /**
     * Stays 0 until a button is clicked; onDismiss treats every value but TYPE_OK as a cancel.
     */
    private int dismissType;
    private final int TYPE_CANCEL = 1;
    private final int TYPE_OK = 2;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qlove_base_common_popup, container, false);
        initViews(view);
        return view;
    }

    public void initViews(View view) {
        tvOK = view.findViewById(R.id.tvOK);
        tvCancel = view.findViewById(R.id.tvCancel);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        checkBox = view.findViewById(R.id.checkBox);

        ClickUtils.applyPressedViewAlpha(tvCancel, tvOK);
        tvOK.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        // Wired before the null-builder return, with its own null checks, so each toggle reaches
        // onCheckChanged at once, while the dialog is still open.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (builder != null && builder.onListener != null) {
                builder.onListener.onCheckChanged(this, isChecked);
            }
        });
        if (builder == null) {
            return;
        }
        // Keeps the current extra spacing and sets the line-height multiplier to 1.48.
        if (builder.isTitleLargeLineSpace) {
            tvTitle.setLineSpacing(tvTitle.getLineSpacingExtra(), 1.48f);
        }
        // A resource id takes priority over the title string; with neither, the title view is
        // hidden.
        if (builder.titleResId != 0) {
            tvTitle.setText(builder.titleResId);
        } else if (!TextUtils.isEmpty(builder.title)) {
            tvTitle.setText(builder.title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        // Content is only ever made visible here; with no content the view keeps the visibility
        // the layout gives it.
        if (builder.contentResId != 0) {
            tvContent.setText(builder.contentResId);
            tvContent.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(builder.content)) {
            tvContent.setText(builder.content);
            tvContent.setVisibility(View.VISIBLE);
        }
        if (builder.showCheckBox) {
            checkBox.setVisibility(View.VISIBLE);
            // Checkbox text always comes from a resource id, resCheckBoxTxt unless changed.
            checkBox.setText(builder.resCheckBoxTxt);
        }
        // getOrDefault keeps the string set through the String overload when it is non-null, else
        // uses the resource text; the resource is looked up in both cases, so its id must stay
        // valid.
        String cancelTxt = ObjectUtils.getOrDefault(builder.cancelTxt, getResources().getString(builder.resCancelTxt));
        tvCancel.setText(cancelTxt);
        String okTxt = ObjectUtils.getOrDefault(builder.oKTxt, getResources().getString(builder.resOKTxt));
        tvOK.setText(okTxt);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons use this listener; each records its type before dismiss so
        // onDismiss can report it.
        if (v == tvOK) {
            dismissType = TYPE_OK;
            dismiss();
        } else if (v == tvCancel) {
            dismissType = TYPE_CANCEL;
            dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (builder != null && builder.onListener != null) {
            if (dismissType == TYPE_OK) {
                // isCheck is the checkbox state at the moment of closing.
                builder.onListener.onOK(this, checkBox.isChecked());
            } else {
                // isCancel is true only when the cancel button closed the dialog; a back press or
                // outside tap gives false.
                builder.onListener.onCancel(this, dismissType == TYPE_CANCEL);
            }
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder extends QuPopupBuilder {

        private String title;
        private String content;
        /**
         * Resource ids use 0 for unset, since initViews tests them against 0 before falling back
         * to the strings.
         */
        @StringRes
        private int titleResId;
        @StringRes
        private int contentResId;

        private boolean isTitleLargeLineSpace;

        private boolean showCheckBox;
        @StringRes
        private int resCheckBoxTxt = R.string.qlove_base_not_tip_any_more;
        @StringRes
        private int resCancelTxt = R.string.qlove_base_cancel;
        @StringRes
        private int resOKTxt = R.string.qlove_base_ok;

        /**
         * When non-null these override resCancelTxt and resOKTxt in initViews.
         */
        private String cancelTxt;
        private String oKTxt;
        private OnListener onListener;

        private Builder() {

        }


        @Override
        public BaseDialogFragment build(Context context) {
            QuCommonPopup commonPopup = new QuCommonPopup();
            commonPopup.builder = this;
            return commonPopup;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(@StringRes int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder setContent(@StringRes int contentResId) {
            this.contentResId = contentResId;
            return this;
        }

        public Builder setShowCheckBox(boolean showCheckBox) {
            this.showCheckBox = showCheckBox;
            return this;
        }

        public Builder setResCheckBoxTxt(@StringRes int resCheckBoxTxt) {
            this.resCheckBoxTxt = resCheckBoxTxt;
            return this;
        }

        public Builder setResCancelTxt(@StringRes int resCancelTxt) {
            this.resCancelTxt = resCancelTxt;
            return this;
        }

        /**
         * String overload: sets cancelTxt, which initViews prefers over resCancelTxt.
         */
        public Builder setResCancelTxt(String cancelTxt) {
            this.cancelTxt = cancelTxt;
            return this;
        }

        public Builder setResOKTxt(@StringRes int resOKTxt) {
            this.resOKTxt = resOKTxt;
            return this;
        }

        public Builder setOKTxt(String oKTxt) {
            this.oKTxt = oKTxt;
            return this;
        }

        public Builder setTitleLargeLineSpace(boolean isTitleLargeLineSpace) {
            this.isTitleLargeLineSpace = isTitleLargeLineSpace;
            return this;
        }

        public Builder setOnListener(OnListener onListener) {
            this.onListener = onListener;
            return this;
        }
    }

    /**
     * onOK and onCancel are exclusive, one of them per dismissal, while onCheckChanged can fire
     * any number of times before it.
     */
    public interface OnListener {
        void onOK(QuCommonPopup popup, boolean isCheck);

        void onCancel(QuCommonPopup popup, boolean isCancel);

        void onCheckChanged(QuCommonPopup popup, boolean isChecked);
    }
}
