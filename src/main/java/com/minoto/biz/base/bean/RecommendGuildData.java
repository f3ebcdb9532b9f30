package com.minoto.biz.base.bean;

import java.util.List;

/**
 * Recommended guilds plus my own guild request state.
 */
public class RecommendGuildData {
    private List<AnchorGuildData> list;
    public long unionId;
    public int status;

    public List<AnchorGuildData> getList() {
        return list;
    }
}
