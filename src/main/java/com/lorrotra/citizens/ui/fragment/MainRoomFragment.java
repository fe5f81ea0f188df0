/*
 * Drives one room page of the main screen: a slide on SlideUnlockView starts an unlock for the
 * room MainActivity reports as current, either over Bluetooth through MainActivity or through a
 * server request via MainRoomPresenter. After the server accepts, a Timer polls OpenLockPresenter
 * until openDoorSuccess stops it or openDoorFailed gives up, while a Handler runnable clears the
 * attempt if nothing finishes in time. Progress goes to the host through
 * OpenDoorListener.openDoorStatus as integer codes, usually a result code followed later by a
 * matching hide code. The global MyApplication.isOpenDoor flag and currentSeriesNo together block
 * a second unlock while one is in flight, and tracking records go out through BuriedPresenter as
 * Gson JSON.
 */
package com.lorrotra.citizens.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.lorrotra.citizens.BaseFragment;
import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.buried.OpenLockBuriedBean;
import com.lorrotra.citizens.model.main.OpenDoorBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.MainRoomPresenter;
import com.lorrotra.citizens.presenter.OpenLockPresenter;
import com.lorrotra.citizens.ui.activity.MainActivity;
import com.lorrotra.citizens.ui.dialog.OpenBlueToothTipsDialog;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.MainRoomView;
import com.lorrotra.citizens.ui.view.OpenLockView;
import com.lorrotra.citizens.utils.NetUtils;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.SlideUnlockView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import pl.droidsonroids.gif.GifImageView;

/**
 * Acts as the view for the open-lock, main-room and tracking presenters; the ViewPager callbacks
 * have empty bodies.
 */
public class MainRoomFragment extends BaseFragment implements OpenLockView, MainRoomView,ViewPager.OnPageChangeListener,BuriedView {

    /**
     * Status codes sent as the msg argument of openDoorStatus; a result code is followed by its
     * hide code after a delay, e.g. OPEN_DOOR_SUCCESS_CODE, then OPEN_DOOR_SUCCESS_HIDE_CODE
     * DELAY_TIME_ONCE later.
     */
    public static final int OPEN_DOOR_SUCCESS_CODE = 10001;
    public static final int DELAY_TIME_ONCE = 2000;//单次延时
    public static final int OPEN_DOOR_FAILED_CODE = 10000;
    /**
     * Polling periods used by openLockSuccess: one openDoorSuccess query every 1500 ms by default,
     * every 7000 ms for suppliers 8 and 2.
     */
    private static final int OPEN_DOOR_DELAY_TIME_ONCE= 1500;
    private static final int OPEN_DOOR_DELAY_TIME_ONCE_FOR_BLUETOOTH = 7000;
    public static final int OPEN_DOOR_FAILED_HIDE_CODE = 10004;
    public static final int OPEN_DOOR_SUCCESS_HIDE_CODE = 10003;

    private static final int NET_DELAY_TIME = 3000;//检验网速延时
    private static final int NET_PERIOD_TIME = 3000;//检验网速N次延时
    public static final int OPEN_DOOR_CODE = 10002;
    /**
     * openDoorFailed treats the fifth counted failure as final.
     */
    public static final int MAX_REQUEST = 5;
    public static final int DEFAULT_CODE = -1;
    /**
     * Wait before the failed-hide code after the immediate failure code 10002 in openDoorFailed;
     * the five-second value is used by the other failure paths.
     */
    public static final int OPEN_LOCK_DELAY = 10000;
    public static final int OPEN_LOCK_DELAY_FIVE_SECONDS = 5000;//开锁延时
    public static final int SLOW_NET_WORK_CODE = 10005;
    public static final int LOW_BATTERY_CODE = 10006;//电池低电量提示
    public static final int UNLOCK_PERMISSIONS_FROZEN = 10007;//开锁权限被冻结
    public static final int OPEN_LOCK_FAILED_BY_BLUE_TOOTH = 10008;//智能锁用蓝牙开锁而不是服务器开锁

