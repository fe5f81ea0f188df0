/*
 * Lists the co-residents registered on one lock contract and lets the user add, open or delete
 * them. The contract id comes from the SmartLockBean in the intent. Each resume starts a
 * pull-to-refresh whose listener asks LivePeoplePresenter for the list. getCoResidentListSuccess
 * then replaces the datas list the adapter renders and records supplier and limit. Deleting goes
 * through a confirmation dialog to SmartLockPermissionsPresenter.delAuthLong, and its success
 * starts another refresh. The add button compares the size of datas with limit, so limit only
 * means something after a successful load.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;
import com.lorrotra.citizens.model.people.LivePeopleBean;
import com.lorrotra.citizens.presenter.LivePeoplePresenter;
import com.lorrotra.citizens.presenter.SmartLockPermissionsPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.view.LivePeopleView;
import com.lorrotra.citizens.ui.view.SmartLockPermissionsView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.FlexibleScrollView;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneLivePeopleActivity extends BaseActivity implements LivePeopleView, SmartLockPermissionsView, BaseRecyclerAdapter.OnItemClickListener {

    @BindView(R.id.tv_add_live_people)
    TextView tv_add_live_people;
    @BindView(R.id.fl_scroll_view)
    FlexibleScrollView fl_scroll_view;
    @BindView(R.id.empty_view)
    TextView empty_view;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.ll_add_live_people)
    LinearLayout ll_add_live_people;


    /**
     * The adapter renders datas, so every change to datas is followed by notifyDataSetChanged.
     */
    private BaseRecyclerAdapter<LivePeopleBean.CoResidentList> adapter;
    private List<LivePeopleBean.CoResidentList> datas;
    private LivePeoplePresenter mPresenter;
    private SmartLockPermissionsPresenter sPresenter;
    /**
     * Lock passed by the caller. If the extra is absent, contractId stays 0 and the title is not
     * set.
     */
    private SmartLockBean data;
    private int contractId;
    /**
     * Maximum number of co-residents from the last successful load. It is 0 before any load, so
     * until then the add button always refuses.
     */
    private int limit;
    /**
     * Taken from the last successful load; the value 8 switches the delete dialog to its extended
     * form.
     */
    private int supplier;
    @BindString(R.string.delete_tips)
    String delete_tips;
    @BindString(R.string.delete_live_people)
    String delete_live_people;
    @BindString(R.string.no_live_people)
    String no_live_people;
    @BindString(R.string.tv_user_unauthorized)
    String tv_user_unauthorized;
    @BindString(R.string.too_much_live_people)
    String too_much_live_people;
    @BindString(R.string.delete_temp_password_tips)
    String delete_temp_password_tips;
    @BindString(R.string.delete_live_people_tips_two)
    String delete_live_people_tips_two;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.delete_failed)
    String delete_failed;
    @BindString(R.string.on_delete)
    String on_delete;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_one_live_people;
    }

    @Override
    protected void initView() {

        mToolbarView.setHiddenRightView();
        Intent intent = getIntent();
        if (intent != null) {
            data = (SmartLockBean) intent.getSerializableExtra("SMART_LOCK_DATA");
            if (data != null) {
                // Title joins building and room with a hyphen, so "B2" and "301" give "B2-301".
                mToolbarView.setTitleText(data.getBuildName() + "-" + data.getRoomName());
                contractId = data.getContractId();
            }
        }
        datas = new ArrayList<>();

        adapter = new BaseRecyclerAdapter<LivePeopleBean.CoResidentList>(mActivity, datas, R.layout.layout_one_live_people_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final LivePeopleBean.CoResidentList item, int position, boolean isScrolling) {
                final TextView tv_describe = holder.getView(R.id.tv_describe);
                final TextView tvAuthStatus = holder.getView(R.id.tv_auth_status);

                int authFlag = item.getAuthFlag();
                String phone = item.getPhone();

                // Shows name and phone by default. When authFlag is 0, the text becomes just the
                // bracketed phone and the unauthorized label is shown.
                tv_describe.setText(item.getRealName() + "(" + phone + ")");
                if (authFlag == 0) {
                    tv_describe.setText("(" + phone + ")");
                    tvAuthStatus.setText(tv_user_unauthorized);
                    tvAuthStatus.setVisibility(View.VISIBLE);
                } else {
                    // Rows are reused, so the label must be hidden explicitly here or an earlier
                    // item's label would remain visible.
                    tvAuthStatus.setVisibility(View.GONE);
                }

                // A new listener is set on each bind, replacing the one left from the row's
                // previous item.
                holder.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonDialog2 dialog = new CommonDialog2(mActivity);
                        dialog.showDialog();
                        dialog.setTitleText(delete_tips);
                        // Quotes the row's current text, which for an unauthorized person is only
                        // the bracketed phone.
                        dialog.setSecondTitleText(delete_live_people + "“" + tv_describe.getText().toString() + "”?");
                        // For supplier 8 the second title is centered and a third line built from
                        // two strings is shown; otherwise the third line is hidden.
                        if (supplier == 8) {
                            dialog.setSecondTitleTextColor(mActivity.getResources().getColor(R.color.light_black));
                            dialog.setSecondTitleTextGravity(Gravity.CENTER_HORIZONTAL);
                            dialog.setThirdVisibility(true);
                            dialog.setThirdSpannableColor(delete_temp_password_tips, delete_live_people_tips_two);
                        } else {
                            dialog.setThirdVisibility(false);
                        }
                        dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                        dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.red));
                        dialog.setTitleColor(mActivity.getResources().getColor(R.color.light_black));
                        dialog.setContentColor(mActivity.getResources().getColor(R.color.light_black));
                        dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                            @Override
                            public void onClickListener() {
                                // The loading dialog shown here is replaced or closed by the
                                // delete callbacks further down.
                                showAnimationDilog(on_delete);
                                int authId = item.getAuthId();
                                // The person's authId is sent as both the first and the fourth
                                // argument; contractId comes from the intent.
                                sPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId), 1, String.valueOf(authId), 1, "");
                            }
                        });
                    }
                });
            }
        };

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        mPresenter = new LivePeoplePresenter(this);
        sPresenter = new SmartLockPermissionsPresenter(this);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads the whole list. Load-more is disabled below, so the
                // finishLoadMore calls in the callbacks have nothing to stop.
                mPresenter.getCoResidentList(String.valueOf(contractId));
            }
        });
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);

        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and fires the refresh listener, so returning from the add or detail
        // screen reloads the list.
        mRefreshView.autoRefresh();
    }

    /**
     * Nothing to do here; the first load comes from the autoRefresh in onResume.
     */
    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tv_add_live_people)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_live_people:
                // With a limit of 3 and three people loaded, 3 >= 3 shows the too-many toast.
                // Before any load the limit is 0, so adding is refused.
                if (datas.size() >= limit) {
                    ToastUtil.showToastCenter(mActivity, too_much_live_people);
                    return;
                }
                // Opens the detail screen in add mode for this contract.
                Intent intent = new Intent(mActivity, LivePeopleDetailActivity.class);
                intent.putExtra("CONTRACT_ID", contractId);
                intent.putExtra("IS_ADD_LIVE_PEOPLE", true);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void getCoResidentListSuccess(LivePeopleBean livePeopleBean) {
        if (isFinishing()) return;

        // The refresh indicator is stopped before the null check, so a null response does not
        // leave it spinning.
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        if (livePeopleBean == null) return;

        supplier = livePeopleBean.getSupplier();
        limit = livePeopleBean.getLimit();

        // A signUser of 0 hides the list and the add bar and shows fl_scroll_view instead, leaving
        // datas as it was.
        if (livePeopleBean.getSignUser() == 0) {
            mRefreshView.setVisibility(View.GONE);
            ll_add_live_people.setVisibility(View.GONE);
            fl_scroll_view.setVisibility(View.VISIBLE);
        } else {
            mRefreshView.setVisibility(View.VISIBLE);
            ll_add_live_people.setVisibility(View.VISIBLE);
            fl_scroll_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);

            List<LivePeopleBean.CoResidentList> coResidentList = livePeopleBean.getCoResidentList();
            // An empty or missing list clears the old rows so no stale people remain, then swaps
            // the list for the empty text.
            if (coResidentList == null || coResidentList.isEmpty()) {
                datas.clear();
                adapter.notifyDataSetChanged();
                showEmptyView();
                mRecyclerView.setVisibility(View.GONE);
                return;
            }

            // Replaces the previous rows with the new ones in the same list object and hides the
            // empty text.
            datas.clear();
            datas.addAll(coResidentList);
            empty_view.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getCoResidentListFailed(int code, String msg) {
        if (isFinishing()) return;

        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ToastUtil.showToastCenter(mActivity, msg);

        // After a failure only the empty text stays visible; the list, the scroll view and the add
        // bar are all hidden.
        showEmptyView();
        fl_scroll_view.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        ll_add_live_people.setVisibility(View.GONE);
    }

    /**
     * setCompoundDrawables draws only with bounds already set, so the icon is sized to its minimum
     * width and height first.
     */
    private void showEmptyView() {
        Drawable drawable = getResources().getDrawable(R.drawable.icon_no_data);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        empty_view.setCompoundDrawables(null, drawable, null, null);
        empty_view.setText(no_live_people);
        empty_view.setVisibility(View.VISIBLE);
    }

    /**
     * Lock-detail results are not used on this screen.
     */
    @Override
    public void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean smartLockPermissionsBean) {

    }

    @Override
    public void getIntelligentLockDetailsFailed(int code, String msg) {

    }

    @Override
    public void delAuthLongSuccess(String data) {
        if (isFinishing()) return;
        // A successful delete reloads the list and shows the result of type 2 with the success
        // text.
        mRefreshView.autoRefresh();
        showImageType(2, delete_success);
    }

    @Override
    public void delAuthLongFailed(int code, String msg) {
        if (isFinishing()) return;

        // Code 301 closes the loading dialog and shows the server's message; any other code shows
        // the result of type 3 with the generic failure text.
        if (301 == code) {
            dismissAnimationDialog();
            ToastUtil.showToastCenter(mActivity, msg);
        } else {
            showImageType(3, delete_failed);
        }
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(mActivity, LivePeopleDetailActivity.class);
        // Passes the person's authId under the CONTRACT_ID key and sets no add flag.
        intent.putExtra("CONTRACT_ID", datas.get(position).getAuthId());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog that a delete in progress may have left open.
        dismissAnimationDialog();
    }
}
