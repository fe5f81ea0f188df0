/*
 * Lets the user add or delete the ID card stored on a smart lock over Bluetooth, using one of two
 * protocols chosen by the lock's supplier. For supplier 10, the GDAddCardPresenter builds commands
 * and hands them back through the view callbacks, which write them with FastBleController; replies
 * come back to one listener that routes them by optType (login key, login result, add reply,
 * delete reply). For suppliers 2, 8 and 9, the flow runs in order: BleService broadcasts
 * connection, auth and report events, the receiver asks the server for keys and commands, and the
 * lock's replies are compared with the chunks the server expects. The result is then reported
 * through addIdcardLong. Other suppliers skip Bluetooth and call addIdcardLong directly when the
 * button is pressed.
 */
package com.lorrotra.citizens.ui.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.clj.fastble.BleManager;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.bluetooth.BluetoothBean;
import com.lorrotra.citizens.model.gdlock.ResultParseUtil;
import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.presenter.GDAddCardPresenter;
import com.lorrotra.citizens.model.gdlock.view.GDCardLockView;
import com.lorrotra.citizens.model.idcard.AddIdCardBean;
import com.lorrotra.citizens.model.lock.BluetoothPasswordBean;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;
import com.lorrotra.citizens.presenter.AddIdCardPresenter;
import com.lorrotra.citizens.presenter.BluetoothPresenter;
import com.lorrotra.citizens.ui.dialog.SetIdCardTipsDialog;
import com.lorrotra.citizens.ui.view.AddIdCardView;
import com.lorrotra.citizens.ui.view.BluetoothView;
import com.lorrotra.citizens.utils.HexUtil;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.utils.bleutils.FastBleController;
import com.lorrotra.citizens.utils.bleutils.callback.ConnectCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnReceiverCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnWriteCallback;
import com.lorrotra.citizens.utils.bluetooth.BluetoothUtils;
import com.lorrotra.citizens.utils.bluetooth.ByteUtils;
import com.lorrotra.citizens.utils.bluetooth.BleService;

/**
 * @Class: SetIdCardPasswordActivity
 * @Description: 设置身份证密码
 */

