/*
 * Shows a non-cancelable loading dialog with a frame animation and a message, then can switch it
 * to a GIF result view that closes itself. showDialog must run first: it calls show(), which
 * triggers onCreate to inflate the layout and bind the views that showImageType and the timeout
 * helpers use. One Handler carries every delayed close: a 50-second fallback from showDialog and a
 * 2-second close after a success or failure result. onStop clears whatever is still pending.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrotra.citizens.MyApplication;
import com.lorrotra.citizens.R;

import pl.droidsonroids.gif.GifImageView;

public class AnimationDialog extends Dialog {

    /**
     * Milliseconds a success or failure result stays visible before the dialog cancels itself.
     */
    private static final int TIME_OUT = 2000;
    /**
     * Fallback in milliseconds (50 × 1000 = 50,000) after which a loading dialog that never got a
     * result is cancelled.
     */
    private static final int DEFAULT_TIME_OUT = 50 * 1000;

    @BindView(R.id.dialog_img)
    GifImageView gifImageView;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_text)
    TextView text;
    /**
     * Kept so that delayed closes can skip cancel() once the host activity is finishing.
     */
    private Activity mContext;

    public AnimationDialog(@NonNull Activity context) {
        this(context, 0);
        this.mContext = context;
    }

    public AnimationDialog(@NonNull Activity context, int themeResId) {
        super(context, R.style.custom_dialog_style);
        this.mContext = context;
    }

    private Handler mHandler = new Handler();

    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since ButterKnife looks the views up in it.
        initView();
        ButterKnife.bind(this);
    }

    private void initView() {
        setContentView(R.layout.layout_animation_dialog);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
    }

    /**
     * dialog 显示成功或失败时的样式
     *
     * @param type
     */
    public void showImageType(int type, String content) {
        // Type 1 only replaces the text with the generated string. Types 2 and 3 hide the frame
        // image, show the GIF and schedule the 2-second close with the success or failure icon.
        // Any other value does nothing.
        switch (type) {
            case 1:
                text.setText(MyApplication.getAppContext().getResources().getString(R.string.generated));
                break;
            case 2:
                img.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                beginSuccessTimeout(content);
                break;
            case 3:
                beginFailedTimeout(content);
                img.setVisibility(View.GONE);
                gifImageView.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void showDialog(String content) {
        show();
        text.setText(content);
        if (animationDrawable == null) {
            // Taken lazily from the image background; cancelAnimation nulls it, so a later call
            // reads it again.
            animationDrawable = (AnimationDrawable) img.getBackground();
        }
        img.setVisibility(View.VISIBLE);
        gifImageView.setVisibility(View.GONE);
        animationDrawable.start();
        // Drops earlier pending closes so that a timer from a previous session cannot close this
        // one early.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mContext.isFinishing()) {
                    cancelAnimation();
                    cancel();
                }
            }
        }, DEFAULT_TIME_OUT);
    }

    private void beginSuccessTimeout(String msg) {
        // Earlier posts are not removed here, so the 50-second fallback stays queued as well;
        // whichever fires while the dialog is still showing cancels it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != AnimationDialog.this && AnimationDialog.this.isShowing() && !mContext.isFinishing()) {
                    cancelAnimation();
                    cancel();
                }
            }
        }, TIME_OUT);

        gifImageView.setImageResource(R.drawable.icon_generated_success);

        text.setText(msg);

    }

    private void beginFailedTimeout(String msg) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != AnimationDialog.this && AnimationDialog.this.isShowing() && !mContext.isFinishing()) {
                    cancelAnimation();
                    cancel();
                }
            }
        }, TIME_OUT);

        gifImageView.setImageResource(R.drawable.icon_generated_failed);
        text.setText(msg);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Dismissing also stops the dialog, so no queued close runs against a closed dialog.
        mHandler.removeCallbacksAndMessages(null);
    }

    public void cancelAnimation() {
        if (animationDrawable != null) {
            animationDrawable.stop();
            // Nulled so that the drawable is fetched from the image background again on the next
            // showDialog.
            animationDrawable = null;
        }

    }

}
