/*
 * Shows a loading indicator with a message and an animated image, and closes itself after a fixed
 * timeout. Each constructor registers a show listener that starts a one-shot Timer, and cancel()
 * stops both the image animation and the timer. The static show builds the dialog from a layout,
 * fills in the message, blocks user cancellation and displays the dialog, which starts the timer.
 * The animation runs while the window has focus and stops when it loses focus.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotra.citizens.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义进度 Dialog
 */
public class CustomDialog extends Dialog {

    /**
     * The value is in milliseconds: 40 * 1000 = 40000, so the dialog cancels itself 40 seconds
     * after it is shown.
     */
    private final int TIME_OUT = 40 * 1000;
    private Timer timer;
    private TimerTask timerTask;
    private AnimationDrawable ainmation = null;

    public CustomDialog(Context context) {
        super(context);
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                beginTimeout();
            }
        });
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                beginTimeout();
            }
        });
    }

    /**
     * 使用自定义主题显示一个Dialog
     *
     * @param msg     加载中的提示
     */
    public static CustomDialog show(Context context, CharSequence msg) {
        // 通过自定义主题来实例化一个CustomDialog对象
        CustomDialog dialog = new CustomDialog(context, R.style.custom_dialog);

        // 加载自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.layout_custom_dialog, null);
        TextView tv_text = view.findViewById(R.id.tv_text);
        // A null or empty message falls back to a default loading text.
        if (TextUtils.isEmpty(msg)) {
            msg = "加载中...";
        }

        tv_text.setText(msg);

        dialog.setContentView(view);
        // The back key cannot close the dialog, so it closes only through a cancel() call, which
        // the timeout also makes.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.show();
        return dialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The layout must contain dialog_img with an AnimationDrawable background; otherwise
            // this lookup or cast throws.
            ainmation = (AnimationDrawable) ((ImageView) findViewById(R.id.dialog_img)).getBackground();
            ainmation.start();
        } else {
            if (ainmation != null) {
                ainmation.stop();
                ainmation = null;
            }
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (ainmation != null) {
            ainmation.stop();
            ainmation = null;
        }
        cancelTimeout();
    }

    private void beginTimeout() {
        // A Timer cannot take new tasks after cancel(), so any previous timer is stopped and a
        // fresh one is made each time the dialog is shown.
        cancelTimeout();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (CustomDialog.this != null) {
                    CustomDialog.this.cancel();
                }
            }
        };
        timer.schedule(timerTask, TIME_OUT);
    }

    private void cancelTimeout() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
        }
    }
}
