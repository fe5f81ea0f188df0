/*
 * Runs the tenant home screen: a card pager with one card per rented room, a horizontal strip of
 * door-guard buttons for the shown room, a tip bar that reports unlock progress and account state,
 * and a "mine" tab. On each resume it asks MainPresenter for the user and the room list, logs the
 * ZghlMClient MQTT client in and refreshes its data. The room-list callback rebuilds one
 * MainRoomFragment per room, plus a map from pager index to that room's guard list. Unlocking
 * follows one of three paths, chosen by supplier values: an HTTP open polled by a Timer, an MQTT
 * command watched for 8 seconds, or Bluetooth. Bluetooth goes through BleService broadcasts, or
 * for supplier 10 through a bind, key, password and open exchange with BtLockPresenter over
 * FastBleController. Most outcomes reach the screen through openDoorStatus, which sets
 * floatLayerLevel for the tip-bar click handlers; MyApplication.isOpenDoor and currentMjNo refuse
 * repeated taps while an open is in flight.
 */
package com.lorrotra.citizens.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.bumptech.glide.Glide;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlMqttListener;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.bluetooth.BluetoothBean;
import com.lorrotra.citizens.model.bluetooth.OpenBluetoothBean;
import com.lorrotra.citizens.model.buried.AuthBuriedBean;
import com.lorrotra.citizens.model.buried.OpenLockBuriedBean;
import com.lorrotra.citizens.model.gdlock.ResultParseUtil;
import com.lorrotra.citizens.model.gdlock.model.BtBindBean;
import com.lorrotra.citizens.model.gdlock.presenter.BtLockPresenter;
import com.lorrotra.citizens.model.gdlock.view.BtLockView;
import com.lorrotra.citizens.model.lock.SmartGuardBean;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.model.main.BlockBean;
import com.lorrotra.citizens.model.main.DocurPasswordBean;
import com.lorrotra.citizens.model.main.OpenGuardBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.model.version.AppVersionBean;
import com.lorrotra.citizens.presenter.AppPresenter;
import com.lorrotra.citizens.presenter.AuthPresenter;
import com.lorrotra.citizens.presenter.BluetoothPresenter;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.GPSLocationPresenter;
import com.lorrotra.citizens.presenter.MainPresenter;
import com.lorrotra.citizens.presenter.SmartGuardPresenter;
import com.lorrotra.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.dialog.CommonTipDialog;
import com.lorrotra.citizens.ui.dialog.ErrorCodeDialog;
import com.lorrotra.citizens.ui.dialog.LowElectricityDialog;
import com.lorrotra.citizens.ui.dialog.OpenBlueToothTipsDialog2;
import com.lorrotra.citizens.ui.dialog.ShowPasswordDialog;
import com.lorrotra.citizens.ui.dialog.UpdateDialog;
import com.lorrotra.citizens.ui.fragment.MainRoomFragment;
import com.lorrotra.citizens.ui.service.NetWorkReceiver;
import com.lorrotra.citizens.ui.view.AppView;
import com.lorrotra.citizens.ui.view.AuthView;
import com.lorrotra.citizens.ui.view.BluetoothView;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.GPSLocationView;
import com.lorrotra.citizens.ui.view.MainView;
import com.lorrotra.citizens.ui.view.SmartGuardView;
import com.lorrotra.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DownloadUtils;
import com.lorrotra.citizens.utils.EventBusBean;
import com.lorrotra.citizens.utils.FileUtils;
import com.lorrotra.citizens.utils.HexUtil;
import com.lorrotra.citizens.utils.InstallUtil;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.NetUtils;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ScreenUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.utils.VersionUtil;
import com.lorrotra.citizens.utils.bleutils.FastBleController;
import com.lorrotra.citizens.utils.bleutils.callback.ConnectCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnReceiverCallback;
import com.lorrotra.citizens.utils.bleutils.callback.OnWriteCallback;
import com.lorrotra.citizens.utils.bluetooth.ByteUtils;
import com.lorrotra.citizens.utils.bluetooth.BleService;
import com.lorrotra.citizens.utils.gps.GPSLocationListener;
import com.lorrotra.citizens.utils.gps.GPSLocationManager;
import com.lorrotra.citizens.utils.http.EasyHttp;
import com.lorrotra.citizens.utils.http.callback.SimpleCallBack;
import com.lorrotra.citizens.utils.http.exception.ApiException;
import com.lorrotra.citizens.view.RoomPopupWindow;
import com.lorrotra.citizens.view.ToolbarView;
import com.lorrotra.citizens.view.cardpager.CardFragmentPagerAdapter;
import com.lorrotra.citizens.view.cardpager.ShadowTransformer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 主页
 */
