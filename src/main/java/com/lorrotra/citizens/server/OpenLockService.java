/*
 * Polls the presenter to open a door until it succeeds or fails five times, while a dialog shows
 * over whichever activity is on top. Each start reads an OpenDoorBean from the intent, shows the
 * dialog and posts TimeRunnable on mHandler, which calls mPresenter.openDoorSuccess with the
 * bean's data and reposts itself every DELAY_TIME_ONCE ms. Results arrive through the OpenLockView
 * callbacks, which share dialog, runnable, requestTimes and mAcitivity with the start path and end
 * the loop by removing the runnable, dismissing the dialog, toasting and calling stopSelf.
 */
package com.lorrotra.citizens.server;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.OpenDoorBean;
import com.lorrotra.citizens.presenter.OpenLockPresenter;
import com.lorrotra.citizens.ui.dialog.OpenLockSuccessDialog;
import com.lorrotra.citizens.ui.view.OpenLockView;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.ToastUtil;

public class OpenLockService extends Service implements OpenLockView {
	private static final String TAG = "OpenLockService";
	private Activity mAcitivity;
	private OpenLockPresenter mPresenter;
	private OpenLockSuccessDialog dialog;
	private OpenDoorBean data;
	/**
	 * Counts failure callbacks; it goes back to 0 only when it reaches MAX_REQUEST, not on success
	 * or on a new start.
	 */
	private int requestTimes = 0;
	private static final int MAX_REQUEST = 5;
	private TimeRunnable runnable;
	private static final int DELAY_TIME_ONCE = 2000;
	/**
	 * Built when the service is constructed, so it uses that thread's looper and the polling
	 * runnable runs there.
	 */
	private Handler mHandler = new Handler();

	@Override
	public void onCreate() {
		super.onCreate();
	}

	private void initPresenter() {
		mPresenter = new OpenLockPresenter(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The dialog and toasts are attached to the activity AppManager reports as current, not to
		// the service context.
		mAcitivity = AppManager.getAppManager().currentActivity();
		if (runnable == null) {
			runnable = new TimeRunnable();
		}
		if (mPresenter == null) {
			initPresenter();
		}
		data = (OpenDoorBean) intent.getSerializableExtra("OPEN_LOCK_SUCCESS_KEY");
		// A missing extra becomes an empty bean, so the null getData check below handles both
		// cases with one exit.
		if (data == null) {
			data = new OpenDoorBean();
		}
		if (data.getData() == null) {
			stopSelf();
			return START_REDELIVER_INTENT;
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		// Clears any pending run first, so a repeated start while polling replaces the loop
		// instead of running two at once.
		mHandler.removeCallbacks(runnable);
		dialog =  OpenLockSuccessDialog.show(mAcitivity,mAcitivity.getResources().getString(R.string.open_door_lock));
		mHandler.post(runnable);
		return START_REDELIVER_INTENT;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (runnable != null && mHandler != null) {
			mHandler.removeCallbacks(runnable);
		}
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		stopSelf();
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void openDoorSuccess(String data) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (runnable != null && mHandler != null) {
			mHandler.removeCallbacks(runnable);
		}
		ToastUtil.showToastCenter(mAcitivity, mAcitivity.getResources().getString(R.string.open_lock_success));
		stopSelf();
	}

	@Override
	public void openDoorFailed(int ret, String msg) {
		// Failures one to four only count while the runnable keeps retrying every 2000 ms; on the
		// fifth, polling stops and the server message is shown.
		requestTimes++;
		if (requestTimes >= MAX_REQUEST) {
			if (runnable != null && mHandler != null) {
				mHandler.removeCallbacks(runnable);
			}
			requestTimes = 0;
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			ToastUtil.showToastCenter(mAcitivity, msg);
			stopSelf();
		}
	}

	private class TimeRunnable implements Runnable {

		@Override
		public void run() {
			// If the bean has no payload the runnable does not reschedule, so the loop ends by
			// itself.
			if (data != null && data.getData() != null) {
				mPresenter.openDoorSuccess(data.getData());
				mHandler.postDelayed(this, DELAY_TIME_ONCE);
			}
		}
	}
}
