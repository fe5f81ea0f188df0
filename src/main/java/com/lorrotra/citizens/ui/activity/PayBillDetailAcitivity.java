/*
 * Shows the result of an ordinary bill payment; PayActivity opens it for order type 1 and for
 * unknown types. initView writes the amount, then the bill month followed by the state text. The
 * view-bill button and destruction both reset WX_PAY_STATUS to -10, and the back key only resets
 * it.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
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
 * 支付详情
 *
 */
public class PayBillDetailAcitivity extends BaseActivity {

    @BindView(R.id.ll_bill_status)
    LinearLayout llBillStatus;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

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

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay_bill_detail;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            OrderStatusBean data = (OrderStatusBean) intent.getSerializableExtra("WX_DETAIL_DATA");
            if (data != null) {
                tvMoney.setText(data.getTotalFee() + "元");
                final String monthBill = intent.getStringExtra("WX_PARENT_MONTH_BILL");
                final int state = data.getState();
                String billStatus = "";
                // States outside 1 to 6 leave billStatus empty, so only the month is shown.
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
                // Unlike the contract screen, state 2 gets no separate line here: every state
                // shows the month followed by the state text.
                tvDetail.setText(monthBill + billStatus);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_view_bill})
    public void onClick(View view) {
        // Resetting before finish keeps PayActivity from querying the order when it resumes, if it
        // is shown again.
        SPreferenceUtil.setValue("WX_PAY_STATUS",-10);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the view-bill button is the only way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
    }
}
