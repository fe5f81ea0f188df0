package com.alibaba.security.realidentity;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: the
 * outcome of a face check.
 */
public enum RPResult {
    AUDIT_PASS,
    AUDIT_FAIL
}
