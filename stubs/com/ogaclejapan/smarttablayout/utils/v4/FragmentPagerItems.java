// Stand-in for SmartTabLayout utils: a list of (title, fragment class, args) pages built with with(context).add(...).create().
package com.ogaclejapan.smarttablayout.utils.v4;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Only CharSequence titles are accepted here. The library's Creator also takes string resource ids
 * and ready-made FragmentPagerItem objects.
 */
public class FragmentPagerItems extends ArrayList<FragmentPagerItems.Item> {
    private final Context context;

    FragmentPagerItems(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public static Creator with(Context context) {
        return new Creator(context);
    }

    /** One page: its title and the fragment made for it. */
    public static class Item {
        final CharSequence title;
        final String className;
        final Bundle args;

        Item(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            this.title = title;
            this.className = clazz.getName();
            this.args = args;
        }

        Fragment instantiate(Context context) {
            return Fragment.instantiate(context, className, args);
        }
    }

    public static class Creator {
        private final FragmentPagerItems items;

        Creator(Context context) {
            items = new FragmentPagerItems(context);
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz) {
            return add(title, clazz, new Bundle());
        }

        public Creator add(CharSequence title, Class<? extends Fragment> clazz, Bundle args) {
            items.add(new Item(title, clazz, args));
            return this;
        }

        public FragmentPagerItems create() {
            return items;
        }
    }
}
