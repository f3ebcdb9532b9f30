package com.norvarel.framework.push.support.report;

/**
 * Report hook of the push config.
 */
public interface IReportService {
}
