/*
 * Shows the installed version and, from a version-check result cached as JSON in preferences under
 * "UPDATE_JSON_DATA", chooses between an update row and a latest-version label. A tap on the
 * update row either installs an APK whose path was stored under "APK_PATH" or starts
 * DownloadAppService with the cached AppVersionBean. loadData fills data, which onClick then
 * reads, so the click does nothing until loadData has parsed a bean.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.version.AppVersionBean;
import com.lorrotra.citizens.ui.service.DownloadAppService;
import com.lorrotra.citizens.utils.FileUtils;
import com.lorrotra.citizens.utils.InstallUtil;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.VersionUtil;

import java.io.File;

public class AboutActivity extends BaseActivity {
	@BindString(R.string.app_version)
	String title;
	@BindString(R.string.version_name)
	String versionName;
	@BindView(R.id.tv_version_name)
	TextView tvVersionName;
	@BindView(R.id.tv_update)
	TextView tv_update;
	@BindView(R.id.tv_lastest_version)
	TextView tv_lastest_version;
	@BindView(R.id.ll_update)
	LinearLayout ll_update;
	private AppVersionBean data;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_about;
	}

	@Override
	protected void initView() {
		mToolbarView.setTitleText(title);
		mToolbarView.setHiddenRightView();
		tvVersionName.setText(versionName + " V" + VersionUtil.getVersionName(this));
	}

	@Override
	protected void loadData() {
		String jsonData = SPreferenceUtil.getValue("UPDATE_JSON_DATA", "");
		// With the default empty string Gson yields null, which takes the no-update branch below.
		data = new Gson().fromJson(jsonData, AppVersionBean.class);
		if (data == null) {
			ll_update.setVisibility(View.GONE);
			tv_lastest_version.setVisibility(View.VISIBLE);
		} else {
			final int currentVersion = VersionUtil.getVersionCode(mActivity);
			String latestVersionCode = data.getVersionCode();
			String isUpdate = data.getIsUpdate();
			try {
				// The update row appears only when the cached code is greater than the installed
				// one and isUpdate is "0"; for example "12" against 11 shows it, while "12" with
				// isUpdate "1" or a non-numeric code shows the latest-version label.
				if (Integer.parseInt(latestVersionCode) > currentVersion && "0".equals(isUpdate)) {
					ll_update.setVisibility(View.VISIBLE);
					tv_lastest_version.setVisibility(View.GONE);
				} else {
					ll_update.setVisibility(View.GONE);
					tv_lastest_version.setVisibility(View.VISIBLE);
				}
			} catch (NumberFormatException e) {
				ll_update.setVisibility(View.GONE);
				tv_lastest_version.setVisibility(View.VISIBLE);
			}
		}
	}

	@OnClick(R.id.tv_update)
	public void onClick() {
		if (data == null) {
			return;
		}
		// Only the "0" update flag leads anywhere; any other value makes the tap a no-op.
		if ("0".equals(data.getIsUpdate())) {
			int appVersionCode = FileUtils.getAppVersionCode(mActivity);
			String newVersion = data.getVersionCode();
			int compareTo = Integer.compare(Integer.parseInt(newVersion), appVersionCode);
			// When the cached code is not greater than FileUtils.getAppVersionCode and a stored
			// APK path exists, that file is installed instead of downloading again.
			if (compareTo <= 0) {
				String apkPath = SPreferenceUtil.getValue("APK_PATH", "");
				if (!TextUtils.isEmpty(apkPath)) {
					File apkFile = new File(apkPath);
					new InstallUtil(mActivity, new File(apkPath).getAbsolutePath()).install();
					return;
				}
			}
			// Reached when the cached code is greater or no APK path is stored; the bean is passed
			// to the download service under "DOWNLOAD_APP_KEY".
			Intent intent = new Intent(mActivity, DownloadAppService.class);
			intent.putExtra("DOWNLOAD_APP_KEY", data);
			startService(intent);
		}
	}
}
