package com.quaveza.perfmonitor.qculog;

import java.io.File;

/**
 * Hook run around a log upload: start() before the flush, salvageFile() on the file to send.
 */
public interface CulogSalvageInterceptor {

    void start();

    /**
     * @return the file to upload in place of logFile
     */
    File salvageFile(File logFile);
}
