/*
 * Contract for the keyword search-history store: add, clear, read, and a single change-observer
 * slot.
 */
package com.valrotor.live.search.manager;

import java.util.List;

public interface ISearchManager {

    void clearSearchHistory();

    void addSearchHistoryItem(String searchKeyword);

    List<String> getSearchHistory();

    void addHistoryDataObserver(SearchManager.HistoryDataChanged observer);

    void removeHistoryDataObserver();
}
