package com.dravarix.qttlivevideo.device_adapt;

/**
 * Result of a device adaptation config request.
 */
public interface AdaptReqCallback {
    void onResult(boolean success);
}
