/*
 * Holds a single report id, set once in the constructor and only read afterwards.
 */
package com.telrano.telvador.module.opinion.event;

public class DownloadSucessEventBus {
    private long reportId;

    public DownloadSucessEventBus(long reportId) {
        this.reportId = reportId;
    }

    public long getReportId() {
        return reportId;
    }
}
