/*
 * Result of adding an ID card: an IdCardBean on success, or an int error and a message on failure.
 */
package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.idcard.IdCardBean;

public interface IdCardView {
    
    void addIdcardSuccess(IdCardBean idCardBean);

    void addIdcardFailed(int error,String failMessage);
}
