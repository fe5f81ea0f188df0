/*
 * Lists the user's door-lock devices and opens a lock's detail screen on tap. initView builds the
 * adapter over a list the activity owns and wires pull-to-refresh to the presenter's list request.
 * Each onResume triggers an automatic refresh, so the list reloads whenever the screen returns to
 * the front. The presenter's callbacks end the refresh and either replace the list contents or
 * show the empty view.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartGuardBean;
import com.lorrotra.citizens.presenter.SmartGuardPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.SmartGuardView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能门锁列表
 *
 */

public class SmartGuardActivity extends BaseActivity  implements BaseRecyclerAdapter.OnItemClickListener,SmartGuardView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    /**
     * The adapter renders this same list instance, so updates must change its contents in place
     * rather than assign a new list.
     */
    private List<SmartGuardBean> resultDatas;
    private BaseRecyclerAdapter<SmartGuardBean> adapter;
    private SmartGuardPresenter mPresenter;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindString(R.string.no_guard_access_equipment)
     String no_guard_access_equipment;

    @BindString(R.string.smart_guard)
     String smart_guard;

    @Override
    protected void initView() {
        mToolbarView.setTitleText(smart_guard);
        mToolbarView.setHiddenRightView();
        resultDatas = new ArrayList<>();
        // Each row shows the lock and building names, a password-status badge and a divider.
        adapter = new BaseRecyclerAdapter<SmartGuardBean>(mActivity, resultDatas, R.layout.layout_smart_door_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, SmartGuardBean item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_guard_name, item.getRkeName());
                holder.setText(R.id.tv_door_name, item.getBuildName());
                TextView tvStatus = holder.getView(R.id.tv_password_status);
                // The badge is visible only when getNoPwd returns 1; the else branch also resets
                // recycled rows that showed it earlier.
                if (1 == item.getNoPwd()) {
                    tvStatus.setVisibility(View.VISIBLE);
                } else {
                    tvStatus.setVisibility(View.GONE);
                }
                // The divider is hidden only on the last row. For example, with three items,
                // position 2 hides it and positions 0 and 1 show it.
                if (position == (resultDatas.size() - 1)) {
                    /*最后一条数据去掉分割线*/
                    holder.getView(R.id.line_view).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.line_view).setVisibility(View.VISIBLE);
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);

        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
              // mPresenter is assigned at the end of initView; this only runs once a refresh
              // starts, which comes after initView.
              mPresenter.getRkeList();
            }
        });
        // Only pull-to-refresh is enabled; the whole list is fetched at once.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);
        adapter.setOnItemClickListener(this);
        mPresenter = new SmartGuardPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calling autoRefresh here, rather than in loadData, makes the list reload every time the
        // activity resumes.
        mRefreshView.autoRefresh();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smart_guard;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(mActivity, SmartGuardDetailActivity.class);
        // The detail screen receives the lock id under the same SMART_GUARD_ID key the
        // temporary-password screen reads, plus the room, building and display names.
        intent.putExtra("SMART_GUARD_ID", resultDatas.get(position).getRkeId());
        intent.putExtra("SMART_GUARD_ZGHL_ID", resultDatas.get(position).getZgRoomId());
        intent.putExtra("BUILD_ID", resultDatas.get(position).getBuildId());

        intent.putExtra("SMART_GUARD_TITLE", resultDatas.get(position).getRkeName());
        intent.putExtra("BUILL_NAME",resultDatas.get(position).getBuildName());
        startActivity(intent);
    }

    @Override
    public void getRkeListSuccess(List<SmartGuardBean> result) {
        if (isFinishing()) {
            return;
        }
        // Both refresh and load-more are finished so the header stops spinning whichever was
        // active.
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        // A null or empty result shows the empty view and hides the list instead of clearing the
        // data.
        if (result != null && !result.isEmpty()) {
            rl_empty_view.setVisibility(View.GONE);
            mRefreshView.setVisibility(View.VISIBLE);

            // Clearing and refilling the shared list, then notifying, keeps the adapter and this
            // list the same instance.
            resultDatas.clear();
            resultDatas.addAll(result);
            adapter.notifyDataSetChanged();

        } else {
            rl_empty_view.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRkeListFailed(int code, String message) {
        if (isFinishing()) {
            return;
        }
        // A failure also shows the empty view and hides the list, so old rows are no longer
        // visible.
        rl_empty_view.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ToastUtil.showToastCenter(mActivity, message);
    }
}
