/*
 * A bridge event with a name and data; isPageMessage treats missing data on either side as a match
 * and otherwise compares the two values' toString text.
 */
package com.norvarel.framework.web.bridge.model;

import com.norvarel.framework.core.model.BaseEvent;

public class WebEvent<T> extends BaseEvent<T> {

    public T data;
    public String name;

    public WebEvent() {
    }

    public WebEvent(String name, T data) {
        this.name = name;
        this.data = data;
    }

    public WebEvent(int eventId, T data) {
        super(eventId, data);
    }

    public boolean isPageMessage(Object data) {
        if (this.data == null || data == null) {
            return true;
        }
        return this.data.toString().equals(data.toString());
    }

}
