package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.lib.base.lifecycle.QuLifecyclePresenter;
import com.minoto.lib.base.lifecycle.QuLifecycleView;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Loads a list page by page (page 1 on refresh, the next page on load more) and hands each page,
 * or null on failure, to the view.
 */
abstract class PageListPresenter<V extends QuLifecycleView, T> extends QuLifecyclePresenter<V> {
    static final int PAGE_SIZE = 20;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Last page loaded, 0 before the first.
     */
    private int loadedPage;

    PageListPresenter(V view) {
        super(view);
    }

    abstract Flowable<PageResponse<T>> requestPage(int page, int pageSize);

    abstract void display(PageResponse<T> response);

    void refresh() {
        load(1);
    }

    void loadMore() {
        load(loadedPage + 1);
    }

    private void load(int page) {
        disposables.add(requestPage(page, PAGE_SIZE)
                .compose(getTransformer())
                .subscribeWith(new HttpSubscriber<PageResponse<T>>() {
                    @Override
                    public void onNext(PageResponse<T> response) {
                        // The page asked for decides refresh or append, whatever the server echoes.
                        response.setPage(page);
                        loadedPage = page;
                        display(response);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        display(null);
                    }
                }));
    }

    /**
     * Drops the requests in flight; the presenter can load again afterwards.
     */
    public void onDestroy() {
        disposables.clear();
    }
}
