/*
 * Removes one ID card authorization from a smart lock and reports the result to the server.
 * initView reads the lock bean and card account from the intent, and for the Bluetooth suppliers
 * it builds the helper, the receiver and the presenters, so that tapping delete starts a scan by
 * MAC. The Bluetooth flow runs in order: connect broadcast, getSecretKey, authConnect packets,
 * AUTH_SUCCESS packets compared with authSuccess, getDelAuthMessage, delete packets,
 * OPEN_LOCK_SUCCESS packets, and finally delAuthLong, whose success callback closes the screen.
 * The receiver and the presenter callbacks share the counters index and openIndex and the hex
 * buffers, and these are reset after each completed comparison. The fifth delAuthLong argument is
 * 1 with empty data or 3 with hex taken from the lock.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.bluetooth.BluetoothBean;
import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.presenter.GDAddCardPresenter;
import com.lorrotra.citizens.model.gdlock.view.GDCardLockView;
import com.lorrotra.citizens.model.idcard.AddIdCardBean;
import com.lorrotra.citizens.model.lock.BluetoothPasswordBean;
import com.lorrotra.citizens.model.lock.DeleteIDCardBlueToothBean;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;
import com.lorrotra.citizens.presenter.AddIdCardPresenter;
import com.lorrotra.citizens.presenter.BluetoothPresenter;
import com.lorrotra.citizens.presenter.DeleteIDCardBlueToothPresenter;
import com.lorrotra.citizens.presenter.SmartLockPermissionsPresenter;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.dialog.SetIdCardTipsDialog;
import com.lorrotra.citizens.ui.view.AddIdCardView;
import com.lorrotra.citizens.ui.view.BluetoothView;
import com.lorrotra.citizens.ui.view.DeleteIDCardBlueToothView;
import com.lorrotra.citizens.ui.view.SmartLockPermissionsView;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.utils.bleutils.FastBleController;
import com.lorrotra.citizens.utils.bleutils.callback.ConnectCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnWriteCallback;
import com.lorrotra.citizens.utils.bluetooth.BluetoothUtils;
import com.lorrotra.citizens.utils.bluetooth.ByteUtils;
import com.lorrotra.citizens.utils.bluetooth.BleService;

/**
 * Deletes an ID card from a smart lock. Suppliers 8, 2 and 9 use BluetoothUtils and BleService,
 * with each step arriving as a local broadcast. Any other supplier confirms in a dialog, then
 * supplier 10 connects through FastBleController and GDAddCardPresenter, and the others report
 * the deletion to the server directly.
 */
public class DeleteIdCardActivity extends BaseActivity implements GDCardLockView, SmartLockPermissionsView,BluetoothView,AddIdCardView, DeleteIDCardBlueToothView{

