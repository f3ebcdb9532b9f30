/*
 * Lets a logged-in user view and edit a profile: avatar, nickname, signature, gender, birthday and
 * location. On creation it paints the cached account info, parses a province and city table from
 * an app asset, and asks HttpRequestManager for an upload token, which comes back through the
 * handler. Gender, birthday and location are chosen in popups. The wheel callbacks keep mBirthDay,
 * mCurrentCode and mCurrentCity current, and a confirm click sends one field to the profile-update
 * endpoint. The avatar flow runs from the permission check to the camera or gallery, then a crop,
 * then a chunked Qiniu upload under a timestamp-derived key, while a handler and runnable pair
 * step the percentage shown. Each resume re-requests the user's info and repaints the rows from
 * the reply.
 */
package com.valrotor.live.activity;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.CityCodeBean;
import com.minoto.biz.base.bean.UpTokenBean;
import com.minoto.biz.base.bean.UpdateUserInfoParams;
import com.minoto.biz.base.bean.UserInfoParams;
import com.minoto.biz.base.bean.user.UserInfoBean;
import com.minoto.biz.base.oom.AbsOptHandler;
import com.minoto.biz.base.oom.AbsOptRunnable;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.PermissionUtils;
import com.minoto.biz.base.utils.QLoveToast;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.biz.base.utils.permission.QuPermissionUtils;
import com.minoto.biz.base.utils.statusbar.StatusBarUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.http.manager.ApiManager;
import com.minoto.lib.imageloader.ImageLoader;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.valrotor.biz.liveroom.http.ApiService;
import com.valrotor.biz.liveroom.http.HttpRequestManager;
import com.valrotor.biz.utils.PhotoBitmapUtils;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.ModifyActivityLayoutBinding;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.contract.UserInfoContract;
import com.valrotor.live.model.UserInfoModel;
import com.valrotor.live.presenter.UserInfoPresenter;
import com.valrotor.live.widget.WheelView.OnWheelChangedListener;
import com.valrotor.live.widget.WheelView.WheelView;
import com.valrotor.live.widget.WheelView.adapters.ListCityWheelAdapter;
import com.valrotor.live.widget.WheelView.adapters.ListWheelAdapter;
import com.valrotor.live.widget.WheelView.adapters.NumericWheelAdapter;
import com.valrotor.live.widget.pop.CustomPopWindow;
import com.valrotor.biz_basemodule.utils.HandlerWhats;
import com.valrotor.biz_basemodule.utils.YYConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as the click listener for the profile rows and popup buttons, the change
 * listener for all five wheels, and the MVP view that receives fetched user info.
 */
public class InformationActivity extends MvpActivity<UserInfoPresenter, UserInfoModel> implements View.OnClickListener, OnWheelChangedListener, UserInfoContract.View {
    ModifyActivityLayoutBinding binding;
    PopupWindow mBirthPop;
    WheelView mYearWheelView;
    WheelView mMonthWheelView;
    WheelView mDayWheelView;
    Calendar calendar;
    /**
     * Raw gender code from the profile; upUserInfo treats "0" and "2" as female and "1" as male.
     */
    String gender = "0";
    /**
     * Set only in upUserInfo: 0 for the female codes and 1 for the male code.
     */
    int genderChoose;
    String age;
    NumericWheelAdapter yearAdapter;
    NumericWheelAdapter monthAdapter;
    NumericWheelAdapter dayAdapter;
    /**
     * Year wheel position, computed as the current year minus the birth year parsed from
     * mBirthDay.
     */
    int mCurYear;
    /**
     * Month and day positions are zero-based, so a month part of 03 gives 2 and a day part of 15
     * gives 14.
     */
    int mCurMonth;
    int mCurDay;
    UserInfoBean mUserInfo;
    /**
     * 省份选择
     **/
    PopupWindow mLocationPop;
    WheelView mProvinceWheelView;
    WheelView mCityWheelView;
    TextView mCancelTv;
    TextView mConfirmTv;
    TextView mBirthConfirmTv;
    /**
     * 城市选择
     **/
    CityCodeBean mCityData;
    /**
     * Province list taken from mCityData; it stays null if the asset cannot be read, and both
     * popups retry the load in that case.
     */
    List<CityCodeBean.Province> mProvinceDatas;

    /**
     * Code of the selected city, sent as the location id when the location popup is confirmed; it
     * starts from the profile's location id and is overwritten by every city or province wheel
     * change.
     */
    String mCurrentCode;
    String mCurrentCity;
    String mCurrentProvince;
    /**
     * Starts as "yyyy-MM-dd" from the profile; updateDays later rebuilds it without zero padding,
     * e.g. "…-3-7", and the birthday confirm sends it as is.
     */
    String mBirthDay;

    /**
     * Storage key for the avatar and local file name for camera and crop output; upFilePath
     * replaces it after each failed upload so a retry uses a fresh key.
     */
    String filePath = "";
    int mPerProress;
    /**
     * Plain file URI of the local target file; the crop writes into it, and its path is what gets
     * uploaded and then displayed.
     */
    Uri imageUri;
    HttpRequestManager mHttpManager;
    CustomPopWindow mGenderPop;
    String url;
    String[] mGenderString;
    String name;
    String phone;
    String locationCode;
    String[] mImgString;
    String imgPath;
    /**
     * City list of the province currently on the province wheel; updataSecondCity indexes into it,
     * so updateCities must have run first.
     */
    List<CityCodeBean.City> mListCity;
    String mCurrentLocation;
    int mCurrentProvinceIndex;
    int mCurrentCityIndex;
    CustomPopWindow mPicturePopupWindow;
    private Bitmap mCoverBitmap;
    String uploadUrl;
    String uploadToken;
    /**
     * Percentage currently shown. upLoadFile resets it to 0, and the runnable raises it one step
     * per tick until it reaches mCurrentProgress.
     */
    int mShowProress = 1;
    /**
     * Latest upload percentage from the Qiniu callback, truncated to an int, e.g. 0.437 becomes
     * 43.
     */
    int mCurrentProgress;