public class SetIdCardPasswordActivity extends BaseActivity
    implements AddIdCardView, BluetoothView,GDCardLockView {


  /**
   * Tag for the android.util.Log calls on the supplier 10 path; the other path logs through Lg
   * with its own tag.
   */
  private static final String TAG = "SetIdCardPasswordActivi";

  /**
   * Lock permission bean read from the "DATA" extra; it is passed on to DeleteIdCardActivity after
   * a successful add.
   */
  private SmartLockPermissionsBean data;

  /**
   * deleteLayout and addLayout are toggled as a pair, so only one is visible at a time.
   */
  @BindView(R.id.delete_layout) LinearLayout deleteLayout;
  @BindView(R.id.add_layout) LinearLayout addLayout;
  @BindView(R.id.rl_tips) RelativeLayout rl_tips;
  @BindView(R.id.tv_idcard)TextView tvIdCard;
  @BindView(R.id.tv_start_add)TextView tvStartAdd;

  @BindString(R.string.add_failed) String add_failed;
  @BindString(R.string.add_success) String add_success;

  @BindString(R.string.please_put_your_id_card_in_the_induction_area) String please_put_your_id_card_in_the_induction_area;

  @BindString(R.string.please_turn_on_bluetooth) String please_turn_on_bluetooth;

  @BindString(R.string.id_card_set) String id_card_set;

  @BindString(R.string.no_set_password) String no_set_password;

  @BindString(R.string.has_setting) String has_setting;

  @BindString(R.string.generated) String generated;

  @BindString(R.string.delete_success) String delete_success;

  @BindString(R.string.delete_failed) String delete_failed;

  /**
   * Server calls for the 2/8/9 path (ID card auth messages and result reports); its callbacks are
   * the AddIdCardView methods below.
   */
  private AddIdCardPresenter mPresenter;
  /**
   * Only created for suppliers 2, 8 and 9; fetches the secret key and reports its status.
   */
  private BluetoothPresenter mBpresenter;
  /**
   * Builds supplier 10 command frames and returns them through addCardData, deleteCardData,
   * hardLoginData and hardLoginStep2.
   */
  private GDAddCardPresenter gdAddCardPresenter;
  /**
   * Shared singleton BLE controller; the "IdCard" listener registered on it must be removed in
   * onDestroy.
   */
  private FastBleController bleController;
  private BroadcastReceiver mBleReceiver;
  private int contractId;
  private int authId;
  /**
   * Stays 0 when DATA or its lock info is missing, which leaves both Bluetooth paths switched off.
   */
  private int supplier;
  /**
   * Only created for suppliers 2, 8 and 9, so the code for other suppliers must not touch it.
   */
  private BluetoothUtils instance;
  /**
   * Passed to BleService.sendData: true while auth commands are sent, false for the report
   * commands.
   */
  private boolean isAuthFlag;
  /**
   * Expected auth reply chunks from the server; the receiver joins them and compares them with the
   * concatenated replies.
   */
  private String[] authSuccess;
  /**
   * Accumulates the hex auth replies; reset after each full comparison.
   */
  private StringBuffer authResult;
  /**
   * Counts the auth replies received; when it equals authSuccess.length, a comparison is
   * triggered.
   */
  private int index;
  /**
   * 30 s window in which supplier 2 must send its second payload after the first report matched.
   */
  private static final int DELAY_TIME_FOR_BLUETOOTH = 30000;
  /**
   * Holds only the supplier 2 timeout runnable, so removeCallbacksAndMessages(null) in
   * addIdcardLongSuccess cancels just that timeout.
   */
  private final Handler reportTimeoutHandler = new Handler();
  /**
   * Delay in ms before the supplier 10 login step-two command is written.
   */
  private static final int DELAY_TIME = 2000;
  /**
   * Expected report chunks for supplier 2, set in getAddIdcardMessageSuccess; while it is null,
   * supplier 2 report broadcasts stop the flow.
   */
  private String[] successReport;
  private StringBuffer successResult;
  /**
   * Second supplier 2 payload with its framing stripped, sent to the server as the card data.
   */
  private StringBuffer reportData;
  /**
   * Counts the report chunks received for supplier 2, compared with successReport.length.
   */
  private int openIndex;
  /**
   * True when the lock has no card yet (the "IS_ADD_CARD" extra), which selects add over delete;
   * flipped after a successful add or delete.
   */
  private boolean isNoAddCard;
  /**
   * Set once the supplier 10 login succeeds; every click clears it, so each attempt logs in again.
   */
  private boolean isHardLogin = false;//硬件登录
  /**
   * Set once supplier 2's first report matches; after that, every report broadcast is treated as
   * the second payload until a server result clears it.
   */
  private boolean isFirstData = false;
  /**
   * Set when the second payload arrives, which tells the 30 s timeout runnable not to report a
   * failure.
   */
  private boolean isSecondData = false;
  private SmartLockPermissionsBean.LockInfo lockInfo;
  /*
   *
   * 操作类型
   *1:硬件登录第一步
   *
   * 2:硬件登录第二步，可以添加、删除操作
   * 3:添加卡片，提示添加中
   * 4:删除卡片
   */
  private int optType = 1;

  /**
   * The supplier 10 add outcome is handled in the receive listener (optType 3), not here.
   */
  @Override
  public void addCardSuccess() {

  }

  /**
   * Writes the delete command built by the presenter; optType is already 4, so the lock's reply is
   * handled as a delete reply. Write success and failure are ignored.
   */
  @Override public void deleteCardData(BtBindBean bean) {
    if (bean.getCmdData() != null){
      bleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed(int state) {

        }
      });
    }
  }

  /**
   * Writes the add command; optType was set to 3 before addCard was called, so replies go to the
   * add branch of the listener.
   */
  @Override public void addCardData(BtBindBean bean) {

    if (bean.getCmdData() != null){
      bleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
        @Override
        public void onSuccess() {

        }

        @Override
        public void onFailed(int state) {

        }
      });
    }
  }

  /**
   * No action is taken on these presenter results; the screen is updated from the lock's replies
   * instead.
   */
  @Override
  public void deleteCardFail() {

  }

  @Override
  public void deleteCardSuccess() {

  }

  @Override
  public void addCardFail() {

  }

  /**
   * Turns connection, auth and report broadcasts from BleService into server calls for
   * suppliers 2, 8 and 9.
   */
  private class BleReceiver extends BroadcastReceiver {
    /**
     * Each BleService event moves the 2/8/9 flow one step: connect → secret key → auth comparison
     * → add-card message → report comparison → server result.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      if (TextUtils.isEmpty(action)) return;
      // Fetched on every broadcast because BleService belongs to BluetoothUtils and may be null.
      BleService bleService = instance.getBleService();
      switch (action) {
        case "com.baimi.citizens.SET_IDCARD_ACTION_GATT_CONNECTED":

          ToastUtil.showToastCenter(mActivity, "蓝牙已连接");
          // Starts the server side of the flow; getSecretKeySuccess then sends the auth commands.
          mBpresenter.getSecretKey(String.valueOf(contractId));
          Lg.e("TAG2","蓝牙连接成功在主界面-------");
          break;
        case "com.baimi.citizens.SET_IDCARD_ACTION_GATT_DISCONNECTED":
          if (bleService != null) {
            bleService.release();
          }
          dismissAnimationDialog();
          break;

        case "com.baimi.citizens.SET_IDCARD_CONNECTING_FAIL":
          if (bleService != null) {
            bleService.disconnect();
          }
          dismissAnimationDialog();
          break;

        case "com.baimi.citizens.SET_IDCARD_AUTH_SUCCESS":
          // With no expected auth chunks there is nothing to compare, so the attempt stops here.
          if (authSuccess == null || authSuccess.length == 0) {
            dismissAnimationDialog();
            return;
          }
          Lg.e("TAG2","鉴权成功第一步-------");
          byte[] auth = intent.getByteArrayExtra("com.baimi.citizens.SET_IDCARD_EXTRA_DATA");
          String data = ByteUtils.byteArrayToHexString(auth);
          // Each broadcast carries one reply chunk. Example: with authSuccess {"A1","B2"}, replies
          // "a1" then "b2" build "a1b2", and at index 2 this upper-cases to "A1B2", which matches.
          authResult.append(data);
          index = index + 1;
          if (index == authSuccess.length) {
            index = 0;
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < authSuccess.length; i++) {
              buffer.append(authSuccess[i]);
            }
            Lg.e("TAG2","鉴权成功第二步-------");
            // The comparison ignores case. A match fetches the add-card commands; a mismatch
            // reports result 1 with an empty payload.
            if (buffer.toString().toUpperCase().equals(authResult.toString().toUpperCase())) {
              mPresenter.getAddIdcardMessage(String.valueOf(authId));
              Lg.e("TAG2","鉴权终于成功-------");
            } else {
              mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
            }
            // Buffer and BleService index are reset so a later auth round starts counting from
            // zero.
            authResult = new StringBuffer();
            if (bleService != null) {
              bleService.clearIndex();
            }
          }
          break;

        case "com.baimi.citizens.SET_IDCARD_OPEN_LOCK_SUCCESS":// 修改开门密码成功
          // Supplier 2 sends several chunks, so its link stays open. For the others the payload is
          // already in the intent, so disconnecting first does not lose it.
          if (bleService != null && supplier != 2) {
            // Supplier 2 keeps the link open so it can receive more chunks.
            bleService.disconnect();
          }
          Lg.e("TAG2","修改密码成功第一步-------");
          byte[] success = intent.getByteArrayExtra("com.baimi.citizens.SET_IDCARD_EXTRA_DATA");
          String s = ByteUtils.byteArrayToHexString(success);
          // Supplier 2 has two phases: first the report chunks are counted and compared with
          // successReport, then the next broadcast is taken as the card payload.
          if (supplier == 2) {
            if (successReport == null) {
              dismissAnimationDialog();
              return;
            }
            successResult.append(s);
            openIndex = openIndex + 1;
            if (isFirstData) {
              isSecondData = true;
              // Removes 8 hex chars at the front and 2 at the end. Example: "AABBCCDD1234EF" (14
              // chars) gives "1234". A payload of 10 chars or fewer adds nothing.
              if (s.length() > 10) {
                reportData.append(s.substring(8, s.length() - 2));
              }
              // Sent as result 3 in lower case; the buffers, counter and connection are reset for
              // the next attempt.
              mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 3,
                  reportData.toString().toLowerCase());
              successResult = new StringBuffer();
              reportData = new StringBuffer();
              openIndex = 0;
              if (bleService != null) {
                bleService.disconnect();
                bleService.clearIndex();
              }
            } else {
              // Chunks are only compared once their count matches the expected list; earlier
              // chunks just accumulate.
              if (openIndex == successReport.length) {
                StringBuffer buffer2 = new StringBuffer();
                for (int i = 0; i < successReport.length; i++) {
                  buffer2.append(successReport[i]);
                }
                Lg.e("TAG2","修改密码成功第二步-------");
                Lg.e("TAG2","蓝牙返回的数据："+successResult.toString().toUpperCase());
                Lg.e("TAG2","需要最终对比的数据："+buffer2.toString().toUpperCase());
                if (buffer2.toString().toUpperCase()
                    .equals(successResult.toString().toUpperCase())) {
                  Lg.e("TAG2","修改密码终于成功-------");
                  // The first phase passed: later broadcasts take the second-payload branch, and a
                  // 30 s timeout starts.
                  isFirstData = true;
                  reportTimeoutHandler.postDelayed(new Runnable(){
                    public void run() {
                      // The timeout reports result 1 and disconnects only if no second payload has
                      // arrived within the window.
                      if (isSecondData){
                        return;
                      }
                      isSecondData = false;
                      mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1,
                              "");
                      successResult = new StringBuffer();
                      openIndex = 0;
                      if (bleService != null) {
                        bleService.disconnect();
                        bleService.clearIndex();
                      }
                    }
                  }, DELAY_TIME_FOR_BLUETOOTH);
                }
                // Reset after every full comparison; on a mismatch nothing is reported, and the
                // next chunks start a new count.
                successResult = new StringBuffer();
                openIndex = 0;
              }
            }
            break;
          } else if (supplier == 8 || supplier == 9) {
            // Suppliers 8 and 9 send each payload straight to the server as result type 3, with
            // no comparison.
            successResult.append(s);
            mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 3,
                successResult.toString().toLowerCase());
            // Cleared so each broadcast is reported on its own.
            successResult = new StringBuffer();
            if (bleService != null) {
              bleService.disconnect();
              bleService.clearIndex();
            }
          }
          break;
        // Raw data events are ignored; only the auth and report events carry payloads this screen
        // uses.
        case "com.baimi.citizens.SET_IDCARD_ACTION_DATA_AVAILABLE":
          break;
        case "com.baimi.citizens.SET_IDCARD_FAILED":
          // Supplier 2 reports result 1 to the server, supplier 8 only shows the failure image
          // locally, and supplier 9 does nothing.
          if (supplier == 2) {
            mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
            break;
          }
          if (supplier == 8){
            showImageType(3,add_failed);

          }
          break;

      }
    }
  }

  @Override
  protected int getContentViewId() {

      return R.layout.activity_set_idcard_password;
  }

  /**
   * Sets up the toolbar, presenters and add or delete mode, reads the lock from DATA, and then
   * prepares the Bluetooth path that matches the supplier.
   */
  @Override
  protected void initView() {
    mToolbarView.setTitleText(id_card_set);
    mToolbarView.setHiddenRightView();

    mPresenter = new AddIdCardPresenter(this);
     Intent intent = getIntent();
     bleController = FastBleController.getInstance();
     gdAddCardPresenter = new GDAddCardPresenter(this);
    // True means no card is set, so the add layout is shown; otherwise the button becomes "删除卡片".
    isNoAddCard = getIntent().getBooleanExtra("IS_ADD_CARD",false);
    if (isNoAddCard){
      tvStartAdd.setBackground(getResources().getDrawable(R.drawable.shape_button_select_bg));
      tvStartAdd.setTextColor(getResources().getColor(R.color.light_black));
      tvIdCard.setText(no_set_password);
      addLayout.setVisibility(View.VISIBLE);
      deleteLayout.setVisibility(View.GONE);
    }else {
      addLayout.setVisibility(View.GONE);
      deleteLayout.setVisibility(View.VISIBLE);
      tvIdCard.setText(has_setting);
      tvStartAdd.setText("删除卡片");
      tvStartAdd.setBackgroundColor(getResources().getColor(R.color.color_delete_id_card));
      tvStartAdd.setTextColor(getResources().getColor(R.color.white));
      tvIdCard.setTextColor(getResources().getColor(R.color.light_green));
    }
    if (intent == null) {
      return;
    }

    data = (SmartLockPermissionsBean) intent.getSerializableExtra("DATA");
    // Returning here leaves supplier at 0, so a click goes straight to addIdcardLong.
    if (data == null) {
      return;
    }
    contractId = data.getContractId();
    authId = data.getAuthId();
    lockInfo = data.getLockInfo();
    if (lockInfo != null) {
      supplier = lockInfo.getSupplier();
    }
    // Only one listener exists, and optType decides what each reply means, so optType must be set
    // before each command is written.
    if (10 == supplier){
      // 注册蓝牙数据接收监听
      bleController.RegistReciveListener("IdCard", new OnReceiverCallback() {
        @Override
        public void onReceiver(byte[] data) {
          switch (optType){
            case 1:
              Log.d(TAG, "硬件登录key返回");
              // Reply to the first login step: the key is extracted from it and used to request
              // the step-two command (hardLoginStep2 then sets optType 2).
              String key = ResultParseUtil.getBtKey(HexUtil.bytesToHexString(data));
              gdAddCardPresenter.hardLoginStepTwo(lockInfo.getSeriesNo(),key);

              break;
            case 2:
              Log.d(TAG, "硬件登录命令: " + HexUtil.bytesToHexString(data));
              //硬件登录返回成功
              if (ResultParseUtil.isSuccess( HexUtil.bytesToHexString(data))){
                isHardLogin = true;
                if (isNoAddCard){//没有卡片添加
                  Log.d(TAG, "添加卡片: "+ isNoAddCard);
                  optType = 3;
                  gdAddCardPresenter.addCard(lockInfo.getSeriesNo());
                }else {//有卡片删除
                  Log.d(TAG, "删除卡片 "+ isNoAddCard);
                  optType = 4;
                  gdAddCardPresenter.deleteCard(lockInfo.getSeriesNo());
                }
              }
              break;
            case 3://返回添加
              Log.e(TAG, "添加卡片返回: " + HexUtil.bytesToHexString(data));
              String cardMsg = "";
              // Short replies (12 hex chars or fewer) are read as a status; longer ones carry card
              // data and are parsed with parseCard.
              if (HexUtil.bytesToHexString(data).length()<=12){
                cardMsg = ResultParseUtil.getBtKey(HexUtil.bytesToHexString(data));
              }else {
                cardMsg = ResultParseUtil.parseCard(HexUtil.bytesToHexString(data));
              }
              Log.e(TAG, "卡片结果 " + cardMsg);

              switch (cardMsg){
                // Success: the card number from the same reply is reported to the server, and the
                // screen switches to delete mode, as in initView.
                case "00":
                  ToastUtil.showLong(mActivity,"添加成功!");
                  isNoAddCard = false;
                  String cardNo = ResultParseUtil.getCardNo(HexUtil.bytesToHexString(data));
                  gdAddCardPresenter.addCardSuccess(lockInfo.getSeriesNo(),cardNo);
                  addLayout.setVisibility(View.GONE);
                  deleteLayout.setVisibility(View.VISIBLE);
                  tvIdCard.setText(has_setting);
                  tvStartAdd.setText("删除卡片");
                  tvStartAdd.setBackgroundColor(getResources().getColor(R.color.color_delete_id_card));
                  tvStartAdd.setTextColor(getResources().getColor(R.color.white));
                  tvIdCard.setTextColor(getResources().getColor(R.color.light_green));
                  dismissAnimationDialog();
                  optType = 1;
                  break;
                case "05":
                  dismissAnimationDialog();
                  ToastUtil.showLong(mActivity,"添加超时!");
                  optType = 1;
                  break;
                // Status that asks the user to place the card: optType stays 3, so later replies
                // are still read as add replies.
                case "07":
                  showAnimationDilog(please_put_your_id_card_in_the_induction_area);

                  break;
                case "06":
                  dismissAnimationDialog();
                  ToastUtil.showLong(mActivity,"添加退出");
                  optType = 1;
                  break;
                // Unknown status: the dialog is closed, but optType stays 3.
                default:
                  ToastUtil.showLong(mActivity,"添加失败!");
                  dismissAnimationDialog();
                  break;
              }
              break;
            case 4://删除卡片
              // The reply is only logged; any reply is treated as a successful delete, and the
              // screen is reset to add mode and closed.
              Log.e(TAG, "删除卡片返回: " + HexUtil.bytesToHexString(data));
              optType = 1;
              dismissAnimationDialog();
              ToastUtil.showShort(mActivity,delete_success);
              isNoAddCard = true;
              tvStartAdd.setBackground(getResources().getDrawable(R.drawable.shape_button_select_bg));
              tvStartAdd.setTextColor(getResources().getColor(R.color.light_black));
              tvIdCard.setText(no_set_password);
              addLayout.setVisibility(View.VISIBLE);
              deleteLayout.setVisibility(View.GONE);
              finish();
              break;
          }
        }
      });
    }

    // BluetoothUtils, the receiver and the three buffers exist only for these suppliers;
    // registerService provides the BleService that the receiver reads.
    if (8 == supplier || 2 == supplier || 9 == supplier) {
      instance = new BluetoothUtils(mActivity, 3);
      instance.initBluetooth(mActivity);
      mBleReceiver = new BleReceiver();
      initBroadcast();
      authResult = new StringBuffer();
      successResult = new StringBuffer();
      reportData = new StringBuffer();
      instance.registerService(mActivity);
      mBpresenter = new BluetoothPresenter(this);
      // The tips entry is shown only while Bluetooth is on.
      if (instance.isOpenBluetooth()) {
        rl_tips.setVisibility(View.VISIBLE);
      } else {
        rl_tips.setVisibility(View.GONE);
      }
    }
    if (10 == supplier){
      //蓝牙可用的话 显示提示
      BluetoothAdapter bluetoothAdapter = BleManager.getInstance().getBluetoothAdapter();
      // The supplier 10 path reads the adapter from BleManager rather than BluetoothUtils.
      if (bluetoothAdapter.isEnabled()){
        rl_tips.setVisibility(View.VISIBLE);
      }else {
        rl_tips.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Registers the action strings BleService broadcasts; the receiver's switch handles only some of
   * them.
   */
  private void initBroadcast() {
    final IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_ACTION_GATT_CONNECTED");
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_ACTION_GATT_DISCONNECTED");
    intentFilter.addAction("com.baimi.citizens.ACTION_GATT_SERVICES_DISCOVERED");
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_ACTION_DATA_AVAILABLE");
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_CONNECTING_FAIL");
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_AUTH_SUCCESS");
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_OPEN_LOCK_SUCCESS");
    intentFilter.addAction("com.baimi.citizens.SET_IDCARD_FAILED");
    // From API 33 the RECEIVER_NOT_EXPORTED flag keeps other apps' broadcasts from reaching this
    // receiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(mBleReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
    } else {
      registerReceiver(mBleReceiver, intentFilter);
    }
  }

  @Override
  protected void loadData() {

  }

  /**
   * Clearing isHardLogin makes each tap on the button start a new supplier 10 login.
   */
  @OnClick({R.id.tv_start_add, R.id.rl_tips})
  public void onClick(View view) {
    isHardLogin =false;
    switch (view.getId()) {
      case R.id.rl_tips:
        new SetIdCardTipsDialog(mActivity).showDialog();
        break;
      case R.id.tv_start_add:
          if (10 == supplier){
            showAnimationDilog("正在连接门锁");
            String bluetoothMAC = lockInfo.getBluetoothMAC();
            if (TextUtils.isEmpty(bluetoothMAC)) {
              dismissAnimationDialog();
              ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
              return;
            }
            // MACs stored without colons are formatted with StringUtil.formatMac before
            // connecting.
            if (!bluetoothMAC.contains(":")){
              bluetoothMAC = StringUtil.formatMac(bluetoothMAC);
            }

            bleController.Connect(bluetoothMAC,new ConnectCallback() {
              @Override
              public void onConnSuccess() {
                // A fresh connection sends hardLogin, unless a login has already succeeded since
                // this click, in which case add or delete is sent directly.
                if (!isHardLogin){
                  gdAddCardPresenter.hardLogin(lockInfo.getSeriesNo());
                }else {
                  if (isNoAddCard){//没有卡片添加
                    optType = 3;
                    gdAddCardPresenter.addCard(lockInfo.getSeriesNo());
                  }else {//有卡片删除
                    optType = 4;
                    gdAddCardPresenter.deleteCard(lockInfo.getSeriesNo());
                  }
                }
              }

              @Override
              public void onConnFailed() {
                dismissAnimationDialog();
              }
            });
          } else  if (8 == supplier || 2 == supplier || supplier == 9) {
            // The scan leads to the GATT_CONNECTED broadcast, which continues the flow; if the
            // service, adapter or lock info is missing, nothing happens and no dialog is shown.
            if (instance.isOpenBluetooth()) {
              BluetoothAdapter adapter = instance.getBtAdapter();
              BleService service = instance.getBleService();
              if (service != null && adapter != null && lockInfo != null) {
                String macAddress = lockInfo.getBluetoothMAC();
                if (TextUtils.isEmpty(macAddress)) {
                  ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
                  return;
                }
                showAnimationDilog(please_put_your_id_card_in_the_induction_area);
                instance.setScanBle(true);
                instance.scanBleDevice(macAddress);
                Log.e(TAG, "isOpenBluetooth: True" + macAddress);
              }
            } else {
              // With Bluetooth off, supplier 8 shows a toast, supplier 2 reports result 1, and
              // supplier 9 does nothing.
              Log.e(TAG, "isOpenBluetooth: false");
              if (8 == supplier) {
                ToastUtil.showToastCenter(mActivity, please_turn_on_bluetooth);
              } else if (2 == supplier) {
                mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
              }
            }
            // The return keeps suppliers 2, 8 and 9 from reaching the direct report below.
            return;
          }
          // Suppliers without a Bluetooth path report result 1 with no payload.
          mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
          break;

    }
  }

  /**
   * authSuccess is stored before the auth commands are sent, so the receiver can compare the
   * replies. With no auth commands, the flow goes straight to the add-card message.
   */
  @Override
  public void getSecretKeySuccess(final BluetoothBean data) {
    if (isFinishing()) {
      return;
    }
    if (data == null) return;
    String[] strings = data.getAuthConnect();
    String[] updateSecretKey = data.getUpdateSecret();
    authSuccess = data.getAuthSuccess();
    if (strings != null && strings.length > 0) {
      isAuthFlag = true;
      BleService service = instance.getBleService();
      if (service != null) {
        service.sendData(strings, isAuthFlag, supplier);
      }
    } else {
      isAuthFlag = false;
      mPresenter.getAddIdcardMessage(String.valueOf(authId));
    }

    if (updateSecretKey != null && updateSecretKey.length != 0) {
      // A non-empty update list is acknowledged to the server with an empty value.
      mBpresenter.updateSecretKeyStatus(String.valueOf(contractId), "");
    }
  }

  @Override
  public void getSecretKeyFailed(int code, String error) {
    if (isFinishing()) {
      return;
    }
    Lg.e("TAG2","getSecretKeySuccess失败-------");
    // Without a key the flow cannot continue, so the attempt is reported as result 1.
    mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
  }

  @Override
  public void updateSecretKeyStatusSuccess(String data) {
    if (isFinishing()) {
      return;
    }

  }

  @Override
  public void updateSecretKeyStatusFailed(int code, String error) {
    if (isFinishing()) {
      return;
    }

  }

  /**
   * Cancels any pending supplier 2 timeout so it cannot report a failure after this success, then
   * opens DeleteIdCardActivity with the new account id after 2 s.
   */
  @Override
  public void addIdcardLongSuccess(final AddIdCardBean addIdCardBean) {
    if (isFinishing()) {
      return;
    }
    reportTimeoutHandler.removeCallbacksAndMessages(null);
    showImageType(2, add_success);
    new Handler().postDelayed(new Runnable() {
      public void run() {
        startActivity(
            new Intent(mActivity, DeleteIdCardActivity.class)
                .putExtra("IdcardAccountId", addIdCardBean.getAccountId())
                .putExtra("DATA", data)
        );
        finish();
      }
    }, 2000);
    // Clearing both flags makes the next supplier 2 attempt start in the first phase.
    isFirstData = false;
    isSecondData = false;
  }

  @Override
  public void addIdcardLongFailed(int code, String error) {
    if (isFinishing()) {
      return;
    }
    // For code 301 the server message is shown as a toast; any other code shows the failure image.
    if (301 == code) {
      ToastUtil.showToastCenter(mActivity, error);
      dismissAnimationDialog();
    } else {
      showImageType(3, add_failed);
    }
    isFirstData = false;
    isSecondData = false;
  }

  @Override
  public void getAddIdcardMessageSuccess(BluetoothPasswordBean data) {
    if (isFinishing() || data == null) {
      return;
    }
    // successReport must be set before the lock replies, because the receiver compares against it.
    successReport = data.getSuccessReport();
    // This local array shadows the reportData field; it holds the commands to send, not the
    // stripped payload.
    final String[] reportData = data.getReportData();
    if (reportData != null) {
      BleService service = instance.getBleService();
      if (service != null) {
        isAuthFlag = false;
        // A single "00" command is sent first, and the report commands follow 200 ms later in a
        // separate sendData call.
        service.sendData(new String[] { "00" }, isAuthFlag, supplier);
        new android.os.Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            Log.e(TAG, "发送数据" + reportData[0]);
            service.sendData(reportData, isAuthFlag, supplier);
          }
        }, 200);
      }
    } else {
      // No report commands from the server means the card cannot be added, so result 1 is
      // reported.
      mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
    }
  }

  @Override
  public void getAddIdcardMessageFailed(int code, String error) {
    if (isFinishing()) {
      return;
    }
    mPresenter.addIdcardLong(String.valueOf(contractId), String.valueOf(authId), 1, "");
  }

  /**
   * 处理蓝牙返回要求
   *
   * @param requestCode 请求码
   * @param resultCode 结果码
   * @param data 回传数据
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Only an OK result restarts the scan, with an empty address.
    if (resultCode != RESULT_OK) return;
    if (resultCode != RESULT_CANCELED) {
      instance.scanBleDevice("");
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // These objects exist only for suppliers 2, 8 and 9; the "IdCard" listener is removed for
    // every supplier.
    if (8 == supplier || 2 == supplier || 9 == supplier) {
      if (mBleReceiver != null) {
        unregisterReceiver(mBleReceiver);
        mBleReceiver = null;
      }
      if (instance != null) {
        instance.release(mActivity);
        instance.onDestory(mActivity);
      }
    }
    dismissAnimationDialog();
    bleController.UnregistReciveListener("IdCard");
  }





  /**
   * optType 1 makes the next reply be read as the login key; the command is written after a 1 s
   * delay.
   */
  @Override
  public void hardLoginData(BtBindBean bean) {
    optType = 1;
    new Handler().postDelayed(new Runnable(){
      public void run() {
        bleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
          @Override
          public void onSuccess() {

          }

          @Override
          public void onFailed(int state) {

          }
        });
      }
    }, 1000);

  }

  /**
   * optType is set to 2 before the delayed write, so the login reply is handled as step two.
   */
  @Override
  public void hardLoginStep2(final BtBindBean bean) {
    optType = 2;
     if (bean.getCmdData() != null){
       new Handler().postDelayed(new Runnable(){
         public void run() {
           bleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
             @Override
             public void onSuccess() {

             }

             @Override
             public void onFailed(int state) {}

           });
         }
       }, DELAY_TIME);
     }

  }
}
