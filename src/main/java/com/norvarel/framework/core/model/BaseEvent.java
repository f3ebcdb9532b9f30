package com.norvarel.framework.core.model;

/**
 * An event with an id and a payload.
 */
public class BaseEvent<T> {

    public int eventId;
    public T data;

    public BaseEvent() {
    }

    public BaseEvent(int eventId, T data) {
        this.eventId = eventId;
        this.data = data;
    }
}
