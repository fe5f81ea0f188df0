/*
 * Shows an update prompt for an AppVersionBean as soon as it is constructed, with the version name
 * and scrollable release notes. Tapping update does one of two things. When the offered version
 * code is not newer than the installed one and an APK path was saved earlier, it installs that
 * APK; otherwise it starts DownloadAppService with the bean. When isEnforceUpdate is "1", the
 * cancel option is hidden and the dialog stays open after update is tapped; otherwise both actions
 * close it.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.version.AppVersionBean;
import com.lorrotra.citizens.ui.service.DownloadAppService;
import com.lorrotra.citizens.utils.FileUtils;
import com.lorrotra.citizens.utils.InstallUtil;
import com.lorrotra.citizens.utils.SPreferenceUtil;

import java.io.File;

public class UpdateDialog extends Dialog {
    LinearLayout llInfo;
    AppVersionBean verInfo;

    public UpdateDialog(final Activity context, final AppVersionBean verInfo) {
        super(context, R.style.commonDialog);
        this.verInfo = verInfo;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_dialog_update, null);
        setContentView(v);
        // Neither back nor an outside tap closes the dialog; only the buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.7f;
        // Width is 70% of the display width, truncated: a 1080-pixel-wide screen gives 756 pixels.
        params.width = (int) (context.getWindowManager().getDefaultDisplay().getWidth() * 0.7);
        getWindow().setAttributes(params);
        llInfo = v.findViewById(R.id.ll_info);
        TextView tvVersion = v.findViewById(R.id.dialog_update_tv_version);
        TextView tvInfo = v.findViewById(R.id.dialog_update_tv_info);
        TextView btnUpdate = v.findViewById(R.id.dialog_update_btn);
        TextView tvCancel = v.findViewById(R.id.dialog_update_tv_cancel);
        View viewLine = v.findViewById(R.id.view_line);
        String versionName = verInfo.getVersionName();
        // An empty name or empty notes leave the layout's own text in place.
        if (!TextUtils.isEmpty(versionName)) {
            tvVersion.setText("发现新版本(" + versionName + ")");
        }
        String versionInfo = verInfo.getVersionInfo();
        if (!TextUtils.isEmpty(versionInfo)) {
            tvInfo.setText(versionInfo);
        }
        // Lets the notes scroll when they exceed the view's height.
        tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int versionCode = FileUtils.getAppVersionCode(context);
                // When the offered version code is numerically at or below the installed one and
                // a saved APK path exists, that file is installed and nothing is downloaded.
                if (Integer.parseInt(verInfo.getVersionCode().trim()) <= versionCode) {
                    String apkPath = SPreferenceUtil.getValue("APK_PATH", "");
                    if (!TextUtils.isEmpty(apkPath)) {
                        File file = new File(apkPath);
                        new InstallUtil(context, new File(apkPath).getAbsolutePath()).install();
                        return;
                    }
                }
                // The bean travels as an intent extra, so it must be Serializable or Parcelable.
                Intent intent = new Intent(context, DownloadAppService.class);
                intent.putExtra("DOWNLOAD_APP_KEY", verInfo);
                context.startService(intent);
                String isEnforceUpdate = verInfo.getIsEnforceUpdate();
                // An empty value or any value other than "1" dismisses; "1" keeps the dialog open.
                if (!TextUtils.isEmpty(isEnforceUpdate)) {
                    if (!"1".equals(isEnforceUpdate)) {
                        dismiss();
                    }
                } else {
                    dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // With cancel gone and cancelling disabled above, a forced update leaves update as the
        // only control.
        String isEnforceUpdate = verInfo.getIsEnforceUpdate();
        if (!TextUtils.isEmpty(isEnforceUpdate)) {
            if ("1".equals(isEnforceUpdate)) {
                tvCancel.setVisibility(View.GONE);
                viewLine.setVisibility(View.GONE);
            }
        }
        // Callers need not call show; constructing the dialog displays it.
        show();
    }


    //启动 APK 安装
    private void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        getContext().startActivity(intent);
    }

}