    @BindString(R.string.id_card_set)
    String id_card_set;
    @BindView(R.id.tv_delete_id_card)
    TextView tv_delete_id_card;
    @BindString(R.string.delete_tips)
    String delete_tips;
    @BindString(R.string.determine_delete_add_id_card)
    String determine_delete_add_id_card;
    @BindString(R.string.delete_text)
    String delete_text;
    /**
     * Tips row, shown or hidden in initView according to the supplier and the Bluetooth state.
     * Tapping it opens SetIdCardTipsDialog.
     */
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindString(R.string.please_turn_on_bluetooth)
    String please_turn_on_bluetooth;
    @BindString(R.string.on_delete)
    String on_delete;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.delete_failed)
    String delete_failed;


    private int contractId;     //门锁合同ID
    /**
     * Authorization ID, passed first to every delAuthLong call.
     */
    private int authId;
    /**
     * Source of the supplier, the Bluetooth MAC and the series number. If it is missing, supplier
     * stays 0 and the screen takes the dialog path.
     */
    private SmartLockPermissionsBean.LockInfo lockInfo;
    private SmartLockPermissionsPresenter mSPresenter;
    private int supplier;
    private BluetoothPresenter mBpresenter;
    private BluetoothUtils instance;
    private BroadcastReceiver mBleReceiver;
    private AddIdCardPresenter mPresenter;
    /**
     * Hex gathered from AUTH_SUCCESS packets until index reaches authSuccess.length. It is then
     * compared and replaced.
     */
    private StringBuffer authResult;
    /**
     * Hex from OPEN_LOCK_SUCCESS packets. For supplier 2 it is gathered until openIndex equals
     * successReport.length, and for suppliers 8 and 9 it is sent after each packet.
     */
    private StringBuffer successResult;
    /**
     * Supplier 2 only: the payload trimmed from the packet that follows a matching comparison,
     * sent with status 3. The local array of the same name in getDelAuthMessageSuccess is a
     * separate variable.
     */
    private StringBuffer reportData;
    /**
     * Passed to BleService.sendData. It is true while authConnect is sent and false for the delete
     * packets.
     */
    private boolean isAuthFlag;
    /**
     * Expected auth replies from getSecretKeySuccess. Their count sets how many AUTH_SUCCESS
     * broadcasts are gathered before comparing.
     */
    private String[] authSuccess;
    /**
     * Expected delete replies from getDelAuthMessageSuccess, compared by supplier 2 only.
     */
    private String[] successReport;
    /**
     * Card account being deleted, from the IdcardAccountId extra. It is 0 if the extra is absent.
     */
    private int idcardAccountId;
    /**
     * Set when the follow-up report packet arrives, so that the 30-second timer then does nothing.
     */
    private boolean isSecondData = false;
    /**
     * Number of AUTH_SUCCESS packets received in the current exchange.
     */
    private int index;
    /**
     * Set once successReport matches. The next OPEN_LOCK_SUCCESS packet is then handled as the
     * report payload and not counted.
     */
    private boolean isFirstData = false;
    /**
     * Number of OPEN_LOCK_SUCCESS packets counted toward successReport for supplier 2.
     */
    private int openIndex;
    /**
     * Delay after which the supplier 2 timer treats a missing follow-up packet as a failed
     * deletion.
     */
    private static final int DELAY_TIME_FOR_BLUETOOTH = 30 * 1000;  //三十秒
    private DeleteIDCardBlueToothPresenter dPresenter;

    /**
     * Connection used only by the supplier 10 path. It is obtained through getInstance, not
     * constructed here.
     */
    private FastBleController bleController;
    private String TAG = "DeleteIdCardActivity";
    private boolean isHardLogin = false;
    private int optType = 1;//用的是哪一步登录
    private GDAddCardPresenter gdAddCardPresenter;
    private SmartLockPermissionsBean data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_delete_id_card;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(id_card_set);
        mToolbarView.setHiddenRightView();

        // Created for every supplier. The dialog path for suppliers other than 10 and the
        // Bluetooth fallbacks all report through it.
        mSPresenter=new SmartLockPermissionsPresenter(this);

        gdAddCardPresenter = new GDAddCardPresenter(this);
        bleController = FastBleController.getInstance();

        Intent intent = getIntent();
        if (intent != null) {
            // Both extras are optional. Without DATA, supplier stays 0 and the dialog path is
            // used; without IdcardAccountId the account is 0.
            data = (SmartLockPermissionsBean) intent.getSerializableExtra("DATA");
            idcardAccountId = intent.getIntExtra("IdcardAccountId",0);
            if (data!=null){
                contractId = data.getContractId();
                authId= data.getAuthId();
                lockInfo = data.getLockInfo();
                if (lockInfo!=null){
                    supplier= lockInfo.getSupplier();
                }
                // For suppliers 8, 2 and 9 this visibility is overwritten just below by the Bluetooth
                // state.
                if (8 == supplier) {
                    rl_tips.setVisibility(View.VISIBLE);
                } else {
                    rl_tips.setVisibility(View.GONE);
                }
            }


        }


        // Only suppliers 8, 2 and 9 get the Bluetooth helper, receiver, buffers and presenters. For
        // other suppliers these stay null, so every use of them must keep the same supplier check.
        if (8 == supplier || 2 == supplier || 9 == supplier) {
            instance = new BluetoothUtils(mActivity, 5);
            instance.initBluetooth(mActivity);
            mBleReceiver = new BleReceiver();
            // mBleReceiver must be created before this call, because initBroadcast registers it.
            initBroadcast();
            authResult = new StringBuffer();
            successResult = new StringBuffer();
            reportData = new StringBuffer();
            instance.registerService(mActivity);
            mBpresenter = new BluetoothPresenter(this);
            mPresenter = new AddIdCardPresenter(this);
            dPresenter = new DeleteIDCardBlueToothPresenter(this);

            if (instance.isOpenBluetooth()) {
                rl_tips.setVisibility(View.VISIBLE);
            } else {
                rl_tips.setVisibility(View.GONE);
            }
        }




    }
