/*
 * Implements the lock-password operations as one HTTP request per method: the list is a GET, and
 * add, status change, update and delete are POSTs. Every request carries the same three headers,
 * with the user id and token read from preferences at call time. Numeric arguments are sent as
 * decimal strings.
 */
package com.lorrotra.citizens.model.password;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.CallBack;

import java.util.List;

public class PasswordManagerModelImpl implements PasswordManagerModel {

    @Override
    public void getPasswordManagerList(long contractId, int lockMode, CallBack<List<PasswordManagerBean>> callBack) {
        // lockMode is sent alongside contractId. For example, contractId 12 and lockMode 3 go out
        // as "12" and "3".
        EasyHttp.get(ApiConfig.GET_USER_LOCKLIST)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("lockMode", String.valueOf(lockMode))
                .execute(callBack);
    }

    @Override
    public void addPasswordManagerList(long contractId, int lockMode, String nickName,String mobile,String password, CallBack<PasswordManagerBean> callBack) {
        // The callback receives the single added entry as a PasswordManagerBean, not a list.
        EasyHttp.post(ApiConfig.ADD_AUTHORIZATION)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("lockMode", String.valueOf(lockMode))
                .params("nickName", nickName)
                .params("phone", mobile)
                .params("password", password)
                .execute(callBack);
    }

    @Override
    public void operationpwd(long contractId, int lmId, int lockStatus, CallBack<String> callBack) {
        // Sends a lockStatus for one lmId within a contract; the reply reaches the callback as a
        // String.
        EasyHttp.post(ApiConfig.OPERATION_PWD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("contractId", String.valueOf(contractId))
                .params("lmId", String.valueOf(lmId))
                .params("lockStatus", String.valueOf(lockStatus))
                .execute(callBack);
    }

    @Override
    public void updatePassword(long lmId, String password, CallBack<PasswordManagerBean> callBack) {
        // The entry is identified by lmId alone, with no contract id, and the callback receives a
        // PasswordManagerBean.
        EasyHttp.post(ApiConfig.UPDATE_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("lmId", String.valueOf(lmId))
                .params("password", password)
                .execute(callBack);
    }



    @Override
    public void deletePassword(long lmId, CallBack<String> callBack) {
        // Only lmId is sent besides the headers; the reply reaches the callback as a String.
        EasyHttp.post(ApiConfig.DELETE_PASSWORD)
                .headers("User-Id", SPreferenceUtil.getValue("USER_ID", ""))
                .headers("Access-Token", SPreferenceUtil.getValue("PREFIX_ACCESS_TOKEN", ""))
                .headers("Channel-Type", "1")
                .params("lmId", String.valueOf(lmId))

                .execute(callBack);
    }
}
