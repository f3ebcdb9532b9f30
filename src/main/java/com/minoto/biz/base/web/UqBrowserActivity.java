/*
 * Shows an H5 page in a web view taken from PreloadWebView. The URL comes from launch extras or
 * routed fields, gets identity query parameters, and loads only when the network is connected;
 * otherwise a network tip shows. initTitle then uses URL flags to decide whether to show the title
 * bar, and whether to add a share button fed by the page's Open Graph meta tags. Image uploads go
 * through showPop, choosePicture, doneUpLoadImg and onActivityResult. These pass the chosen URI
 * back through the web view's uploadMessages callback and clear it after answering. Back presses
 * walk web history first, then let the page confirm, with a 600 ms fallback.
 */
package com.minoto.biz.base.web;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.norvarel.framework.core.utils.NetworkUtil;
import com.minoto.biz.base.R;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.app.ApplicationUtils;
import com.minoto.biz.base.app.LiveConfig;
import com.minoto.biz.base.bean.CheckRedDotBean;
import com.minoto.biz.base.bean.RoomItem;
import com.minoto.biz.base.databinding.QloveBaseWebviewActivityBinding;
import com.minoto.biz.base.event.BuyNobleSuccessH5Event;
import com.minoto.biz.base.event.LoginEvent;
import com.minoto.biz.base.manager.http.BizBaseService;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.spi.PluginCallHostManager;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.ui.activity.BaseActivity;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.biz.base.web.quick.PreloadWebView;
import com.minoto.lib.base.async.RxTimer;
import com.minoto.lib.base.lifecycle.QuScheduler;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.ui.dialog.ExitFeedbackConfirmDialog;
import com.minoto.lib.ui.widget.CustomPopWindow;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 加载H5页面的浏览器Activity
 */
@Route(path = "/uqulive_base/page/browser_activity")
public class UqBrowserActivity extends BaseActivity {

    /**
     * These Bundle keys are read in onViewCreated. A value under WEBVW_URL_KEY takes precedence
     * over the routed navUrl.
     */
    public final static String WEBVW_URL_KEY = "webview_url";
    public final static String WEBVW_RTITLE_KEY = "webview_title_right";
    public final static String WEBVW_DONT_ADDPARAM_KEY = "webview_dont_addparam";
    public final static String WEBVW_TITLE_RIGHT_REDDOT_KEY = "key_webview_title_right_reddot";

    /**
     * Their values become the anchorId and userId query parameters in urlAddQueryParam. The user
     * id is also forwarded to pages opened from the right title.
     */
    public static final String URL_ANCHOR_ID = "url_anchor_id";
    public static final String URL_USER_ID = "url_user_id";
    private String anchorId;
    private String mUserId;


    private RxTimer rxTimer;

    /**
     * title, url and navUrl are filled from the "title", "nav_arg_route_key" and "web_view_url"
     * extras. url is used only as the fallback when navUrl is still empty after the extras are
     * read.
     */
    @Autowired(name = "title")
    public String title;
    @Autowired(name = "nav_arg_route_key")
    public String url;

    @Autowired(name = "web_view_url")
    public String navUrl;


    private QloveBaseWebviewActivityBinding mBinding;
    private QuLoveWebView qLoveBaseWebView;

    private CustomPopWindow mPicturePopupWindow;
    /**
     * Set by showPop. onActivityResult answers the page only when this is 2; for 1 the camera
     * branch leaves the callback untouched.
     */
    int mType = -1;
    private Uri imageUri;
    /**
     * Reset to false each time the popup opens and set true on a valid pick. If the popup closes
     * while it is still false, the pending upload callback gets null and is cleared.
     */
    boolean isChoosed = false;//是否已选择拍照或相册

    private String mRightTitle;
    private boolean mCantAddParam;
    /**
     * This field is static, so all instances share it and the latest onCreate overwrites it.
     */
    public static long start_load_time;

    /**
     * Set true by initTitle when the URL contains "full_screen=1".
     */
    private boolean mHideTitle = false;//是否隐藏TITLE

