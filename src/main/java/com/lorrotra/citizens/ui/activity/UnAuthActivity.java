/*
 * Runs a real-name identity check. initView asks for camera and storage permissions if any are
 * missing and creates the presenter. loadData then uses that presenter to request a verification
 * token, hands the token to the RPVerify flow, and asks the presenter for the verdict when that
 * flow finishes. The presenter reports back through the AuthView callbacks here, and each callback
 * returns early if the activity is finishing, otherwise hiding the loading dialog before acting. A
 * state of 1 counts as success and closes the screen; any other state only shows the conclusions
 * text.
 */
package com.lorrotra.citizens.ui.activity;

import android.Manifest;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import butterknife.BindString;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.presenter.AuthPresenter;
import com.lorrotra.citizens.ui.view.AuthView;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class UnAuthActivity extends BaseActivity implements AuthView, EasyPermissions.PermissionCallbacks {
    /**
     * Both permissions are checked together; hasPermissions is true only when every entry is
     * granted.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private AuthPresenter mPresenter;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.auth_face_success)
    String auth_face_success;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_un_auth;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(real_name_auth);

        // Check for app permissions
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Request code 0; the answer comes back through onRequestPermissionsResult below.
            EasyPermissions.requestPermissions(this,
                    "示例需要访问一些必要的权限", 0, perms);
        }
        mPresenter = new AuthPresenter(this);
    }

    @Override
    protected void loadData() {
        idCertification();
    }

    private void idCertification() {
        // The dialog stays up until one of the token callbacks dismisses it.
        showCustomDilog(on_auth);
        mPresenter.getRPBasicToken();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied on this class.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission was denied with "don't ask again"; a
        // plain denial is left alone.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean auth) {
        // Presenter callbacks can arrive after the screen began closing, and returning here avoids
        // touching its dialog and toasts.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // A null token ends the flow quietly, with the dialog already hidden.
        if (auth == null) {
            return;
        }
        RPVerify.start(this, auth.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult rpResult, String s, String s1) {
                // rpResult is only passed to Lg; whether verification succeeded is decided by the
                // result fetched next.
                Lg.e(rpResult.toString());
                mPresenter.getAuthResult();
            }
        });
    }

    @Override
    public void getRPBasicTokenFailed(int errorCode, String errorMessage) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, errorMessage);
    }

    @Override
    public void getAtuhResultSuccess(AuthResultBean auth) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (auth == null) {
            ToastUtil.showToastCenter(mActivity, auth_failed);
            return;
        }
        // Example: state 0 with non-empty conclusions shows that text and keeps the screen open,
        // while state 0 with empty conclusions shows nothing.
        if (auth.getState() != 1) {
            if (!TextUtils.isEmpty(auth.getConclusions())) {
                ToastUtil.showToastCenter(mActivity, auth.getConclusions());
            }
        } else {
            if (auth.getState() == 1) {
                ToastUtil.showToastCenter(mActivity, auth_face_success);
            }
            // The screen closes only on state 1.
            finish();
        }

    }

    @Override
    public void getAtuhResultFailed(int errorCode, String errorMessage) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, errorMessage);
    }

    /**
     * Required by AuthView but not used by this screen.
     */
    @Override
    public void getAuthUserInfoSuccess(UserBean mUserInfoBean) {

    }

    @Override
    public void getAuthUserInfoFalied(int errorCode, String errorMessage) {

    }
}
