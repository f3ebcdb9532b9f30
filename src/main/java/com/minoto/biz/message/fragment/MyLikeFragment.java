package com.minoto.biz.message.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.minoto.biz.message.presenter.LikeMePresenter;

/**
 * The users I like: the who-likes-me page over the my-like list.
 */
@Route(path = "/uqulive_msg/page/my_like_fragment")
public class MyLikeFragment extends LikeMeFragment {

    public MyLikeFragment() {
        likeMePresenter = new LikeMePresenter(this, true);
    }
}
