/*
 * Screen that shows the user's current phone number in masked form, taken from the "PHONE_NUMBER"
 * intent extra. Its button opens UpdatePhoneActivity and passes the number along under the same
 * extra key.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.utils.StringUtil;

/**
 * 当前使用的手机号
 */

public class UserPhoneActivity extends BaseActivity {


    @BindString(R.string.phone_number)
    String phone_number;
    @BindString(R.string.current_use_phone)
    String current_use_phone;
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;

    @Override
    protected void initView() {
        mToolbarView.setTitleText(phone_number);
        mToolbarView.setHiddenRightView();
        Intent intent = getIntent();
        if(intent!=null){
            String phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            // Only the masked form from StringUtil.hiddenPhone is displayed. The raw extra is not
            // stored anywhere in this activity.
            tv_user_phone.setText(StringUtil.hiddenPhone(phoneNumber));
        }
    }

    /**
     * Nothing is fetched here; all content comes from the launching intent in initView.
     */
    @Override
    protected void loadData() {

    }
    @Override
    protected int getContentViewId() {
        return R.layout.activity_use_phone;
    }

    @OnClick(R.id.btn_update_phone_number)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_update_phone_number:
                Intent intent = new Intent(mActivity,UpdatePhoneActivity.class);
                // Reads the TextView's current text, so the value passed on is the masked string
                // produced in initView, not the raw extra.
                intent.putExtra("PHONE_NUMBER",tv_user_phone.getText().toString());
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
