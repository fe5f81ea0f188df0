/*
 * Shows the result of an order tied to a contract; PayActivity opens it for order types 2 and 3.
 * initView reads the order bean and the bill month from the intent and fills in the amount and a
 * detail line. Its two buttons lead to the contract or to the home screen and close this one.
 * Every exit path resets the shared WX_PAY_STATUS preference to -10, so a later PayActivity resume
 * does not query the order again.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.utils.SPreferenceUtil;

/**
 * 此界面为：合同下的微信支付详情
 *
 */
public class PayBillByConttractDetailAcitivity extends BaseActivity {

    @BindView(R.id.ll_bill_status)
    LinearLayout llBillStatus;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_look_contract)
    TextView tv_look_contract;

    @BindString(R.string.paying)
    String paying;

    @BindString(R.string.pay_success)
    String pay_success;

    @BindString(R.string.pay_out_time)
    String pay_out_time;

    @BindString(R.string.pay_tuikuan)
    String pay_tuikuan;

    @BindString(R.string.pay_tuikuan_success)
    String pay_tuikuan_success;

    @BindString(R.string.paying_tuikuan_failed)
    String paying_tuikuan_failed;

    @BindString(R.string.bill_month)
    String bill_month;

    @BindString(R.string.take_effect_title)
    String take_effect_title;


    /**
     * Order passed in as WX_DETAIL_DATA; onClick reads its contract id for the contract screen.
     */
    private OrderStatusBean data;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_bill_by_contract_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            data = (OrderStatusBean) intent.getSerializableExtra("WX_DETAIL_DATA");
            if (data != null) {
                // The total fee is shown as returned, without the two-decimal format that
                // PayActivity uses.
                tvMoney.setText(data.getTotalFee() + "元");
                final String monthBill = intent.getStringExtra("WX_PARENT_MONTH_BILL");

                if (!TextUtils.isEmpty(monthBill) && monthBill.length() >= 2) {
                    String end = monthBill.substring(monthBill.length() - 2, monthBill.length());
                    if (!TextUtils.isEmpty(end) && end.length() == 2) {
                        String s = "0";
                        if (s.equals(end.substring(0, end.length() - 1))) {
                            end.substring(end.length() - 1, end.length());
                        }
                    }
                }
                final int state = data.getState();
                String billStatus = "";
                // Maps states 1 to 6 to their texts; any other state leaves billStatus empty, so
                // only the month shows.
                switch (state) {
                    case 1:
                        billStatus = paying;
                        break;
                    case 2:
                        billStatus = pay_success;
                        break;
                    case 3:
                        billStatus = pay_out_time;
                        break;
                    case 4:
                        billStatus = pay_tuikuan;
                        break;
                    case 5:
                        billStatus = pay_tuikuan_success;
                        break;
                    case 6:
                        billStatus = paying_tuikuan_failed;
                        break;
                }
                // A paid order shows take_effect_title, its one format slot filled with the
                // operator name; any other state shows the month and the state, as for a bill.
                tvDetail.setText(state == 2 ? String.format(take_effect_title, data.getOperatorName()) : monthBill + billStatus);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_to_home, R.id.tv_look_contract})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_look_contract:
                // Resets the status before leaving so that a later PayActivity resume does not
                // query this order again.
                SPreferenceUtil.setValue("WX_PAY_STATUS",-10);
                intent.setClass(mActivity, ContractDetailActivity.class);
                intent.putExtra("CONTRACT_DETAIL_KEY", data.getContractId());
                startActivity(intent);
                finish();
                break;
            case R.id.tv_to_home:
                SPreferenceUtil.setValue("WX_PAY_STATUS",-10);
                intent.setClass(mActivity, MainActivity.class);
                startActivity(intent);
                finish();
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and only resets the status, so this screen closes only through its two
        // buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting again on destruction covers exits that bypass the buttons and the back key.
        SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
    }
}
