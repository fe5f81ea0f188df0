/*
 * Lists the lock credentials of one room in a pull-to-refresh RecyclerView, with the list kind
 * chosen by the index argument. Row actions go to PasswordManagerPresenter, whose callbacks update
 * the rows. Kind 0 rows show a password and name and delete it after a confirmation dialog. Kind 1
 * rows show a phone number and toggle its lock status when the item's status allows it and the
 * saved user owns the room. Kind 2 rows only display. A tap records the row position in
 * currentIndex, and a toggle records its requested status in currentLockStatus; the success
 * callbacks read these to patch the list in place. Each presenter callback returns early once the
 * activity is null or finishing.
 */
package com.lorrotra.citizens.ui.fragment;

import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.lorrotra.citizens.BaseFragment;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.PasswordManagerBean;
import com.lorrotra.citizens.presenter.PasswordManagerPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.dialog.CommonDialog;
import com.lorrotra.citizens.ui.dialog.OpenLockDialog;
import com.lorrotra.citizens.ui.view.PasswordManagerView;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class CommonManagerPasswordFragment extends BaseFragment implements PasswordManagerView, EmptyView.OnEmptyClickListener {
    /**
     * Page name passed to the analytics page start and end calls.
     */
    private static final String PAGE = "CommonManagerPasswordFragment";
    @BindView(R.id.tv_password)
    TextView tvPassword;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_operation)
    TextView tvOperation;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    private BaseRecyclerAdapter<PasswordManagerBean> adapter;
    private List<PasswordManagerBean> datas;
    /**
     * Selects the list kind (0 shows passwords, 1 and 2 show phone numbers); it is read from the
     * arguments in loadData and used by both the row binding and the refresh request.
     */
    private int index;
    private PasswordManagerPresenter mPasswordManagerPresenter;
    /**
     * Room whose contract ID every list and add request uses; when null, refreshes and adds send
     * nothing.
     */
    private RoomListBean rootListBean;
    /**
     * Add dialog kept while its request runs so addManagerPasswordSuccess can close it.
     */
    private OpenLockDialog dialog;
    /**
     * Row position of the last delete or toggle tap; the success callbacks patch this row.
     */
    private int currentIndex;
    /**
     * Lock status requested by the last toggle tap, written into the row on success.
     */
    private int currentLockStatus;

    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.disable)
    String disable;
    @BindString(R.string.has_been_disabled)
    String has_been_disabled;
    @BindString(R.string.phone_number)
    String phone_number;
    @BindString(R.string.delete_success)
    String delete_success;

    public static CommonManagerPasswordFragment newInstance() {
        return new CommonManagerPasswordFragment();
    }


    @Override
    protected void loadData() {
        // Lists 1 and 2 hold phone numbers, so the first header column is relabelled.
        index = getArguments().getInt("COMMON_FRAGMENT_INDEX");
        if (index == 1 || index == 2) {
            tvPassword.setText(phone_number);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the analytics page time covers only the visible
        // period.
        MobclickAgent.onPageStart(PAGE);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(PAGE);
    }

    @Override
    protected void initView(View rootView) {
        tvPassword.setTextColor(this.getResources().getColor(R.color.cancle));
        tvUserName.setTextColor(this.getResources().getColor(R.color.cancle));
        tvOperation.setTextColor(this.getResources().getColor(R.color.cancle));
        datas = new ArrayList<>();
        // The room comes from the arguments as a Serializable; a missing entry leaves it null.
        rootListBean = (RoomListBean) getArguments().getSerializable("CAN_OPEN_LOCK_ROOM");
        mPasswordManagerPresenter = new PasswordManagerPresenter(this);
        adapter = new BaseRecyclerAdapter<PasswordManagerBean>(mActivity, datas,
                R.layout.layout_password_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final PasswordManagerBean item,
                                final int position, boolean isScrolling) {
                TextView tv_operation = holder.getView(R.id.tv_operation);
                TextView tv_password = holder.getView(R.id.tv_password);
                TextView tv_user_name = holder.getView(R.id.tv_user_name);
                // status may be forced to 0 below; a status of 0 at the end replaces the action
                // label with "/".
                int status = item.getStatus();
                int lockStatus = item.getLockStatus();
                switch (index) {
                    case 0:
                        tv_operation.setText(delete);
                        tv_password.setText(item.getPassword());
                        tv_user_name.setText(item.getNickName());
                        tv_operation.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion waits for the confirmation commit, and the position is
                                // recorded only then, so deletePwdSuccess removes the row that was
                                // confirmed.
                                final CommonDialog dialog = new CommonDialog(mActivity);
                                dialog.showDialog();
                                dialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
                                    @Override
                                    public void onClickListener() {
                                        currentIndex = position;
                                        mPasswordManagerPresenter.deletePassword(item.getLmId());
                                    }
                                });
                            }
                        });
                        break;
                    case 1:
                        // Lock status 0 reads as already disabled; any other value offers the
                        // disable action.
                        if (lockStatus == 0) {
                            tv_operation.setText(has_been_disabled);
                        } else {
                            tv_operation.setText(disable);
                        }
                        tv_password.setText(item.getPhone());
                        tv_user_name.setText(item.getNickName());
                        // 只有房间主人可以操作
                        if (rootListBean != null) {
                            String roomUserId = rootListBean.getRoomUserId();
                            String currentUserId = SPreferenceUtil.getValue("USER_ID", "");
                            // An empty saved user ID, an empty room owner ID or a mismatch sets
                            // status to 0, which leaves the row without an action.
                            if (TextUtils.isEmpty(currentUserId)
                                    || TextUtils.isEmpty(roomUserId)
                                    || !currentUserId.equals(roomUserId)) {
                                status = 0;
                            }
                        }
                        if (status != 0) {
                            tv_operation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    currentIndex = position;
                                    currentLockStatus = item.getLockStatus();
                                    // Requests the opposite status: 1 sends 0, and any other value
                                    // sends 1. For example, a row with lockStatus 1 sends 0 and,
                                    // on success, reads as already disabled.
                                    if (currentLockStatus == 1) {
                                        currentLockStatus = 0;
                                    } else {
                                        currentLockStatus = 1;
                                    }
                                    // 调接口禁用亲人
                                    mPasswordManagerPresenter.operationpwd(item.getContractId(), item.getLmId(), currentLockStatus);
                                }
                            });
                        } else {
                            // Holders are reused, so the listener is cleared explicitly; otherwise
                            // a row could keep a listener bound to another item and position.
                            tv_operation.setOnClickListener(null);
                        }
                        break;
                    case 2:
                        if (lockStatus == 0) {
                            tv_operation.setText(has_been_disabled);
                        } else {
                            tv_operation.setText(disable);
                        }
                        tv_password.setText(item.getPhone());
                        tv_user_name.setText(item.getNickName());
                        break;
                }
                // Applies to every list kind, after the switch has set its own label.
                if (status == 0) {
                    tv_operation.setText("/");
                }
            }
        };
        datas.clear();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        // Pulling down reloads the whole list for this room and list kind.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                if (rootListBean != null) {
                    mPasswordManagerPresenter.getPasswordManagerList(rootListBean.getContractId(), index);
                }
            }
        });
        // Load-more is disabled below; if it fires anyway, it only reports that there is no more
        // data.
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMoreWithNoMoreData();
            }
        });
        mRefreshView.setEnableLoadMore(false);
        // Triggers the refresh listener, which makes the first list request.
        mRefreshView.autoRefresh();
        emptyView.setOnEmptyOnClickListener(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_password;
    }

    @Override
    public void getManagerPasswordSuccess(List<PasswordManagerBean> list) {
        // Results can arrive after the activity has gone; the early return stops view updates on a
        // finishing screen.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        // Both indicators are stopped before any branch, so empty and non-empty results alike end
        // the spinner.
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        // An empty or null list clears the old rows and shows the empty view.
        if (list == null || list.isEmpty()) {
            datas.clear();
            adapter.notifyDataSetChanged();
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        // The list is replaced, not merged, since each refresh fetches the full list.
        datas.clear();
        datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getManagerPasswordFailed(int stateCode, final String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // A failed load shows the empty view, and tapping it reruns the refresh through
        // onEmptyClick.
        emptyView.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ToastUtil.showToastCenter(mActivity, msg);
    }

    /**
     * Starts an add request for this room on behalf of an outside caller; the dialog is stored
     * only if it is still showing.
     */
    public void addManagerPassword(OpenLockDialog dialog, int index, String nickName, String mobile, String password) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                this.dialog = dialog;
            }
        }
        if (rootListBean != null) {
            mPasswordManagerPresenter.addManagerPassword(rootListBean.getContractId(), index, nickName, mobile, password);
        }
    }

    @Override
    public void addManagerPasswordSuccess(PasswordManagerBean bean) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.cancleDialog();
            }
        }
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        // The new entry is appended at the end without reloading the list, and the empty view is
        // hidden because the list now has a row.
        datas.add(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addManagerPasswordFailed(int stateCode, final String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void operationpwdSuccess(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Writes the status requested at tap time into the stored row and redraws only that row.
        // For example, a tap on row 3 with lockStatus 1 sets row 3 to 0.
        PasswordManagerBean passwordManagerBean = datas.get(currentIndex);
        passwordManagerBean.setLockStatus(currentLockStatus);
        datas.set(currentIndex, passwordManagerBean);
        adapter.notifyItemChanged(currentIndex);
    }

    @Override
    public void operationpwdFailed(int stateCode, final String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void updatePwdSuccess(PasswordManagerBean bean) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        // Replaces the row at currentIndex with the bean returned by the request.
        datas.set(currentIndex, bean);
        adapter.notifyItemChanged(currentIndex);
    }

    @Override
    public void updatePwdFailed(int stateCode, final String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
    }

    @Override
    public void deletePwdSuccess(String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, delete_success);
        // Row listeners capture their position at bind time, so after the removal the full rebind
        // gives the rows below their new positions.
        datas.remove(currentIndex);
        adapter.notifyItemRemoved(currentIndex);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void deletePwdFailed(int stateCode, String msg) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        ToastUtil.showToastCenter(mActivity, msg);
    }


    @Override
    public void onEmptyClick() {
        // Shows the list again and reruns the refresh, which fetches the list anew.
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }
}