    String TAG = "MainRoomFragment";

    /**
     * Reset to 0 on success or when the count reaches MAX_REQUEST.
     */
    private int requestTimes = 0;//请求次数(最多请求5次)
    private static final float WIDTH = 134;
    private static final String PAGE="MainRoomFragment";
    private static final String DEFAULT_NET_SPEED = "100kb/s";

    @BindView(R.id.cardView)
    CardView mCardView;

    private MainRoomPresenter mainRoomPresenter;

    @BindView(R.id.iv_main_room_bg)
    ImageView iv_main_room_bg;

    @BindView(R.id.iv_text_tips)
    GifImageView iv_text_tips;

    private MainActivity mainActivity;

    /**
     * Picked by setMainBg using position modulo 5, so pages cycle through these five backgrounds.
     */
    private int [] imageIds = {R.drawable.icon_mian_bg5,R.drawable.icon_mian_bg4,R.drawable.icon_mian_bg3,R.drawable.icon_mian_bg2,R.drawable.icon_main_bg};

    @BindView(R.id.tv_room_title)
    TextView tv_room_title;

    @BindView(R.id.slideUnlockView)
    SlideUnlockView slideUnlockView;

    @BindString(R.string.on_open_lock_tips)  String on_open_lock_tips;
    @BindString(R.string.on_open_lock_success_tips) String on_open_lock_success_tips;
    @BindString(R.string.on_open_lock_error_tips) String on_open_lock_error_tips;

    @BindString(R.string.on_open_lock_title)  String on_open_lock_title;
    @BindString(R.string.on_open_lock_success_title) String on_open_lock_success_title;
    @BindString(R.string.on_open_lock_error_title) String on_open_lock_error_title;
    /**
     * Refreshed from MainActivity on each slide; later callbacks read its serial, supplier,
     * battery status and contract id.
     */
    private RoomListBean openRoom;
    @BindString(R.string.welcome_to_newcitizens)  String welcome_to_newcitizens;
    @BindString(R.string.open_lock_please_wait_patiently)  String open_lock_please_wait_patiently;
    @BindString(R.string.you_not_have_smart_lock_installed)  String you_not_have_smart_lock_installed;
    @BindString(R.string.open_door_success) String open_door_success;
    @BindString(R.string.open_door_lock) String open_door_lock;
    @BindString(R.string.open_guard_success) String open_guard_success;
    @BindString(R.string.open_guard) String open_guard;

    private MediaPlayer mediaPlayer;
    private Gson gson;
    /**
     * Receives every status code; set by onAttach from the host activity and replaceable through
     * setOpenDoorListener.
     */
    private OpenDoorListener mListener;
    @BindString(R.string.net_is_not_available)
    String net_is_not_available;
    @BindString(R.string.set_emergency_password)
    String set_emergency_password;
    @BindString(R.string.to_set_up)
    String to_set_up;
    @BindString(R.string.password_no_set_tips)
    String password_no_set_tips;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    private BuriedPresenter buriedPresenter;
    /**
     * Serial of the lock whose unlock is in progress; empty means none. A slide on the same serial
     * is refused until a delayed hide runnable, MyRunnable, clearSeriesNo or a finishing-activity
     * branch clears it.
     */
    private String currentSeriesNo = "";
    private Vibrator vibrator;
    /**
     * Drives the result polling; stopTimer cancels and nulls it because a cancelled Timer cannot
     * schedule again, so the slide handler builds a new one when it finds null.
     */
    private Timer timer;
    private OpenLockPresenter mPresenter;
    /**
     * Pending timeout of the current attempt, kept so a new slide or a success can remove it from
     * mHandler before it fires.
     */
    private MyRunnable runnable;
    private Handler mHandler = new Handler();

