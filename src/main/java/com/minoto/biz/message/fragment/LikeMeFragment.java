package com.minoto.biz.message.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ObjectUtils;
import com.minoto.api.chat.ChatObject;
import com.minoto.biz.base.bean.PageResponse;
import com.minoto.biz.base.bean.type.LikeAction;
import com.minoto.biz.base.ui.fragment.BaseFragment;
import com.minoto.biz.message.R;
import com.minoto.biz.message.adapter.LikeMeListAdapter;
import com.minoto.biz.message.bean.FavoriteItem;
import com.minoto.biz.message.databinding.QloveMessageFragmentLikeMeBinding;
import com.minoto.biz.message.presenter.LikeMePresenter;
import com.minoto.biz.message.utils.ChatReportUtils;
import com.minoto.biz.message.utils.ChatUtils;
import com.minoto.biz.message.utils.ModuleIMUtils;
import com.minoto.biz.message.view.ILikeMeView;
import com.minoto.lib.ui.lottie.QuLottieAnimationView;
import com.minoto.lib.ui.refresh.OnSwipeListener;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/uqulive_msg/page/like_me_fragment")
public class LikeMeFragment extends BaseFragment implements OnSwipeListener, ILikeMeView {

    protected LikeMeListAdapter adapter;
    protected QloveMessageFragmentLikeMeBinding dataBinding;
    protected LikeMePresenter likeMePresenter = new LikeMePresenter(this);
    private List<FavoriteItem> likeMeList;

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        dataBinding = QloveMessageFragmentLikeMeBinding.inflate(inflater);
        // The back button closes the hosting activity. getActivity() is null once the fragment is
        // detached.
        dataBinding.back.setOnClickListener(v -> {
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        return dataBinding.getRoot();
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Unlike the friend lists, the list and adapter are rebuilt on every view creation.
        // Earlier items are dropped and reloaded by onRefresh below.
        likeMeList = new ArrayList<>();
        adapter = new LikeMeListAdapter(likeMeList);
        adapter.setOnLoadMoreListener(this::onLoadMore, dataBinding.swipeRecyclerView.getTargetView());
        adapter.setOnItemClickListener((adapter1, v, position) -> {
            FavoriteItem item = likeMeList.get(position);
        });

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            FavoriteItem item = likeMeList.get(position);
            // Status 3 is the value favoriteSuccess sets after a like succeeds. In that state the
            // button opens a chat instead of sending another like.
            if (item.getStatus() == LikeAction.MUTUAL_LIKE) {
                ModuleIMUtils.getChatApi().openChat(getContext(), new ChatObject(item.getUserId()).setNickname(item.getNickName()).setAvatar(item.getAvatar()));
            } else {
                likeMePresenter.favorite(item.getUserId());
                ChatReportUtils.report("mymessage_likeme_page_like_click");
            }
        });
        dataBinding.swipeRecyclerView.getTargetView().setAdapter(adapter);
        dataBinding.swipeRecyclerView.setOnSwipeListener(this);
        dataBinding.chatList.setRequestRetryListener(this::onRefresh);
        onRefresh();
        ChatReportUtils.report(likeMePresenter.isMyLike() ? "mymessage_Ilike_page_show" : "mymessage_likeme_page_show", false);
    }


    @Override
    public void displayLikeMeResponse(PageResponse<FavoriteItem> response) {
        dataBinding.swipeRecyclerView.refreshCompleted();
        // A null response means the request failed. Only an in-progress load-more is marked failed
        // on the adapter.
        if (response == null) {
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
            dataBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
            dataBinding.chatList.showFailed();
        } else {
            if (response.isRefresh()) {
                likeMeList.clear();
            }
            // A refresh cleared the list first, so this appends the first page. Later pages are
            // compared with shown items by userId.
            likeMeList.addAll(ChatUtils.deduplicate(likeMeList, response.list, (second, third) -> second.getUserId() == third.getUserId()));
            adapter.notifyDataSetChanged();
            if (response.hasMore()) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
            if (likeMeList.isEmpty()) {
                dataBinding.swipeRecyclerView.setVisibility(View.INVISIBLE);
                dataBinding.chatList.showEmpty(getString(R.string.qlove_chat_empty_vistor));
            } else {
                dataBinding.swipeRecyclerView.setVisibility(View.VISIBLE);
                dataBinding.chatList.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void favoriteSuccess(long userId) {
        // Updates the item in place rather than rebinding the list. The animation plays only if
        // the row's view is currently laid out.
        if (ObjectUtils.isNotEmpty(likeMeList)) {
            for (int i = 0; i < likeMeList.size(); i++) {
                FavoriteItem item = likeMeList.get(i);
                if (item.getUserId() == userId) {
                    item.setStatus(LikeAction.MUTUAL_LIKE);
                    View viewChild = dataBinding.swipeRecyclerView.getTargetView().getLayoutManager().findViewByPosition(i);
                    if (viewChild != null) {
                        QuLottieAnimationView lottieAnimationView = viewChild.findViewById(R.id.ivFavorite);
                        if (lottieAnimationView != null) {
                            // The tint is cleared so the animation frames are drawn without it.
                            lottieAnimationView.setImageTintList(null);
                            lottieAnimationView.playAnimationByUrl("http://cdn.example/qlove_chat_like_me_anim.zip");
                        }
                    }
                    // Only the first item with this userId is updated.
                    break;
                }
            }
        }

    }

    @Override
    public void updateChatListItem(FavoriteItem item) {
        if (ObjectUtils.isNotEmpty(likeMeList)) {
            // The position comes from List.indexOf, so it depends on FavoriteItem's equals
            // matching the stored item.
            int index = likeMeList.indexOf(item);
            adapter.notifyItemChanged(index);
        }
    }

    @Override
    protected void onViewDestroyed() {
        // The presenter is released with the view. The next view creation starts with a fresh
        // list.
        likeMePresenter.onDestroy();
    }

    @Override
    public void onLoadMore() {
        likeMePresenter.loadMoreLikeMeList();
    }

    @Override
    public void onRefresh() {
        likeMePresenter.refreshLikeMeList();
    }
}
