/*
 * Process-wide store of recent search keywords, newest first and capped at ten, persisted through
 * SPUtils. The list is loaded once, when the singleton is first created. Each add or clear then
 * notifies the one registered observer and rewrites the stored copy.
 */
package com.valrotor.live.search.manager;

import android.text.TextUtils;

import com.minoto.biz.base.bean.SerializableObject;
import com.minoto.biz.base.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchManager implements ISearchManager {
    private static final String SP_SEARCH_HISTORY = "historySearch";
    private static final int MAX_SEARCH_HISTORY_CNT = 10;
    private static SearchManager s_instance;
    private List<String> mHistoryList = new ArrayList<>();
    private HistoryDataChanged mObserver;

    private SearchManager() {
    }

    /**
     * Lazy singleton; the locked recheck ensures only one instance is created and loads the
     * history from storage.
     */
    public static ISearchManager getInstance() {
        if (s_instance != null) {
            return s_instance;
        }
        synchronized (SearchManager.class) {
            if (s_instance == null) {
                s_instance = new SearchManager();
                s_instance.getSearchHistoryFromLocal();
            }
        }
        return s_instance;
    }

    @Override
    public void clearSearchHistory() {
        // The observer runs before the now-empty list is saved.
        mHistoryList.clear();
        notifyHistoryDataChanged();
        updateLocalSearchHistory();
    }

    @Override
    public void addSearchHistoryItem(String searchKeyword) {
        if (TextUtils.isEmpty(searchKeyword)) {
            return;
        }
        // Example: with history [a, b, c], adding b first gives [a, c] after removal and then [b,
        // a, c]. A repeated keyword therefore moves to the front instead of appearing twice.
        removeExistSearchContent(searchKeyword);
        mHistoryList.add(0, searchKeyword);
        // With 10 entries, inserting a new keyword makes 11; trimming keeps the first 10, dropping
        // the oldest.
        trimSearchHistory();
        notifyHistoryDataChanged();
        updateLocalSearchHistory();
    }

    @Override
    public List<String> getSearchHistory() {
        // Returns the internal list itself rather than a copy.
        return mHistoryList;
    }

    @Override
    public void addHistoryDataObserver(HistoryDataChanged observer) {
        // Single slot: a new observer replaces the previous one.
        mObserver = observer;
    }

    @Override
    public void removeHistoryDataObserver() {
        mObserver = null;
    }

    private void updateLocalSearchHistory() {
        SerializableObject listData = new SerializableObject();
        // The whole current list is saved under one key each time.
        listData.setListData(mHistoryList);
        SPUtils.putObjectData(SP_SEARCH_HISTORY, listData);
    }

    private void getSearchHistoryFromLocal() {
        SerializableObject localSearchHistory = (SerializableObject)
                SPUtils.getObjectData(SP_SEARCH_HISTORY, SerializableObject.class);
        if (localSearchHistory != null && localSearchHistory.getListData() != null) {
            mHistoryList.addAll(localSearchHistory.getListData());
            trimSearchHistory();
        }
    }

    private void trimSearchHistory() {
        // A size of 10 or more keeps the first 10. subList yields a view of the previous list, and
        // that view becomes the new mHistoryList.
        if (mHistoryList.size() >= MAX_SEARCH_HISTORY_CNT) {
            mHistoryList = mHistoryList.subList(0, MAX_SEARCH_HISTORY_CNT);
        }
    }

    /**
     * 如果搜索记录已存在 需要排除原记录并放在列表最前
     */
    private void removeExistSearchContent(String searchItem) {
        // Only the first equal entry is removed.
        for (int i = 0; i < mHistoryList.size(); i++) {
            if (TextUtils.equals(searchItem, mHistoryList.get(i))) {
                mHistoryList.remove(i);
                return;
            }
        }
    }


    public interface HistoryDataChanged {
        void onHistoryDataChanged();
    }

    private void notifyHistoryDataChanged() {
        if (mObserver != null) {
            mObserver.onHistoryDataChanged();
        }
    }
}
