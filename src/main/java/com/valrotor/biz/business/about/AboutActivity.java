/*
 * Shows the About screen: the current version, an update row, and an optional WeChat number row
 * whose tap copies the number to the clipboard. onViewCreated wires the clicks, restores any
 * pending update cached in SettingManager, registers for EventBus and creates an AboutPresenter.
 * The presenter's constructor requests the number at once and reports back through
 * showUnionWeixinItem. Update info comes either from that cache or from an AppUpdateEvent. Both
 * paths fill mUpDataInfo, which decides whether tapping the update row opens the dialog or starts
 * a new check.
 */
package com.valrotor.biz.business.about;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvarel.framework.core.utils.AppUtil;
import com.minoto.biz.base.bean.VersionInfoBean;
import com.minoto.biz.base.event.AppUpdateEvent;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.PhoneUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.widget.BaseMenuLayout;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.manager.AppUpdateManager;
import com.valrotor.biz.manager.SettingManager;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.AboutLayoutBinding;
import com.valrotor.live.widget.dialog.NewUpdateDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/page/about")
public class AboutActivity extends BaseActivity implements View.OnClickListener, AboutContract.View {
    /**
     * Latest update info. It stays null until it is restored from SettingManager or delivered by
     * an AppUpdateEvent.
     */
    VersionInfoBean mUpDataInfo;
    BaseMenuLayout mMenuVersion;
    BaseMenuLayout mMenuCheckUpdate;
    BaseMenuLayout mMenuWx;
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    AboutLayoutBinding binding;
    @Override
    protected View getLayoutView() {
        binding = AboutLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle bundle) {
        binding.itemCurVersion.setRightText(AppUtil.getAppVersionName());
        binding.itemCurVersion.setOnClickListener(this);
        binding.itemCheckUpdate.setOnClickListener(this);

        // Both the flag and the cached bean must be present. A set flag with no stored bean leaves
        // mUpDataInfo null, so the row then starts a fresh check.
        if (SettingManager.getInstance().isUpdataVersion() && SettingManager.getInstance().getUpVersiondata() != null) {
            mUpDataInfo = SettingManager.getInstance().getUpVersiondata();
            TextView rightTextView = binding.itemCheckUpdate.getRightTextView();
            rightTextView.setVisibility(View.VISIBLE);
            rightTextView.setText("有新版");
            rightTextView.setTextColor(Color.parseColor("#BF403E"));
            rightTextView.setBackgroundResource(R.drawable.update_text_bg);
            rightTextView.setGravity(Gravity.CENTER);

            // The cast assumes the right text view sits in a LinearLayout. The badge is sized to a
            // fixed 43x20 dp pill.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rightTextView.getLayoutParams();
            params.width = ScreenUtils.dip2px(43);
            params.height = ScreenUtils.dip2px(20);
            params.gravity = Gravity.CENTER;
            rightTextView.setLayoutParams(params);
        }

        binding.itemWx.setOnClickListener(this);

        // This registration pairs with unRegister in onViewDestroyed. The presenter is not kept
        // here; it holds this view and pushes its result back itself.
        EventBusUtils.register(this);
        new AboutPresenter(this);
    }

    private String wxNum;
    private void copyWechatNo() {
        // Nothing is copied or toasted until showUnionWeixinItem has stored a non-empty number.
        if (!TextUtils.isEmpty(wxNum)) {
            PhoneUtils.copyToClipboard(this, wxNum);
            ToastUtils.showCenterToast("微信号复制成功");
        }
    }

    @Override
    protected void onViewDestroyed() {
        EventBusUtils.unRegister(this);
    }

    @Override
    public void setPresenter(AboutContract.Presenter presenter) {

    }

    @Override
    protected int getLayout() {
        return R.layout.about_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AppUpdateEvent appUpdateEvent) {
        // Persisting the update lets the badge logic in onViewCreated and the click handler see it
        // after the screen is reopened.
        mUpDataInfo = appUpdateEvent.bean;

        SettingManager.getInstance().setUpVersiondata(mUpDataInfo);
        SettingManager.getInstance().setUpdataVersion(true);

        NewUpdateDialog newVersionDialog = new NewUpdateDialog(this);
        newVersionDialog.setContent(mUpDataInfo);
        newVersionDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.item_check_update) {
            // With cached info the dialog opens directly, with no network check. Otherwise
            // AppUpdateManager performs the check.
            if (mUpDataInfo != null && SettingManager.getInstance().isUpdataVersion()) {
                NewUpdateDialog newVersionDialog = new NewUpdateDialog(this);
                newVersionDialog.setContent(mUpDataInfo);
                newVersionDialog.show();
            } else {
                AppUpdateManager.getInstance().checkUpdate(this, true);
            }
        }else if (v.getId() == R.id.item_wx) {
            copyWechatNo();
        }
    }

    @Override
    public boolean finishView() {
        return false;
    }

    @Override
    public void showUnionWeixinItem(String wxNum) {
        // The reply arrives asynchronously, so a result for a closed screen is dropped before it
        // touches the binding.
        if(!ActivityUtils.checkActivityExist(this)){
            return;
        }

        this.wxNum = wxNum;

        boolean isEmpty = TextUtils.isEmpty(wxNum);
        // An empty or null number hides the row. wxNum is still overwritten, so copyWechatNo then
        // does nothing.
        ViewUtils.setGone(binding.itemWx, isEmpty);
        if(!isEmpty && binding.itemWx != null){
            binding.itemWx.setRightText(wxNum);
        }
    }
}
