package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartGuardBean;

import java.util.List;

/**
 * Receives the smart guard list, or an error code and message when loading fails.
 */
public interface SmartGuardView {

    void getRkeListSuccess(List<SmartGuardBean> smartGuardBeans);

    void getRkeListFailed(int error,String failMessage);
}
