// Stand-in for the RongCloud IM SDK: customer-service session events.
package io.rong.imlib;

public interface ICustomServiceListener {
    void onError(int code, String message);
}
