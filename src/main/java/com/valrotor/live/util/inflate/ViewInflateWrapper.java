/*
 * Per-inflate state: the caller supplies the stub and callback, and ViewInflateHelper fills and
 * clears the other fields.
 */
package com.valrotor.live.util.inflate;

import android.view.View;
import android.view.ViewStub;

public class ViewInflateWrapper {
    public ViewStub mViewStub;
    public CompleteListener<View> completeListener;
    public View inflated;
    Runnable localListener;
    Integer stubViewId;
}
