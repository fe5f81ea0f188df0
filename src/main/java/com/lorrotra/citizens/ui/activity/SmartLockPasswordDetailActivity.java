/*
 * Lets the user either create a smart lock password or view and change an existing one, depending
 * on the IS_SET_PASSWORD extra. In set mode, loadData fetches the stored password by account id,
 * and the button opens ChangePasswordActivity; when that screen returns the agreed result code,
 * the details are fetched again. In generate mode, the button is enabled only for 6 to 10
 * characters that RegexUtils.checkInteger accepts, and a click sends them through
 * PasswordPresenter.updatePwdLong. On success the screen switches to set mode and loads the new
 * account's details. IS_BLUE_TOOTH_LOCK only chooses which tip texts, colors and tips row are
 * shown.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.PasswordBean;
import com.lorrotra.citizens.model.password.TempPasswordBean;
import com.lorrotra.citizens.model.password.TempPasswordDetailBean;
import com.lorrotra.citizens.presenter.AddTempPasswordPresenter;
import com.lorrotra.citizens.presenter.PasswordPresenter;
import com.lorrotra.citizens.ui.dialog.SetPasswordTipsDialog;
import com.lorrotra.citizens.ui.view.AddTempPasswordView;
import com.lorrotra.citizens.ui.view.PasswordView;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 智能门锁密码页面
 */
public class SmartLockPasswordDetailActivity extends BaseActivity implements PasswordView,AddTempPasswordView {

  @BindView(R.id.et_password)
  EditText et_password;//密码的输入框

  @BindView(R.id.tv_update_password)
  TextView tv_update_password;//设置 修改按钮

  @BindView(R.id.rl_tips)
  RelativeLayout rl_tips;

  @BindView(R.id.tv_password_second_tips2)
  TextView tv_password_second_tips2;

  @BindView(R.id.tv_password_four_tips4)
  TextView tv_password_four_tips4;

  @BindString(R.string.generate_password)
  String generate_password;//生成密码

  @BindString(R.string.update_passwor)
  String update_password;//修改密码

  @BindString(R.string.password_set)
  String password_set;//密码设置

  @BindString(R.string.generated)
  String generated;//密码生成中

  @BindString(R.string.generated_success)
  String generated_success;//密码已生成

  @BindString(R.string.generated_failed)
  String generated_failed;//密码生成失败


  @BindString(R.string.get_password)
  String get_password;

  @BindString(R.string.password_second_tips2)
  String password_second_tips2;//蓝牙门锁 注释语

  @BindString(R.string.password_four_tips4)
  String password_four_tips4;//蓝牙门锁 注释语

  @BindString(R.string.password_second_tips2_two)
  String password_second_tips2_two;//非蓝牙门锁 注释语

  /**
   * Sent with the ChangePasswordActivity request; onActivityResult reacts only when it comes back
   * paired with RESPONE_CODE.
   */
  public static final int REQUEST_CODE = 10000;
  public static final int RESPONE_CODE = 10001;//修改密码成功的返回码


  private PasswordPresenter mPresenter;

  private AddTempPasswordPresenter mAddPresenter;

  /**
   * Defaults to true when the extra is absent and becomes true after a password is created, so the
   * button then opens the change screen.
   */
  private boolean isSetPassword;//是否是设置密码

  private boolean isBlueToothLock;//是否是蓝牙门锁

  /**
   * Read from the AUTH_ID extra, 0 if absent; passed both to ChangePasswordActivity and to
   * updatePwdLong.
   */
  private int authId;

  /**
   * Starts from the PWD_ACCOUNT_ID extra and is replaced by the id that ChangePasswordActivity
   * returns.
   */
  private int pwdAccountId;//密码账户Id

  @Override
  protected int getContentViewId() {
    return R.layout.activity_set_smart_lock_password;
  }

