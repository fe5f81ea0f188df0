/*
 * Shows a centered, cancelable dialog that lists rooms with low power and has one button that
 * closes it. onCreate inflates the layout and calls ButterKnife.bind, which fills
 * tv_low_power_rooms and routes the button to onClick. Callers open it with showDialog and may
 * then call setLowPowerRooms. That text field stays null until onCreate has run, so the room text
 * can only be set after the dialog has been shown once.
 */
package com.lorrotra.citizens.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrotra.citizens.R;

/**
 * 低电量提示弹框
 */
public class LowElectricityDialog extends Dialog {

    @BindView(R.id.tv_low_power_rooms)
    TextView tv_low_power_rooms;

    public LowElectricityDialog(@NonNull Context context){
        this(context, 0);
    }

    /**
     * Both constructors end here, and R.style.CustomDialogStyle is the theme whatever themeResId
     * is passed.
     */
    public LowElectricityDialog(@NonNull Context context,int themeResId){
        super(context, R.style.CustomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.layout_low_electric_dialog);
        // Setting gravity on the window's live attributes after setContentView places the dialog
        // in the middle of the screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        // Binding must come after setContentView because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_i_konw})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_i_konw) {
            cancleDialog();
        }
    }

    public void showDialog(){
        // The isShowing check means a second call while the dialog is visible does nothing.
        if (!isShowing()){
            show();
        }
    }

    /**
     * 设置房间
     * @param rooms
     */
    public void setLowPowerRooms(String rooms) {
        // Null or empty input leaves the current text in place rather than clearing it.
        if (TextUtils.isEmpty(rooms)){
            return;
        }
        tv_low_power_rooms.setText(rooms);
    }

    public void cancleDialog(){
        // Dismissing only while showing lets both the button and outside callers call this without
        // checking first.
        if (isShowing()){
            dismiss();
        }
    }
}
