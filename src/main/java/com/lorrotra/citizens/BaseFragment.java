/*
 * Base for the app's fragments. onCreateView inflates the subclass's layout, binds its views, and
 * then calls initView and loadData. Subclasses also share one progress dialog, which they can show
 * and dismiss and which is closed when the fragment is destroyed.
 */
package com.lorrotra.citizens;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrotra.citizens.ui.dialog.CustomDialog;

/**
 *  Fragment基类
 */
public abstract class BaseFragment extends Fragment {

	/**Activity**/
	protected Activity mActivity;
	/**进度提示窗**/
	private CustomDialog mDialog;

	/**
	 * Inflates the layout of getContentViewId, binds it, then runs initView and loadData in that
	 * order, as BaseActivity does.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(getContentViewId(), container, false);
		ButterKnife.bind(this, view);//注解框架
		// Set before initView and loadData so both can use it, and it is the context the progress
		// dialog is shown in.
		mActivity = getActivity();
		initView(view);
		loadData();
		return view;
	}

	public void showCustomDilog() {
		// A dialog still on screen is cancelled first, so the field only ever holds the newest
		// one.
		if (mDialog != null && mDialog.isShowing()) {
			dismissLoading();
		}
		mDialog = CustomDialog.show(mActivity, "");
	}

	public void dismissLoading() {
		try {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();
			}
		} catch (Exception e) {
		} finally {
			// Cleared in finally, so even a failing cancel leaves no stale dialog, and a second
			// call does nothing.
			mDialog = null;
		}
	}

	protected abstract int getContentViewId();

	protected abstract void initView(View view);

	protected abstract void loadData();

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes a dialog left open, so none outlives the fragment.
		dismissLoading();
	}
}
