/*
 * Phone change contract: one call sends the new number alone, the other sends it with a code.
 */
package com.lorrotra.citizens.model.phone;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface UpdatePhoneModel {
    void updPhoneCode(String updPhone, CallBack<String> callBack);
    void updatePhone(String code,String updPhone, CallBack<UpdatePhoneBean> callBack);
}
