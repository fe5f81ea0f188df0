/*
 * Pairs a reportData array with a successReport array. Accessors store and return the caller's
 * arrays without copying, so edits through a getter change the bean.
 */
package com.lorrotra.citizens.model.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

public class OpenBluetoothBean implements Serializable {
    private static final long serialVersionUID = -9221441950383572114L;

    private String[] reportData;
    private String[] successReport;

    public String[] getReportData() {
        return reportData;
    }

    public void setReportData(String[] reportData) {
        this.reportData = reportData;
    }

    public String[] getSuccessReport() {
        return successReport;
    }

    public void setSuccessReport(String[] successReport) {
        this.successReport = successReport;
    }

    @Override
    public String toString() {
        // Arrays.toString renders null arrays as "null", so printing a freshly created bean does
        // not throw.
        return "OpenBluetoothBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                '}';
    }
}
