// Stand-in for the iFlytek speech SDK: result of creating a recognizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
