/*
 * Shows one bill's details and offers payment, contract viewing and a call to the operator. Every
 * onResume reads the bill and contract ids from the launching intent, shows a loading dialog and
 * asks MyBillPresenter for the bill. The reply comes back through getBillDetailSuccess or
 * getBillDetailFailed. Success fills the header, status icon, pay method and one expandable row
 * per fee term; failure or a null bill switches to the empty view, whose click retries. The loaded
 * bean is kept in data, and the click handler reads it to choose between the in-app pay screen, a
 * web page from ccbpayBean, or a dial-out to the operator. An order-query result opens one of two
 * result screens and closes this one.
 */
package com.lorrotra.citizens.ui.activity;

import android.ccb.llbt.sdklibrary.utils.PayResultCallback;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.buried.SignBuriedBean;
import com.lorrotra.citizens.model.mybill.CcbpayBean;
import com.lorrotra.citizens.model.mybill.MyBillBean;
import com.lorrotra.citizens.model.mybill.MyBillDetailBean;
import com.lorrotra.citizens.model.mybill.OrderStatusBean;
import com.lorrotra.citizens.model.mybill.PayBillBean;
import com.lorrotra.citizens.model.pay.AliPayBean;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.MyBillPresenter;
import com.lorrotra.citizens.presenter.PayPresenter;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.MyBillView;
import com.lorrotra.citizens.ui.view.PayView;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.ExpandableView;
import com.lorrotra.citizens.view.FlexibleScrollView;

import java.util.List;

/**
 * 账单详情页
 */
