/*
 * A lazily created singleton that caches the expression catalogue in memory and in shared
 * preferences. saveExpressionData replaces the list with the entries that have emoji text, adds
 * them to a text-to-url map and stores the list as JSON under sp_expression_all. getExpressionList
 * falls back to that stored JSON when the in-memory list is empty. getImgUrlByText looks up an
 * image url by emoji text and refills the map from the list when the map is empty.
 */
package com.valrotor.biz.chat.chat_expression;

import android.text.TextUtils;

import com.minoto.biz.base.bean.chat.ExpressionBean;
import com.minoto.biz.base.bean.chat.ExpressionListBean;
import com.minoto.biz.base.utils.DataUtils;
import com.minoto.biz.base.utils.GsonUtils;
import com.minoto.biz.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressionConfigManager {
    private static ExpressionConfigManager manager;

    private Map<String, String> expressionBeanMap = new HashMap<>();
    private List<ExpressionBean> expressionBeanList = new ArrayList<>();
    /**
     * Set only when a non-empty list reaches saveExpressionData, or by a direct setHasRequest
     * call; nothing here resets it.
     */
    private boolean hasRequest = false;//是否请求过

    private ExpressionConfigManager() {

    }

    /**
     * The fast path returns an existing instance without locking; the lock is taken only around
     * the first creation, and the null check is repeated inside it.
     */
    public static ExpressionConfigManager getInstance() {
        if (manager != null) {
            return manager;
        }
        synchronized (ExpressionConfigManager.class) {
            if (manager == null) {
                manager = new ExpressionConfigManager();
            }
        }

        return manager;
    }

    public void saveExpressionData(ExpressionListBean data) {
        if (data == null) {
            return;
        }
        // Null data leaves everything untouched. A non-null but empty list clears the in-memory
        // list without marking the request or touching the stored JSON.
        List<ExpressionBean> beanList = data.list;
        expressionBeanList.clear();
        if (!DataUtils.isEmpty(beanList)) {
            setHasRequest();

            // Entries with empty emoji text are skipped because text lookup needs that key; with 5
            // entries of which 1 is blank, 4 are kept. The map is only added to, so keys from an
            // earlier save stay mapped.
            for (ExpressionBean bean : beanList) {
                if (!TextUtils.isEmpty(bean.emojiText)) {
                    expressionBeanMap.put(bean.emojiText, bean.staticImgUrl);
                    expressionBeanList.add(bean);
                }
            }

            if (!DataUtils.isEmpty(expressionBeanList)) {
                SPUtils.setSharedStringData("sp_expression_all", GsonUtils.toJson(expressionBeanList, true));
            } else {
                // When every entry lacked emoji text, the stored value is reset to an empty
                // string, so getExpressionList will not restore an older list from storage.
                SPUtils.setSharedStringData("sp_expression_all", "");
            }
        }
    }

    public void setHasRequest() {
        this.hasRequest = true;
    }

    public boolean hasRequest() {
        return hasRequest;
    }

    public List<ExpressionBean> getExpressionList() {
        // Reads storage only when the in-memory list is empty. The parsed list then replaces the
        // field, so later calls return it directly.
        if (DataUtils.isEmpty(expressionBeanList)) {
            String sharedStringData = SPUtils.getSharedStringData("sp_expression_all");
            if (!TextUtils.isEmpty(sharedStringData)) {
                expressionBeanList = GsonUtils.jsonToList(sharedStringData, ExpressionBean.class);
            }
        }
        return expressionBeanList;
    }

    public String getImgUrlByText(String text) {

        // Rebuilds only from the list field as it stands and never reads shared preferences
        // itself, so after a restart it finds urls only once getExpressionList has restored the
        // list.
        if (expressionBeanMap == null || expressionBeanMap.size() == 0) {
            if (!DataUtils.isEmpty(expressionBeanList)) {
                for (ExpressionBean bean : expressionBeanList) {
                    if (!TextUtils.isEmpty(bean.emojiText)) {
                        expressionBeanMap.put(bean.emojiText, bean.staticImgUrl);
                    }
                }
            }
        }

        // Returns null for text with no mapped entry.
        return expressionBeanMap.get(text);
    }

}
