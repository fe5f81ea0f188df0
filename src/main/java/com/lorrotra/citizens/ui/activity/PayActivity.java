/*
 * Lets the user pay a bill by WeChat or Alipay, then opens a result screen once the order has been
 * queried. initView reads the bill from the intent, registers the WeChat API and resets the shared
 * WX_PAY_STATUS preference to -10, and loadData reads the bill id. The pay button asks
 * PayPresenter for a WeChat prepay order or an Alipay order string, and the presenter answers
 * through the PayView callbacks. Those callbacks hand off to the WeChat app or run the Alipay SDK
 * on a worker thread. Both paths keep outTradeNo and later call queryOrder with it, and
 * queryOrderSuccess then starts a detail screen chosen by the order type and finishes this one.
 */
package com.lorrotra.citizens.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.buried.SignBuriedBean;
import com.lorrotra.citizens.model.mybill.MyBillDetailBean;
import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.model.mybill.PayBillBean;
import com.lorrotra.citizens.model.pay.AliPayBean;
import com.lorrotra.citizens.model.pay.PayResult;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.PayPresenter;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.PayView;
import com.lorrotra.citizens.utils.DBConstants;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;

import java.util.Map;

public class PayActivity extends BaseActivity implements PayView, BuriedView {

    /**
     * Marks the Alipay result message posted to mHandler, and handleMessage matches on it.
     */
    private static final int SDK_PAY_FLAG = 1000;

    @BindView(R.id.tv_money)
    TextView tv_money;

    @BindView(R.id.tv_bill_detail)
    TextView tv_bill_detail;

    @BindView(R.id.iv_weixin_pay)
    ImageView iv_weixin_pay;

    @BindView(R.id.iv_pay_treasure_pay)
    ImageView iv_pay_treasure_pay;

    @BindView(R.id.tv_to_pay)
    TextView tv_to_pay;

    @BindString(R.string.bill_to_pay)
    String bill_to_pay;

    @BindString(R.string.pay_msg)
    String payMsg;

    @BindString(R.string.wx_error_msg)
    String wxErrorMsg;

    @BindString(R.string.pay_success)
    String pay_success;

    @BindString(R.string.pay_failed)
    String pay_failed;


    private String billId;
    private String billMonth;
    private int payType = 1;// 1、微信；2、支付宝
    /**
     * Created and registered in initView; weixinPayType checks the installed app's API level
     * through it and payBillSuccess sends the pay request through it.
     */
    private IWXAPI msgApi;
    /**
     * Taken from the bill's base info and sent with the analytics event on each pay tap.
     */
    private String contractId;
    /**
     * Trade number of the last order started by either payment path; queryOrder uses it, so it
     * stays null until payBillSuccess or aliPayBillSuccess has run.
     */
    private String outTradeNo;

    private PayPresenter mPresenter;
    /**
     * Bill passed in as "DATA"; when it is absent the amount, detail text, month and contract id
     * stay unset.
     */
    private MyBillDetailBean data;
    private Gson gson;
    private BuriedPresenter buriedPresenter;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_select_pay_methode;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mToolbarView.setTitleText(bill_to_pay);
        Intent intent = getIntent();
        if (intent != null) {
            data = (MyBillDetailBean) intent.getSerializableExtra("DATA");
        }

