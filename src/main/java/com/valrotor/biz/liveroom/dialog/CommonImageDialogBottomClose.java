/*
 * Shows one image dialog at a time, sized in dp either from the config or from an explicit width
 * and height, with a close icon in its own layout. The static field holds the shown instance.
 * showImageDialog dismisses any earlier instance, fills in the jump URL, link type and id, loads
 * the image and shows the dialog; onDetachedFromWindow clears the field. Reporting is supplied by
 * callers as ReportUtils builders, which fire on start and on image click. Every dismiss also
 * calls dismiss(50) on the passive-dialog module, which it looks up through UquCompManager.
 */
package com.valrotor.biz.liveroom.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.bean.PropagateConfigBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.event.LotteryDialogShowEvent;
import com.minoto.biz.base.passivedialog.ext.IPassiveDialogApi;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.base.web.UqBrowserActivity;
import com.minoto.compmanager.IRootApi;
import com.minoto.compmanager.UquCompManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.dialog.BaseDialog;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.pages.LiveActivity;
import com.valrotor.live.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间充值引导卡片
 */
public class CommonImageDialogBottomClose extends BaseDialog {

    /**
     * Marker value that callers can compare with getDialogType(); nothing in this class acts on
     * dialogType.
     */
    public static final int DIALOG_TYPE_QISHI = -1;

    /**
     * Handle to the dialog shown last, exposed by getCommonImageDialogBottomClose and cleared on
     * detach.
     */
    private static CommonImageDialogBottomClose commonImageDialogBottomClose;
    protected ImageView imageClose;
    private ImageView imageContent;

    private String jumpUrl;
    private int linkType;
    private int dialogId;

    private int dialogType;

    /**
     * Typed as CommonImageDialog.DialogClickListener rather than the interface nested in this
     * class, so setDialogClickListener takes that type.
     */
    private CommonImageDialog.DialogClickListener dialogClickListener;
    /**
     * Requested image size in dp; zero or a negative value means wrap content.
     */
    private int width;
    private int height;
    /**
     * Optional report builders; when a builder is null, reportShow or reportClick does nothing.
     */
    private ReportUtils.Build showReportBuild,clickReportBuild;

    public CommonImageDialogBottomClose(Context context,int width,int height) {
        super(context, R.style.biz_live_AlphaDialog7dim);
        this.width = width;
        this.height = height;
    }

    public static CommonImageDialogBottomClose getCommonImageDialogBottomClose() {
        return commonImageDialogBottomClose;
    }

    /**
     * Builds a config that holds only the image URL and size, with isDataFlag() true, and shows it
     * over ApplicationUtils.getTaskTop(). Link type, URL and id keep the bean's defaults, and a
     * null top context makes the overload below return null.
     */
    public static CommonImageDialogBottomClose showImageDialog(String url,int width,int height){
        PropagateConfigBean propagateConfigBean1 = new PropagateConfigBean(true);
        PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfigBean = new PropagateConfigBean.UserMemberPropagateConfigBean();
        userMemberPropagateConfigBean.setHeight(height);
        userMemberPropagateConfigBean.setWidth(width);
        userMemberPropagateConfigBean.setImgUrl(url);
        propagateConfigBean1.setDataFlag(true);
        propagateConfigBean1.setUserMemberPropagateConfig(userMemberPropagateConfigBean);
        return showImageDialog(ApplicationUtils.getTaskTop(),propagateConfigBean1);
    }


