/*
 * Shows one rental contract's details and drives the tenant's actions on it. onResume asks the
 * presenter for the detail and the electronic-contract link, and the success callbacks fill the
 * views through updateUi and keep the bean, status and link in fields. The main button then acts
 * on that stored status: it starts real-name verification or the multi-dialog signing flow, dials
 * the landlord, or opens the bill screen, while a countdown timer shows the time left to pay.
 * Signing, cancelling and verification each go through a presenter whose success or failure
 * callback lands back here, and most steps also send a tracking record through the buried
 * presenter.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.google.gson.Gson;
import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.buried.AuthBuriedBean;
import com.lorrotra.citizens.model.buried.SignBuriedBean;
import com.lorrotra.citizens.model.contract.BillIdBean;
import com.lorrotra.citizens.model.contract.ContractDetailBean;
import com.lorrotra.citizens.model.contract.ElectronicContractBean;
import com.lorrotra.citizens.model.main.BlockBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.presenter.AuthPresenter;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.ContractDetailPresenter;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.dialog.SignContractDialog;
import com.lorrotra.citizens.ui.dialog.SignContractDialog2;
import com.lorrotra.citizens.ui.dialog.SignContractDialog3;
import com.lorrotra.citizens.ui.view.AuthView;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.ContractDetailView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.DeviceUtils;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.ExpandableMoreView;
import com.lorrotra.citizens.view.ToolbarView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description 合同详情
 */
