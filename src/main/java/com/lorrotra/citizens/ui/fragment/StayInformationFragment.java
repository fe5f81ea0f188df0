/*
 * Shows a stay record for either a tenant or a landlord, chosen by an int passed in the fragment
 * arguments. requestData reads the arguments and asks StayInfoPresenter for contract or operator
 * data using the room's contract id. The presenter answers through the StayInfoView callbacks. A
 * success callback clears the ll_add_more container and fills it with one label/value row per
 * field. Failure or null data shows the empty view instead, and tapping that view restarts the
 * request. Page start and end are reported to Umeng analytics from onResume and onPause.
 */
package com.lorrotra.citizens.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.lorrotra.citizens.BaseFragment;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.stayinfo.LandlordStayInfoBean;
import com.lorrotra.citizens.model.stayinfo.MyStayInfoBean;
import com.lorrotra.citizens.model.stayinfo.StayInformationBean;
import com.lorrotra.citizens.presenter.StayInfoPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.StayInfoView;
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.StringUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.ExpandableLeftView;
import com.lorrotra.citizens.view.FlexibleScrollView;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class StayInformationFragment extends BaseFragment implements StayInfoView, EmptyView.OnEmptyClickListener {
    /**
     * Page name sent to MobclickAgent; the same string must be used in onPageStart and onPageEnd
     * so the two calls pair up.
     */
    private static final String PAGE = "StayInformationFragment";

    @BindArray(R.array.my_stay_information)
    String[] myStayInformations;
    @BindArray(R.array.landlord_stay_information)
    String[] landlordStayInformation;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.scrollView)
    FlexibleScrollView scrollView;
    @BindView(R.id.ll_add_more)
    LinearLayout ll_add_more;
    @BindView(R.id.tv_contract_date)
    TextView tv_contract_date;
    @BindView(R.id.rl_contract_date)
    RelativeLayout rl_contract_date;


    /**
     * The adapter holds the datas list by reference, so clearing datas and calling
     * notifyDataSetChanged updates the recycler without handing it a new list.
     */
    private BaseRecyclerAdapter<StayInformationBean> adapter;
    private List<StayInformationBean> datas;
    /**
     * Role taken from the arguments: 1 is the tenant view and 2 is the landlord view; it defaults
     * to 1 when the key is absent.
     */
    private int index;
    private StayInfoPresenter mPresenter;

    /**
     * 获取入驻说明界面
     */
    public static StayInformationFragment newInstance() {
        return new StayInformationFragment();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_information;
    }


    @Override
    protected void initView(View view) {
        // The presenter gets this fragment as its view, so all results return through the four
        // callback methods below.
        mPresenter = new StayInfoPresenter(this);
        datas = new ArrayList<>();
        // convert fills each row's two text views with the item's key and value.
        adapter = new BaseRecyclerAdapter<StayInformationBean>(mActivity, datas, R.layout.layout_stay_in_information_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, StayInformationBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_key, item.getKey());
                holder.setText(R.id.tv_vaule, item.getVaule());
            }
        };
        datas.clear();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // A refresh, whether from autoRefresh here or from onEmptyClick, goes through this
        // listener into requestData.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                requestData();
            }
        });
        // There is no paging, so a load-more request is answered immediately with no more data.
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });
        // Both pull gestures are turned off; refreshes are started only from code.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(false);
        mRefreshView.autoRefresh();

        emptyView.setOnEmptyOnClickListener(this);

    }

    @Override
    protected void loadData() {
        // The loading dialog shown here is closed by whichever result callback fires, after the
        // guard in that callback passes.
        showCustomDilog();
        requestData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(PAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE);
    }

    /**
     * No request is sent when the arguments are missing, when the room bean is null, or when the
     * index is neither 1 nor 2, so no callback runs to dismiss the loading dialog or finish the
     * refresh.
     */
    private void requestData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            index = bundle.getInt("STAY_INFORMATION_INDEX",1);
            // Both roles use the same contract id from the room bean; only the presenter method
            // differs.
            RoomListBean mBean = (RoomListBean) bundle.getSerializable("OPEN_ROOM_INFO");
            switch (index) {
                case 1://租客
                    if (mBean!=null){
                        mPresenter.getContractInfo(mBean.getContractId());
                    }
                    break;
                case 2://房东
                    if (mBean!=null){
                        mPresenter.getOperatorInfo(mBean.getContractId());
                    }
                    break;
            }
        }
    }

    @Override
    public void getContractInfoSuccess(MyStayInfoBean data) {
        // The result may arrive after the host activity is gone or finishing; touching views then
        // is skipped.
        if (mActivity != null && !mActivity.isFinishing()) {
            dismissLoading();
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            // A null result means the user has no tenant record, so the empty layout replaces the
            // scroll area.
            if (data == null) {
                //[租客]没有办理租客业务，就显示租客空布局
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                datas.clear();
                rl_contract_date.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // Old rows are removed first; otherwise each refresh would append a second copy of
                // every field.
                ll_add_more.removeAllViews();

                // A single wrap_content LayoutParams object is set on every row added below.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                StayInformationBean tamp = new StayInformationBean();

                ExpandableLeftView viewName = new ExpandableLeftView(mActivity);
                viewName.setLayoutParams(params);
                viewName.setLeftViewText("租客姓名");
                viewName.setRightViewText(data.getRealName());
                viewName.setHiddleArrowIcon(false);
                ll_add_more.addView(viewName);

                ExpandableLeftView viewPhone = new ExpandableLeftView(mActivity);
                viewPhone.setLayoutParams(params);
                viewPhone.setLeftViewText("手机号");
                viewPhone.setRightViewText(data.getPhone());
                viewPhone.setHiddleArrowIcon(false);
                ll_add_more.addView(viewPhone);

                // Only ID numbers of 14 or more characters are masked by StringUtil.hiddenIdCard;
                // an 18-character number is masked, but a 10-character value or an empty one is
                // shown unchanged.
                String idCard = data.getIdentityCard();
                if (!TextUtils.isEmpty(idCard)) {
                    if (idCard.length() >= 14) {
                        idCard = StringUtil.hiddenIdCard(idCard);
                    }
                }
                ExpandableLeftView viewidCard = new ExpandableLeftView(mActivity);
                viewidCard.setLayoutParams(params);
                viewidCard.setLeftViewText("身份证号");
                viewidCard.setRightViewText(idCard);
                viewidCard.setHiddleArrowIcon(false);
                ll_add_more.addView(viewidCard);

                StayInformationBean sexTamp = new StayInformationBean();
                sexTamp.setKey("性别");
                // Only a sex code of 2 shows "女"; any other value, including 0, shows "男".
                String sex = "男";
                if (data.getSex() == 2) {
                    sex = "女";
                }
                ExpandableLeftView viewSex = new ExpandableLeftView(mActivity);
                viewSex.setLayoutParams(params);
                viewSex.setLeftViewText("性别");
                viewSex.setRightViewText(sex);
                viewSex.setHiddleArrowIcon(false);
                ll_add_more.addView(viewSex);

                ExpandableLeftView viewAddress = new ExpandableLeftView(mActivity);
                viewAddress.setLayoutParams(params);
                viewAddress.setLeftViewText("租赁房址");
                viewAddress.setRightViewText(data.getAddress());
                viewAddress.setHiddleArrowIcon(false);
                ll_add_more.addView(viewAddress);

                ExpandableLeftView viewTime = new ExpandableLeftView(mActivity);
                viewTime.setLayoutParams(params);
                viewTime.setLeftViewText("租期");
                // The lease period is the formatted begin date and end date joined by "至".
                String time = DateUtil.getCurrenDayNoPrefix3(data.getBeginTime()) + "  至  " + DateUtil.getCurrenDayNoPrefix3(data.getEndTime());
                viewTime.setRightViewText(time);
                viewTime.setHiddleArrowIcon(false);
                ll_add_more.addView(viewTime);

                StayInformationBean stamp = new StayInformationBean();
                // The fee is turned into text with String.valueOf, so how the number looks depends
                // on the getter's type; "元/月" is appended after it.
                String rentFee = String.valueOf(data.getRentFee()) + "元/月";
                ExpandableLeftView viewRentFee = new ExpandableLeftView(mActivity);
                viewRentFee.setLayoutParams(params);
                viewRentFee.setLeftViewText("租房租金");
                viewRentFee.setRightViewText(rentFee);
                viewRentFee.setHiddleArrowIcon(false);
                ll_add_more.addView(viewRentFee);

                String antecedentMoney = String.valueOf(data.getAntecedentMoney()) + "元";
                ExpandableLeftView viewAntecedentMoney = new ExpandableLeftView(mActivity);
                viewAntecedentMoney.setLayoutParams(params);
                viewAntecedentMoney.setLeftViewText("租房押金");
                viewAntecedentMoney.setRightViewText(antecedentMoney);
                viewAntecedentMoney.setHiddleArrowIcon(false);
                ll_add_more.addView(viewAntecedentMoney);

                // Adds one row per extra cost, showing its name and then its value followed by
                // "元/" and its unit; a null or empty list adds none.
                if (data.getCostList() != null && !data.getCostList().isEmpty()) {
                    int num = data.getCostList().size();
                    for (int i = 0; i < num; i++) {
                        MyStayInfoBean.CostList mListbean = data.getCostList().get(i);
                        ExpandableLeftView viewListbean = new ExpandableLeftView(mActivity);
                        viewListbean.setLayoutParams(params);
                        viewListbean.setLeftViewText(mListbean.getName());
                        viewListbean.setRightViewText(mListbean.getCfgValue() + "元/" + mListbean.getUnits());
                        viewListbean.setHiddleArrowIcon(false);
                        ll_add_more.addView(viewListbean);
                    }
                }
                // A pay day of 5 is shown as "每月5号".
                String payDate = "每月" + data.getPayDate() + "号";
                ExpandableLeftView viewPayDate = new ExpandableLeftView(mActivity);
                viewPayDate.setLayoutParams(params);
                viewPayDate.setLeftViewText("交租日");
                viewPayDate.setRightViewText(payDate);
                viewPayDate.setHiddleArrowIcon(false);
                ll_add_more.addView(viewPayDate);

                // The header row shows the lease start date in the same format used for the lease
                // period row.
                tv_contract_date.setText(DateUtil.getCurrenDayNoPrefix3(data.getBeginTime()));
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Any failure hides the data area and the contract-date row and shows the server message as a
     * centred toast; the error code does not change what is shown.
     */
    @Override
    public void getContractInfoFailed(int errorCode, String errorMessage) {
        if (mActivity != null && !mActivity.isFinishing()) {
            dismissLoading();
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            rl_contract_date.setVisibility(View.GONE);
            ToastUtil.showToastCenter(mActivity, errorMessage);
        }
    }

    @Override
    public void getOperatorInfoSuccess(LandlordStayInfoBean data) {
        if (mActivity != null && !mActivity.isFinishing()) {
            dismissLoading();
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            // The contract-date row is tenant-only, so it is hidden before the null check and
            // stays hidden in both branches.
            rl_contract_date.setVisibility(View.GONE);
            if (data == null) {
                emptyView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                datas.clear();
                ll_add_more.removeAllViews();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                emptyView.setVisibility(View.GONE);
                scrollView.setVisibility(View.VISIBLE);
                // The landlord record shows only two rows, a name and a phone number.
                ExpandableLeftView viewRealName = new ExpandableLeftView(mActivity);
                viewRealName.setLayoutParams(params);
                viewRealName.setLeftViewText("房东姓名");
                viewRealName.setRightViewText(data.getRealName());
                viewRealName.setHiddleArrowIcon(false);
                ll_add_more.addView(viewRealName);

                ExpandableLeftView viewMobilePhone = new ExpandableLeftView(mActivity);
                viewMobilePhone.setLayoutParams(params);
                viewMobilePhone.setLeftViewText("手机号");
                viewMobilePhone.setRightViewText(data.getPhone());
                viewMobilePhone.setHiddleArrowIcon(false);
                ll_add_more.addView(viewMobilePhone);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void getOperatorInfoFailed(int errorCode, String errorMessage) {
        // Mirrors the tenant failure path: it resets the refresh state, shows the empty layout and
        // shows the message as a toast.
        if (mActivity != null && !mActivity.isFinishing()) {
            dismissLoading();
            rl_contract_date.setVisibility(View.GONE);
            mRefreshView.finishRefresh();
            mRefreshView.finishLoadMore();
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            ToastUtil.showToastCenter(mActivity, errorMessage);
        }
    }

    /**
     * Shows the data area again before refreshing; the result callback then decides once more
     * between data and the empty layout.
     */
    @Override
    public void onEmptyClick() {
        emptyView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }
}
