package android.ccb.llbt.sdklibrary.utils;

/**
 * Stand-in for the CCB bank pay SDK, which no registry here serves: the callback the SDK hands its
 * result to. Nothing here pays, so it is never called.
 */
public interface PayResultCallback {

    void getSDKResult(String result);
}
