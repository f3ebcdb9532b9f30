package com.norvarel.framework.push.support.report;

/**
 * The report hook used when the config sets none.
 */
public class DefaultReportService implements IReportService {
}
