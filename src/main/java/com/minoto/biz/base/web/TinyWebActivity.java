/*
 * Shows a plain WebView for the URL in the "webview_url" extra and finishes at once if that extra
 * is missing or empty. The static starter copies the caller's bundle into the intent.
 */
package com.minoto.biz.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.minoto.biz.base.R;

public class TinyWebActivity extends AppCompatActivity {

    public static void startActivity(final Context context, final Bundle b) {
        Intent intent = new Intent(context, TinyWebActivity.class);
        intent.putExtras(b);
        // NEW_TASK lets a context that is not an Activity start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private WebView mWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is added to the intent before super.onCreate, so it is already present when
        // the superclass reads it.
        if (null != getIntent())
            getIntent().putExtra("is_not_add_activity_list", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.biz_live_tiny_web_acitivity);
        mWeb = (WebView) findViewById(R.id.web_tiny);
        String urlStr = "";
        if (null != getIntent() && null != getIntent().getExtras()) {
            urlStr = getIntent().getExtras().getString("webview_url");
        }
        if (TextUtils.isEmpty(urlStr)) {
            finish();
            return;
        }
        mWeb.loadUrl(urlStr);
    }
}