public class ContractDetailActivity extends BaseActivity implements ContractDetailView,
        AuthView, EasyPermissions.PermissionCallbacks, BuriedView {
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.rl_tips)
    RelativeLayout rl_tips;
    @BindView(R.id.ll_first_bill)
    LinearLayout ll_first_bill;
    @BindView(R.id.ll_free_rent)
    LinearLayout ll_free_rent;
    @BindView(R.id.ll_end_sign_ime)
    LinearLayout ll_end_sign_ime;
    @BindView(R.id.view_note)
    View view_note;
    @BindView(R.id.ll_other_info)
    LinearLayout ll_other_info;
    @BindView(R.id.ll_additional_clause)
    LinearLayout ll_additional_clause;
    @BindView(R.id.tv_tenants_auth_status)
    TextView tv_tenants_auth_status;
    @BindView(R.id.ll_note)
    LinearLayout ll_note;
    @BindView(R.id.tv_house_address)
    TextView tv_house_address;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_contract_number)
    TextView tv_contract_number;
    @BindView(R.id.tv_contract_time)
    TextView tv_contract_time;
    @BindView(R.id.tv_contract_status)
    TextView tv_contract_status;
    @BindView(R.id.tv_pay_model)
    TextView tv_pay_model;
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.tv_rent_money)
    TextView tv_rent_money;
    @BindView(R.id.tv_rent_pay_date)
    TextView tv_rent_pay_date;
    @BindView(R.id.tv_other_info)
    TextView tv_other_info;
    @BindView(R.id.tv_electronic_contract)
    TextView tv_electronic_contract;
    @BindView(R.id.tv_sign_time)
    TextView tv_sign_time;
    @BindView(R.id.tv_end_sign_ime)
    TextView tv_end_sign_ime;
    @BindView(R.id.tv_sign_time_title)
    TextView tv_sign_time_title;
    @BindView(R.id.tv_contract_name)
    TextView tv_contract_name;
    @BindView(R.id.tv_first_bill)
    TextView tv_first_bill;
    @BindView(R.id.tv_additional_clause)
    TextView tv_additional_clause;
    @BindView(R.id.tv_free_rent)
    TextView tv_free_rent;
    @BindView(R.id.tv_note)
    TextView tv_note;


    //房东信息
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_auth_status)
    TextView tv_auth_status;
    @BindView(R.id.tv_phone_number)
    TextView tv_phone_number;
    @BindView(R.id.tv_contact_landlord)
    TextView tv_contact_landlord;
    //租客信息
    @BindView(R.id.tv_tenants_username)
    TextView tv_tenants_username;
    @BindView(R.id.tv_tenants_phone_number)
    TextView tv_tenants_phone_number;
    @BindString(R.string.contract_detail)
    String contract_detail;
    @BindString(R.string.cancle_sign)
    String cancle_sign;
    @BindString(R.string.cancle_sign_tips)
    String cancle_sign_tips;
    @BindString(R.string.to_pay)
    String to_pay;
    @BindString(R.string.sign)
    String sign;
    @BindString(R.string.sign_time)
    String sign_time;
    @BindString(R.string.on_auth)
    String on_auth;
    @BindString(R.string.real_name_auth)
    String real_name_auth;
    @BindString(R.string.real_name_auth_tips)
    String real_name_auth_tips;
    @BindString(R.string.to_auth)
    String to_auth;
    @BindString(R.string.auth_failed)
    String auth_failed;
    @BindString(R.string.auth_face_success)
    String auth_face_success;
    @BindString(R.string.electronic_contract)
    String electronic_contract;
    @BindString(R.string.cancle_time)
    String cancle_time;
    @BindString(R.string.contact_landlord)
    String contact_landlord;
    @BindString(R.string.has_take_effect)
    String has_take_effect;
    @BindString(R.string.determine_sign)
    String determine_sign;
    @BindString(R.string.contract_shall_confirmation)
    String contract_shall_confirmation;
    @BindString(R.string.guaranteed_value)
    String guaranteed_value;
    @BindString(R.string.cancel_success)
    String cancel_success;
    @BindString(R.string.electronic_contract_service_agreement_for_sign)
    String electronic_contract_service_agreement_for_sign;
    @BindString(R.string.change_record_of_charging_rules)
    String change_record_of_charging_rules;
    @BindString(R.string.sign_success)
    String sign_success;
    //零
    @BindString(R.string.zero)
    String zero;
    //一
    @BindString(R.string.one)
    String one;
    //二
    @BindString(R.string.two)
    String two;
    //三
    @BindString(R.string.three)
    String three;
    //倒计时间隔
    private long countDownInterval = 1000;
    /**
     * Payment countdown created in updateUi for status 5. It is cancelled before each new detail
     * is applied and in onDestroy, so at most one timer writes to the button.
     */
    private TimeCount time;
    private ContractDetailPresenter mPresenter;
    private String contractId;
    /**
     * Previous contract id from the detail. A value above zero hides the first-bill row and
     * narrows which fee rows show an initial value.
     */
    private int lastContractId;
    /**
     * Bill id from the detail, later replaced by the one signContract returns. Only the returned
     * one is parsed into reesultBillId.
     */
    private String billId;
    private AuthPresenter mAuthPresenter;
    /**
     * Contract status from the last detail applied, and onClick picks the main button's action
     * from it. It starts at 0, but data is still null then, so the button does nothing until a
     * detail arrives.
     */
    private int status;
    /**
     * Last detail bean applied. onClick reads userAuth and callPhone from it, and its null checks
     * guard clicks made before the first load.
     */
    private ContractDetailBean data;
    /** Set once a failed detail request has been sent again; a successful load clears it. */
    private boolean isDetailRetried;
    /**
     * Storage and camera permissions, requested just before real-name verification starts.
     */
    private String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private BuriedPresenter buriedPresenter;
    private Gson gson;
    /**
     * Verification-code dialog from the signing flow. It is kept so signContractSuccess can
     * dismiss it and its commit listener can read the typed code.
     */
    private SignContractDialog2 signContractDialog2;
    /**
     * Electronic contract link, null until getContractUrlSuccess. While it is null, the contract
     * links open without a WEB_URL extra.
     */
    private ElectronicContractBean electronicData;
    private static final String DEFAULT_SIGN_STATUS_MSG = "（此为补录合同，以线下实际合同为准）";
    /**
     * Suffix appended to the displayed time for contracts whose signType is 0.
     */
    private static final String DEFAULT_SIGN_TIME_MSG = "(补录时间）";
    /**
     * Bill id parsed in signContractSuccess. contractSuccess uses it to choose between reloading
     * the detail (zero or below) and opening the bill screen. It keeps its previous value,
     * starting at 0, when the returned id is empty or not a number.
     */
    private int reesultBillId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_contract_detail;
    }

    @Override
    protected void initView() {
        // The toolbar's right action cancels the contract. updateUi hides it for every status
        // except 0 and 5, and a failed detail load hides it too.
        mToolbarView.setTitleText(contract_detail);
        mToolbarView.setRightText(cancle_sign);
        mToolbarView.setOnRightClickListener(new ToolbarView.OnRightClickListener() {
            @Override
            public void onRightClick() {
                //取消合同
                CommonDialog2 dialog = new CommonDialog2(mActivity);
                dialog.showDialog();
                dialog.setTitleText(cancle_sign);
                dialog.setSecondTitleText(cancle_sign_tips);
                dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        mPresenter.cancelContract(contractId);
                    }
                });
            }
        });
        // Each presenter takes this activity as its view and reports results through the callback
        // methods below.
        mPresenter = new ContractDetailPresenter(this);
        mAuthPresenter = new AuthPresenter(this);
        DeviceUtils.hideKeyboard(mActivity);
        buriedPresenter = new BuriedPresenter(this);
        gson = new Gson();
    }

    @Override
    protected void loadData() {
        // Reads the contract id that every request in this screen sends. If the extra is absent,
        // contractId stays null and is sent as null.
        Intent intent = getIntent();
        if (null != intent) {
            contractId = intent.getStringExtra("CONTRACT_DETAIL_KEY");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DeviceUtils.hideKeyboard(mActivity);
        // Both requests run on every resume, so returning from signing, paying or verification
        // shows the current state. Results arrive asynchronously in the getContract callbacks.
        mPresenter.getContractInfoDetailed(contractId);
        mPresenter.getContractUrl(contractId);
    }

    @Override
    public void getContractInfoDetailedSuccess(ContractDetailBean data) {
        if (isFinishing()) {
            return;
        }
        if (null == data) {
            return;
        }
        // Clearing the flag lets the next failure resend once more. Cancelling the old countdown
        // first keeps a reload in status 5 from leaving two timers writing to the button.
        isDetailRetried = false;
        if (null != time) {
            time.cancel();
        }
        updateUi(data);
    }

    /**
     * desc更新界面数据
     */
    private void updateUi(ContractDetailBean data) {
        // Keeps the bean and ids that onClick, the fee rows and the bill hand-off read later.
        this.data = data;
        lastContractId = data.getLastContractId();
        billId = data.getBillId();
        /**
         * 合同变更提示
         */
        if (1 == data.getConfigIsChange()) {
            // Both branches set visibility because updateUi runs again on every reload and must
            // undo the previous state.
            rl_tips.setVisibility(View.VISIBLE);
        } else {
            rl_tips.setVisibility(View.GONE);
        }
        if (1 == data.getNoCheck()) {
            iv_msg.setVisibility(View.VISIBLE);
        } else {
            iv_msg.setVisibility(View.INVISIBLE);
        }
        tv_contract_name.setText(data.getContractName());
        tv_house_address.setText(data.getAddress());
        tv_house_name.setText(data.getRoomName());
        tv_contract_number.setText(data.getContractNo());

        // Both times must be non-null, since contains is called on them directly. Every dash is
        // replaced, so a dash-separated date is shown with slashes and a value without dashes is
        // shown unchanged.
        String startTime = data.getBeginTime();
        String endTime = data.getEndTime();
        if (startTime.contains("-")) {
            startTime = startTime.replace("-", "/");
        }
        if (endTime.contains("-")) {
            endTime = endTime.replace("-", "/");
        }
        tv_contract_time.setText(startTime + "  -  " + endTime);
        tv_tenants_username.setText(data.getUserSignName());
        // Only a userAuth of exactly 1 counts as verified. Any other value shows as not verified.
        String auth = 1 == data.getUserAuth() ? "已认证" : "未认证";
        tv_tenants_auth_status.setText(auth);
        // This sign time is later overwritten for status 4 (quit time), for status 5 (cleared) and
        // for signType 0 (suffixed).
        tv_sign_time.setText(data.getEffectTime());
        tv_tenants_phone_number.setText(data.getUserPhone());
        if (!TextUtils.isEmpty(data.getRemark())) {
            ll_note.setVisibility(View.VISIBLE);
            tv_note.setText(data.getRemark());
            view_note.setVisibility(View.VISIBLE);
        } else {
            ll_note.setVisibility(View.GONE);
            view_note.setVisibility(View.GONE);
        }
        /***
         * 首次账单日期，有上一份合同（lastContractId>0）时不显示
         */
        tv_first_bill.setText(data.getFirstBillTime());
        // The row is made visible first and hidden afterwards, so a reload without a previous
        // contract shows it again.
        ll_first_bill.setVisibility(View.VISIBLE);
        if (lastContractId > 0) {
            ll_first_bill.setVisibility(View.GONE);
        }
        /**
         * 附加条款
         */
        if (!TextUtils.isEmpty(data.getSubsidiary())) {
            tv_additional_clause.setText(data.getSubsidiary());
            ll_additional_clause.setVisibility(View.VISIBLE);
        } else {
            ll_additional_clause.setVisibility(View.GONE);
        }
        // Same reset-then-hide pattern: an empty free-rent value hides the row, and the text is
        // still set, to the empty value.
        ll_free_rent.setVisibility(View.VISIBLE);
        String free_rent = data.getFreeRentTime();
        if (TextUtils.isEmpty(free_rent)) {
            ll_free_rent.setVisibility(View.GONE);
        }
        tv_free_rent.setText(free_rent);

        // The status switch overrides labels set above. For 0 and 4 the tenant name, auth and
        // phone are blanked, and 4 replaces the sign time with the quit time and retitles it.
        // Statuses 1, 2, 3, 4 and 6 hide the toolbar's cancel action. A status outside 0–6 leaves
        // the state text empty.
        status = data.getStatus();
        String state = "";
        switch (status) {
            case 0:
                tv_contact_landlord.setText(sign);
                ll_end_sign_ime.setVisibility(View.GONE);
                state = "待签约";
                tv_tenants_username.setText("");
                tv_tenants_auth_status.setText("");
                tv_tenants_phone_number.setText("");
                tv_sign_time_title.setText(sign_time);
                break;
            case 1:
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(sign_time);
                state = "生效中";
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                break;
            case 2:
            case 3:
                ll_end_sign_ime.setVisibility(View.VISIBLE);
                state = "已终止";
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                tv_end_sign_ime.setText(data.getQuitTime());
                break;
            case 4:
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(cancle_time);
                state = "已取消";
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                tv_tenants_username.setText("");
                tv_tenants_auth_status.setText("");
                tv_tenants_phone_number.setText("");
                tv_sign_time.setText(data.getQuitTime());
                break;
            case 5:
                tv_sign_time.setText("");
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(sign_time);
                // Seconds left to pay become milliseconds, and the long literal makes the product
                // a long. For example, a paySecond of 900 gives 900000 ms both for the first label
                // and for the timer, which then ticks once per countDownInterval.
                String timeStr = DateUtil.getMinuteSecond(data.getPaySecond() * 1000L);
                tv_contact_landlord.setText(to_pay + "(剩余" + timeStr + ")");
                time = new TimeCount(1000L * data.getPaySecond(), countDownInterval);
                time.start();
                state = "待支付";
                break;
            case 6:
                ll_end_sign_ime.setVisibility(View.GONE);
                tv_sign_time_title.setText(sign_time);
                state = "待生效";
                mToolbarView.setHiddenRightView();
                tv_contact_landlord.setText(contact_landlord);
                break;
        }
        tv_contract_status.setText(state);

        tv_username.setText(data.getOperatorSignName());
        int operatorAuth = data.getOperatorAuth();
        String text = "";
        // Operator auth values other than 0 and 1 leave the label empty.
        switch (operatorAuth) {
            case 0:
                text = "未认证";
                break;
            case 1:
                text = "已认证";
                break;
        }
        tv_auth_status.setText(text);
        tv_phone_number.setText(data.getCreateBy());


        // Builds the pay-model text from two counts. For example, pledgeNum 1 and payNum 3 give 押
        // + one + 付 + three. A count outside 0–3 gives an empty word, so both counts at 5 give
        // just 押付.
        String pledgeWord = "";
        int pledge = data.getPledgeNum();
        if (pledge == 0) {
            pledgeWord = zero;
        } else if (1 == pledge) {
            pledgeWord = one;
        } else if (2 == pledge) {
            pledgeWord = two;
        } else if (3 == pledge) {
            pledgeWord = three;
        }
        String payWord = "";
        int pay = data.getPayNum();
        if (pay == 0) {
            payWord = zero;
        } else if (1 == pay) {
            payWord = one;
        } else if (2 == pay) {
            payWord = two;
        } else if (3 == pay) {
            payWord = three;
        }
        tv_pay_model.setText("押" + pledgeWord + "付" + payWord);
        // Amounts arrive as strings and are parsed with Double.valueOf, so an empty or non-numeric
        // value throws NumberFormatException. The string 1500 shows as 1500.00元, with %.2f
        // rounding in the default locale.
        tv_deposit.setText(String.format("%.2f", Double.valueOf(data.getAntecedentMoney())) + "元");
        tv_rent_money.setText(String.format("%.2f", Double.valueOf(data.getRentFee())) + "元/月");
        //每月x-y号
        tv_rent_pay_date.setText("每月" + data.getPayDate() + "-" + (data.getPayDate() + 2) + "日");
        //补录合同时显示补录时间和合同状态
        if (data.getSignType() == 0) {
            tv_contract_number.setText("");
            tv_sign_time.setText(data.getEffectTime() + DEFAULT_SIGN_TIME_MSG);
            tv_contract_status.setText(has_take_effect);
            if (4 == status) {
                tv_sign_time.setText(data.getQuitTime() + DEFAULT_SIGN_TIME_MSG);
            }
            if (5 == status) {
                tv_sign_time.setText("");
            }
        }
        List<ContractDetailBean.FeeList> feeList = data.getFeeList();
        if (null == feeList || feeList.isEmpty()) {
            ll_other_info.setVisibility(View.GONE);
            tv_other_info.setVisibility(View.GONE);
            // The signType block above has already run. Anything placed after the fee
            // loop runs only when feeList has at least one entry.
            return;
        }
        ll_other_info.setVisibility(View.VISIBLE);
        tv_other_info.setVisibility(View.VISIBLE);
        // Rows are rebuilt on every reload. Without removeAllViews, each refresh would append a
        // duplicate set of fee rows.
        ll_other_info.removeAllViews();

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // One expandable row per fee: the title on the left, the unit fee and unit name on the
        // right, and a second right-hand line showing the initial reading only for scaled fees.
        for (int i = 0, len = feeList.size(); i < len; i++) {
            final ContractDetailBean.FeeList root = feeList.get(i);
            //添加一个根布局
            final ExpandableMoreView childRootView = new ExpandableMoreView(mActivity);
            childRootView.setLayoutParams(mParams);
            String titleName = root.getTitle();
            childRootView.setLeftViewText(titleName);
            // For example, a unitsFee of 2.5 with units name 度 reads 2.50元/度.
            String rightText = String.format("%.2f", Double.valueOf(root.getUnitsFee())) + "元/" + root.getUnitsName();
            childRootView.setRightViewText(rightText);
            childRootView.showRightSecondView(false);
            String ifScale = root.getIfScale();
            String isNew = root.getIsNew();
            // With a previous contract, a fee shows its initial value only when both ifScale and
            // isNew are "1". Without one, any fee with ifScale "1" shows it.
            if (lastContractId > 0) {
                if ("1".equals(ifScale) && "1".equals(isNew)) {
                    childRootView.setRightSecondViewText("初始值:" + String.format("%.2f", Double.valueOf(root.getIinitScale())));
                    childRootView.showRightSecondView(true);
                }
            } else {
                if ("1".equals(ifScale)) {
                    childRootView.setRightSecondViewText("初始值:" + String.format("%.2f", Double.valueOf(root.getIinitScale())));
                    childRootView.showRightSecondView(true);
                }
            }
            String lowScale = root.getLowScale();
            // A non-empty lowScale adds a guaranteed-value line made of its label followed by the
            // raw value.
            if (!TextUtils.isEmpty(lowScale)) {
                childRootView.setGuaranteedValueText(guaranteed_value + lowScale);
            }
            //先从原父布局移除再添加
            ViewGroup parent = (ViewGroup) childRootView.getParent();
            if (null != parent) {
                parent.removeView(childRootView);
            }
            ll_other_info.addView(childRootView);
        }
    }

    @Override
    public void getContractInfoDetailedFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        // Any detail failure hides the toolbar's cancel action.
        mToolbarView.setHiddenRightView();
        // A failure sends the detail request once more. A second failure in a row only shows the
        // toast; the next load (onResume) tries again.
        if (!isDetailRetried) {
            // The flag stays true after the resend fails as well. Later failures, including those
            // from onResume, therefore get no extra resend until a successful load clears it.
            isDetailRetried = true;
            mPresenter.getContractInfoDetailed(contractId);
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    //取消合同
    @Override
    public void cancelContractSuccess(String result) {
        if (isFinishing()) {
            return;
        }
        // A successful cancel shows the toast and then closes this screen.
        ToastUtil.showToastCenter(mActivity, cancel_success);
        finish();
    }

    @Override
    public void cancelContractFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void signContractSuccess(BillIdBean billBean) {
        if (isFinishing()) {
            return;
        }
        if (null == billBean) {
            return;
        }
        // Signing has created a bill. Its id replaces the one from the detail before the final
        // confirmation dialog is built.
        billId = billBean.getBillId();
        // The code dialog is closed before the confirmation dialog appears, so the two are never
        // shown together.
        if (null != signContractDialog2) {
            if (signContractDialog2.isShowing()) {
                signContractDialog2.dismiss();
            }
        }

        final SignContractDialog3 dialog = new SignContractDialog3(mActivity);
        dialog.showDialog();
        // Worked cases: billId "0" gives reesultBillId 0 and the confirmation wording, and "37"
        // gives 37 and keeps the dialog's own text. An empty id also gets the confirmation wording
        // but leaves reesultBillId unchanged. A non-numeric id is caught, leaving both the text
        // and reesultBillId as they were.
        try {
            if (!TextUtils.isEmpty(billId)) {
                reesultBillId = Integer.parseInt(billId);
                if (reesultBillId <= 0) {
                    dialog.setContent(contract_shall_confirmation);
                    dialog.setCommitText(determine_sign);
                }
            } else {
                dialog.setContent(contract_shall_confirmation);
                dialog.setCommitText(determine_sign);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        dialog.setOnCommitListener(new SignContractDialog3.OnCommitListener() {
            @Override
            public void onClickListener() {
                // Trigger types 2 to 5 are recorded in order through the signing flow: opening the
                // sign dialog, confirming it, submitting the code, and this final confirmation.
                SignBuriedBean signBuriedBean = new SignBuriedBean();
                signBuriedBean.setContractId(contractId);
                signBuriedBean.setTriggerType(5);
                String signBuriedBeanJson = gson.toJson(signBuriedBean);
                buriedPresenter.dataRecord(signBuriedBeanJson, 2);
                // The loading dialog shown here is dismissed by contractSuccess or contractFailed.
                showCustomDilog("");
                mPresenter.contractSuccess(contractId);
            }
        });
    }

    @Override
    public void signContractFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void sendContractCodeSuccess(String result) {

    }

    @Override
    public void sendContractCodeFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * Stores the link for the electronic contract and agreement buttons. A null result keeps any
     * earlier link.
     */
    @Override
    public void getContractUrlSuccess(ElectronicContractBean data) {
        if (isFinishing()) {
            return;
        }
        if (null == data) {
            return;
        }
        this.electronicData = data;
    }

    @Override
    public void getContractUrleFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    //签约接口
    @Override
    public void contractSuccess(String s) {
        if (isFinishing()) {
            return;
        }
        // Loading is dismissed before the null check, so a null result still clears it.
        dismissLoading();
        if (null == s) {
            return;
        }

        // Branches on the bill id from signContractSuccess. Zero or below reloads this detail so
        // the new status shows. A positive id opens the bill screen, passing on the room and relet
        // extras this screen received plus the contract id.
        if (reesultBillId <= 0) {
            mPresenter.getContractInfoDetailed(contractId);
        } else {
            Intent intent = new Intent(mActivity, MyBillActivity.class);
            Intent intent1 = getIntent();
            if (null != intent1) {
                RoomListBean roomListBean = (RoomListBean) intent1.getSerializableExtra("OPEN_ROOM_INFO");
                BlockBean blockBean = (BlockBean) intent1.getSerializableExtra("RELET_CONTRACT");
                intent.putExtra("OPEN_ROOM_INFO", roomListBean);
                intent.putExtra("RELET_CONTRACT", blockBean);
            }
            intent.putExtra("CONTRACT_DETAIL_KEY", contractId);
            startActivity(intent);
        }
    }

    @Override
    public void contractFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * 合同状态 status:
     * 0->待签约
     * 1->生效中
     * 2、3->已终止
     * 4->已取消
     * 5->待支付
     * 6->待生效
     */
    @OnClick({R.id.tv_contact_landlord, R.id.tv_electronic_contract, R.id.rl_tips})
    public void onClick(View view) {
        // One Intent serves every branch, and the sign dialog's link listeners reuse it later, so
        // each use sets its own class and extras on the same object.
        final Intent intent = new Intent();
        switch (view.getId()) {
            //电子合同
            case R.id.tv_electronic_contract:
                intent.setClass(mActivity, WebViewActivity.class);
                if (electronicData != null) {
                    intent.putExtra("WEB_URL", electronicData.getUrl());
                }
                intent.putExtra("APP_TITLE", electronic_contract);
                startActivity(intent);
                break;
            case R.id.tv_contact_landlord:
                // Dispatch uses the status from the last applied detail. Since data is null until
                // a detail arrives, every branch returns early before the first load.
                switch (status) {
                    case 0:
                        //待签约
                        if (null == data) {
                            return;
                        }
                        /***
                         * 0->未认证，1->已认证
                         */
                        if (0 == data.getUserAuth()) {
                            // An unverified tenant must finish real-name verification first.
                            // Confirming shows a loading dialog and requests a token, and the flow
                            // continues in getRPBasicTokenSuccess.
                            CommonDialog2 dialog2 = new CommonDialog2(mActivity);
                            dialog2.showDialog();
                            dialog2.setOkBtnText(to_auth);
                            dialog2.setTitleText(real_name_auth);
                            dialog2.setSecondTitleText(real_name_auth_tips);
                            dialog2.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                @Override
                                public void onClickListener() {
                                    showCustomDilog(on_auth);
                                    mAuthPresenter.getRPBasicToken();
                                }
                            });
                            return;
                        }
                        //立即签约
                        SignBuriedBean signBuriedBean = new SignBuriedBean();
                        signBuriedBean.setContractId(contractId);
                        signBuriedBean.setTriggerType(2);
                        String signBuriedBeanJson = gson.toJson(signBuriedBean);
                        buriedPresenter.dataRecord(signBuriedBeanJson, 2);
                        // Signing takes three dialogs: this agreement dialog, then the code dialog
                        // opened on confirm, then the confirmation dialog shown by
                        // signContractSuccess. The code dialog sends the first code at once and
                        // can resend.
                        final SignContractDialog dialog = new SignContractDialog(mActivity);
                        dialog.showDialog();
                        dialog.setOnCommitListener(new SignContractDialog.OnCommitListener() {
                            @Override
                            public void onClickListener() {
                                SignBuriedBean signBuriedBean1 = new SignBuriedBean();
                                signBuriedBean1.setContractId(contractId);
                                signBuriedBean1.setTriggerType(3);
                                String signBuriedBeanJson1 = gson.toJson(signBuriedBean1);
                                buriedPresenter.dataRecord(signBuriedBeanJson1, 2);
                                //发送验证码
                                mPresenter.sendContractCode(contractId);
                                signContractDialog2 = new SignContractDialog2(mActivity);
                                signContractDialog2.showDialog();
                                signContractDialog2.setOnGetCodeListener(new SignContractDialog2.OnGetCodeListener() {
                                    @Override
                                    public void onGetCodeClick() {
                                        //重新发送验证码
                                        mPresenter.sendContractCode(contractId);
                                    }
                                });
                                signContractDialog2.setOnCommitListener(new SignContractDialog2.OnCommitListener() {
                                    @Override
                                    public void onClickListener() {
                                        SignBuriedBean signBuriedBean2 = new SignBuriedBean();
                                        signBuriedBean2.setContractId(contractId);
                                        signBuriedBean2.setTriggerType(4);
                                        String signBuriedBeanJson2 = gson.toJson(signBuriedBean2);
                                        buriedPresenter.dataRecord(signBuriedBeanJson2, 2);
                                        //签约接口
                                        mPresenter.signContract(contractId, signContractDialog2.getCode());
                                    }
                                });
                            }
                        });
                        // Opens the fixed electronic-signing service agreement page from the sign
                        // dialog.
                        dialog.setOnelectronicContractListener(new SignContractDialog.OnElectronicContractListener() {
                            @Override
                            public void onElectronicClick() {
                                intent.setClass(mActivity, WebViewActivity.class);
                                intent.putExtra("WEB_URL", ApiConfig.ELECTRONIC_SIGN);
                                intent.putExtra("APP_TITLE", electronic_contract_service_agreement_for_sign);
                                startActivity(intent);
                            }
                        });
                        dialog.setOnServiceAgreementListener(new SignContractDialog.OnServiceAgreementListener() {
                            @Override
                            public void onAgreementClick() {
                                intent.setClass(mActivity, WebViewActivity.class);
                                if (null != electronicData) {
                                    intent.putExtra("WEB_URL", electronicData.getUrl());
                                } else {
                                    // The shared Intent may still carry the service-agreement URL
                                    // from the other link. It is removed here when no contract
                                    // link has loaded.
                                    intent.removeExtra("WEB_URL");
                                }
                                intent.putExtra("APP_TITLE", electronic_contract);
                                startActivity(intent);

                            }
                        });
                        break;
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        //联系房东
                        if (null == data) {
                            return;
                        }
                        // Dials the landlord's callPhone number. ACTION_DIAL opens the dialer with
                        // the number filled in and does not place the call.
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + data.getCallPhone()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    case 5:
                        //立即支付
                        if (null == data) {
                            return;
                        }
                        // Pending payment hands off to the bill screen with the same extras that
                        // contractSuccess passes.
                        intent.setClass(mActivity, MyBillActivity.class);
                        Intent intent1 = getIntent();
                        if (null != intent1) {
                            RoomListBean roomListBean = (RoomListBean) intent1.getSerializableExtra("OPEN_ROOM_INFO");
                            BlockBean blockBean = (BlockBean) intent1.getSerializableExtra("RELET_CONTRACT");
                            intent.putExtra("OPEN_ROOM_INFO", roomListBean);
                            intent.putExtra("RELET_CONTRACT", blockBean);
                        }
                        intent.putExtra("CONTRACT_DETAIL_KEY", contractId);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.rl_tips:
                intent.setClass(mActivity, WebViewActivity.class);
                // The change-record page is addressed by appending the contract id to the base
                // URL.
                intent.putExtra("WEB_URL", ApiConfig.RECORD_LIST + contractId);
                intent.putExtra("APP_TITLE", "");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The user is sent to app settings only when a permission is permanently denied. A plain
        // denial is ignored here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setRationale("没有该权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                    .setTitle("必需权限")
                    .build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        if (null == data) {
            return;
        }
        // Permissions are requested without waiting for the answer, and verification starts right
        // after either way.
        if (!EasyPermissions.hasPermissions(mActivity, perms)) {
            EasyPermissions.requestPermissions(mActivity, "星租需要访问一些必要的权限",
                    0, perms);
        }
        // Records the start of verification, with result 0 and trigger 1, before the SDK is
        // launched.
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setResult(0);
        authBuriedBean.setTriggerType(1);
        String authBuriedBeanJson = gson.toJson(authBuriedBean);
        buriedPresenter.dataRecord(authBuriedBeanJson, 3);
        //开始认证 Token是后台返回的
        RPVerify.start(this, data.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditResult, String code, String msg) {
                Lg.e(auditResult.toString());
                mAuthPresenter.getAuthResult();
            }
        });

    }

    @Override
    public void getRPBasicTokenFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
    }

    @Override
    public void getAtuhResultSuccess(AuthResultBean data) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        // Refreshes the stored user info and reloads the contract and link, so userAuth and the
        // button's action reflect the new verification state.
        mAuthPresenter.getUserInfomation();
        mPresenter.getContractInfoDetailed(contractId);
        mPresenter.getContractUrl(contractId);
        int state = data.getState();
        //上报认证结果
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setTriggerType(2);
        authBuriedBean.setResult(state);
        // Only states 1 and 2 are recorded. Any other state sends no record.
        if (1 == state || 2 == state) {
            String authBuriedBeanJson = gson.toJson(authBuriedBean);
            buriedPresenter.dataRecord(authBuriedBeanJson, 3);
        }
    }

    @Override
    public void getAtuhResultFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);

        // Even on failure the user info is refreshed, and a result of 2 is recorded with trigger
        // 2.
        mAuthPresenter.getUserInfomation();
        //上报认证结果为失败
        AuthBuriedBean authBuriedBean = new AuthBuriedBean();
        authBuriedBean.setResult(2);
        authBuriedBean.setTriggerType(2);
        String authBuriedBeanJson = gson.toJson(authBuriedBean);
        buriedPresenter.dataRecord(authBuriedBeanJson, 3);
    }

    @Override
    public void getAuthUserInfoSuccess(UserBean data) {
        if (isFinishing()) {
            return;
        }
        if (null == data) {
            return;
        }
        //更新本地的信息
        SPreferenceUtil.setValue("USER_INFO_KEY", gson.toJson(data));
    }

    @Override
    public void getAuthUserInfoFalied(int code, String message) {
        if (isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordSuccess(String s) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    public void dataRecordFailed(int code, String message) {
        if (mActivity.isFinishing()) {
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the button once the screen is destroyed.
        if (null != time) {
            time.cancel();
        }
    }

    /**
     * desc: 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        //参数 millisInFuture 倒计时总时间,countDownInterval 间隔时间
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (null == ContractDetailActivity.this) {
                cancel();
                return;
            }
            if (null == tv_contact_landlord) {
                cancel();
                return;
            }
            // On finish the label shows zero remaining. The status stays 5 until a reload, so the
            // button still opens the bill screen.
            tv_contact_landlord.setText(to_pay + "(剩余0)");
            cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (null == ContractDetailActivity.this) {
                cancel();
                return;
            }
            if (null == tv_contact_landlord) {
                cancel();
                return;
            }
            // Each tick, about every countDownInterval, rebuilds the label from the milliseconds
            // still remaining.
            String timeStr = DateUtil.getMinuteSecond(millisUntilFinished);
            tv_contact_landlord.setText(to_pay + "(剩余" + timeStr + ")");
        }
    }
}
