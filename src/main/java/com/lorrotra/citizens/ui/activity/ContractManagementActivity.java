/*
 * Shows the user's contracts as a paged, pull-to-refresh list and opens a contract's detail screen
 * on tap. Presenter callbacks fill the shared datas list, switch between the list and the empty
 * view, and undo a failed page step. While any row has status 5, a TimeThread posts message 1 to
 * LooperHandler every countDownInterval. The handler decrements each row's paySecond and rebinds
 * the list, and it stops the thread once no status-5 row remains. onDestroy cuts the handler's
 * activity reference and stops the thread.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.ApiConfig;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.contract.ContractManagementBean;
import com.lorrotra.citizens.model.main.BlockBean;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.presenter.ContractManagementPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.ContractManagementView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 合同管理列表界面页面
 */
public class ContractManagementActivity extends BaseActivity implements ContractManagementView, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * These label strings are filled from resources by the ContractManagementActivity_ViewBinding
     * constructor and used for the toolbar title and row text.
     */
    @BindString(R.string.contract_management)
    String contract_management;

    @BindString(R.string.about_us)
    String about_us;

    @BindString(R.string.look)
    String look;

    @BindString(R.string.to_pay)
    String to_pay;

    @BindString(R.string.to_sign)
    String to_sign;

    @BindString(R.string.apply_rent_or_renewal)
    String apply_rent_or_renewal;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Shown in place of mRefreshView when there are no rows; tapping it retries the load.
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    private BaseRecyclerAdapter<ContractManagementBean.ContractList> adapter;
    /**
     * Both presenter callbacks and LooperHandler change this list in place and then call
     * notifyDataSetChanged, so the adapter always shows its current contents.
     */
    private List<ContractManagementBean.ContractList> datas;

    private ContractManagementPresenter mPresenter;
    private TimeThread mThread;
    private LooperHandler looperHandler;
    /**
     * True while the pending request is a load-more page and false for a refresh. It decides
     * whether a reply appends or replaces rows and whether a failure rolls page back.
     */
    private boolean isUp;

    /**
     * One-based page number. It is incremented before a load-more request and decremented again if
     * that request fails.
     */
    private int page = 1;
    /**
     * Milliseconds TimeThread sleeps between ticks; each tick removes one second from every
     * paySecond, so this keeps the countdown in real time.
     */
    private long countDownInterval = 1000;
    private static final int TIME_UNITS = 1000;
    /**
     * Set when getContractListSuccess starts a TimeThread and cleared by LooperHandler when it
     * stops one, so a later success knows whether to start a fresh thread.
     */
    private boolean isThreadRun = false;

    @Override
    protected int getContentViewId() {
        return R.layout.contract_management;
    }

    @Override
    protected void initView() {

        mToolbarView.setTitleText(contract_management);
        mToolbarView.setHiddenRightView();
        datas = new ArrayList<>();
        // Row binding runs on recycled holders, so tv_rest_time is hidden and tv_status shown
        // first; otherwise a row reusing a status-3 or status-5 holder would keep that extra text.
        adapter = new BaseRecyclerAdapter<ContractManagementBean.ContractList>(mActivity, datas, R.layout.layout_contract_management_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, ContractManagementBean.ContractList item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_number, "编号: " + item.getContractNo());
                holder.setText(R.id.tv_address,item.getRoomName());
                StringBuffer rentTime = new StringBuffer();

                String begin = DateUtil.getCurrenDayNoPrefix5(item.getBeginTime());
                String endTime = DateUtil.getCurrenDayNoPrefix5(item.getEndTime());
                rentTime.append("租期: ").append(begin).append("-").append(endTime);
                holder.setText(R.id.tv_rent_time, rentTime.toString());

                TextView resetTime = holder.getView(R.id.tv_rest_time);
                resetTime.setVisibility(View.GONE);
                TextView tv_status = holder.getView(R.id.tv_status);
                tv_status.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) holder.getView(R.id.iv_contract_management_status);
                // Status 0 shows to_sign, status 5 shows to_pay and every other listed status
                // shows look. Statuses 3 and 5 also reveal tv_rest_time, with renewal text or a
                // countdown.
                switch (item.getStatus()) {
                    case 0:
                        imageView.setImageResource(R.drawable.icon_to_sign_up);
                        tv_status.setText(to_sign);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.icon_effect);
                        tv_status.setText(look);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.icon_terminated);
                        tv_status.setText(look);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.icon_expired);
                        tv_status.setText(look);
                        resetTime.setVisibility(View.VISIBLE);
                        resetTime.setText(apply_rent_or_renewal);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.icon_cancelled);
                        tv_status.setText(look);
                        break;
                    case 5:
                        imageView.setImageResource(R.drawable.icon_to_pay);

                        // paySecond is in seconds and is turned into milliseconds here, so 125
                        // becomes 125000. LooperHandler lowers it each second, so the text counts
                        // down on each rebind.
                        resetTime.setText("剩余时间" + DateUtil.getMinuteSecond(item.getPaySecond() * 1000L));

                        resetTime.setVisibility(View.VISIBLE);
                        tv_status.setText(to_pay);
                        break;
                    case 6:
                        imageView.setImageResource(R.drawable.icon_effective);
                        tv_status.setText(look);
                        break;
                    default:
                        break;
                }

                //提示消息
                ImageView iv_msg = (ImageView) holder.getView(R.id.iv_msg);
                //是否查看 1 未查看
                if (1 == item.getNoCheck()) {
                    // INVISIBLE rather than GONE keeps the marker's space, so rows with and
                    // without it lay out alike.
                    iv_msg.setVisibility(View.VISIBLE);
                } else {
                    iv_msg.setVisibility(View.INVISIBLE);
                }
            }


        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                page = 1;
                isUp = false;
                // A refresh always asks for page 1 with ten rows, and its reply replaces the list.
                mPresenter.getContractList(page, 10);
            }
        });
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isUp = true;
                //加载更多
                page++;
                // For example, after pages 1 and 2 are loaded this requests page 3; if it fails,
                // getContractListFailed sets page back to 2.
                mPresenter.getContractList(page, 10);
            }
        });
        mRefreshView.setEnableLoadMore(true);
        mRefreshView.setEnableRefresh(true);

        // Both refresh listeners call mPresenter, so a refresh firing before this assignment would
        // reach a null presenter.
        mPresenter = new ContractManagementPresenter(this);

        adapter.setOnItemClickListener(this);
        // This thread is not started here; getContractListSuccess creates and starts a new one
        // when a status-5 row appears.
        mThread = new TimeThread();
        looperHandler = new LooperHandler(this);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, so statuses changed on other screens show on return.
        mRefreshView.autoRefresh();
    }

    @OnClick({R.id.empty_view, R.id.tv_about})
    public void onClick(View v) {
        // Tapping the empty view restores the list and refreshes it. Tapping tv_about opens
        // WebViewActivity with a URL and a title as extras.
        switch (v.getId()) {
            case R.id.empty_view:
                emptyView.setVisibility(View.GONE);
                mRefreshView.setVisibility(View.VISIBLE);
                mRefreshView.autoRefresh();
                break;
            case R.id.tv_about: {
                Intent intent = new Intent(mActivity, WebViewActivity.class);
                intent.putExtra("WEB_URL", ApiConfig.ABOUT_NEWCITIZENS);
                intent.putExtra("APP_TITLE", about_us);
                startActivity(intent);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void getContractListSuccess(ContractManagementBean bean) {
        // Replies can arrive after the activity has begun finishing; this skips them so no views
        // are updated then.
        if (isFinishing()) {
            return;
        }

        // Both indicators are finished because either a refresh or a load-more may be pending.
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();

        // The empty view shows only when the reply has no rows and this is a refresh or nothing is
        // loaded yet. An empty later page keeps the rows already shown.
        if ((bean == null || bean.getList() == null || bean.getList().isEmpty())
                && (!isUp || datas.isEmpty())) {
            datas.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        // A refresh replaces the rows; a load-more page is appended after them.
        if (!isUp) {
            datas.clear();
        }
        // This check is needed because an empty or null reply to load-more, with rows already
        // shown, passes the check above and reaches here.
        if (bean != null && bean.getList() != null) {
            datas.addAll(bean.getList());
        }
        adapter.notifyDataSetChanged();

        //线程更新倒计时
        boolean flag = false;
        // The countdown is only needed while some row is in status 5.
        for (int i = 0, len = datas.size(); i < len; i++) {
            if (5 == datas.get(i).getStatus()) {
                flag = true;
                break;
            }
        }
        if (!flag) {
            return;
        }
        // A Thread can be started once, so a fresh one is started when none is running. Once it
        // is running, clearing stop lets it keep ticking.
        if (isThreadRun) {
            mThread.stop = false;
        } else {
            isThreadRun = true;
            mThread = new TimeThread();
            mThread.start();
        }

    }

    @Override
    public void getContractListFailed(int code, String msg) {
        if (isFinishing()) {
            return;
        }

        // A failure keeps existing rows visible and only shows the empty view when nothing is
        // loaded.
        if (datas.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);
        }

        if (isUp) {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again.
            page--;
        }

        ToastUtil.showToastCenter(mActivity, msg);

        mRefreshView.finishLoadMore();
        mRefreshView.finishRefresh();
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(mActivity, ContractDetailActivity.class);
        // position indexes datas directly. The two serializable extras from the launching intent
        // are passed on unchanged, and they are null when that intent lacked them.
        intent.putExtra("CONTRACT_DETAIL_KEY", datas.get(position).getContractId());
        Intent intent2 = getIntent();
        if (intent2 != null) {
            RoomListBean openRoomInfo = (RoomListBean) intent2.getSerializableExtra("OPEN_ROOM_INFO");
            BlockBean contractInfoBean = (BlockBean) intent2.getSerializableExtra("RELET_CONTRACT");
            intent.putExtra("OPEN_ROOM_INFO", openRoomInfo);
            intent.putExtra("RELET_CONTRACT", contractInfoBean);
        }

        startActivity(intent);
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive.
     * After onDestroy clears the reference, messages still in the queue do nothing.
     */
    private static class LooperHandler extends Handler {
        WeakReference<ContractManagementActivity> mWeakReference;

        LooperHandler(ContractManagementActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ContractManagementActivity activity = mWeakReference.get();
            if (activity != null) {

                switch (msg.what) {
                    case 1:

                        // Every row with time left loses one second, and values stop at zero
                        // rather than going negative.
                        boolean flag = false;
                        for (int i = 0, len = activity.datas.size(); i < len; i++) {
                            ContractManagementBean.ContractList contractList = activity.datas.get(i);
                            long paySecond = contractList.getPaySecond();
                            if (paySecond > 0) {
                                contractList.setPaySecond(paySecond - 1);
                            }
                            activity.datas.set(i, contractList);
                        }

                        // Statuses are not changed here, so the thread is stopped only after a
                        // reload has left no status-5 row.
                        for (int i = 0, len = activity.datas.size(); i < len; i++) {
                            if (5 == activity.datas.get(i).getStatus()) {
                                flag = true;
                                break;
                            }
                        }

                        if (!flag) {
                            activity.mThread.stop = true;
                            activity.isThreadRun = false;
                        }
                        break;
                }
                // Rebinds every row on each message so the countdown text shows the new paySecond
                // values.
                activity.adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * An inner class, so it reads looperHandler and countDownInterval from the activity. stop is
     * checked once per pass, so setting it ends the loop after the current sleep.
     */
    private class TimeThread extends Thread {

        public boolean stop = false;

        @Override
        public void run() {
            while (!stop) {
                //每隔一秒发送一个消息给handler
                try {
                    // A local copy means the null check and the send use the same reference even
                    // if onDestroy sets the field to null in between.
                    LooperHandler handler = looperHandler;
                    if (handler != null) {
                        handler.sendEmptyMessage(1);
                    }
                    // The message is sent before sleeping, so the first decrement happens as soon
                    // as the thread starts.
                    Thread.sleep(countDownInterval);
                    System.out.println("当前线程：" + Thread.currentThread().getName());
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The weak reference is cleared first so any tick already queued finds no activity.
        looperHandler.mWeakReference.clear();
        looperHandler = null;
        stopThread();
    }

    /**
     * 清空当前线程任务数据
     */
    private void stopThread() {
        // Setting stop lets the thread end after its current sleep; dropping the reference means a
        // later success starts a new thread.
        if (mThread != null) {
            mThread.stop = true;
            mThread = null;
        }
    }

    /**
     * 启动线程, 刷新时间
     */
    private void startThread() {
        if (mThread == null) {
            mThread = new TimeThread();
            mThread.start();
        }
    }
}
