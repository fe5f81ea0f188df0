package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

/**
 * Reads and removes lock permissions. The id parameters are taken as Strings.
 */
public interface SmartLockPermissionsModel {
    /**
     * 获取门锁详细信息
     *
     * @param authId
     * @param callback
     */
    void getIntelligentLockDetails(String authId, CallBack<SmartLockPermissionsBean> callback);

    /**
     * 删除权限
     *
     * @param authId
     * @param contractId
     * @param type
     * @param delId
     * @param operateType
     * @param operatePwd
     * @param callback
     */
    void delAuthLong(String authId, String contractId, int type, String delId, int operateType, String operatePwd, CallBack<String> callback);
}
