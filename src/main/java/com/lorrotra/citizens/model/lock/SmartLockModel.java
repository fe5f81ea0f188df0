/*
 * Declares a callback-based request for the smart lock list, taking an int type.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public interface SmartLockModel {

    /**
     * 获取门锁列表
     *
     * @param type     参数类型
     * @param callback
     */
    void getIntelligentLockList(int type, CallBack<List<SmartLockBean>> callback);
}
