/*
 * Screen for a smart door lock's long-term password. The lock id and manage id come from the
 * intent. When a manage id is present, loadData requests the password detail from the server. The
 * generate button uploads the locally cached door password, valid from now until the cached end
 * date. Both server paths end in updateUi, which reconciles the server password with the local one
 * before showing it.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.lorrotra.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.lorrotra.citizens.ui.view.SmartGuardPasswordDetailView;
import com.lorrotra.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 智能门锁长期密码
 */
public class BigSmartGuardLongPasswordActivity extends BaseActivity implements
        UploadSmartGuardPermissionsView,SmartGuardPasswordDetailView{

    @BindString(R.string.open_door_by_password)
    String open_door_by_password;
    @BindString(R.string.valid_until)
    String valid_until;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindView(R.id.ll_generate_password)
     LinearLayout ll_generate_password;
    @BindView(R.id.tv_generate_password)
    TextView tv_generate_password;
    @BindView(R.id.ll_password)
    LinearLayout ll_password;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_effective_time)
    TextView tv_effective_time;

    private UploadSmartGuardPermissionsPresenter uPresenter;
    private SmartGuardPasswordDetailPresenter mPresenter;
    /**
     * Lock id from "SMART_GUARD_ID", sent with every upload; it stays 0 when the extra is absent.
     */
    private int rkeId;
    /**
     * Taken from "SMART_GUARD_MANAGE_ID"; a value of 0 means there is no existing password to
     * fetch.
     */
    private int smartGuardManageId;
    /**
     * Appended unchanged to the end date that ZghlMClient returns, to form the upload's end time.
     */
    private String SUFFIX_TIME = ":59";
    @Override
    protected int getContentViewId() {
        return R.layout.activity_big_smart_gurad_long_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(open_door_by_password);
        mToolbarView.setHiddenRightView();
        Intent intent = getIntent();
        if(intent!=null){
            rkeId= intent.getIntExtra("SMART_GUARD_ID",0);
            smartGuardManageId = intent.getIntExtra("SMART_GUARD_MANAGE_ID",0);
        }
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);
        mPresenter = new SmartGuardPasswordDetailPresenter(this);
    }

    @Override
    protected void loadData() {
        // Without a manage id, no request is made and no loading dialog is shown, so the screen
        // stays in its generate-password state.
        if(smartGuardManageId!=0){
            showCustomDilog("");
            mPresenter.getSmartGuardPasswordDetail(smartGuardManageId,0);
        }
    }

    @OnClick(R.id.tv_generate_password)
    public void onClick(View view){
        if(view.getId()==R.id.tv_generate_password){
            generatePassword();
        }
    }

    private void generatePassword() {

        // Opens the animation dialog that uploadPermissionsSuccess and uploadPermissionsFailed
        // later update with the result.
        showAnimationDilog(generated);
        String doorPassword= ZghlMClient.getInstance().getDoorPassword();
        // The validity window starts at the current time and ends at the cached end date plus
        // SUFFIX_TIME.
        String startTime= DateUtil.getCurrDateTime();
        String endTime= ZghlMClient.getInstance().getDoorPasswordEndDate()+SUFFIX_TIME;
        uPresenter.uploadPermissions(rkeId,0,doorPassword,startTime,endTime , "");
    }

    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean mSgpd) {
        // The server reply can arrive after the user has left the screen; it is ignored then, so
        // that no finishing activity is touched.
        if (isFinishing()){
            return;
        }
        dismissLoading();
        if(mSgpd!=null){
            updateUi(mSgpd);
        }

    }
    /**
     * If a locally cached password exists and differs from the server's, the local one is uploaded
     * instead and the UI is not changed here. The upload's success callback then calls updateUi
     * again with the bean the server returns.
     */
    private void updateUi(SmartGuardPasswordDetailBean sgpdb){
        String doorPwsd=ZghlMClient.getInstance().getDoorPassword();//本地缓存存的门锁密码
        String pwdKey=sgpdb.getPwd();//从服务端获取的密码
        if(!TextUtils.isEmpty(doorPwsd)){
            if(!doorPwsd.equals(pwdKey)){
                String startTime= DateUtil.getCurrDateTime();
                String endTime= ZghlMClient.getInstance().getDoorPasswordEndDate()+SUFFIX_TIME;
                uPresenter.uploadPermissions(rkeId,0,doorPwsd,startTime,endTime , "");
                return;
            }
        }
        StringBuffer sb = new StringBuffer();
        // The password is shown split in the middle by a space, using integer halving. For
        // example, "123456" becomes "123 456", and "12345" becomes "12 345" because 5/2 is 2.
        if(!TextUtils.isEmpty(pwdKey)){
            sb.append(pwdKey.substring(0, pwdKey.length()/2));
            sb.append(" ");
            sb.append(pwdKey.substring(pwdKey.length()/2,pwdKey.length()));
        } else {
            sb.append(pwdKey);
        }
        tv_password.setText(sb.toString());
        tv_password.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // The valid_until label is joined directly to the server's end time, with nothing added
        // between them.
        tv_effective_time.setText(valid_until+sgpdb.getEndTime());
        // The generate button is hidden, and the password area is restyled as an issued password:
        // bold, larger, darker text on a new background.
        ll_generate_password.setVisibility(View.GONE);
        tv_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        int size = mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30);
        tv_password.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        tv_effective_time.setVisibility(View.VISIBLE);
        ll_password.setBackgroundResource(R.drawable.shape_password_bg);
    }

    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String msg) {
        if (isFinishing()){
            return;
        }
        dismissLoading();
        // The server's message is shown as-is; the screen stays in its current state.
        ToastUtil.showToastCenter(mActivity,msg);
    }

    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean mSgpd) {
        if (isFinishing()){
            return;
        }
        // A null bean leaves the UI unchanged, but the dialog still reports success.
        if(mSgpd!=null){
            updateUi(mSgpd);
        }
        showImageType(2,generated_success);

    }

    @Override
    public void uploadPermissionsFailed(int code, String msg) {

        if (isFinishing()){
            return;
        }
        // The failure is reported only in the animation dialog; the previous UI is kept.
        showImageType(3,generated_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the animation dialog if it is still open when the activity is destroyed.
        dismissAnimationDialog();
    }
}
