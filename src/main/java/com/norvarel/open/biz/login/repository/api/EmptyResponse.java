/*
 * Gson-mapped reply that holds only a status code and message, for endpoints that return no data.
 */
package com.norvarel.open.biz.login.repository.api;

import com.google.gson.annotations.SerializedName;

public class EmptyResponse {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;

    /**
     * Code 0 is success; any other code throws an ApiException that carries this code and message,
     * so callers can branch on the server's code.
     */
    public void assetSuccessful() throws ApiException {
        if (!isSuccess()) {
            throw new ApiException(code, message);
        }
    }

    private boolean isSuccess() {
        return code == 0;
    }
}
