/*
 * Holds one shared string constant used as an IM status event key.
 */
package com.minoto.im;

public class TechReportConstants {
    public static final String EVENT_IM_STATUS = "event_im_status";
}
