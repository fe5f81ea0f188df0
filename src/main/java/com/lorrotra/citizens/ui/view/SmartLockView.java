package com.lorrotra.citizens.ui.view;

import com.lorrotra.citizens.model.lock.SmartLockBean;

import java.util.List;

/**
 * Receives the smart lock list of a room, or an error code and message when loading fails.
 */
public interface SmartLockView {

    void getIntelligentLockListSuccess(List<SmartLockBean> smartLockBeans);

    void getIntelligentLockListFailed(int error,String failMessage);
}
