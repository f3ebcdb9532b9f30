/*
 * Collects free-text feedback in an edit box capped at 250 characters, with a live count of what
 * is left. A tap on the title's right-hand text posts the feedback as JSON together with the
 * logged-in user's id. The request runs on an IO thread and the reply is handled on the main
 * thread. A reply whose "code" is 0 clears the box and shows a long success toast. Empty input is
 * stopped before any request, and a missing user id ends the submit without a message; in onNext,
 * other codes and parse errors change nothing on screen.
 */
package com.valrotor.live.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.FeedBackBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.widget.ClearEditText;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.utils.InputEditCheck;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.FeedbackLayoutBinding;
import com.valrotor.live.base.MvpActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFeedBackActivity extends MvpActivity{

    /**
     * Inflated in getLayoutView; onViewCreated and commitFeedBack both dereference it, so they
     * depend on that having run first.
     */
    FeedbackLayoutBinding binding;
    Title mTitle;
    ClearEditText mClearEditText;
    TextView mEditLen;

    @Override
    protected View getLayoutView() {
        binding=FeedbackLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayout() {
        return R.layout.feedback_layout;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

        InputEditCheck inputEditCheck = new InputEditCheck(binding.editId, null);
        // Caps the input length at 250; the count view attached next shows how many characters
        // remain.
        inputEditCheck.setMaxLengthAndForbidenCheckUnicode(250);
        inputEditCheck.setLeftCountTextView(binding.editLen);
        binding.editId.addTextChangedListener(inputEditCheck);

        // The title's right-hand text serves as the submit button.
        binding.title.getTitleRightTv().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Trimming makes whitespace-only input count as empty, so it gets the tip instead
                // of a request.
                String inputFeedBackInfo =  binding.editId.getText().toString().trim();
                if(TextUtils.isEmpty(inputFeedBackInfo)){
                    ToastUtils.showCenterToast(R.string.feedback_empty_tip);
                }else{
                    commitFeedBack();
                }
            }
        });
    }


    public void commitFeedBack() {
        // Reads and trims the text again itself rather than taking it from the click handler.
        String inputFeedBackInfo =  binding.editId.getText().toString().trim();

        String userId = QuAccountManager.getInstance().getUserId();
        // With no user id the submit ends here without any toast or request.
        if (TextUtils.isEmpty(userId))
        {
            return;
        }

        // Long.valueOf throws NumberFormatException if the stored id is not numeric.
        FeedBackBean requestBean = new FeedBackBean(Long.valueOf(userId), "", inputFeedBackInfo);

        String bodyJson = new Gson().toJson(requestBean);
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, bodyJson);

        // subscribeOn moves the network call to the IO scheduler, while observeOn delivers onNext
        // on the main thread so the view can be touched.
        ApiManager.getInstance().getService(ApiService.class)
                .requestFeedBackRequest(requestBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new HttpSubscriber<ResponseBody>()
                {
                    @Override
                    public void onNext(ResponseBody responseBody)
                    {
                        try
                        {
                            // responseBody.string() reads the whole body and can throw
                            // IOException, which is caught below.
                            JSONObject json = new JSONObject(responseBody.string());
                            // getInt throws JSONException when "code" is absent or not a number;
                            // that case is caught and ignored, as is any non-zero code.
                            if (json.getInt("code") == 0){
                                binding.editId.setText("");
                                ToastUtils.showCenterToast(R.string.feedback_success_tip,Toast.LENGTH_LONG);
                            }
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                        catch (JSONException e)
                        {

                        }
                    }
                });
    }

    @Override
    public void initPresenter() {

    }
}