    /**
     * Filled from og meta tags by readHeader. doShare fills any empty ones from the page URL and
     * the visible title.
     */
    private String shareurl, sharetitle, sharedes, shareimg;
    /**
     * When true, each onResume asks the server whether to show the dot beside the right title.
     */
    private boolean needCheckRedDot;
    private RoomItem roomItem;

    /**
     * setFlags replaces any other flags with FLAG_ACTIVITY_NEW_TASK, which lets callers start this
     * from a non-Activity context.
     */
    public static void startActivity(Context context, Bundle param) {
        Intent intent = new Intent(context, UqBrowserActivity.class);
        intent.putExtras(param);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String url) {
        Bundle param = new Bundle();
        param.putString(WEBVW_URL_KEY, url);
        Intent intent = new Intent(context, UqBrowserActivity.class);
        intent.putExtras(param);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The RoomItem travels as a Serializable under "KEY_ROOM_ITEM"; onViewCreated hands it to the
     * web view.
     */
    public static void startActivity(Context context, String url, RoomItem roomItem) {
        Bundle param = new Bundle();
        param.putString(WEBVW_URL_KEY, url);
        param.putSerializable("KEY_ROOM_ITEM", roomItem);
        Intent intent = new Intent(context, UqBrowserActivity.class);
        intent.putExtras(param);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate, so the time includes the base activity's own setup.
        start_load_time = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View getLayoutView() {
        // Later methods all read mBinding, so it must be set here before they run.
        mBinding = QloveBaseWebviewActivityBinding.inflate(LayoutInflater.from(this));
        return mBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Subscribes to LoginEvent and BuyNobleSuccessH5Event. onViewDestroyed undoes this.
        EventBusUtils.register(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mCantAddParam = getIntent().getExtras().getBoolean(WEBVW_DONT_ADDPARAM_KEY, false);
            needCheckRedDot = getIntent().getExtras().getBoolean(WEBVW_TITLE_RIGHT_REDDOT_KEY, false);
            mRightTitle = getIntent().getExtras().getString(WEBVW_RTITLE_KEY);
            anchorId = getIntent().getExtras().getString(URL_ANCHOR_ID);
            mUserId = getIntent().getExtras().getString(URL_USER_ID);
            roomItem = (RoomItem) getIntent().getExtras().getSerializable("KEY_ROOM_ITEM");
            // The extra wins only when present. For example, a routed web_view_url "a" plus extra
            // webview_url "b" gives "b"; with no webview_url extra, navUrl stays "a".
            navUrl = getIntent().getExtras().getString(WEBVW_URL_KEY, navUrl);
            title = getIntent().getExtras().getString("webview_title", title);
        }
        if (TextUtils.isEmpty(navUrl)) {
            navUrl = url;
        }
        // The view is inserted as the first child of the container and sized to fill it.
        qLoveBaseWebView = PreloadWebView.getInstance().getWebView(this);
        mBinding.webviewactivity.addView(qLoveBaseWebView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // With no URL the activity finishes at once. Without a network nothing is loaded and only
        // the tip shows.
        if (!ObjectUtils.isEmpty(navUrl)) {
            if (NetworkUtil.isNetworkConnected(getContext())) {
                // WEBVW_DONT_ADDPARAM_KEY lets a caller load the URL exactly as given.
                if (!mCantAddParam) {
                    navUrl = urlAddQueryParam(navUrl);
                }
                qLoveBaseWebView.loadUrl(navUrl);
            } else {
                mBinding.emptyView.showNetWorkTip();
            }
        } else {
            QuLogUtils.e("BrowserActivity nav url is empty, just finish");
            finish();
        }

        // A back request from the page walks history and then finishes directly, without the
        // confirm step onBackPressed uses.
        qLoveBaseWebView.setGoBackListener(() -> {
            if (qLoveBaseWebView.canGoBack()) {
                qLoveBaseWebView.goBack();
            } else {
                finish();
            }
        });
        qLoveBaseWebView.setCloseWebViewListener(() -> finish());

        if (roomItem != null) {
            qLoveBaseWebView.setRoomItem(roomItem);
        }

        mBinding.emptyView.setReFreshBtnOnClick(view -> qLoveBaseWebView.reload());

        initTitle();
    }

    private void initTitle() {
        // This is a plain substring test, so "full_screen=1" anywhere in the URL, fragment
        // included, hides the bar.
        if (!TextUtils.isEmpty(navUrl) && navUrl.contains("full_screen=1")) {
            mHideTitle = true;
        }
        if (!mHideTitle) {
            mBinding.titleBar.setVisibility(View.VISIBLE);
            mBinding.titleCenter.setText(title);
            mBinding.titleBack.setOnClickListener(view -> onBackPressed());
            mBinding.titleBack.setOnClickListener(view -> onBackPressed());
            //设置标题
            qLoveBaseWebView.setTitleListener(title -> {
                if (title != null) {
                    mBinding.titleCenter.setText(title);
                }
            });
            // Share handling is set up only when the title bar is shown, so full-screen pages
            // never get the share icon or header parsing.
            setShareIcon(navUrl);
            if (!TextUtils.isEmpty(mRightTitle)) {
                mBinding.titleTextRight.setText(mRightTitle);
                mBinding.titleTextRight.setVisibility(View.VISIBLE);
                // An external listener, if set, runs first, and then the built-in routing in
                // onRightTitleClick runs anyway.
                mBinding.titleTextRight.setOnClickListener(view -> {
                    if (rightTitleClickListener != null) {
                        rightTitleClickListener.onRightTitleClick(view);
                    }
                    onRightTitleClick();
                });
            } else {
                mBinding.titleTextRight.setVisibility(View.GONE);
            }
        } else {
            mBinding.titleBar.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.webviewactivity.getLayoutParams();
            layoutParams.topMargin = ImmersionBar.getStatusBarHeight(this);
        }
    }

    /**
     * Chooses a page by the right title's text; the first matching branch wins. The first three
     * branches use substring matching (two of them against localized strings), and the last two
     * need an exact match. A title matching none of them does nothing.
     */
    private void onRightTitleClick() {
        if (!TextUtils.isEmpty(mRightTitle)) {
            if (mRightTitle.contains(getString(R.string.biz_live_record_exchange_title))) {
                Bundle bundle = new Bundle();
                // The "?QUERY_PARAM#" placeholder is where urlAddQueryParam inserts the identity
                // query, ahead of the hash route.
                bundle.putString(WEBVW_URL_KEY, QWebUtils.getWebUrl("lx-webapp/dist/?QUERY_PARAM#/RecordOfExchange"));
                // Concatenation turns a null user id into the text "null", and that text is what
                // reaches the child page's userId parameter.
                bundle.putString(URL_USER_ID, mUserId + "");
                UqBrowserActivity.startActivity(this, bundle);
            } else if (mRightTitle.contains(getString(R.string.biz_live_my_earnings_title))) {
                Bundle bundle = new Bundle();
                bundle.putString(WEBVW_URL_KEY, QWebUtils.getWebUrl("profit/index.html"));
                // When tapped in that child page, this right title matches the exact "收款信息" branch
                // below and opens the bank info page.
                bundle.putString(WEBVW_RTITLE_KEY, "收款信息");
                bundle.putString(URL_USER_ID, mUserId + "");
                UqBrowserActivity.startActivity(this, bundle);
            } else if (mRightTitle.contains("推荐公会")) {
                ApplicationUtils.getHostProxy().startAnchorSignActivity();
            } else if ("收款信息".equals(mRightTitle)) {
                UqBrowserActivity.startActivity(this, QWebUtils.getWebUrl("lx-webapp/dist/#/bankinfo"));
            } else if ("反馈记录".equals(mRightTitle)) {
                UqBrowserActivity.startActivity(this, QWebUtils.getWebUrl("feedback/list.html"));
                ReportUtils.createBuild().event("feedback_note_entrance").report();
            }
        }
    }


    /**
     * 设置分享图标
     *
     * @param url
     */
    private void setShareIcon(String url) {
        // An empty URL returns without changing the share icon's visibility.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Only pages whose URL contains "uq_share=1" get the share button.
        if (!url.contains("uq_share=1")) {
            mBinding.titleImgRight.setVisibility(View.GONE);
            return;
        }
        // This load listener is installed only on share pages, so the network-tip handling below
        // applies only to them.
        qLoveBaseWebView.setWebViewLoadListener(new WebViewLoadListener() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The header is re-read after every finished page, so in-page navigation refreshes
                // the share data.
                readHeader(qLoveBaseWebView);
            }

            @Override
            public void onReceivedError(int errorCode) {
                super.onReceivedError(errorCode);
                if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT ||
                        errorCode == WebViewClient.ERROR_TIMEOUT) {
                    // The blank page replaces the web view's own error page before the tip is
                    // shown.
                    qLoveBaseWebView.loadUrl("about:blank");
                    mBinding.emptyView.showNetWorkTip();
                }
            }
        });
        mBinding.titleImgRight.setImageResource(R.drawable.biz_live_title_share_icon);
        mBinding.titleImgRight.setVisibility(View.VISIBLE);
        mBinding.titleImgRight.setOnClickListener(view -> doShare(url));
    }

