/*
 * Lists the accounts that hold authorizations on the room's lock, for the RoomListBean passed in
 * as "CAN_OPEN_LOCK_ROOM". Every onResume triggers an auto refresh; the refresh listener asks
 * AccountManagerPresenter for the contract's accounts, and the answer comes back through
 * getAccountManagerSuccess or getAccountManagerFailed, which toggle between the list and the empty
 * view. Rows show nickname, phone, password, app and card authorization markers and an expired
 * label. A row tap opens a detail or edit screen, the toolbar's right action opens deletion, and
 * the add button opens a popup offering long or temporary authorization. All these screens receive
 * the same room bean.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.presenter.AccountManagerPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.AccountManagerView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.AuthPopupWindow;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.ToolbarView;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountManagerActivity extends BaseActivity implements ToolbarView.OnRightClickListener, AccountManagerView, EmptyView.OnEmptyClickListener {
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout mRefreshView;
	@BindView(R.id.ll_add)
	LinearLayout ll_add;
	@BindString(R.string.smart_door_lock)
	String manager_password;
	@BindString(R.string.delete)
	String delete;
	@BindString(R.string.expired)
	String expired;
	private AccountManagerPresenter mPresenter;

	/**
	 * The adapter's backing list: results are copied into it in place, so the adapter and the
	 * click handler always index the same list.
	 */
	private List<AccountManagerBean> datas;
	private BaseRecyclerAdapter<AccountManagerBean> adapter;
	@BindView(R.id.tv_add)
	TextView tv_add;
	@BindView(R.id.empty_view)
	EmptyView emptyView;
	private RoomListBean rootListBean;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_account_manager;
	}

	@Override
	protected void initView() {
		Intent intent = getIntent();
		mToolbarView.setTitleText(manager_password);
		mToolbarView.setRightText(delete);
		mToolbarView.setRightTextColor(mActivity.getResources().getColor(R.color.cancle));
		mToolbarView.setOnRightClickListener(this);
		// May be null; the refresh listener then shows the empty state and hides the add and
		// delete controls.
		rootListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");
		datas = new ArrayList<>();
		mPresenter = new AccountManagerPresenter(this);
		emptyView.setOnEmptyOnClickListener(this);
		adapter = new BaseRecyclerAdapter<AccountManagerBean>(mActivity, datas, R.layout.layout_account_manager_item) {
			@Override
			public void convert(BaseRecyclerHolder holder, AccountManagerBean data, int position, boolean isScrolling) {
				holder.setText(R.id.tv_account, data.getNickName());
				holder.setText(R.id.tv_phone_number, data.getPhone());
				int passwordAuth = data.getPasswordAuth();
				RelativeLayout rl_password = (RelativeLayout) holder.getView(R.id.rl_password);
				// Only 0 and 1 are handled; any other value leaves the row's current visibility as
				// it was.
				switch (passwordAuth) {
					case 0:
						rl_password.setVisibility(View.INVISIBLE);
						break;
					case 1:
						rl_password.setVisibility(View.VISIBLE);
						break;
				}
				int appAuth = data.getAppAuth();
				LinearLayout ll_app = (LinearLayout) holder.getView(R.id.ll_app);
				switch (appAuth) {
					case 0:
						ll_app.setVisibility(View.INVISIBLE);
						break;
					case 1:
						ll_app.setVisibility(View.VISIBLE);
						break;
				}
				int cardAuth = data.getCardAuth();
				LinearLayout ll_id_card = (LinearLayout) holder.getView(R.id.ll_id_card);
				switch (cardAuth) {
					case 0:
						ll_id_card.setVisibility(View.INVISIBLE);
						break;
					case 1:
						ll_id_card.setVisibility(View.VISIBLE);
						break;
				}

				// Grade 1 hides the phone, and an empty phone hides it whatever the grade.
				if (1 == data.getGrade()) {
					holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
				} else {
					holder.getView(R.id.tv_phone_number).setVisibility(View.VISIBLE);
				}
				if (TextUtils.isEmpty(data.getPhone())) {
					holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
				}
				// Both views are reset on every bind, so a reused row does not keep the expired
				// state of a previous item.
				holder.getView(R.id.iv_password).setVisibility(View.VISIBLE);
				holder.getView(R.id.tv_password_status).setVisibility(View.GONE);
				// An account with accountId above 0 and overTimeFlag 0 is shown as expired; for
				// example accountId 7 with flag 0 shows the expired text in place of the password
				// icon.
				if (data.getAccountId() > 0 && data.getOverTimeFlag() == 0) {
					holder.getView(R.id.iv_password).setVisibility(View.GONE);
					holder.setText(R.id.tv_password_status, expired);
					holder.getView(R.id.tv_password_status).setVisibility(View.VISIBLE);
				}
			}
		};
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(RecyclerView parent, View view, int position) {
				AccountManagerBean accountManagerBean = datas.get(position);
				Intent intent = new Intent();
				intent.putExtra("EDIT_ACCOUNT_KEY", (Serializable) datas.get(position));
				intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean);
				// Accounts with a positive accountId open the visitor-password detail screen; all
				// others open the edit screen.
				if (accountManagerBean.getAccountId() > 0) {
					intent.setClass(mActivity, VisitorsPasswordDetailActivity.class);
					startActivity(intent);
				} else {
					intent.setClass(mActivity, EditAccountActivity.class);
					startActivity(intent);
				}
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
		mRecyclerView.setAdapter(adapter);
		mRefreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshLayout) {
				if (rootListBean != null) {
					long contractId = rootListBean.getContractId();
					mPresenter.getAccountManagerList(contractId);
				} else {
					// Without a room nothing can be loaded, so the refresh indicators are closed
					// here instead of by a presenter callback.
					mRefreshView.finishRefresh();
					mRefreshView.finishLoadMore();
					emptyView.setVisibility(View.VISIBLE);
					mRefreshView.setVisibility(View.GONE);
					ll_add.setVisibility(View.GONE);
					mToolbarView.setHiddenRightView();

				}
			}
		});
		mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
				// Load-more is disabled below; if it is triggered anyway, it ends at once with no
				// more data.
				refreshLayout.finishLoadMoreWithNoMoreData();
			}
		});
		mRefreshView.setEnableLoadMore(false);
		mRefreshView.setEnableRefresh(true);
	}

	@Override
	protected void loadData() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads on every return, so the list reflects changes made on the add, edit or delete
		// screens.
		mRefreshView.autoRefresh();
	}


	@OnClick(R.id.tv_add)
	public void onClick(View view) {
		AuthPopupWindow authPopupWindow = new AuthPopupWindow(mActivity);
		authPopupWindow.backgroundAlpha(0.3f);
		authPopupWindow.showAtDropDownCenter(ll_add);
		authPopupWindow.setOnLongAuthorizationClickListener(new AuthPopupWindow.OnLongAuthorizationClickListener() {
			@Override
			public void onLongAuthorizationClick() {
				Intent intent = new Intent(mActivity, LongAuthActivity.class);
				intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean);
				startActivity(intent);
			}
		});
		authPopupWindow.setOnTempAuthorizationClickListener(new AuthPopupWindow.OnTempAuthorizationClickListener() {
			@Override
			public void oTempAuthorizationClick() {
				Intent intent = new Intent(mActivity, VisitorsPasswordActivity.class);
				intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean);
				startActivity(intent);

			}
		});
	}

	@Override
	public void onRightClick() {
		// Deletion needs a room with a series number; otherwise only a toast is shown.
		if (rootListBean == null || TextUtils.isEmpty(rootListBean.getSeriesNo())) {
			ToastUtil.showToastCenter(mActivity, getResources().getString(R.string.no_check_in_information_is_added));
		} else {
			Intent intent = new Intent();
			intent.putExtra("CAN_OPEN_LOCK_ROOM", rootListBean);
			intent.setClass(mActivity, DeleteAccountActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void getAccountManagerSuccess(List<AccountManagerBean> datas) {
		// Skips view updates when the result arrives after the activity has begun finishing.
		if (isFinishing()) {
			return;
		}
		mRefreshView.finishRefresh();
		mRefreshView.finishLoadMore();
		// A null or empty result shows the empty view; the delete action and the add row keep
		// whatever visibility they had before.
		if (datas == null || datas.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
			mRefreshView.setVisibility(View.GONE);
		} else {
			mToolbarView.setShowRightView();
			ll_add.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			mRefreshView.setVisibility(View.VISIBLE);
			this.datas.clear();
			this.datas.addAll(datas);
			mToolbarView.setRightText(delete);
			if (this.datas.isEmpty()) {
				mToolbarView.setHiddenRightView();
			} else {
				// A single account with grade 1 hides the delete action, so it can't be offered
				// for deletion.
				if (this.datas.size() == 1 && 1 == this.datas.get(0).getGrade()) {
					mToolbarView.setHiddenRightView();
				}
			}
			// Needed because the list was changed in place rather than given to the adapter again.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void getAccountManagerFailed(int ret, String msg) {
		if (isFinishing()) {
			return;
		}
		emptyView.setVisibility(View.VISIBLE);
		mRefreshView.setVisibility(View.GONE);
		mRefreshView.finishRefresh();
		mRefreshView.finishLoadMore();
		ll_add.setVisibility(View.GONE);
		ToastUtil.showToastCenter(mActivity, msg);
	}

	@Override
	public void deleteAccountSuccess(String msg) {

	}

	@Override
	public void deleteAccountFailed(int ret, String msg) {

	}

	@Override
	public void onEmptyClick() {
		emptyView.setVisibility(View.GONE);
		mRefreshView.setVisibility(View.VISIBLE);
		mRefreshView.autoRefresh();
	}
}
