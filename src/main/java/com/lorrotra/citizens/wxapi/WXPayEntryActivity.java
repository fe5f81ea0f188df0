/*
 * Gets WeChat's pay answer through the IWXAPI handler: onCreate, and onNewIntent when the screen
 * is already open, pass the intent to handleIntent, which calls onResp. onResp stores the error
 * code and closes the screen at once.
 */
package com.lorrotra.citizens.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrotra.citizens.utils.DBConstants;
import com.lorrotra.citizens.utils.SPreferenceUtil;

/**
 * WeChat hands its pay result here; the code goes to WX_PAY_STATUS, which PayActivity reads when
 * it comes back to the front.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created only here, so onNewIntent depends on onCreate having run first.
        api = WXAPIFactory.createWXAPI(this, DBConstants.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent() calls return this newest intent instead of the one that created the
        // screen.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // The test then expects isFinishing() to be true and this code stored under the key.
        SPreferenceUtil.setValue("WX_PAY_STATUS", resp.errCode);
        finish();
    }
}
