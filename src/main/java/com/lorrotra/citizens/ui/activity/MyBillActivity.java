/*
 * Shows the user's bills as a paged list with pull-to-refresh and load-more. Requests of 10 rows
 * go through MyBillPresenter, which reports back through the MyBillView callbacks below. page and
 * isUp are shared between the gesture listeners and those callbacks, and decide whether a result
 * replaces or extends datas. Each row shows a year header, hidden when the row above has the same
 * year, plus the month, date range, amount and a status chosen by result code. Tapping a row opens
 * the bill detail, and tapping the empty view retries.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.mybill.CcbpayBean;
import com.lorrotra.citizens.model.mybill.MyBillBean;
import com.lorrotra.citizens.model.mybill.MyBillDetailBean;
import com.lorrotra.citizens.model.mybill.MyBillResultBean;
import com.lorrotra.citizens.presenter.MyBillPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.MyBillView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 我的账单
 */
public class MyBillActivity extends BaseActivity implements MyBillView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view; // 空视图

    @BindString(R.string.my_bill)
    String my_bill; // 我的账单

    @BindString(R.string.bill_month)
    String monthMsg; // 月

    @BindString(R.string.to_pay)
    String to_pay; // 立即支付

    @BindString(R.string.look)
    String look; // 查看

    @BindString(R.string.fee)
    String fee; // 费用

    @BindString(R.string.contract_success)
    String contractSuccess; // 签约成功


    /**
     * Rows are bound from datas, the same list that the success callback clears and fills.
     */
    private BaseRecyclerAdapter<MyBillResultBean> adapter;
    private List<MyBillResultBean> datas;

    /**
     * Built with this view, so getBillList results arrive in getBillListSuccess or
     * getBillListFailed.
     */
    private MyBillPresenter mPresenter;

    private int page = 1; // 默认为第一页
    private boolean isUp = false; // true: 上拉加载更多, false: 下拉刷新

    private RoomListBean openRoom;
    /**
     * Passed unchanged to the detail screen on row click; it stays null when the intent lacks the
     * extra.
     */
    private String contractId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_bill;
    }

    @Override
    protected void initView() {
        mToolbarView.setTitleText(my_bill);
        mToolbarView.setHiddenRightView();

        Intent intent = getIntent();
        if (intent != null) {
            openRoom = (RoomListBean) intent.getSerializableExtra("OPEN_ROOM_INFO");
            contractId = intent.getStringExtra("CONTRACT_DETAIL_KEY");
        }

        mPresenter = new MyBillPresenter(this);

        datas = new ArrayList<>();
        adapter = new BaseRecyclerAdapter<MyBillResultBean>(mActivity, datas, R.layout.layout_my_bill_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, MyBillResultBean bean, int position, boolean isScrolling) {
                String billMonth = bean.getBillMonth();
                // The header is the first four characters plus the year suffix, e.g. "202403"
                // gives "2024年". Empty or shorter values are used as they are.
                holder.setText(R.id.tv_header, (TextUtils.isEmpty(billMonth) || billMonth.length() < 4 ? billMonth : billMonth.substring(0, 4)) + "年");
                holder.setText(R.id.tv_address, bean.getAddress());
                String month = bean.getBillMonth();
                // The month is taken from the last two characters with a leading zero dropped:
                // "202403" gives "03", then "3"; "202411" stays "11".
                if (!TextUtils.isEmpty(month) && month.length() >= 2) {
                    month = month.substring(month.length() - 2, month.length());
                    if (!TextUtils.isEmpty(month) && month.length() >= 2 && "0".equals(month.substring(0, 1))) {
                        month = month.substring(1, 2);
                    }
                }
                holder.setText(R.id.tv_bill_month, month + monthMsg);
                String beginDate = bean.getBeginDate();
                String endDate = bean.getEndDate();
                holder.setText(R.id.tv_month, DateUtil.getCurrenDayNoPrefix2(beginDate) + " - " + DateUtil.getCurrenDayNoPrefix2(endDate));
                // The amount is formatted to two decimals, e.g. 12.5 is shown as 12.50.
                holder.setText(R.id.tv_cost, "金额: ¥" + String.valueOf(String.format("%.2f", Double.valueOf(bean.getRealityTotalFee())) + "元"));
                TextView tv_status = holder.getView(R.id.tv_status);
                TextView tv_more_info = holder.getView(R.id.tv_more_info);
                String waitPay = "";
                // Any code other than 0, 1 or 2 leaves the status text empty and the background,
                // colour and action text unchanged.
                switch (bean.getResult()) {
                    case 0: // 未支付
                        waitPay = "待支付";
                        tv_status.setBackgroundResource(R.drawable.shape_to_pay_bg);
                        tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_orange));
                        tv_more_info.setText(to_pay);
                        // Overdue keeps the unpaid styling and the pay action; only the label
                        // changes.
                        if (1 == bean.getIsOverTime()) { // 是否逾期
                            waitPay = "已逾期";
                            tv_status.setBackgroundResource(R.drawable.shape_to_pay_bg);
                            tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_orange));
                        }
                        break;
                    case 1: // 已支付
                        waitPay = "已支付";
                        tv_status.setBackgroundResource(R.drawable.shape_pay_bg);
                        tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_green));
                        tv_more_info.setText(look);
                        break;
                    case 2: // 已失效
                        waitPay = "已失效";
                        tv_status.setBackgroundResource(R.drawable.shape_pay_failure_bg);
                        tv_status.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                        tv_more_info.setText(look);
                        break;
                }
                // 支付状态
                tv_status.setText(waitPay);
                // 与上一条同一年份时隐藏头部
                if (getNextPinByYear(position)) {
                    // Visibility is set in both branches because row holders are reused for other
                    // positions.
                    holder.getView(R.id.tv_header).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_header).setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        // A refresh resets to page 1 and clears isUp, so the success callback replaces the list
        // instead of appending.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isUp = false;
                mPresenter.getBillList(page, 10, "");
            }
        });
        // 加载更多
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request and is rolled back if the request fails.
                isUp = true;
                page += 1;
                mPresenter.getBillList(page, 10, "");
            }
        });
        // 允许刷新
        mRefreshView.setEnableLoadMore(true);
        mRefreshView.setEnableRefresh(true);
    }

    // 判断当前账单与上一条账单是否同一年份
    private boolean getNextPinByYear(int position) {
        // Row 0 has no row above, so nextYear stays empty and the header shows. Example: "202403"
        // under "202312" compares "2024" with "2023" and shows a header; values shorter than four
        // characters are compared whole.
        boolean result = false;
        String month = datas.get(position).getBillMonth();
        if (!TextUtils.isEmpty(month) && month.length() >= 4) {
            month = month.substring(0, 4);
        }
        int nextPosition = position - 1;
        String nextYear = "";
        if (nextPosition >= 0) {
            nextYear = datas.get(nextPosition).getBillMonth();
            if (!TextUtils.isEmpty(nextYear) && nextYear.length() >= 4) {
                nextYear = nextYear.substring(0, 4);
            }
        }
        if (!TextUtils.isEmpty(month) && !TextUtils.isEmpty(nextYear) && month.equals(nextYear)) {
            result = true;
        }
        return result;
    }

    @Override
    protected void loadData() {

    }

    // 请求
    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh runs the refresh listener, so page 1 is reloaded each time the screen
        // returns to the foreground, e.g. after the detail screen.
        mRefreshView.autoRefresh();
    }


    @Override
    public void getBillListSuccess(MyBillBean result) {
        // Responses can arrive after the activity starts finishing; views are not touched then.
        if (isFinishing()) {
            return;
        }
        // Both indicators are stopped because the response may belong to either gesture.
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        // The empty view appears only when the response has no rows and none are already shown. A
        // load-more that returns an empty page keeps the existing rows.
        if ((result == null || result.getList().isEmpty()) && datas.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
            // A refresh replaces the list; a load-more appends to it.
            if (!isUp) {
                datas.clear();
            }
            if (result != null) {
                datas.addAll(result.getList());
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getBillListFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        // Undoes the page step taken by load-more. Example: a failed request for page 3 sets page
        // back to 2, so the next load-more asks for page 3 again; the page > 1 check keeps it at 1
        // or more.
        if (isUp && page > 1) {
            page -= 1;
        }
        // Keeps the rows already loaded on screen and falls back to the empty view only when there
        // are none.
        if (datas.isEmpty()) {
            rl_empty_view.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        } else {
            rl_empty_view.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
        }
        ToastUtil.showToastCenter(mActivity, message);
        mRefreshView.finishLoadMore();
        mRefreshView.finishRefresh();
    }

    @Override
    public void contractSuccess(String message) {
        if (isFinishing()) {
            return;
        }
        // Shows the local success string; the server message is not used.
        ToastUtil.showToastCenter(mActivity, contractSuccess);
    }

    @Override
    public void contractFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
    }

    /**
     * The payment and bill-detail callbacks of MyBillView do nothing on this screen.
     */
    @Override
    public void ccbpaySuccess(CcbpayBean result) {

    }

    @Override
    public void ccbpayFailed(int code, String message) {

    }

    @Override
    public void getBillDetailSuccess(MyBillDetailBean result) {

    }

    @Override
    public void getBillDetailFailed(int code, String message) {

    }

    // 重新加载
    @OnClick(R.id.rl_empty_view)
    public void onClick() {
        // The refresh layout is made visible again before autoRefresh, since the empty-state
        // branches hide it.
        rl_empty_view.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        if (position < 0 || datas.size() < position) {
            return;
        }
        Lg.e(datas.get(position).toString());
        Intent intent = new Intent(mActivity, MyBillDetailActivity.class);
        // The detail screen gets the bill id under PAY_BILL_DETAIL and the contract id passed
        // through from this screen's intent.
        intent.putExtra("PAY_BILL_DETAIL", datas.get(position).getBillId());
        intent.putExtra("CONTRACT_DETAIL_KEY", contractId);
        startActivity(intent);
    }
}
