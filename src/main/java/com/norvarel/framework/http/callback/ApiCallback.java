package com.norvarel.framework.http.callback;

import com.norvarel.framework.http.model.APIStatus;

/**
 * Result of a RequestUtils call, delivered on the main thread.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onFailed(APIStatus status);
}
