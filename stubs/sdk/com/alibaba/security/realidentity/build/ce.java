package com.alibaba.security.realidentity.build;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: writes a
 * result for the page, as JSON. The stand-in's results carry nothing, so it is an empty object.
 */
public class ce {

    public static String a(cg result) {
        return "{}";
    }
}
