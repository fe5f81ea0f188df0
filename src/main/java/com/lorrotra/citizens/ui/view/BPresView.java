package com.lorrotra.citizens.ui.view;

import android.app.Activity;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.BaseFragment;

import java.lang.ref.WeakReference;

/**
 * Holds the page only weakly, so a pending request does not keep a closed activity or fragment in
 * memory.
 */
public class BPresView {

    WeakReference<Object> weakContext;  // activity or fragment

    public BPresView(Object object) {
        weakContext = new WeakReference(object);
    }

    public static boolean isAlive(BPresView bPresView) {
        if (bPresView == null) {
            return false;
        }

        return bPresView.isAlive();
    }

    /**
     * 判断页面是否存在
     */
    public boolean isAlive() {
        // A page that has been garbage-collected counts as not alive.
        if(weakContext == null || weakContext.get() == null) {
            return false;
        }

        try {
            Object object = weakContext.get();
            // Returns false only for a finishing page or a fragment without a host. Other objects,
            // and any exception raised in this check, count as alive.
            if (object instanceof BaseFragment || object instanceof BaseActivity || object instanceof Activity) {
                Activity activity = object instanceof BaseFragment ? ((BaseFragment) object).getActivity() : (Activity) object;
                boolean b = activity == null || activity.isFinishing();
                if (b) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * 获取弱引用对象
     */
    public Object getWeakObject() {
        if(weakContext == null || weakContext.get() == null) {
            return null;
        }
        return weakContext.get();
    }
}
