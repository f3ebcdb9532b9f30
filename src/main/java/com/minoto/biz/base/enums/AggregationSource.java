/*
 * Int constants 0 to 6 name where a mixed stream came from. They are plain ints, not an enum, so
 * the compiler accepts any int where these are expected.
 */
package com.minoto.biz.base.enums;

/**
 * <pre>
 *     desc   : 混流来源
 * </pre>
 */
public class AggregationSource {

    public static final int AGGREGATION_FROM_SHARE = 0;
    public static final int AGGREGATION_FROM_FEEDBACK = 1;
    public static final int AGGREGATION_FROM_SUPER = 2;
    public static final int AGGREGATION_FROM_RECOMMEND = 3;
    public static final int AGGREGATION_FROM_BOX = 4;
    public static final int AGGREGATION_FROM_CHAT = 5;
    public static final int AGGREGATION_FROM_UPDATE = 6;
}
