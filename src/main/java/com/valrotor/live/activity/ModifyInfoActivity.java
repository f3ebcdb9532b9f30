/*
 * Edits the user's nickname (type 0) or signature (any other type). startActivity passes a title
 * and type as extras. onViewCreated pre-fills the current value from QuAccountManager, limits the
 * length to 20 or 50 through InputEditCheck and its counter, and wires the title's right button to
 * modifyUserData. modifyUserData validates the text and closes without a request if nothing
 * changed. Otherwise it posts the value as JSON on the io scheduler and handles the reply on the
 * main thread.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.UpdateUserInfoParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.widget.ClearEditText;
import com.minoto.lib.ui.widget.Title;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.utils.InputEditCheck;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.ModifyInfoLayoutBinding;
import com.valrotor.live.base.MvpActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 昵称、签名修改
 */

public class ModifyInfoActivity extends MvpActivity {

    /**
     * Created in getLayoutView, and its root becomes the content view. onViewCreated and
     * modifyUserData both read their views through it.
     */
    ModifyInfoLayoutBinding binding;
    String title;
    /**
     * 0 selects nickname mode, and every other value selects signature mode.
     */
    int type;
    UserInfoBean mUserInfo;
    Title mTitle;
    ClearEditText mClearEditText;
    TextView mEditHint;
    TextView mEditLen;

    /**
     * The extra keys must match the ones read in onViewCreated.
     */
    public static void startActivity(Context ctx, String title, int type) {
        Intent intent = new Intent(ctx, ModifyInfoActivity.class);
        intent.putExtra("INFO_TITLE", title);
        intent.putExtra("info_type", type);
        ctx.startActivity(intent);
    }

    @Override
    protected View getLayoutView() {
        binding = ModifyInfoLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        mUserInfo = QuAccountManager.getInstance().getUserInfo();
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("INFO_TITLE");
            // A missing "info_type" defaults to 0, which means nickname mode.
            type = intent.getIntExtra("info_type", 0);
        }
        // InputEditCheck is attached as a TextWatcher and keeps editLen updated with the remaining
        // count.
        InputEditCheck inputEditCheck = new InputEditCheck(binding.editId, null);
        inputEditCheck.setLeftCountTextView(binding.editLen);
        binding.editId.addTextChangedListener(inputEditCheck);
        binding.title.setTitleCenterTv(title);
        binding.title.getTitleRightTv().setOnClickListener(view -> modifyUserData());
        String info = "";
        // Nickname mode always moves the cursor to the end. Signature mode does so only when the
        // pre-filled text is non-empty.
        if (type == 0) {
            if (mUserInfo != null) {
                info = mUserInfo != null ? mUserInfo.getNickname() : "";
            }
            inputEditCheck.setMaxLengthAndForbidenCheckUnicode(20);
            binding.editId.setText(info);
            binding.editHint.setText(R.string.modify_nick_number_tip);
            binding.editId.setSelection(info.length());//移动光标至末
        } else {
            if (mUserInfo != null) {
                info = mUserInfo != null ? mUserInfo.getSignature() : "";
            }
            inputEditCheck.setMaxLengthAndForbidenCheckUnicode(50);
            binding.editId.setText(info);
            binding.editHint.setText(R.string.modify_profile_signature_hint);
            if (!TextUtils.isEmpty(info)) {
                binding.editId.setSelection(info.length());//移动光标至末
            }
        }

    }

    private void modifyUserData() {
        UpdateUserInfoParams params = new UpdateUserInfoParams();
        // The text is trimmed and becomes "" if the field or its text is null.
        String text = (binding.editId != null && binding.editId.getText() != null && binding.editId.getText().toString() != null) ? binding.editId.getText().toString().trim() : "";
        if (type == 0) {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showCenterToast(R.string.modify_nick_empty_tip);
                return;
            }
            //---用户昵称校验逻辑
            if (mUserInfo != null && text.equals(mUserInfo.getNickname())) {
                finish();
                return;
            }
            // Only the first character is checked. For example, "1abc" is rejected, while "a1bc"
            // passes this step.
            String temp = text.substring(0, 1);
            if (DataUtils.isInteger(temp)) {
                ToastUtils.showCenterToast(R.string.modify_nick_number_tip);
                return;
            }
            // The minimum of 4 applies to DataUtils.calculateStringLength, not to String.length.
            int length = DataUtils.calculateStringLength(text);
            if (length < 4) {
                ToastUtils.showCenterToast(R.string.modify_profile_nick_hint);
                return;
            }
            if (!DataUtils.checkLegitimateNickname(text)) {
                ToastUtils.showCenterToast("只能使用中英文、中英文标点、数字和emoji表情");
                return;
            }
            params.setNickname(text);
        } else {
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showCenterToast(R.string.modify_signature_empty_tip);
                return;
            }
            // An unchanged signature closes the screen without a request; signatures have no rule
            // besides being non-empty.
            if (mUserInfo != null && text.equals(mUserInfo.getSignature())) {
                finish();
                return;
            }
            params.setSignature(text);
        }
        // Gson serializes params with only the nickname or the signature set, depending on type.
        String json = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and the reply arrives on the main thread, so toasts
        // and finish run on the UI thread.
        ApiManager.getInstance().getService(ApiService.class).modifyUserData(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpSubscriber<ResponseBody>() {
            @Override
            public void onNext(ResponseBody body) {
                try {
                    // Code 0 shows the success toast and finishes. Any other code shows "message",
                    // or "" if that key is absent.
                    String json = body.string();
                    JSONObject jo = new JSONObject(json);
                    int code = jo.getInt("code");
                    if (code == 0) {
                        ToastUtils.showCenterToast(R.string.modify_success_tip);
                        ModifyInfoActivity.this.finish();
                    } else {
                        String msg = jo.optString("message");
                        ToastUtils.showCenterToast(msg);
                    }
                } catch (IOException e) {
                    // On a read or parse error no toast is shown and the screen stays open.
                    e.printStackTrace();
                } catch (JSONException e) {
                }
            }
        });
    }
}
