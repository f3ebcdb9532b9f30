package com.norvarel.framework.http.model;

import okhttp3.Response;

/**
 * The raw response of a request.
 */
public class BaseResponse {

    public Response response;

    public BaseResponse(Response response) {
        this.response = response;
    }
}
