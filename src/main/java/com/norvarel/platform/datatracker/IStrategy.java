package com.norvarel.platform.datatracker;

/**
 * When queued events are posted: once getBatchEventCount are waiting, or every
 * getPostPeriodSeconds; at most getPostMaxEventCount per post.
 */
public interface IStrategy {

    int getBatchEventCount();

    int getPostMaxEventCount();

    long getPostPeriodSeconds();
}