        if (data != null) {
            // Shows the amount with two decimals, e.g. a fee of 12.5 becomes "12.50元".
            tv_money.setText(String.format("%.2f", Double.valueOf(data.getRealityTotalFee())) + "元");
            billMonth = data.getBillMonth();
            MyBillDetailBean.BaseInfo baseInfo = data.getBaseInfo();
            if (baseInfo != null) {
                contractId = baseInfo.getContractId();
                tv_bill_detail.setText(baseInfo.getAddress() + ":" + billMonth);
            }
        }
        msgApi = WXAPIFactory.createWXAPI(mActivity, null);
        msgApi.registerApp(DBConstants.WX_APP_ID);
        // Resets the shared status to the -10 sentinel, so onResume queries no order before this
        // screen has started a payment.
        SPreferenceUtil.setValue("WX_PAY_STATUS", -10);
        buriedPresenter = new BuriedPresenter(this);
        mPresenter = new PayPresenter(this);
        gson = new Gson();
        payType = 1;
    }

    @Override
    protected void loadData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Read again on every onResume, which calls loadData.
            billId = intent.getStringExtra("PAY_BILL_DETAIL");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables the pay button each time the screen comes back to the foreground, e.g. after
        // the WeChat app returns control.
        tv_to_pay.setEnabled(true);
        int code = SPreferenceUtil.getValue("WX_PAY_STATUS", -10);
        Lg.e("code===" + code);
        dismissLoading();
        loadData();
        // Queries the order only when the stored status was changed from -10 to 0 or -1; -10 or
        // any other value leaves the screen waiting for another tap.
        if (code != -10) {
            if (code == 0 || code == -1) {
                mPresenter.queryOrder(outTradeNo);
                Lg.e("第二次code===" + code);
            }
        }
    }

    @OnClick({R.id.iv_weixin_pay, R.id.iv_pay_treasure_pay, R.id.tv_to_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_weixin_pay://微信支付
                payType = 1;
                iv_weixin_pay.setImageResource(R.drawable.icon_pay_selected);
                iv_pay_treasure_pay.setImageResource(R.drawable.icon_pay_default);
                break;
            case R.id.iv_pay_treasure_pay://支付宝支付
                payType = 2;
                iv_weixin_pay.setImageResource(R.drawable.icon_pay_default);
                iv_pay_treasure_pay.setImageResource(R.drawable.icon_pay_selected);
                break;
            case R.id.tv_to_pay:
                // Dispatches on the method chosen with the two icons; payType starts at 1, so
                // WeChat is used when neither icon was tapped.
                switch (payType) {
                    case 1:
                        weixinPayType();
                        break;
                    case 2:
                        payTreasureType();
                        break;
                }
                // An event with the contract id is recorded on every pay tap, whichever method ran
                // and even when WeChat is not supported; the local data here is the JSON string
                // and hides the bill field.
                SignBuriedBean signBuriedBean = new SignBuriedBean();
                signBuriedBean.setContractId(contractId);
                signBuriedBean.setTriggerType(6);
                String data = gson.toJson(signBuriedBean);
                buriedPresenter.dataRecord(data, 2);
                break;
        }
    }

    private void weixinPayType() {
        // lowest WeChat API level that supports payment
        boolean isPaySupported = msgApi.getWXAppSupportAPI() >= 570425345;
        if (!isPaySupported) {
            ToastUtil.showToastCenter(mActivity, wxErrorMsg);
        } else {
            // The button stays disabled until payBillSuccess, payBillFailed or the next onResume
            // enables it, so a second tap cannot start a second order.
            tv_to_pay.setEnabled(false);
            mPresenter.payBillByWX(billId);
        }
    }

    private void payTreasureType() {
        tv_to_pay.setEnabled(false);
        mPresenter.alipay(billId);
    }

    /**
     * Saves outTradeNo for the later query, then copies the server's prepay fields one to one into
     * a PayReq for the WeChat app; the outcome does not come back here but is picked up in
     * onResume through WX_PAY_STATUS.
     */
    @Override
    public void payBillSuccess(PayBillBean data) {
        if (data == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        tv_to_pay.setEnabled(true);
        outTradeNo = data.getOutTradeNo();
        Lg.e("TAG", data.toString());
        showCustomDilog(payMsg);
        PayReq req = new PayReq();
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.packageValue = data.getWxpackage();
        req.sign = data.getSign();
        msgApi.sendReq(req);
    }


    @Override
    public void payBillFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
        tv_to_pay.setEnabled(true);
    }


    @Override
    public void aliPayBillSuccess(AliPayBean data) {
        // Unlike payBillSuccess, this re-enables the button before the finishing and null checks.
        tv_to_pay.setEnabled(true);
        if (isFinishing()) {
            return;
        }
        if (data == null) {
            return;
        }
        outTradeNo = data.getOutTradeNo();
        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result map goes back to the main thread through mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(data.getBodyString(), true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void aliPayBillFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        tv_to_pay.setEnabled(true);
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * Routes by order type: 1 and any unknown type open PayBillDetailAcitivity, while 2 and 3 open
     * PayBillByConttractDetailAcitivity. Each passes the order bean and the bill month under the
     * keys those screens read, then finishes this screen so that back navigation does not return
     * to it.
     */
    @Override
    public void queryOrderSuccess(OrderStatusBean data) {
        Lg.e("订单查询结果:" + data);
        if (data == null || isFinishing()) {
            return;
        }
        Intent intent = new Intent();
        int type = data.getType();
        switch (type) {
            case 1:
                intent.setClass(mActivity, PayBillDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", data);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                PayActivity.this.finish();
                break;
            case 2:
            case 3:
                intent.setClass(mActivity, PayBillByConttractDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", data);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                PayActivity.this.finish();
                break;
            default:
                intent.setClass(mActivity, PayBillDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", data);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                PayActivity.this.finish();
                break;
        }
    }

    @Override
    public void queryOrderFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        // Only shows the message; the pay button keeps the state the pay callbacks or onResume
        // gave it.
        ToastUtil.showToastCenter(mActivity, message);
    }


    /**
     * Built on the thread that constructs the activity, which is the main thread, so handleMessage
     * runs where the presenter and views may be used.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        // 判断resultStatus 为非9000则代表可能支付失败
                    }
                    // “6001”代表是用户中途取消
                    if (!TextUtils.equals(resultStatus, "6001")) {
                        // Every outcome except a cancel asks the server for the order, because the
                        // client result is only a notice; after a cancel the screen stays open
                        // with its button already re-enabled.
                        mPresenter.queryOrder(outTradeNo);
                    }
                    break;

                default:
                    break;
            }
        }

        ;
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The result of the event record is not used; both record callbacks only check whether the
     * activity is finishing.
     */
    @Override
    public void dataRecordSuccess(String status) {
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
}