    /**
     * Both are built with this activity. The handler stores the upload token from
     * HttpRequestManager and, on message 1000, posts this runnable, which drives the progress
     * display.
     */
    private Runnable runnable = new MyRunnable(this);
    private Handler mHandler = new MyHandler(this);

    /**
     * Convenience launcher that starts the screen from any context without extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, InformationActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.modify_activity_layout;
    }

    @Override
    protected View getLayoutView() {
        // The binding is created here and its root is returned, so all binding fields are usable
        // by the time onViewCreated runs.
        binding = ModifyActivityLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Cached info is painted immediately; onResume later replaces it with a fresh server copy.
        mUserInfo = QuAccountManager.getInstance().getUserInfo();
        // City data must load before upUserInfo, because findCodeCity searches mProvinceDatas to
        // restore the location wheel positions.
        initCityData();
        upUserInfo();

        // The handler is passed in so the token reply reaches MyHandler as MSG_UPLOAD_TOKEN.
        mHttpManager = new HttpRequestManager(this, mHandler);
        binding.userTouxiangRl.setOnClickListener(this);
        binding.userNameRl.setOnClickListener(this);
        binding.userGenderRl.setOnClickListener(this);
        binding.userBirthdayRl.setOnClickListener(this);
        binding.userLocationRl.setOnClickListener(this);
        binding.userSignatureRl.setOnClickListener(this);
        binding.userBirthdayRl.setOnClickListener(this);


        // Fetches a token up front; the avatar click only opens the picker once uploadToken is
        // set, and otherwise asks for a token again.
        mHttpManager.requestUpToken(filePath, 0);
        binding.userGenderRl.setOnClickListener(this);
        // Popup labels; position 0 of the gender list maps to code "1" and any other position to
        // "0".
        mGenderString = getResources().getStringArray(R.array.gender_pop);
        mImgString = getResources().getStringArray(R.array.image_pop);


    }

    @Override
    public boolean finishView() {
        return false;
    }

    /**
     * 获取城市信息
     *
     * @param locationCode
     */
    public void findCodeCity(String locationCode) {
        if (TextUtils.isEmpty(locationCode)) {
            binding.userLocationId.setText(R.string.unknown_planet);
        } else {
            if (mProvinceDatas != null && mProvinceDatas.size() > 0) {
                for (int i = 0; i < mProvinceDatas.size(); i++) {
                    List<CityCodeBean.City> cityList = mProvinceDatas.get(i).getCitySecond();
                    for (int j = 0; j < cityList.size(); j++) {
                        if (cityList.get(j).getCityCode().equals(locationCode)) {
                            mCurrentCityIndex = j;
                            mCurrentProvinceIndex = i;
                            mCurrentProvince = mProvinceDatas.get(i).getCityName();
                            break;
                        }
                    }
                    if (!TextUtils.isEmpty(mCurrentProvince)) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void initPresenter() {
        // Binds presenter and model to this view; a key is generated only for a logged-in user,
        // and filePath stays empty otherwise.
        mPresenter.setVM(this, mModel);//完成MVP的绑定
        if (QuAccountManager.getInstance().isLogin()) {
            upFilePath();
        }
    }

    public void upFilePath() {
        filePath = genFileName();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume lets edits made in ModifyInfoActivity, such as nickname or
        // signature, show up when the user returns.
        initUserInfo();
    }

    public void initUserInfo() {
        // Runs only with a login and a non-empty id. A non-numeric id fails the parse and is
        // swallowed, so no request is sent.
        if (QuAccountManager.getInstance().isLogin() && !TextUtils.isEmpty(QuAccountManager.getInstance().getUserId())) {
            try {
                long userId = Long.parseLong(QuAccountManager.getInstance().getUserId());
                UserInfoParams userInfoParams = new UserInfoParams();
                userInfoParams.setToId(userId);

                Gson gson = new Gson();
                String json = gson.toJson(userInfoParams);
                // The Gson-serialized params are posted as a UTF-8 JSON body; the reply arrives in
                // returnUserInfoData.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                mPresenter.requestUserInfo(body);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads the stream line by line and joins the lines without separators, which is enough for a
     * JSON asset. Read errors are swallowed and whatever was read so far is returned, possibly an
     * empty string, and the reader is closed either way.
     */
    private static String getStringFromInputStream(InputStream is) {
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();

    }

    public void initCityData() {
        AssetManager am = getAssets();
        try {
            // The asset holds the JSON form of CityCodeBean; an open failure is only printed,
            // leaving mProvinceDatas null.
            InputStream is = am.open("city.txt");
            String jsonStr = getStringFromInputStream(is);
            Gson gson = new Gson();
            mCityData = gson.fromJson(jsonStr, CityCodeBean.class);
            mProvinceDatas = mCityData.getCityList();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建文件所在的文件夹
     */

    private void createDir(File file) {
        // Makes the parent directories so the camera app can create the capture file; an existing
        // directory is left as is.
        File dir = new File(file.getParent());
        if (!dir.exists()) {
            dir.mkdirs();//创建文件夹
        }
    }

    /**
     * 显示修改性别对话框
     */
    public void showGenderPop() {
        // The popup is created once and reused, but the data, size and item listener are reapplied
        // on every show.
        if (mGenderPop == null) {
            mGenderPop = new CustomPopWindow(this);
        }
        mGenderPop.setData(mGenderString);
        // Sized to the whole root view and anchored at the bottom.
        mGenderPop.setWidth(binding.infoParentId.getWidth());
        mGenderPop.setHeight(binding.infoParentId.getHeight());
        mGenderPop.setOutsideTouchable(true);
        mGenderPop.showAtLocation(binding.infoParentId, Gravity.BOTTOM, 0, 0);
        mGenderPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 sends "1" and every other position sends "0", as update type 2; the
                // row text changes only after the server reports success.
                String genderStatus = "0";
                if (position == 0) {
                    genderStatus = "1";
                }
                modifyInfoData(genderStatus, 2);
                if (mGenderPop != null && mGenderPop.isShowing()) {
                    mGenderPop.dismiss();
                }
            }
        });
    }

    /**
     * 显示拍照、相册弹窗
     */
    public void showPop() {
        // Same reuse pattern as the gender popup, but centred and made shorter by the status bar
        // height.
        if (mPicturePopupWindow == null) {
            mPicturePopupWindow = new CustomPopWindow(this);
        }
        mPicturePopupWindow.setData(mImgString);
        mPicturePopupWindow.setWidth(binding.infoParentId.getWidth());
        int statusbarHight = StatusBarUtils.getStatusBarHeight(this);
        mPicturePopupWindow.setHeight(binding.infoParentId.getHeight() - statusbarHight);
        mPicturePopupWindow.setOutsideTouchable(true);
        mPicturePopupWindow.showAtLocation(binding.infoParentId, Gravity.CENTER, 0, 0);
        mPicturePopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 (camera) needs camera plus storage permission and position 1
                // (gallery) needs storage only; the popup is dismissed whichever item is tapped.
                if (position == 0) {
                    checkPermission(YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS);
                } else if (position == 1) {
                    checkPermission(YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS);
                }
                if (mPicturePopupWindow != null && mPicturePopupWindow.isShowing()) {
                    mPicturePopupWindow.dismiss();
                }

            }
        });
    }

    /**
     * 为城市的WheelView添加监听器
     */
    private void setUpListener() {
        // Registers this activity so onChanged can keep the selected province and city in sync.
        mProvinceWheelView.addChangingListener(this);
        mCityWheelView.addChangingListener(this);
    }

    /**
     * 地区对话框
     */
    public void showLocationPop() {
        // The asset is loaded lazily in case onViewCreated could not read it.
        if (mProvinceDatas == null) {
            initCityData();
        }
        // The view, wheels and listeners are built only on the first show. The city wheel gets its
        // adapter from updateCities, which runs when the province wheel changes.
        if (mLocationPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.location_pop_layout, null);
            mLocationPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mProvinceWheelView = view.findViewById(R.id.id_province);
            mCityWheelView = view.findViewById(R.id.id_city);
            mCancelTv = view.findViewById(R.id.location_cancel_id);
            mCancelTv.setOnClickListener(this);
            mConfirmTv = view.findViewById(R.id.location_conform_id);
            mConfirmTv.setOnClickListener(this);
            setUpListener();
            ListWheelAdapter listWheelAdapter = new ListWheelAdapter(this, mProvinceDatas);
            mProvinceWheelView.setViewAdapter(listWheelAdapter);
            // 设置可见条目数量
            mProvinceWheelView.setVisibleItems(6);
            // Starts at the province index found by findCodeCity, or 0 if none matched.
            mProvinceWheelView.setCurrentItem(mCurrentProvinceIndex);
            mCityWheelView.setVisibleItems(6);
            mProvinceWheelView.addChangingListener(this);
            mCityWheelView.addChangingListener(this);
        }
        mLocationPop.setOutsideTouchable(true);
        // A background drawable is set so the outside-touch setting can dismiss the popup.
        mLocationPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.valrotor.live.R.color.gray)));
        mLocationPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLocationPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 显示生日对话框
     */
    public void showBirthDayPop() {
        if (mProvinceDatas == null) {
            initCityData();
        }
        calendar = Calendar.getInstance();
        int curYear = calendar.get(Calendar.YEAR);

        // Restores wheel positions from the current birthday string; a value without "-" keeps the
        // previous positions.
        if (mBirthDay != null && mBirthDay.contains("-")) {
            String[] strDate = mBirthDay.split("-");

            mCurYear = curYear - Integer.parseInt(strDate[0]);
            mCurMonth = Integer.parseInt(strDate[1]) - 1;
            mCurDay = Integer.parseInt(strDate[2]) - 1;
        }
        // The year, month and day wheels are created once. Years run from 1900 to the year at
        // first open, and the day range is the length of the current month at that moment.
        if (mBirthPop == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.birthday_pop_layout, null);
            mBirthPop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mYearWheelView = view.findViewById(R.id.id_year);
            mMonthWheelView = view.findViewById(R.id.id_month);
            mDayWheelView = view.findViewById(R.id.id_day);

            mCancelTv = view.findViewById(R.id.birthday_cancel_id);
            mCancelTv.setOnClickListener(this);
            mBirthConfirmTv = view.findViewById(R.id.birthday_conform_id);
            mBirthConfirmTv.setOnClickListener(this);

            // 设置"年"的显示数据  1900年到当前年
            yearAdapter = new NumericWheelAdapter(this, 1900, curYear);
            yearAdapter.setShowType(1);//设置"年"的显示数据

            monthAdapter = new NumericWheelAdapter(this, 1, 12);//设置"月"的显示数据


            mYearWheelView.setViewAdapter(yearAdapter);
            mMonthWheelView.setViewAdapter(monthAdapter);

            dayAdapter = new NumericWheelAdapter(this, 1, calendar.getActualMaximum(Calendar.DATE));
            mDayWheelView.setViewAdapter(dayAdapter);
            mYearWheelView.setVisibleItems(5);
            mMonthWheelView.setVisibleItems(5);
            mDayWheelView.setVisibleItems(5);
            mDayWheelView.addChangingListener(this);
            mYearWheelView.addChangingListener(this);
            mMonthWheelView.addChangingListener(this);
        }


