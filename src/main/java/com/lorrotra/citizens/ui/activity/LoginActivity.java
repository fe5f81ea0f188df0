/*
 * Runs the SMS-code login screen. The user types a phone number, asks for a code, types the code
 * and logs in through LoginPresenter, which answers through the LoginView callbacks implemented
 * here. Text-change hooks keep the clear icon and the look of the login button in step with the
 * two inputs. A 60-second TimeCount locks the get-code view once a code has been sent. Each
 * request goes first to the backend chosen by JAVA, and a failure coded 1000 to 1010 is retried
 * once with PHP; the sending methods arm the isReuqestCode and isReuqestLogin flags and the
 * failure callbacks clear them.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.login.LoginBean;
import com.lorrotra.citizens.presenter.LoginPresenter;
import com.lorrotra.citizens.ui.dialog.ErrorCodeDialog;
import com.lorrotra.citizens.ui.view.LoginView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.SpannableStringUtil;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 登录页面
 */

public class LoginActivity extends BaseActivity implements LoginView {

  @BindView(R.id.et_phone_number) EditText phoneNumber;
  @BindView(R.id.et_phone_code) EditText phoneCode;
  @BindView(R.id.tv_get_phone_code) TextView getPhoneCode;
  @BindView(R.id.iv_close) ImageView ivClose;
  @BindView(R.id.btn_login) TextView btnLogin;
  @BindView(R.id.tv_user_agreement) TextView tv_user_agreement;
  @BindView(R.id.iv_logo) ImageView iv_logo;
  @BindString(R.string.please_input_phone_number_and_phone_code) String promptInformation;
  @BindString(R.string.please_input_phone_number) String phoneNumberInfo;
  @BindString(R.string.please_check_correct_phone_number) String please_check_correct_phone_number;
  @BindString(R.string.please_input_phone_code_words) String please_input_phone_code_words;
  @BindString(R.string.please_input_phone_number_and_code) String please_input_phone_number_and_code;
  @BindString(R.string.after_get) String after_get;
  @BindString(R.string.get_phone_code) String getPhoneCodeMsg;
  @BindString(R.string.user_agreement_by_login) String title;
  /**
   * Created in initView. Every network request goes through it, and the answers come back through
   * doLoginSuccess, doLoginFailed, getPhoneCodeSuccess and getPhoneCodeFailed.
   */
  private LoginPresenter mLoginPresenter;
  /**
   * Built in loadData and started only by getPhoneCodeSuccess, so that callback relies on loadData
   * having run first.
   */
  private TimeCount time;
  /**
   * 60 * 1000 = 60000 ms in total with a tick every 1000 ms, so the label counts down about once a
   * second for one minute.
   */
  private long millisInFuture = 60 * 1000;
  private long countDownInterval = 1 * 1000;
  //PHP
  private static int PHP = 1;
  //JAVA
  private static int JAVA = 0;
  /**
   * Set to true when a code request is sent. getPhoneCodeFailed allows one PHP retry per request
   * while it is set, then clears it.
   */
  private boolean isReuqestCode;
  /**
   * Set to true when a login is sent. doLoginFailed allows one PHP retry while it is set, then
   * clears it.
   */
  private boolean isReuqestLogin;
  /**
   * A failure with this code shows its message in an ErrorCodeDialog instead of a toast, for both
   * login and code requests.
   */
  private static final int ERROR_SMS_CODE = 500;

  @Override
  protected int getContentViewId() {
    return R.layout.activity_login;
  }

