/*
 * Screen whose layout holds a refreshable list and an empty-state panel. Its views and two strings
 * are injected through the binding annotations, so those fields must not be private. initView and
 * loadData are empty, so the screen shows only its static layout.
 */
package com.lorrotra.citizens.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

/**
 * 常住人口
 */

public class LivePeopleActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindString(R.string.contract_success)
    String contractSuccess;
    @BindString(R.string.smart_door_lock)
    String smart_door_lock;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_live_pople;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
    }
}
