/*
 * Contract for fetching the latest app version record through a CallBack.
 */
package com.lorrotra.citizens.model.version;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface AppModel {

    /** 获取App最新版本 */
    void getAppVersion(CallBack<AppVersionBean> callBack);
}
