// Stand-in for ConvenientBanner: makes a Holder for each new page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<T> {
    Holder<T> createHolder();
}
