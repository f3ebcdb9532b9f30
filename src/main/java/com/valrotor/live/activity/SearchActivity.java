/*
 * Searches users by keyword and lists the results in pages of 20, with load-more and a follow
 * button on each row. Enter in the search box or a tap on the title's right text sets keyword,
 * resets mStartPage to 1 and calls requestSearch, which builds a JSON body for SearchPresenter.
 * Results come back through returnSearchData and follow outcomes through returnFollowStatus.
 * mStartPage, keyword, isLastPage and mSearchResultList form the shared paging state: page 1
 * replaces the list and saves the keyword to history, later pages append, and the counter advances
 * only while the server reports more pages. An empty box shows the history and rank sections and
 * hides results; any search reply does the reverse. Page views, result views and result clicks are
 * reported as events.
 */
package com.valrotor.live.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.minoto.biz.base.account.QuAccountManager;
import com.minoto.biz.base.bean.FollowRequestBean;
import com.minoto.biz.base.bean.SearchDataBean;
import com.minoto.biz.base.bean.SearchRequestBean;
import com.minoto.biz.base.bean.SearchVo;
import com.minoto.biz.base.bean.user.PersonBean;
import com.minoto.biz.base.report.ReportUtils;
import com.minoto.biz.base.utils.ToastUtils;
import com.minoto.lib.base.logger.QuLogUtils;
import com.minoto.lib.base.utils.ViewUtils;
import com.minoto.lib.ui.utils.ActivityUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.valrotor.live.adapter.SearchAdapter;
import com.valrotor.live.app.R;
import com.valrotor.live.app.databinding.SearchActivityLayoutBinding;
import com.valrotor.live.base.MvpActivity;
import com.valrotor.live.contract.SearchContract;
import com.valrotor.live.model.SearchModel;
import com.valrotor.live.presenter.SearchPresenter;
import com.valrotor.live.search.history.SearchHistoryLayout;
import com.valrotor.live.search.manager.SearchManager;
import com.valrotor.live.ui.UserInfoActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Registered with ARouter under this path so it can be opened by route rather than by class.
 */
@Route(path = "/uqulive_app/page/search_activity")
public class SearchActivity extends MvpActivity<SearchPresenter, SearchModel> implements SearchContract.View {

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    SearchActivityLayoutBinding binding;
    @Override
    protected View getLayoutView() {
        binding=SearchActivityLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }


    @Override
    protected int getLayout() {
        return R.layout.search_activity_layout;
    }

    @Override
    public boolean finishView() {
        return false;
    }

    /**
     * Page size, sent as a string in every search request.
     */
    final int perPage = 20;
    SearchAdapter adapter;
    List<SearchVo> mSearchResultList = new ArrayList<>();


    /**
     * 搜索关键词
     */
    private String keyword;

