package com.fenlanor.mclient.client.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

/**
 * Stand-in for the door-intercom SDK, which no registry here serves: reads the host's JSON data
 * into a bean, or null when it is not one.
 */
public class NetDataFormat {

    public static <T> T getDataByT(Class<T> clazz, String data) {
        try {
            return JSON.parseObject(data, clazz);
        } catch (JSONException e) {
            return null;
        }
    }
}
