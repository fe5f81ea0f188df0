/*
 * Settings screen: it flags a newer app version, opens the about, version-info and feedback
 * screens, and runs logout through SettingPresenter. A logout click shows a dialog and asks the
 * presenter, which answers through doLoginOutSuccess or doLoginOutFailed; both call
 * dismissLoading. On success the stored preferences are cleared except for a fixed set of
 * configuration values that are written back. The login screen is then started and AppManager
 * finishes the activities it tracks.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.presenter.SettingPresenter;
import com.lorrotra.citizens.ui.view.SettingView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DBConstants;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.utils.VersionUtil;

public class SettingActivity extends BaseActivity implements SettingView{

    @BindString(R.string.is_login_ount)
    String isLoginOut;
    @BindString(R.string.settting)
    String settting;
    @BindString(R.string.about_us)
    String title;
    @BindString(R.string.discover_new_versions)
    String discover_new_versions;

    @BindView(R.id.tv_new_version)
    TextView tv_new_version;

    private SettingPresenter mPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(settting);
        Intent intent = getIntent();
        if (intent != null){
            int versionCode = VersionUtil.getVersionCode(mActivity);
            // A missing extra reads as 0. Only a code strictly greater than the installed one
            // shows the text: 12 against 10 shows it, while 10 against 10 clears the label.
            int code = intent.getIntExtra("ANDROID_VERSION_CODE", 0);
            if(code > versionCode){
                tv_new_version.setText(discover_new_versions);
            }else {
                tv_new_version.setText("");
            }
        }
    }

    @Override
    protected void loadData() {
        // Created in loadData rather than initView; the logout branch of onClick is its only user
        // here.
        mPresenter = new SettingPresenter(this);
    }

    @OnClick({R.id.rl_about_us, R.id.rl_aap_version_info, R.id.rl_login_out, R.id.rl_opinion_feedback})
    public void onClick(View view){
        // One Intent serves every branch, but the logout and default branches never start it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_aap_version_info:
                intent.setClass(mActivity, AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_about_us:
                intent.setClass(mActivity, WebViewActivity.class);
                // The web screen receives the page address and the title string under these two
                // extra keys.
                intent.putExtra("WEB_URL", ApiConfig.ABOUT_NEWCITIZENS);
                intent.putExtra("APP_TITLE", title);
                startActivity(intent);
                break;
            case R.id.rl_login_out:
                // The request goes out right after the dialog opens, and both presenter callbacks
                // call dismissLoading.
                showCustomDilog(isLoginOut);
                mPresenter.doLoginOut();
                break;
            case R.id.rl_opinion_feedback:
                intent.setClass(mActivity, OpinionFeedbackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void doLoginOutSuccess(String data) {
        // A reply can arrive while the screen is already finishing, so this returns before
        // touching its views.
        if(isFinishing()) return;
        MobclickAgent.onProfileSignOff();
        ZghlMClient.getInstance().logout();
        dismissLoading();
        // These values are copied into locals before clear() wipes the preferences, then written
        // back under fixed keys, so they are the only stored entries this method keeps across
        // logout.
        String builPhpBaseUrl = ApiConfig.BASE_URL_BY_JAVA;
        String buildPayBaseUrl = ApiConfig.BASE_URL_BY_PHP;
        String buildBaseUrl = ApiConfig.BASE_PAY_URL;
        String aliasId = ApiConfig.ALIAS_ID;
        String wxAppId = DBConstants.WX_APP_ID;
        String zgAppId = DBConstants.ZGHL_APPID;
        String zgAppSecret = DBConstants.ZGHL_APPSECRET;
        SPreferenceUtil.getInstance().clear();
        SPreferenceUtil.setValue("BASE_URL_BY_JAVA", builPhpBaseUrl);
        SPreferenceUtil.setValue("BASE_URL_BY_PHP", buildPayBaseUrl);
        SPreferenceUtil.setValue("ONLINE_ENVIROMENT", buildBaseUrl);
        SPreferenceUtil.setValue("ALIAS_ID", aliasId);
        SPreferenceUtil.setValue("WX_APPID_SUFFIX", wxAppId);
        SPreferenceUtil.setValue("ZGHL_APP_ID_SUFFIX", zgAppId);
        SPreferenceUtil.setValue("ZGHL_APPSECRET_SUFFIX", zgAppSecret);
        // The login screen is started first, and only then does AppManager finish the activities
        // it tracks.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        startActivity(intent);
        AppManager.getAppManager().finishAllActivity();
    }

    @Override
    public void doLoginOutFailed(int code, String result) {
        if(isFinishing()) return;
        dismissLoading();
        // The presenter's result text is shown as is.
        ToastUtil.showToastCenter(mActivity, result);
    }
}
