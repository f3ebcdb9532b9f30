/*
 * Shows a daily sign-in outcome in a dialog. setSignResult stores the result, inflates the layout,
 * binds the views, and fills or hides the diamond and experience rows from the result's amounts.
 * The close icon and the OK button both just dismiss it.
 */
package com.valrotor.live.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.minoto.biz.base.bean.SignResultBean;
import com.valrotor.live.app.R;

/**
 * 每日签到结果 dialog
 */
public class DailySignResultDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    ImageView mSignClose;

    Button mBtnOk;

    LinearLayout mSignDiamondView;

    LinearLayout mSignExpView;

    ImageView mSignDiamondType;

    TextView mSignDiamondAmount;

    TextView mSignExpAmount;

    private SignResultBean mSignSResult;


    public DailySignResultDialog(Context context) {
        super(context, R.style.style_dialog);
        mContext = context;
    }

    /**
     * Call this before show(), since the layout is only built here. A null result throws when its
     * amounts are read.
     */
    public void setSignResult(SignResultBean result){
        mSignSResult = result;
        init(mContext);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(R.layout.daily_sign_result_dialog);
        // The binding searches the window's decor view, so it must follow setContentView.
        ButterKnife.bind(this);
        mSignClose.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);

        // An amount of 3 shows "+3" with the second diamond image; 1 or 2 use the first image and
        // 4 or more the third. Zero or less hides the diamond row.
        if (mSignSResult.getAmount() > 0){
            mSignDiamondAmount.setText("+"+mSignSResult.getAmount());
            if (mSignSResult.getAmount() <= 2){
                mSignDiamondType.setImageResource(R.drawable.lx_daily_sign_diamond_1);
            }else if(mSignSResult.getAmount() == 3){
                mSignDiamondType.setImageResource(R.drawable.lx_daily_sign_diamond_2);
            }else if (mSignSResult.getAmount() >= 4){
                mSignDiamondType.setImageResource(R.drawable.lx_daily_sign_diamond_3);
            }
        }else{
            mSignDiamondView.setVisibility(View.GONE);
        }

        // Experience follows the same rule: it shows "+N" when positive and is otherwise hidden
        // with GONE.
        if (mSignSResult.getLevelAmount() > 0){
            mSignExpAmount.setText("+"+mSignSResult.getLevelAmount());
        }else{
            mSignExpView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.sign_close) {
            dismiss();
        }else if(viewId == R.id.btn_ok){
            dismiss();
        }
    }
}