    @BindString(R.string.unlocking_permissions_have_been_frozen)
    String unlocking_permissions_have_been_frozen;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_room;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Wires the page once views are bound: reads room data and position from the arguments, which
     * must be non-null, prepares the unlock sound, registers the slider listeners and creates the
     * presenters and Gson used by later callbacks.
     */
    @Override
    protected void initView(View view) {
        if(mActivity instanceof  MainActivity){
            // Kept typed so the slide handler can ask it for the current room, the Bluetooth
            // adapter and the Bluetooth unlock.
            mainActivity = (MainActivity) mActivity;
        }
        iv_text_tips.setImageResource(R.drawable.icon_entertaining_diversions);

        timer = new Timer();
        vibrator=(Vibrator)mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        mPresenter = new OpenLockPresenter(MainRoomFragment.this);
        mainRoomPresenter = new MainRoomPresenter(MainRoomFragment.this);
        Bundle arguments = getArguments();
        RoomListBean data = (RoomListBean) arguments.getSerializable("ROOM_DATA_KEY");
        int postion = arguments.getInt("ROOM_DATA_POSTION_KEY");
        setMainBg(postion);
        if(data != null){
            // Title formats open_door_success with the room name; without room data the title is
            // hidden.
            tv_room_title.setText(String.format(open_door_success,data.getName()));
        }else{
            tv_room_title.setVisibility(View.GONE);
        }

        mediaPlayer = new MediaPlayer();
        try {
            // Loads the unlock sound from assets and prepares it synchronously so play() can start
            // it at once; on IOException the trace is printed and the player stays unprepared.
            AssetFileDescriptor fd = mActivity.getAssets().openFd("ksyx01.mp3");
            mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // setDataSource has already taken the descriptor, so it can be closed here.
            fd.close();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }


        slideUnlockView.setOnUnLockListener(new SlideUnlockView.OnUnLockListener() {
            @Override
            public void setUnLocked(boolean locked) {
                // Every release of the slider vibrates for 100 ms and snaps back before any check,
                // so refused attempts still give feedback.
                vibrator.vibrate(100);
                slideUnlockView.reset();
                openRoom = mainActivity.getCurrentRoom();

                //1.卷轴判断是否有房间
                if(openRoom == null){
                    ToastUtil.showToastCenter(mActivity,welcome_to_newcitizens);
                    return;
                }
                //2.开锁过程中不能再次发起开锁操作，等待开锁结果
                if(MyApplication.isOpenDoor){
                    ToastUtil.showToastCenter(mActivity,open_lock_please_wait_patiently);
                    return;
                }



                //3.滑出开锁
                if(locked){
                    if(mainActivity == null){
                        return;
                    }

                    //4.没有智能锁，提示需要添加
                    final String seriesNo = openRoom.getSeriesNo();
                    if(TextUtils.isEmpty(seriesNo)){
                        ToastUtil.showToastCenter(mainActivity, you_not_have_smart_lock_installed);
                        return;
                    }


                    //5.没有网络
                    if(!NetUtils.isNetworkAvailable(mActivity)){
                        // Offline, the host gets code 0 and no request or tracking record is sent.
                        mListener.openDoorStatus(1,0);
                        return;
                    }

                    //6.是否正在开此锁
                    if(seriesNo.equals(currentSeriesNo)){
                        ToastUtil.showToastCenter(mActivity,open_lock_please_wait_patiently);
                        return;
                    }

                    // Claims this lock before anything asynchronous starts, so a second slide
                    // during the attempt hits the serial check above.
                    currentSeriesNo = seriesNo;
                    OpenLockBuriedBean openLockBuriedBean = new OpenLockBuriedBean();
                    openLockBuriedBean.setSeriesNo(openRoom.getSeriesNo());
                    openLockBuriedBean.setLockType(1);
                    openLockBuriedBean.setTriggerType(1);//滑动开锁
                    String json = gson.toJson(openLockBuriedBean);
                    buriedPresenter.dataRecord(json,1);
                    //7.开启计时器
                    if(timer == null){
                        timer = new Timer();
                    }
                    // Set before the sound and the requests; the check near the top of this
                    // handler rejects every slide while it is true.
                    MyApplication.isOpenDoor = true;
                    play();
                    if (runnable != null)
                    mHandler.removeCallbacks(runnable);
                    runnable = new MyRunnable();
                    // Timeout of 10*10000 = 100000 ms, i.e. 100 seconds; unless openDoorSuccess or
                    // a new slide removes it first, MyRunnable resets the flag and serial and
                    // reports -100.
                    mHandler.postDelayed(runnable,10*10000);

                    //判断是否要与蓝牙锁进行通讯
                    mainActivity.isBlueToothOpenSuccess = false;

                    // Suppliers 8, 2, 9 and 10 take the Bluetooth branch; any other value goes
                    // straight to openLock.
                    int supplier = openRoom.getSupplier();
                    //判断智能锁是否是蓝牙锁
                    if(8 == supplier || 2 == supplier || 9 == supplier || 10 == supplier) {
                        //用蓝牙开锁

                        //首先判断手机是否已经打开蓝牙
                        if(null == mainActivity.getBluetoothAdapter() || !mainActivity.getBluetoothAdapter().isEnabled()){
                            Log.i(TAG, "没有开蓝牙 ");
                            // With Bluetooth off and bluetoothAlert 0, the tips dialog appears:
                            // cancel asks the server to stop prompting, and bluetoothAlertSuccess
                            // or bluetoothAlertFailed then call openLock, while the other button
                            // calls openLock directly.
                            if(openRoom.getBluetoothAlert() == 0){
                                OpenBlueToothTipsDialog openBlueToothTipsDialog = new OpenBlueToothTipsDialog(mActivity);
                                openBlueToothTipsDialog.showDialog();
                                openBlueToothTipsDialog.setOnCancleClick(new OpenBlueToothTipsDialog.OnCancleListener() {
                                    @Override
                                    public void onCancleClick() {
                                        //告知服务器，下次不再提示
                                        mainRoomPresenter.bluetoothAlert(currentSeriesNo,String.valueOf(openRoom.getContractId()));
                                    }
                                });

                                openBlueToothTipsDialog.setOnIKnowClick(new OpenBlueToothTipsDialog.OnIKnowListener() {
                                    @Override
                                    public void onIKnowClick() {
                                        //直接走服务器开锁流程
                                        openLock();

                                    }
                                });
                            }else{
                                //走服务器开锁流程
                                openLock();
                            }
                            // Both dialog branches return here, skipping the battery check below,
                            // so that check runs only with Bluetooth on or for server-only locks.
                            return;
                        }else {
                            //走蓝牙开锁
                            Log.i(TAG, "蓝牙锁 开锁中");
                            // Bluetooth path sends OPEN_DOOR_CODE itself because openLock, which
                            // normally sends it, is not called.
                            mListener.openDoorStatus(1, OPEN_DOOR_CODE);
                            mainActivity.openBlueToothBLock();
                        }
                    }else {
                        //服务器开锁
                        openLock();
                    }

                    //判断电量,延时提示
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked 2000 ms after the slide so the low-battery code follows the
                            // start code; a battery_status of 1 triggers it.
                            if(openRoom != null){
                                if(1 == openRoom.getBattery_status()){
                                    mListener.openDoorStatus(1,LOW_BATTERY_CODE);
                                }
                            }
                        }
                    },DELAY_TIME_ONCE);
                }
            }
        });

        //监听滑块下滑事件
        slideUnlockView.setOnMoveDownLockListener(new SlideUnlockView.OnMoveDownLockListener() {
            @Override
            public void setOnMoveDownLock() {
                // Pressed-style block while the slider is held; setOnMoveUpLock restores the
                // default image.
                slideUnlockView.setSlideUnlockBlock(R.drawable.icon_lock_selected_bg);//选中样式的数字
            }
        });
        //监听滑块滑动事件
        slideUnlockView.setOnMoveLockListener(new SlideUnlockView.OnMoveLockListener() {

            @Override
            public void setOnMoveLock() {
                // Hides the animated hint during a drag; setOnMoveUpLock shows it again.
                iv_text_tips.setVisibility(View.GONE);


            }
        });

        //监听滑块上滑事件
        slideUnlockView.setOnMoveUpLockListener(new SlideUnlockView.OnMoveUpLockListener() {

            @Override
            public void setOnMoveUpLock() {

                iv_text_tips.setVisibility(View.VISIBLE);
                slideUnlockView.setSlideUnlockBlock(R.drawable.icon_lock_default_bg);//未选中状态下的数字
                // Requests a redraw so the restored block image appears.
                slideUnlockView.postInvalidate();

            }
        });
        // Created after the listeners are registered; the slide handler reads buriedPresenter and
        // gson only when a slide completes, after initView has returned.
        buriedPresenter = new BuriedPresenter(MainRoomFragment.this);
        gson = new Gson();
    }

    /**
     * 服务器开锁
     */
    public void openLock(){
        // Uses openRoom set by the slide handler, which the dialog and bluetoothAlert callbacks
        // follow; reports OPEN_DOOR_CODE right after issuing the request.
        mainRoomPresenter.openLock(openRoom.getSeriesNo(),"0");
        mListener.openDoorStatus(1,OPEN_DOOR_CODE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking is paired: onPageStart here and onPageEnd in onPause, both with the PAGE
        // name.
        MobclickAgent.onPageStart(PAGE);//友盟
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE);//友盟
    }

    /**
     * Starts polling the door result: the task runs at once and then every period on the Timer's
     * own thread, calling mPresenter.openDoorSuccess with the returned data; the period is 7000 ms
     * for suppliers 8 and 2 and 1500 ms otherwise, including when openRoom is null. Empty data
     * makes each run do nothing, and polling ends only through stopTimer.
     */
    @Override
    public void openLockSuccess(OpenDoorBean openDoorBean) {
        // A finishing activity abandons the attempt and clears both the flag and the serial so a
        // later slide is not refused.
        if(mActivity.isFinishing()){ // 当页面销毁的时候不去更新数据
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
            return;
        }
        dismissLoading();
        if(openRoom != null){
            int supplier = openRoom.getSupplier();
            if(8 == supplier || 2 == supplier){
                // If stopTimer has already run, no polling is scheduled.
                if(timer != null){
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //网络开锁
                            if(openDoorBean != null && !TextUtils.isEmpty(openDoorBean.getData())){
                                mPresenter.openDoorSuccess(openDoorBean.getData());
                            }
                        }
                    }, 0, OPEN_DOOR_DELAY_TIME_ONCE_FOR_BLUETOOTH);
                }


            }else{
                if(timer != null){
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            //网络开锁
                            if(openDoorBean != null && !TextUtils.isEmpty(openDoorBean.getData())){
                                mPresenter.openDoorSuccess(openDoorBean.getData());
                            }
                        }
                    }, 0, OPEN_DOOR_DELAY_TIME_ONCE);
                }

            }
        }else{
            if(timer != null){
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        //网络开锁
                        if(openDoorBean != null && !TextUtils.isEmpty(openDoorBean.getData())){
                            mPresenter.openDoorSuccess(openDoorBean.getData());
                        }
                    }
                }, 0, OPEN_DOOR_DELAY_TIME_ONCE);
            }
        }

    }

    /**
     * errorCode 48323 shows the server message, frees the serial and reports -100 at once; any
     * other code reports the failure code and sends the hide code 5000 ms later, freeing the
     * serial then.
     */
    @Override
    public void openLockFailed(int errorCode, String message) {
        dismissLoading();

        if(mActivity.isFinishing()){
            currentSeriesNo = "";
            MyApplication.isOpenDoor = false;
            return;
        }

        if(errorCode == 48323){//没有操作权限，提交身份信息
            ToastUtil.showToastCenter(mActivity,message);
            currentSeriesNo = "";
            mListener.openDoorStatus(1, -100);
        }else{
            mListener.openDoorStatus(1, OPEN_DOOR_FAILED_CODE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentSeriesNo = "";
                    mListener.openDoorStatus(1, OPEN_DOOR_FAILED_HIDE_CODE);//后部隐藏
                }
            }, OPEN_LOCK_DELAY_FIVE_SECONDS);

        }


    }

    /**
     * Records a tracking entry with lock type 2 and trigger type 2 for openRoom; nothing goes to
     * the listener.
     */
    @Override
    public void openGuardSuccess(OpenDoorBean openDoorBean) {
        dismissLoading();
        if(mActivity.isFinishing()){
            return;
        }
        OpenLockBuriedBean openLockBuriedBean = new OpenLockBuriedBean();
        openLockBuriedBean.setSeriesNo(openRoom.getSeriesNo());
        openLockBuriedBean.setLockType(2);
        openLockBuriedBean.setTriggerType(2);
        String json = gson.toJson(openLockBuriedBean);
        buriedPresenter.dataRecord(json, 1);
    }

    /**
     * Same tracking record as openGuardSuccess, preceded by clearing MyApplication.isOpenDoor.
     */
    @Override
    public void openGuardFailed(int errorCode, String message) {
        dismissLoading();

        if(mActivity.isFinishing()){
            return;
        }
        MyApplication.isOpenDoor=false;
        OpenLockBuriedBean openLockBuriedBean = new OpenLockBuriedBean();
        openLockBuriedBean.setSeriesNo(openRoom.getSeriesNo());
        openLockBuriedBean.setLockType(2);
        openLockBuriedBean.setTriggerType(2);
        String json = gson.toJson(openLockBuriedBean);
        buriedPresenter.dataRecord(json, 1);
    }

    /**
     * The server accepted the stop-prompting request: the unlock continues through the server and
     * bluetoothAlert is set to 1 locally, so the next slide without Bluetooth skips the dialog.
     */
    @Override
    public void bluetoothAlertSuccess(String bean) {
        if(mActivity.isFinishing()) {
            return;
        }
        dismissLoading();
        //走服务器开锁流程
        openLock();
        if(openRoom != null){
            openRoom.setBluetoothAlert(1);
        }
    }

    /**
     * A failed stop-prompting request still continues the unlock through the server after showing
     * the message; bluetoothAlert stays 0, so the dialog can appear again.
     */
    @Override
    public void bluetoothAlertFailed(int errorCode, String message) {
        if(mActivity.isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity,message);
        openLock();//走服务器开锁
    }

    /**
     * Ends a successful attempt: resets the failure count, cancels polling and the timeout,
     * reports OPEN_DOOR_SUCCESS_CODE and, 2000 ms later, the hide code while clearing the serial,
     * then records a tracking entry with lock type 1 and trigger type 2.
     */
    @Override
    public void openDoorSuccess(String openDoorBean) {
        if(mActivity.isFinishing()){
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
            return;
        }


        dismissLoading();
        requestTimes = 0;

        stopTimer();
        if (runnable != null) {
            mHandler.removeCallbacks(runnable);
        }
        mListener.openDoorStatus(1, OPEN_DOOR_SUCCESS_CODE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                currentSeriesNo = "";
                mListener.openDoorStatus(1, OPEN_DOOR_SUCCESS_HIDE_CODE);//后部隐藏
            }
        }, DELAY_TIME_ONCE);
        //开锁成功之后需要埋点
        OpenLockBuriedBean openLockBuriedBean = new OpenLockBuriedBean();
        openLockBuriedBean.setSeriesNo(openRoom.getSeriesNo());
        openLockBuriedBean.setLockType(1);
        openLockBuriedBean.setTriggerType(2);
        String json = gson.toJson(openLockBuriedBean);
        buriedPresenter.dataRecord(json, 1);
    }


    //网络开锁 失败
    @Override
    public void openDoorFailed(int errorCode, String desc) {
        if(mActivity.isFinishing()){
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
            return;
        }
        Handler handler = new Handler();



        //errorCode == 10002 直接认为开锁失败
        if(errorCode==10002){
            stopTimer();
            dismissLoading();
            mListener.openDoorStatus(1, OPEN_DOOR_FAILED_CODE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentSeriesNo = "";
                    mListener.openDoorStatus(1, OPEN_DOOR_FAILED_HIDE_CODE);
                }
            }, OPEN_LOCK_DELAY);
            return;
        }

        //失败,重新请求次数 5 次
        requestTimes++;
        if(requestTimes >= MAX_REQUEST){//5次失败认为开锁失败
            requestTimes = 0;
            dismissLoading();
           stopTimer();
            mListener.openDoorStatus(1, OPEN_DOOR_FAILED_CODE);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentSeriesNo = "";
                    mListener.openDoorStatus(1, OPEN_DOOR_FAILED_HIDE_CODE);
                }
            }, OPEN_LOCK_DELAY_FIVE_SECONDS);
        }
    }

    /**
     * Timeout posted on mHandler: clears the global flag and the serial so the next slide is
     * accepted, and reports -100, the same code the 48323 failure uses.
     */
    private class MyRunnable implements Runnable{

        @Override
        public void run() {
            MyApplication.isOpenDoor = false;
            currentSeriesNo = "";
            mListener.openDoorStatus(1, -100);
        }
    }


    /**
     * Stops polling and frees the media player when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
        //停止正在播放的音乐
        if(mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Does nothing when timer is already null, so repeated calls from success, failure and
     * onDestroy have no further effect.
     */
    private void stopTimer(){
        if(timer != null){
            timer.cancel();
            timer = null;
        }
    }

    public CardView getCardView() {
        return mCardView;
    }

    /**
     * 动态设置背景
     */
    public void setMainBg(int postion) {
        // Position 7 gives index 7 % 5 = 2, icon_mian_bg3; a negative position would give a
        // negative index, so positions must be non-negative.
        int index = postion % 5;
        iv_main_room_bg.setImageResource(imageIds[index]);
    }


    @Override
    public void onAttach(Activity activity) {
        // The host activity must implement OpenDoorListener or this cast throws
        // ClassCastException.
        mListener = (OpenDoorListener) activity;
        super.onAttach(activity);
    }

    public void setOpenDoorListener(OpenDoorListener openDoorListener){
        mListener = openDoorListener;
    }
    /**
     * type is 1 in every call from this fragment; msg is one of the status constants, 0 for no
     * network, or -100 for the timeout and the 48323 failure.
     */
    public interface OpenDoorListener{
        public void  openDoorStatus(int type,int msg);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    /**
     * Tracking results are ignored beyond the finishing check, in both callbacks.
     */
    @Override
    public void dataRecordSuccess(String dataRecordBean) {
        if(mActivity.isFinishing()){
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String desc) {
        if(mActivity.isFinishing()){
            return;
        }
    }

    /**
     * Starts the prepared sound unless it is already playing; the completion listener is empty, so
     * a completed sound restarts from the beginning on the next start().
     */
    public void play(){
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {

            }
        });

    }

    public void pause(){

    }

    /**
     * Releases the player only while it is playing; an idle player is kept.
     */
    public void stop(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    /**
     * Rewinds a playing sound to 0 instead of starting it again; otherwise falls back to play().
     */
    public void replay(){
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(0);
        }else{
            play();
        }

    }

    /**
     * Lets other code free the serial so the same lock can be slid again; MyApplication.isOpenDoor
     * is left as it is.
     */
    public void clearSeriesNo() {
        currentSeriesNo = "";
    }

    private void slowNetWork() {
    }
}
