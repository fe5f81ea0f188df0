/*
 * Base for screens that need a layout, a toolbar and loading dialogs. onCreate removes the title,
 * fixes portrait orientation, registers with AppManager, optionally joins EventBus, inflates the
 * subclass layout and binds ButterKnife. It then calls initToolbar, initView and loadData in that
 * order. Starts and finishes play slide animations, a touch-down can hide the keyboard, and
 * onDestroy tears down the EventBus registration and both dialogs.
 */
package com.lorrotra.citizens;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.fenlanor.mclient.client.ZghlMClient;
import com.lorrotra.citizens.ui.activity.LoginActivity;
import com.lorrotra.citizens.ui.dialog.AnimationDialog;
import com.lorrotra.citizens.ui.dialog.CustomDialog;
import com.lorrotra.citizens.utils.AppManager;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.HideKeyboardUtils;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.view.ToolbarView;

import org.greenrobot.eventbus.EventBus;

/**
 *  Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity {

	/**标题栏**/
	protected ToolbarView mToolbarView;
	/**Activity**/
	protected Activity mActivity;
	/**进度提示窗**/
	private CustomDialog mDialog;
	/**动画提示窗口**/
	private AnimationDialog animationDialog;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// Android requires window features before content is set, so this must precede
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		AppManager.getAppManager().addActivity(this);
		// Registration and the unregistration in onDestroy use the same hasEventBus check, so an
		// override must return the same value throughout.
		if(hasEventBus()){
			EventBus.getDefault().register(this);
		}
		// The layout must exist before ButterKnife.bind and findViewById look up views in it. When
		// a layout has no toolbar_view, mToolbarView stays null.
		setContentView(getContentViewId());
		ButterKnife.bind(this);//注解框架
		mActivity = this;
		mToolbarView = (ToolbarView) findViewById(R.id.toolbar_view);
		initToolbar();//set标题栏
		// Subclass hooks run only after views and the toolbar are ready.
		initView();
		loadData();
	}

	/**
	 * 设置沉浸式状态栏
	 */
	protected void setTranslucent() {
		// Uses mActivity, which onCreate sets, so this is meant to be called after onCreate. Below
		// 5.0, a white view of status-bar height is added to the decor view instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {   //android 5.0以上直接设置状态栏颜色
			getWindow().setStatusBarColor(getResources().getColor(R.color.white));
		} else { //其他版本的做法
			ViewGroup win = (ViewGroup) getWindow().getDecorView();
			View statusBarTintViwe = new View(mActivity);
			int statusBarHeight = DeviceUtils.getStatusBarHeight(mActivity);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
			statusBarTintViwe.setBackgroundColor(getResources().getColor(R.color.white));
			win.addView(statusBarTintViwe, lp);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(mActivity); // 友盟统计
		// Runs on every resume of every subclass screen.
		ZghlMClient.startService();
		Lg.e("TAG2","onResume----");
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(mActivity);  // 友盟统计
	}

	protected  void initToolbar() {
		if(mToolbarView != null){
			mToolbarView.setOnLeftClickListener(new ToolbarView.OnLeftClickListener() {
				@Override
				public void onLeftClick() {
					// Going through the overridden finish also plays the back animation.
					finish();
				}
			});
		}
	};
	protected void  toLoginActivity(){
		startActivity(new Intent(mActivity, LoginActivity.class));
	}

	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
		// Also applies to toLoginActivity, which calls this startActivity.
		overridePendingTransition(R.anim.in_form_left, R.anim.out_of_right);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
		overridePendingTransition(R.anim.in_form_left, R.anim.out_of_right);
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.in_form_left_back, R.anim.out_of_right_back);
	}


	public boolean isShowCustomDilog() {
		if (mDialog != null) {
			return mDialog.isShowing();
		}
		return false;
	}
	public void showCustomDilog(String loadText) {
		// Any showing dialog is closed first, so only one loading dialog is tracked at a time. A
		// null loadText is shown as empty text.
		if (mDialog != null && mDialog.isShowing()) {
			dismissLoading();
		}
		mDialog= CustomDialog.show(this, loadText==null?"":loadText);

	}
	public void dismissLoading() {
		// Errors from cancel are swallowed, and finally clears mDialog in every case, so
		// isShowCustomDilog returns false afterward.
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
			}
		} catch (Exception e) {
		}finally {
			mDialog = null;
		}

	}

	public boolean isShowAnimationDilog() {
		if (animationDialog != null) {
			return animationDialog.isShowing();
		}
		return false;
	}
	public void showAnimationDilog(String loadText) {
		if (animationDialog != null && animationDialog.isShowing()) {
			dismissAnimationDialog();
		}
		animationDialog= new AnimationDialog(mActivity);
		animationDialog.showDialog(loadText);

	}

	public void showImageType(int imageType, String imageName){
		// Does nothing unless the animation dialog is currently showing.
		if(animationDialog != null && animationDialog.isShowing()){
			animationDialog.showImageType(imageType, imageName);
		}
	}
	public void dismissAnimationDialog() {
		if (animationDialog != null && animationDialog.isShowing()) {
			// Cancels only while the activity is not finishing. The reference is kept either way.
			if(!mActivity.isFinishing()){
				animationDialog.cancelAnimation();
				animationDialog.cancel();
			}

		}

	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// Checked only on ACTION_DOWN and before dispatch, so the touch still reaches its
			// target.
			if (HideKeyboardUtils.isShouldHideKeyboard(v, ev)) {
				HideKeyboardUtils.hideKeyboard(this, v.getWindowToken());
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	protected abstract int getContentViewId();

	protected abstract void initView();

	protected abstract void loadData();
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(hasEventBus()){
			EventBus.getDefault().unregister(this);
		}
		dismissLoading();
		// Unlike dismissAnimationDialog, this cancels without checking isFinishing and then drops
		// the reference.
		if (animationDialog != null && animationDialog.isShowing()) {
			animationDialog.cancelAnimation();
			animationDialog.cancel();
		}
		animationDialog = null;
	}

	public boolean hasEventBus() {
		return false;
	}

}
