/*
 * Broadcast receiver that, on each broadcast it receives, calls ZghlMClient.startService only when
 * NetUtils.networkAvailable reports a network, and otherwise does nothing.
 */
package com.lorrotra.citizens.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.utils.NetUtils;

public class NetWorkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetUtils.networkAvailable()) {
            ZghlMClient.startService();
        }
    }
}
