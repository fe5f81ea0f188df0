/*
 * Drives a Bluetooth fingerprint lock to enrol or remove a fingerprint. A tap connects to the
 * lock's MAC address. FingerLockPresenter then builds command frames that come back through the
 * FingerView callbacks, and those callbacks write the frames to the lock. Every reply from the
 * lock arrives in one receive listener registered under "Finger". The optType field is the shared
 * step counter: the listener reads it to decide how to interpret a reply and then advances it, so
 * login step one, login step two and then add or delete must happen in that order.
 */
package com.lorrotra.citizens.ui.activity;

import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.gdlock.ResultParseUtil;
import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.presenter.FingerLockPresenter;
import com.lorrotra.citizens.model.gdlock.view.FingerView;
import com.lorrotra.citizens.utils.HexUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.utils.bleutils.FastBleController;
import com.lorrotra.citizens.utils.bleutils.callback.ConnectCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnReceiverCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnWriteCallback;

public class AddFingerActivity extends BaseActivity implements FingerView{

    private static final String TAG = "AddFingerActivity";
    @BindView(R.id.tv_set_finger_card)
    TextView tvFingerCard;
    @BindView(R.id.tv_start_add)
    TextView tvStartAdd;
    @BindString(R.string.no_set_password)
    String no_set_password;
    @BindString(R.string.has_setting)
    String has_setting;
    @BindString(R.string.up_finger)
    String upStepFinger;
    @BindString(R.string.put_finger)
    String putStepFinger;


    /**
     * True when the lock already holds a fingerprint. It chooses between the add and delete branch
     * after login and sets the two labels.
     */
    private boolean isFinger = false;
    private String bt_mac;
    /**
     * Lock serial number from the intent, passed to every presenter call that builds a command.
     */
    private String serialNo;
    /**
     * Shared controller from getInstance; the listener registered on it under "Finger" is removed
     * in onDestroy.
     */
    private FastBleController mBleController;
    private FingerLockPresenter fingerLockPresenter;

    // 1:登录第一步 2:登录第二步 3:添加指纹 4:删除指纹
    private int optType = 1;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_finger;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText("指纹开锁");
        mToolbarView.setHiddenRightView();
        // Intent extras decide the starting mode. BT_MAC must be supplied, because the contains
        // check below dereferences it.
        isFinger = getIntent().getBooleanExtra("IS_FINGER_LOCK", false);
        bt_mac = getIntent().getStringExtra("BT_MAC");
        serialNo = getIntent().getStringExtra("SERIAL_NO");
        tvFingerCard.setText(isFinger ? has_setting : no_set_password);
        tvStartAdd.setText(isFinger ? "删除指纹" : "开始添加");
        fingerLockPresenter = new FingerLockPresenter(this);

