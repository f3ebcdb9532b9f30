package com.minoto.biz.message.presenter;

import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.subscriber.HttpSubscriber;
import com.minoto.biz.message.bean.FavoriteItem;
import com.minoto.biz.message.http.ChatService;
import com.minoto.biz.message.view.ILikeMeView;
import com.minoto.lib.http.manager.ApiManager;

import io.reactivex.Flowable;

/**
 * Who likes me (v1/im/like/me/list), or whom I like (v1/im/my/like/list), and liking a user back
 * (v1/im/like/user).
 */
public class LikeMePresenter extends PageListPresenter<ILikeMeView, FavoriteItem> {
    private final boolean myLike;

    public LikeMePresenter(ILikeMeView view) {
        // The one-argument form shows who likes me.
        this(view, false);
    }

    public LikeMePresenter(ILikeMeView view, boolean myLike) {
        super(view);
        this.myLike = myLike;
    }

    /**
     * True for the list of users I like.
     */
    public boolean isMyLike() {
        return myLike;
    }

    public void refreshLikeMeList() {
        refresh();
    }

    public void loadMoreLikeMeList() {
        loadMore();
    }

    public void favorite(long userId) {
        ApiManager.getInstance().getService(ChatService.class)
                .favorite(userId)
                .compose(getTransformer())
                .subscribe(new HttpSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // The String reply is ignored; success reports the userId that was passed
                        // in.
                        view.favoriteSuccess(userId);
                    }
                });
    }

    @Override
    Flowable<PageResponse<FavoriteItem>> requestPage(int page, int pageSize) {
        ChatService service = ApiManager.getInstance().getService(ChatService.class);
        return myLike ? service.mylikeList(page, pageSize) : service.likeMeList(page, pageSize);
    }

    @Override
    void display(PageResponse<FavoriteItem> response) {
        view.displayLikeMeResponse(response);
    }
}
