/*
 * Holds two string arrays, reportData and successReport, with plain accessors and a toString that
 * prints their contents. Its fields match OpenBluetoothBean, but the two are separate classes with
 * separate serialVersionUIDs, so their serialized forms are not interchangeable.
 */
package com.lorrotra.citizens.model.bluetooth;

import java.io.Serializable;
import java.util.Arrays;

public class BluetoothReportBean implements Serializable {
    private static final long serialVersionUID = -628201008198412154L;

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
        return "BluetoothReportBean{" +
                "reportData=" + Arrays.toString(reportData) +
                ", successReport=" + Arrays.toString(successReport) +
                '}';
    }
}