public class MainActivity extends BaseActivity
        implements EasyPermissions.PermissionCallbacks, MainView, AppView,
        ViewPager.OnPageChangeListener, MainRoomFragment.OpenDoorListener, AuthView, GPSLocationView,
        BuriedView, UploadSmartGuardPermissionsView, SmartGuardView, BluetoothView, BtLockView {
    private static final String TAG = "MainActivity";
    /**
     * The second back press must come within this many milliseconds of the first to exit the app;
     * onKeyDown compares against mExitTime.
     */
    private static final long EXIT_APP__INTERVAL_TIME = 2000;
    private static final int GET_UNKNOWN_APP_SOURCES = 52013;//获取允许应用安装权限结果返回
    /**
     * Period in milliseconds of the Timer that polls the HTTP door-guard open result; the first
     * poll runs at once, so the fifth failed poll comes after at least four periods, about 6
     * seconds.
     */
    private static final int OPEN_DOOR_DELAY_TIME_ONCE = 1500;
    /**
     * Milliseconds a failure tip stays up before it is hidden. The MQTT watchdog,
     * openGuardByJavaFailed and the 10002 branch of openGuardSuccessFailed all wait this long
     * before sending the failed-hide status.
     */
    public static final int OPEN_LOCK_DELAY = 10000;
    /**
     * 加载框 布局
     */
    @BindView(R.id.progressBarNormal)
    ImageView mProgressBar;
    /**
     * Holds one MainRoomFragment card per room; onPageSelected keeps currentDoorPosition, openRoom
     * and the guard strip in step with its page index.
     */
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Horizontal strip of the shown room's door guards, backed by mjList through doorGaurdAdapter;
     * tapping an item starts a guard unlock.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_contract_management_msg)
    ImageView iv_contract_management_msg;
    @BindView(R.id.iv_live_people_msg)
    ImageView iv_live_people_msg;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.iv_my_bill_msg)
    ImageView iv_my_bill_msg;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.iv_settting_msg)
    ImageView iv_settting_msg;
    @BindView(R.id.iv_smart_door_lock_msg)
    ImageView iv_smart_door_lock_msg;
    @BindView(R.id.iv_smart_guard_msg)
    ImageView iv_smart_guard_msg;
    /**
     * Together with tvStatus, shows the real-name state; updateUserinfo sets both for auth flag 0
     * or 1.
     */
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.iv_tips)
    ImageView iv_tips;
    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.ll_door_gaurd_tips)
    LinearLayout ll_door_gaurd_tips;
    /**
     * Tip bar whose icon, title and text showErrorMsg rewrites for each status; its click handler
     * picks a dialog from floatLayerLevel.
     */
    @BindView(R.id.ll_tips)
    LinearLayout ll_tips;
    @BindView(R.id.ll_user_info)
    LinearLayout ll_user_info;
    @BindView(R.id.rl_mine)
    RelativeLayout rl_mine;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    /**
     * Visible only in the unlock-failed state; its click shows the lock password when type is 1 or
     * the guard password when type is 2.
     */
    @BindView(R.id.tv_show_password)
    TextView tv_show_password;
    @BindView(R.id.tv_tips_content)
    TextView tv_tips_content;
    @BindView(R.id.tv_tips_title)
    TextView tv_tips_title;
    /**
     * Home and mine containers are swapped by the tab clicks in onClick; the toolbar is hidden on
     * the mine tab.
     */
    @BindView(R.id.view_home)
    FrameLayout view_home;
    @BindView(R.id.view_line)
    View view_line;
    @BindView(R.id.view_mine)
    View view_mine;
    /*推荐设置密码*/
    @BindString(R.string.password_no_set_tips)
    String password_no_set_tips;
    @BindString(R.string.set_emergency_password)
    String set_emergency_password;
    @BindString(R.string.to_set_up)
    String to_set_up;
    /*门禁设置提醒*/
    @BindString(R.string.access_control_settings_remind)
    String access_control_settings_remind;
    @BindString(R.string.set_guard_password)
    String set_guard_password;
    /*缴费信息*/
    @BindString(R.string.pay_tips)
    String pay_tips;
    @BindString(R.string.pay_tips_content)
    String pay_tips_content;
    @BindString(R.string.to_pay)
    String to_pay;
    /*签约信息*/
    @BindString(R.string.sign_tip)
    String sign_tip;
    @BindString(R.string.to_pay_tips)
    String to_pay_tips;
    @BindString(R.string.to_sign)
    String to_sign;
    /*租住人信息*/
    @BindString(R.string.identity_information_tips)
    String identity_information_tips;
    @BindString(R.string.identity_information)
    String identity_information;
    /*关闭*/
    @BindString(R.string.close)
    String close;
    @BindString(R.string.to_fill_in)
    String to_fill_in;
    @BindString(R.string.fill_in_reminder_identity_information)
    String fill_in_reminder_identity_information;
    /*租约到期提醒*/
    @BindString(R.string.contract_expiration_reminder)
    String contract_expiration_reminder;
    @BindString(R.string.contact_landlord_for_contract_expiration_reminder)
    String contact_landlord_for_contract_expiration_reminder;
    @BindString(R.string.lock_contract)
    String lock_contract;
    /*提示实名认证*/
    @BindString(R.string.to_auth)
    String to_auth;
    @BindString(R.string.auth_tips)
    String auth_tips;
    @BindString(R.string.to_auth_and_safety)
    String to_auth_and_safety;
    @BindString(R.string.auth_failed)
    String auth_failed;
    /**
     * Toast shown on the first back press, asking for a second press to exit.
     */
    @BindString(R.string.exit_app)
    String exitApp;
    @BindString(R.string.app_name)
    String app_name;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.contact_customer_service)
    String contact_customer_service;
    @BindString(R.string.call_suspended)
    String call_suspended;
    @BindString(R.string.auth_face_success)
    String auth_face_success;
    @BindString(R.string.on_open_lock_tips)
    String on_open_lock_tips;
    @BindString(R.string.on_open_lock_title)
    String on_open_lock_title;
    @BindString(R.string.on_open_lock_success_title)
    String on_open_lock_success_title;
    @BindString(R.string.on_open_lock_success_tips)
    String on_open_lock_success_tips;
    @BindString(R.string.on_open_lock_error_title)
    String on_open_lock_error_title;
    @BindString(R.string.on_open_lock_error_tips)
    String on_open_lock_error_tips;
    @BindString(R.string.no_net_work)
    String no_net_work;
    @BindString(R.string.no_net)
    String no_net;
    @BindString(R.string.low_power_room)
    String low_power_room;
    @BindString(R.string.low_battery)
    String low_battery;
    @BindString(R.string.unlock_permissions_frozen)
    String unlock_permissions_frozen;
    @BindString(R.string.unlocking_permissions_have_been_frozen)
    String unlocking_permissions_have_been_frozen;
    @BindString(R.string.deal_freeze_bill)
    String deal_freeze_bill;
    @BindString(R.string.deal_freeze_bill_and_contact_landlord)
    String deal_freeze_bill_and_contact_landlord;
    @BindString(R.string.show_password)
    String show_password;
    @BindString(R.string.get_password_failed)
    String get_password_failed;
    @BindString(R.string.open_lock)
    String open_lock;
    @BindString(R.string.open_lock_success)
    String open_lock_success;
    @BindString(R.string.open_lock_please_wait_patiently)
    String open_lock_please_wait_patiently;
    @BindString(R.string.bluetooth_not_available)
    String bluetooth_not_available;
    @BindString(R.string.bluetooth_unlocks_seconds_faster)
    String bluetooth_unlocks_seconds_faster;
    @BindString(R.string.future_bluetooth_click_to_see_unlock_mode)
    String future_bluetooth_click_to_see_unlock_mode;
    @BindString(R.string.current_net_can_not_word)
    String current_net_can_not_word;
    @BindString(R.string.docur_tips)
    String docur_tips;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    @BindString(R.string.no_password_set_can_go_to_settings_immediately)
    String no_password_set_can_go_to_settings_immediately;
    @BindString(R.string.open_gaurd_tips)
    String open_gaurd_tips;
    @BindString(R.string.open_guard)
    String open_guard;
    @BindString(R.string.open_guard_success)
    String open_guard_success;
    @BindString(R.string.slow_net_speed)
    String slow_net_speed;
    @BindString(R.string.tv_user_authorized)
    String tv_user_authorized;
    @BindString(R.string.tv_user_unauthorized)
    String tv_user_unauthorized;
    @BindString(R.string.welcome_to_newcitizens)
    String welcome_to_newcitizens;
    private MainPresenter mMainPresenter;
    /**
     * Single slot for the reminder dialogs; each method that shows one first cancels a
     * still-showing dialog held here, so reminders replace each other instead of stacking.
     */
    private CommonTipDialog commonTipDialog;
    private UserBean userBean;
    /**
     * Unpaid bill and unsigned contract counts from the backlog; nonzero values light the menu red
     * dots, and the bill count wins the reminder priority in getBlogckSuccess.
     */
    private int billNumber = 0;
    private int contractNumber = 0;
    /**
     * Cards for the pager, index-aligned with rootListBeanLists; with no rooms it holds one
     * placeholder fragment whose room argument is null.
     */
    private List<MainRoomFragment> fragmentLists;
    private CardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;
    /**
     * Room of the shown card, or null when the user has no rooms; unlock, password and reminder
     * actions all read it, and several handlers show the welcome toast when it is null.
     */
    private RoomListBean openRoom;
    /**
     * Set while rebuilding the room list when a room's serial number equals currentSeriesNo, so
     * the pager can return to the room shown before the refresh.
     */
    private boolean isSelected;
    /**
     * Serial number of the shown room, used to restore the pager position after the next refresh;
     * the BleService success path clears it two seconds after showing success.
     */
    private String currentSeriesNo = "";
    /**
     * Number of the door guard being opened. A second tap on the same number only repeats the wait
     * message, and the end states (timeout, failure hide, success hide, request failure) reset it
     * to an empty string.
     */
    private String currentMjNo = "";
    /**
     * Created in loadData; updateUserinfo, the version and auth callbacks and the lock-list
     * callback serialise with it, so they rely on loadData having run.
     */
    private Gson gson;
    private AppPresenter mAppPresenter;
    /**
     * Android version code the server reports in the backlog; it is compared with the installed
     * code to light the settings dot and is passed to SettingActivity.
     */
    private int androidVersionCode;
    /**
     * Last version info with a non-empty URL; onPermissionsGranted builds the update dialog from
     * it once storage permission is granted.
     */
    private AppVersionBean appVersionBean;
    /**
     * Storage permissions checked before the update dialog; without them getAppVersionSuccess asks
     * for them first.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private ErrorCodeDialog errorCodeDialog;
    private CommonDialog2 dialog2;
    /**
     * Guard password from the last successful fetch, shown in the password dialog.
     */
    private DocurPasswordBean docurPassword;
    /**
     * Index of the shown card. onResume resets it to 0, and onPageSelected and the room popup
     * update it; showErrorMsg, openLock and the supplier-10 reply handler use it to find the card
     * fragment.
     */
    private int currentDoorPosition;
    /**
     * Code of the tip in ll_tips, set by showErrorMsg: 1 no network, 2 unlocking, 3 success, 4
     * failed, 5 unlock rights frozen, 6 Bluetooth off, 7 low battery, 8 slow network, 9 success
     * hidden, 10 failed hidden. The click handlers act on 5 and 6; on the arrow any other value
     * opens the low-battery dialog.
     */
    private int floatLayerLevel = 1;
    private boolean isShowDown = true;
    private int currentPosition = 0;
    private Drawable homeDrawable;
    private Drawable mineDrawable;
    /**
     * 1 不显示
     * 0 可以显示
     */
    private int dialogLevel = 2;//决定需要显示哪个dialog
    private boolean isRequestVersion = false;
    /**
     * Failed polls of the HTTP guard open result; openGuardSuccessFailed stops polling on the
     * fifth and resets it, and a success resets it as well.
     */
    private int requestTimes = 0;
    /**
     * True only while an MQTT guard open waits for its answer; the MQTT openDoorSuccess message
     * counts as a guard result only when this is set, otherwise it is relayed as a lock result.
     */
    private boolean isOpenGuard = false;
    /**
     * Set by the MQTT success message so that the 8-second watchdog started by the guard tap
     * returns without reporting a failure; each new tap clears it.
     */
    private boolean isOpenSuccess = false;
    private int doorType = 1;//1:智能门锁,2:入住人
    // gps 定位
    private GPSLocationManager gpsLocationManager;
    private GPSLocationPresenter gpsPresenter;
    private AuthPresenter mPresenter;
    // 智能门禁列表
    private SmartGuardPresenter mSPresenter;
    /**
     * Backing list of doorGaurdAdapter, refilled in place from maps for the shown room so the
     * adapter keeps the same list object.
     */
    private List<RoomListBean.DoorGaurdList> mjList;
    private BaseRecyclerAdapter<RoomListBean.DoorGaurdList> doorGaurdAdapter;
    /**
     * Guard last chosen: the room's first guard when the room changes, or the tapped one. The
     * password button reads its supplier, and guard opens read its number for the event record.
     */
    private RoomListBean.DoorGaurdList doorGaurdList;
    private BuriedPresenter buriedPresenter;
    private UploadSmartGuardPermissionsPresenter uPresenter;
    /**
     * MQTT message handler installed in loadData; it switches on the message type string. The
     * open-success branch posts its view changes through runOnUiThread before touching views.
     */
    ZghlMqttListener listener = new ZghlMqttListener() {
        @Override
        public void onReceiveMessage(String type, String message) {
            switch (type) {
                case "fresh":
                    // Server asked for a refresh, so the client's data refresh runs again.
                    freshMainData();
                    break;
                case "callUp":
                    // Incoming call: opens PhoneCallActivity with the new-task flag.
                    Intent intent = new Intent(mActivity, PhoneCallActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    break;
                case "hangUp":
                    // Hang-up is relayed on EventBus as an EventBusBean with code 20002, carrying
                    // the message text.
                    EventBus.getDefault().post(new EventBusBean<String>(0, 20002, message));
                    break;
                case "openDoorSuccess":
                    // A guard open is pending: clear the pending flag, set isOpenSuccess so the
                    // watchdog skips its failure report, show success, and after 2 seconds free
                    // currentMjNo and hide the tip.
                    if (isOpenGuard) {
                        isOpenGuard = false;
                        isOpenSuccess = true;
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                openDoorStatus(2, MainRoomFragment.OPEN_DOOR_SUCCESS_CODE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        currentMjNo = "";
                                        openDoorStatus(2, MainRoomFragment.OPEN_DOOR_SUCCESS_HIDE_CODE);
                                    }
                                }, 2000);
                            }
                        });

                    } else {
                        //门锁开门成功
                        EventBus.getDefault().post(new EventBusBean<String>(0, 20001, message));
                    }
                    break;
                case "need_relogin":
                    // Server requires a new login: log in again with the stored phone number and
                    // start the client service on success, the same sequence onResume runs.
                    String deviceNumber = SPreferenceUtil.getValue("PHONE_NUMBER", "");
                    ZghlMClient.getInstance().login(deviceNumber, new ZghlStateListener() {
                        @Override
                        public void onSuccess(int resultCode, String resultMsg) {
                            Lg.e("code=" + resultCode + "msg=" + resultMsg);
                            ZghlMClient.startService();
                        }

                        @Override
                        public void onError(int resultCode, String resultMsg) {
                            Lg.e("errorCode=" + resultCode + "errorMsg=" + resultMsg);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onConnectionStateChange(boolean result, String errorMsg) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        }
    };
    /**
     * Pager index to that room's door-guard list, rebuilt with each room list; onPageSelected and
     * getUserRoomListSuccess refill mjList from it.
     */
    private Map<Integer, List<RoomListBean.DoorGaurdList>> maps;
    /**
     * Rooms from the last successful list call, index-aligned with the cards; empty when the user
     * has no rooms, which the title click and onPageSelected check.
     */
    private List<RoomListBean> rootListBeanLists;
    /**
     * True while the auth-connect frames are sent and false once the open frames go out;
     * BleService.sendData receives it with each frame set.
     */
    private boolean isAuthFlag;
    /**
     * Timeout for a guard open, posted for 100 seconds on each guard tap; openGuardSuccess removes
     * it when the HTTP poll reports the guard open.
     */
    private MyRunnable runnable;  //开门超时处理
    private FastBleController mBleController;
    private BleService mBleService;
    private BluetoothAdapter mBtAdapter;
    private BluetoothPresenter mBPresenter;
    /**
     * Default BLE scan time-out of 10000 ms, used when scanBleDevice gets a timeout of zero or
     * less.
     */
    private final int SEARCH_BLUETOOTH_TIMES = 10 * 1000;
    private final int REQUEST_ENABLE_BT = 10000;
    private final int REQUEST_CODE_OPEN_GPS = 10001;
    /**
     * Makes openBlueTooth call initBle and registerBleReceiver at most once per activity instance;
     * it is set the first time a Bluetooth room finds the adapter off or missing.
     */
    private boolean isRequestBluetooth;
    /**
     * Set when the lock's report starts with successReport. While true, connect failures only
     * disconnect and disconnects release the service; while false, failures fall back to the
     * card's openLock.
     */
    public boolean isBlueToothOpenSuccess = false;
    /**
     * Set by BluetoothReceiver on adapter state changes and other actions, and cleared on ACL
     * connect and disconnect and on every scan hit.
     */
    private boolean isBlueToothChange = false;
    /**
     * Hex strings the lock's success report must start with, concatenated and compared without
     * regard to case; null until openBluetoothGuardSuccess stores them.
     */
    private String[] successReport;
    /**
     * Supplier of the room openBlueTooth last saw; it picks the BleService connect variant and,
     * for 9, an extra header frame before the open frames.
     */
    private int supplier;
    /**
     * MAC the scan looks for, kept in colon form; the scan callback connects only to a device with
     * this address.
     */
    private String bluetoothMAC;//bluetoothMAC地址
    /**
     * True from scan start, or from an unlock request, until the scan finishes or the target is
     * found. A matching hit connects only while it is true and then clears it, so one scan
     * connects at most once.
     */
    private boolean isScanBle;
    private Drawable downDrawable;
    private Drawable upDrawable;
    /**
     * Tracks adapter state and ACL events through isBlueToothChange; registered for three filters
     * in registerBoradcastReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver stateChangeReceiver = new BluetoothReceiver();

    /**
     * Low-battery room names joined with "、", built by showErrorMsg and shown by the low-battery
     * dialog on the arrow.
     */
    private String roomNames;
    private NetWorkReceiver netWorkReceiver;

    // GD 蓝牙锁
    private BtLockPresenter mGDLockPresenter;
    /**
     * Main-thread handler that runs the guard-open timeout; created in initView.
     */
    private Handler mHandler;
    /**
     * Checked when the room changes so that a Bluetooth-off tip left from the previous room is
     * replaced.
     */
    private int tipStatus; //当前提示状态
    /**
     * Type last passed to showErrorMsg; the password button uses it to pick the lock password or
     * the guard password.
     */
    private int type;//1 智能门锁 2智能门禁
    /**
     * Step of the supplier-10 exchange whose reply the gd_lock receiver expects next; each
     * presenter callback sets it just before writing its command.
     */
    private int gdOptType = 1;

    /**
     * Gets the adapter from BleManager and shows the unavailable toast when there is none. If
     * Bluetooth is off it asks the system to enable it, and onActivityResult starts the scan
     * unless the user cancels; otherwise it scans at once.
     */
    private void initBle() {
        //拿到BluetoothAdapter, 判断蓝牙是否可用
        mBtAdapter = BleManager.getInstance().getBluetoothAdapter();
        //判断是否支持蓝牙设备
        if (mBtAdapter == null) {
            Toast.makeText(this, "", Toast.LENGTH_LONG).show();
            ToastUtil.showToastCenter(mActivity, bluetooth_not_available);
            return;
        }
        //判断打开蓝牙设备
        if (!mBtAdapter.isEnabled()) {
            //请求打开蓝牙设备
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            scanBleDevice();
        }
    }

    /**
     * Sets the scan time-out rule and scans: a positive timeout is used as given, anything else
     * falls back to SEARCH_BLUETOOTH_TIMES, so both 0 and -5 give 10000 ms.
     */
    private void scanBleDevice(int timeout) {
        if (timeout > 0) {
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setScanTimeOut(timeout).build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
        } else {
            BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder().setScanTimeOut(SEARCH_BLUETOOTH_TIMES).build();
            BleManager.getInstance().initScanRule(scanRuleConfig);
        }
        scanBleDevice();
    }

    /**
     * Starts a FastBle scan and hands each hit to mLeScanCallback, which matches the MAC and
     * connects; isScanBle marks whether a scan is running.
     */
    private void scanBleDevice() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                Log.i("MainActivity", "蓝牙扫描onScanStarted b = " + success);
                isScanBle = true;
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
                super.onLeScan(bleDevice);
                // Converts the FastBle result to the platform LeScanCallback arguments so one
                // matcher serves both scan styles.
                mLeScanCallback.onLeScan(bleDevice.getDevice(), bleDevice.getRssi(), bleDevice.getScanRecord());
            }

            @Override
            public void onScanning(BleDevice result) {
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                isScanBle = false;
                Log.i("MainActivity", "蓝牙扫描完成 list = " + scanResultList);
            }
        });
    }

    /**
     * Holds the BleService instance while bound. registerBleReceiver binds it, and the GATT
     * broadcast handlers call into mBleService once the connection exists.
     */
    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mBleService = ((BleService.LocalBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBleService = null;
        }

    };

    /**
     * Compares each scanned address with bluetoothMAC, ignoring case. On a match while isScanBle
     * holds, it stops both scan APIs, clears isScanBle so later hits are ignored, and asks
     * BleService to connect, passing 10 as an extra argument for supplier 10.
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            isBlueToothChange = false;
            String mMac = device.getAddress();

            Lg.e("TAG2", "bluetoothMAC=" + mMac + "  current==>" + bluetoothMAC);
            if (!TextUtils.isEmpty(bluetoothMAC) && bluetoothMAC.equalsIgnoreCase(mMac)) {
                // Stops a scan started through the platform API; a FastBle scan still running is
                // cancelled just below.
                mBtAdapter.stopLeScan(mLeScanCallback);
                if (isScanBle) {
                    if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
                        BleManager.getInstance().cancelScan();
                    }
                    isScanBle = false;

                    if (supplier == 10) {
                        mBleService.connect(1, mBtAdapter, mMac, 10);
                    } else {
                        mBleService.connect(1, mBtAdapter, mMac);
                    }
                }
            }
        }
    };


    /**
     * Binds BleService and also starts it, so the service keeps running apart from the binding,
     * then registers BleReceiver for the GATT actions the service broadcasts. openBlueTooth calls
     * it at most once.
     */
    private void registerBleReceiver() {
        Log.e(TAG, "registerBleReceiver: ");
        Intent gattServiceIntent = new Intent(this, BleService.class);
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
        startService(gattServiceIntent);
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baimi.citizens.MAIN_ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.baimi.citizens.MAIN_ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.baimi.citizens.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.baimi.citizens.MAIN_ACTION_DATA_AVAILABLE");
        intentFilter.addAction("com.baimi.citizens.MAIN_ACTION_CONNECTING_FAIL");
        intentFilter.addAction("com.baimi.citizens.MAIN_AUTH_SUCCESS");
        intentFilter.addAction("com.baimi.citizens.MAIN_OPEN_LOCK_SUCCESS");
        intentFilter.addAction("com.baimi.citizens.MAIN_FAILED");
        mBleReceiver = new BleReceiver();
        registerReceiver(mBleReceiver, intentFilter);
    }

    //GD 蓝牙锁通过 sdk 提供的接口开锁
    public void openBlueToothBLock() {
        // Unlocks the shown room by Bluetooth, so openRoom must be set. Supplier 10 registers a
        // gd_lock reply handler and connects through FastBleController; the exchange then runs
        // bind, key, password and open. Other suppliers store the MAC and scan; the scan hit
        // connects BleService, and BleReceiver drives the rest.
        if (openRoom.getSupplier() == 10) {
            Log.d(TAG, "initView:RegistReciveListener ");
            // Each reply is read according to gdOptType, the step last written: a bind reply
            // reports the bind and asks for the key command, a key reply is parsed and used to ask
            // for the password command, and an open reply ends the exchange.
            mBleController.RegistReciveListener("gd_lock", new OnReceiverCallback() {
                @Override
                public void onReceiver(byte[] under) {
                    Log.d(TAG, "mBleController.RegistReciveListener onReceiver");
                    switch (gdOptType) {
                        case 1://蓝牙绑定
                            Log.d(TAG, "绑定: " + HexUtil.bytesToHexString(under));
                            // Reports the bind to the server, then requests the key command, which
                            // btLockKeySuccess writes to the lock.
                            mGDLockPresenter.bindLockSuccess(openRoom.getSeriesNo());
                            mGDLockPresenter.getBtKey(openRoom.getSeriesNo());
                            break;
                        case 2://获取蓝牙key
                            Log.d(TAG, "蓝牙Key: " + HexUtil.bytesToHexString(under));
                            // The key is parsed out of the reply's hex form and sent with the
                            // serial number to get the password command.
                            String key = ResultParseUtil.getBtKey(HexUtil.bytesToHexString(under));
                            mGDLockPresenter.getBtPwd(openRoom.getSeriesNo(), key);
                            break;
                        case 3://开锁
                            Log.e(TAG, "开锁结果 " + HexUtil.bytesToHexString(under));
                            // The card's series number is cleared before the result is judged, so
                            // it is cleared for both success and failure.
                            MainRoomFragment currentFragment = fragmentLists.get(currentDoorPosition);
                            if (currentFragment != null) {
                                currentFragment.clearSeriesNo();
                            }

                            boolean isSuccess = ResultParseUtil.isSuccess(HexUtil.bytesToHexString(under));

                            // Success hides the tip bar directly instead of through showErrorMsg,
                            // setting floatLayerLevel 9 and freeing isOpenDoor; failure hands the
                            // unlock to the card's own openLock.
                            if (isSuccess) {
                                ToastUtil.showShort(mActivity, "开锁成功！");
                                cancelAnimation();
                                mProgressBar.setVisibility(View.GONE);
                                tv_show_password.setVisibility(View.GONE);
                                iv_tips.setVisibility(View.GONE);
                                ll_tips.setVisibility(View.GONE);
                                iv_right_arrow.setVisibility(View.GONE);
                                floatLayerLevel = 9;
                                MyApplication.isOpenDoor = false;
                            } else {
                                ToastUtil.showShort(mActivity, "蓝牙开锁失败!");
                                openLock();
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        // Supplier 10 connects by MAC, converting an address without colons through
        // StringUtil.formatMac; a successful connect requests the bind command, and a failed one
        // falls back to openLock.
        if (10 == openRoom.getSupplier()) {
            String mac = openRoom.getBluetoothMAC();
            if (TextUtils.isEmpty(mac)) {
                ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
                openDoorStatus(2, -1);
                return;
            }
            String formattedMac = !mac.contains(":") ? StringUtil.formatMac(mac) : mac;
            mBleController.Connect(formattedMac, new ConnectCallback() {
                @Override
                public void onConnSuccess() {
                    mGDLockPresenter.bindLock(openRoom.getSeriesNo());
                }

                @Override
                public void onConnFailed() {
                    openLock();
                }
            });
            // Supplier 10 ends here; the scan path below serves the other Bluetooth suppliers.
            return;
        }


        Log.e(TAG, "DBConstants.BLUE_TOOTH_LOCK_FOR_GD != openRoom.getSupplier() ");
        // Kept in the field because mLeScanCallback matches scan hits against it.
        bluetoothMAC = openRoom.getBluetoothMAC();
        if (!TextUtils.isEmpty(bluetoothMAC)) {
            if (!bluetoothMAC.contains(":")) {
                bluetoothMAC = StringUtil.formatMac(bluetoothMAC);
            }
            // Marks the scan active before it starts, so the first matching hit is allowed to
            // connect.
            isScanBle = true;
            scanBleDevice();
        } else {
            ToastUtil.showToastCenter(mActivity, "蓝牙mac地址有误");
            openDoorStatus(2, -1);
        }

    }


    /**
     * Server returned the key command: expect a key reply (step 2) and write the command 500 ms
     * later. Only a non-null command is written; the reply arrives through the gd_lock receiver,
     * not the write callback.
     */
    @Override
    public void btLockKeySuccess(BtBindBean btBindBean) {
        if (btBindBean.getCmdData() != null) {
            gdOptType = 2;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleController.WriteBuffer(btBindBean.getCmdData(), new OnWriteCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int resultCode) {

                        }
                    });
                }
            }, 500);

        }
    }

    /**
     * If the lock is not yet bound, the bind command is written after 2 seconds and a bind reply
     * is expected; if it is already bound, the bind write is skipped and the key command is
     * requested at once.
     */
    @Override
    public void bindLockSuccess(BtBindBean btBindBean) {
        if (!btBindBean.isBind()) {
            gdOptType = 1;
            Log.e(TAG, "bindLockSuccess: " + btBindBean);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleController.WriteBuffer(btBindBean.getCmdData(), new OnWriteCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e(TAG, "onSuccess: ");
                        }

                        @Override
                        public void onFailed(int resultCode) {
                            Log.e(TAG, "onFailed: ");
                        }
                    });
                }
            }, 2000);

        } else {
            gdOptType = 2;
            mGDLockPresenter.getBtKey(openRoom.getSeriesNo());
        }
    }

    /**
     * Password command for opening: expect the open reply (step 3) and write the command 500 ms
     * later; the reply handler then decides success or fallback.
     */
    @Override
    public void btLockPwdSuccess(BtBindBean btBindBean) {
        if (btBindBean.getCmdData() != null) {
            gdOptType = 3;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBleController.WriteBuffer(btBindBean.getCmdData(), new OnWriteCallback() {
                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onFailed(int resultCode) {

                        }
                    });
                }
            }, 500);
        }
    }

    /**
     * Failures reported by BtLockPresenter only show a toast; the tip bar and isOpenDoor are left
     * as they are.
     */
    @Override
    public void btLockFail() {
        ToastUtil.showShort(mActivity, "蓝牙开锁失败!");
    }


    /**
     * Sets isBlueToothChange true on an adapter state change or any other action, and false on ACL
     * connect or disconnect.
     */
    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    isBlueToothChange = true;
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    isBlueToothChange = false;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    isBlueToothChange = false;
                    break;
                default:
                    isBlueToothChange = true;
                    break;
            }
        }
    }

    /**
     * Rooms with no lock password, from the backlog; a nonzero count lights the smart-lock red dot
     * and the home dot.
     */
    public int noPwdRoom;
    /**
     * Door guards with no password, from the backlog; a nonzero count lights the guard red dot and
     * can trigger showSmartGuardDialog.
     */
    private int noPwdRke;
    //初始化view
    @Override
    protected void initView() {
        // Builds the screen: restores the cached user, sets up the toolbar room picker, the card
        // pager, the guard strip with its unlock handler, presenters, GPS, the poll timer and the
        // network and Bluetooth receivers. rootListBeanLists, fragmentLists, mjList and maps are
        // created here, and loadData and the room callbacks rely on them.
        String userMsg = SPreferenceUtil.getValue("USER_INFO_KEY", "");
        if (!TextUtils.isEmpty(userMsg)) {
            // User JSON cached by updateUserinfo lets the avatar show before the network answers.
            userBean = new Gson().fromJson(userMsg, UserBean.class);
            if (!TextUtils.isEmpty(userBean.getHeadUrl()) && !isFinishing()) {
                Glide.with(mActivity)
                        .load(userBean.getHeadUrl())
                        .error(R.drawable.icon_user_header)
                        .placeholder(R.drawable.icon_user_header)
                        .fallback(R.drawable.icon_user_header)
                        .into(iv_user_header);
            }
        }

        // Controller for supplier-10 locks; onPause and onDestroy remove its gd_lock listener, and
        // openBlueToothBLock adds it again.
        mBleController = FastBleController.getInstance().initble(this, this.getApplication());
        mHandler = new Handler();

        //集成手动统计activity时长代码
        MobclickAgent.openActivityDurationTrack(false);
        ll_tips.setVisibility(View.GONE);
        mToolbarView.setHiddenRightView();
        mToolbarView.setHiddenLeftView();
        // The arrow drawables get bounds because setCompoundDrawables draws with each drawable's
        // bounds.
        downDrawable = getResources().getDrawable(R.drawable.icon_down_arrow);
        // 这一步必须要做,否则不会显示.
        downDrawable.setBounds(0, 0, downDrawable.getMinimumWidth(), downDrawable.getMinimumHeight());
        upDrawable = getResources().getDrawable(R.drawable.icon_up_arrow);
        // 这一步必须要做,否则不会显示.
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
        // Tapping the title opens the room picker. With no rooms it shows the welcome toast, and
        // with one room there is nothing to pick, so the arrow is cleared and no popup opens.
        mToolbarView.setOnMiddleClickListener(new ToolbarView.OnMiddleClickListener() {
            @Override
            public void onMiddleClick() {
                if (rootListBeanLists == null || rootListBeanLists.isEmpty()) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    mToolbarView.clearCompoundDrawables();
                    return;
                }

                // Up arrow while the popup is open; the dismiss listener puts the down arrow back.
                mToolbarView.setCompoundDrawables(upDrawable);
                if (rootListBeanLists.size() == 1) {
                    mToolbarView.clearCompoundDrawables();
                    return;
                }
                final RoomPopupWindow popupWindow = new RoomPopupWindow(mActivity);
                popupWindow.updateData(currentDoorPosition, rootListBeanLists);
                popupWindow.showAtDropDownCenter(mToolbarView);
                popupWindow.setPopupOnItemClickListener(new RoomPopupWindow.PopupOnItemClickListener() {
                    @Override
                    public void onItemClick(RoomListBean data, int position) {
                        // A Bluetooth-off tip from the previous room is replaced before switching,
                        // because the new room may not use Bluetooth.
                        if (MainActivity.this.tipStatus == MainRoomFragment.OPEN_LOCK_FAILED_BY_BLUE_TOOTH) {
                            openDoorStatus(type, -1);
                        }
                        if (data != null) {
                            // Switches the shown room and its first guard, then moves the pager; a
                            // change of index also fires onPageSelected for the new card.
                            openRoom = data;
                            if (openRoom.getMjList() != null
                                    && !openRoom.getMjList().isEmpty()) {
                                doorGaurdList = openRoom.getMjList().get(0);
                            }
                            currentDoorPosition = position;
                            currentSeriesNo = data.getSeriesNo();
                            popupWindow.dismiss();
                            mToolbarView.setTitleText(openRoom.getName());
                            mViewPager.setCurrentItem(position);
                        }

                    }
                });
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        mToolbarView.setCompoundDrawables(downDrawable);
                        if (rootListBeanLists.size() == 1) {
                            mToolbarView.clearCompoundDrawables();
                        }
                    }
                });
            }
        });
        rootListBeanLists = new ArrayList<>();
        //初始化加载房间列表
        mMainPresenter = new MainPresenter(this);
        mAppPresenter = new AppPresenter(this);
        mSPresenter = new SmartGuardPresenter(this);
        fragmentLists = new ArrayList<MainRoomFragment>();

        // Adapter over fragmentLists; getUserRoomListSuccess replaces it with a new adapter and
        // transformer each time the list arrives.
        mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                dpToPixels(2, this), fragmentLists);
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);
        mViewPager.setAdapter(mFragmentCardAdapter);
        mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        mViewPager.addOnPageChangeListener(this);
        mjList = new ArrayList<>();
        maps = new HashMap<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Each guard button's side padding depends on the name's length: 30 dp for one character,
        // 34 dp for two and 24 dp for longer names, with 12 dp top and bottom. The background is
        // removed before the padding is set and added back afterwards.
        doorGaurdAdapter = new BaseRecyclerAdapter<RoomListBean.DoorGaurdList>(mActivity, mjList, R.layout.layout_open_gaurd_page_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final RoomListBean.DoorGaurdList item, final int position, boolean isScrolling) {
                TextView tv_guard_name = holder.getView(R.id.tv_guard_name);
                tv_guard_name.setBackgroundResource(0);
                String guardName = item.getMjName();
                int nameLength = guardName.length();

                switch (nameLength) {
                    case 1:
                        tv_guard_name.setPadding(ScreenUtil.dip2px(mActivity, 30.0), ScreenUtil.dip2px(mActivity, 12.0), ScreenUtil.dip2px(mActivity, 30.0), ScreenUtil.dip2px(mActivity, 12.0));
                        break;
                    case 2:
                        tv_guard_name.setPadding(ScreenUtil.dip2px(mActivity, 34.0), ScreenUtil.dip2px(mActivity, 12.0), ScreenUtil.dip2px(mActivity, 34.0), ScreenUtil.dip2px(mActivity, 12.0));
                        break;
                    default:
                        tv_guard_name.setPadding(ScreenUtil.dip2px(mActivity, 24.0), ScreenUtil.dip2px(mActivity, 12.0), ScreenUtil.dip2px(mActivity, 24.0), ScreenUtil.dip2px(mActivity, 12.0));
                        break;
                }
                tv_guard_name.setBackgroundResource(R.drawable.shape_door_bg);
                tv_guard_name.setText(guardName);
            }
        };
        recyclerView.setAdapter(doorGaurdAdapter);
        doorGaurdAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Cleared on every tap so that a success from an earlier open cannot satisfy this
                // open's watchdog.
                isOpenSuccess = false;
                // A tap passes these checks before opening: a room is shown, no open is in flight,
                // the index is within the room's guard list, the guard has a number, the network
                // is up, the same guard is not already opening, and the room is not frozen.
                if (openRoom == null) {
                    ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                    return;
                }
                if (MyApplication.isOpenDoor) {
                    ToastUtil.showToastCenter(mActivity, open_lock_please_wait_patiently);
                    return;
                }
                if (openRoom != null && openRoom.getMjList() != null
                        && !openRoom.getMjList().isEmpty()) {
                    // The strip shows mjList, filled from maps, while this reads the room's own
                    // list, so an index past that list is refused.
                    if (openRoom.getMjList().size() <= position) {
                        ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                        return;
                    }
                    doorGaurdList = openRoom.getMjList().get(position);

                    if (doorGaurdList == null) {
                        ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
                        return;
                    }
                    String mjNo = doorGaurdList.getMjNo();
                    if (TextUtils.isEmpty(mjNo)) {
                        ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
                        return;
                    }
                    if (!NetUtils.isNetworkAvailable(mActivity)) {
                        // No network: status 0 shows the no-network tip and also frees isOpenDoor.
                        openDoorStatus(2, 0);
                        return;
                    }
                    // A second tap on the guard being opened only repeats the wait message; a
                    // different guard replaces currentMjNo.
                    if (mjNo.equals(currentMjNo)) {
                        ToastUtil.showToastCenter(mActivity, open_lock_please_wait_patiently);
                        return;
                    } else {
                        currentMjNo = mjNo;
                    }
                    // A frozen room refuses to open and gives back the currentMjNo claimed just
                    // above, so the guard is not left marked as opening.
                    if (1 == openRoom.getFreeze()) {
                        currentMjNo = "";
                        ToastUtil.showToastCenter(mActivity, unlocking_permissions_have_been_frozen);
                        return;
                    }


                    OpenLockBuriedBean openLockBuriedBean = new OpenLockBuriedBean();
                    if (doorGaurdList != null) {
                        openLockBuriedBean.setSeriesNo(doorGaurdList.getMjNo());
                    }
                    openLockBuriedBean.setLockType(2);
                    openLockBuriedBean.setTriggerType(1);
                    gson.toJson(openLockBuriedBean);
                    // stopTimer cancels and nulls the timer after each poll ends, and a cancelled
                    // Timer cannot schedule again, so a new one is made here for the next HTTP
                    // open.
                    if (null == timer) {
                        timer = new Timer();
                    }

                    // Only the latest tap keeps a pending timeout; an earlier one is removed
                    // first.
                    if (runnable != null) {
                        mHandler.removeCallbacks(runnable); //加载新数据之前，先清除runnable对象
                    }
                    runnable = new MyRunnable();
                    // 100000 ms is 100 seconds; if nothing ends the open sooner, MyRunnable frees
                    // isOpenDoor and currentMjNo and resets the tip.
                    mHandler.postDelayed(runnable, 100000);  //超时后重置开门状态

                    MyApplication.isOpenDoor = true;
                    openDoorStatus(2, MainRoomFragment.OPEN_DOOR_CODE);
                    // Supplier 1 guards open through MainPresenter; openGuardByJavaSuccess then
                    // polls the returned data every OPEN_DOOR_DELAY_TIME_ONCE ms.
                    if (1 == doorGaurdList.getSupplier()) {
                        mMainPresenter.openGuardByJava(String.valueOf(openRoom.getContractId()), currentMjNo);
                    } else {
                        /**
                         * mqtt开门检查
                         */
                        isOpenGuard = true;
                        // Watchdog for the MQTT path: 8 seconds after the command, if no success
                        // message has set isOpenSuccess, show failure, then after OPEN_LOCK_DELAY
                        // (10 s) hide it and free the guard and isOpenDoor.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                isOpenGuard = false;
                                if (isOpenSuccess) {
                                    return;
                                }
                                openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_CODE);
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_HIDE_CODE);
                                        currentMjNo = "";
                                        MyApplication.isOpenDoor = false;
                                    }
                                }, OPEN_LOCK_DELAY);
                            }
                        }, 8000);

                        // isOpenGuard is already set when the command goes out, so even an early
                        // openDoorSuccess message is read as this guard's result.
                        ZghlMClient.getInstance().openDoor(currentMjNo);
                    }
                    return;
                }
                // Reached when the room has no guards.
                ToastUtil.showToastCenter(mActivity, welcome_to_newcitizens);
            }
        });
        mPresenter = new AuthPresenter(this);
        gpsPresenter = new GPSLocationPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);
        mGDLockPresenter = new BtLockPresenter(this);
        // Starts GPS with listener type 1; the first fix is recorded and the manager stops.
        initGPS();
        // Poll timer for the HTTP guard open; the guard tap recreates it after stopTimer has
        // cancelled it.
        timer = new Timer();

        //广播过滤器
        IntentFilter intentFilter = new IntentFilter();
        //添加过滤的Action值
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        //动态注册广播
        netWorkReceiver = new NetWorkReceiver();
        registerReceiver(netWorkReceiver, intentFilter);

        mBPresenter = new BluetoothPresenter(this);
        // Adapter and ACL listeners; onDestroy unregisters them.
        registerBoradcastReceiver();
    }

    /**
     * Timer for polling the HTTP guard open result. Its tasks run on the timer's own thread, and
     * stopTimer cancels and nulls it.
     */
    private Timer timer;

    /**
     * 请求超时
     */
    private class MyRunnable implements Runnable {
        /**
         * Runs 100 seconds after a guard tap unless openGuardSuccess removed it: frees isOpenDoor
         * and currentMjNo and passes type 1, status -100 to openDoorStatus.
         */
        @Override
        public void run() {
            MyApplication.isOpenDoor = false;
            currentMjNo = "";
            openDoorStatus(1, -100);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Reports the first non-null fix to GPSLocationPresenter, tagged with the type given at
     * construction (1 at start-up, 2 when an unlock begins), and stops the manager so only one fix
     * is sent per start.
     */
    class MyListener implements GPSLocationListener {
        private int type;

        public MyListener(int type) {
            this.type = type;
        }

        @Override
        public void UpdateLocation(Location location) {
            if (location != null) {
                gpsLocationManager.stop();
                gpsPresenter.gpsLocationRecord(type, location.getLongitude(), location.getLatitude());
                Lg.e("TAG", "正在定位啊....");
            }
        }

        @Override
        public void UpdateStatus(String provider, int status, Bundle extras) {
            // Only a change on the gps provider is toasted; every provider is logged.
            if ("gps".equals(provider)) {
                ToastUtil.showToastCenter(mActivity, "定位类型：" + provider);
            }
            Lg.e("TAG", "定位类型：" + provider);
        }

        @Override
        public void UpdateGPSProviderStatus(int gpsStatus) {
        }
    }

    /**
     * Gets the shared GPSLocationManager, which onDestroy and the location callbacks stop later.
     */
    private void initGPS() {
        gpsLocationManager = GPSLocationManager.getInstances(mActivity);
        gpsLocationManager.start(new MyListener(1));
    }

    //初始化data
    @Override
    protected void loadData() {
        // Sets the push alias to ALIAS_ID plus the stored user id, with sequence 10000. It then
        // shows the loading dialog, asks for the app version (whose callbacks request the
        // backlog), uploads any crash log, attaches the MQTT listener and starts a 10-second BLE
        // scan.
        JPushInterface.setAlias(mActivity, 10000, ApiConfig.ALIAS_ID + SPreferenceUtil.getValue("USER_ID", ""));
        showCustomDilog(loading);
        rootListBeanLists.clear();
        // gson is first created here; callbacks that serialise with it rely on this having run.
        gson = new Gson();
        // 获取APP版本
        mAppPresenter.getAppVersion();
        // 上报崩溃日志
        uploadCrash();
        // mqtt 消息监听
        ZghlMClient.getInstance().setMqttListener(listener);
        scanBleDevice(SEARCH_BLUETOOTH_TIMES);
    }

    /**
     * Reads the crash log on a worker thread and uploads it only when non-empty;
     * uploadCrashLogSuccess deletes the file, so a failed upload is tried again on the next
     * loadData.
     */
    private void uploadCrash() {
        new Thread() {
            @Override
            public void run() {
                String errorMsg = FileUtils.getErrorLogString();
                if (TextUtils.isEmpty(errorMsg)) return;
                mMainPresenter.uploadCrashLog(errorMsg);
            }
        }.start();
    }

    /**
     * Each resume resets the card index to 0, refetches the user and the rooms, logs into the MQTT
     * client and refreshes its data. The backlog is fetched here only when dialogLevel is 0, which
     * onPause sets.
     */
    @Override
    public void onResume() {
        super.onResume();
        currentDoorPosition = 0;
        // 个人信息
        mMainPresenter.getUserInfomation();
        // 房间列表
        mMainPresenter.getUserRoomList();
        if (dialogLevel == 0) {
            // seting 用户设置小红点
            mMainPresenter.getBacklog("");
        }
        String deviceNumber = SPreferenceUtil.getValue("PHONE_NUMBER", "");
        ZghlMClient.getInstance().login(deviceNumber, new ZghlStateListener() {
            @Override
            public void onSuccess(int resultCode, String resultMsg) {
                Lg.e("code=" + resultCode + "msg=" + resultMsg);
                ZghlMClient.startService();
            }

            @Override
            public void onError(int resultCode, String resultMsg) {
                Lg.e("errorCode=" + resultCode + "errorMsg=" + resultMsg);
            }
        });
        ZghlMClient.getInstance().getAllKeys(new ZghlStateListener() {
            @Override
            public void onSuccess(int resultCode, String resultMsg) {

            }

            @Override
            public void onError(int resultCode, String resultMsg) {

            }
        });

        //刷新数据
        freshMainData();

        // 无网络时提示
        if (!NetUtils.isNetworkAvailable(mActivity)) {
            // With no network the tip shows at once; status 0 also frees isOpenDoor.
            openDoorStatus(1, 0);
        }

    }

    /**
     * Asks the MQTT client to refresh its data; both results are only logged.
     */
    private void freshMainData() {
        ZghlMClient.getInstance().freshMainData(new ZghlStateListener() {
            @Override
            public void onSuccess(int resultCode, String resultMsg) {
                Lg.e("DataCallBack", " onError " + resultMsg);
            }

            @Override
            public void onError(int resultCode, String resultMsg) {
                Lg.e("DataCallBack", " onError onError");
            }
        });
    }

    //初始化事件
    @OnClick({R.id.ll_user_info, R.id.iv_right_arrow, R.id.rl_contact_customer_service,
            R.id.rl_contract_management, R.id.rl_my_bill, R.id.rl_smart_door_lock, R.id.ll_status,
            R.id.rl_settting, R.id.rl_mine, R.id.tv_home, R.id.rl_live_people, R.id.ll_tips,
            R.id.rl_smart_guard, R.id.tv_show_password})
    public void onClick(View view) {
        // Handles the tabs, menu entries, auth row, tip bar and password button. Entries that need
        // data show the loading dialog and wait for the presenter callback, which opens the next
        // screen; the shared intent is given its target per case.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Mine tab: hide home and the toolbar and swap both tab icons and colours; bounds are
            // set because setCompoundDrawables draws with them.
            case R.id.rl_mine: {
                view_home.setVisibility(View.GONE);
                view_mine.setVisibility(View.VISIBLE);
                mToolbarView.setVisibility(View.GONE);
                Drawable mineDrawable = mActivity.getResources().getDrawable(R.drawable.icon_mine_selected);
                mineDrawable.setBounds(0, 0, mineDrawable.getMinimumWidth(), mineDrawable.getMinimumHeight());
                tv_mine.setCompoundDrawables(null, mineDrawable, null, null);

                Drawable homeDrawable = mActivity.getResources().getDrawable(R.drawable.icon_home_default);
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                tv_home.setCompoundDrawables(null, homeDrawable, null, null);

                tv_mine.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                tv_home.setTextColor(mActivity.getResources().getColor(R.color.account_title_color));
                break;
            }
            case R.id.tv_home:
                view_home.setVisibility(View.VISIBLE);
                view_mine.setVisibility(View.GONE);
                mToolbarView.setVisibility(View.VISIBLE);
                mineDrawable = mActivity.getResources().getDrawable(R.drawable.icon_mine_default);
                mineDrawable.setBounds(0, 0, mineDrawable.getMinimumWidth(), mineDrawable.getMinimumHeight());
                tv_mine.setCompoundDrawables(null, mineDrawable, null, null);

                homeDrawable = mActivity.getResources().getDrawable(R.drawable.icon_home_selected);
                homeDrawable.setBounds(0, 0, homeDrawable.getMinimumWidth(), homeDrawable.getMinimumHeight());
                tv_home.setCompoundDrawables(null, homeDrawable, null, null);
                tv_mine.setTextColor(mActivity.getResources().getColor(R.color.account_title_color));
                tv_home.setTextColor(mActivity.getResources().getColor(R.color.light_black));
                break;
            case R.id.rl_contact_customer_service:
                if (!NetUtils.isNetworkAvailable(mActivity)) {
                    ToastUtil.showToastCenter(mActivity, no_net);
                    return;
                }
                intent.setClass(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.CONTACT_CUSTOMER);
                intent.putExtra("APP_TITLE", contact_customer_service);
                startActivity(intent);
                break;

            // Bill and contract screens get the backlog and the shown room when present; either
            // may be missing.
            case R.id.rl_my_bill:
                if (blockBean != null) {
                    intent.putExtra("RELET_CONTRACT", blockBean);
                }
                if (openRoom != null) {
                    intent.putExtra("OPEN_ROOM_INFO", openRoom);
                }
                intent.setClass(mActivity, MyBillActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_contract_management:
                if (openRoom != null) {
                    intent.putExtra("OPEN_ROOM_INFO", openRoom);
                }
                if (blockBean != null) {
                    intent.putExtra("RELET_CONTRACT", blockBean);
                }
                intent.setClass(mActivity, ContractManagementActivity.class);
                startActivity(intent);
                break;
            // Tenant and smart-lock entries use the same list request; doorType tells
            // getIntelligentLockListSuccess which screens to open.
            case R.id.rl_live_people:
                showCustomDilog("");
                doorType = 2;
                mMainPresenter.getIntelligentLockList(doorType);
                break;
            case R.id.rl_smart_door_lock:
                showCustomDilog("");
                doorType = 1;
                mMainPresenter.getIntelligentLockList(doorType);
                break;
            case R.id.rl_smart_guard:
                showCustomDilog("");
                mSPresenter.getRkeList();
                break;
            // Verified users (auth flag 1) open their profile; otherwise real-name verification
            // starts by fetching a token.
            case R.id.ll_status:
                if (null != userBean && 1 == userBean.getAuthFlag()) {
                    intent.setClass(mActivity, UserInfoActivity.class);
                    intent.putExtra("AUTH_STATUS_KEY", userBean);
                    startActivity(intent);
                } else {
                    showCustomDilog(on_auth);
                    mPresenter.getRPBasicToken();
                }
                break;
            case R.id.rl_settting:
                intent.setClass(mActivity, SettingActivity.class);
                intent.putExtra("ANDROID_VERSION_CODE", androidVersionCode);
                startActivity(intent);
                break;
            // The arrow opens a dialog chosen by floatLayerLevel: 5 lists the frozen rooms, 6
            // explains Bluetooth unlocking, and any other level opens the low-battery dialog.
            case R.id.iv_right_arrow:
                if (floatLayerLevel == 5) {
                    ErrorCodeDialog errorCodeDialog = new ErrorCodeDialog(mActivity);
                    errorCodeDialog.showDialog();
                    errorCodeDialog.setTitleText(unlock_permissions_frozen);
                    String contentText = "";
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(deal_freeze_bill_and_contact_landlord).append("\n").append("房间:");

                    // With several rooms each gets a trailing "、" and the loop stops after index
                    // 11, so at most 12 names are listed; the last separator is then cut. Two
                    // rooms A-1 and B-2 give "A-1、B-2".
                    if (conntOpenDoorList != null && !conntOpenDoorList.isEmpty()) {
                        int size = conntOpenDoorList.size();

                        if (1 == size) {
                            String buildName = conntOpenDoorList.get(0).getBuildName();
                            String roomName = conntOpenDoorList.get(0).getRoomName();
                            buffer.append(buildName).append("-").append(roomName);
                        } else {
                            for (int i = 0; i < size; i++) {
                                BlockBean.ConntOpenDoor openDoor = conntOpenDoorList.get(i);
                                String buildName = openDoor.getBuildName();
                                String roomName = openDoor.getRoomName();
                                buffer.append(buildName).append("-").append(roomName).append("、");
                                if (i > 10) {
                                    break;
                                }
                            }
                        }
                        contentText = buffer.toString();
                        if (contentText.contains("、")) {
                            contentText = contentText.substring(0, contentText.lastIndexOf("、"));
                        }
                        // More than 10 rooms marks the list as cut short: 15 rooms show 12 names
                        // followed by "...".
                        if (10 < size) {
                            contentText = contentText + "...";
                        }
                    }

                    errorCodeDialog.setContentText(contentText);
                    errorCodeDialog.setColseText(close);
                } else if (floatLayerLevel == 6) {
                    OpenBlueToothTipsDialog2 openTipsDialog = new OpenBlueToothTipsDialog2(mActivity);
                    openTipsDialog.showDialog();
                } else {
                    LowElectricityDialog electricityDialog = new LowElectricityDialog(mActivity);
                    electricityDialog.showDialog();
                    // roomNames has no trailing separator; more than 10 names get "..." added.
                    if (!TextUtils.isEmpty(roomNames)) {
                        String lowRooms = roomNames;
                        if (roomNames.contains("、")) {
                            int size = roomNames.split("、").length;
                            if (size > 10) {
                                lowRooms = roomNames + "...";
                            }
                        }
                        electricityDialog.setLowPowerRooms(low_power_room + lowRooms);
                    }
                }
                break;
            // Same frozen and Bluetooth dialogs as the arrow; at other levels a tap on the bar
            // does nothing.
            case R.id.ll_tips:
                if (floatLayerLevel == 5) {
                    ErrorCodeDialog errorCodeDialog = new ErrorCodeDialog(mActivity);
                    errorCodeDialog.showDialog();
                    errorCodeDialog.setTitleText(unlock_permissions_frozen);
                    String contentText = "";
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(deal_freeze_bill_and_contact_landlord).append("\n").append("房间:");

                    if (conntOpenDoorList != null && !conntOpenDoorList.isEmpty()) {
                        int size = conntOpenDoorList.size();

                        if (1 == size) {
                            String buildName = conntOpenDoorList.get(0).getBuildName();
                            String roomName = conntOpenDoorList.get(0).getRoomName();
                            buffer.append(buildName).append("-").append(roomName);
                        } else {
                            for (int i = 0; i < size; i++) {
                                BlockBean.ConntOpenDoor openDoor = conntOpenDoorList.get(i);
                                String buildName = openDoor.getBuildName();
                                String roomName = openDoor.getRoomName();
                                buffer.append(buildName).append("-").append(roomName).append("、");
                                if (i > 10) {
                                    break;
                                }
                            }
                        }
                        contentText = buffer.toString();
                        if (contentText.contains("、")) {
                            contentText = contentText.substring(0, contentText.lastIndexOf("、"));
                        }
                        if (10 < size) {
                            contentText = contentText + "...";
                        }
                    }

                    errorCodeDialog.setContentText(contentText);
                    errorCodeDialog.setColseText(close);
                } else if (floatLayerLevel == 6) {
                    OpenBlueToothTipsDialog2 tipsDialog2 = new OpenBlueToothTipsDialog2(mActivity);
                    tipsDialog2.showDialog();
                }
                break;
            case R.id.ll_user_info:
                intent.setClass(mActivity, UserInfoActivity.class);
                intent.putExtra("AUTH_STATUS_KEY", userBean);
                startActivity(intent);
                break;
            // type comes from the last showErrorMsg call. Type 1 shows the room's lock password,
            // or a button leading to SettingPasswordActivity when none is set; type 2 shows the
            // guard password.
            case R.id.tv_show_password:
                //展示智能门锁的密码
                if (1 == type) {
                    ShowPasswordDialog showPasswordDialog = new ShowPasswordDialog(mActivity);
                    showPasswordDialog.showDialog();
                    if (TextUtils.isEmpty(openRoom.getLock_pw())) {
                        showPasswordDialog.setContent(no_password_set_can_go_to_settings_immediately);
                        showPasswordDialog.showToSet();
                        showPasswordDialog.setOnSetPasswordListener(new ShowPasswordDialog.OnSetPasswordListener() {
                            @Override
                            public void onSetPassword() {
                                intent.setClass(mActivity, SettingPasswordActivity.class);
                                intent.putExtra("CAN_OPEN_LOCK_ROOM", openRoom);
                                startActivity(intent);
                            }
                        });
                    } else {
                        showPasswordDialog.showClose();
                        if (null != openRoom) {
                            showPasswordDialog.setPassword(openRoom.getLock_pw());
                        } else {
                            showPasswordDialog.setContent(current_net_can_not_word);
                        }
                    }
                }
                if (2 == type) {
                    if (openRoom == null) {
                        break;
                    }
                    long contractId = openRoom.getContractId();
                    if (null == doorGaurdList) {
                        break;
                    }
                    // Supplier 2 guards take the password from the MQTT client at once; others
                    // fetch it, and setGaurdPasswordSuccess shows the dialog.
                    if (2 == doorGaurdList.getSupplier()) {
                        String passwordByMqtt = ZghlMClient.getInstance().getDoorPassword();
                        ShowPasswordDialog showPasswordDialog = new ShowPasswordDialog(mActivity);
                        showPasswordDialog.showDialog();
                        showPasswordDialog.showClose();
                        showPasswordDialog.setContent(docur_tips);
                        showPasswordDialog.setPassword(passwordByMqtt);
                    } else {
                        showCustomDilog("");
                        // 门禁密码获取
                        mMainPresenter.getGaurdPassword(contractId, currentMjNo);
                    }

                }
                break;
            default:
                break;
        }
    }


    /**
     * 连按两次返回键退出应用
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press stores the time and shows a toast; a second within 2000 ms exits
        // through AppManager. Holding the key gives repeat counts above 0, which fall through, and
        // returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            if (System.currentTimeMillis() - mExitTime > EXIT_APP__INTERVAL_TIME) {
                ToastUtil.showToastCenter(mActivity, exitApp);
                mExitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().AppExit(this);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private long mExitTime;

    /**
     * Forwards to EasyPermissions, then handles request 13142: if granted, the downloaded APK is
     * installed; otherwise the unknown-sources settings open, and their result returns as
     * GET_UNKNOWN_APP_SOURCES.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

        if (requestCode == 13142) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                String apkPath = FileUtils.getAPPPath(mActivity);
                DownloadUtils.install(mActivity, new File(apkPath));
            } else {
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
            }
        }

    }

    /**
     * Storage granted: with stored version info the update dialog is built; dialogLevel 1 keeps
     * getBlogckSuccess from stacking a reminder on top.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        dialogLevel = 1;
        int size = perms.size();
        for (int i = 0; i < size; i++) {
            String s = perms.get(i);
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(s)) {
                if (appVersionBean != null) {
                    UpdateDialog dialog = new UpdateDialog(mActivity, appVersionBean);
                }
                return;
            }
        }
    }

    /**
     * Denial also sets dialogLevel 1, so no reminder follows the permission prompt.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        dialogLevel = 1;
        // 获取权限失败

        // 若是在权限弹窗中，用户勾选了'不再提示'，且拒绝权限。这时候，需要跳转到系统权限设置页手动开启权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build()
                    .show();
        }
    }

    /**
     * Rebuilds all room state: clears the lists and map, makes one card per room or one empty
     * card, installs a new adapter, returns to the previous room by serial number, fills the guard
     * strip, then checks Bluetooth and the status tips. A finishing activity ignores the result.
     */
    @Override
    public void getUserRoomListSuccess(List<RoomListBean> roomListBeanList) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        view_line.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.VISIBLE);
        rootListBeanLists.clear();
        fragmentLists.clear();
        mjList.clear();
        maps.clear();

        // No rooms: openRoom becomes null, so the guard tap and title handlers show the welcome
        // toast.
        if (roomListBeanList == null || roomListBeanList.isEmpty()) {
            openRoom = null;
            mToolbarView.setTitleText(app_name);
            mToolbarView.clearCompoundDrawables();
            MainRoomFragment fragment = new MainRoomFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("ROOM_DATA_POSTION_KEY", 0);
            bundle.putSerializable("ROOM_DATA_KEY", null);
            fragment.setArguments(bundle);
            fragmentLists.add(fragment);
            mFragmentCardAdapter.notifyDataSetChanged();
        } else {
            // Finds the index whose serial equals currentSeriesNo; if several match, the last one
            // wins. With serial S2 at index 1 of three rooms, card 1 is selected.
            isSelected = false;
            currentPosition = 0;
            int size = roomListBeanList.size();
            for (int i = 0; i < size; i++) {
                MainRoomFragment fragment = new MainRoomFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("ROOM_DATA_POSTION_KEY", i);
                bundle.putSerializable("ROOM_DATA_KEY", roomListBeanList.get(i));
                fragment.setArguments(bundle);
                fragment.setOpenDoorListener(this);
                fragmentLists.add(fragment);
                List<RoomListBean.DoorGaurdList> mjList = roomListBeanList.get(i).getMjList();
                maps.put(i, mjList);
                if (!TextUtils.isEmpty(roomListBeanList.get(i).getSeriesNo())) {
                    if (currentSeriesNo.equals(roomListBeanList.get(i).getSeriesNo())) {
                        isSelected = true;
                        currentPosition = i;
                    }
                }
            }

            // A new adapter and transformer replace the old ones, since fragmentLists was
            // refilled.
            mFragmentCardAdapter = new CardFragmentPagerAdapter(getSupportFragmentManager(),
                    dpToPixels(2, mActivity), fragmentLists);
            mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);
            mViewPager.setAdapter(mFragmentCardAdapter);
            mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
            rootListBeanLists.addAll(roomListBeanList);
            // With no match the first room is shown.
            if (!isSelected) {
                openRoom = rootListBeanLists.get(0);
                mViewPager.setCurrentItem(0, true);
            } else {
                if (currentPosition < fragmentLists.size()) {
                    if (rootListBeanLists != null && rootListBeanLists.size() > currentPosition) {
                        openRoom = rootListBeanLists.get(currentPosition);
                    }
                    mViewPager.setCurrentItem(currentPosition, true);
                }
            }
            mFragmentCardShadowTransformer.enableScaling(true);
            // The title follows the selected room; a single room gets no arrow because there is
            // nothing to pick.
            mToolbarView.setTitleText(openRoom.getName());

            mToolbarView.setCompoundDrawables(downDrawable);
            if (roomListBeanList.size() == 1) {
                mToolbarView.clearCompoundDrawables();
            }

            // Remembered so the next refresh returns to this room.
            currentSeriesNo = openRoom.getSeriesNo();
        }
        ll_door_gaurd_tips.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

        // maps has one entry per room, so this shows the selected room's guards or the empty hint;
        // with no rooms maps is empty and the hint shows.
        if (maps.size() > currentPosition) {
            List<RoomListBean.DoorGaurdList> doorGaurdLists = maps.get(currentPosition);
            if (null == doorGaurdLists || doorGaurdLists.isEmpty()) {
                //门禁为空
                ll_door_gaurd_tips.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                mjList.clear();
                mjList.addAll(doorGaurdLists);
                doorGaurdAdapter.notifyDataSetChanged();
            }
        } else {
            //门禁为空
            ll_door_gaurd_tips.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Bluetooth rooms may prompt to enable Bluetooth, then the frozen, Bluetooth-off and
        // low-battery tips are checked.
        openBlueTooth();
        showPermissDialog();

    }

    @Override
    public void getUserRoomListFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        view_line.setVisibility(View.VISIBLE);
        // The arrow is removed only when no rooms were loaded before; cards already shown stay.
        if (rootListBeanLists.isEmpty()) {
            mToolbarView.clearCompoundDrawables();
        }
    }

    @Override
    public void getUserInfoSuccess(UserBean userBean) {
        if (isFinishing() || userBean == null) {
            return;
        }
        updateUserinfo(userBean);
    }

    /**
     * Picks a status tip after new data, by priority: frozen unlock rights first, then Bluetooth
     * off for a room of supplier 2, 8 or 9, otherwise low battery when any room reports
     * battery_status 1. A Bluetooth or frozen tip returns before the battery check.
     */
    private void showPermissDialog() {
        if (null != conntOpenDoorList && !conntOpenDoorList.isEmpty()) {
            //权限冻结
            openDoorStatus(1, MainRoomFragment.UNLOCK_PERMISSIONS_FROZEN);
            return;
        } else if (null != openRoom) {
            int supplier = openRoom.getSupplier();
            if ((8 == supplier || 2 == supplier || 9 == supplier)) {
                BluetoothAdapter mBtAdapter = getBluetoothAdapter();
                if (null == mBtAdapter || !mBtAdapter.isEnabled()) {
                    openDoorStatus(1, MainRoomFragment.OPEN_LOCK_FAILED_BY_BLUE_TOOTH);
                    return;
                }
            }
        }

        //电量低提示
        if (null == rootListBeanLists) {
            return;
        }

        int size = rootListBeanLists.size();
        // The tip is the same for any number of low rooms; showErrorMsg lists them all.
        for (int i = 0; i < size; i++) {
            if (1 == rootListBeanLists.get(i).getBattery_status()) {
                openDoorStatus(1, MainRoomFragment.LOW_BATTERY_CODE);
            }
        }
    }

    /**
     * Shows the avatar, masked phone and auth state, then caches the user as JSON under
     * USER_INFO_KEY for the next initView. Auth flags other than 0 and 1 leave the status views
     * unchanged.
     */
    private void updateUserinfo(UserBean userBean) {
        this.userBean = userBean;
        if (!TextUtils.isEmpty(userBean.getHeadUrl()) && !isFinishing()) {
            Glide.with(mActivity)
                    .load(userBean.getHeadUrl())
                    .error(R.drawable.icon_user_header)
                    .placeholder(R.drawable.icon_user_header)
                    .fallback(R.drawable.icon_user_header)
                    .into(iv_user_header);
        }
        tvPhoneNumber.setText(StringUtil.hiddenPhone(userBean.getPhone()));
        switch (userBean.getAuthFlag()) {
            case 0:
                tvStatus.setText(tv_user_unauthorized);
                tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_auth));
                iv_status.setImageResource(R.drawable.icon_unauth);
                break;
            case 1:
                tvStatus.setTextColor(mActivity.getResources().getColor(R.color.color_auth_status));
                tvStatus.setText(tv_user_authorized);
                iv_status.setImageResource(R.drawable.icon_auth);
                break;
        }
        Lg.e(gson.toJson(userBean));
        SPreferenceUtil.setValue("USER_INFO_KEY", gson.toJson(userBean));
    }

    /**
     * Keeps state in step with the swiped card: index, room, serial and title. It replaces a
     * Bluetooth-off tip left from the previous room, checks Bluetooth again for suppliers 2, 8, 9
     * and 10, and refills the guard strip from maps, taking the room's first guard as
     * doorGaurdList.
     */
    @Override
    public void onPageSelected(int position) {
        // With no rooms the placeholder card at index 0 is ignored, since the list is empty.
        if (position >= rootListBeanLists.size()) {
            return;
        }
        // A Bluetooth success on the previous room must not carry over to this one.
        isBlueToothOpenSuccess = false;
        currentDoorPosition = position;
        openRoom = rootListBeanLists.get(position);
        currentSeriesNo = openRoom.getSeriesNo();
        mToolbarView.setTitleText(rootListBeanLists.get(position).getName());
        if (this.tipStatus == MainRoomFragment.OPEN_LOCK_FAILED_BY_BLUE_TOOTH) {
            openDoorStatus(type, -1);
        }
        openBlueTooth();
        int supplier = openRoom.getSupplier();
        if ((8 == supplier
                || 2 == supplier
                || 9 == supplier
                || 10 == supplier)) {
            BluetoothAdapter mBtAdapter = getBluetoothAdapter();
            if (null == mBtAdapter || !mBtAdapter.isEnabled()) {
                openDoorStatus(1, MainRoomFragment.OPEN_LOCK_FAILED_BY_BLUE_TOOTH);
            }
        }
        mjList.clear();

        ll_door_gaurd_tips.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        List<RoomListBean.DoorGaurdList> doorGaurdLists = maps.get(position);
        if (null == doorGaurdLists || doorGaurdLists.isEmpty()) {
            //门禁为空
            ll_door_gaurd_tips.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mjList.addAll(doorGaurdLists);
            doorGaurdAdapter.notifyDataSetChanged();
            if (openRoom.getMjList() != null
                    && !openRoom.getMjList().isEmpty()) {
                doorGaurdList = openRoom.getMjList().get(0);
            }
        }

    }

    @Override
    public void getUserInfoFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * Rooms whose unlock rights are frozen, from the backlog; a non-empty list makes
     * showPermissDialog show the frozen tip before any other.
     */
    public List<BlockBean.ConntOpenDoor> conntOpenDoorList;
    private BlockBean blockBean;

    /**
     * Applies the backlog: stores counts, checks the status tips, sets the menu and home red dots
     * and flags an update. Then, unless a dialog was already shown (dialogLevel 1), it shows at
     * most one reminder, in order: unpaid bills, unsigned contracts, tenant details, guard
     * passwords, expiring lease, then real-name verification.
     */
    @Override
    public void getBlogckSuccess(BlockBean blockBean) {
        if (blockBean == null || isFinishing()) {
            return;
        }
        billNumber = blockBean.getBillNotPay();
        contractNumber = blockBean.getContractNotSign();
        noPwdRoom = blockBean.getNoPwdRoom();
        noPwdRke = blockBean.getNoPwdRke();

        int overTimeContractNum = blockBean.getOverTimeContractNum();
        conntOpenDoorList = blockBean.getConntOpenDoorList();
        int noContractUserInfo = blockBean.getNoContractUserInfo();

        showPermissDialog();

        if (billNumber != 0) {
            iv_my_bill_msg.setVisibility(View.VISIBLE);
        } else {
            iv_my_bill_msg.setVisibility(View.INVISIBLE);
        }

        if (contractNumber != 0) {
            iv_contract_management_msg.setVisibility(View.VISIBLE);
        } else {
            iv_contract_management_msg.setVisibility(View.INVISIBLE);
        }

        if (noPwdRoom != 0) {
            iv_smart_door_lock_msg.setVisibility(View.VISIBLE);
        } else {
            iv_smart_door_lock_msg.setVisibility(View.INVISIBLE);
        }

        if (noPwdRke != 0) {
            iv_smart_guard_msg.setVisibility(View.VISIBLE);
        } else {
            iv_smart_guard_msg.setVisibility(View.INVISIBLE);
        }

        iv_msg.setVisibility(View.GONE);
        // The home dot shows when any menu dot shows; an available update also lights it below.
        if (billNumber != 0 || contractNumber != 0 || noPwdRoom != 0 || noPwdRke != 0) {
            iv_msg.setVisibility(View.VISIBLE);
        }

        androidVersionCode = blockBean.getAndroidVersionCode();
        int versionCode = VersionUtil.getVersionCode(mActivity);
        // A server version code higher than the installed one lights the settings dot and
        // suppresses reminders this time, because dialogLevel becomes 1.
        if (androidVersionCode > versionCode) {
            iv_settting_msg.setVisibility(View.VISIBLE);
            iv_msg.setVisibility(View.VISIBLE);//显示主页小红点
            dialogLevel = 1;
        } else {
            iv_settting_msg.setVisibility(View.INVISIBLE);
        }

        // Kept for the bill and contract screens, which receive it as RELET_CONTRACT.
        this.blockBean = blockBean;

        if (1 == dialogLevel) {
            return;
        }
        if (billNumber != 0) {
            //缴费优先级
            dialogLevel = 1;
            if (commonTipDialog != null && commonTipDialog.isShowing()) {
                commonTipDialog.cancleDialog();
            }
            commonTipDialog = new CommonTipDialog(mActivity);
            commonTipDialog.showDialog();
            commonTipDialog.setTitle(pay_tips);
            commonTipDialog.setContent(pay_tips_content);
            commonTipDialog.setCommitText(to_pay);
            commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
                @Override
                public void onClickListener() {
                    Intent intent = new Intent(mActivity, MyBillActivity.class);
                    if (openRoom != null) {
                        intent.putExtra("OPEN_ROOM_INFO", openRoom);
                    }
                    startActivity(intent);
                }
            });
        } else if (contractNumber != 0) {
            //签约提醒
            dialogLevel = 1;
            if (commonTipDialog != null && commonTipDialog.isShowing()) {
                commonTipDialog.cancleDialog();
            }
            commonTipDialog = new CommonTipDialog(mActivity);
            commonTipDialog.showDialog();
            commonTipDialog.setTitle(sign_tip);
            commonTipDialog.setContent(to_pay_tips);
            commonTipDialog.setCommitText(to_sign);
            commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
                @Override
                public void onClickListener() {
                    Intent intent = new Intent(mActivity, ContractManagementActivity.class);
                    if (openRoom != null) {
                        intent.putExtra("OPEN_ROOM_INFO", openRoom);
                    }
                    if (MainActivity.this.blockBean != null) {
                        intent.putExtra("RELET_CONTRACT", MainActivity.this.blockBean);
                    }
                    startActivity(intent);
                }
            });
        } else if (noContractUserInfo != 0) {
            //需要填写租住人信息，强制弹窗
            dialogLevel = 1;
            if (errorCodeDialog != null && errorCodeDialog.isShowing()) {
                errorCodeDialog.cancleDialog();
            }
            errorCodeDialog = new ErrorCodeDialog(mActivity);
            errorCodeDialog.showDialog();
            errorCodeDialog.setTitleText(fill_in_reminder_identity_information);
            errorCodeDialog.setContentText(identity_information_tips);
            errorCodeDialog.setColseText(to_fill_in);
            errorCodeDialog.setOnCommitClickListener(new ErrorCodeDialog.OnCommitClickListener() {
                @Override
                public void onCommitClick() {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    intent.putExtra("WEB_URL", ApiConfig.IDENTITY_INFO);
                    intent.putExtra("APP_TITLE", identity_information);
                    startActivity(intent);
                }
            });
        } else if (noPwdRke != 0) {
            //门禁设置提醒弹窗
            dialogLevel = 1;
            showSmartGuardDialog();
        } else if (overTimeContractNum != 0) {
            //提示租约快到期了
            dialogLevel = 1;
            if (commonTipDialog != null && commonTipDialog.isShowing()) {
                commonTipDialog.cancleDialog();
            }
            commonTipDialog = new CommonTipDialog(mActivity);
            commonTipDialog.showDialog();
            commonTipDialog.setTitle(contract_expiration_reminder);
            commonTipDialog.setContent(contact_landlord_for_contract_expiration_reminder);
            commonTipDialog.setCommitText(lock_contract);
            commonTipDialog.setCancleText(close);
            commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
                @Override
                public void onClickListener() {
                    Intent intent = new Intent(mActivity, ContractManagementActivity.class);
                    if (openRoom != null) {
                        intent.putExtra("OPEN_ROOM_INFO", openRoom);
                    }
                    if (MainActivity.this.blockBean != null) {
                        intent.putExtra("RELET_CONTRACT", MainActivity.this.blockBean);
                    }
                    startActivity(intent);
                }
            });
        } else {
            //最后提示“实名认证”
            final BlockBean.AuthInfo authInfo = blockBean.getAuthInfo();
            // The verification prompt appears only when the server asks for it with authAlert 1.
            if (authInfo != null && 1 == authInfo.getAuthAlert()) {
                dialogLevel = 1;
                if (dialog2 != null && dialog2.isShowing()) {
                    dialog2.cancleDialog();
                }
                dialog2 = new CommonDialog2(mActivity);
                dialog2.showDialog();
                dialog2.setOkBtnText(to_auth);
                dialog2.setTitleText(auth_tips);
                dialog2.setSecondTitleText(to_auth_and_safety);
                dialog2.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        showCustomDilog(on_auth);
                        mPresenter.getRPBasicToken();
                    }
                });
            }
        }

    }

    /**
     * Prompt to set a lock password that cannot be dismissed by back or by touching outside; its
     * button loads the lock list with doorType 1, and the callback opens the lock screens.
     */
    public void showPasswordDialog() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.cancleDialog();
        }
        commonTipDialog = new CommonTipDialog(mActivity);
        commonTipDialog.showDialog();
        commonTipDialog.setCancleVisibility(false);
        commonTipDialog.setTitle(password_no_set_tips);
        commonTipDialog.setContent(set_emergency_password);
        commonTipDialog.setCommitText(to_set_up);
        commonTipDialog.setCancelable(false);
        commonTipDialog.setCanceledOnTouchOutside(false);
        commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
            @Override
            public void onClickListener() {
                showCustomDilog("");
                doorType = 1;
                mMainPresenter.getIntelligentLockList(doorType);
            }
        });
    }

    /**
     * Prompt to set guard passwords that cannot be dismissed by back or by touching outside; its
     * button loads the guard list, and getRkeListSuccess opens the guard screens.
     */
    public void showSmartGuardDialog() {
        if (commonTipDialog != null && commonTipDialog.isShowing()) {
            commonTipDialog.cancleDialog();
        }
        commonTipDialog = new CommonTipDialog(mActivity);
        commonTipDialog.showDialog();
        commonTipDialog.setTitle(access_control_settings_remind);
        commonTipDialog.setContent(set_guard_password);
        commonTipDialog.setCommitText(to_set_up);
        commonTipDialog.setCancelable(false);
        commonTipDialog.setCanceledOnTouchOutside(false);
        commonTipDialog.setOnCommitListener(new CommonTipDialog.OnCommitListener() {
            @Override
            public void onClickListener() {
                showCustomDilog("");
                mSPresenter.getRkeList();
            }
        });
    }

    @Override
    public void getBlogckFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    private void test() {
        EasyHttp.get("/lessee/test/addLessee?phone=" + SPreferenceUtil.getValue("PHONE_NUMBER", ""))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String response) {

                    }
                });
    }

    /**
     * 获取app版本信息
     *
     * @param code
     * @param msg
     */
    @Override
    public void getAppVersionFailed(int code, String msg) {
        // The backlog is still requested, so reminders appear even when the version check fails.
        isRequestVersion = true;
        if (isFinishing()) {
            return;
        }
        Lg.e(msg);
        mMainPresenter.getBacklog("");
    }

    /**
     * 获取app版本信息
     *
     * @param appVersionBean
     */
    @Override
    public void getAppVersionSuccess(AppVersionBean appVersionBean) {
        // Caches the info as JSON under UPDATE_JSON_DATA. When the server code is higher and
        // isUpdate is "0", it asks for storage permission or, if granted, builds the update dialog
        // and sets dialogLevel 1; server "105" against installed 104 gives 1 > 0. A non-numeric
        // code is ignored, and an empty URL returns before the backlog request.
        isRequestVersion = true;
        if (appVersionBean == null || TextUtils.isEmpty(appVersionBean.getUrl()) || isFinishing()) {
            return;
        }
        this.appVersionBean = appVersionBean;
        SPreferenceUtil.setValue("UPDATE_JSON_DATA", gson.toJson(appVersionBean));
        String isUpdate = appVersionBean.getIsUpdate();
        int versionCode = VersionUtil.getVersionCode(mActivity);
        String serviceVersionCode = appVersionBean.getVersionCode();
        try {
            if (Integer.parseInt(serviceVersionCode) - versionCode > 0 && "0".equals(isUpdate)) {
                if (!EasyPermissions.hasPermissions(mActivity, perms)) {
                    EasyPermissions.requestPermissions(mActivity, "示例应用需要访问存储文件的权限", 0, perms);
                } else {
                    dialogLevel = 1;
                    UpdateDialog dialog = new UpdateDialog(mActivity, appVersionBean);
                }
            }
        } catch (NumberFormatException e) {
        }

        mMainPresenter.getBacklog("");
    }

    /**
     * The local log is deleted only after the upload succeeds.
     */
    @Override
    public void uploadCrashLogSuccess(String result) {
        FileUtils.deleteErrorLog();
    }

    @Override
    public void uploadCrashLogFailed(int code, String msg) {
        Lg.e(msg);
    }

    /**
     * Only hides the loading dialog; the tip bar is not changed here.
     */
    @Override
    public void openGuardSuccess(OpenGuardBean openGuardBean) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
    }

    /**
     * The request failed, so the guard is freed for another tap and the message is shown.
     */
    @Override
    public void openGuardFailed(int code, String msg) {
        currentMjNo = "";
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * Schedules a poll that starts at once and repeats every 1500 ms, passing the returned data to
     * openGuardSuccess; openGuardSuccess and openGuardSuccessFailed stop it through stopTimer.
     */
    @Override
    public void openGuardByJavaSuccess(final OpenGuardBean data) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        if (timer != null) {
            // 轮询开门结果
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // This task runs on the timer's thread, not the main thread.
                    Lg.e(Thread.currentThread().getName());
                    if (data != null && !TextUtils.isEmpty(data.getData())) {
                        mMainPresenter.openGuardSuccess(data.getData());
                    }
                }
            }, 0, OPEN_DOOR_DELAY_TIME_ONCE);
        }
    }

    /**
     * Shows failure now and hides it after 10 seconds, freeing currentMjNo; the failed-hide status
     * also frees isOpenDoor in showErrorMsg.
     */
    @Override
    public void openGuardByJavaFailed(int code, String msg) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_CODE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_HIDE_CODE);
                currentMjNo = "";
            }
        }, OPEN_LOCK_DELAY);
    }

    /**
     * The poll found the guard open: stop polling, drop the 100-second timeout, show success, hide
     * it after 2 seconds and free the guard, and build the event record with trigger type 2.
     */
    @Override
    public void openGuardSuccess(String result) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        requestTimes = 0;
        stopTimer();
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        openDoorStatus(2, MainRoomFragment.OPEN_DOOR_SUCCESS_CODE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentMjNo = "";
                openDoorStatus(2, MainRoomFragment.OPEN_DOOR_SUCCESS_HIDE_CODE);
            }
        }, 2000);
        OpenLockBuriedBean openLockBuriedBean = new OpenLockBuriedBean();
        if (doorGaurdList != null) {
            openLockBuriedBean.setSeriesNo(doorGaurdList.getMjNo());
        }
        openLockBuriedBean.setLockType(2);
        openLockBuriedBean.setTriggerType(2);
        gson.toJson(openLockBuriedBean);
    }

    /**
     * Code 10002 ends polling at once with a failure. Other codes count up, and the fifth stops
     * polling and shows failure, hidden 5 seconds later; four failures leave the timer running,
     * and the fifth resets requestTimes to 0.
     */
    @Override
    public void openGuardSuccessFailed(int code, String msg) {
        if (isFinishing()) {
            currentMjNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }
        Handler handler = new Handler();
        if (code == 10002) {
            stopTimer();
            openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_CODE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_HIDE_CODE);
                }
            }, OPEN_LOCK_DELAY);
            currentMjNo = "";
            return;
        }
        requestTimes++;
        if (requestTimes >= 5) {
            requestTimes = 0;
            stopTimer();
            openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_CODE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentMjNo = "";
                    openDoorStatus(2, MainRoomFragment.OPEN_DOOR_FAILED_HIDE_CODE);
                }
            }, 5000);
        }
    }

    /**
     * Shows the fetched guard password, or an error dialog when the password is empty.
     */
    @Override
    public void setGaurdPasswordSuccess(DocurPasswordBean docurPassword) {
        if (isFinishing() || docurPassword == null) {
            return;
        }
        this.docurPassword = docurPassword;
        dismissLoading();
        if (this.docurPassword != null && !TextUtils.isEmpty(docurPassword.getPwd())) {
            ShowPasswordDialog showPasswordDialog = new ShowPasswordDialog(mActivity);
            showPasswordDialog.showDialog();
            showPasswordDialog.showClose();
            showPasswordDialog.setContent(docur_tips);
            showPasswordDialog.setPassword(this.docurPassword.getPwd());
            return;
        }
        ErrorCodeDialog errorDialog = new ErrorCodeDialog(mActivity);
        errorDialog.showDialog();
        errorDialog.setTitleText(show_password);
        errorDialog.setContentText(get_password_failed);
    }

    @Override
    public void setGaurdPasswordFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
        dismissLoading();
    }

    /**
     * Opens the screen that fits the list size: none shows an empty list, one opens its detail,
     * and more passes the list as JSON. doorType 1 leads to the lock screens with IS_SMART_LOCK,
     * doorType 2 to the tenant screens.
     */
    @Override
    public void getIntelligentLockListSuccess(List<SmartLockBean> data) {
        if (isFinishing() || data == null) {
            return;
        }
        dismissLoading();
        int size = data.size();
        String json = gson.toJson(data);
        Intent intent = new Intent();
        if (doorType == 1) {
            switch (size) {
                case 0:
                    intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                    intent.putExtra("NO_DATA", true);
                    intent.putExtra("IS_SMART_LOCK", true);
                    startActivity(intent);
                    break;
                case 1:
                    intent.setClass(mActivity, OneSmartLockActivity.class);
                    intent.putExtra("SMART_LOCK_AUTH_ID", data.get(0).getAuthId());
                    intent.putExtra("SMART_LOCK_TITLE", data.get(0).getRoomName());
                    startActivity(intent);
                    break;
                default:
                    intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                    intent.putExtra("NO_DATA", false);
                    intent.putExtra("DATA", json);
                    intent.putExtra("IS_SMART_LOCK", true);
                    startActivity(intent);
                    break;
            }
            return;
        }
        switch (size) {
            case 0:
                intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                intent.putExtra("NO_DATA", true);
                startActivity(intent);
                break;
            case 1:
                intent.setClass(mActivity, OneLivePeopleActivity.class);
                intent.putExtra("SMART_LOCK_DATA", data.get(0));
                startActivity(intent);
                break;
            default:
                intent.setClass(mActivity, SmartLockAndLivePeopleActivity.class);
                intent.putExtra("NO_DATA", false);
                intent.putExtra("DATA", json);
                startActivity(intent);
                break;
        }
    }

    /**
     * Hides the loading dialog and shows the server message.
     */
    @Override
    public void getIntelligentLockListFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * dialogLevel 0 makes the next onResume fetch the backlog. The gd_lock listener is removed so
     * replies are not handled while paused; openBlueToothBLock adds it again.
     */
    @Override
    public void onPause() {
        super.onPause();
        dialogLevel = 0;
        mBleController.UnregistReciveListener("gd_lock");
    }

    /**
     * Records a submit event (result 0, trigger 1), then starts RPVerify with the token. Whatever
     * the outcome, its finish callback fetches the auth result.
     */
    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean authTokenBean) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (authTokenBean == null) {
            return;
        }
        // 认证提交，上报认证结果
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setResult(0);
        authBuriedBean.setTriggerType(1);
        buriedPresenter.dataRecord(gson.toJson(authBuriedBean), 3);
        RPVerify.start(this, authTokenBean.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult code, String msg, String noticeMsg) {
                Lg.e(code.toString());
                mPresenter.getAuthResult();
            }
        });
    }

    @Override
    public void getRPBasicTokenFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * Refetches the user so the status row updates, and records the result only for states 1 and
     * 2.
     */
    @Override
    public void getAtuhResultSuccess(AuthResultBean authResultBean) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        mPresenter.getUserInfomation();
        int state = authResultBean.getState();
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setTriggerType(2);
        authBuriedBean.setResult(state);
        if (1 == state || 2 == state) {
            buriedPresenter.dataRecord(gson.toJson(authBuriedBean), 3);
        }
    }

    /**
     * A failed result request is still recorded, as result 2 with trigger 2, and the user is
     * refetched.
     */
    @Override
    public void getAtuhResultFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
        mPresenter.getUserInfomation();
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setResult(2);
        authBuriedBean.setTriggerType(2);
        buriedPresenter.dataRecord(gson.toJson(authBuriedBean), 3);
    }


    /**
     * Same refresh as getUserInfoSuccess, reached through the auth presenter after verification.
     */
    @Override
    public void getAuthUserInfoSuccess(UserBean userBean) {
        if (isFinishing() || userBean == null) {
            return;
        }
        updateUserinfo(userBean);
    }

    @Override
    public void getAuthUserInfoFalied(int code, String msg) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * The location was recorded, so GPS stops.
     */
    @Override
    public void gpsLocationSuccess(String result) {
        if (isFinishing()) {
            return;
        }
        gpsLocationManager.stop();

        Lg.e("TAG", "定位停止....成功...");
    }

    @Override
    public void gpsLocationFailed(int code, String msg) {
        if (isFinishing() || userBean == null) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);

        Lg.e("TAG", "定位停止....失败...");
    }

    @Override
    public void dataRecordSuccess(String result) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String message) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    /**
     * Zero or several guards open the guard list screen; exactly one opens its detail screen with
     * its ids and names.
     */
    @Override
    public void getRkeListSuccess(List<SmartGuardBean> data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (data == null) {
            return;
        }
        Intent intent = new Intent();
        switch (data.size()) {
            //列表不存在
            case 0:
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", true);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
            case 1:
                SmartGuardBean bean = data.get(0);
                intent.setClass(mActivity, SmartGuardDetailActivity.class);
                intent.putExtra("SMART_GUARD_ID", bean.getRkeId());
                intent.putExtra("SMART_GUARD_ZGHL_ID", bean.getZgRoomId());
                intent.putExtra("BUILD_ID", bean.getBuildId());
                intent.putExtra("SMART_GUARD_TITLE", bean.getRkeName());
                intent.putExtra("BUILL_NAME", bean.getBuildName());
                startActivity(intent);
                break;
            //列表>=2
            default:
                intent.setClass(mActivity, SmartGuardActivity.class);
                intent.putExtra("NO_DATA", false);
                intent.putExtra("IS_SMART_LOCK", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getRkeListFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Cancels and drops the poll timer; a cancelled Timer cannot take new tasks, so the guard tap
     * makes a new one before the next HTTP open.
     */
    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Both results only show a toast.
     */
    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean smartGuardPasswordDetailBean) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, on_open_lock_success_title);
    }

    @Override
    public void uploadPermissionsFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
    }


    /**
     * False when there is no location service; otherwise it reports whether the GPS provider is
     * enabled.
     */
    private boolean checkGPSIsOpen() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        } else {
            return locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        }
    }

    /**
     * On Android 6.0 and later a dialog that cannot be cancelled offers the location settings,
     * whose return is handled under REQUEST_CODE_OPEN_GPS; its cancel button scans anyway. Older
     * versions only show a toast.
     */
    private void toOpenGPS() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//android6.0及以上弹窗提示打开定位
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("当前手机扫描蓝牙需要打开定位功能。")
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    scanBleDevice();
                                }
                            })
                    .setPositiveButton(R.string.to_set_up,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // 转到手机设置界面，用户设置GPS
                                    Intent intent = new Intent(
                                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    startActivityForResult(intent, REQUEST_CODE_OPEN_GPS); // 设置完成后返回到原来的界面
                                }
                            }).setCancelable(false).show();

        } else {
            Toast.makeText(this, "当前手机扫描蓝牙需要打开定位功能。", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Resumes the scan when the Bluetooth enable request was not cancelled, or when the location
     * settings return with GPS and Bluetooth on. It installs a stored APK after the
     * unknown-sources screen (GET_UNKNOWN_APP_SOURCES) or request 2018.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getApkPath gives an empty string when no path is stored or the file is gone, and the
        // install cases then stop.
        String apkPath = getApkPath();

        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                if (resultCode != RESULT_CANCELED) {
                    scanBleDevice();
                }
                break;
            case REQUEST_CODE_OPEN_GPS://打开GPS
                if (checkGPSIsOpen() && mBtAdapter.isEnabled()) {
                    scanBleDevice();
                }
                break;
            case GET_UNKNOWN_APP_SOURCES:
                if (TextUtils.isEmpty(apkPath)) {
                    return;
                }
                DownloadUtils.install(mActivity, new File(apkPath));
                break;
            case 2018://安装应用
                if (TextUtils.isEmpty(apkPath)) {
                    return;
                }
                new InstallUtil(mActivity, new File(apkPath).getAbsolutePath()).install();
                break;
            default:
                break;
        }
    }


    /**
     * Adapter cached by initBle; null until initBle has found one, and callers treat null as
     * Bluetooth off.
     */
    public BluetoothAdapter getBluetoothAdapter() {
        return mBtAdapter;
    }

    /**
     * Stored APK path, returned only when the file still exists; otherwise an empty string.
     */
    private String getApkPath() {
        String path = SPreferenceUtil.getValue("APK_PATH", "");
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        return path;
    }


    /**
     * Room of the shown card; null when the user has no rooms.
     */
    public RoomListBean getCurrentRoom() {
        return openRoom;
    }


    /**
     * This method converts dp unit to equivalent pixels, depending on device density.
     * 此方法用于将dp单位转换为与设备密度相等效的像素。
     *
     * @param dp      A value in dp (density independent pixels) unit. Which we need to convert into pixels
     * @param context Context to get resources and device specific display metrics
     * @return A float value to represent px equivalent to dp depending on device density
     */
    public float dpToPixels(int dp, Context context) {
        // For 2 dp at density 3.0 the result is 6.0 pixels.
        return dp * (context.getResources().getDisplayMetrics().density);
    }


    /**
     * 开蓝牙
     */
    public void openBlueTooth() {
        // Stores the supplier of any shown room. For suppliers 2, 8, 9 and 10, when Bluetooth is
        // off or missing, it runs initBle and registerBleReceiver once per activity;
        // isRequestBluetooth stops later calls from asking again.
        if (openRoom != null) {
            supplier = openRoom.getSupplier();
            //是否开启了蓝牙
            if ((8 == supplier
                    || 2 == supplier
                    || 9 == supplier
                    || 10 == supplier)) {
                BluetoothAdapter mBtAdapter = getBluetoothAdapter();
                if (null == mBtAdapter || !mBtAdapter.isEnabled()) {
                    if (!isRequestBluetooth) {
                        initBle();
                        registerBleReceiver();
                    }
                    isRequestBluetooth = true;
                }
            }
        }
    }

    /**
     * Drives the BleService unlock: a connection leads to a key request, auth success to the open
     * request, and the lock's report decides success. Failure paths hand the unlock to the card's
     * openLock.
     */
    private class BleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "com.baimi.citizens.MAIN_ACTION_GATT_CONNECTED":
                    ToastUtil.showToastCenter(mActivity, "蓝牙已连接");
                    Log.i(TAG, "蓝牙已连接");
                    if (openRoom != null) {
                        // Asks the server for the auth and update frames of this contract;
                        // getSecretKeySuccess sends them.
                        mBPresenter.getSecretKey(String.valueOf(openRoom.getContractId()));
                    }
                    break;
                case "com.baimi.citizens.MAIN_ACTION_GATT_DISCONNECTED":
                    ToastUtil.showToastCenter(mActivity, "蓝牙未连接");
                    Log.i(TAG, "蓝牙ACTION_GATT_DISCONNECTED_MAIN");
                    // The service is released after a disconnect only when the open succeeded.
                    if (isBlueToothOpenSuccess) {
                        // 成功开锁
                        mBleService.release();
                    }

                    break;
                case "com.baimi.citizens.MAIN_ACTION_CONNECTING_FAIL":
                    if (isBlueToothOpenSuccess) {
                        mBleService.disconnect();
                    } else {
                        openLock();
                    }
                    break;
                case "com.baimi.citizens.MAIN_AUTH_SUCCESS":
                    if (openRoom != null) {
                        // Auth accepted: requests the open frames, which openBluetoothGuardSuccess
                        // sends.
                        mMainPresenter.openGuardForBluetooth(openRoom.getSeriesNo(), "0", 2, "");
                    }
                    break;
                case "com.baimi.citizens.MAIN_OPEN_LOCK_SUCCESS":
                    Log.i(TAG, "蓝牙 OPEN_LOCK_SUCCESS_MAIN");
                    // The service disconnects as soon as a report arrives; the report is judged
                    // afterwards.
                    if (mBleService != null) {
                        mBleService.disconnect();
                        mBleService.release();
                    }
                    if (successReport == null) {
                        if (isBlueToothOpenSuccess) {
                            mBleService.disconnect();
                        } else {
                            openLock();
                        }
                        break;
                    }
                    // The report is converted to hex and must start with successReport joined; for
                    // successReport {"ab", "cd"} a report beginning "ABCD" in either case counts
                    // as success.
                    byte[] reportData = intent.getByteArrayExtra("com.baimi.citizens.MAIN_EXTRA_DATA");
                    String datas = ByteUtils.byteArrayToHexString(reportData);
                    StringBuffer buffer = new StringBuffer();
                    for (int i = 0; i < successReport.length; i++) {
                        buffer.append(successReport[i]);
                    }
                    if (datas.toUpperCase().startsWith(buffer.toString().toUpperCase())) {
                        isBlueToothOpenSuccess = true;
                        // Bluetooth lock success uses type 1; after 2 seconds currentSeriesNo is
                        // cleared and the tip hides.
                        openDoorStatus(1, MainRoomFragment.OPEN_DOOR_SUCCESS_CODE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                currentSeriesNo = "";
                                openDoorStatus(1, MainRoomFragment.OPEN_DOOR_SUCCESS_HIDE_CODE);
                            }
                        }, 2000);

                    } else {
                        openLock();
                    }
                    break;
                case "com.baimi.citizens.MAIN_FAILED":
                    isBlueToothOpenSuccess = false;
                    openLock();
                    break;
                case "com.baimi.citizens.MAIN_ACTION_DATA_AVAILABLE":
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Clears the Bluetooth success flag and hands the unlock to the current card's
     * MainRoomFragment.openLock; it does nothing when the adapter or the card is missing.
     */
    private void openLock() {
        isBlueToothOpenSuccess = false;
        if (null == mFragmentCardAdapter || null == mFragmentCardAdapter.getItem(currentDoorPosition)) {
            return;
        }
        Fragment item = mFragmentCardAdapter.getItem(currentDoorPosition);
        if (item instanceof MainRoomFragment) {
            MainRoomFragment fragment = (MainRoomFragment) item;
            fragment.openLock();
        }
    }


    /**
     * 查询蓝牙连接密钥获取成功
     */
    @Override
    public void getSecretKeySuccess(final BluetoothBean bean) {
        // If the server gives auth-connect frames, they are sent first with isAuthFlag true, and
        // the service's auth-success broadcast later requests the open frames. With none, the open
        // frames are requested directly. A non-empty update-secret array also reports the key
        // update for the contract.
        if (isFinishing() || bean == null) {
            return;
        }

        final String[] authConnect = bean.getAuthConnect();
        bean.getAuthSuccess();
        final String[] updateSecretKey = bean.getUpdateSecret();

        if (authConnect != null && authConnect.length > 0) {
            isAuthFlag = true;
            mBleService.sendData(authConnect, isAuthFlag);
        } else {
            isAuthFlag = false;
            mMainPresenter.openGuardForBluetooth(openRoom.getSeriesNo(), "0", 2, "");
        }

        if (updateSecretKey != null && updateSecretKey.length != 0) {
            if (openRoom == null) return;
            //更新蓝牙密钥
            mBPresenter.updateSecretKeyStatus(String.valueOf(openRoom.getContractId()), "");
        }

    }

    /**
     * Without the key the Bluetooth path cannot go on, so the card's own openLock takes over.
     */
    @Override
    public void getSecretKeyFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        openLock();
    }


    /**
     * 开锁操作上报
     */
    @Override
    public void openBluetoothGuardSuccess(final OpenBluetoothBean data) {
        // Stores the expected success prefix and sends the open frames 200 ms later with
        // isAuthFlag false; supplier 9 first gets a single "00" header frame.
        if (isFinishing() || data == null || data.getReportData() == null
                || data.getSuccessReport() == null) {
            return;
        }
        isAuthFlag = false;
        successReport = data.getSuccessReport();

        if(supplier==9){
            String[] header={"00"};
            mBleService.sendData(header,isAuthFlag,supplier);
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBleService.sendData(data.getReportData(), isAuthFlag, supplier);
            }
        }, 200);

    }

    /**
     * Without open frames the card's openLock takes over, if a room is still shown.
     */
    @Override
    public void openBluetoothGuardFailed(int code, String msg) {
        if (isFinishing() || openRoom == null) return;
        openLock();
    }


    /**
     * 蓝牙秘钥更新成功
     */
    @Override
    public void updateSecretKeyStatusSuccess(String success) {
        if (isFinishing()) {
            return;
        }
    }

    /**
     * 蓝牙秘钥更新失败
     */
    @Override
    public void updateSecretKeyStatusFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }

    }


    /**
     * Releases what initView and the Bluetooth path set up: FastBle connection and listener, GPS,
     * poll timer, open flag, animation, the receivers, the BleService binding and the service. A
     * non-null mBleReceiver means registerBleReceiver ran, so the service was also bound and can
     * be unbound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBleController.CloseBleConn();
        gpsLocationManager.stop();
        stopTimer();
        MyApplication.isOpenDoor = false;
        cancelAnimation();
        unregisterReceiver(netWorkReceiver);
        mBleController.UnregistReciveListener("gd_lock");

        if (mBleReceiver != null) {
            unregisterReceiver(mBleReceiver);
            mBleReceiver = null;
            unbindService(mServiceConnection);
        }
        if (mBleService != null) {
            mBleService.clearIndex();
            mBleService.disconnect();
            mBleService.release();
            mBleService = null;
        }

        if (stateChangeReceiver != null) {
            mActivity.unregisterReceiver(stateChangeReceiver);
        }


    }

    /**
     * Receiver for the BleService GATT actions; non-null only after registerBleReceiver, and
     * onDestroy unregisters it and unbinds the service.
     */
    private BroadcastReceiver mBleReceiver;


    /**
     * One receiver is registered for three filters; the single unregisterReceiver call in
     * onDestroy removes all three.
     */
    private void registerBoradcastReceiver() {
        //注册广播 ,监听蓝牙的开关
        IntentFilter intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        IntentFilter intentFilter1 = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
        IntentFilter intentFilter2 = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        registerReceiver(stateChangeReceiver, intentFilter);
        registerReceiver(stateChangeReceiver, intentFilter1);
        registerReceiver(stateChangeReceiver, intentFilter2);
    }

    /**
     * View-interface entry for status changes from cards and presenters; all status display goes
     * through showErrorMsg.
     */
    @Override
    public void openDoorStatus(int type, int status) {
        showErrorMsg(type, status);
    }

    /**
     * Records type and status, shows the tip bar and redraws it for the status, setting
     * floatLayerLevel. Finishing states also clear isOpenDoor and the current card's series
     * number, and unknown statuses hide the bar.
     */
    private void showErrorMsg(int type, int status) {
        this.type = type;
        this.tipStatus = status;
        ll_tips.setVisibility(View.VISIBLE);
        MainRoomFragment mainRoomFragment = null;
        // fragmentLists can be shorter than the index, for example empty before the first room
        // list, so the card may be null.
        if (fragmentLists.size() > currentDoorPosition) {
            mainRoomFragment = fragmentLists.get(currentDoorPosition);
        }

        switch (status) {
            case 0://无网络
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_bluth);
                tv_tips_title.setText(no_net_work);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 1;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                break;
            case MainRoomFragment.OPEN_DOOR_CODE://开锁中
                Log.e(TAG, "showErrorMsg: 开锁中");
                // Each unlock restarts GPS with listener type 2, so a location is recorded for it.
                gpsLocationManager.start(new MyListener(2));
                tv_show_password.setVisibility(View.GONE);

                tv_tips_title.setText(on_open_lock_title);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setText(on_open_lock_tips);
                tv_tips_content.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                // The progress view's background is an AnimationDrawable; cancelAnimation drops
                // the reference, so it is fetched again here.
                if (ainmation == null) {
                    ainmation = (AnimationDrawable) mProgressBar.getBackground();
                }
                ainmation.start();
                iv_tips.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 2;
                // Guard opens (type 2) show the guard tip text instead of the lock text.
                if (2 == type) {
                    tv_tips_content.setText(open_gaurd_tips);
                }
                break;
            case MainRoomFragment.OPEN_DOOR_SUCCESS_CODE://开锁成功
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                tv_tips_title.setText(on_open_lock_success_title);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setText(on_open_lock_success_tips);
                tv_tips_content.setVisibility(View.VISIBLE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_open_door_success);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 3;
                if (2 == type) {
                    tv_tips_content.setText(open_gaurd_tips);
                }
                break;
            case MainRoomFragment.OPEN_DOOR_FAILED_CODE://开锁失败
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();

                tv_tips_title.setText(on_open_lock_error_title);
                tv_tips_title.setVisibility(View.VISIBLE);

                tv_tips_content.setText(on_open_lock_error_tips);
                tv_tips_content.setVisibility(View.VISIBLE);

                // The password button appears only after a failure, as another way in.
                tv_show_password.setVisibility(View.VISIBLE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_error_close);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 4;
                break;
            case MainRoomFragment.SLOW_NET_WORK_CODE://网速慢
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_warn);
                tv_tips_title.setText(slow_net_speed);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_content.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 8;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                break;
            case MainRoomFragment.LOW_BATTERY_CODE://电量低
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                //电量低的房间
                if (null != rootListBeanLists) {
                    // Collects the low rooms: Room A and Room B with battery_status 1 give "Room
                    // A、Room B" and the title "[Room A、Room B等2个门锁]" followed by the low-battery
                    // text; a single room gives "[Room A门锁]".
                    StringBuffer buffer = new StringBuffer();
                    int size = rootListBeanLists.size();
                    for (int i = 0; i < size; i++) {
                        if (1 == rootListBeanLists.get(i).getBattery_status()) {
                            buffer.append(rootListBeanLists.get(i).getName()).append("、");
                        }
                    }
                    roomNames = buffer.toString();
                    if (-1 != roomNames.lastIndexOf("、")) {
                        roomNames = roomNames.substring(0, buffer.toString().length() - 1);
                    }
                    if (roomNames.contains("、")) {
                        tv_tips_title.setText("[" + roomNames + "等" + roomNames.split("、").length + "个门锁]" + low_battery);
                    } else {
                        tv_tips_title.setText("[" + roomNames + "门锁]" + low_battery);
                    }
                }
                tv_tips_title.setVisibility(View.VISIBLE);
                iv_right_arrow.setVisibility(View.VISIBLE);
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_low_battery);
                tv_tips_content.setVisibility(View.GONE);
                floatLayerLevel = 7;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                break;
            case MainRoomFragment.UNLOCK_PERMISSIONS_FROZEN://开锁权限冻结
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_unlock_permissions_frozen);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_show_password.setVisibility(View.GONE);
                tv_tips_content.setVisibility(View.GONE);
                tv_tips_title.setVisibility(View.VISIBLE);
                // One frozen room shows its name; several show the first name and the count.
                if (null != conntOpenDoorList && !conntOpenDoorList.isEmpty()) {
                    int size = conntOpenDoorList.size();
                    String roomName = conntOpenDoorList.get(0).getRoomName();
                    if (1 == size) {
                        tv_tips_title.setText("[" + roomName + "房间]" + deal_freeze_bill);
                    } else {
                        tv_tips_title.setText("[" + roomName + "等" + size + "个房间]" + deal_freeze_bill);
                    }
                }
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                floatLayerLevel = 5;
                break;
            case MainRoomFragment.OPEN_DOOR_SUCCESS_HIDE_CODE://开锁成功后隐藏提示
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                iv_tips.setVisibility(View.GONE);
                ll_tips.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                floatLayerLevel = 9;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                //直接显示 "未开启蓝牙"
                showBlueToothDialog();
                break;
            case MainRoomFragment.OPEN_DOOR_FAILED_HIDE_CODE://开锁失败后隐藏提示
                mProgressBar.setVisibility(View.GONE);
                cancelAnimation();
                tv_show_password.setVisibility(View.GONE);
                ll_tips.setVisibility(View.GONE);
                iv_right_arrow.setVisibility(View.GONE);
                iv_tips.setVisibility(View.GONE);
                floatLayerLevel = 10;
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                //直接显示 "未开启蓝牙"
                showBlueToothDialog();
                break;
            // This state leaves isOpenDoor and the card as they are; level 6 makes the bar and
            // arrow open the Bluetooth help dialog.
            case MainRoomFragment.OPEN_LOCK_FAILED_BY_BLUE_TOOTH://未开启蓝牙
                iv_tips.setVisibility(View.VISIBLE);
                iv_tips.setImageResource(R.drawable.icon_blue_tooth_tips);
                iv_right_arrow.setVisibility(View.VISIBLE);
                tv_show_password.setVisibility(View.GONE);
                tv_tips_title.setVisibility(View.VISIBLE);
                tv_tips_title.setText(bluetooth_unlocks_seconds_faster);
                tv_tips_content.setVisibility(View.VISIBLE);
                tv_tips_content.setText(future_bluetooth_click_to_see_unlock_mode);
                mProgressBar.setVisibility(View.GONE);
                floatLayerLevel = 6;
                break;
            default:
                ll_tips.setVisibility(View.GONE);
                MyApplication.isOpenDoor = false;
                if (mainRoomFragment != null) {
                    mainRoomFragment.clearSeriesNo();
                }
                break;
        }
    }

    /**
     * After an unlock tip hides, shows the Bluetooth-off tip again when the shown room is a
     * Bluetooth room of supplier 2, 8, 9 or 10 and the adapter is off or missing.
     */
    private void showBlueToothDialog() {
        if (openRoom != null) {
            int supplier = openRoom.getSupplier();
            if ((8 == supplier
                    || 2 == supplier
                    || 9 == supplier
                    || 10 == supplier)) {
                BluetoothAdapter mBtAdapter = getBluetoothAdapter();
                if (null == mBtAdapter || !mBtAdapter.isEnabled()) {
                    openDoorStatus(1, MainRoomFragment.OPEN_LOCK_FAILED_BY_BLUE_TOOTH);
                }
            }
        }
    }

    /**
     * Animation of the progress view, fetched when unlocking starts; null while no unlock
     * animation runs.
     */
    private AnimationDrawable ainmation;

    /**
     * Stops the unlock animation and drops the reference, so the next unlock fetches it again.
     */
    private void cancelAnimation() {
        if (null != ainmation) {
            ainmation.stop();
            ainmation = null;
        }
    }


}