    /**
     * Fills in only the empty fields: URL from the page URL, title from the visible title text,
     * description from the title. For example, a page without og tags titled "Rank" shares its URL
     * with "Rank" as both title and description and a null image. The filled values persist until
     * readHeader overwrites them.
     */
    private void doShare(String url) {
        if (TextUtils.isEmpty(shareurl)) {
            shareurl = url;
        }
        if (TextUtils.isEmpty(sharetitle)) {
            sharetitle = "" + mBinding.titleCenter.getText();
        }
        if (TextUtils.isEmpty(sharedes)) {
            sharedes = sharetitle;
        }
        if (TextUtils.isEmpty(shareurl)) {
            QLoveToast.showCenterToast("请稍后");
            return;
        }
        PluginCallHostManager.get().share(this,
                -1,
                sharetitle,
                sharedes,
                shareurl,
                shareimg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.resumeTimers applies to every web view in the process, not just this one.
        if (qLoveBaseWebView != null) {
            qLoveBaseWebView.resumeTimers();
        }
        checkRedDot();
    }

    /**
     * The dot shows only if there is a right title and the server reports isRedDot; any other
     * result hides it.
     */
    private void checkRedDot() {
        if (needCheckRedDot) {
            ApiManager.getInstance().getService(BizBaseService.class).checkRedPoint()
                    .compose(QuScheduler.composeThread())
                    .subscribe(new HttpSubscriber<CheckRedDotBean>() {
                        @Override
                        public void onNext(CheckRedDotBean bean) {
                            boolean showDot = !TextUtils.isEmpty(mRightTitle) && bean.isRedDot;
                            mBinding.viewRightRedDot.setVisibility(showDot ? View.VISIBLE : View.GONE);
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onViewDestroyed() {
        // The web view is detached from its parent before being destroyed. Nulling the field makes
        // onDestroy, event handlers and result callbacks skip it afterwards.
        EventBusUtils.unRegister(this);
        if (qLoveBaseWebView != null) {
            if (qLoveBaseWebView.getParent() != null) {
                ((ViewGroup) qLoveBaseWebView.getParent()).removeView(qLoveBaseWebView);
            }
            qLoveBaseWebView.removeAllViews();
            qLoveBaseWebView.destroy();
            qLoveBaseWebView = null;
        }
    }

    @Override
    public ENScreenMode getScreenMode() {
        return ENScreenMode.kSMNormal;
    }

    /**
     * type is kept for onActivityResult. The popup is created once and reused, but its listeners
     * and data are set again on every call.
     */
    public void showPop(int type) {
        mType = type;
        if (mPicturePopupWindow == null) {
            mPicturePopupWindow = new CustomPopWindow(this);
        }
        mPicturePopupWindow.setOnDismissListener(() -> {
            if (!isChoosed) {
                if (qLoveBaseWebView != null && qLoveBaseWebView.uploadMessages != null) {
                    qLoveBaseWebView.uploadMessages.onReceiveValue(null);
                    qLoveBaseWebView.uploadMessages = null;
                }
            }
        });
        isChoosed = false;
        mPicturePopupWindow.setData(new String[]{"拍照", "相册"});
        mPicturePopupWindow.setWidth(qLoveBaseWebView.getWidth());
        mPicturePopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPicturePopupWindow.setOutsideTouchable(true);
        mPicturePopupWindow.showAtLocation(qLoveBaseWebView, Gravity.BOTTOM, 0, 0);
        mPicturePopupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // Only rows 0 (camera) and 1 (album) count. isChoosed is set before dismiss so the
            // dismiss listener does not cancel the upload.
            if ((position == 0) || (position == 1)) {
                isChoosed = true;
                choosePicture(position);
            }
            mPicturePopupWindow.dismiss();
        });
    }

    /**
     * A request code is chosen only while the popup is still showing, which holds because the item
     * click calls this before dismissing. Position 0 gives 10003 for the camera, 1 gives 10004 for
     * the album; otherwise the code stays -100 and doneUpLoadImg does nothing.
     */
    private void choosePicture(int position) {
        int requestCode = -100;
        if ((mPicturePopupWindow != null) && (mPicturePopupWindow.isShowing())) {
            if (position == 0) {
                requestCode = 10003;
            } else if (position == 1) {
                requestCode = 10004;
            }
        }
        String[] permissions = PermissionConstants.getPermissions("STORAGE");
        // The camera case replaces the default storage permission list with the names CAMERA and
        // STORAGE.
        if (requestCode == 10003) {
            permissions = new String[]{"CAMERA", "STORAGE"};
        }
        if (PermissionUtils.isGranted(permissions)) {
            doneUpLoadImg(requestCode);
        } else {
            final int finalRequestCode = requestCode;
            QuPermissionUtils.permission(getContext(), Arrays.asList(permissions), new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    doneUpLoadImg(finalRequestCode);
                }

                @Override
                public void onDenied() {
                    if (finalRequestCode == 10003) {
                        QLoveToast.showCenterToast("相机或读写手机存储权限没有开启，请到设置界面去设置");
                    } else if (finalRequestCode == 10004) {
                        QLoveToast.showCenterToast("读写手机存储权限没有开启，请到设置界面去设置");
                    }
                    // After a denial the page's upload callback gets null and is cleared.
                    if ((qLoveBaseWebView != null) && (qLoveBaseWebView.uploadMessages != null)) {
                        qLoveBaseWebView.uploadMessages.onReceiveValue(null);
                        qLoveBaseWebView.uploadMessages = null;
                    }
                }
            });
        }
    }

    /**
     * Camera (10003) launches capture with result code 1; album (10004) launches a pick with
     * result code 2. Any exception thrown here is caught and nothing further happens.
     */
    public void doneUpLoadImg(final int requestCode) {
        try {
            if (requestCode == 10003) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File photoDir = new File(fileDir.getAbsolutePath() + File.separator + "browser-photos");
                photoDir.mkdirs();
                // The photo goes to DCIM/browser-photos/<current millis>.jpg, and mkdirs creates
                // the folder the first time.
                String name = photoDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                File photoFile = new File(name);
                // imageUri keeps the file URI so onActivityResult can use it when the camera
                // returns no data.
                imageUri = Uri.fromFile(photoFile);
                // The camera app gets a content URI from a file provider whose authority depends
                // on LiveConfig's isInSdk flag.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UtilsFileProvider.getUriForFile(this,
                        LiveConfig.get().isInSdk() ? "com.norvarel.qukan.provider" : "com.valrotor.live.FileProvider", new File(name)));
                startActivityForResult(intent, 1);
            } else if (requestCode == 10004) {
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, 2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A resultCode of -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Code 2 is the album pick
     * and code 1 is the camera capture; in both, the page is answered only when mType is 2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (qLoveBaseWebView != null) {
            if (requestCode == 2) {
                // With no pending upload callback there is nobody to answer, so the result is
                // dropped.
                if (qLoveBaseWebView.uploadMessages == null) return;
                Uri sourceUri;
                if ((data == null) || (resultCode != -1)) {
                    sourceUri = null;
                } else {
                    sourceUri = data.getData();
                }
                QuLogUtils.i("ilvb", "MyWebVeiw FILECHOOSER_RESULTCODE result=" + sourceUri);
                Uri[] results = new Uri[1];
                // A picked image is sent as a one-element array; a cancelled pick sends an empty
                // array.
                if (mType == 2) {
                    if (sourceUri != null) {
                        results[0] = sourceUri;
                        qLoveBaseWebView.uploadMessages.onReceiveValue(results);
                    } else {
                        qLoveBaseWebView.uploadMessages.onReceiveValue(new Uri[0]);
                    }
                    qLoveBaseWebView.uploadMessages = null;
                }
            } else if (requestCode == 1) {
                Uri sourceUri = null;
                if ((data != null) && (resultCode == -1)) {
                    sourceUri = data.getData();
                }
                Uri[] results = new Uri[1];
                if (mType == 1) {  //单选

                } else if (mType == 2) {  //多选
                    // A cancelled capture sends null. A capture that returns a data URI sends that
                    // URI; otherwise the file prepared in doneUpLoadImg is sent.
                    if (resultCode == 0) {
                        if (qLoveBaseWebView.uploadMessages != null) {
                            qLoveBaseWebView.uploadMessages.onReceiveValue(null);
                        }
                    } else if (sourceUri != null) {
                        results[0] = sourceUri;
                        if (qLoveBaseWebView.uploadMessages != null) {
                            qLoveBaseWebView.uploadMessages.onReceiveValue(results);
                        }
                    } else {
                        results[0] = imageUri;
                        if (qLoveBaseWebView.uploadMessages != null) {
                            qLoveBaseWebView.uploadMessages.onReceiveValue(results);
                        }
                    }
                    qLoveBaseWebView.uploadMessages = null;
                }
            }
        }
    }

    /**
     * Steps back in web history first. Otherwise the page is asked through showConfirmDialog: true
     * opens ExitFeedbackConfirmDialog, false does a normal back. If the page never answers, the
     * timer does the normal back after 600 ms. For example, if the page answers false at 200 ms,
     * the activity goes back, and the timer at 600 ms sees the flag and does nothing.
     */
    @Override
    public void onBackPressed() {
        //前端提供参数判断返回后是否加弹窗提示，是否关闭页面
        AtomicBoolean unForceFinish = new AtomicBoolean(false);
        if (qLoveBaseWebView != null) {
            if (qLoveBaseWebView.canGoBack()) {
                qLoveBaseWebView.goBack();
                return;
            }
            //H5在回调中关闭界面
            qLoveBaseWebView.callHandler("showConfirmDialog",
                    null,
                    (Boolean result) -> {
                        unForceFinish.set(true);
                        if (result) {
                            ExitFeedbackConfirmDialog.showDialog(this);
                        } else {
                            try {
                                super.onBackPressed();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
        //H5未在600毫秒内回调时直接返回
        cancelTimer();
        rxTimer = RxTimer.interval(600L, aLong -> {
            if (!unForceFinish.get()) {
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // This runs only if onViewDestroyed has not already destroyed the web view and nulled the
        // field.
        if (qLoveBaseWebView != null) {
            qLoveBaseWebView.removeAllViews();
            qLoveBaseWebView.destroy();
        }
        super.onDestroy();
        // Cancelling the timer stops a pending fallback back press from running after destruction.
        cancelTimer();
    }


    /**
     * Outside code can hook the right title; the hook runs before the built-in routing.
     */
    public interface RightTitleClick {
        void onRightTitleClick(View view);
    }

    private RightTitleClick rightTitleClickListener;

    public void setRightTitleClickListener(RightTitleClick rightTitleClickListener) {
        this.rightTitleClickListener = rightTitleClickListener;
    }

    private void cancelTimer() {
        if (rxTimer != null) {
            rxTimer.cancel();
            rxTimer = null;
        }
    }


    /**
     * Does nothing unless the share icon is visible. Otherwise the page's head is fetched by
     * JavaScript and its og meta tags are read into the share fields.
     */
    private void readHeader(WebView elementJson) {
        if (elementJson == null || mBinding.titleImgRight.getVisibility() != View.VISIBLE) {
            return;
        }
        try {
            // evaluateJavascript exists only from API 19, so older devices never get header data.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                String func = "(function() { return ('<html><head>'+document.getElementsByTagName('head')[0].innerHTML+'</head></html>'); })();";
                elementJson.evaluateJavascript(func, html -> {
                    if (TextUtils.isEmpty(html)) return;
                    html = html.replace("\\u003C", "<")
                            .replace("\\u003E", ">")
                            .replace("\\u0026", "&")
                            .replace("\\u2028", "U+2028")
                            .replace("\\u2029", "U+2029")
                            .replace("\\\"", "\"");
                    Document header = Jsoup.parse(html);
                    if (header == null) {
                        return;
                    }
                    // jsoup's attr returns an empty string when no tag matches, so missing tags
                    // leave these fields empty for doShare to fill in.
                    sharetitle = header.getElementsByAttributeValue("property", "og:title").attr("content");
                    shareurl = header.getElementsByAttributeValue("property", "og:url").attr("content");
                    shareimg = header.getElementsByAttributeValue("property", "og:image").attr("content");
                    sharedes = header.getElementsByAttributeValue("property", "og:description").attr("content");
                });
            }
        } catch (Exception e) {

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent e) {
        if (qLoveBaseWebView != null) {
            // Calls the page's global loginComplete() through a javascript: URL.
            qLoveBaseWebView.loadUrl("javascript:loginComplete()");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openNoble(BuyNobleSuccessH5Event buyNobleSuccessH5Event) {
        if (qLoveBaseWebView != null) {
            // params is passed as a single-quoted string argument to openNoble; null or empty
            // params send nothing.
            if (buyNobleSuccessH5Event != null && !TextUtils.isEmpty(buyNobleSuccessH5Event.params)) {
                qLoveBaseWebView.loadUrl("javascript:openNoble('" + buyNobleSuccessH5Event.params + "')");
            }
        }
    }

    /**
     * Appends anchorId, userId and accountId, the last being the logged-in user's id or empty. For
     * example, "page.html?a=1" with anchor "9" while logged out becomes
     * "page.html?a=1&anchorId=9&userId=&accountId=". When the URL has the "?QUERY_PARAM#"
     * placeholder, only the query is built and swapped in. For example,
     * "dist/?QUERY_PARAM#/RecordOfExchange" with userId "5" and account "7" becomes
     * "dist/?anchorId=&userId=5&accountId=7#/RecordOfExchange".
     */
    private String urlAddQueryParam(String url) {
        String userId = "";
        if (QuAccountManager.getInstance().isLogin()) {
            userId = QuAccountManager.getInstance().getUserId();
        }
        Uri.Builder uriBuilder = url.contains("?QUERY_PARAM#") ? new Uri.Builder() : Uri.parse(url).buildUpon();
        uriBuilder.appendQueryParameter("anchorId", TextUtils.isEmpty(anchorId) ? "" : anchorId);
        uriBuilder.appendQueryParameter("userId", TextUtils.isEmpty(mUserId) ? "" : mUserId);
        uriBuilder.appendQueryParameter("accountId", TextUtils.isEmpty(userId) ? "" : userId);
        if (url.contains("?QUERY_PARAM#")) {
            return url.replace("?QUERY_PARAM#", "?" + uriBuilder.build().getEncodedQuery() + "#");
        } else {
            return uriBuilder.toString();
        }
    }
}
