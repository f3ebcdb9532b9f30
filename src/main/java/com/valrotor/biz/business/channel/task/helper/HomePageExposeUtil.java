/*
 * Tracks which adapter positions of a RecyclerView are at least half on screen and reports entries
 * and exits to an OnItemExposeListener. setRecyclerItemExposeListener hooks handleExpose to the
 * idle scroll state and to every global layout pass. handleExpose builds the current set of
 * half-visible positions with isHalfVisible, compares it with the set from the previous pass, and
 * then replaces that set. The exposed set is the only state carried between passes, so a position
 * stays reported until a later pass no longer finds it.
 */
package com.valrotor.biz.business.channel.task.helper;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Reports item exposure of a RecyclerView with a LinearLayoutManager: an item counts as exposed
 * while at least half of it is on screen. Each change is reported once, on layout and when
 * scrolling stops.
 */
public class HomePageExposeUtil {
    /**
     * Positions reported visible by the last pass; each pass compares its new set against this one
     * to find entries and exits.
     */
    private final Set<Integer> exposed = new HashSet<>();
    private OnItemExposeListener listener;
    private RecyclerView recyclerView;

    /**
     * Both arguments are stored even when one is null, but the listeners are registered only when
     * both are set; a second call adds a second pair of listeners.
     */
    public void setRecyclerItemExposeListener(RecyclerView recyclerView, OnItemExposeListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        if (recyclerView == null || listener == null) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    handleExpose();
                }
            }
        });
        // Layout passes cover first display and data changes, which fire no scroll events.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::handleExpose);
    }

    private void handleExpose() {
        // A hidden list or a non-linear layout manager leaves both the exposed set and the
        // listener untouched.
        if (!recyclerView.isShown() || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = lm.findFirstVisibleItemPosition();
        int last = lm.findLastVisibleItemPosition();
        Set<Integer> now = new HashSet<>();
        // NO_POSITION means the list is empty or not laid out yet; now stays empty, so every
        // exposed position is reported as gone.
        if (first != RecyclerView.NO_POSITION) {
            for (int pos = first; pos <= last; pos++) {
                if (isHalfVisible(lm.findViewByPosition(pos), lm.getOrientation())) {
                    now.add(pos);
                }
            }
        }
        for (Integer pos : now) {
            if (!exposed.contains(pos)) {
                listener.onItemViewVisible(true, pos);
            }
        }
        for (Integer pos : exposed) {
            if (!now.contains(pos)) {
                listener.onItemViewVisible(false, pos);
            }
        }
        // The set is replaced only after both loops, so the exit loop still compares against the
        // old set.
        exposed.clear();
        exposed.addAll(now);
    }

    private static boolean isHalfVisible(View view, int orientation) {
        if (view == null) {
            return false;
        }
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part of the view is on screen.
        if (!view.getLocalVisibleRect(rect)) {
            return false;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Half the size is enough: a 300 px wide item with 150 px visible passes (150*2 >=
            // 300), but 149 px does not; a zero size never counts.
            return view.getWidth() > 0 && rect.width() * 2 >= view.getWidth();
        }
        return view.getHeight() > 0 && rect.height() * 2 >= view.getHeight();
    }
}
