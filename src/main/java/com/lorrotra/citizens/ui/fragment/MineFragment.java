/*
 * Screen built on BaseActivity with the fragment_mine layout. initView reads a user-info JSON
 * string from shared preferences and, when it is present, parses it into a UserBean with Gson.
 * Clicks on the bound rows arrive in onClick, which switches on the view id. Only the user-info
 * row acts: it opens UserInfoActivity and passes the parsed bean along.
 */
package com.lorrotra.citizens.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.ui.activity.UserInfoActivity;
import com.lorrotra.citizens.utils.SPreferenceUtil;

public class MineFragment extends BaseActivity {

    @BindView(R.id.iv_user_header)
    ImageView iv_user_header;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.iv_status)
    ImageView iv_status;
    @BindView(R.id.tv_status)
    TextView tv_status;

    /**
     * Stays null when no user-info JSON was stored, and is then passed on as null.
     */
    private UserBean userBean;

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView() {
        // The empty default stands for a missing entry; parsing is skipped in that case, so
        // userBean is left unset.
        String userInfoJson = SPreferenceUtil.getValue("USER_INFO_KEY", "");
        if (!TextUtils.isEmpty(userInfoJson)) {
            Gson gson = new Gson();
            userBean = gson.fromJson(userInfoJson, UserBean.class);
        }
    }

    /**
     * The ids listed here must match the listeners the binding attaches; every one of them is
     * routed into this single switch.
     */
    @OnClick({R.id.ll_user_info, R.id.ll_status, R.id.rl_smart_door_lock, R.id.rl_live_people, R.id.rl_my_bill, R.id.rl_contract_management, R.id.rl_settting})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_user_info:
                intent.setClass(mActivity, UserInfoActivity.class);
                // The bean goes under AUTH_STATUS_KEY and may be null if initView found nothing to
                // parse.
                intent.putExtra("AUTH_STATUS_KEY", userBean);
                startActivity(intent);
                break;
            // The remaining six cases take no action, so the Intent built above is discarded for
            // them.
            case R.id.ll_status:
                break;
            case R.id.rl_smart_door_lock:
                break;
            case R.id.rl_live_people:
                break;
            case R.id.rl_my_bill:
                break;
            case R.id.rl_contract_management:
                break;
            case R.id.rl_settting:
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_mine;
    }
}
