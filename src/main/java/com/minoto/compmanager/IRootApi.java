package com.minoto.compmanager;

/**
 * Caller key for lookups from outside any component; never registered, so no dependency check.
 */
public interface IRootApi extends IUquCompApi {
}
