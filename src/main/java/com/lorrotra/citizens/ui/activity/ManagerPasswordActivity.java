/*
 * Hosts a pager of manager-password fragments for one room, with a radio-button tab bar kept in
 * step with the pager. initView builds the fragments, each with its tab index and the room. It
 * then picks the starting tab by comparing the stored user ID with the room's user ID; when they
 * do not match, the toolbar's authorize button is hidden and the app tab opens. The index field
 * holds the current tab and is written by both the page listener and the tab listener.
 * onRightClick reads index to fill in an OpenLockDialog and to send the committed input to the
 * matching fragment.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.ui.adapter.CommonPagerAdapter;
import com.lorrotra.citizens.ui.dialog.OpenLockDialog;
import com.lorrotra.citizens.ui.fragment.CommonManagerPasswordFragment;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ToolbarView;

import java.util.ArrayList;
import java.util.List;

public class ManagerPasswordActivity extends BaseActivity implements ViewPager.OnPageChangeListener, ToolbarView.OnRightClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;

    @BindView(R.id.rb_password)
    RadioButton rbPassword;

    @BindView(R.id.rb_app)
    RadioButton rbApp;

    @BindView(R.id.rb_id_card)
    RadioButton rbIdCard;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.line_password)
    View linePassword;

    @BindView(R.id.line_app)
    View lineAPP;

    @BindView(R.id.line_id_card)
    View lineIdCard;

    @BindString(R.string.authorization)
    String authorization;

    @BindString(R.string.password_authorization)
    String password_authorization;

    @BindString(R.string.nickname)
    String nickname;

    @BindString(R.string.please_input_usernick)
    String please_input_usernick;

    @BindString(R.string.password)
    String password;

    @BindString(R.string.please_input_six_and_eight_length)
    String please_input_six_and_eight_length;

    @BindString(R.string.app_open_lock_authorization)
    String app_open_lock_authorization;

    @BindString(R.string.please_input_nickname)
    String please_input_nickname;

    @BindString(R.string.account)
    String account;

    @BindString(R.string.please_input_phone_number)
    String please_input_phone_number;

    /**
     * Pager adapter over fragmentLists; the order of that list is the page order that the tab
     * indices refer to.
     */
    CommonPagerAdapter adapter;

    private List<Fragment> fragmentLists;

    private CommonManagerPasswordFragment pFragment;
    private CommonManagerPasswordFragment appFragment;
    private CommonManagerPasswordFragment idCardFragment;

    @BindString(R.string.manager_password)
    String manager_password;

    /**
     * Current tab: 0 password, 1 app, 2 ID card. onPageSelected and onCheckedChanged both write
     * it, and onRightClick reads it to pick the dialog setup and the target fragment.
     */
    private int index = 0;

    /**
     * Room passed in under CAN_OPEN_LOCK_ROOM. It may be null; the screen then opens on the
     * password tab and onRightClick only shows a toast.
     */
    private RoomListBean rootListBean;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_manager_password;
    }

    @Override
    protected void initView() {
        // Automatic per-activity duration tracking is turned off in the analytics agent.
        MobclickAgent.openActivityDurationTrack(false);
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mToolbarView.setTitleText(manager_password);
        mToolbarView.setRightText(authorization);
        mToolbarView.setOnRightClickListener(this);
        rootListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
        fragmentLists = new ArrayList<>();
        // Each fragment gets its own Bundle with its tab index (0, 1 or 2) and the same room
        // object.
        Bundle bundle = new Bundle();

        pFragment = CommonManagerPasswordFragment.newInstance();
        bundle.putInt("COMMON_FRAGMENT_INDEX", 0);
        bundle.putSerializable("CAN_OPEN_LOCK_ROOM", rootListBean);
        pFragment.setArguments(bundle);

        appFragment = CommonManagerPasswordFragment.newInstance();
        bundle = new Bundle();
        bundle.putInt("COMMON_FRAGMENT_INDEX", 1);
        bundle.putSerializable("CAN_OPEN_LOCK_ROOM", rootListBean);
        appFragment.setArguments(bundle);

        idCardFragment = CommonManagerPasswordFragment.newInstance();
        bundle = new Bundle();
        bundle.putInt("COMMON_FRAGMENT_INDEX", 2);
        bundle.putSerializable("CAN_OPEN_LOCK_ROOM", rootListBean);
        idCardFragment.setArguments(bundle);

        fragmentLists.add(pFragment);
        fragmentLists.add(appFragment);
        adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentLists);
        mViewPager.setAdapter(adapter);
        // The page listener is added before the starting page is chosen, so the setCurrentItem
        // call below runs onPageSelected when it changes the page.
        mViewPager.addOnPageChangeListener(this);
        if (rootListBean != null) {
            String roomUserId = rootListBean.getRoomUserId();
            String userId = SPreferenceUtil.getValue("USER_ID", "");
            // Owner check: the stored user ID, read with an empty default, must equal the room's
            // user ID. Example: stored "u1" and room "u1" fall through to the password tab. An
            // empty stored ID, an empty room user ID or a mismatch hides the authorize button and
            // opens the app tab.
            if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(roomUserId) || !userId.equals(roomUserId)) {
                mToolbarView.setHiddenRightView();
                // Moving from page 0 to page 1 runs onPageSelected, which sets index to 1 and
                // styles the app tab.
                mViewPager.setCurrentItem(1);
                mRadioGroup.check(R.id.rb_app);
                // The listener is attached after the initial check, so that check does not run
                // onCheckedChanged.
                mRadioGroup.setOnCheckedChangeListener(this);
                return;
            }
        }
        // Page 0 is already current after setAdapter, so no page callback styles it; the password
        // tab's underline and colour are set here directly.
        mViewPager.setCurrentItem(0);
        mRadioGroup.check(R.id.rb_password);
        linePassword.setVisibility(View.VISIBLE);
        rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Syncs the tab bar to a page the user swiped to. Once the checked-change listener is
     * attached, the check call also runs onCheckedChanged, which repeats the styling and asks the
     * pager for the page it is already on.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                index = 0;
                mRadioGroup.check(R.id.rb_password);
                linePassword.setVisibility(View.VISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case 1:
                index = 1;
                mRadioGroup.check(R.id.rb_app);
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.VISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbApp.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case 2:
                index = 2;
                mRadioGroup.check(R.id.rb_id_card);
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.VISIBLE);
                rbIdCard.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 授权
    @Override
    public void onRightClick() {
        // A room with a non-empty series number is required; otherwise a toast appears and no
        // dialog opens.
        if (rootListBean == null || TextUtils.isEmpty(rootListBean.getSeriesNo())) {
            ToastUtil.showToastCenter(mActivity, getResources().getString(R.string.no_check_in_information_is_added));
            return;
        }
        // The dialog is final so the commit listeners below can pass it to the fragment along with
        // the input.
        final OpenLockDialog dialog = new OpenLockDialog(mActivity);
        dialog.show();
        // The dialog is shown first and then filled in according to the tab that is current at the
        // time of the click.
        switch (index) {
            case 0:
                dialog.setInputWordType(1);
                dialog.setTitle(password_authorization);
                dialog.setSecondTitleVisibility(View.GONE);
                dialog.setNickName(nickname);
                dialog.setEtHintNickName(please_input_usernick);
                dialog.setAccount(password);
                dialog.setEtPhoneNumber(please_input_six_and_eight_length);
                dialog.setOnCommitListener(new OpenLockDialog.OnCommitListener() {
                    @Override
                    public void onClickListener(String nickname, String password) {
                        // The password tab sends the nickname and password with an empty phone
                        // number. index is read when the commit fires, not when the dialog was
                        // built.
                        if (pFragment != null) {
                            pFragment.addManagerPassword(dialog, index, nickname, "", password);
                        }
                    }
                });
                break;
            case 1:
                dialog.setInputWordType(2);
                dialog.setTitle(app_open_lock_authorization);
                dialog.setSecondTitleVisibility(View.VISIBLE);
                dialog.setNickName(nickname);
                dialog.setEtHintNickName(please_input_nickname);
                dialog.setAccount(account);
                dialog.setEtPhoneNumber(please_input_phone_number);
                dialog.setOnCommitListener(new OpenLockDialog.OnCommitListener() {
                    @Override
                    public void onClickListener(String nickname, String phoneNumber) {
                        // The app tab sends the nickname and phone number with an empty password.
                        if (appFragment != null) {
                            appFragment.addManagerPassword(dialog, index, nickname, phoneNumber, "");
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_password:
                index = 0;
                linePassword.setVisibility(View.VISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbPassword.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case R.id.rb_app:
                index = 1;
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.VISIBLE);
                lineIdCard.setVisibility(View.INVISIBLE);
                rbApp.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbIdCard.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case R.id.rb_id_card:
                index = 2;
                linePassword.setVisibility(View.INVISIBLE);
                lineAPP.setVisibility(View.INVISIBLE);
                lineIdCard.setVisibility(View.VISIBLE);
                rbIdCard.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                rbPassword.setTextColor(getResources().getColor(R.color.cancle));
                rbApp.setTextColor(getResources().getColor(R.color.cancle));
                break;
        }
        mViewPager.setCurrentItem(index, true);

    }

}
