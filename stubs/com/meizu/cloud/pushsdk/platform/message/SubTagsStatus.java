// Stand-in for the Meizu push SDK: status of a tags request.
package com.meizu.cloud.pushsdk.platform.message;

import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus {
    public String code;
    private final List<Tag> tagList = new ArrayList<>();

    public List<Tag> getTagList() {
        return tagList;
    }

    public static class Tag {
        private String tagName;

        public String getTagName() {
            return tagName;
        }
    }
}
