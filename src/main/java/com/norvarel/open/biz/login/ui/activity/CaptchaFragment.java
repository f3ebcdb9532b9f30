/*
 * Shows four code boxes for the phone passed to newInstance and runs the SMS code flow around
 * them. onCreateView reads the phone from the arguments and chains the boxes: typing moves focus
 * forward, and the delete key clears and focuses the box before. It then either resumes a
 * countdown already running under KEY_COUNTDOWN or sends a new code through SmsCodeSender. Text in
 * the fourth box joins all four boxes into a CaptchaInputEvent, together with the captchaId from
 * the last send. The view fields are bound by ButterKnife in onCreateView and released in
 * onDestroyView, along with the timer.
 */
package com.norvarel.open.biz.login.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.norvarel.open.biz.login.ui.R;
import com.norvarel.open.biz.login.ui.base.LoginBaseActivity;
import com.norvarel.open.biz.login.ui.event.CaptchaInputEvent;
import com.norvarel.open.biz.login.ui.event.CaptchaSwitchLoginWayEvent;
import com.norvarel.open.biz.login.ui.util.CaptchaUtil;
import com.norvarel.open.biz.login.ui.util.LoginUiUtils;
import com.norvarel.open.biz.login.ui.widget.CaptchaCountdownTimer;
import com.norvarel.open.biz.login.ui.widget.ListenEditText;

import org.greenrobot.eventbus.EventBus;

/**
 * Four-box SMS code page over the login screen. It sends the code on open; the fourth digit posts
 * CaptchaInputEvent, and the other-way links post CaptchaSwitchLoginWayEvent.
 */
public class CaptchaFragment extends Fragment implements CaptchaCountdownTimer.Listener {

    private static final int USE_WAY_LOGIN = 7;
    private static final String KEY_COUNTDOWN = "key_find_pwd_countdown_tel";

    TextView tvHasSendCaptcha;
    TextView tvCountDown;
    ListenEditText edtInput1;
    ListenEditText edtInput2;
    ListenEditText edtInput3;
    ListenEditText edtInput4;
    TextView tvOtherWay1;
    TextView tvOtherWay2;
    LinearLayout llOtherLoginWay;

    private Unbinder unbinder;
    private CaptchaCountdownTimer timer;
    private String phone;
    /**
     * Id the server returned for the last code sent from this page; it stays 0 when the page opens
     * during a running countdown and no new code is sent.
     */
    private int captchaId;

    public static CaptchaFragment newInstance(String phone, String pageFrom) {
        CaptchaFragment fragment = new CaptchaFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("from", pageFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_fragment_captcha, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Missing arguments give an empty phone rather than null, so the label and the event never
        // carry null.
        phone = getArguments() != null ? getArguments().getString("phone", "") : "";
        tvHasSendCaptcha.setText("验证码已发送至 " + phone);
        timer = new CaptchaCountdownTimer(getActivity(), tvCountDown, KEY_COUNTDOWN, this);
        ListenEditText[] boxes = {edtInput1, edtInput2, edtInput3, edtInput4};
        for (int i = 0; i < boxes.length; i++) {
            // prev and next are captured per box: box 0 has no prev and box 3 has no next, which
            // is how the last box knows to finish instead of moving focus.
            final ListenEditText prev = i > 0 ? boxes[i - 1] : null;
            final ListenEditText next = i < boxes.length - 1 ? boxes[i + 1] : null;
            boxes[i].addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Clearing a box, including the clear done by the delete handler, lands here
                    // with empty text and must not move focus or fire completion.
                    if (s.length() == 0) {
                        return;
                    }
                    if (next != null) {
                        next.requestFocus();
                    } else {
                        // Non-empty text in the fourth box, which has no next box, completes the
                        // code.
                        onCodeComplete();
                    }
                }
            });
            // On delete in box i, the box before it is emptied and focused; the first box has no
            // box before it, so nothing happens.
            boxes[i].setOnDelKeyListener(v -> {
                if (prev != null) {
                    prev.setText("");
                    prev.requestFocus();
                }
            });
        }
        // One-slot array handed to the countdown check; when the check reports a running
        // countdown, its first slot is the start value given to the timer, with flag false instead
        // of the true used after a fresh send.
        long[] remaining = new long[1];
        if (CaptchaUtil.isCountingDownWhenPageCreate(getContext(), KEY_COUNTDOWN, remaining)) {
            timer.start(remaining[0], false);
        } else {
            // With no countdown running, opening the page sends a code at once.
            sendCode();
        }
        edtInput1.requestFocus();
        return view;
    }

    private void sendCode() {
        // The host activity must be a LoginBaseActivity, or the cast throws.
        SmsCodeSender.send((LoginBaseActivity) getActivity(), phone, USE_WAY_LOGIN, id -> {
            captchaId = id;
            // The send answers asynchronously, and onDestroyView may have nulled the timer by
            // then; the id is kept either way.
            if (timer != null) {
                // A fresh send starts a 60000 ms, that is 60 second, countdown.
                timer.start(60000L, true);
            }
        });
    }

    private void onCodeComplete() {
        CaptchaInputEvent event = new CaptchaInputEvent();
        event.phoneNumber = phone;
        // The leading "" turns the joins into string concatenation of each Editable; boxes holding
        // 1, 2, 3 and 4 give "1234".
        event.captcha = "" + edtInput1.getText() + edtInput2.getText() + edtInput3.getText() + edtInput4.getText();
        event.captchaId = captchaId;
        EventBus.getDefault().post(event);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_count_down) {
            // Tapping the countdown text resends only when no countdown is stored as running; a
            // throwaway array is passed because the remaining time is not needed here.
            if (!CaptchaUtil.isCountingDownWhenPageCreate(getContext(), KEY_COUNTDOWN, new long[1])) {
                sendCode();
            }
        } else if (id == R.id.tv_other_way_1) {
            // The two links post the fixed ways 1 and 3, then close this page.
            switchWay(1);
        } else if (id == R.id.tv_other_way_2) {
            switchWay(3);
        } else if (id == R.id.tv_last_step) {
            close();
        } else if (id == R.id.tv_custom_service) {
            LoginUiUtils.getService().toCustomerService(getActivity());
        } else if (id == R.id.rl_captcha) {
            // A tap on the box area opens the keyboard on the first box, not on whichever box has
            // focus.
            KeyboardUtil.openSoftKeyboard(edtInput1);
        }
    }

    private void switchWay(int loginWay) {
        // The event is posted before the fragment pops itself, so subscribers receive it while
        // this page is still on the back stack.
        EventBus.getDefault().post(new CaptchaSwitchLoginWayEvent(loginWay));
        close();
    }

    private void close() {
        // getFragmentManager is null once the fragment is detached, and popping is then skipped.
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onSmsCaptchaCountdownFinish() {
    }

    @Override
    public void onDestroyView() {
        // Cancelling and nulling the timer stops it writing into the unbound countdown view and
        // lets a late send callback see that it is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (unbinder != null) {
            // Releases the ButterKnife bindings made in onCreateView.
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
