/*
 * Reports an exposure event for each content card that newly comes into view in a RecyclerView.
 * recordViewShowCount attaches a scroll listener that runs a visibility pass on the first scroll
 * callback and again whenever scrolling stops. Each pass gets the visible position range from the
 * layout manager and keeps views with at least half their height on screen. It reads the
 * QttProductBean from each view's tag and reports ids not seen in the previous pass. The flag and
 * both id lists are static, so every list registered here shares them.
 */
package com.valrotor.biz.account;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.norvarel.framework.core.utils.ScreenUtil;
import com.minoto.biz.base.bean.user.QttProductBean;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 打点专辑卡片的曝光
 */
public class ViewShowCountUtils {
    /**
     * Once any registered list has had its first onScrolled callback this becomes false, and
     * nothing in this class sets it back, so later lists report only when scrolling stops.
     */
    private static boolean isFirstVisible = true;
    /**
     * Media ids found visible in the previous completed pass; an id here is not reported again
     * until a pass runs without it.
     */
    private static List<Integer> lastMediaIds = new ArrayList<Integer>();
    private static List<Integer> currentMediaIds = new ArrayList<Integer>();

    public static void recordViewShowCount(final RecyclerView list, final String memberId,
        final int fp) {
        // Clearing both lists makes the next pass report every visible card again.
        lastMediaIds.clear();
        currentMediaIds.clear();
        if (list != null && list.getVisibility() == View.VISIBLE) {
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    /*
                     * 滚动状态改变
                     * 有三种状态： SCROLL_STATE_IDLE,       // 停止滚动
                     *             SCROLL_STATE_DRAGGING,  //拖拽滚动
                     *             SCROLL_STATE_SETTLING   //惯性滚动
                     * */
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        getVisibleViews(recyclerView, memberId, fp);
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    //第一次滚动时统计一次
                    if (isFirstVisible) {
                        // RecyclerView also calls onScrolled with zero deltas after a layout pass
                        // changes the visible range, so this can report the first screen before
                        // the user scrolls.
                        getVisibleViews(recyclerView, memberId, fp);
                        isFirstVisible = false;
                    }
                }
            });
        }
    }

    //找到可见视图
    private static void getVisibleViews(RecyclerView recyclerView, String memberId, int fp) {
        if (recyclerView != null
            && recyclerView.getVisibility() == View.VISIBLE
            && recyclerView.isShown()
            && recyclerView
            .getGlobalVisibleRect(new Rect())) { //代表list整个布局屏幕可见在所在位置，不可见返回false
            // An exception in the pass, such as a tag of another type, is printed and ends the
            // pass before lastMediaIds is replaced, so the previous set stays in effect.
            try {
                int[] range = new int[2];
                //利用LayoutManager取得可见范围
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

                if (manager instanceof LinearLayoutManager) {
                    range = findRangeLinear((LinearLayoutManager) manager);
                } else if (manager instanceof GridLayoutManager) {
                    range = findRangeGrid((GridLayoutManager) manager);
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    range = findRangeStaggeredGrid((StaggeredGridLayoutManager) manager);
                }

                // If the layout manager is none of the three types, range keeps its initial {0,
                // 0}, so only position 0 is checked.
                if (range == null || range.length < 2) {
                    return;
                }
                currentMediaIds.clear();

                // Example of the diff: if the previous pass saw ids {1, 2, 3} and this one sees
                // {2, 3, 4}, only 4 is reported and lastMediaIds becomes {2, 3, 4}.
                for (int i = range[0]; i <= range[1]; i++) {
                    View itemView = manager.findViewByPosition(i);
                    recordViewCount(itemView, memberId, fp);
                }

                lastMediaIds.clear();
                lastMediaIds.addAll(currentMediaIds);
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    //记录专辑统计次数
    private static void recordViewCount(View itemView, String memberId, int fp) {
        if (itemView != null
            && itemView.getVisibility() == View.VISIBLE
            && itemView.isShown()
            && itemView
            .getGlobalVisibleRect(new Rect())) { //view如果自身的区域有不可见的部分，或者自身不可见返回false
            int viewTop = itemView.getTop();
            int viewHeight = itemView.getHeight();
            //界定可见范围是view的一半高要在屏幕内
            int visibleHeightForVisible = viewHeight / 2;

            final int screenHeight = ScreenUtils.getScreenHeight(itemView.getContext());
            final int statusBarHeight = ScreenUtil
                .getStatusBarHeight(itemView.getContext());
            // A view counts when no more than half its height is cut off at either end; with
            // height 300 the half is 150, so top -200 is skipped and top -100 passes, and with
            // screen height 1920 and status bar 60 the lower limit is 1920 - 150 - 60 = 1710, so
            // top 1800 is skipped.
            if (viewTop < 0 && Math.abs(viewTop) > visibleHeightForVisible) {
                //该view在屏幕顶之上，不可见
                return;
            }

            //view的屏幕位置中最高点，在中间偏下的位置
            if (viewTop
                > (screenHeight - visibleHeightForVisible - statusBarHeight)) {
                return;
            }

            // Expects the item view's tag to be a QttProductBean, as QttProductListAdapter sets on
            // its viewProduct view.
            QttProductBean product = (QttProductBean) itemView.getTag();
            if (TextUtils.isEmpty(product.toString())) {
                return;
            }
            //记录本次显示过的id
            currentMediaIds.add(product.mediaId);
            //上次没有显示，本次显示，曝光打点
            if (!lastMediaIds.contains(product.mediaId)) {
                //Channel - 专辑卡片曝光
                ViewShowCountUtils
                    .cardContentExposure(memberId, product.mediaId + "", fp);
            }
        }
    }

    //Channel - 作者专辑卡片曝光
    public static void cardContentExposure(String entranceContentId, String contentId, int fp) {
        // Sends the card exposure event; the entrance id goes under anchor_id and fp is sent as a
        // string.
        ReportUtils.createBuild().page("/page/live")
            .event("card_content_exposure")
            .action("show")
            .appendExtendInfo("anchor_id", entranceContentId)
            .appendExtendInfo("content_id", contentId)
            .appendExtendInfo("fp", fp + "")
            .report();
    }


    private static int[] findRangeLinear(LinearLayoutManager layoutManager) {
        return new int[]{layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()};
    }

    private static int[] findRangeGrid(GridLayoutManager layoutManager) {
        return new int[]{layoutManager.findFirstVisibleItemPosition(),
            layoutManager.findLastVisibleItemPosition()};
    }

    /**
     * Each span reports its own first and last visible positions, so the arrays are sized by span
     * count and merged into one range.
     */
    private static int[] findRangeStaggeredGrid(StaggeredGridLayoutManager layoutManager) {
        int[] firstItemPositions = new int[layoutManager.getSpanCount()];
        int[] lastItemPositions = new int[layoutManager.getSpanCount()];
        layoutManager.findFirstVisibleItemPositions(firstItemPositions);
        layoutManager.findLastVisibleItemPositions(lastItemPositions);
        return findRange(firstItemPositions, lastItemPositions);
    }

    /**
     * Takes the smallest first position and the largest last position; for two spans with firsts
     * {3, 2} and lasts {7, 8} the range is {2, 8}. Both arrays need at least one element.
     */
    private static int[] findRange(int[] firstItemPositions, int[] lastItemPositions) {
        int minPos = firstItemPositions[0];
        int maxPos = lastItemPositions[0];

        for (int i = 1; i < firstItemPositions.length; i++) {
            if (minPos > firstItemPositions[i]) {
                minPos = firstItemPositions[i];
            }
        }
        for (int i = 1; i < lastItemPositions.length; i++) {
            if (maxPos < lastItemPositions[i]) {
                maxPos = lastItemPositions[i];
            }
        }

        return new int[]{minPos, maxPos};
    }

}