    /**
     * Starts true, so load-more does nothing until a reply says more pages exist.
     */
    boolean isLastPage = true;
    /**
     * 1-based page to fetch next; 1 marks a fresh search.
     */
    private int mStartPage = 1;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        binding.title.getEtSearchView().setHint(R.string.search_edit_hint);
        // The key listener fires on both key down and key up; only ENTER on key down acts.
        // Returning false lets the edit text still handle the key itself.
        binding.title.getEtSearchView().setOnKeyListener((v, keyCode, event) -> {

            String key = binding.title.getEtSearchView().getText().toString().trim();

            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (!TextUtils.isEmpty(binding.title.getEtSearchView().getText().toString().trim())) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    // This fixed keyword opens TestBrowesActivity instead of running a search.
                    if("##lx#".equals(key)){
                        startActivity(new Intent(this, TestBrowesActivity.class));
                    }else {

                        // Resetting to 1 makes returnSearchData replace the list and record the
                        // keyword in history.
                        mStartPage = 1;
                        keyword = binding.title.getEtSearchView().getText().toString().trim();
                        requestSearch();
                    }
                    closeInputMethod();
                } else {
                    ToastUtils.showCenterToast(R.string.search_none_input_tip);
                }
            }
            return false;
        });

        binding.title.getEtSearchView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (binding.title != null) {
                    // Any text turns the right label into the search action. Clearing the box
                    // hides results and the empty view, brings back history and rank, and turns
                    // the label back into cancel.
                    if (s.length() > 0) {
                        binding.title.setTitleRightTv(getString(R.string.title_search));
                    } else {
                        binding.refreshLayout.setVisibility(View.INVISIBLE);
                        binding.emptyView.hide();
                        binding.title.setTitleRightTv(getString(R.string.title_cancel));
                        ViewUtils.setVisible(binding.searchHistoryLayout);
                        ViewUtils.setVisible(binding.searchRankLayout);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
       // The right label works as both cancel and search; with an empty box it closes the keyboard
       // and finishes the activity.
       binding.title.setTitleRightOnClick(v -> {
                String key = binding.title.getEtSearchView().getText().toString();
                if (TextUtils.isEmpty(key)) {
                     closeInputMethod();
                    finish();
                } else if (!TextUtils.isEmpty(binding.title.getEtSearchView().getText().toString().trim())) {
                    if("##lx#".equals(key)){
                        startActivity(new Intent(this, TestBrowesActivity.class));
                    }else {

                        // When the label reads exactly this literal, the tap finishes the
                        // activity; otherwise it starts a new search from page 1.
                        if (TextUtils.equals(binding.title.getTitleRightTv().getText().toString(), "取消")) {
                            finish();
                        }else{
                            mStartPage = 1;
                            keyword = binding.title.getEtSearchView().getText().toString().trim();
                            requestSearch();
                        }
                    }
                    closeInputMethod();
                }
            });


        if (binding.searchHistoryLayout != null) {
            binding.searchHistoryLayout.setHistoryClickListener(new SearchHistoryLayout.SearchHistoryClickListener() {
                @Override
                public void onClearHistoryBtnClicked() {
                    SearchManager.getInstance().clearSearchHistory();
                }

                @Override
                public void onSearchHistoryItemClicked(int position, String text) {
                    // setText fires onTextChanged first, which switches the label to search, so
                    // the performClick below runs a search instead of finishing. The cursor is
                    // also moved to the end of the text.
                    binding.title.getEtSearchView().setText(text);
                    binding.title.getEtSearchView().setSelection(binding.title.getEtSearchView().getText().length());
                    binding.title.getTitleRightTv().performClick();
                }

                @Override
                public void onExpandHistoryBtnClicked() {

                }
            });
        }

        // Posted on the title view, so the keyboard call runs on the main thread 500 ms later.
        binding.title.postDelayed(() -> showInputMethod(), 500);
        initRecyclerView();
        initRefreshLayout();
    }


    private void initRefreshLayout(){
        // Results stay hidden until the first non-empty reply makes them visible.
        binding.refreshLayout.setVisibility(View.INVISIBLE);
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (!ActivityUtils.checkActivityExist(SearchActivity.this)) return;
                // Loads the next page only when the last reply said more exist; returnSearchData
                // has already advanced mStartPage, so requestSearch fetches that page.
                if (!isLastPage) {
                    if (binding.refreshLayout != null) {
                        requestSearch();
                    }
                }
            }

        });
        // Pull-to-refresh is off; only load-more is used.
        binding.refreshLayout.setEnableRefresh(false);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
        adapter = new SearchAdapter(mSearchResultList);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {

            // The lambda's adapter parameter hides the field; a null item ends the click without a
            // report or navigation.
            SearchVo data = (SearchVo) adapter.getItem(position);
            if (data == null) return;

            // Reports the 0-based row position and the user id as strings, then opens that user's
            // profile under "user_id".
            reportSearchResultClick(position + "", keyword, data.getUserId() + "");

            Bundle bundle = new Bundle();
            bundle.putLong("user_id", data.getUserId());
            UserInfoActivity.startActivity(SearchActivity.this, bundle);
        });
        // Only taps on ivFollow are handled. The row position goes to the presenter so that
        // returnFollowStatus can update the same row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int viewId = view.getId();
            if (viewId == R.id.ivFollow) {

                SearchVo searchBean = (SearchVo) adapter.getItem(position);
                if (searchBean == null) return;

                FollowRequestBean requestBean = new FollowRequestBean("", searchBean.getUserId());

                String bodyJson = new Gson().toJson(requestBean);
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                RequestBody requestBody = RequestBody.create(mediaType, bodyJson);
                mPresenter.requestFollowUser(requestBody, position);
            }
        });

    }

    private void addHistoryItem(String keyword) {
        SearchManager.getInstance().addSearchHistoryItem(keyword);
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void initPresenter() {
        // Connects this view and the model to the presenter; requestSearch and the follow handler
        // call mPresenter, so this must happen first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onResume() {
        super.onResume();

        reportSearchPageShow();
    }


    private void requestSearch() {

        // A logged-out user gets the login flow started, but the search below still runs in the
        // same call.
        if(!QuAccountManager.getInstance().isLogin()){
            QuAccountManager.getInstance().login(getContext());
        }

        if (!TextUtils.isEmpty(keyword)) {
            // Page and size go as strings; for example, the second page of a search is sent as "2"
            // and "20".
            SearchRequestBean requestBean = new SearchRequestBean(keyword, "", mStartPage + "", perPage + "");
            String bodyJson = new Gson().toJson(requestBean);
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBody = RequestBody.create(mediaType, bodyJson);
            // The second argument tells the presenter whether this is a fresh search (page 1).
            mPresenter.getSearchRequest(requestBody, mStartPage == 1);
        } else {
            ToastUtils.showCenterToast(R.string.search_none_input_tip);
        }
    }

    @Override
    public void returnSearchData(SearchDataBean searchResultBean) {

        if (!ActivityUtils.checkActivityExist(this)) return;
        // History is saved only for the first page, so later pages do not add the keyword again.
        if (mStartPage == 1) {
            addHistoryItem(keyword);
        }
        if (searchResultBean != null && searchResultBean.getUsers() != null && searchResultBean.getUsers().size() > 0) {

            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.emptyView.hide();

            if (mStartPage == 1) {
                // A fresh search replaces earlier results; later pages append to them below.
                mSearchResultList.clear();
                mSearchResultList.addAll(searchResultBean.getUsers());
            } else {
                mSearchResultList.addAll(searchResultBean.getUsers());
            }
            adapter.notifyDataSetChanged();

            // Example: page 1 returns 20 users with isLastPage false, so mStartPage becomes 2 and
            // load-more is re-enabled. The next load-more requests page 2 and appends its rows.
            isLastPage = searchResultBean.isLastPage();
            if (!isLastPage) {
                mStartPage++;
                binding.refreshLayout.resetNoMoreData();
                binding.refreshLayout.setEnableLoadMore(true);
                binding.refreshLayout.finishLoadMore(true);

            } else {
                binding.refreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // With no users, page 1 clears the old results, while a later page keeps its rows and
            // only marks that no more data exists.
            if (mStartPage == 1) {
                mSearchResultList.clear();
                adapter.notifyDataSetChanged();
            }
            // The empty view appears only when the list holds no rows at all.
            if (adapter.getItemCount() == 0) {
                binding.emptyView.showEmpty(R.string.search_empty_tip, 0);
                binding.refreshLayout.setVisibility(View.GONE);
            }

            binding.refreshLayout.finishLoadMoreWithNoMoreData();
        }

        // Reported for every reply, load-more pages included.
        reportSearchResultPageShow(keyword);

        // After any reply the label becomes cancel and the history and rank sections are hidden.
        binding.title.setTitleRightTv(getString(R.string.title_cancel));
        ViewUtils.setGone(binding.searchRankLayout);
        ViewUtils.setGone(binding.searchHistoryLayout);
    }

    @Override
    public void returnFollowStatus(boolean isFollowed, int postion) {

        if (!ActivityUtils.checkActivityExist(this)) return;
        // Bounds and null checks guard against a position that no longer matches the list, for
        // instance after a new search has cleared it; a valid row is set to 1 and redrawn alone.
        if (postion >= 0 && postion < mSearchResultList.size() && mSearchResultList.get(postion) != null) {
            mSearchResultList.get(postion).setIsFollow(1);
            adapter.notifyItemChanged(postion);
        }
    }

    /**
     * Part of SearchContract.View; this screen does nothing with nearby data.
     */
    @Override
    public void returnNearByData(SearchDataBean data){}

    /**
     * Part of SearchContract.View; this screen does nothing with rank data.
     */
    @Override
    public void returnRankData(int weekCount,List<PersonBean> list){}


    /**
     * 动态显示软键盘
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so it shows the keyboard only if the
        // keyboard is hidden at that moment.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Skips the call when there is no input service or no focused view to take a window token
        // from.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void reportSearchPageShow() {
        QuLogUtils.d("Report", "reportSearchPageShow");
        // Runs on every onResume, so coming back from a profile reports the page view again.
        ReportUtils.reportEventDelay("/page/search", "search_launch", "show");
    }

    private void reportSearchResultPageShow(String keyword) {

        QuLogUtils.d("Report", "reportSearchResultPageShow keyword:" + keyword);

        // Capacity is set for the one keyword entry.
        HashMap<String, String> paramsMap = new HashMap<>(1);
        paramsMap.put("keywords", keyword);

        ReportUtils.reportEventDelay("/page/search", "search_resultlaunch", "show", paramsMap);
    }

    private void reportSearchResultClick(String position, String keyword, String anchorUserId) {
        QuLogUtils.d("Report", "reportSearchResultClick idx:" + position + ", keyword:" + keyword + ", authorId:" + anchorUserId);

        HashMap<String, String> paramsMap = new HashMap<>(3);
        // Row index, author user id and keyword, all as strings, go with the click event.
        paramsMap.put("indexnum", position);
        paramsMap.put("authorid", anchorUserId);
        paramsMap.put("keywords", keyword);

        ReportUtils.reportEventDelay("/page/search", "search_resultclick", "show", paramsMap);
    }

}
