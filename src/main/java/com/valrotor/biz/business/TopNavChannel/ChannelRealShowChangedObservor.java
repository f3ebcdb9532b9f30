/*
 * Callback told, with true or false, when a fragment's real visibility changes.
 */
package com.valrotor.biz.business.TopNavChannel;

public interface ChannelRealShowChangedObservor {
    public void onFragmentRealShowChanged(boolean show);
}