  @Override
  protected void initView() {
    mToolbarView.setHiddenRightView();
    mToolbarView.setTitleText(password_set);
    Intent intent = getIntent();
    if (intent != null) {
      isSetPassword = intent.getBooleanExtra("IS_SET_PASSWORD", true);
      authId = intent.getIntExtra("AUTH_ID", 0);
      pwdAccountId = intent.getIntExtra("PWD_ACCOUNT_ID", 0);
      if (!isSetPassword) {
        // Only generate mode relabels the button; set mode keeps the layout's own text.
        tv_update_password.setText(generate_password);
      }
      isBlueToothLock = intent.getBooleanExtra("IS_BLUE_TOOTH_LOCK", false);
      if (isBlueToothLock) {
        // The tips row, which opens SetPasswordTipsDialog when tapped, is reachable only for
        // Bluetooth locks; for other locks it is hidden.
        rl_tips.setVisibility(View.VISIBLE);
        tv_password_second_tips2.setText(password_second_tips2);
        tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.red));
        tv_password_four_tips4.setText(password_four_tips4);
        tv_password_four_tips4.setTextColor(mActivity.getResources().getColor(R.color.red));
      } else {//不是蓝牙门锁
        rl_tips.setVisibility(View.GONE);
        tv_password_second_tips2.setText(password_second_tips2_two);//非蓝牙门锁 注释语
        tv_password_second_tips2.setTextColor(mActivity.getResources().getColor(R.color.color_password_second_tips));//非蓝牙门锁 注释语
        tv_password_four_tips4.setVisibility(View.GONE);
      }
    }
    mPresenter = new PasswordPresenter(this);
    mAddPresenter = new AddTempPasswordPresenter(this);
    // Applies the button state once for the initial, usually empty, text, because the text watcher
    // only fires on later edits.
    checkWords();
  }

  @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChangedNumber(Editable editable) {
    // Runs after each edit, so the button state always matches the current input.
    checkWords();
  }

  /**
   * 根据输入的密码（6-10位数字）设置按钮是否可用
   */
  private void checkWords() {
    // In set mode the button stays enabled whatever the field holds, because it only opens another
    // screen.
    if (isSetPassword) {
      tv_update_password.setBackgroundResource(R.drawable.shape_button_select_bg);
      tv_update_password.setEnabled(true);
    } else {//生成密码
      String charSequence = et_password.getText().toString();
      boolean isH = RegexUtils.checkInteger(charSequence);//是否是数字0-9
      // Example: "12345" (5 characters) and "12345678901" (11 characters) disable the button,
      // while "123456" enables it if checkInteger accepts it.
      if (!TextUtils.isEmpty(charSequence) && charSequence.length() >= 6 && charSequence.length() <= 10 && isH) {
        tv_update_password.setBackgroundResource(R.drawable.shape_button_select_bg);
        tv_update_password.setEnabled(true);
      } else {
        tv_update_password.setEnabled(false);
        tv_update_password.setBackgroundResource(R.drawable.shape_default_bg);
      }

    }

  }


  @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
  void beforeTextChangedNumber(CharSequence charSequence, int start, int count, int after) {
  }

  @OnTextChanged(value = R.id.et_password, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChangedNumber(CharSequence charSequence, int start, int before, int count) {

  }

  @Override
  protected void loadData() {
    if (isSetPassword){
      // Only set mode loads details, using pwdAccountId, which is 0 when the extra was missing.
      mAddPresenter.getAccountDetails(String.valueOf(pwdAccountId));//获取详情
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  /*
    R.id.rl_tips：显示密码提示对话框
    R.id.tv_update_password：修改 生成密码
  */
  @OnClick({R.id.tv_update_password, R.id.rl_tips})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.rl_tips:
          SetPasswordTipsDialog dialog = new SetPasswordTipsDialog(mActivity);
          dialog.showDialog();
        break;
      case R.id.tv_update_password:
        // The text is used only in the generate branch below.
        String str = et_password.getText().toString();
        if (isSetPassword) {
          //跳转到修改密码页面
          Intent intent = new Intent(mActivity, ChangePasswordActivity.class);
          intent.putExtra("AUTH_ID", authId);
          intent.putExtra("IS_BLUE_TOOTH_LOCK", isBlueToothLock);
          startActivityForResult(intent, REQUEST_CODE);
        } else {
          //请求密码相关接口
          showAnimationDilog(generated);
          // Sends the entered text with authId as a string; the result arrives in
          // updatePwdLongSuccess or updatePwdLongFailed.
          mPresenter.updatePwdLong(String.valueOf(authId), 1, 1, "", str);
        }
        break;
    }
  }

  @Override
  public void updatePwdLongSuccess(PasswordBean passwordBean) {
    //更新或者设置 密码成功
    if (isFinishing())
      return;
    // Switching to set mode means later checkWords calls keep the button enabled and the next
    // click opens ChangePasswordActivity.
    isSetPassword = true;
    tv_update_password.setText(update_password);
    tv_update_password.setEnabled(true);
    showImageType(2,generated_success);
    if (passwordBean!=null){
      // Details are fetched with the account id from the response; pwdAccountId itself is not
      // updated here.
      mAddPresenter.getAccountDetails(String.valueOf(passwordBean.getAccountId()));//获取详情
    }

  }

  @Override
  public void updatePwdLongFailed(int errorCode,String msg) {
    //更新或者设置 密码失败
    if (isFinishing())
      return;
    // Error code 301 only closes the loading dialog and shows the message; any other code shows
    // the failure image and then the message.
    if (301 == errorCode) {
      dismissAnimationDialog();
      ToastUtil.showToastCenter(mActivity, msg);
    } else {
      showImageType(3,generated_failed);
      ToastUtil.showToastCenter(mActivity, msg);
    }
  }

  @Override
  public void getAccountDetailsSuccess(TempPasswordDetailBean detailBean) {
    //获取密码详情成功
    if (isFinishing())
      return;
    if (detailBean != null) {
      // Shows the stored password read-only; setText fires the text watcher, but set mode keeps
      // the button enabled anyway.
      et_password.setText(detailBean.getPwd());
      et_password.setTextColor(mActivity.getResources().getColor(R.color.light_black));
      et_password.setEnabled(false);
      tv_update_password.setText(update_password);
      tv_update_password.setEnabled(true);
      showImageType(2, generated_success);
    }

  }

  @Override
  public void getAccountDetailsFailed(int errorCode, String msg) {
    //获取密码详情失败
    if (isFinishing())
      return;
    // For code 301 only the message is shown; other codes show the failure image without a toast.
    if (301 == errorCode) {
      ToastUtil.showToastCenter(mActivity, msg);
    } else {
      showImageType(3, generated_failed);
    }
  }
  @Override
  public void addTempAuthLongSuccess(TempPasswordBean passwordBean) {

  }

  @Override
  public void addTempAuthLongFailed(int errorCode, String msg) {

  }


  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result without data is ignored, even if its result code is RESPONE_CODE.
    if (data == null)//没有返回数据则不处理
      return;
    if (REQUEST_CODE==requestCode && RESPONE_CODE==resultCode){
      // Takes the account id returned by the change screen, 0 if it is absent, and reloads the
      // details so the field shows the new password.
      pwdAccountId = data.getIntExtra("PWD_ACCOUNT_ID", 0);
      mAddPresenter.getAccountDetails(String.valueOf(pwdAccountId));//获取详情
    }
  }



}
