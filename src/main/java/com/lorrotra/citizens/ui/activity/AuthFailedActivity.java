/*
 * Screen shown after real-name authentication fails. ButterKnife fills in the toolbar title and
 * the right-action text, and initView applies them. The right toolbar action abandons the flow and
 * opens RealNameAuthActivity1. The tv_auth button retries by opening RealNameAuthActivity2 again.
 * Both actions finish this screen.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindString;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.view.ToolbarView;

/**
 * 认证失败页 面
 */
public class AuthFailedActivity extends BaseActivity {

    /**
     * Both strings are injected by AuthFailedActivity_ViewBinding before initView uses them.
     */
    @BindString(R.string.cancel_certification)
     String cancel_certification;
    @BindString(R.string.real_name_auth)
     String real_name_auth;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_failed;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(real_name_auth);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setRightText(cancel_certification);
        // Cancelling opens the first step of the flow and closes this screen, so pressing back
        // from there does not return here.
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                startActivity(new Intent(mActivity,RealNameAuthActivity1.class));
                finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_auth)
    public void onClick(View view){
        // The old RealNameAuthActivity2 is finished through AppManager before a new one is
        // started. This keeps the retry from stacking a second instance on top of the existing
        // one.
        if(view.getId()==R.id.tv_auth){
            AppManager.getAppManager().finishActivity(RealNameAuthActivity2.class);
            startActivity(new Intent(mActivity,RealNameAuthActivity2.class));
            finish();
        }
    }
}
