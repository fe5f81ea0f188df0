/*
 * Adds a co-resident to a contract or shows an existing one. initView reads the contract id and
 * the mode flag from the launching Intent. In view mode it hides the save row and locks the phone
 * field, and loadData asks LongAuthPresenter for details, which arrive in
 * getLivePeopleDetailSuccess. In add mode, tapping save validates the phone and then calls
 * addLongAuth; on success it shows a toast and closes the screen, on failure it shows the server
 * message. Every callback returns early once the activity is finishing; otherwise it dismisses the
 * loading dialog.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.people.LivePeopleDetailBean;
import com.lorrotra.citizens.presenter.LongAuthPresenter;
import com.lorrotra.citizens.ui.view.LongAuthView;
import com.lorrotra.citizens.utils.RegexUtils;
import com.lorrotra.citizens.utils.ToastUtil;

/**
 * 添加常住人口共租户
 */

public class LivePeopleDetailActivity extends BaseActivity implements LongAuthView {
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.et_phone_number)
    EditText et_phone_number;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindString(R.string.live_people)
    String live_people;
    @BindString(R.string.please_input_user_phone)
    String please_input_user_phone;
    @BindString(R.string.phone_number_is_error)
    String phone_number_is_error;
    @BindString(R.string.add_success)
    String add_success;
    @BindString(R.string.please_auth)
    String please_auth;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.on_save)
    String on_save;

    /**
     * Defaults to 0 when the extra is missing or there is no Intent.
     */
    private int contractId;
    private LongAuthPresenter mPresenter;
    /**
     * True means add mode; false, the default, means read-only details.
     */
    private boolean isAddLivePeople;

    private int signUser;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_add_live_people;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(live_people);
        mToolbarView.setHiddenRightView();
        // Created here, before loadData runs, so the view-mode request has a presenter.
        mPresenter = new LongAuthPresenter(this);
        Intent intent = getIntent();
        if (intent != null) {
            contractId = intent.getIntExtra("CONTRACT_ID", 0);
            isAddLivePeople = intent.getBooleanExtra("IS_ADD_LIVE_PEOPLE", false);
            signUser = intent.getIntExtra("SIGN_USER", 0);
        }
        // In view mode the input is disabled and the save row removed, so only fetched data is
        // shown.
        if (!isAddLivePeople) {
            ll_save.setVisibility(View.GONE);
            et_phone_number.setEnabled(false);
        }
    }

    @Override
    protected void loadData() {
        // In add mode the form starts empty, so nothing is fetched.
        if (!isAddLivePeople) {
            showCustomDilog(loading);
            mPresenter.getCoResidentDetails(String.valueOf(contractId));
        }
    }


    @OnClick({R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The dialog appears only after validation passes, so a rejected number leaves no
                // dialog to dismiss.
                if (checkWords()) {
                    showCustomDilog(on_save);
                    mPresenter.addLongAuth(String.valueOf(contractId), et_phone_number.getText().toString(), et_phone_number.getText().toString());
                }
                break;
        }
    }

    /**
     * Trims the input first, so "   " counts as blank. A blank number, or one that
     * RegexUtils.checkMobile rejects, gets a centered toast and returns false; otherwise it
     * returns true and the save goes ahead.
     */
    private boolean checkWords() {
        String phone = et_phone_number.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToastCenter(mActivity, please_input_user_phone);
            return false;
        }
        if (!RegexUtils.checkMobile(phone)) {
            ToastUtil.showToastCenter(mActivity, phone_number_is_error);
            return false;
        }
        return true;
    }

    @Override
    public void addLongAuthSuccess(String bean) {
        // Responses that arrive after finish are dropped, so no dialog or toast is touched on a
        // closing screen.
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, add_success);
        finish();
    }

    @Override
    public void addLongAuthFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void getLivePeopleDetailSuccess(LivePeopleDetailBean bean) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // A null bean leaves the fields blank; the dialog has already been dismissed above.
        if (bean == null) {
            return;
        }
        // An authFlag of 0 shows the prompt text in red in place of a name; any other value shows
        // the real name in the normal color.
        if (bean.getAuthFlag() == 0) {
            tv_account.setText(please_auth);
            tv_account.setTextColor(mActivity.getResources().getColor(R.color.red));
        } else {
            tv_account.setText(bean.getRealName());
            tv_account.setTextColor(mActivity.getResources().getColor(R.color.light_black));
        }
        et_phone_number.setText(bean.getPhone());
        et_phone_number.setTextColor(mActivity.getResources().getColor(R.color.light_black));
    }

    @Override
    public void getLivePeopleDetailFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, msg);
    }
}
