/*
 * Pairs a primary ChannelType with a list of backup channels; both are fixed at construction, and
 * the backup list may be null, as in PushConfig's defaults.
 */
package com.norvarel.framework.push.support.model;

import java.util.List;

public class PushType {

    private ChannelType type;

    private List<ChannelType> backup;

    public PushType(ChannelType type, List<ChannelType> backup) {
        this.type = type;
        this.backup = backup;
    }

    public ChannelType getType() {
        return type;
    }

    public List<ChannelType> getBackup() {
        return backup;
    }
}
