/*
 * Shows a door-intercom call over the lock screen and drives it through the call's states.
 * getDefData reads the call-up info from ZghlMClient, fills the labels and starts loading the
 * caller photo with retries. initListener then reacts to Linphone call states: Connected starts a
 * 56 s auto-hangup countdown and video, Error shows a dialog, and CallEnd closes the screen. Door
 * opening combines a request, a 6 s timeout and an EventBus success event, coordinated through the
 * shared isOpen flag. isEngaged decides whether the hands-free and hang-up buttons answer or
 * reject the call, or act on the running call.
 */
package com.lorrotra.citizens.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlPhoneClient;
import com.fenlanor.mclient.client.ZghlPhoneListener;
import com.fenlanor.mclient.client.beans.CallUpInfo;
import com.fenlanor.mclient.client.utils.LogUtil;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.CallHintUtil;
import com.lorrotra.citizens.utils.EventBusBean;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.VibratorUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.core.LinphoneCall;
import org.linphone.core.Reason;
import org.linphone.zgphone.utils.LinphoneUtils;

/**
 * @desc 通话模块
 */

public class PhoneCallActivity extends BaseActivity {

    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address_name)
    TextView tv_address_name;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_user_photo)
    ImageView iv_user_photo;

    @BindView(R.id.tv_open_guard)
    TextView tv_open_guard;
    @BindView(R.id.tv_hang_up)
    TextView tv_hang_up;
    @BindView(R.id.tv_hands_free)
    TextView tv_hands_free;
    @BindView(R.id.tv_close_hands_free)
    TextView tv_close_hands_free;

    @BindView(R.id.img_shake)
    ImageView img_shake;
    @BindView(R.id.layout_open_door)
    LinearLayout layout_open_door;
    @BindView(R.id.tv_image_tips)
    TextView tv_image_tips;

    private  boolean isSpeakerEnabled = false;
    private Handler handler;
    private CountDownTimer timer, loadPhotoTimer;
    private boolean isEngaged, isOpen;//是否接通和按下开门按钮
    private CountDownTimer openDoorTimer;
    private AlertDialog hangUpDialog, openDoorDialog, alertDialog;
    private String guid, username, image, callSip;

    @BindString(R.string.hang_up)
    String hang_up;
    @BindString(R.string.call_hands_free)
    String call_hands_free;
    @BindString(R.string.open_succ)
    String open_succ;
    @BindString(R.string.open_fail)
    String open_fail;
    @BindString(R.string.answer)
    String answer;
    @BindString(R.string.call_end)
    String call_end;
    @BindString(R.string.call_answered)
    String call_answered;
    @BindString(R.string.call_error)
    String call_error;
    @BindString(R.string.call_auto_hangup)
    String call_auto_hangup;
    @BindString(R.string.call_cannot_online)
    String call_cannot_online;
    @BindString(R.string.call_suspended)
    String call_suspended;
    private int loadCount;
    private long first;
    private String mAreaName;
    private String mDoorName;

    @Override
    protected int getContentViewId() {
        // The lock-screen and keep-screen-on flags are added before the layout id is returned, so
        // the call screen can show over the keyguard and stays lit.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_phone_call;
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // These flags also wake the screen and dismiss a non-secure keyguard, so an incoming call
        // is visible without unlocking.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // This Handler is bound to the thread that runs initView, and every delayed UI step below
        // is posted through it.
        handler = new Handler();

    }

    @Override
    protected void loadData() {
        // getDefData must run first: it sets username, which initListener passes when it registers
        // the phone listener.
        getDefData();
        initListener();
    }


    /**
     * 电话监听
     */
    public void initListener() {
        // Only the Connected, StreamsRunning, Error and CallEnd states are acted on; any other
        // state is ignored.
        ZghlPhoneClient.getInstance().addPhoneListener(this, username, new ZghlPhoneListener() {
            @Override
            public void callState(LinphoneCall call, LinphoneCall.State callstate, String s) {
                if (LinphoneCall.State.Connected == callstate) {//接通状态
                    // Setting loadCount to 11 stops any further photo retries, because loadPhoto
                    // only loads while loadCount is below 11.
                    loadCount = 11;
                    startAnswer();
                    dismissLoading();
                } else if (callstate == LinphoneCall.State.StreamsRunning) {
                    tv_image_tips.setVisibility(View.INVISIBLE);
                    iv_user_photo.setVisibility(View.INVISIBLE);
                    dismissLoading();//通话中
                } else if (callstate == LinphoneCall.State.Error) {//通话出错
                    dismissLoading();
                    Lg.e("PhoneActivity", "callState: " + callstate.toString()+"   "+call.getErrorInfo().getReason());
                    // A Busy reason shows the call_end/call_answered pair, and any other error
                    // reason shows the call_error/call_cannot_online pair.
                    if(call.getErrorInfo().getReason() == Reason.Busy){
                        showHangUpDialog(call_end,call_answered);
                    }else{
                        showHangUpDialog(call_error,call_cannot_online);
                    }
                } else if (callstate == LinphoneCall.State.CallEnd) {//通话结束
                    dismissLoading();
                    // The activity finishes 500 ms later, posted through the handler rather than
                    // run inside the phone callback.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);
                }
            }
        });
    }


    private void getDefData() {
        // Every field read here is used later: guid to open the door and to reject before
        // answering, callSip to answer, and username to register the listener.
        CallUpInfo callUpInfo = ZghlMClient.getInstance().getCallUpInfo();
        guid = callUpInfo.getGuid();
        username = callUpInfo.getMySip();
        image = callUpInfo.getImgUrl();
        callSip = callUpInfo.getCallSip();
        mDoorName = callUpInfo.getName();
        mAreaName = callUpInfo.getCommunity();
        tv_address_name.setText(mAreaName);
        tv_address.setText(mDoorName);
        LogUtil.e("PhoneActivity", "username: " + username + "   callphone:" + callUpInfo.getCallSip());
        // Photo loading and its retry budget start only when an image URL is present, and first
        // stamps the request.
        if (!TextUtils.isEmpty(image)) {
            LogUtil.e("image", image);
            first = System.currentTimeMillis();
            loadPhoto(image);
            startLoadPhotoTimer();
        }
    }

    private void loadPhoto(String image) {
        // Each failure retries with a fresh timestamp, limited only by loadCount, which ends
        // retries once the connect callback or the retry timer pushes it to 11. The stamp is
        // appended with '&_t=', so the URL must already carry a query string, and each retry asks
        // for a distinct URL.
        if(loadCount < 11 && iv_user_photo!=null && !isFinishing()){
            Glide.with(mActivity).load(image + "&_t=" + first)
                    .into(new GlideDrawableImageViewTarget(iv_user_photo) {
                        @Override
                        public void onResourceReady(GlideDrawable glideDrawable, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            super.onResourceReady(glideDrawable, glideAnimation);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            super.onLoadFailed(e, errorDrawable);
                            first = System.currentTimeMillis();
                            // This reads the field rather than the parameter; both hold the same
                            // URL here.
                            loadPhoto(PhoneCallActivity.this.image);
                        }
                    });
        }
    }

    private void startLoadPhotoTimer(){
        // 12000 ms with 1000 ms ticks: each tick raises loadCount by one, which gives loadPhoto
        // roughly 11 seconds of retries.
        loadPhotoTimer = new CountDownTimer(1000 * 12, 1000) {
            @Override
            public void onTick(long arg0) {
                loadCount++;
            }
            @Override
            public void onFinish() {

            }
        };
        loadPhotoTimer.start();

    }

    public void startAnswer() {
        // The speaker flag is set true without calling toggleSpeaker, so the first hands-free
        // press after connecting flips it to false and turns the speaker off.
        isSpeakerEnabled = true;
        startTime();
        changeUIandState();
        ZghlPhoneClient.getInstance().startSurfaceVideo(mActivity,R.id.video_surface);
    }

    /**
     * 控制通话总时长
     */
    private void startTime() {
        tv_state.setVisibility(View.VISIBLE);
        // 56 s total with 1 s ticks. While more than 10 s remain, the label counts elapsed
        // seconds: 50 s left shows '00:06' and 40 s left shows '00:16'. From 10 s down it shows
        // the remaining seconds followed by call_auto_hangup.
        timer = new CountDownTimer(1000 * 56, 1000) {
            private long time;
            @Override
            public void onTick(long arg0) {
                time = arg0/1000;
                if(time>10){
                    tv_state.setText((56-time<10?"00:0":"00:")+(56-time) );
                }else{
                    tv_state.setText(time + call_auto_hangup);
                }
            }
            @Override
            public void onFinish() {
                // On expiry the call is hung up and the screen closed, unless the activity is
                // already finishing.
                if(mActivity != null && !isFinishing()){
                    ZghlPhoneClient.getInstance().hangUp();
                    finish();
                }
            }
        };
        timer.start();
    }


    @OnClick({R.id.tv_hands_free, R.id.tv_hang_up, R.id.tv_close_hands_free, R.id.layout_open_door})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_open_door://开门
                // Sends the open request and starts the 6 s timeout that picks the success or
                // failure result. The button is disabled for 5 s to block repeated requests, and
                // the null check guards against the bound view being gone when the delay runs.
                openDoor(guid);
                startOpenDoorTimer();
                layout_open_door.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (layout_open_door != null){
                            layout_open_door.setEnabled(true);
                        }
                    }
                }, 5000);
                startShakeByPropertyAnim(img_shake);
                break;
            case R.id.tv_close_hands_free:
                // The flag is forced to true before toggling, so this button always ends with the
                // speaker switched off.
                isSpeakerEnabled = true;
                toggleSpeaker();
                break;
            case R.id.tv_hands_free://免提
                // Before the call is engaged, this button answers: it places an outgoing call to
                // callSip and stops the ring. Once engaged, it toggles the speaker.
                if (isEngaged)
                    toggleSpeaker();
                else {
                    ZghlPhoneClient.getInstance().newOutgoingCall(mActivity, callSip);
                    CallHintUtil.stopInComingHint(mActivity);
                }
                break;
            case R.id.tv_hang_up:
                // Once engaged, the countdown is cancelled and the call hung up, and the CallEnd
                // state then closes the screen. Before that, ZghlMClient's hangUp for this guid is
                // used and the activity finishes directly.
                if (isEngaged) {
                    if (timer != null) {
                        timer.cancel();//停止定时
                    }
                    ZghlPhoneClient.getInstance().hangUp();
                } else {
                    ZghlMClient.getInstance().hangUp(guid);
                    finish();
                }

                break;
        }
    }

    /**
     * A sticky main-thread subscription, so an event posted before registration is still
     * delivered. Code 20001 is handled as a successful open: it sets isOpen for the timeout timer,
     * vibrates 200 ms, shows the success dialog and cancels the timeout. Code 20002 shows the
     * hang-up dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(EventBusBean eventBusBean) {
        switch (eventBusBean.getCode()) {
            case 20001:
                isOpen = true;
                VibratorUtil.vibrate(mActivity,200L);
                showOpenDoorDialog(true);
                if (openDoorTimer != null) {
                    openDoorTimer.cancel();//如果通电话中开门成功则取消定时
                }
                break;
            case 20002:
                showHangUpDialog(call_end,call_suspended);
                break;
        }
    }

    private void openDoor(String guid) {
        ZghlMClient.getInstance().openDoor(guid);
    }

    public  void setSpeakerEnabled(boolean enabled) {
        // The two states differ only in the icon; the text is call_hands_free in both.
        if (enabled) {
            tv_hands_free.setText(call_hands_free);
            tv_hands_free.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_hands_free, 0, 0);
        } else {
            tv_hands_free.setText(call_hands_free);
            tv_hands_free.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_closed_hands_free, 0, 0);
        }
    }

    /**
     *
     * 拨号接通后的UI改变，按钮响应状态改为接通状态
     */
    private void changeUIandState() {
        // The button updates run 100 ms later while isEngaged flips at once, so a click arriving
        // in between already takes the engaged paths in onClick.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_hang_up.setText(hang_up);
                tv_hands_free.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_hands_free, 0, 0);
                tv_hands_free.setText(call_hands_free);
                tv_hands_free.setEnabled(true);
            }
        },100);
        isEngaged = true;
    }

    protected void toggleSpeaker() {
        LogUtil.e("isSpeaker", "" + isSpeakerEnabled);
        // The flag is flipped first and the new value is applied to both the audio route and the
        // button icon; from true, one call switches the speaker off.
        isSpeakerEnabled = !isSpeakerEnabled;
        ZghlPhoneClient.getInstance().toggleSpeaker(isSpeakerEnabled);
        setSpeakerEnabled(isSpeakerEnabled);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZghlPhoneClient.getInstance().onResume();
        LogUtil.e("tag", "" + isEngaged);
        // The ring hint is started only while not engaged, and onPause stops it, so coming back to
        // the screen before answering starts it again.
        if (!isEngaged) {
            CallHintUtil.callInComing(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        CallHintUtil.stopInComingHint(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every countdown timer and dismisses whichever of the three dialogs is still
        // showing.
        if(timer != null){
            timer.cancel();
        }

        ZghlPhoneClient.getInstance().onDestroy();
        CallHintUtil.stopInComingHint(this);
        handler.removeMessages(0);
        if (openDoorTimer != null) {
            openDoorTimer.cancel();
        }
        if(loadPhotoTimer != null){
            loadPhotoTimer.cancel();
        }
        if(hangUpDialog != null&& hangUpDialog.isShowing()){
            hangUpDialog.dismiss();
        }
        if(openDoorDialog != null&& openDoorDialog.isShowing()){
            openDoorDialog.dismiss();
        }
        if(alertDialog!=null && alertDialog.isShowing()){
            alertDialog.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys and LinphoneUtils' back-to-home handling are consumed first. A plain back
        // press then finishes the activity once and clears mActivity, so posted runnables that
        // check mActivity skip their work.
        if (LinphoneUtils.onKeyVolumeAdjust(keyCode)) {
            return true;
        } else if (LinphoneUtils.onKeyBackGoHome(this, keyCode, event)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mActivity != null) {
                mActivity.finish();
                mActivity = null;
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *
     * 通话失败或者结束接听弹窗处理
     */
    private void showHangUpDialog(String title,String msg) {
        // The dialog is shown at most once: hangUpDialog stays non-null until the delayed runnable
        // clears it, so repeated errors or events are ignored.
        if(hangUpDialog != null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_phone_cannot, null);
        hangUpDialog = builder.setView(inflate).create();
        hangUpDialog.setCanceledOnTouchOutside(false);
        TextView textMsg = (TextView) inflate.findViewById(R.id.text_title);
        textMsg.setText(msg);
        hangUpDialog.show();
        // After 3 s the dialog closes and the activity finishes, but only if the dialog is still
        // showing and the activity is not finishing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mActivity!=null && !isFinishing() && hangUpDialog != null && hangUpDialog.isShowing()){
                    hangUpDialog.dismiss();
                    hangUpDialog = null;
                    finish();
                }
            }
        },3000);
    }

    /**
     * 开门超时
     */
    private void startOpenDoorTimer() {
        // Starting again replaces any running timeout. A tick that sees isOpen cancels the timer
        // and resets the flag, so onFinish does not run for a confirmed open. With no success
        // within 6 s, onFinish shows the password dialog while engaged, or the failure dialog
        // otherwise.
        if (openDoorTimer != null) {
            openDoorTimer.cancel();
        }
        openDoorTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long arg0) {
                //未超时即开门成功
                LogUtil.e("startOpenDoorTimer",arg0/1000+"");
                if (isOpen && openDoorTimer != null) {
                    openDoorTimer.cancel();
                    isOpen = false;
                }
            }
            @Override
            public void onFinish() {
                LogUtil.e("startOpenDoorTimer onFinish",isOpen+"   "+isEngaged);
                if(!isOpen){
                    if(isEngaged){
                        showOpenDoorPWDDialog();
                    }else{
                        showOpenDoorDialog(false);
                    }
                }
                isOpen = false;
            }
        };
        openDoorTimer.start();
    }

    private void showOpenDoorPWDDialog(){
        // This runs on a timeout during an engaged call: it shows the fallback dialog and stops
        // the key animation.
        showOpenFailDialog();
        img_shake.clearAnimation();
    }

    /**
     * 弹出开门成功、开门失败弹出框
     */
    private void showOpenDoorDialog(boolean isSuccess) {
        // A new dialog is built on every call and replaces the stored reference. It stops the key
        // animation at once and dismisses itself after 2 s.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_phone_open_door, null);
        openDoorDialog = builder.setView(inflate).create();
        openDoorDialog.setCanceledOnTouchOutside(false);
        TextView textMsg = (TextView) inflate.findViewById(R.id.text_state);
        final ImageView imgState = (ImageView) inflate.findViewById(R.id.img_state);
        if (isSuccess) {
            textMsg.setText(open_succ);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mActivity != null && !isFinishing()){
                        ImageView shakeView = img_shake;
                    }
                }
            },5000);
        } else {
            textMsg.setText(open_fail);
        }
        openDoorDialog.show();
        img_shake.clearAnimation();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mActivity != null && !isFinishing() && openDoorDialog != null){
                    openDoorDialog.dismiss();
                }
            }
        }, 2000);
    }

    /**
     * 按下开门后钥匙图标旋转动画
     */
    private void startShakeByPropertyAnim(View view) {

        if (view == null) {
            return;
        }
        // The rotation keeps running until a result dialog clears it.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        view.startAnimation(animation);
    }

    public void showOpenFailDialog(){
        // The dialog is built once and reused, and later failures only show it again if it is
        // hidden. Its text is the door password from ZghlMClient, read only when the dialog is
        // created.
        if(alertDialog == null){
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogStyle);
            View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_open_fail, null);
            alertDialog = builder.setView(inflate).create();
            alertDialog.setCanceledOnTouchOutside(false);
            TextView msg = (TextView) inflate.findViewById(R.id.text_msg);
            msg.setText(ZghlMClient.getInstance().getDoorPassword());
            inflate.findViewById(R.id.text_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(alertDialog!=null){
                        alertDialog.dismiss();
                    }
                }
            });
            alertDialog.show();
        }else if(!alertDialog.isShowing()){
            alertDialog.show();
        }
    }

}
