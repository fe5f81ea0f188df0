/*
 * Contract for the logout request, whose String result comes back through a CallBack.
 */
package com.lorrotra.citizens.model.setting;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface SettingModel {

    /** 退出登录 */
    void doLoginOut(CallBack<String> callBack);
}
