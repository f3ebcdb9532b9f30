/*
 * Keeps an int source fixed at construction, with only a getter exposing it.
 */
package com.minoto.biz.base.event;

/**
 * 点击聚合页
 */
public class OnAggregationClickEvent {
    private int source;

    public OnAggregationClickEvent(int source) {
        this.source = source;
    }

    public int getSource() {
        return source;
    }
}
