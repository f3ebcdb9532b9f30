/*
 * Static chat helpers that split the configured expressions into pages of ITEM_NUM for a paged
 * picker, and find the screen x position of an image span in a text view.
 */
package com.valrotor.biz.chat.util;

import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;

import com.minoto.biz.base.bean.chat.ExpressionBean;
import com.minoto.biz.base.widget.staticlayout.FastTextViewImpl;
import com.valrotor.biz.chat.chat_expression.ExpressionConfigManager;

import java.util.ArrayList;
import java.util.List;

public class ChatUtils {

    public static final int ITEM_NUM = 12;
    public static boolean toLoginTag = false;
    public static int lastPage = 0;

    /**
     * 获取表情数据
     */
    public static List<List<ExpressionBean>> getExpressionList() {
        List<List<ExpressionBean>> expressionList = new ArrayList<>();
        List<ExpressionBean> chatExpressionList = ExpressionConfigManager.getInstance().getExpressionList();
        // Ceiling division: 25 expressions give 24 / 12 + 1 = 3 pages of 12, 12 and 1. An empty
        // list gives -1 / 12 + 1 = 1, because integer division truncates toward zero, so one empty
        // page is returned.
        int pageNum = (chatExpressionList.size() - 1) / ITEM_NUM + 1;

        for (int i = 0; i < pageNum; i++) {
            List<ExpressionBean> list = new ArrayList<>();
            for (int j = i * ITEM_NUM; j < (i + 1) * ITEM_NUM; j++) {
                // Ends the last page early when the list runs out.
                if (j == chatExpressionList.size()) {
                    break;
                }
                list.add(chatExpressionList.get(j));
            }
            expressionList.add(list);
        }
        return expressionList;
    }

    /**
     * 获取表情在屏幕的位置
     */
    public static int calcClickPosition(View view, ImageSpan imageSpan) {
        try {
            FastTextViewImpl textView = (FastTextViewImpl) view;
            Spanned spanned = (Spanned) textView.getText();
            int start = spanned.getSpanStart(imageSpan);

            Rect rect = new Rect();
            double primaryHorizontal = textView.getTextLayout().getPrimaryHorizontal(start);
            int[] location = {0, 0};
            textView.getLocationOnScreen(location);
            // rect.left starts at 0, so the result is the view's screen x plus the span's
            // horizontal offset, plus left padding, minus horizontal scroll.
            rect.left = (int) (rect.left + (location[0] + primaryHorizontal + textView.getPaddingLeft() - textView.getScrollX()));
            return rect.left;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;

    }
}
