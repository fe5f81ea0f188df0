package android.taobao.windvane.jsbridge;

import android.content.Context;

/**
 * Stand-in for the WindVane JS bridge, which no registry here serves: a plug-in that runs a page's
 * bridge calls in the given context.
 */
public abstract class WVApiPlugin {

    protected Context mContext;

    public void initialize(Context context) {
        mContext = context;
    }

    public abstract boolean execute(String action, String params, WVCallBackContext callbackContext);
}
