/*
 * Contract for a delete request keyed by rkeId and manageId whose reply arrives as a raw String.
 */
package com.lorrotra.citizens.model.lock;

import com.lorrotra.citizens.utils.http.callback.CallBack;

public interface CloseSmartGuardModel {
    public void deleteSmartGuardFace(int rkeId,int manageId,CallBack<String> back);
}
