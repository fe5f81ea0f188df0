package com.alibaba.security.realidentity.build;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: the result
 * of a bridge call; the stand-in's results carry nothing.
 */
public class cg {
}
