/*
 * Result of a data record call: a message on success, or an int error and a message on failure.
 */
package com.lorrotra.citizens.ui.view;

public interface BuriedView {
    
    void dataRecordSuccess(String successMessage);

    void dataRecordFailed(int error,String failMessage);
}
