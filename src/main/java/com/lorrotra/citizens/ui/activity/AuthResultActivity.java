/*
 * Activity that shows the activity_auth_result layout and does no setup or data loading.
 */
package com.lorrotra.citizens.ui.activity;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;

public class AuthResultActivity extends BaseActivity {

    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_result;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }
}