public class MyBillDetailActivity extends BaseActivity implements MyBillView, EmptyView.OnEmptyClickListener,
        PayResultCallback, PayView, BuriedView {
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_original_price)
    TextView tv_original_price;
    @BindView(R.id.tv_bill_pay_time)
    TextView tv_bill_pay_time;
    @BindView(R.id.tv_bill_take_effect)
    TextView tv_bill_take_effect;
    @BindView(R.id.tv_pay_method)
    TextView tv_pay_method;
    @BindView(R.id.tv_pay_time)
    TextView tv_pay_time;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.ll_add_more)
    LinearLayout llAddMore;
    @BindView(R.id.ll_pay_fee)
    LinearLayout ll_pay_fee;
    @BindView(R.id.ll_original_price)
    LinearLayout ll_original_price;
    @BindView(R.id.rl_bill_pay_time)
    RelativeLayout rl_bill_pay_time;
    @BindView(R.id.rl_pay_method)
    RelativeLayout rl_pay_method;
    @BindView(R.id.btn_pay_fee)
    Button btnPayFee;
    @BindView(R.id.view_bill_take_effect)
    View view_bill_take_effect;
    @BindView(R.id.view_pay_method)
    View view_pay_method;
    @BindView(R.id.tv_bill_detail)
    TextView tv_bill_detail;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_msg)
    ImageView iv_msg;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.scrollView)
    FlexibleScrollView scrollView;

    @BindString(R.string.bill_month)
    String title;
    @BindString(R.string.total_money)
    String totalMoney;
    @BindString(R.string.cold_water_fee)
    String cold_water_fee;
    @BindString(R.string.electricity)
    String electricity;
    @BindString(R.string.loading)
    String loading;
    @BindString(R.string.offline_payment)
    String offline_payment;
    @BindString(R.string.wechat)
    String wechat;
    @BindString(R.string.pay_treasure)
    String pay_treasure;
    @BindString(R.string.billing_pay_time)
    String billing_pay_time;
    @BindString(R.string.bill_expiration_time)
    String bill_expiration_time;
    @BindString(R.string.original_price)
    String original_price;
    @BindString(R.string.change_price_reason)
    String change_price_reason;
    @BindString(R.string.contact_landlord)
    String contact_landlord;
    @BindString(R.string.close)
    String close;
    @BindString(R.string.change_fee_note)
    String change_fee_note;
    @BindString(R.string.begin_scale)
    String beginScale;
    @BindString(R.string.end_scale)
    String endScale;
    @BindString(R.string.request_data)
    String request_data;

    /**
     * Set from the loaded bill, used as the toolbar title, and passed to result screens as the
     * parent month.
     */
    private String billMonth;
    /**
     * Read from the intent extra on each request, sent to the presenter, and forwarded to
     * PayActivity.
     */
    private String billId;
    private MyBillPresenter mPresenter;
    /**
     * Last bill that loaded successfully; null until the first success. The click handlers check
     * it before use.
     */
    private MyBillDetailBean data;
    private PayPresenter mPayPresenter;
    /**
     * Starts from the intent extra and is replaced by the bill's own contract id once a bill with
     * base info loads. It is used for the contract screen and the recorded tap event.
     */
    private String contractId;
    private BuriedPresenter buriedPresenter;
    /**
     * Set by ccbpaySuccess; when non-null and the bill's payAuth is not 0, the pay button opens
     * its URL in a web view.
     */
    private CcbpayBean ccbpayBean;
    /**
     * Serializes the recording bean to JSON before it is handed to buriedPresenter.
     */
    private Gson gson;

    public MyBillDetailActivity() {
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_bill_detail;
    }

    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        // Each presenter gets this activity as its view, so results arrive through the callback
        // methods below.
        mPresenter = new MyBillPresenter(this);
        emptyView.setOnEmptyOnClickListener(this);
        mPayPresenter = new PayPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        gson = new Gson();
    }

    @Override
    protected void loadData() {
        requestData();
    }

    private void requestData() {
        // The dialog is closed by dismissLoading in the detail and ccbpay callbacks.
        showCustomDilog(request_data);

        Intent intent = getIntent();
        // Without an intent the ids keep their previous values, which are null on the first
        // request.
        if (intent != null) {
            billId = intent.getStringExtra("PAY_BILL_DETAIL");
            contractId = intent.getStringExtra("CONTRACT_DETAIL_KEY");
        }
        mPresenter.getBillDetail(billId);
    }


    /**
     * Reloading on every resume means a bill paid on another screen shows its new status when the
     * user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }


    /**
     * 绑定点击监听
     */
    @OnClick({
            R.id.ll_look_contract,
            R.id.btn_pay_fee,
            R.id.tv_change_price_reason
    })
    public void onClick(View view) {
        // One intent serves every branch; it is final because the dial listener captures it.
        final Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_look_contract:
                intent.setClass(mActivity, ContractDetailActivity.class);
                intent.putExtra("CONTRACT_DETAIL_KEY", contractId);
                startActivity(intent);
                break;

            case R.id.btn_pay_fee:
                // payAuth 0 opens PayActivity with the bill id and the whole bean, then returns,
                // so no tap event is recorded. Any other payAuth opens the ccbpay URL if one is
                // stored and then records the tap, even when ccbpayBean is null.
                if (data != null && data.getPayAuth() == 0) {
                    intent.setClass(mActivity, PayActivity.class);
                    intent.putExtra("PAY_BILL_DETAIL", billId);
                    intent.putExtra("DATA", data);
                    startActivity(intent);
                    return;
                } else if (ccbpayBean != null) {
                    intent.setClass(mActivity, WebViewActivity.class);
                    intent.putExtra("WEB_URL", ccbpayBean.getCshdkUrl());
                    // The web page title is left empty.
                    intent.putExtra("APP_TITLE", "");
                    startActivity(intent);
                }

                // Records a tap event for this contract with trigger type 6, serialized by Gson
                // and sent with the second argument 2.
                SignBuriedBean signBuriedBean = new SignBuriedBean();
                signBuriedBean.setContractId(contractId);
                signBuriedBean.setTriggerType(6);
                String buriedJson = gson.toJson(signBuriedBean);
                buriedPresenter.dataRecord(buriedJson, 2);
                break;

            case R.id.tv_change_price_reason:
                final CommonDialog2 dialog = new CommonDialog2(mActivity);
                dialog.showDialog();
                dialog.setOkBtnText(contact_landlord);
                dialog.setCancleBtnText(close);
                dialog.setTitleText(change_price_reason);
                // The change reason (remark) is only shown once a bill has loaded; before that the
                // dialog has only its title and note.
                if (data != null) {
                    dialog.setSecondTitleText(data.getRemark());
                    dialog.setSecondTitleTextColor(mActivity.getResources().getColor(R.color.light_black));
                    dialog.setSecondTitleTextGravity(Gravity.CENTER_HORIZONTAL);
                }
                dialog.setThirdVisibility(true);
                dialog.setThirdText(change_fee_note);
                dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                    @Override
                    public void onClickListener() {
                        // ACTION_DIAL opens the dialer with the operator's number filled in; it
                        // does not place the call.
                        if (data != null) {
                            intent.setAction("android.intent.action.DIAL");
                            intent.setData(Uri.parse("tel:" + data.getOperatorPhone()));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void getBillDetailSuccess(MyBillDetailBean data) {
        // Responses can arrive after the activity has started finishing; the UI is then left
        // alone.
        if (isFinishing()) return;

        dismissLoading();
        // A null bill is handled like a failure but without a toast.
        if (data == null) {
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            ll_pay_fee.setVisibility(View.GONE);
            return;
        }

        this.data = data;
        final MyBillDetailBean.BaseInfo baseInfo = data.getBaseInfo();

        if (baseInfo != null) {
            // This replaces the intent's contract id, so later clicks use the id from the loaded
            // bill.
            contractId = baseInfo.getContractId();
            tv_address.setText(baseInfo.getAddress());
            tv_bill_take_effect.setText(baseInfo.getCreateTime()
            );
        }
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        ll_pay_fee.setVisibility(View.VISIBLE);

        billMonth = data.getBillMonth();
        mToolbarView.setTitleText(billMonth);
        // For example, realityTotalFee "12.5" is parsed and formatted to "12.50", then the yuan
        // sign is appended.
        tvMoney.setText(String.format("%.2f", Double.valueOf(data.getRealityTotalFee())) + "元");
        StringBuffer buffer = new StringBuffer();
        // Shows the period as the begin and end dates joined by a hyphen.
        buffer.append(data.getBeginDate()).append("-").append(data.getEndDate());
        tvTotalMoney.setText(buffer.toString());

        // Hidden first because the page reloads on each resume, and an earlier bill may have made
        // this row visible.
        ll_original_price.setVisibility(View.GONE);
        String originalPrice = data.getOldRealityTotalFee();
        if (!TextUtils.isEmpty(originalPrice)) {
            // original_price serves as a format pattern with the old total as its argument; the
            // row appears only when that total is non-empty.
            tv_original_price.setText(String.format(original_price, originalPrice));
            ll_original_price.setVisibility(View.VISIBLE);
        }


        // INVISIBLE rather than GONE keeps the icon's space, so the layout does not shift.
        if (1 == data.getNoCheckContract()) {
            iv_msg.setVisibility(View.VISIBLE);
        } else {
            iv_msg.setVisibility(View.INVISIBLE);
        }


        // Types 1–3 show the method row with its label; type 0 hides it. Any other value leaves
        // both rows as the previous load set them.
        switch (data.getPayType()) {
            case 1:
                tv_pay_method.setText(wechat);
                rl_pay_method.setVisibility(View.VISIBLE);
                view_bill_take_effect.setVisibility(View.VISIBLE);
                break;
            case 2:
                tv_pay_method.setText(pay_treasure);
                rl_pay_method.setVisibility(View.VISIBLE);
                view_bill_take_effect.setVisibility(View.VISIBLE);
                break;
            case 3:
                tv_pay_method.setText(offline_payment);
                rl_pay_method.setVisibility(View.VISIBLE);
                view_bill_take_effect.setVisibility(View.VISIBLE);
                break;
            case 0:
                rl_pay_method.setVisibility(View.GONE);
                view_bill_take_effect.setVisibility(View.GONE);
                break;
        }

        // Result 0 keeps the pay bar and shows the overdue icon when isOverTime is 1; result 1
        // shows the paid icon and pay time; result 2 shows the failure icon and the quit time
        // under the expiration label. Other values change none of these views.
        final int result = data.getResult();
        switch (result) {
            case 0:
                ivStatus.setImageResource(R.drawable.icon_to_pay_info);
                if (data.getIsOverTime() == 1) {
                    ivStatus.setImageResource(R.drawable.icon_overdue);
                }
                ll_pay_fee.setVisibility(View.VISIBLE);

                // While payment is still open, the pay-time row and the method divider are hidden.
                rl_bill_pay_time.setVisibility(View.GONE);
                view_pay_method.setVisibility(View.GONE);

                tv_pay_time.setText(billing_pay_time);
                tv_bill_pay_time.setText(baseInfo.getPayTime());
                break;

            case 2:
                ivStatus.setImageResource(R.drawable.icon_failure);
                ll_pay_fee.setVisibility(View.GONE);
                rl_bill_pay_time.setVisibility(View.VISIBLE);
                view_pay_method.setVisibility(View.VISIBLE);

                tv_pay_time.setText(bill_expiration_time);
                tv_bill_pay_time.setText(baseInfo.getQuitTime());
                break;

            case 1:
                ivStatus.setImageResource(R.drawable.icon_payed);
                ll_pay_fee.setVisibility(View.GONE);
                rl_bill_pay_time.setVisibility(View.VISIBLE);
                view_pay_method.setVisibility(View.VISIBLE);
                tv_pay_time.setText(billing_pay_time);
                tv_bill_pay_time.setText(baseInfo.getPayTime());
                break;
        }

        // The tip shows only when payAuth is 10 and the bill is not in result 1. For example,
        // payAuth 10 with result 0 shows it, while payAuth 10 with result 1 hides it.
        if (10 == data.getPayAuth() && 1 != result) {
            tv_tips.setVisibility(View.VISIBLE);
        } else {
            tv_tips.setVisibility(View.GONE);
        }

        List<MyBillDetailBean.TermList> termList = data.getTermList();
        if (termList != null && !termList.isEmpty()) {
            // Clears rows from an earlier load so a resume does not append duplicates.
            llAddMore.removeAllViews();
            // One params object is shared by every row: full width, height wrapping the content.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int size = termList.size();
            for (int i = 0; i < size; i++) {
                MyBillDetailBean.TermList item = termList.get(i);
                ExpandableView expandableView = new ExpandableView(mActivity);
                expandableView.setLayoutParams(params);
                expandableView.setLeftViewText(item.getName());
                // The amount is formatted like the header total, for example "80" becomes
                // "80.00元".
                expandableView.setRightViewText(String.format("%.2f", Double.valueOf(item.getAmount())) + "元");
                String termStr = item.getTermStr();
                // The flag is false when the term has no detail text; otherwise it is true and the
                // text is set as the expandable detail.
                if (TextUtils.isEmpty(termStr)) {
                    expandableView.setHiddleArrowIcon(false);
                } else {
                    expandableView.setHiddleArrowIcon(true);
                    expandableView.setDetailViewText(termStr);
                }

                String changeStr = item.getChangeStr();
                if (!TextUtils.isEmpty(changeStr)) {
                    expandableView.setChangeFeeText(changeStr);
                }

                String oldAmount = item.getOldAmount();
                if (!TextUtils.isEmpty(oldAmount)) {
                    // oldAmount is inserted into the original_price pattern, and the result is
                    // wrapped in parentheses with the yuan sign.
                    expandableView.setOriginalPriceText("(" + String.format(original_price, oldAmount) + "元)");
                }
                item.getAmount();
                llAddMore.addView(expandableView);
            }
        }


        // The "bill detail" header appears only when at least one term row exists.
        if (llAddMore.getChildCount() == 0) {
            tv_bill_detail.setVisibility(View.GONE);
        } else {
            tv_bill_detail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getBillDetailFailed(int errorCode, String msg) {
        if (isFinishing()) return;
        dismissLoading();

        // The server message is shown centered, then the page switches to the empty view.
        ToastUtil.showToastCenter(mActivity, msg);

        emptyView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        ll_pay_fee.setVisibility(View.GONE);
    }

    @Override
    public void ccbpaySuccess(CcbpayBean data) {
        if (isFinishing()) return;
        dismissLoading();

        // Stored for the pay button; nothing else is updated here.
        ccbpayBean = data;
    }

    @Override
    public void ccbpayFailed(int errorCode, String msg) {
        if (isFinishing()) return;
        dismissLoading();

        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Restores the content views right away; the detail callbacks then set the final state when
     * the new response arrives.
     */
    @Override
    public void onEmptyClick() {
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        ll_pay_fee.setVisibility(View.VISIBLE);
        requestData();
    }

    @Override
    public void getSDKResult(String result) {
        // The SDK result is only logged.
        Lg.e(result);
    }

    /**
     * Types 2 and 3 open the contract-based detail screen; type 1 and every other type open the
     * plain detail screen. Each path passes the order bean and the bill month, then finishes this
     * activity so Back skips the old bill page.
     */
    @Override
    public void queryOrderSuccess(OrderStatusBean bean) {
        Lg.e("订单查询结果:" + bean);
        if (bean == null || isFinishing()) return;
        final Intent intent = new Intent();
        switch(bean.getType()) {
            case 1:
                intent.setClass(mActivity, PayBillDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", bean);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                finish();
                break;
            case 3:
            case 2:
                intent.setClass(mActivity, PayBillByConttractDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", bean);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                finish();
                break;
            default:
                intent.setClass(mActivity, PayBillDetailAcitivity.class);
                intent.putExtra("WX_DETAIL_DATA", bean);
                intent.putExtra("WX_PARENT_MONTH_BILL", billMonth);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void queryOrderFailed(int errorCode, String msg) {
        if (isFinishing()) return;
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void dataRecordSuccess(String data) {
        // The recording result needs no UI change; only the finishing check runs.
        if (mActivity.isFinishing()) return;
    }

    @Override
    public void dataRecordFailed(int errorCode, String msg) {
        if (mActivity.isFinishing()) return;
    }

    /**
     * Interface callbacks this screen does not act on are left empty.
     */
    @Override
    public void aliPayBillSuccess(AliPayBean data) {

    }

    @Override
    public void aliPayBillFailed(int errorCode, String msg) {

    }

    @Override
    public void getBillListSuccess(MyBillBean data) {

    }

    @Override
    public void getBillListFailed(int errorCode, String msg) {

    }

    @Override
    public void payBillSuccess(PayBillBean data) {

    }

    @Override
    public void payBillFailed(int errorCode, String msg) {

    }

    @Override
    public void contractSuccess(String msg) {

    }

    @Override
    public void contractFailed(int errorCode, String msg) {

    }
}
