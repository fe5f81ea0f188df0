package com.alibaba.security.realidentity.build;

/**
 * Stand-in for the Alibaba real-person verification SDK, which no registry here serves: the
 * callback of a bridge call; the b methods report success, the a methods error, a(event, params)
 * an event.
 */
public interface ca {

    void b();

    void b(cg result);

    void b(String result);

    void a();

    void a(cg result);

    void a(String result);

    void a(String event, String params);
}
