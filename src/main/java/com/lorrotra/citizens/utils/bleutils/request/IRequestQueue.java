/*
 * Declares a generic store that reads and writes values by string key.
 */
package com.lorrotra.citizens.utils.bleutils.request;

public interface IRequestQueue<T> {
    T get(String key);

    void set(String key, T value);
}
