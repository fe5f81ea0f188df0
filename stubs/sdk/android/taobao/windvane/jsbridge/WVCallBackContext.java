package android.taobao.windvane.jsbridge;

/**
 * Stand-in for the WindVane JS bridge, which no registry here serves: where a plug-in sends a
 * call's outcome. There is no page here; the holder of the call says what is done with it.
 */
public abstract class WVCallBackContext {

    public abstract void success(String result);

    public abstract void error(String result);

    public void success() {
        success("");
    }

    public void error() {
        error("");
    }

    /** An event does not end the call; with no page to receive it, it is dropped. */
    public void fireEvent(String event, String params) {
    }
}