  @Override
  protected void initView() {
    mLoginPresenter = new LoginPresenter(this);
    DeviceUtils.showSoftInputFromWindow(mActivity, phoneNumber);
    // A long press on the logo opens SelectConfigActivity only when MyApplication.DEBUG is true,
    // and the press is consumed either way by returning true.
    iv_logo.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        if (MyApplication.DEBUG){
          Intent intent = new Intent(mActivity, SelectConfigActivity.class);
          startActivity(intent);
        }
        return true;
      }
    });
  }

  @Override
  protected void loadData() {
    time = new LoginActivity.TimeCount(millisInFuture, countDownInterval);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    String phone = null;
    // A PHONE_NUMBER extra fills the phone field and puts the cursor after its last character. A
    // null intent or an empty extra leaves the field unchanged.
    if(intent!=null){
      phone = intent.getStringExtra("PHONE_NUMBER");
      if(!TextUtils.isEmpty(phone)){
        phoneNumber.setText(phone);
        phoneNumber.setSelection(phone.length());
      }
    }
  }

  @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
  void beforeTextChangedNumber(CharSequence sequence, int start, int count, int after) {
  }

  @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChangedNumber(CharSequence sequence, int start, int before, int count) {
  }

  @OnTextChanged(value = R.id.et_phone_number, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChangedNumber(Editable editable) {
    // Emptying the phone field calls onFinish directly, which restores the get-code label and its
    // clickability and cancels any running countdown. The field is then reset to the idle colour
    // and text and the clear icon is hidden; any non-empty text shows the icon instead.
    if(TextUtils.isEmpty(editable)){
      if (time != null) {
        time.onFinish();
      }
      getPhoneCode.setTextColor(getResources().getColor(R.color.color_get_code));
      getPhoneCode.setText(getResources().getString(R.string.get_code));
      ivClose.setVisibility(View.GONE);
    }else {
      ivClose.setVisibility(View.VISIBLE);
    }
    changeLoginButtonStatus();
  }

  @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.BEFORE_TEXT_CHANGED)
  void beforeTextChangedCode(CharSequence sequence, int start, int count, int after) {
  }

  @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.TEXT_CHANGED)
  void onTextChangedCode(CharSequence sequence, int start, int before, int count) {
  }

  @OnTextChanged(value = R.id.et_phone_code, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
  void afterTextChangedCode(Editable editable) {
    // A change in either field re-checks how the login button looks.
    changeLoginButtonStatus();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancelling here stops further ticks from touching the views once the activity is destroyed.
    if (time != null) {
      time.cancel();
    }
  }

  /**
   * Changes only the look of the button and never calls setEnabled, so doLogin's own checks still
   * guard an incomplete form. Despite the names, phoneNum reads the code field and phoneNum1 reads
   * the phone field; the enabled style is used only when both are non-blank after trimming.
   */
  private void changeLoginButtonStatus() {
    String phoneNum = phoneCode.getText().toString().trim();
    String phoneNum1 = phoneNumber.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNum) || TextUtils.isEmpty(phoneNum1)) {
      btnLogin.setTextColor(getResources().getColor(R.color.color_app_open_lock_status));
      btnLogin.setBackgroundResource(R.drawable.shape_login_default_bg);
    } else {
      btnLogin.setTextColor(getResources().getColor(R.color.light_black));
      btnLogin.setBackgroundResource(R.drawable.shape_login_enable_bg);
    }
  }

  @OnClick({ R.id.tv_get_phone_code, R.id.iv_close, R.id.btn_login, R.id.tv_user_agreement, R.id
      .tv_password_for_login, R.id.tv_failed_login })
  public void onViewClicked(View view) {
    // One Intent serves the three navigation cases; the get-code, clear and login cases leave it
    // unused.
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.tv_get_phone_code://获取验证码
        getCode();
        break;
      case R.id.iv_close://清除所有信息
        clearInputWords();
        break;
      case R.id.btn_login://登录
        doLogin();
        break;
      case R.id.tv_user_agreement:
        intent.setClass(mActivity, WebViewActivity.class);
        intent.putExtra("WEB_URL", ApiConfig.USER_AGREEMENT);
        intent.putExtra("APP_TITLE", title);
        startActivity(intent);
        break;
      case R.id.tv_password_for_login:
        // Passes the untrimmed phone text on to the password login screen.
        intent.setClass(mActivity, LoginPasswordActivity.class);
        intent.putExtra("PHONE_NUMBER",phoneNumber.getText().toString());
        startActivity(intent);
        break;
      case R.id.tv_failed_login:
        intent.setClass(mActivity, LoginFailedActivity.class);
        startActivity(intent);
        break;
    }
  }

  private void getCode() {
    // A blank number or one that fails the regex shows a toast and sends nothing. Otherwise the
    // retry flag is armed before the JAVA request. The countdown starts later, in
    // getPhoneCodeSuccess, and not here.
    if (!checkPhoneNumber()) {
      return;
    }
    String phone = phoneNumber.getText().toString().trim();
    isReuqestCode = true;
    mLoginPresenter.getPhoneCode(JAVA, phone);
    showCustomDilog(getPhoneCodeMsg);
  }

  /**
   * Returns false after a centred toast when the trimmed number is empty or RegexUtils.checkMobile
   * rejects it, and true otherwise.
   */
  private boolean checkPhoneNumber() {
    String phone = phoneNumber.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToastCenter(mActivity,phoneNumberInfo);
      return false;
    }
    if (!RegexUtils.checkMobile(phone)) {
      ToastUtil.showToastCenter(mActivity,please_check_correct_phone_number);
      return false;
    }
    return true;
  }

  /**
   * 清除所有的输入框内容
   */
  private void clearInputWords() {
    // Setting both fields to empty fires their text watchers. As a result afterTextChangedNumber
    // also resets the countdown label, and the login button goes back to its default look.
    phoneNumber.setText("");
    phoneCode.setText("");
    ivClose.setVisibility(View.GONE);
  }

  /**
   * 检查输入的手机号码和手机验证码
   */
  private void checkInputWords() {
    String phoneNumber = this.phoneNumber.getText().toString().trim();
    String phoneCode = this.phoneCode.getText().toString().trim();
    if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(phoneCode)) {
      ToastUtil.showToastCenter(this,promptInformation);
    }
  }

  private void doLogin() {
    // The checks run in order: empty phone, invalid phone, empty code. The first one that fails
    // shows its toast and stops. Only when all pass does it show the loading dialog, arm the flag,
    // send the JAVA login and disable the button until a callback turns it back on.
    String phone = phoneNumber.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      ToastUtil.showToastCenter(this,please_input_phone_number_and_code);
      return;
    }

    if (!RegexUtils.checkMobile(phone)) {
      ToastUtil.showToastCenter(this,please_check_correct_phone_number);
      return;
    }

    String code = phoneCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      ToastUtil.showToastCenter(this,please_input_phone_number_and_code);
      return;
    }

    showCustomDilog(getResources().getString(R.string.logining));
    isReuqestLogin = true;
    mLoginPresenter.doLogin(JAVA, phone, code);
    btnLogin.setEnabled(false);
  }

  @Override
  public void doLoginSuccess(LoginBean bean) {
    // Callbacks that arrive after the activity has started finishing are ignored, so no views or
    // dialogs are touched.
    if (isFinishing()) {
      return;
    }
    dismissLoading();
    btnLogin.setEnabled(true);
    // A null bean leaves the user on this screen with the button enabled again and nothing stored.
    if (bean == null) {
      return;
    }
    MobclickAgent.onProfileSignIn(bean.getPhone());
    // The result of this client login is only logged, and the steps below go ahead without waiting
    // for it.
    ZghlMClient.getInstance().login(bean.getPhone(), new ZghlStateListener() {
      @Override
      public void onSuccess(int code, String msg) {
        Lg.e("code=" + code + "msg=" + msg);
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        Lg.e(
            "errorCode=" + errorCode + "errorMsg=" + errorMsg);
      }
    });
    // All preferences are cleared before the new user's info is saved, so values from an earlier
    // account do not carry over.
    SPreferenceUtil.getInstance().clear();
    SPreferenceUtil.saveUserInfo(bean);
    // With getPwd equal to 1, the user is marked as logged in, MainActivity opens and AppManager's
    // finishAllActivity is called. Any other value opens SetLoginPasswordActivity with the phone
    // number and leaves IS_LOGIN unset.
    if (1 == (bean.getPwd())) {//登录密码为0是未设置登录密码，反之，则是设置过登录密码。
      /**登录成功之后保存用户登录了**/
      SPreferenceUtil.setValue("IS_LOGIN",true);
      Intent main = new Intent(mActivity, MainActivity.class);
      startActivity(main);
      AppManager.getAppManager().finishAllActivity();
    } else {//未设置登录密码的进入设置登录密码页面(SetLoginPasswordActivity)
      Intent intent = new Intent(mActivity, SetLoginPasswordActivity.class);
      intent.putExtra("PHONE_NUMBER",phoneNumber.getText().toString());
      startActivity(intent);
    }
  }

  @Override
  public void doLoginFailed(int errorCode, String message) {
    if (isFinishing()) {
      return;
    }
    dismissLoading();
    // 错误码 1000-1010 时改用 PHP 接口重试一次
    if (errorCode == 1000
        || errorCode == 1001
        || errorCode == 1002
        || errorCode == 1003
        || errorCode == 1004
        || errorCode == 1005
        || errorCode == 1006
        || errorCode == 1007
        || errorCode == 1008
        || errorCode == 1009
        || errorCode == 1010) {
        // Example: the JAVA login fails with 1004 while isReuqestLogin is true, so the same
        // trimmed phone and code are sent again with PHP and the flag is cleared. If that call
        // also fails with a code from 1000 to 1010, the flag is now false and the message is shown
        // as a toast.
        if (isReuqestLogin) {
          String phone = phoneNumber.getText().toString().trim();
          String code = phoneCode.getText().toString().trim();
          mLoginPresenter.doLogin(PHP, phone, code);
          isReuqestLogin = false;
        }else{
          ToastUtil.showToastCenter(mActivity,message);
        }
    }else if(errorCode == ERROR_SMS_CODE){
      // The dialog is shown first; its content is then set to the server message as styled by
      // SpannableStringUtil.
      ErrorCodeDialog errorCodeDialog = new ErrorCodeDialog(mActivity);
      errorCodeDialog.showDialog();
      errorCodeDialog.setContent(SpannableStringUtil.getSpannable(mActivity, errorCodeDialog.getContextTextView(), message));
    }else {
      ToastUtil.showToastCenter(mActivity,message);
    }
    // Runs after all three branches, including the one that has just sent the PHP retry.
    btnLogin.setEnabled(true);
  }

  @Override
  public void getPhoneCodeSuccess(String message) {
    if (isFinishing()) {
      return;
    }
    dismissLoading();
    // Starts the 60-second lock on the get-code view.
    time.start();
  }

  @Override
  public void getPhoneCodeFailed(int errorCode, String message) {
    if (isFinishing()) {
      return;
    }
    dismissLoading();
    // 错误码 1000-1010 时改用 PHP 接口重试一次
    if (errorCode == 1000
        || errorCode == 1001
        || errorCode == 1002
        || errorCode == 1003
        || errorCode == 1004
        || errorCode == 1005
        || errorCode == 1006
        || errorCode == 1007
        || errorCode == 1008
        || errorCode == 1009
        || errorCode == 1010) {
      // Follows the same single-retry rule as login, resending the trimmed number with PHP.
      // Code-request failures never touch the login button.
      if (isReuqestCode) {
        String phone = phoneNumber.getText().toString().trim();
        mLoginPresenter.getPhoneCode(PHP,phone);
        isReuqestCode = false;
      }else {
        ToastUtil.showToastCenter(mActivity,message);
      }
    } else if (errorCode == ERROR_SMS_CODE) {
      ErrorCodeDialog errorCodeDialog = new ErrorCodeDialog(mActivity);
      errorCodeDialog.showDialog();
      errorCodeDialog.setContent(SpannableStringUtil.getSpannable(mActivity,
          errorCodeDialog.getContextTextView(), message));
    } else {
      ToastUtil.showToastCenter(mActivity,message);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back exits through AppManager.AppExit and consumes the key; every other key gets the default
    // handling.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      AppManager.getAppManager().AppExit(this);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * An inner class, so it works directly on the activity's getPhoneCode view. Each tick shows the
   * seconds left and blocks clicks, and finishing restores the label, the colour and clickability.
   */
  private class TimeCount extends CountDownTimer {
    public TimeCount(long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
    }

    @Override
    public void onFinish() {
      if (LoginActivity.this == null || getPhoneCode == null) {
        cancel();
      } else {
        getPhoneCode.setText(LoginActivity.this.getResources().getString(R.string.get_code));
        if (!getPhoneCode.isClickable()) {
          getPhoneCode.setClickable(true);
        }
        getPhoneCode.setTextColor(getResources().getColor(R.color.color_get_code));
        cancel();
      }
    }

    @Override
    public void onTick(long millisUntilFinished) {
      if (LoginActivity.this == null || getPhoneCode == null) {
        cancel();
      } else {
        // Making the view non-clickable stops onViewClicked from sending another code request
        // while the countdown runs.
        if (getPhoneCode.isClickable()) {
          getPhoneCode.setClickable(false);
        }
        getPhoneCode.setTextColor(getResources().getColor(R.color.color_no_data));
        // Integer division drops the fraction: with 42500 ms left, the label shows "42S" followed
        // by after_get.
        getPhoneCode.setText(millisUntilFinished / 1000 + "S"+after_get);
      }
    }
  }
}