        // Positions are reapplied on every open, so reopening shows the latest parsed birthday.
        mYearWheelView.setCurrentItem(mCurYear);
        mMonthWheelView.setCurrentItem(mCurMonth);
        mDayWheelView.setCurrentItem(mCurDay);

        mBirthPop.setOutsideTouchable(true);
        mBirthPop.setBackgroundDrawable(new ColorDrawable(getResources().getColor(com.valrotor.live.R.color.gray)));
        mBirthPop.setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mBirthPop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * 图片上传进度回调
     *
     * @param percent
     */
    public void upDataProgress(double percent) {
        // Message 1000 makes MyHandler post the progress runnable; the percent put in obj is not
        // read by the handler.
        Message message = mHandler.obtainMessage(1000);
        message.obj = percent;
        mHandler.sendMessage(message);

    }

    /**
     * Grabs a frame at the default time from a local media file; any runtime failure returns null,
     * and the retriever is released in every case.
     */
    public Bitmap getVideoThumbnail(String videoPath) {

        Bitmap bitmap = null;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException | java.io.IOException ex) {
                ex.printStackTrace();
            }

        }

        return bitmap;

    }

    /**
     * Uploads the cropped avatar with Qiniu to the endpoint in uploadUrl, keyed by filePath and
     * authorised by uploadToken. Files over 1 MiB go up in 512 KiB chunks. Progress callbacks feed
     * mCurrentProgress, and the completion handler runs on the UI thread. Success needs both the
     * server JSON (code 0 and success true) and info.isOK(). A missing response or unparseable
     * JSON leaves code at -1, so that case takes the rejection branch: a new key, a new token and
     * a toast.
     */
    public void upLoadFile(String mCurrentPhotoPath) {
        // Resetting to 0 restarts the displayed percentage and lets the first progress callback
        // reveal the progress views.
        mShowProress = 0;
        final String[] upLoadUrl = new String[1];
        upLoadUrl[0] = uploadUrl;
        new FixedZone(upLoadUrl);

        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .recorder(null)        // recorder分片上传时，已上传片记录器
                .zone(new FixedZone(upLoadUrl))        // 设置区域
                .build();

        /**
         * 上传基本设置
         */
        Map<String, String> params = new HashMap<>();
        // Qiniu only passes custom variables through when their names start with "x:"; these tell
        // the server whose avatar is being uploaded.
        params.put("x:userId", QuAccountManager.getInstance().getUserId());
        params.put("x:action", "AvatarUpload");


        UploadOptions uploadOptions = new UploadOptions(params, "123", false,
                new UpProgressHandler() {
                    @Override
                    public void progress(String key, double percent) {
                        // Upload callbacks can arrive after the screen has closed; they are
                        // ignored then.
                        if (!ActivityUtils.checkActivityExist(InformationActivity.this)) {
                            return;
                        }
                        mCurrentProgress = (int) (100 * percent);

                        // Views are revealed and a tick is sent only while the displayed counter
                        // is still 0, so later callbacks just raise the target that the runnable
                        // chases.
                        if (mShowProress == 0) {
                            binding.userProgressId.setVisibility(View.VISIBLE);
                            binding.userProgressbarId.setVisibility(View.GONE);
                            Message message = mHandler.obtainMessage(1000);
                            mHandler.sendMessage(message);
                        }
                        QuLogUtils.d("upLoad", "percent:" + percent);
                    }
                }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return false;
            }
        });

        UploadManager uploadManager = new UploadManager(configuration);
        uploadManager.put(mCurrentPhotoPath, filePath, uploadToken, (key, info, response) -> {
            runOnUiThread(() -> {
                if (!ActivityUtils.checkActivityExist(InformationActivity.this)) {
                    return;
                }
                String msg = "";
                QuLogUtils.d("upLoad", key);
                int code = -1;
                boolean success = false;
                if (response != null) {
                    try {
                        QuLogUtils.d("upLoad", "response:" + response.toString());
                        code = response.getInt("code");
                        success = response.getBoolean("success");
                        msg = response.getString("message");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                if (code == 0 && success) {
                    // Server accepted but transport failed: a fresh key is made for the retry and
                    // the current token is kept.
                    if (info.isOK()) {
                        QuLogUtils.d("upLoad", "ok");
                        // Shows the local cropped file rather than reloading the remote avatar.
                        displayImage(imageUri.getPath());
                    } else {
                        upFilePath();
                        ToastUtils.showCenterToast(R.string.upload_picture_fail_tip, 0);
                        QuLogUtils.d("upLoad", "error:" + info.toString());
                    }
                } else {
                    // Server rejected the file: both a new key and a new token are requested
                    // before the next attempt.
                    upFilePath();
                    mHttpManager.requestUpToken(filePath, 0);
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.showCenterToast(R.string.upload_picture_inconformity_tip, 0);
                    } else {
                        ToastUtils.showCenterToast(msg, 0);
                    }
                }
            });
        }, uploadOptions);
    }

    /**
     * 跳转相机or相册，上传图片
     *
     * @param requestCode
     */
    public void doneUpLoadImg(int requestCode) {
        // Starts the image source for the avatar and prepares the local file that the crop step
        // will write into. Every exception is swallowed, so a failure simply leaves the screen
        // unchanged.
        try {
            if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
                // On API 23 and above, missing storage permission triggers a runtime request with
                // code 200, and the method returns before any capture starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检查权限（NEED_PERMISSION）是否被授权 PackageManager.PERMISSION_GRANTED表示同意授权
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //用于权限请求后的结果回调
                        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                        return;
                    }
                }
                //拍照
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                // The capture file sits under DCIM/Camera and is named by filePath.
                File file = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera/", filePath);
                createDir(file);
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);

                imageUri = Uri.fromFile(file);
                Uri outputUri = FileProvider.getUriForFile(this, "com.valrotor.live.FileProvider", file);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                } else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(file));
                }
                // The grant flags let the camera app write through the provider URI.
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);

                // Request code 1 leads onActivityResult to the crop of the captured photo.
                startActivityForResult(intent, 1);

            } else {
                // 选择图片库
                File file = new File(Environment.getExternalStorageDirectory(), filePath);
                if (file.exists()) {
                    file.delete();
                }
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
                imageUri = Uri.fromFile(file);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_PICK);
                intent.setType("image/*");// 设置文件类型
                // Request code 2 is handled by the Kitkat and pre-Kitkat branches of
                // onActivityResult.
                startActivityForResult(intent, 2);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 页面跳转
     *
     * @param requestCode
     * @param resultCode
     * @param baseData
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent baseData) {
        super.onActivityResult(requestCode, resultCode, baseData);
        // Cancelled or failed results are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Turns the file URI back into a path; when that fails, the flow stops
                    // quietly.
                    String camerafilePath = getPath(imageUri);
                    if (TextUtils.isEmpty(camerafilePath)) {
                        return;
                    }
                    // The capture path again. amendRotatePhoto writes the orientation-corrected
                    // image there and returns the output path, and an empty result aborts.
                    String realImagePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera/" + filePath;
                    String imageOutput = PhotoBitmapUtils.amendRotatePhoto(camerafilePath, realImagePath, this);
                    if (TextUtils.isEmpty(imageOutput)) {
                        return;
                    }

                    Uri uri = null;
                    // As with capture, a content URI is used on API 24 and above, and the crop app
                    // is granted read access to it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(this, "com.valrotor.live.FileProvider", new File(imageOutput));
                    } else {
                        uri = Uri.fromFile(new File(imageOutput));
                    }

                    Intent intent = new Intent("com.android.camera.action.CROP");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    intent.setDataAndType(uri, "image/*");
                    intent.putExtra("scale", true);
                    //设置宽高比例
                    intent.putExtra("crop", "true");
                    //可变变量
                    intent.putExtra("scaleUpIfNeeded", true);
                    //设置正方形
                    intent.putExtra("aspectX", 1);
                    intent.putExtra("aspectY", 1);
                    //设置截图宽高
                    intent.putExtra("outputX", 1125);
                    intent.putExtra("outputY", 1125);
                    //否是支持缩放
                    intent.putExtra("scale", true);
                    //设置为不返回数据
                    intent.putExtra("return-data", false);
                    //避免人脸识别的问题
                    intent.putExtra("noFaceDetection", true);
                    //传入目标路径
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
                    // Square 1125 by 1125 JPEG written back into imageUri; code 3 continues to the
                    // upload.
                    startActivityForResult(intent, 3);
                    break;
                case 2:
                    // Document URIs from the picker appeared with API 19, so that branch resolves
                    // them differently.
                    if (Build.VERSION.SDK_INT >= 19) {
                        // 4.4及以上系统使用这个方法处理图片
                        handleImageOnKitkat(baseData);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        handleImageBeforeKitKat(baseData);
                    }
                    break;
                case 3:
                    if (resultCode == RESULT_OK) {
                        if (imageUri != null) {
                            File file = new File(imageUri.getPath());
                            // An empty file or one over 61,440 bytes is rewritten in place by
                            // amendRotatePhoto before upload; for example, a 200 KB crop is
                            // processed and a 40 KB crop is uploaded as is.
                            if (new File(imageUri.getPath()).length() == 0 || file.length() > 60 * 1024) {
                                PhotoBitmapUtils.amendRotatePhoto(imageUri.getPath(), imageUri.getPath(), this);
                            }
                            upLoadFile(imageUri.getPath());
                        } else {
                            ToastUtils.showCenterToast(R.string.upload_picture_fail_tip, 0);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 修改个人资料
     */
    private void modifyInfoData(String reqData, int type) {
        // Sends one profile field: type 0 is the location id, 1 the birthday and 2 the gender.
        // Only that field is set on the params object, and the others keep their defaults. On code
        // 0 the matching row is repainted from the screen's current state. On any other code the
        // server message is shown, or a generic failure toast when there is no message.
        UpdateUserInfoParams updateUserInfoParams = new UpdateUserInfoParams();
        Gson gson = new Gson();
        if (type == 1) {
            updateUserInfoParams.setBirthday(reqData);
        } else if (type == 0) {
            if (!DataUtils.isEmpty(reqData)) {
                // An empty code sends no location id; otherwise the string is parsed, so "110100"
                // becomes 110100.
                updateUserInfoParams.setLocationProvinceId(Integer.valueOf(reqData));
            }
        } else if (type == 2) {
            updateUserInfoParams.setGender(reqData);
        }
        String json = gson.toJson(updateUserInfoParams);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The request runs on the IO scheduler and the result is handled on the main thread.
        ApiManager.getInstance().getService(ApiService.class).modifyUserData(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // Ignores responses that arrive after the screen is gone.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            String key = responseBody.string();
                            JSONObject jsonObject = new JSONObject(key);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {

                                if (type == 0) {
                                    // The location row is rebuilt as "province-city" from the
                                    // selection fields, not from the server reply.
                                    ViewUtils.setText(binding.userLocationId, String.format(Locale.getDefault(), "%s-%s", mCurrentProvince, mCurrentCity));
                                } else if (type == 1) {
                                    ViewUtils.setText(binding.userBirthdayId, mBirthDay);
                                } else if (type == 2) {
                                    // "1" shows male and any other code shows female, matching how
                                    // the gender popup maps positions.
                                    ViewUtils.setText(binding.userGenderId, TextUtils.equals(reqData, "1") ? "男" : "女");
                                    ViewUtils.setVisible(binding.userGenderId);
                                }
                                ToastUtils.showCenterToast(R.string.modify_success_tip);
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.optString("message"))) {
                                    ToastUtils.showCenterToast(jsonObject.optString("message"));
                                } else {
                                    ToastUtils.showCenterToast(R.string.modify_fail_tip);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });

    }


    private void handleImageOnKitkat(Intent data) {
        // A pick with no data URI does nothing, and no crop is started.
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // Tries to find a filesystem path for the picked image, which is stored only in imgPath;
        // the crop itself always receives the original URI.
        if (DocumentsContract.isDocumentUri(this, uri)) {
            // 如果是document类型的Uri，则通过document id处理
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // A media document id looks like "image:42"; the part after the colon becomes the
                // selection "_id=42" against external images.
                String id = docId.split(":")[1];//解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imgPath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        selection);
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // Download document ids are parsed as a long. A non-numeric id leaves imgPath unset.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imgPath = getImagePath(contentUri, null);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // 如果不是document类型的Uri，则使用普通的方式处理
            imgPath = getImagePath(uri, null);
        }
        // Crops to a square (aspect 100:100) at 320 by 320, writes JPEG into imageUri and returns
        // with code 3 for upload.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 100);
        intent.putExtra("aspectY", 100);
        //设置截图宽高，太高或者太宽页面显示不下
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        //设置为不返回数据
        intent.putExtra("return-data", false);
        //避免人脸识别的问题
        intent.putExtra("noFaceDetection", true);
        //传入目标路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    public void handleImageBeforeKitKat(Intent data) {
        // Older platforms return plain content URIs, so the path is queried directly and the same
        // 320 by 320 square crop is started, without the read-grant flag.
        Uri uri = data.getData();
        imgPath = getImagePath(uri, null);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        //设置宽高比例
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 100);
        intent.putExtra("aspectY", 100);
        //设置截图宽高，太高或者太宽页面显示不下
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        intent.putExtra("scale", true);
        //设置为不返回数据
        intent.putExtra("return-data", false);
        //避免人脸识别的问题
        intent.putExtra("noFaceDetection", true);
        //传入目标路径

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, 3);
    }

    /**
     * 从选中的文件路径获取绝对路径
     */
    private String getImagePath(Uri uri, String selection) {
        // Queries only the DATA column and reads it from the first row. The result is null when
        // the cursor is missing or empty or when the query throws, and the cursor is closed in
        // every case.
        String path = null;
        Cursor cursor = null;
        String[] projections = new String[]{MediaStore.Images.Media.DATA};
        try {
            cursor = getContentResolver().query(uri, projections, selection, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }


    private void displayImage(String path) {
        // Skips the view update if the activity has already been torn down.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        if (path != null) {
            binding.userImgId.setImageFilePath(path);
        }
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    /**
     * 个人资料条目点击
     *
     * @param view
     */
    @Override
    public void onClick(View view) {
        // Dispatches clicks from both the profile rows and the popup buttons by view id. Avatar
        // and nickname edits are refused while their review status is 1 or 2. Cancel buttons only
        // dismiss, but the wheels have already written their values into mCurrentCode,
        // mCurrentCity and mBirthDay.
        if (view.getId() == R.id.user_touxiang_rl) {
            if (mUserInfo != null && (mUserInfo.avatarStatus == 1 || mUserInfo.avatarStatus == 2)) {
                ToastUtils.showCenterToast("当前头像正在审核中，请通过后再次提交");
                return;
            }
            // With no token yet, another token request is made and the user has to tap again once
            // it arrives.
            if (TextUtils.isEmpty(uploadToken)) {
                mHttpManager.requestUpToken(filePath, 0);
            } else {
                showPop();
            }
        } else if (view.getId() == com.valrotor.live.R.id.user_name_rl) {
            if (mUserInfo != null && (mUserInfo.nicknameStatus == 1 || mUserInfo.nicknameStatus == 2)) {
                ToastUtils.showCenterToast("当前昵称正在审核中，请通过后再次提交");
                return;
            }
            // The trailing argument tells ModifyInfoActivity which field to edit: 0 for nickname
            // and 1 for signature.
            ModifyInfoActivity.startActivity(this, getString(R.string.user_nickname), 0);
        } else if (view.getId() == R.id.user_signature_rl) {
            ModifyInfoActivity.startActivity(this, getString(R.string.user_signature), 1);
        } else if (view.getId() == R.id.user_location_rl) {
            showLocationPop();
        } else if (view.getId() == R.id.user_birthday_rl) {
            showBirthDayPop();
        } else if (view.getId() == R.id.location_conform_id) {
            if (mLocationPop != null) {
                mLocationPop.dismiss();
            }
            // Dismisses first, then sends whatever city code the wheels last selected.
            modifyInfoData(mCurrentCode, 0);
        } else if (view.getId() == R.id.location_cancel_id) {
            if (mLocationPop != null) {
                mLocationPop.dismiss();
            }

        } else if (view.getId() == R.id.birthday_conform_id) {
            if (mBirthPop != null) {
                mBirthPop.dismiss();
            }
            // Sends the birthday string exactly as updateDays built it.
            modifyInfoData(mBirthDay, 1);
        } else if (view.getId() == R.id.birthday_cancel_id) {
            if (mBirthPop != null) {
                mBirthPop.dismiss();
            }
        } else if (view.getId() == R.id.user_gender_rl) {
            showGenderPop();
        }

    }

    /**
     * 填入个人资料信息
     */
    public void upUserInfo() {
        // Copies the profile into the screen fields and repaints every row. Nothing happens when
        // no user info is available.
        if (mUserInfo != null) {
            name = mUserInfo.getNickname();
            gender = mUserInfo.gender;
            url = mUserInfo.getAvatar();
            phone = mUserInfo.mobile;
            mCurrentCode = mUserInfo.getLocationProvinceId();
            mCurrentCity = mUserInfo.city;
            Long birthDay = mUserInfo.birthday;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // Birthday is epoch milliseconds, formatted in the device's default time zone.
            mBirthDay = sdf.format(new Date(birthDay));
            // Restores the wheel indices for the saved location code before the popup can open.
            findCodeCity(mCurrentCode);

            binding.userNameId.setText(name);
            // The location row uses the province name sent by the server, not the name looked up
            // from the code.
            binding.userLocationId.setText(mUserInfo.locationProvinceName);
            // An empty gender leaves the row's visibility unchanged; an unknown non-empty code
            // hides it.
            if (!TextUtils.isEmpty(gender)) {
                binding.userGenderId.setVisibility(View.VISIBLE);
                if (gender.equals("0") || gender.equals("2")) {
                    binding.userGenderId.setText(R.string.gender_female);
                    genderChoose = 0;
                } else if (gender.equals("1")) {
                    binding.userGenderId.setText(R.string.gender_male);
                    genderChoose = 1;
                } else {
                    binding.userGenderId.setVisibility(View.GONE);
                }
            }
            binding.userBirthdayId.setText(mBirthDay);
            binding.userSignatureId.setText(mUserInfo.getSignature());
            // The avatar is loaded as a circle, with a default drawable shown while loading or on
            // error.
            ImageLoader.with(binding.userImgId.getContext())
                    .asCircle().placeholderAndError(com.valrotor.stream.R.drawable.biz_live_default_avatar)
                    .load(url)
                    .into(binding.userImgId);
        }
    }

    public void updateCities() {
        // Rebuilds the city wheel for the selected province. When the province actually changes,
        // the city index moves to the middle of the new list, e.g. 11 cities give index 5. When it
        // is the same province, as on first open after findCodeCity, the saved index is kept. The
        // chosen city's code and name are then recorded.
        int pCurrent = mProvinceWheelView.getCurrentItem();
        if (!TextUtils.equals(mCurrentProvince, mProvinceDatas.get(pCurrent).getCityName())) {
            mCurrentProvince = mProvinceDatas.get(pCurrent).getCityName();
            mCurrentCityIndex = mProvinceDatas.get(pCurrent).getCitySecond().size() / 2;
        }
        mListCity = mProvinceDatas.get(pCurrent).getCitySecond();

        ListCityWheelAdapter listCityWheelAdapter = new ListCityWheelAdapter(this, mListCity);
        mCityWheelView.setViewAdapter(listCityWheelAdapter);
        mCityWheelView.setCurrentItem(mCurrentCityIndex);
        mCurrentCode = mListCity.get(mCurrentCityIndex).getCityCode();
        mCurrentCity = mListCity.get(mCurrentCityIndex).getCityName();

    }

    public void updataSecondCity() {
        // Takes the city under the wheel from the list that updateCities installed.
        int pCurrent = mCityWheelView.getCurrentItem();

        mCurrentCode = mListCity.get(pCurrent).getCityCode();
        mCurrentCity = mListCity.get(pCurrent).getCityName();

    }

    private void updateDays(WheelView year, WheelView month, WheelView day) {
        // Sets the calendar to the selected month (wheel index 1 means February) and takes its
        // length in that calendar's year. A day past the end is clamped: day index 30 with a
        // 28-day month gives min(28, 31) - 1 = 27. The birth year is the calendar year minus the
        // year wheel position.
        calendar.set(Calendar.MONTH, month.getCurrentItem());
        int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        day.setCurrentItem(Math.min(maxDays, day.getCurrentItem() + 1) - 1, true);
        int curYear = calendar.get(Calendar.YEAR);
        curYear = curYear - year.getCurrentItem();
        // Not zero-padded, so month index 2 and day index 6 give "…-3-7".
        mBirthDay = curYear + "-" + (month.getCurrentItem() + 1) + "-" + (day.getCurrentItem() + 1);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Province changes rebuild the city list, city changes pick a city, and any of the three
        // date wheels recomputes the birthday.
        if (wheel == mProvinceWheelView) {
            updateCities();
        } else if (wheel == mCityWheelView) {
            updataSecondCity();
        } else if (wheel == mYearWheelView) {
            updateDays(mYearWheelView, mMonthWheelView, mDayWheelView);
        } else if (wheel == mMonthWheelView) {
            updateDays(mYearWheelView, mMonthWheelView, mDayWheelView);
        } else if (wheel == mDayWheelView) {
            updateDays(mYearWheelView, mMonthWheelView, mDayWheelView);
        }

    }


    /**
     * 请求个人资料后
     */
    @Override
    public void returnUserInfoData(UserInfoBean item) {
        // Drops replies that arrive after the screen has closed.
        if (!ActivityUtils.checkActivityExist(this)) {
            return;
        }
        if (item != null) {
            mUserInfo = item;
            // Stores the fresh copy in the account manager so other screens see it, then repaints
            // from it; a null item is ignored.
            QuAccountManager.getInstance().setUserInfo(item);
            upUserInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Clears pending progress ticks and messages so the runnable never touches views after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 生成文件名
     */
    private String genFileName() {
        // Renders the current epoch milliseconds as decimal text (lowercasing leaves the digits
        // unchanged) and Base64-encodes those bytes with DEFAULT flags, whose trailing newline
        // trim removes. For example, a 13-digit value gives 13 bytes and a 20-character key ending
        // in "==".
        String UUID = "";
        UUID += System.currentTimeMillis();
        UUID = UUID.toLowerCase(Locale.getDefault());
        UUID = Base64.encodeToString(UUID.getBytes(), Base64.DEFAULT).trim();
        return UUID;
    }

    private String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        File file = null;
        try {
            file = new File(new URI(uri.toString()));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    private void checkPermission(final int requestCode) {
        // Asks for camera plus storage for the capture request and storage alone otherwise. If
        // these are already granted it continues at once; otherwise it requests them and continues
        // on grant or shows a settings hint on denial.
        String[] permissions;
        if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
            permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        if (PermissionUtils.isPermissionGranted(this, permissions)) {
            doneUpLoadImg(requestCode);
        } else {
            QuPermissionUtils.permission(getContext(), Arrays.asList(permissions), new com.blankj.utilcode.util.PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    doneUpLoadImg(requestCode);
                }

                @Override
                public void onDenied() {
                    if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
                        QLoveToast.showCenterToast("相机或读写手机存储权限没有开启，请到设置界面去设置");
                    } else if (requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS) {
                        QLoveToast.showCenterToast("读写手机存储权限没有开启，请到设置界面去设置");
                    }

                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the two avatar request codes are handled; the helper runs the first runnable on
        // grant and the second on denial.
        if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS || requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS) {
            PermissionUtils.onRequestPermissionsResult(true, grantResults, new Runnable() {
                @Override
                public void run() {
                    doneUpLoadImg(requestCode);
                }
            }, new Runnable() {
                @Override
                public void run() {
                    if (requestCode == YYConstants.REQUEST_CODE_ASK_CAMERA_AND_STORAGE_PERMISSIONS) {
                        ToastUtils.showCenterToast(R.string.request_permission_camera_and_storage);
                    } else if (requestCode == YYConstants.REQUEST_CODE_ASK_STORAGE_PERMISSIONS) {
                        ToastUtils.showCenterToast(R.string.request_permission_storage);
                    }
                }
            });


        }
    }


    /**
     * Runs on the main looper. MSG_UPLOAD_TOKEN carries an UpTokenBean whose token and URL
     * upLoadFile needs, and message 1000 schedules the next progress tick 20 ms later.
     */
    private static class MyHandler extends AbsOptHandler<InformationActivity> {

        public MyHandler(InformationActivity parentObject) {
            super(parentObject);
        }

        @Override
        public void handleMessage(InformationActivity obj, Message msg) {
            InformationActivity activity = obj;
            if (activity == null) {
                return;
            }
            if (msg.what == HandlerWhats.MSG_UPLOAD_TOKEN) {
                UpTokenBean upTokenBean = (UpTokenBean) msg.obj;
                activity.uploadToken = upTokenBean.getUploadToken();
                activity.uploadUrl = upTokenBean.getUploadUrl();
            } else if (msg.what == 1000) {
                activity.mHandler.postDelayed(activity.runnable, 20L);
            }

        }
    }

    /**
     * Advances the displayed percentage by one per tick while it trails mCurrentProgress, so each
     * step costs at least the 20 ms delay. With 10 shown and 40 reached, catching up takes 30
     * ticks, about 600 ms or more. Once caught up at 95 or above it shows 100% and hides both
     * views; below 95 it keeps ticking until more progress arrives.
     */
    private static class MyRunnable extends AbsOptRunnable<InformationActivity> {

        public MyRunnable(InformationActivity parentObject) {
            super(parentObject);
        }

        @Override
        public void run(InformationActivity obj, int position) {
            InformationActivity activity = obj;
            if (activity == null) {
                return;
            }
            // Stops the tick chain once the activity no longer exists, so no further messages are
            // posted.
            if (!ActivityUtils.checkActivityExist(activity)) {
                return;
            }

            if (activity.mShowProress < activity.mCurrentProgress) {
                activity.binding.userProgressId.setText(activity.mShowProress + "%");
                activity.binding.userProgressbarId.setProgress(activity.mShowProress);
                activity.mShowProress++;
                Message message = activity.mHandler.obtainMessage(1000);
                activity.mHandler.sendMessage(message);
            } else {
                if (activity.mShowProress >= 95) {
                    activity.binding.userProgressId.setText("100%");
                    activity.binding.userProgressbarId.setProgress(100);
                    activity.binding.userProgressId.setVisibility(View.GONE);
                    activity.binding.userProgressbarId.setVisibility(View.GONE);
                } else {
                    Message message = activity.mHandler.obtainMessage(1000);
                    activity.mHandler.sendMessage(message);
                }

            }

        }
    }
}
