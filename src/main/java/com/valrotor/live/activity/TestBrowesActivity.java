/*
 * Opens the in-app browser at whatever URL is typed into the text field when the go button is
 * tapped, with a fixed page title.
 */
package com.valrotor.live.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.minoto.biz.base.web.UqBrowserActivity;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.TestBrowesLayoutBinding;
import com.valrotor.live.base.MvpActivity;

public class TestBrowesActivity extends MvpActivity {

    TestBrowesLayoutBinding binding;
    EditText mEditTextView;
    TextView mGoView;

    String url;

    @Override
    protected View getLayoutView() {
        binding = TestBrowesLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        binding.goId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is passed exactly as entered, so an empty field sends an empty URL. The
                // bundle carries it under the keys "webview_url" and "webview_title".
                url = binding.urlTvId.getText().toString();

                Bundle bundle = new Bundle();
                bundle.putString("webview_url", url);
                bundle.putString("webview_title", "网页测试");
                UqBrowserActivity.startActivity(TestBrowesActivity.this, bundle);
            }
        });

    }

    @Override
    protected int getLayout() {
        return R.layout.test_browes_layout;
    }

    public String getPage() {
        return "/page/app";
    }

    @Override
    public void initPresenter() {

    }
}