    public static CommonImageDialogBottomClose showImageDialog(Context context, PropagateConfigBean propagateConfigBean) {
        if (context == null) {
            return null;
        }
        // As in CommonImageDialog, a null bean, a null member config or a false data flag shows
        // nothing and returns null.
        if (propagateConfigBean == null || !propagateConfigBean.isDataFlag()) {
            return null;
        }
        PropagateConfigBean.UserMemberPropagateConfigBean userMemberPropagateConfig = propagateConfigBean.getUserMemberPropagateConfig();
        if (userMemberPropagateConfig == null) {
            return null;
        }
        if (commonImageDialogBottomClose != null && commonImageDialogBottomClose.isShowing()) {
            // The old dialog is dismissed only if its owner activity still exists; the reference
            // is dropped either way.
            if (ActivityUtils.checkActivityExist(commonImageDialogBottomClose.getOwnerActivity())) {
                commonImageDialogBottomClose.dismiss();
            }
            commonImageDialogBottomClose = null;
        }

        // Width and height go into the constructor because onStart reads them to size the image.
        commonImageDialogBottomClose = new CommonImageDialogBottomClose(context,userMemberPropagateConfig.getWidth(),userMemberPropagateConfig.getHeight());
        commonImageDialogBottomClose.setCanceledOnTouchOutside(true);
        commonImageDialogBottomClose.setCancelable(true);
        commonImageDialogBottomClose.jumpUrl = userMemberPropagateConfig.getWebUrl();
        commonImageDialogBottomClose.linkType = userMemberPropagateConfig.getLinkType();
        commonImageDialogBottomClose.dialogId = userMemberPropagateConfig.getId();

        // The image is loaded only if initView has already found imageContent at this point;
        // show() is called afterwards.
        if (commonImageDialogBottomClose.imageContent != null) {
            ImageLoader.with(context).load("" + userMemberPropagateConfig.getImgUrl())
                    .into(commonImageDialogBottomClose.imageContent);
        }
        commonImageDialogBottomClose.show();
        return commonImageDialogBottomClose;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.biz_live_recharge_img_dialog_bclose;
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            if (attr == null) {
                attr = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            attr.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attr);
            // Sizes are converted through ScreenUtils.dip2px; for example, width 0 stays
            // WRAP_CONTENT while width 300 becomes dip2px(300). The window itself still wraps its
            // content, so the image's size sets the dialog's size.
            int height =this.height<=0?ViewGroup.LayoutParams.WRAP_CONTENT : ScreenUtils.dip2px(this.height);
            int width =this.width<=0?ViewGroup.LayoutParams.WRAP_CONTENT : ScreenUtils.dip2px(this.width);
            // The image's existing layout params are changed in place; if the image has none, the
            // size is not applied.
            if (imageContent!=null&&imageContent.getLayoutParams()!=null){
                ViewGroup.LayoutParams layoutParams = imageContent.getLayoutParams();
                layoutParams.height = height;
                layoutParams.width = width;
            }

        }
        // Runs on every start, so a show build set earlier also reports here.
        reportShow();
    }

    @Override
    public void bindUiEvent() {
        imageContent.setOnClickListener((v) -> {
            // Same mapping as CommonImageDialog except there is no case 4; values that match no
            // case only report and dismiss.
            switch (linkType) {
                case 0:
                    if (dialogClickListener != null) {
                        dialogClickListener.onDialogClick();
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        RoomItem roomItem = null;
                        if (getDlgContext() instanceof LiveActivity) {
                            roomItem = ((LiveActivity) getDlgContext()).getCurrentRoomItem();
                        }
                        UqBrowserActivity.startActivity(getDlgContext(), jumpUrl, roomItem);
                    }
                    break;
                case 2:
                    EventBus.getDefault().post(new LotteryDialogShowEvent().setLotteryFrom(1003));
                    break;
            }
            reportClick();
            dismiss();
        });
        imageClose.setOnClickListener((v) -> dismiss());
    }

    @Override
    public void initView() {
        super.initView();
        imageClose = findViewById(R.id.biz_liveImageClose);
        imageContent = findViewById(R.id.biz_liveImageContent);
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setDialogClickListener(CommonImageDialog.DialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    /**
     * Relies on imageClose, so call it only after initView has run.
     */
    public void hideCloseBtn(){
        ViewUtils.setGone(imageClose);
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public int getDialogType() {
        return this.dialogType;
    }
    /**
     * Reports at once if the build is not null, on top of the report made each time onStart runs.
     */
    public void setShowReportBuild(ReportUtils.Build build){
        this.showReportBuild = build;
        reportShow();
    }
    /**
     * Fired by reportClick on each image tap, before the dialog is dismissed.
     */
    public void setClickReportBuild(ReportUtils.Build build){
        this.clickReportBuild = build;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (commonImageDialogBottomClose != null) {
            commonImageDialogBottomClose = null;
        }
    }



    private void reportShow(){
        if (showReportBuild!=null){
            showReportBuild.report();
        }
    }

    private void reportClick(){
        if (clickReportBuild!=null){
            clickReportBuild.report();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        IPassiveDialogApi iPassiveDialogApi = (IPassiveDialogApi) UquCompManager.getModule(IPassiveDialogApi.class, IRootApi.class);
        if (iPassiveDialogApi != null) {
            iPassiveDialogApi.dismiss(50);
        }

    }

    public interface DialogClickListener {
        void onDialogClick();


    }
}
