/*
 * Contract for submitting a head value, with the UserHeaderBean result delivered through the
 * callback.
 */
package com.lorrotra.citizens.model.header;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface UserHeaderModel {
    void updHead(String header,CallBack<UserHeaderBean> back);
}
