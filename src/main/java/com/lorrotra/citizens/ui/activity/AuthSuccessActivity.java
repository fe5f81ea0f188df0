/*
 * Screen shown after real-name authentication succeeds. After a fixed delay it navigates to
 * MainActivity automatically. Pressing back skips the wait and does the same navigation at once.
 * Both paths finish RealNameAuthActivity2 through AppManager, set the "MAIN_ACTIVITY_KEY"
 * preference to true, and finish this screen.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import butterknife.BindString;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.SPreferenceUtil;

/**
 * 认证成功页 面
 */
public class AuthSuccessActivity extends BaseActivity {
    /**
     * Delay in milliseconds before the automatic jump, which is 2 seconds.
     */
    private static final int DELAY_TIME = 2000;
    /**
     * Created while the activity is being constructed on the main thread, so the delayed Runnable
     * runs on the UI thread.
     */
    private final Handler mHandler = new Handler();
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_auth_success;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(real_name_auth);
        mToolbarView.setHiddenLeftView();
        mToolbarView.setHiddenRightView();
    }

    @Override
    protected void loadData() {
        //根据页面停留时间跳转页面
        mHandler.postDelayed(new Runnable(){
            // This block mirrors the back-key path below; a change to one usually needs to be made
            // in the other as well.
            public void run() {
                AppManager.getAppManager().finishActivity(RealNameAuthActivity2.class);
                SPreferenceUtil.setValue("MAIN_ACTIVITY_KEY",true);
                Intent intent=new Intent(mActivity, MainActivity.class);
                startActivity(intent);
                finish();

            }
        }, DELAY_TIME);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The pending delayed jump is cancelled first, so that MainActivity is not started
                // a second time when the timer fires.
                mHandler.removeCallbacksAndMessages(null);
                AppManager.getAppManager().finishActivity(RealNameAuthActivity2.class);
                SPreferenceUtil.setValue("MAIN_ACTIVITY_KEY",true);
                startActivity(new Intent(mActivity, MainActivity.class));
                finish();
                return true;
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event);
    }
}
