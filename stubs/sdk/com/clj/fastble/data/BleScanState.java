// Stand-in for the FastBle library (com.clj.fastble), which no registry here serves: written from the app's calls.
package com.clj.fastble.data;

public enum BleScanState {
    STATE_IDLE,
    STATE_SCANNING
}
