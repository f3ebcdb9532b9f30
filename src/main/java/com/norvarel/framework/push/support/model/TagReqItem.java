package com.norvarel.framework.push.support.model;

import java.util.List;

/**
 * Body of the tag reset call: the token, its channel and the tags with their categories.
 */
public class TagReqItem {

    public String keyname;
    public String register;
    public List<String> tag_categories;
    public List<String> tag_values;
}
