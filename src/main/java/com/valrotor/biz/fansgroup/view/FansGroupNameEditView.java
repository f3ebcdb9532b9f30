/*
 * Lets a user type a fan-group name, enforces a weighted length cap while typing, previews the
 * name live, and submits it for review through the shared fans view model. initView wires up the
 * widgets and listeners, and initData must run after it because initData both observes the fans
 * detail and asks the server whether a name is pending, rejected or editable. The server reply
 * chooses between the edit panel and the waiting-for-review panel. A successful submit swaps to
 * that same review panel. setKeyboardStateChangeListener and removeKeyBoardListener form a pair
 * that resizes the dialog while the soft keyboard is up.
 */
package com.valrotor.biz.fansgroup.view;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.KeyboardUtil;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.FansDetailBean;
import com.minoto.biz.base.bean.fansgroup.FansGroupEditNameBean;
import com.minoto.biz.base.oom.LifecycleObserver;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.callback.RequestCallBack;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.fansgroup.SoftKeyboardManager;
import com.valrotor.live.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FansGroupNameEditView extends BaseFansWidget {
    /**
     * Cap in weighted units as counted by getTextLength, so 6 allows six lowercase letters or
     * three characters of any other kind.
     */
    private static final int MAX_NAME_LENGTH = 6;

    private boolean keyboardVisible;
    /**
     * Latest fans detail from the observer; afterTextChanged falls back to its group name when the
     * field is emptied.
     */
    private FansDetailBean mFansDetailBean;
    private SoftKeyboardManager mManager;

    private TextView mFansNamePreview;
    private TextView mFansNameLastEdit;
    private TextView mFansNameRejectReason;
    public EditText mFansNameEdit;
    private TextView mFansNameRenameSize;
    private TextView mFansNameCommit;
    private TextView mFansNameEditVerifyBtn;
    LinearLayout mFansNameEditVerifyLayout;
    LinearLayout mFansNameEditLayout;
    TextView mFansNameEditVerifyTip;
    private LinearLayout mFansNameEditRuleLayout;
    private TextView mTvEmsCnt;
    /**
     * One instance per view, so the same observer is registered with the fans-detail live data.
     */
    private Observer fansDetailObserver = new FansDetailObserver(this);

    /**
     * Reaches the view through getParentRef rather than holding it as an inner class; when that
     * yields null the update is dropped.
     */
    private static class FansDetailObserver extends LifecycleObserver<FansGroupNameEditView, FansDetailBean>{

        public FansDetailObserver(FansGroupNameEditView parentRef) {
            super(parentRef);
        }

        @Override
        public void onChanged(@Nullable FansDetailBean fansDetailBean) {
            FansGroupNameEditView parent = getParentRef();

            if(parent == null)
                return;
            // A null detail or an empty group name both show the fixed default name in the
            // preview.
            if(fansDetailBean == null){
                parent.initFansGroupName("粉丝团");
                return;
            } else {
                parent.mFansDetailBean = fansDetailBean;
                if(TextUtils.isEmpty(parent.mFansDetailBean.getGroupName())){
                    parent.initFansGroupName("粉丝团");
                } else {
                    parent.initFansGroupName(parent.mFansDetailBean.getGroupName());
                }
            }
        }
    }

    public FansGroupNameEditView(@NonNull Context context) {
        super(context);
    }

    public FansGroupNameEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FansGroupNameEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.biz_live_layout_fans_anchor_name_edit;
    }

    @Override
    protected void initView() {
        super.initView();
        mFansNamePreview = findViewById(R.id.fans_name_preview);
        mFansNameLastEdit = findViewById(R.id.fans_name_last_edit);
        mTvEmsCnt=findViewById(R.id.tvEmsCnt);
        mFansNameRejectReason = findViewById(R.id.fans_name_forbidden_reason);
        ViewUtils.setGone(mFansNameRejectReason);
        mFansNameEdit = findViewById(R.id.fans_name_edit);
        mFansNameRenameSize = findViewById(R.id.fans_name_rename_size);
        mFansNameCommit = findViewById(R.id.fans_name_commit);
        mFansNameEditRuleLayout = findViewById(R.id.fans_name_edit_rule_layout);
        mFansNameEditLayout = findViewById(R.id.fans_name_edit_layout);
        mFansNameEditVerifyLayout = findViewById(R.id.fans_name_edit_verify_layout);
        mFansNameEditVerifyTip = findViewById(R.id.fans_name_edit_verify_tip);
        mFansNameEditVerifyBtn = findViewById(R.id.fans_name_edit_verify_btn);
        // Leaving the review panel returns the fans dialog to its home page and reloads its data.
        mFansNameEditVerifyBtn.setOnClickListener(v -> {
            if(mFansView !=null){
                mFansView.backToHome();
                mFansView.refreshData();
            }
        });

        mFansNameLastEdit.setText("");
        mFansNameCommit.setOnClickListener((v)->{
            if(mRoomFansViewModel != null){
                String fansGroupName = mFansNameEdit.getText().toString();
                // An empty field submits nothing, and no request is sent when the view model is
                // absent.
                if(TextUtils.isEmpty(fansGroupName)){
                    return;
                }
                mRoomFansViewModel.requestCommitFansGroupName(fansGroupName, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        // Only the success path is handled, so a failed request leaves the edit
                        // panel and keyboard as they were.
                        mFansNameEditLayout.setVisibility(GONE);
                        mFansNameEditVerifyLayout.setVisibility(VISIBLE);
                        KeyboardUtil.closeSoftKeyboard(mFansNameEdit);
                        mFansNameEditVerifyTip.setText("已提交粉丝团名称“"+fansGroupName+"”，请等待审核");
                    }
                });
            }
        });
        // 限制编辑框输入
        mFansNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try{
                    String sourceStr = mFansNameEdit.getText().toString();
                    // Removes every run of characters other than ASCII letters and the CJK range,
                    // then trims, before any length check.
                    Pattern compile = Pattern.compile("[^a-zA-Z|\u4E00-\u9FA5]+");
                    Matcher matcher = compile.matcher(sourceStr);
                    String newStr = matcher.replaceAll("").trim();
                    // setText fires this watcher again with the cleaned text, and that nested call
                    // runs the length checks, so this pass stops here.
                    if(!sourceStr.equals(newStr)){
                        mFansNameEdit.setText(newStr);
                        mFansNameEdit.setSelection(newStr.length());
                        return;
                    }
                    // For example "abcdefg" weighs 7, which is over 6. It gets the invalid colour
                    // and a 300 ms vibration, shows 3/3, and is cut back to "abcdef".
                    int currentTextLength = getTextLength(sourceStr);
                    // Exactly 6 already shows the invalid colour as a full-quota warning, but only
                    // going over it vibrates.
                    if (currentTextLength >= MAX_NAME_LENGTH) {
                        // 最多3个字符（按中文计）
                        mTvEmsCnt.setTextColor(getResources().getColor(R.color.biz_live_group_name_ems_invalid));
                        if(currentTextLength>MAX_NAME_LENGTH){
                            triggerVibrate(300);
                        }
                    } else {
                        mTvEmsCnt.setTextColor(getResources().getColor(R.color.biz_live_group_name_ems_valid));
                    }
                    // Integer division turns weighted units into whole counted characters out of
                    // 3, so a weight of 5 shows 2/3.
                    mTvEmsCnt.setText((currentTextLength/2)+"/3");
                    if (currentTextLength <= MAX_NAME_LENGTH) {
                        return;
                    }
                    // Drops one trailing character at a time until the weight fits. A two-unit
                    // character can bring it from 7 down to 5.
                    while (currentTextLength > MAX_NAME_LENGTH) {
                        newStr = newStr.substring(0, newStr.length() - 1);
                        currentTextLength = getTextLength(newStr);
                    }
                    mFansNameEdit.setText(newStr);
                    mFansNameEdit.setSelection(newStr.length());
                } catch (Exception e){
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The preview follows the typed text. When the field is empty it shows the stored
                // group name or the default.
                if(!TextUtils.isEmpty(mFansNameEdit.getText().toString())){
                    initFansGroupName(mFansNameEdit.getText().toString());
                } else {
                    if(mFansDetailBean == null){
                        initFansGroupName("粉丝团");
                    } else {
                        if(TextUtils.isEmpty(mFansDetailBean.getGroupName())){
                            initFansGroupName("粉丝团");
                        } else {
                            initFansGroupName(mFansDetailBean.getGroupName());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // Needs mRoomFansViewModel and mFansView to be set beforehand. The hosting activity is the
        // lifecycle owner, so updates stop when it is destroyed.
        mRoomFansViewModel.getFansDetail().observe(mFansView.fansGetActivity(), fansDetailObserver);
        mRoomFansViewModel.requestJoinFans(new RequestCallBack<FansGroupEditNameBean>() {
            @Override
            public void success(FansGroupEditNameBean data) {
                if (data == null){
                    return;
                }
                // A name already under review hides editing entirely and shows the submitted name
                // in the tip.
                if (data.isIsVerify()){
                    mFansNameEditLayout.setVisibility(GONE);
                    mFansNameEditVerifyLayout.setVisibility(VISIBLE);
                    mFansNameEditVerifyTip.setText("已提交粉丝团名称“"+data.getName()+"”，请等待审核");
                } else {
                    mFansNameEditLayout.setVisibility(VISIBLE);
                    mFansNameEditVerifyLayout.setVisibility(GONE);
                    mFansNameLastEdit.setVisibility(GONE);
                    mFansNameRejectReason.setVisibility(GONE);
                    // A positive times value means edits remain. A rejected last submission also
                    // shows the old name and the reject reason, and replaces the quota text.
                    if (data.getTimes()>0){
                        mFansNameCommit.setEnabled(true);
                        String str = "当前可修改，审核通过90天内不可再次修改";
                        if (data.isIsVerifyFail()){
                            mFansNameLastEdit.setText("上次提交的“"+
                                    (TextUtils.isEmpty(data.getName()) ? "" : data.getName())+
                                    "”未能通过审核，请修改！");
                            mFansNameLastEdit.setVisibility(VISIBLE);
                            mFansNameRejectReason.setVisibility(VISIBLE);
                            mFansNameRejectReason.setText("驳回原因："+data.getRejectReason());
                            str = "当前剩余可修改次数：1次";
                        }
                        mFansNameRenameSize.setText(str);
                    } else {
                        // When no edits remain, the commit button is disabled and the
                        // server-supplied next edit time is shown.
                        mFansNameRenameSize.setText("当前不可修改，下次可修改时间为" + data.getNextEditNameTime());
                        mFansNameCommit.setEnabled(false);
                    }
                }
            }

            @Override
            public void error() {
            }
        });
    }

    /**
     * Undoes setKeyboardStateChangeListener. It does nothing if that was never called or the fans
     * view is gone.
     */
    public void removeKeyBoardListener() {
        if(mFansView != null && mManager != null){
            mManager.removeSoftKeyBoardStateChangedListener(mFansView.fansGetActivity());
        }
    }

    private void initFansGroupName(String groupName){
        ViewUtils.setText(mFansNamePreview, groupName);
    }

    // 统计输入框输入个数：a-z算一个字符，其余字符（汉字、A-Z等）算2个字符
    private int getTextLength(String sourceStr){
        int length = 0;
        for (int i = 0; i < sourceStr.length(); i++) {
            char ch = sourceStr.charAt(i);
            // Lowercase a–z adds 1.
            if (ch <= 'z' && ch >= 'a') {
                length++;
            } else if(ch >= 0x4e00 || ch <= 0x9fa5 || ch <= 'Z' && ch >= 'A'){
                length += 2;
            }
        }
        return length;
    }

    public void setKeyboardStateChangeListener() {
        // Dereferences mFansView, so that must be set before this is called. Each call creates a
        // new manager and replaces the previous reference.
        mManager = new SoftKeyboardManager(mFansView.fansGetActivity());
        mManager.addSoftKeyboardStateChangedListener((isOpen, i) -> {
            // Keyboard changes are ignored while this widget is not shown, so other pages of the
            // dialog are not resized.
            if (mFansView == null || mFansNameEditRuleLayout == null || !isShown()){
                return;
            }
            // With the keyboard up, the dialog shrinks to 230 and the rules block is hidden. When
            // it closes, the dialog goes back to 410 and the rules show again.
            if(isOpen){
                //键盘弹起的情况
                mFansView.resizeDialog(230);
                mFansNameEditRuleLayout.setVisibility(GONE);
            } else {
                //键盘收起的情况
                mFansView.resizeDialog(410);
                mFansNameEditRuleLayout.setVisibility(VISIBLE);
            }
        });
    }

    // 手机振动
    private void triggerVibrate(long milliSeconds){
        // Uses the top activity of the task instead of this view's context, and skips vibrating if
        // ActivityUtils reports that activity no longer exists.
        Activity activity = ApplicationUtils.getTaskTop();
        if (!ActivityUtils.checkActivityExist(activity)) {
            return;
        }
        Vibrator mVibrator = (Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE);
        //振动 milliSeconds 毫秒
        mVibrator.vibrate(milliSeconds);
    }
}
