/*
 * Stacks two FrameLayout slots and manages gift cards in them through a GiftCardInf adapter, which
 * must be set before put has any effect. put first merges a gift into a matching shown card, then
 * into a matching queued bean, and queues it only if neither matches. showNext fills empty slots
 * from the queue. Each card's removal runnable is stored under the gift_general_id tag, so
 * scheduleEnd can restart it on a combo and clear can cancel it. removeCard, the out animation and
 * detach lead back into showNext, so a freed slot takes the next queued gift.
 */
package com.valrotor.biz.gift.widget;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.minoto.biz.base.bean.gift.GiftIdentify;
import com.valrotor.biz.gift.adapter.GiftCardInf;
import com.valrotor.live.R;

import java.util.LinkedList;

/**
 * Two gift card slots. A gift that matches a shown card (GiftCardInf.checkUnique) updates it as a
 * combo; a new one takes a free slot or waits in a queue. A card leaves when no combo came within
 * its stay time. Each card view carries its slot index as id and its bean as tag.
 */
public class GiftCardLayout<T extends GiftIdentify> extends LinearLayout implements LifecycleObserver {
    /**
     * Slots are ordered top to bottom.
     */
    private static final int SLOT_COUNT = 2;
    private GiftCardInf<T> adapter;
    private final FrameLayout[] slots = new FrameLayout[SLOT_COUNT];
    /**
     * Beans not yet shown, first in first out; a matching gift is merged into its queued entry.
     */
    private final LinkedList<T> waiting = new LinkedList<>();

    public GiftCardLayout(Context context) {
        this(context, null);
    }

    public GiftCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int i = 0; i < SLOT_COUNT; i++) {
            slots[i] = new FrameLayout(context);
            addView(slots[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setGiftAdapter(GiftCardInf<T> adapter) {
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void put(T bean) {
        if (adapter == null || bean == null) {
            return;
        }
        for (FrameLayout slot : slots) {
            View card = slot.getChildAt(0);
            // Disabled cards are already leaving, so a new gift of the same kind is queued instead
            // of reviving them.
            if (card != null && card.isEnabled() && adapter.checkUnique((T) card.getTag(), bean)) {
                T shown = (T) card.getTag();
                // onUpdate receives the shown bean, not the incoming one, and the tag is set back
                // to that same bean.
                adapter.onUpdate(card, shown);
                card.setTag(shown);
                // A combo restarts the stay timer from now.
                scheduleEnd(card, shown);
                return;
            }
        }
        for (T queued : waiting) {
            if (adapter.checkUnique(queued, bean)) {
                // Adds the incoming size, but at least one: a queued count of 3 plus a bean
                // sending 5 becomes 8, and a size of 0 adds 1.
                queued.setGiftCount(queued.getGiftCount() + Math.max(1, bean.getSendGiftSize()));
                return;
            }
        }
        waiting.add(bean);
        showNext();
    }

    private void showNext() {
        // Fills free slots in order while the queue has beans: if slot 0 is busy and slot 1 is
        // free, the next bean goes to slot 1.
        for (int i = 0; i < SLOT_COUNT && !waiting.isEmpty(); i++) {
            if (slots[i].getChildCount() > 0) {
                continue;
            }
            // The bean is removed from the queue even if generateBean returns null; in that case
            // it is dropped, this slot stays empty for this pass, and the loop moves to the next
            // slot.
            T bean = adapter.generateBean(waiting.poll());
            if (bean == null) {
                continue;
            }
            // Inflated with the slot only for layout params and attached after onInit, so the
            // adapter fills the card before it is shown.
            View card = LayoutInflater.from(getContext()).inflate(R.layout.biz_live_item_gift_card, slots[i], false);
            card.setId(i);
            card.setTag(bean);
            bean.setLatestRefreshTime(System.currentTimeMillis());
            adapter.onInit(card, bean);
            slots[i].addView(card);
            // The entry animation starts once the card is in its slot.
            adapter.addAnim(card, bean);
            scheduleEnd(card, bean);
        }
    }

    private void scheduleEnd(final View card, final T bean) {
        // Cancels this card's earlier pending removal, if any, so only the newest timer can remove
        // it.
        Runnable end = (Runnable) card.getTag(R.id.gift_general_id);
        if (end != null) {
            card.removeCallbacks(end);
        }
        end = () -> removeCard(card, bean);
        card.setTag(R.id.gift_general_id, end);
        // The stay time comes from the bean, in milliseconds.
        card.postDelayed(end, bean.getGiftStayTime());
    }

    private void removeCard(final View card, final T bean) {
        // Disabled first, so put no longer merges gifts into the card during its out animation.
        card.setEnabled(false);
        adapter.onComboEnd(bean);
        AnimationSet out = adapter.outAnim();
        // Without an out animation, the card leaves at once.
        if (out == null) {
            detach(card, bean);
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The detach is posted so the view is not removed from inside the animation
                // callback.
                card.post(() -> detach(card, bean));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        card.startAnimation(out);
    }

    private void detach(View card, T bean) {
        // A card that clear has already removed has no parent, so onKickEnd is not called for it,
        // but showNext still runs.
        if (card.getParent() instanceof FrameLayout) {
            ((FrameLayout) card.getParent()).removeView(card);
            adapter.onKickEnd(bean);
        }
        showNext();
    }

    /** The owner is gone: drop the cards and their pending removals. */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        clear();
    }

    /** Removes every card and the queue. */
    public void clear() {
        waiting.clear();
        for (FrameLayout slot : slots) {
            View card = slot.getChildAt(0);
            if (card != null) {
                // The pending removal is cancelled, so removeCard and its adapter callbacks do not
                // run later for this card.
                Runnable end = (Runnable) card.getTag(R.id.gift_general_id);
                if (end != null) {
                    card.removeCallbacks(end);
                }
                card.clearAnimation();
            }
            slot.removeAllViews();
        }
    }
}
