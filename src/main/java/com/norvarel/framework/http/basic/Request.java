package com.norvarel.framework.http.basic;

import com.norvarel.framework.http.model.BaseResponse;
import com.norvarel.framework.http.model.JFError;

import java.util.Map;

/**
 * Hooks of a request type: common headers and parameters, the raw response and errors.
 */
public abstract class Request {

    public abstract void parseNetworkResponse(BaseResponse response);

    public abstract AbstractHeader getHeader();

    public abstract void error(JFError jfError);

    public abstract Map<String, Object> getParams();
}
