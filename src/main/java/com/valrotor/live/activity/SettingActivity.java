/*
 * Builds a settings screen whose rows each get a click handler in onViewCreated. The rows cover
 * cache size and clearing, a hidden dev-tools gesture, logout behind a confirmation dialog,
 * feedback, the block list, help, password change, the agreement pages and a push-notification
 * switch. Every handler reads views through binding, which getLayoutView sets when it inflates the
 * layout. The cache-clear handler posts a delayed Runnable kept in a field, and removeRunnable
 * cancels it on each new click and in onDestroy. initSwitch loads the push state from the chat
 * module and sends the user's toggles back to it.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.open.biz.login.LoginKit;
import com.norvarel.open.biz.login.callback.IRequestCallback;
import com.norvarel.open.biz.login.repository.GeneralResponse;
import com.norvarel.open.biz.login.ui.LoginUiKit;
import com.minoto.api.chat.IChatApi;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.dialog.CustomDialog;
import com.minoto.biz.base.interfaces.IAppBridgeInterface;
import com.minoto.biz.base.manager.start.IAppStartManager;
import com.minoto.biz.base.utils.SpiUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.WebUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.biz.persional.activity.PersonListActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.LongUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.minoto.lib.ui.utils.ButtonUtils;
import com.valrotor.biz.utils.DataCleanManager;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.SettingActivityLayoutBinding;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.util.AccountUtils;
import com.valrotor.sp.SPDataHelper;

import io.reactivex.subscribers.DisposableSubscriber;

public class SettingActivity extends MvpActivity {
    SettingActivityLayoutBinding binding;
    /**
     * Last Runnable posted by the cache-clear handler, kept so it can be taken off the label's
     * message queue before a new one is posted and when the activity is destroyed.
     */
    private Runnable mRunnable4CacheTv;

    @Override
    protected View getLayoutView() {
        binding = SettingActivityLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Stays null if getTotalCacheSize throws, and then the equality check below fails, so the
        // label gets null text instead of being hidden.
        String cacheSize = null;
        try {
            cacheSize = DataCleanManager.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the exact string "0K" hides the label; any other result, such as "12.5M", is shown
        // as returned.
        if (TextUtils.equals("0K", cacheSize)) {
            ViewUtils.setGone(binding.settingCacheTvId);
        } else {
            binding.settingCacheTvId.setText(cacheSize);
        }

        // Tapping the title 6 times within 3 seconds opens the dev tools
        binding.title.setOnClickListener(v -> {
            // The click count is keyed by the title's view id, and the check passes only when it
            // returns 1; with no bridge available the gesture does nothing.
            if (1 == ButtonUtils.isFastNTimesClick(binding.title.getId(), 6, 3000)) {
                IAppBridgeInterface bridge = SpiUtils.getIAppBridgeInterface();
                if (bridge != null) {
                    bridge.goToDevToolActivity(getContext());
                }
            }
        });
        binding.settingCacheRl.setOnClickListener(v -> {
            // The cache is cleared at once, but the label reset and toast wait 1000 ms on the
            // label's queue. Removing any earlier pending Runnable first means several taps within
            // a second give one toast, one second after the last tap.
            DataCleanManager.clearAllCache(SettingActivity.this);
            removeRunnable();
            mRunnable4CacheTv = () -> {
                binding.settingCacheTvId.setText("");
                ToastUtils.showCenterToast(R.string.cache_clear_success_tip);
            };
            binding.settingCacheTvId.postDelayed(mRunnable4CacheTv, 1000);
        });

        binding.userAboutRl.setOnClickListener(v -> {
            IAppBridgeInterface bridge = SpiUtils.getIAppBridgeInterface();
            if (bridge != null) {
                bridge.gotoAbout(getContext());
            }
        });

        binding.settingExitId.setOnClickListener(v -> {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setCancel(com.valrotor.live.R.string.cancel);
            dialog.setConfirm(R.string.dialog_exit);
            dialog.setContent(R.string.dialog_msg_exit_account);
            dialog.setOnConfirmClickListener(v1 -> {
                // Returns without dismissing the dialog when there is no activity.
                if (getActivity() == null) {
                    return;
                }
                // Only a non-empty token triggers the server logout call; without one the dialog
                // closes and the local logout runs straight away.
                String token = QuAccountManager.getInstance().getToken();
                if (!TextUtils.isEmpty(token)) {
                    // Success and failure both end in a local logout, so a failed server call
                    // still signs the user out on this device. The activity check skips both steps
                    // if the screen is gone by the time the callback arrives. onCancel does
                    // nothing, so the dialog stays open.
                    LoginKit.get().logout(getBaseContext(), token, new IRequestCallback<GeneralResponse>() {
                        @Override
                        public void onSuccess(GeneralResponse response) {
                            if (ActivityUtils.checkActivityExist(getActivity())) {
                                dialog.dismiss();
                                QuAccountManager.getInstance().logout();
                            }
                        }

                        @Override
                        public void onFailed(Throwable t) {
                            if (ActivityUtils.checkActivityExist(getActivity())) {
                                dialog.dismiss();
                                QuAccountManager.getInstance().logout();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                } else {
                    dialog.dismiss();
                    QuAccountManager.getInstance().logout();
                }
            });
            dialog.show();
        });
        binding.settingFeedbackRl.setOnClickListener(v -> startActivity(new Intent(this, MyFeedBackActivity.class)));
        // A null user id is sent as 0; otherwise the id string is converted with
        // LongUtils.getLong.
        binding.userBlackId.setOnClickListener(v -> PersonListActivity.startActivity(SettingActivity.this, 2,
                QuAccountManager.getInstance().getUserId() == null ? 0 : LongUtils.getLong(QuAccountManager.getInstance().getUserId())));

        binding.userHelpId.setOnClickListener(v -> startActivity(new Intent(SettingActivity.this, CustomerServiceActivity.class)));
        // The switch-account row is hidden unconditionally here, so its listener below cannot be
        // reached from this screen as laid out.
        binding.switchAccountRl.setVisibility(View.GONE);
        binding.switchAccountRl.setOnClickListener(v -> AccountUtils.switchApi(getActivity()));
        binding.rlAccount.setOnClickListener(v -> LoginUiKit.toModifyPwd(getActivity()));

        // The red dot shows when the locally stored accepted version is below the start manager's
        // current one, e.g. stored 3 against current 4. Opening the page stores the current
        // version and hides the dot, so it stays hidden on later visits until the version rises
        // again.
        if (binding.settingUserAgreement != null) {
            IAppStartManager iAppStartManager = ApplicationUtils.getStartManager();
            int version = SPDataHelper.getAppUserProtocolVersion();
            if (iAppStartManager != null && version < iAppStartManager.getUserProtocolVersion()) {
                binding.settingUserAgreement.setRedPointVisibility(true);
            }
            binding.settingUserAgreement.setOnClickListener(v -> {
                UqBrowserActivity.startActivity(SettingActivity.this, WebUtils.getWebUrl(WebUtils.WebType.USER_AGREEMENT));
                SPDataHelper.setAppUserProtocolVersion(ApplicationUtils.getStartManager().getUserProtocolVersion());
                binding.settingUserAgreement.setRedPointVisibility(false);
            });
        }
        // Same badge rule as the user agreement, kept under a separate stored privacy version.
        if (binding.settingPrivacyAgreement != null) {
            IAppStartManager iAppStartManager = ApplicationUtils.getStartManager();
            int version = SPDataHelper.getAppUserPrivacyVersion();
            if (iAppStartManager != null && version < iAppStartManager.getUserPrivacyVersion()) {
                binding.settingPrivacyAgreement.setRedPointVisibility(true);
            }
            binding.settingPrivacyAgreement.setOnClickListener(v -> {
                UqBrowserActivity.startActivity(SettingActivity.this, WebUtils.getWebUrl(WebUtils.WebType.PRIVACY_AGREEMENT));
                SPDataHelper.setAppUserPrivacyVersion(ApplicationUtils.getStartManager().getUserPrivacyVersion());
                binding.settingPrivacyAgreement.setRedPointVisibility(false);
            });
        }
        initSwitch();
    }

    private void initSwitch() {
        // The initial state comes from queryPushSwitch: an emitted value sets the switch, and an
        // error shows it as off.
        IChatApi chatApi = (IChatApi) UquCompManager.getModule(IChatApi.class, IRootApi.class);
        chatApi.queryPushSwitch().subscribe(new DisposableSubscriber<Boolean>() {
            @Override
            public void onNext(Boolean aBoolean) {
                binding.settingSwitch.setChecked(aBoolean);
            }

            @Override
            public void onError(Throwable t) {
                binding.settingSwitch.setChecked(false);
            }

            @Override
            public void onComplete() {
            }
        });
        // The listener is attached after the query subscribes, and the isPressed guard below also
        // filters the setChecked calls from the query callbacks.
        if (binding.settingSwitch != null) {
            binding.settingSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
                // Only react to changes made by the user, not programmatic ones
                if (!binding.settingSwitch.isPressed()) {
                    return;
                }
                // On success the requested state is applied again; on error the switch reverts to
                // the opposite value. These setChecked calls re-enter the listener, and the
                // isPressed guard stops them when the switch is not pressed.
                chatApi.switchPush(isChecked).subscribe(new DisposableSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        binding.settingSwitch.setChecked(isChecked);
                    }

                    @Override
                    public void onError(Throwable t) {
                        binding.settingSwitch.setChecked(!isChecked);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
            });
        }
    }

    public static void startActivity(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending cache-label update before teardown so it does not run against a
        // destroyed screen.
        removeRunnable();
        super.onDestroy();
    }


    /**
     * Resets the field to null, so a second call, such as onDestroy after a click, is a no-op.
     */
    private void removeRunnable() {
        if (mRunnable4CacheTv != null) {
            binding.settingCacheTvId.removeCallbacks(mRunnable4CacheTv);
            mRunnable4CacheTv = null;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.setting_activity_layout;
    }

    @Override
    public void initPresenter() {

    }

}
