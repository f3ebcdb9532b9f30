/*
 * A red-dot entry button that opens the aggregation popup when tapped. Its dot is driven by a
 * static map from a source number to a boolean, and updateSelfStatus shows the dot when any value
 * is true. On attach, the view registers on the event bus and seeds keys 6 (stored version differs
 * from the app version), 3 (recommend toggle preference) and 5 (unread messages) before
 * refreshing. OnRedPointEvent then updates single keys at runtime. A tap while the dot is visible
 * stores the current version, so key 6 stays false on later attaches.
 */
package com.valrotor.biz.aggregation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.event.OnRedPointEvent;
import com.minoto.biz.base.utils.EventBusUtils;
import com.minoto.biz.base.utils.SPUtils;
import com.minoto.biz.base.utils.ScreenUtils;
import com.minoto.biz.message.reddot.RedDotManager;
import com.minoto.lib.base.utils.ViewUtils;
import com.uq.uilib.popup.UPopup;
import com.valrotor.biz.business.random.QuickEntryHelper;
import com.valrotor.live.R;
import com.valrotor.sp.SPDataHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AggregationView extends FrameLayout {

    /**
     * Dot view from the inflated layout; the click handler null-checks it before reading its
     * visibility.
     */
    private View                   redPoint;
    /**
     * Saved by initView; used for package lookups and for building the popup.
     */
    private Context                context;
    /**
     * Static, so every instance and every later attach share the same entries; it is created
     * lazily on first attach.
     */
    private static Map<Integer, Boolean> redpointMap;

    /**
     * Every constructor funnels into initView, so each inflation path gets the layout and the
     * click handler.
     */
    public AggregationView(Context context) {
        super(context);
        initView(context);
    }

    public AggregationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.register(this);
        if (null == redpointMap) {
            redpointMap = new HashMap<>();
        }
        // Resets a stale true from an earlier attach, so the version check below alone decides key
        // 6.
        if (redpointMap.containsKey(6)){
            redpointMap.put(6 , false);
        }
        final String moreRedShow = SPUtils.getSharedStringData("sp_more_red_point_show");
        String appVersion = getAppVersion();
        // Stored "1.2" and app "1.3" give true; a null app version with a non-empty stored value
        // also gives true.
        if (TextUtils.isEmpty(moreRedShow) || !TextUtils.equals(moreRedShow, appVersion)){
            redpointMap.put(6 , true);
        }
        // This only ever sets keys to true, so keys 3 and 5 stay true across attaches until an
        // event clears them.
        initRedPointMap(redpointMap);
    }

    /**
     * Returns the versionName, or null when the package lookup throws.
     */
    private String getAppVersion() {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBusUtils.unRegister(this);
        super.onDetachedFromWindow();
    }

    public AggregationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the entry layout into this FrameLayout itself, then binds the dot and the tap
     * handler.
     */
    private void initView(final Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.biz_live_aggregation_entry_view, this);
        redPoint = findViewById(R.id.redPoint);
        setOnClickListener(v -> {
            if (redPoint != null && redPoint.getVisibility() == View.VISIBLE) {
                // The click is recorded whenever the dot shows, even when the version check below
                // does not pass.
                SPDataHelper.moreRedPointClick();
                final String moreRedShow = SPUtils.getSharedStringData("sp_more_red_point_show");
                String appVersion = getAppVersion();
                if (TextUtils.isEmpty(moreRedShow) || !TextUtils.equals(moreRedShow, appVersion)){
                    // Storing the current version makes the next onAttachedToWindow see equal
                    // strings and leave key 6 false.
                    SPUtils.setSharedStringData("sp_more_red_point_show" , appVersion);
                    redpointMap.put(6 , false);
                    // The dot can stay visible if key 3 or 5 is still true.
                    updateSelfStatus();
                }
            }
            // The popup opens on every tap, whether or not the dot was showing.
            new UPopup.Builder(context)
                .hasShadowBg(false)
                .enableDrag(true)
                .asCustom(new AggregationPopup(context))
                .showPopup();
        });
    }

    /**
     * 获取内容区域底部距离屏幕底部的距离
     */
    private int getLocationY() {
        // Requires the view's context to be an Activity, otherwise the cast throws. With a decor
        // height of 2400, content from 0 to 2256 and a 126 px nav bar, the space is 144, which is
        // within the 189 limit, so 144 is returned.
        Window window = ((Activity) getContext()).getWindow();
        View contentView = window.getDecorView();
        if (null != contentView) {
            View realContent = contentView.findViewById(android.R.id.content);
            if (null != realContent){
                int[] contentLocation = new int[2];
                realContent.getLocationOnScreen(contentLocation);
                //view 底部Y坐标
                int bottom =  contentLocation[1] + realContent.getHeight();
                //深度模式下 全屏模式 contentBottom+NavigationBar = decorView全屏高度
                int spaceHeight = contentView.getHeight() - bottom;
                //底部空白不超过导航栏高度的1.5倍时才返回
                if (spaceHeight >= 0 && spaceHeight <= ScreenUtils.getNavigationBarHeight(getContext()) * 1.5) {
                    return spaceHeight;
                }
            }
        }
        return 0;
    }

    /**
     * Looks the dot up by id again instead of using the cached field; gone when show is false.
     */
    public void showRedPoint(boolean show) {
        ViewUtils.setGone(findViewById(R.id.redPoint), !show);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRedPoint(OnRedPointEvent event) {
        // Runs on the main thread, so it does not interleave with the map writes in
        // onAttachedToWindow.
        redpointMap.put(event.getFrom(), event.isShow());
        updateSelfStatus();
        if (event.getFrom() == 1) {
            // The key includes the user id, so each account keeps its own stored state for source
            // 1.
            SPUtils.setSharedBooleanData(
                "sp_red_point_event_from_feedback" + QuAccountManager.getInstance().getUserId(), event.isShow());
        }

    }

    /**
     * Counts true values. For example, {6:false, 3:true} gives a count of 1, so the dot is shown;
     * an empty map hides it.
     */
    private void updateSelfStatus() {
        int redCount = 0;
        for (Map.Entry<Integer, Boolean> entry : redpointMap.entrySet()){
            if (null != entry && entry.getValue()){
                redCount++;
            }
        }
        showRedPoint(0 != redCount);
    }

    private void initRedPointMap(Map<Integer, Boolean> redpointMap){
        // The preference defaults to true, so the dot appears until RecommendSwitchEntry.onClick
        // writes false.
        if (QuickEntryHelper.getInstance().enableShowNoStopSwitch()
            && SPUtils.getSharedBooleanData("SP_NOSTOP_RECOMMEND_TOGGLE_REDPOINT" , true)) {
            redpointMap.put(3 , true);
        }
        // This is the same total that PrivateChatEntry uses for its badge.
        int messageUnreadCount = RedDotManager.getInstance().getRedDot().getTotalCount();
        if (messageUnreadCount > 0) {
            redpointMap.put(5 , true);
        }
        updateSelfStatus();
    }

}
