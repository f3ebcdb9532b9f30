/*
 * Seven-day sign-in dialog: setSignStatus stores the streak, builds the content view, binds the
 * views and paints each day's state, so it has to run before the dialog is shown. The sign button
 * sends a sign request; on success this dialog closes and a result dialog opens with the server's
 * answer, and on failure a centred toast appears. Tapping outside does not close it; only the
 * close icon or a successful sign does.
 */
package com.valrotor.live.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrotor.common_define.beans.SignResultBean;
import com.valrotor.common_define.beans.SignStatusBean;
import com.valrotor.live.R;
import com.valrotor.live.widget.SignItemView;
import com.valrotor.live.widget.ToastView;
import com.valrotor.networks.ApiException;
import com.valrotor.networks.ApiManager;
import com.valrotor.networks.RxHelper;
import com.valrotor.networks.RxSubscriber;

public class DailySignDialog extends Dialog implements View.OnClickListener {

    @BindView(R.id.sign_close)
    ImageView mSignClose;
    @BindView(R.id.sign_item_1)
    SignItemView mSignItemView1;
    @BindView(R.id.sign_item_2)
    SignItemView mSignItemView2;
    @BindView(R.id.sign_item_3)
    SignItemView mSignItemView3;
    @BindView(R.id.sign_item_4)
    SignItemView mSignItemView4;
    @BindView(R.id.sign_item_5)
    SignItemView mSignItemView5;
    @BindView(R.id.sign_item_6)
    SignItemView mSignItemView6;
    @BindView(R.id.sign_item_7)
    SignItemView mSignItemView7;
    @BindView(R.id.btn_sign)
    Button mBtnSign;
    private Context mContext;
    private SignStatusBean mSignStatus;

    /**
     * Calling this again rebuilds the layout and rebinds the views from scratch, since init runs
     * each time.
     */
    public void setSignStatus(SignStatusBean signStatus) {
        mSignStatus = signStatus;
        init(mContext);
    }

    public DailySignDialog(Context context) {
        super(context, R.style.style_dialog);
        mContext = context;
        setCanceledOnTouchOutside(false);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.daily_sign_dialog);
        // Binding has to follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        mSignClose.setOnClickListener(this);
        mBtnSign.setOnClickListener(this);
        updateStatus();
    }

    /**
     * Cases fall through: entering at the streak length marks that day and every earlier one as
     * signed, and only the case equal to the streak lights the next day when today is not yet
     * signed. For a streak of 3 with today unsigned, case 3 marks day 3 and lights day 4, cases 2
     * and 1 mark days 2 and 1, and case 0 does nothing. A streak of 7 lights nothing; values
     * outside 0 to 7 match no case and leave every item as laid out.
     */
    private void updateStatus() {
        switch (mSignStatus.getContinuityNums()) {
            case 7:
                mSignItemView7.setHasSigned();
            case 6:
                mSignItemView6.setHasSigned();
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 6) {
                    mSignItemView7.setSignLight();
                }
            case 5:
                mSignItemView5.setHasSigned();
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 5) {
                    mSignItemView6.setSignLight();
                }
            case 4:
                mSignItemView4.setHasSigned();
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 4) {
                    mSignItemView5.setSignLight();
                }
            case 3:
                mSignItemView3.setHasSigned();
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 3) {
                    mSignItemView4.setSignLight();
                }
            case 2:
                mSignItemView2.setHasSigned();
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 2) {
                    mSignItemView3.setSignLight();
                }
            case 1:
                mSignItemView1.setHasSigned();
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 1) {
                    mSignItemView2.setSignLight();
                }
            case 0:
                if (!mSignStatus.isTodaySignStatus() && mSignStatus.getContinuityNums() == 0) {
                    mSignItemView1.setSignLight();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sign_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_sign) {
            ApiManager.getInstence().getApi(1).requestSign()
                    .compose(RxHelper.handleResult())
                    .subscribe(new RxSubscriber<SignResultBean>(mContext) {
                        @Override
                        public void onNext(SignResultBean signResultBean) {
                            // Closes itself before opening the result dialog, which is built with
                            // the same context.
                            DailySignDialog.this.dismiss();
                            DailySignResultDialog dailySignResultDialog = new DailySignResultDialog(DailySignDialog.this.mContext);
                            dailySignResultDialog.setSignResult(signResultBean);
                            dailySignResultDialog.show();
                        }

                        @Override
                        protected void onResultError(ApiException ae) {
                            // Only code 1000 shows the server's own message; every other error
                            // shows a fixed failure text.
                            if (ae.getCode() == 1000) {
                                ToastView.showCenterToast(DailySignDialog.this.mContext, ae.getMessage());
                            } else {
                                ToastView.showCenterToast(DailySignDialog.this.mContext, "签到失败");
                            }
                        }
                    });
        }
    }
}
