// Stand-in for the FastBle library (com.clj.fastble), which no registry here serves: written from the app's calls.
package com.clj.fastble.scan;

/**
 * Which devices a scan reports (all, or only the one with the given MAC, in any case) and how
 * long it runs.
 */
public class BleScanRuleConfig {
    private String mDeviceMac;
    private long mScanTimeOut = 10000;

    public String getDeviceMac() {
        return mDeviceMac;
    }

    public long getScanTimeOut() {
        return mScanTimeOut;
    }

    public static class Builder {
        private final BleScanRuleConfig mConfig = new BleScanRuleConfig();

        public Builder setDeviceMac(String mac) {
            mConfig.mDeviceMac = mac;
            return this;
        }

        /** In ms. */
        public Builder setScanTimeOut(long timeOut) {
            mConfig.mScanTimeOut = timeOut;
            return this;
        }

        public BleScanRuleConfig build() {
            return mConfig;
        }
    }
}