        // A MAC without colons is reformatted by StringUtil.formatMac before it is handed to
        // Connect.
        if (!bt_mac.contains(":")){
            bt_mac = StringUtil.formatMac(bt_mac);
        }
        mBleController = FastBleController.getInstance();
        mBleController.RegistReciveListener("Finger", new OnReceiverCallback() {
            @Override
            public void onReceiver(byte[] value) {
                // Each reply is read according to the step the last command started, so optType
                // must already match before the lock answers.
                switch (optType){
                    case 1:
                        // Step one: the reply, as a hex string, yields a key the presenter needs
                        // to build the second login command. The step then moves to 2 so the next
                        // reply is checked as the login result.
                        String s = HexUtil.bytesToHexString(value);
                        String btKey = ResultParseUtil.getBtKey(s);
                        fingerLockPresenter.hardLoginStep2(serialNo, btKey);
                        optType = 2;
                        mBleController.UnregistReciveListener("hardLoginData");
                        break;
                    case 2:
                        Log.d(TAG, "hardLoginStep2: " + HexUtil.bytesToHexString(value));
                        // Only a successful second login reply goes on. Otherwise optType stays 2
                        // and nothing is sent, and a new tap restarts at step 1.
                        if (ResultParseUtil.isSuccess(HexUtil.bytesToHexString(value))) {
                            showCustomDilog("锁连接成功");
                            // With no fingerprint set, the add command is requested and the step
                            // becomes 3. With one set, the delete command is requested and the
                            // step becomes 4.
                            if (!isFinger) {
                                fingerLockPresenter.addFinger(serialNo);
                                optType = 3;
                                showCustomDilog("开始添加指纹...");
                            }else {
                                fingerLockPresenter.deleteFinger(serialNo);
                                optType = 4;
                                showCustomDilog("开始删除指纹...");
                            }
                        }
                        break;
                    case 3:
                        // During enrolment the lock sends repeated status replies. The key parsed
                        // from each reply selects the reaction below, and optType stays 3
                        // throughout.
                        String ss1 = HexUtil.bytesToHexString(value);
                        String key1 = ResultParseUtil.getBtKey(ss1);
                        Log.e(TAG, "添加指纹数据: " + key1);
                        // 锁返回的录入状态码
                        switch (key1) {
                            // On "00" the screen switches to the has-fingerprint state, isFinger
                            // becomes true so a later tap deletes, and the presenter is told
                            // through addFingerSuccess.
                            case "00":// :添加成功
                                ToastUtil.showShort(mActivity, "添加指纹成功!");
                                dismissLoading();
                                isFinger = true;
                                tvFingerCard.setText(has_setting);
                                tvStartAdd.setText("删除指纹");
                                fingerLockPresenter.addFingerSuccess(serialNo);
                                break;
                            case "01":
                                break;
                            case "02":
                                break;
                            case "03":
                                break;
                            case "04":
                                break;
                            case "05":
                                break;
                            case "06":
                                dismissAnimationDialog();
                                break;
                            case "07":
                                break;
                            case "08":
                                // Codes "08" through "0d" alternate between the two prompt strings
                                // with round numbers 1, 2 and 3; for example "0a" formats
                                // upStepFinger with 2.
                                showCustomDilog(String.format(upStepFinger, 1));
                                break;
                            case "09":
                                showCustomDilog(String.format(putStepFinger, 1));
                                break;
                            case "0a":
                                showCustomDilog(String.format(upStepFinger, 2));
                                break;
                            case "0b":
                                showCustomDilog(String.format(putStepFinger, 2));
                                break;
                            case "0c":
                                showCustomDilog(String.format(upStepFinger, 3));
                                break;
                            case "0d":
                                showCustomDilog(String.format(putStepFinger, 3));
                                break;
                        }
                        break;
                    case 4:
                        // Any reply while in step 4 is taken as completion of the delete, without
                        // parsing the payload, and the screen returns to the no-fingerprint state.
                        dismissLoading();
                        ToastUtil.showShort(mActivity, "删除指纹成功!");
                        isFinger = false;
                        tvStartAdd.setText("开始添加");
                        tvFingerCard.setText(no_set_password);
                        break;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.lin_add_finger)
    void addFinger(){
        showCustomDilog("正在连接锁");
        mBleController.Connect(bt_mac, new ConnectCallback() {
            @Override
            public void onConnSuccess() {
                dismissAnimationDialog();
                // Login step one starts only after a connection. optType is reset to 1 so the next
                // reply is read as a login reply even if an earlier run left it at 3 or 4.
                fingerLockPresenter.hardLogin(serialNo);
                optType = 1;
            }

            @Override
            public void onConnFailed() {
                Log.e(TAG, "蓝牙连接失败!");
                dismissLoading();
            }
        });
    }


    @Override
    public void addFingerSuccess() {
        tvFingerCard.setText(has_setting);
        tvStartAdd.setText("删除指纹");
        isFinger = true;
    }

    @Override
    public void addFingerFail() {

    }

    @Override
    public void addFingerData(final BtBindBean bean) {
        Log.e(TAG, "addFingerData: " + bean);
        if (bean.getCmdData() != null) {
            mBleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(int state) {

                }
            });
        }
    }

    @Override
    public void deleteFingerSuccess() {

    }

    @Override
    public void deleteFingerFail() {

    }

    @Override
    public void deleteFingerData(final BtBindBean bean) {
        if (bean.getCmdData() != null) {
            mBleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(int state) {

                }
            });
        }
    }

    @Override
    public void hardLogin(final BtBindBean bean) {
        Log.i(TAG, "hardLogin=====" + (bean.getCmdData() != null));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (bean.getCmdData() != null) {
                    mBleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int state) {

                        }
                    });
                }
            }
        }, 2000);
    }

    @Override
    public void hardLoginStep2(BtBindBean bean) {
        Log.i(TAG, "hardLoginStep2=====" + (bean.getCmdData() != null));
        if (bean.getCmdData() != null) {
            mBleController.WriteBuffer(bean.getCmdData(), new OnWriteCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailed(int state) {

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the "Finger" listener from the shared controller so that replies arriving after
        // this screen closes no longer reach it.
        mBleController.UnregistReciveListener("Finger");
    }
}
