package com.alibaba.security.realidentity;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: told when
 * a face check ends.
 */
public interface RPEventListener {

    void onFinish(RPResult result, String code, String msg);
}
