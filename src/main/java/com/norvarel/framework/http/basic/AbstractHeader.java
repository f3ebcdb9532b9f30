package com.norvarel.framework.http.basic;

import java.util.Map;

/**
 * Supplies the headers sent with a request.
 */
public abstract class AbstractHeader {

    public abstract Map<String, String> getHeader();
}
