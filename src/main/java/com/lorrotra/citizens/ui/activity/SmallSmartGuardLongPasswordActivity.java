/*
 * Screen for a long password of the item whose id arrives as SMART_GUARD_ID. When the intent also
 * carries a nonzero SMART_GUARD_MANAGE_ID, loadData asks SmartGuardPasswordDetailPresenter for the
 * stored password. If a password comes back, it is shown in an enlarged bold style and the button
 * is relabelled. Tapping the button opens an animation dialog and asks
 * SmallSmartGuardLongPwdPreseneter to set the password for the SMART_GUARD_ID value.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.presenter.SmallSmartGuardLongPwdPreseneter;
import com.lorrotra.citizens.presenter.SmartGuardPasswordDetailPresenter;
import com.lorrotra.citizens.ui.view.SmartGuardPasswordDetailView;
import com.lorrotra.citizens.utils.ToastUtil;

public class SmallSmartGuardLongPasswordActivity extends BaseActivity implements SmartGuardPasswordDetailView {

    @BindView(R.id.tv_generate_password)
    TextView tv_generate_password;
    @BindView(R.id.tv_click_generate)
    TextView tv_click_generate;
    @BindString(R.string.password_set)
    String password_set;
    @BindString(R.string.generated)
    String generated;
    @BindString(R.string.generated_success)
    String generated_success;
    @BindString(R.string.generated_failed)
    String generated_failed;
    @BindString(R.string.update_password)
    String update_password;

    private SmallSmartGuardLongPwdPreseneter mPresenter;
    /**
     * Both ids default to 0 when the intent lacks them.
     */
    private int rkeId;
    private int PwdManageId;
    private SmartGuardPasswordDetailPresenter mSPresenter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_small_smart_guard_long_password;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(password_set);
        mPresenter = new SmallSmartGuardLongPwdPreseneter(this);
        mSPresenter = new SmartGuardPasswordDetailPresenter(this);
        Intent intent = getIntent();
        if (intent != null){
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
            PwdManageId = intent.getIntExtra("SMART_GUARD_MANAGE_ID", 0);
        }
    }

    @Override
    protected void loadData() {
        // 0 means there is no stored password to load, so the screen starts without a detail
        // request.
        if (PwdManageId != 0){
            mSPresenter.getSmartGuardPasswordDetail(PwdManageId, 0);
        }
    }

    @OnClick(R.id.tv_generate_password)
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_generate_password:
                generatePassword();
                break;
            default:
                break;
        }
    }

    private void generatePassword() {
        // The dialog opened here stays up until a later dismissAnimationDialog call.
        showAnimationDilog(generated);
        mPresenter.setSmallSmartGuardLongPwd(rkeId);
    }

    @Override
    protected void onDestroy() {
        // Called after super.onDestroy so that an animation dialog still open is closed along with
        // the screen.
        super.onDestroy();
        dismissAnimationDialog();
    }

    @Override
    public void getSmartGuardPasswordDetailSuccess(SmartGuardPasswordDetailBean bean) {
        if(isFinishing()) return;
        if (bean != null){
            // A null bean or an empty password leaves the text view and button label unchanged.
            if (!TextUtils.isEmpty(bean.getPwd())){
                tv_click_generate.setText(bean.getPwd());
                tv_click_generate.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                // getDimensionPixelSize already returns pixels, so the size is applied as
                // COMPLEX_UNIT_PX to avoid scaling it a second time.
                int dimensionPixelSize = mActivity.getResources().getDimensionPixelSize(R.dimen.text_size_30);
                tv_click_generate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimensionPixelSize);
                tv_click_generate.setBackgroundResource(R.drawable.shape_password_bg);
                tv_click_generate.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Once a password is shown, the button text switches to the update label and
                // showImageType receives 2 with the success text.
                tv_generate_password.setText(update_password);
                showImageType(2, generated_success);
            }
        }
    }

    @Override
    public void getSmartGuardPasswordDetailFailed(int code, String result) {
        if(isFinishing()) return;
        // A 302 code only toasts the message and closes the dialog; any other code calls
        // showImageType with 3 and the failure text.
        if (code == 302){
            ToastUtil.showToastCenter(mActivity, result);
            dismissAnimationDialog();
        }else {
            showImageType(3, generated_failed);
        }
    }
}