//注册广播
    private void initBroadcast() {
        // Two of these actions, services discovered and data available, have no case in
        // BleReceiver and pass through its switch with no effect.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.baimi.citizens.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_CONNECTING_FAIL");
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_AUTH_SUCCESS");
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_OPEN_LOCK_SUCCESS");
        intentFilter.addAction("com.baimi.citizens.DELETE_IDCARD_FAILED");

        // On API 33 and later the receiver is registered as not exported, so other apps cannot
        // send these actions to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBleReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBleReceiver, intentFilter);
        }


    }

    /**
     * Moves the Bluetooth suppliers' protocol forward one broadcast at a time. It runs on the main
     * thread, so it shares fields with the presenter callbacks without locking.
     */
    private class BleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(TextUtils.isEmpty(action)){
                return;
            }
            // Fetched on each broadcast because the service can be absent, and every use below
            // checks it for null.
            final BleService bleService = instance.getBleService();
            switch (action) {

                case "com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_CONNECTED":
                    // Connection starts the exchange. The server's reply arrives in
                    // getSecretKeySuccess, which writes the authConnect packets.
                    mBpresenter.getSecretKey(String.valueOf(contractId));

                    break;
                case "com.baimi.citizens.DELETE_IDCARD_ACTION_GATT_DISCONNECTED":
                    if (bleService != null) {
                        bleService.release();
                    }
                    dismissAnimationDialog();
                    break;
                case "com.baimi.citizens.DELETE_IDCARD_CONNECTING_FAIL":
                    if(bleService != null){
                        bleService.disconnect();
                    }

                    dismissAnimationDialog();
                    break;
                case "com.baimi.citizens.DELETE_IDCARD_AUTH_SUCCESS":
                    // With no expected packets there is nothing to compare, so the progress dialog
                    // closes and the packet is dropped.
                    if (authSuccess == null || authSuccess.length == 0) {
                        dismissAnimationDialog();

                        return;
                    }
                    Lg.e("TAG2", "鉴权成功第一步-------");
                    // Each packet is turned into hex and appended. With three authSuccess entries,
                    // the third broadcast brings index to 3 and triggers the comparison.
                    String authStringExtra = ByteUtils.byteArrayToHexString(intent.getByteArrayExtra("com.baimi.citizens.DELETE_IDCARD_EXTRA_DATA"));
                    authResult.append(authStringExtra);
                    index++;
                    if (index == authSuccess.length) {
                        index = 0;
                        StringBuffer authSuccessResult = new StringBuffer();
                        for (int i = 0; i < authSuccess.length; i++) {
                            authSuccessResult.append(authSuccess[i]);
                        }
                        Lg.e("TAG2", "鉴权成功第二步-------");
                        // Case-insensitive because both sides are uppercased. A match asks the
                        // server for the delete packets, and a mismatch reports status 1 with
                        // empty data.
                        if (authSuccessResult.toString().toUpperCase().equals(authResult.toString().toUpperCase())) {
                            dPresenter.getDelAuthMessage(String.valueOf(contractId),2,idcardAccountId);
                            Lg.e("TAG2", "鉴权终于成功-------");
                        }else {
                            mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");

                        }
                        // Cleared for the next exchange; index was already reset above.
                        authResult = new StringBuffer();
                        if(bleService != null){
                            bleService.clearIndex();
                        }

                    }
                    break;
                case "com.baimi.citizens.DELETE_IDCARD_OPEN_LOCK_SUCCESS":
                    // Suppliers 8 and 9 disconnect on their first success packet. Supplier 2 stays
                    // connected because it expects several packets and then a report packet.
                    if(bleService != null && supplier != 2){
                        bleService.disconnect();
                    }

                    Lg.e("TAG2", "修改密码成功第一步-------");
                    String successStringExtra = ByteUtils.byteArrayToHexString(intent.getByteArrayExtra("com.baimi.citizens.DELETE_IDCARD_EXTRA_DATA"));
                    if (supplier == 2) {
                        // No expected reply was loaded, so the progress dialog closes and the
                        // packet is ignored.
                        if (successReport == null) {
                            dismissAnimationDialog();
                            return;
                        }
                        successResult.append(successStringExtra);
                        openIndex++;
                        // After a match, this packet is the report. Hex longer than 10 characters
                        // loses its first 8 and last 2 characters; for example, 20 characters keep
                        // indices 8 to 17, which is 10 characters.
                        if (isFirstData) {
                            isSecondData = true;
                            if (successStringExtra.length() > 10) {
                                reportData.append(successStringExtra.substring(8, successStringExtra.length() - 2));
                            }
                            // Reports status 3 with the payload, then empties the buffers and
                            // resets the counter so that a later exchange starts clean.
                            mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),3,reportData.toString().toLowerCase());

                            successResult = new StringBuffer();
                            reportData = new StringBuffer();
                            openIndex = 0;

                            if(bleService != null){
                                bleService.disconnect();
                                bleService.clearIndex();
                            }

                            return;
                        }
                        // Compared only when the packet count equals successReport.length. With
                        // fewer packets it keeps waiting for more broadcasts.
                        if (openIndex == successReport.length) {
                            StringBuffer openSuccessResult = new StringBuffer();
                            for (int i = 0; i < successReport.length; i++) {
                                openSuccessResult.append(successReport[i]);
                            }
                            Lg.e("TAG2", "修改密码成功第二步-------");
                            Lg.e("TAG2", "蓝牙返回的数据：" + successResult.toString().toUpperCase());
                            Lg.e("TAG2", "需要最终对比的数据：" + openSuccessResult.toString().toUpperCase());

                            if (openSuccessResult.toString().toUpperCase().equals(successResult.toString().toUpperCase())) {

                                Lg.e("TAG2", "修改密码终于成功-------");
                                // Marks the match and arms the timer. If isSecondData is still
                                // false after DELAY_TIME_FOR_BLUETOOTH, supplier 2 reports status
                                // 1 and disconnects.
                                isFirstData = true;
                                //启动一个定时器，在三十秒之后还没收到设备返回的数据的话就表示删除失败

                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable(){
                                    public void run() {
                                        if (isSecondData) {
                                            return;
                                        }
                                        isSecondData = false;
                                        if (supplier == 2) {
                                            mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");
                                        } else if (supplier == 8) {
                                            showImageType(3,delete_failed);
                                        }
                                        successResult = new StringBuffer();
                                        openIndex = 0;

                                        if(bleService != null){
                                            bleService.disconnect();
                                            bleService.clearIndex();
                                        }
                                    }
                                }, DELAY_TIME_FOR_BLUETOOTH);
                            }

                            // Reset after every comparison, whether it matched or not.
                            successResult = new StringBuffer();
                            openIndex = 0;
                        }
                    }else if (supplier == 8 || supplier == 9) {
                        // Suppliers 8 and 9 skip the successReport comparison. Each success packet is
                        // reported right away with status 3 and its lowercased hex.
                        successResult.append(successStringExtra);
                        mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),3,successResult.toString().toLowerCase());

                        successResult = new StringBuffer();
                        if(bleService != null){
                            bleService.disconnect();
                            bleService.clearIndex();
                        }

                    }

                    break;
                case "com.baimi.citizens.DELETE_IDCARD_FAILED":
                    // Supplier 2 still reports to the server with status 1, supplier 8 only shows
                    // the failure image, and supplier 9 takes no action here.
                    if (supplier == 2) {
                        mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");
                    } else if (supplier == 8) {
                        showImageType(3,delete_failed);

                    }

                    break;
            }
        }
    }

    @OnClick({R.id.tv_delete_id_card,R.id.rl_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_id_card:
                // Bluetooth path. It scans for the lock by MAC, and the rest of the exchange
                // proceeds through BleReceiver broadcasts.
                if (8 == supplier || 2 == supplier || 9 == supplier) {
                    if (instance.isOpenBluetooth()) {
                        BluetoothAdapter mBtAdapter = instance.getBtAdapter();
                        // Returns without feedback while the service or the adapter is not ready.
                        if (instance.getBleService() == null || mBtAdapter == null) {
                            return;
                        }
                        if (lockInfo!=null){
                            String bluetoothMAC = lockInfo.getBluetoothMAC();
                            if (TextUtils.isEmpty(bluetoothMAC)) {
                                ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
                                return;
                            }
                            // The progress dialog opens before the scan and is closed later by a
                            // disconnect, a failed connection or a result callback.
                            showAnimationDilog(on_delete);
                            instance.setScanBle(true);
                            instance.scanBleDevice(bluetoothMAC);
                        }

                    } else {
                        // With Bluetooth off, supplier 8 is told to turn it on, supplier 2 reports
                        // status 1 without contacting the lock, and supplier 9 gets no response.
                        if (8 == supplier) {
                            ToastUtil.showToastCenter(mActivity, please_turn_on_bluetooth);
                        } else if (2 == supplier) {
                            mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");
                        }

                    }
                } else {
                    final CommonDialog2 commonDialog2 = new CommonDialog2(mActivity);
                    commonDialog2.showDialog();
                    commonDialog2.setTitleText(delete_tips);
                    commonDialog2.setSecondTitleText(determine_delete_add_id_card);
                    commonDialog2.setOkBtnText(delete_text);
                    commonDialog2.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                    commonDialog2.setRightButtonColor(mActivity.getResources().getColor(R.color.red));
                    commonDialog2.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                        @Override
                        public void onClickListener() {

                            showAnimationDilog(on_delete);
                            // Suppliers other than 10 only need the server call. Supplier 10 must
                            // reach the lock first.
                            if (10 != supplier) {
                                mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");
                                return;
                            }
                            String lockSn = lockInfo.getBluetoothMAC();
                            if (TextUtils.isEmpty(lockSn)) {
                                dismissAnimationDialog();
                                ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
                                return;
                            }
                            // A MAC that already contains colons is used as is. Otherwise
                            // StringUtil.formatMac converts it before connecting.
                            if (!lockSn.contains(":")){
                                lockSn = StringUtil.formatMac(lockSn);
                            }
                            bleController.Connect(lockSn, new ConnectCallback() {
                                @Override
                                public void onConnSuccess() {
                                    // Once connected, the presenter is asked for the delete
                                    // command for the lock's series number. The command comes back
                                    // through the GDCardLockView callbacks such as deleteCardData.
                                    gdAddCardPresenter.deleteCard(lockInfo.getSeriesNo());
                                }

                                @Override
                                public void onConnFailed() {
                                    dismissAnimationDialog();
                                }
                            });

                        }
                    });
                }

                break;
            case R.id.rl_tips:
                new SetIdCardTipsDialog(mActivity).showDialog();

                break;
        }
    }

    @Override
    public void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean smartLockPermissionsBean) {

    }

    @Override
    public void getIntelligentLockDetailsFailed(int code, String message) {

    }

    @Override
    public void getSecretKeySuccess(BluetoothBean bluetoothBean) {
        if(isFinishing() || bluetoothBean == null){
            return;
        }
        String[] authConnect = bluetoothBean.getAuthConnect();
        String[] updateSecret = bluetoothBean.getUpdateSecret();
        // Stored so that BleReceiver can compare the AUTH_SUCCESS packets against it.
        authSuccess = bluetoothBean.getAuthSuccess();


        // With authConnect packets, they are written and the lock's replies arrive as AUTH_SUCCESS
        // broadcasts. Without them, authentication is skipped and the delete packets are requested
        // at once.
        if (authConnect != null && authConnect.length > 0) {
            isAuthFlag = true;
            BleService bleService = instance.getBleService();
            if (bleService != null) {
                bleService.sendData(authConnect, isAuthFlag);

            }
        }else {
            isAuthFlag =false;
            dPresenter.getDelAuthMessage(String.valueOf(contractId),2,idcardAccountId);

        }


        // A non-empty updateSecret only notifies the server with empty data. Its result callbacks
        // check nothing beyond isFinishing.
        if (updateSecret == null || updateSecret.length == 0) {
        } else {
            mBpresenter.updateSecretKeyStatus(String.valueOf(contractId),"");
        }

    }

    @Override
    public void getSecretKeyFailed(int code, String message) {
        if(isFinishing()){
            return;
        }
        // Supplier 2 still reports the deletion with status 1, supplier 8 shows a toast, and
        // supplier 9 gets no response.
        if (2 == supplier) {
            mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");
        } else if (8 == supplier) {
            ToastUtil.showToastCenter(mActivity, delete_failed);
        }

    }

    @Override
    public void updateSecretKeyStatusSuccess(String message) {
        if(isFinishing()){
            return;
        }

    }

    @Override
    public void updateSecretKeyStatusFailed(int code, String message) {
        if(isFinishing()){
            return;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void addIdcardLongSuccess(AddIdCardBean addIdCardBean) {
    }

    @Override
    public void addIdcardLongFailed(int code, String message) {
    }

    @Override
    public void delAuthLongSuccess(String message) {
        if(isFinishing()){
            return;
        }
        // Shows the success image and closes the screen. Every delAuthLong call that succeeds ends
        // here, whatever status it carried.
        showImageType(2, delete_success);
        finish();
    }

    @Override
    public void delAuthLongFailed(int code, String message) {
        if(isFinishing()){
            return;
        }
        // Code 301 shows the server's message and closes the progress dialog. Any other code shows
        // the failure image.
        if(301 == code){
            ToastUtil.showToastCenter(mActivity,message);
            dismissAnimationDialog();

        }else {
            showImageType(3,delete_failed);
        }
    }

    @Override
    public void getAddIdcardMessageSuccess(BluetoothPasswordBean bluetoothPasswordBean) {
    }

    @Override
    public void getAddIdcardMessageFailed(int code, String message) {

    }

    @Override
    public void getDelAuthMessageSuccess(DeleteIDCardBlueToothBean deleteIDCardBlueToothBean) {
        if(isFinishing() || deleteIDCardBlueToothBean == null){
            return;
        }
        // Kept for the supplier 2 comparison of OPEN_LOCK_SUCCESS packets.
        successReport = deleteIDCardBlueToothBean.getSuccessReport();


        String[] reportData = deleteIDCardBlueToothBean.getReportData();

        if (reportData!=null&&reportData.length>0) {

            final BleService bleService = instance.getBleService();
            if (bleService!=null){
                isAuthFlag=false;
                // A single zero byte is written first. The delete packets follow 200 ms later,
                // with isAuthFlag false and the supplier passed to BleService.
                bleService.sendData(new byte[]{0x00});
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleService.sendData(reportData, isAuthFlag,supplier);
                    }
                }, 200);


            }

        } else {
            // With no delete packets to write, supplier 2 reports status 1 and supplier 8 shows a
            // toast.
            if (2 == supplier) {
                mSPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 2,String.valueOf(idcardAccountId),1,"");
            } else if (8 == supplier) {
                ToastUtil.showToastCenter(mActivity, delete_failed);
            }
        }

    }

    @Override
    public void getDelAuthMessageFailed(int code, String message) {
        if(isFinishing()){
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK restarts scanBleDevice with an empty string, and requestCode is not
        // checked.
        switch (resultCode) {
            case RESULT_OK:
                instance.scanBleDevice("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Uses the same supplier check as initView, because the receiver and helper exist only for
        // suppliers 8, 2 and 9.
        if (8 == supplier || 2 == supplier || 9 == supplier) {
            if (mBleReceiver != null) {
                // Nulling the receiver after unregistering keeps a repeated call from
                // unregistering it again.
                unregisterReceiver(mBleReceiver);
                mBleReceiver = null;
            }
            if (instance != null) {
                // The helper is released first and then given onDestory.
                instance.release(mActivity);
                instance.onDestory(mActivity);

            }
        }
        // Runs for every supplier, so a progress dialog left open by any path is closed.
        dismissAnimationDialog();
    }

    @Override
    public void addCardData(BtBindBean btBindBean) {

    }

    @Override
    public void deleteCardData(BtBindBean btBindBean) {
        // Writes the presenter's delete command to the lock that the supplier 10 path connected.
        // The write outcome is only logged.
        if (btBindBean.getCmdData() != null){
            bleController.WriteBuffer(btBindBean.getCmdData(), new OnWriteCallback() {
                @Override
                public void onSuccess() {

                    Log.i(TAG, "deleteCardData WriteBuffer onSuccess");
                }

                @Override
                public void onFailed(int i) {
                    Log.i(TAG, "deleteCardData WriteBuffer onFailed");
                }
            });
        }
    }

    @Override
    public void hardLoginStep2(BtBindBean btBindBean) {
        // Records login step 2 and writes its command 2 seconds later. The write result is
        // ignored.
        optType = 2;
        if (btBindBean.getCmdData() != null){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleController.WriteBuffer(btBindBean.getCmdData(), new OnWriteCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int i) {

                        }
                    });
                }
            },2000);

        }
    }

    @Override
    public void hardLoginData(final BtBindBean btBindBean) {
        // Records login step 1 and writes the command 1 second later. The write result is ignored.
        optType = 1;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                bleController.WriteBuffer(btBindBean.getCmdData(), new OnWriteCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailed(int i) {

                    }
                });
            }
        },1000);

    }

    @Override
    public void addCardSuccess() {

    }


    @Override
    public void deleteCardSuccess() {

    }

    @Override
    public void deleteCardFail() {

    }

    @Override
    public void addCardFail() {

    }
}
