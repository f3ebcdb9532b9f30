/*
 * Turns an SMS broadcast into at most one verification code. onReceive rebuilds each message from
 * its PDUs, joins the message bodies in order, and runs a single find over the joined text. A
 * broadcast with no extras, no listener, no PDUs or no matching digits produces no callback.
 */
package com.norvarel.open.biz.login.ui.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads incoming SMS and hands the first 4 to 6 digit code it finds to the listener.
 */
public class LoginSmsReceiver extends BroadcastReceiver {

    /**
     * The lookarounds stop a longer number from matching in part. In "call 12345678" no 4 to 6
     * digit run has a non-digit on both sides, so nothing matches, while "code 4821." yields 4821.
     */
    private static final Pattern CODE = Pattern.compile("(?<!\\d)(\\d{4,6})(?!\\d)");

    public interface OnSmsCodeListener {
        void onSmsCode(String smsCode);
    }

    private final OnSmsCodeListener listener;

    public LoginSmsReceiver(OnSmsCodeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null || listener == null) {
            return;
        }
        Object[] pdus = (Object[]) extras.get("pdus");
        if (pdus == null) {
            return;
        }
        String format = extras.getString("format");
        StringBuilder body = new StringBuilder();
        // A long SMS can arrive split over several PDUs. Joining the bodies first lets a code that
        // straddles two parts still match.
        for (Object pdu : pdus) {
            // The format extra tells createFromPdu which PDU encoding to decode.
            SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
            if (message != null && message.getMessageBody() != null) {
                body.append(message.getMessageBody());
            }
        }
        Matcher m = CODE.matcher(body);
        if (m.find()) {
            listener.onSmsCode(m.group(1));
        }
    }
}
