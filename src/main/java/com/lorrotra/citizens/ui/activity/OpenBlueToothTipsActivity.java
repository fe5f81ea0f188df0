/*
 * Shows a fixed tips screen from activity_open_bluetooth_tips whose only action, tv_i_know, closes
 * the activity; initView and loadData do nothing.
 */
package com.lorrotra.citizens.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;

public class OpenBlueToothTipsActivity extends BaseActivity {
    @Override
    protected int getContentViewId() {
        return R.layout.activity_open_bluetooth_tips;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_i_know})
    public void onClick(View view) {
        // The switch has a single case, so a click on any other view id is ignored.
        switch (view.getId()) {
            case R.id.tv_i_know:
                finish();
                break;
        }

    }
}
