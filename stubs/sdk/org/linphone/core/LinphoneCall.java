package org.linphone.core;

/**
 * Stand-in for the linphone library, which no registry here serves: one call, which never fails
 * here (its reason stays None).
 */
public class LinphoneCall {

    public enum State {
        Connected,
        StreamsRunning,
        Error,
        CallEnd
    }

    public static class ErrorInfo {

        public Reason getReason() {
            return Reason.None;
        }
    }

    public ErrorInfo getErrorInfo() {
        return new ErrorInfo();
    }
}
