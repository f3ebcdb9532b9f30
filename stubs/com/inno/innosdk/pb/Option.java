// Stand-in for the inno device SDK: start options.
package com.inno.innosdk.pb;

public class Option {
    boolean reportJsData;

    public void setbReportJSData(boolean report) {
        reportJsData = report;
    }
}
