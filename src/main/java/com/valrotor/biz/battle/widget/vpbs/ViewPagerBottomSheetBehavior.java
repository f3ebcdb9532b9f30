package com.valrotor.biz.battle.widget.vpbs;

import android.content.Context;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * Bottom sheet behaviour for sheets that hold a ViewPager. invalidateScrollingChild() makes the
 * sheet look up its scrolling child again (by a new layout pass) after the page changed.
 */
public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {

    // Package-private in the library: the tracked scrolling child, and a pager page's position.
    private static final Field SCROLLING_CHILD = accessible(BottomSheetBehavior.class, "nestedScrollingChildRef");
    private static final Field PAGE_POSITION = accessible(ViewPager.LayoutParams.class, "position");

    private V sheet;

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
        sheet = child;
        boolean laidOut = super.onLayoutChild(parent, child, layoutDirection);
        // The library keeps the first nested-scrolling view in child order, even one on a ViewPager
        // page other than the current one; keep the current page's one instead.
        try {
            SCROLLING_CHILD.set(this, new WeakReference<>(findCurrentScrollingChild(child)));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return laidOut;
    }

    void invalidateScrollingChild() {
        if (sheet != null) {
            sheet.requestLayout();
        }
    }

    private static View findCurrentScrollingChild(View view) throws IllegalAccessException {
        if (!isCurrentPage(view)) {
            return null;
        }
        if (ViewCompat.isNestedScrollingEnabled(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View scrolling = findCurrentScrollingChild(((ViewGroup) view).getChildAt(i));
            if (scrolling != null) {
                return scrolling;
            }
        }
        return null;
    }

    /** Whether the view is no page of a ViewPager, or its current page. */
    private static boolean isCurrentPage(View view) throws IllegalAccessException {
        if (!(view.getParent() instanceof ViewPager) || ((ViewPager.LayoutParams) view.getLayoutParams()).isDecor) {
            return true;
        }
        return PAGE_POSITION.getInt(view.getLayoutParams()) == ((ViewPager) view.getParent()).getCurrentItem();
    }

    private static Field accessible(Class<?> owner, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) behavior;
    }
}
