/*
 * Inflates a ViewStub described by a ViewInflateWrapper and reports the inflated view to the
 * wrapper's completeListener. The view is reported from a runnable posted on that view, not from
 * inside the inflate call. A static list of stub ids stops the same stub from being inflated twice
 * while one inflate is pending. Each id is removed in the inflate listener, and the wrapper's
 * working fields are cleared after the callback runs.
 */
package com.valrotor.live.util.inflate;

import java.util.ArrayList;
import java.util.List;

public class ViewInflateHelper {

    /**
     * Despite the name, this holds ViewStub ids from the start of inflate until that stub's
     * inflate listener fires.
     */
    private static List<Integer> viewStubHashCodeList = new ArrayList<>();

    public static void inflate(ViewInflateWrapper viewInflateWrapper) {
        if (viewInflateWrapper == null) return;
        if (viewInflateWrapper.mViewStub == null) return;
        //防止重复inflate同一个ViewStub
        viewInflateWrapper.stubViewId = viewInflateWrapper.mViewStub.getId();
        if (isViewStubInflating(viewInflateWrapper.stubViewId))return;

        viewStubHashCodeList.add(viewInflateWrapper.stubViewId);

        // The listener must be set before inflate(), which calls it during inflation. stubViewId
        // is an Integer, so remove uses the object overload and drops the id rather than an index.
        viewInflateWrapper.mViewStub.setOnInflateListener((stub, inflated) -> {
            //把正在inflate列表中的id移除
            viewStubHashCodeList.remove(viewInflateWrapper.stubViewId);
            viewInflateWrapper.inflated = inflated;
            viewInflateWrapper.localListener = () -> {
                // The runnable unposts itself and then calls completeListener, so that listener
                // must already be set on the wrapper before inflate is called.
                viewInflateWrapper.inflated.removeCallbacks(viewInflateWrapper.localListener);
                viewInflateWrapper.completeListener.onComplete(viewInflateWrapper.inflated);
                viewInflateWrapper.stubViewId = null;
                viewInflateWrapper.inflated = null;
                viewInflateWrapper.localListener = null;
            };
            viewInflateWrapper.inflated.post(viewInflateWrapper.localListener);
        });
        viewInflateWrapper.mViewStub.inflate();
    }

    public static boolean isViewStubInflating(int hashCode){
        return viewStubHashCodeList.contains(hashCode);
    }
}
