/*
 * Keeps one receiver callback per request name in a HashMap. The map is not synchronized.
 */
package com.lorrotra.citizens.utils.bleutils.request;

import com.lorrotra.citizens.utils.bleutils.callback.OnReceiverCallback;

import java.util.HashMap;

/**
 * The callbacks FastBleController gives every notification to, by request name.
 */
public class ReceiverRequestQueue implements IRequestQueue<OnReceiverCallback> {
    /**
     * A key holds at most one callback, so a second set with the same key replaces the first.
     */
    private HashMap<String, OnReceiverCallback> mMap = new HashMap<>();

    @Override
    public OnReceiverCallback get(String key) {
        return mMap.get(key);
    }

    @Override
    public void set(String key, OnReceiverCallback value) {
        mMap.put(key, value);
    }

    public void removeRequest(String key) {
        mMap.remove(key);
    }

    /**
     * Returns the live map rather than a copy, so changes made through it affect get and set.
     */
    public HashMap<String, OnReceiverCallback> getMap() {
        return mMap;
    }
}
