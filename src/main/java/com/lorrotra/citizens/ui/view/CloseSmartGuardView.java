/*
 * Result of closing the smart guard: a message on success, or an int error and a message on
 * failure.
 */
package com.lorrotra.citizens.ui.view;

public interface CloseSmartGuardView {
    
    void CloseSmartGuardSuccess(String successMessage);

    void CloseSmartGuardFailed(int error,String failMessage);
}
