/*
 * Builds a bottom-sheet confirmation dialog with a title, a description, two buttons and a
 * checkbox that can be shown or hidden. Callers chain the Builder setters and then call builder()
 * to create the dialog. The dialog keeps that same Builder and reads its texts and callbacks in
 * configViews. Each button tap first runs the stored callbacks and then dismisses the dialog when
 * the popup's autoDismiss flag is set.
 */
package com.minoto.lib.ui.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ClickUtils
import com.noober.background.view.BLTextView
import com.minoto.lib.ui.R
import com.uq.uilib.popup.impl.dialog.BottomSheetPopup

class CommonBottomConfirmDialog(context: Context, val builder: Builder) :
    BottomSheetPopup(context) {

    /**
     * Every setter stores one value and returns the same instance, so calls can be chained. The
     * fields are public vars and can also be assigned directly.
     */
    open class Builder(ctx: Context) {
        companion object {
            /**
             * Same result as calling the constructor; it only reads a little better at the start
             * of a chain.
             */
            fun with(context: Context): Builder {
                return Builder(context)
            }
        }

        var context: Context = ctx
        var title: String = ""
        var des: String = ""
        var cancelBtnText: String = "取消"
        var confirmBtnText: String = "确认"
        /**
         * When false, the checkbox is hidden with GONE. confirmWithCheckClick is still called on
         * confirm and receives the hidden box's isChecked value.
         */
        var showChecked: Boolean = false
        var cancelClick: OnCancelClick? = null
        var confirmClick: OnConfirmClick? = null
        /**
         * Both confirm callbacks can be set at once. On confirm, confirmClick runs first and then
         * confirmWithCheckClick.
         */
        var confirmWithCheckClick: OnConfirmWithCheckClick? = null

        fun showCheck(show: Boolean): Builder {
            showChecked = show
            return this
        }

        fun title(title: String): Builder {
            this.title = title
            return this
        }

        fun des(des: String): Builder {
            this.des = des
            return this
        }

        fun cancelBtnText(cancelBtnText: String): Builder {
            this.cancelBtnText = cancelBtnText
            return this
        }

        fun confirmBtnText(confirmBtnText: String): Builder {
            this.confirmBtnText = confirmBtnText
            return this
        }

        fun cancelClick(cancelClick: OnCancelClick): Builder {
            this.cancelClick = cancelClick
            return this
        }

        fun confirmClick(confirmClick: OnConfirmClick): Builder {
            this.confirmClick = confirmClick
            return this
        }

        /**
         * Kotlin picks this overload by the argument's type. It fills only confirmWithCheckClick
         * and leaves confirmClick unchanged.
         */
        fun confirmClick(confirmClick: OnConfirmWithCheckClick): Builder {
            this.confirmWithCheckClick = confirmClick
            return this
        }

        /**
         * Creates a new dialog that shares this Builder, without showing it. Calling it twice
         * gives two dialogs backed by the same settings.
         */
        fun builder() : CommonBottomConfirmDialog {
            return CommonBottomConfirmDialog(context, this)
        }
    }

    interface OnCancelClick {
        fun onCancel()
    }

    interface OnConfirmClick {
        fun onConfirm()
    }

    interface OnConfirmWithCheckClick {
        fun onConfirm(checked: Boolean)
    }

    override fun getLayoutId(): Int {
        return R.layout.bottom_exit_pk_dialog
    }

    override fun configViews() {
        findViewById<BLTextView>(R.id.tvCancel).text = builder.cancelBtnText
        findViewById<BLTextView>(R.id.tvOK).text = builder.confirmBtnText
        findViewById<TextView>(R.id.tvContent).text = builder.des
        findViewById<TextView>(R.id.tvTitle).text = builder.title
        // GONE hides the checkbox and also removes the space it would take in the layout.
        findViewById<CheckBox>(R.id.checkBox).visibility = if (builder.showChecked) View.VISIBLE else View.GONE
        findViewById<BLTextView>(R.id.tvCancel).setOnClickListener {
            builder.cancelClick?.onCancel()
            // The callback runs before the dialog is dismissed, so it still sees the dialog's
            // views while they are showing.
            if (popupInfo?.autoDismiss!!) {
                dismiss()
            }
        }
        findViewById<BLTextView>(R.id.tvOK).setOnClickListener {
            builder.confirmClick?.onConfirm()
            // The checkbox state is read when the button is tapped, not when the dialog was built.
            builder.confirmWithCheckClick?.onConfirm(findViewById<CheckBox>(R.id.checkBox).isChecked)
            if (popupInfo?.autoDismiss!!) {
                dismiss()
            }
        }
        // Adds a press-scale effect to both buttons as touch feedback.
        ClickUtils.applyPressedViewScale(findViewById<BLTextView>(R.id.tvCancel), findViewById<BLTextView>(R.id.tvOK))
    }
}
