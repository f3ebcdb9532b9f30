/*
 * Edits either the nickname or the signature of the cached user and submits the change. init reads
 * the title and type from the intent and prefills the box from QuAccountManager's cached
 * UserInfoBean, with a limit of 20 or 50. It also wires the title's right-hand button to
 * modifyUserData. modifyUserData trims the input and validates it by type. It closes without a
 * request when nothing changed. Otherwise it posts JSON to modifyUserData, closes on response code
 * 0, and shows the server message for any other code.
 */
package com.minoto.biz.persional.activity;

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
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.InputEditCheck;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.persional.R;
import com.minoto.biz.persional.http.PersonalApiService;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.widget.ClearEditText;
import com.minoto.lib.ui.widget.Title;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveModifyInfoActivity extends BaseActivity {

    private static final String CMD_SHOW_MENU = "0*#000#*0";
    private static final int COMMIT_COUNT = 10;
    /**
     * These values come in through the "info_type" extra. init treats any value other than
     * TYPE_NICKNAME as a signature.
     */
    public static final int TYPE_NICKNAME = 0;
    public static final int TYPE_SIGNATURE = 1;

    String title;
    int type;
    Title mTitle;
    ClearEditText mClearEditText;
    TextView mEditHint;
    TextView mEditLen;
    UserInfoBean mUserInfo;

    private int tryCount = 0;

    /**
     * The extra keys "INFO_TITLE" and "info_type" must match the ones read in init.
     */
    public static void startActivity(Context context, String title, int type) {
        Intent intent = new Intent(context, LiveModifyInfoActivity.class);
        intent.putExtra("INFO_TITLE", title);
        intent.putExtra("info_type", type);
        context.startActivity(intent);
    }

    protected int getLayout() {
        return R.layout.biz_live_activity_modify_info;
    }

    protected void onViewCreated(Bundle savedInstanceState) {

    }

    protected void onViewDestroyed() {

    }

    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the views inflated
        // afterwards.
        setTheme(R.style.BizLiveAppThemeNoTranslucent);
        super.onCreate(savedInstanceState);
        init();
    }

    protected void init() {
        mTitle = findViewById(R.id.title);
        mClearEditText = findViewById(R.id.edit_id);
        mEditHint = findViewById(R.id.edit_hint);
        mEditLen = findViewById(R.id.edit_len);
        mUserInfo = QuAccountManager.getInstance().getUserInfo();
        Intent intent = getIntent();
        // Without an intent, title stays null and type keeps its default of 0, so the page edits
        // the nickname.
        if (intent != null) {
            title = intent.getStringExtra("INFO_TITLE");
            type = intent.getIntExtra("info_type", 0);
        }
        InputEditCheck inputEditCheck = new InputEditCheck(mClearEditText, null);
        // The watcher updates mEditLen as text changes, using the limit set below.
        inputEditCheck.setLeftCountTextView(mEditLen);
        mClearEditText.addTextChangedListener(inputEditCheck);
        // When no user is cached, no length limit is set and the box starts empty.
        if (mUserInfo != null) {
            if (type == TYPE_NICKNAME) {
                // A null field is replaced with "" so that the length() call passed to
                // setSelection cannot throw. The cursor then lands at the end of the text.
                if (mUserInfo.getNickname() == null) {
                    mUserInfo.nickname = "";
                }
                inputEditCheck.setMaxLengthAndForbidenCheckUnicode(20);
                mClearEditText.setText(mUserInfo.getNickname());
                mEditHint.setText(R.string.biz_live_modify_nick_number_tip);
                mClearEditText.setSelection(mUserInfo.getNickname().length());
            } else {
                if (mUserInfo.getSignature() == null) {
                    mUserInfo.signature = "";
                }
                inputEditCheck.setMaxLengthAndForbidenCheckUnicode(50);
                mClearEditText.setText(mUserInfo.getSignature());
                mEditHint.setText(R.string.biz_live_modify_profile_signature_hint);
                mClearEditText.setSelection(mUserInfo.getSignature().length());
            }
        }
        mTitle.setTitleCenterTv(DataUtils.toString(title, "修改昵称"));
        mTitle.setTitleRightTv("保存");
        mTitle.getTitleRightTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyUserData();
            }
        });
    }


    private void modifyUserData() {
        UpdateUserInfoParams requestBean = new UpdateUserInfoParams();
        // Trimming makes whitespace-only input count as empty and keeps surrounding spaces out of
        // the request.
        String content = mClearEditText.getText().toString().trim();
        if (type == TYPE_NICKNAME) {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCenterToast(R.string.biz_live_modify_nick_empty_tip);
                return;
            }

            // An unchanged nickname closes the page without sending a request.
            if (mUserInfo != null && TextUtils.equals(content, mUserInfo.getNickname())) {
                finish();
                return;
            }

            // This is safe because content is non-empty here. It takes the first UTF-16 unit, so
            // "9abc" is rejected by the integer check below.
            String firstNick = content.substring(0, 1);

            if (DataUtils.isInteger(firstNick)) {
                ToastUtils.showCenterToast(R.string.biz_live_modify_nick_number_tip);
                return;
            }

            // Checks run in a fixed order: empty, unchanged, leading digit, minimum length of 4 as
            // measured by calculateStringLength, then allowed characters. The first failure shows
            // its toast and stops.
            if (DataUtils.calculateStringLength(content) < 4) {
                ToastUtils.showCenterToast(R.string.biz_live_modify_profile_nick_hint);
                return;
            }

            boolean checkNickName = DataUtils.checkLegitimateNickname(content);
            if (!checkNickName) {
                ToastUtils.showCenterToast("昵称包含非法字符");
                return;
            }
            requestBean.setNickname(content);
        } else if (type == TYPE_SIGNATURE) {
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showCenterToast(R.string.biz_live_modify_signature_empty_tip);
                return;
            }

            if (mUserInfo != null && content.equals(mUserInfo.getSignature())) {
                finish();
                return;
            }
            requestBean.setSignature(content);
        }

        // Only the field for the current type is set, so the request carries one change.
        String json = new Gson().toJson(requestBean);
        RequestBody body = RequestBody
                .create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the io scheduler and results come back on the main thread, so the
        // toasts and finish run on the UI thread.
        ApiManager.getInstance()
                .getService(PersonalApiService.class)
                .modifyUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody bodyy) {
                        try {
                            // string() consumes the body, so it is read once into a local.
                            String string = bodyy.string();
                            JSONObject object = new JSONObject(string);
                            // If "code" is missing or not an int, getInt throws JSONException.
                            // That leaves the page open with no toast.
                            int code = object.getInt("code");
                            if (code == 0) {
                                ToastUtils.showCenterToast(R.string.biz_live_modify_success_tip);
                                LiveModifyInfoActivity.this.finish();
                            } else {
                                // optString returns "" when "message" is absent.
                                ToastUtils.showCenterToast(object.optString("message"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException ee) {

                        }
                    }
                });
    }

    // Counts repeated entries of the hidden command and resets after COMMIT_COUNT hits.
    private void checkInternalSwitch(String content) {
        if (CMD_SHOW_MENU.equals(content)) {
            tryCount++;
            if (tryCount >= COMMIT_COUNT) {
                tryCount = 0;
            }
        }

    }
}
