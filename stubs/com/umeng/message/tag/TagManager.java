// Stand-in for the Umeng push SDK: device tags; without the push service every request fails.
package com.umeng.message.tag;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.List;

public class TagManager {
    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(false, new ArrayList<String>());
    }

    public void addTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, failure());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        callBack.onMessage(false, failure());
    }

    private static ITagManager.Result failure() {
        ITagManager.Result result = new ITagManager.Result();
        result.status = "fail";
        result.msg = "push service unavailable";
        return result;
    }
}
