/*
 * Serializable reply for a delete request. It holds the same reportData and successReport arrays
 * as BluetoothPasswordBean, plus a single data string.
 */
package com.lorrotra.citizens.model.lock;

import java.io.Serializable;
import java.util.Arrays;

public class DeleteIDCardBlueToothBean implements Serializable {

    /**
     * Must stay fixed so that earlier serialized instances still deserialize. A different value
     * makes them fail with InvalidClassException.
     */
    private static final long serialVersionUID = 4290317984365564594L;
    private String[] reportData;
    private String[] successReport;
    private String data;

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

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // data is wrapped in single quotes, while both arrays print element by element through
        // Arrays.toString.
        return "DeleteIDCardBlueToothBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                ", data='" + data + '\'' +
                '}';
    }
}
