/*
 * Shows the accounts tied to a room contract, lets the user tick rows and deletes the ticked
 * accounts after a confirmation dialog. The contract comes from the launching intent, and both the
 * list request and the delete request go through one presenter. Results come back through the view
 * callbacks in this class. datas backs the adapter, and maps holds the current selection keyed by
 * adapter position; the checkbox listeners, row clicks and the delete button all read or change
 * that shared state. The order is initView, then loadData, which starts a refresh that requests
 * the list; a delete is sent only after the dialog is confirmed, and a successful delete closes
 * the screen.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.model.password.AccountManagerBean;
import com.lorrotra.citizens.model.password.DeleteAccountBean;
import com.lorrotra.citizens.presenter.AccountManagerPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.dialog.CommonDialog;
import com.lorrotra.citizens.ui.view.AccountManagerView;
import com.lorrotra.citizens.ui.view.DeleteAccountView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.EmptyView;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnLoadMoreListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 删除账号
 */
public class DeleteAccountActivity extends BaseActivity implements EmptyView.OnEmptyClickListener, DeleteAccountView, AccountManagerView {

    /**
     * Created in initView with this activity as its view, so it is null until initView has run; it
     * serves both the list refresh and the delete request.
     */
    private AccountManagerPresenter mPresenter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    EmptyView emptyView;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.ll_delete)
    LinearLayout ll_delete;
    /**
     * Read from the intent extra, so it is null when the extra is absent; refresh and delete both
     * check for null before using its contract id.
     */
    private RoomListBean rootListBean;
    private BaseRecyclerAdapter<AccountManagerBean> adapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced; this keeps notifyDataSetChanged effective.
     */
    private List<AccountManagerBean> datas;
    /**
     * Selection as adapter position to account. Entries are valid only for the current list order,
     * which is why a successful reload clears it.
     */
    private Map<Integer, AccountManagerBean> maps;
    @BindString(R.string.delete)
    String delete;
    @BindString(R.string.delete_account)
    String delete_account;
    @BindString(R.string.please_select_account)
    String please_select_account;
    @BindString(R.string.is_realy_delete)
    String is_realy_delete;
    @BindString(R.string.on_delete_account)
    String on_delete_account;
    @BindString(R.string.expired)
    String expired;
    @BindString(R.string.no_check_in_information_is_added)
    String no_check_in_information_is_added;
    private Gson gson;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_delete_account;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mToolbarView.setTitleText(delete_account);
        mToolbarView.setHiddenRightView();

        // getSerializableExtra returns null when the key is missing, which leads to the null
        // branches below.
        rootListBean = (RoomListBean) intent.getSerializableExtra("CAN_OPEN_LOCK_ROOM");

        datas = new ArrayList<>();
        maps = new HashMap<>();
        mPresenter = new AccountManagerPresenter(this);

        emptyView.setOnEmptyOnClickListener(this);
        adapter = new BaseRecyclerAdapter<AccountManagerBean>(mActivity, datas, R.layout.layout_delete_account_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final AccountManagerBean item, final int position, boolean isScrolling) {
                holder.setText(R.id.tv_account, item.getNickName());
                holder.setText(R.id.tv_phone_number, item.getPhone());
                int passwordAuth = item.getPasswordAuth();
                RelativeLayout passwordView = (RelativeLayout) holder.getView(R.id.rl_password);
                switch (passwordAuth) {
                    case 0:
                        passwordView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        passwordView.setVisibility(View.VISIBLE);
                        break;
                }
                int appAuth = item.getAppAuth();
                LinearLayout appView = (LinearLayout) holder.getView(R.id.ll_app);
                switch (appAuth) {
                    case 0:
                        appView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        appView.setVisibility(View.VISIBLE);
                        break;
                }
                int cardAuth = item.getCardAuth();
                LinearLayout idCardView = (LinearLayout) holder.getView(R.id.ll_id_card);
                switch (cardAuth) {
                    case 0:
                        idCardView.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        idCardView.setVisibility(View.VISIBLE);
                        break;
                }
                final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);

                // A recycled holder still carries the listener of the row it showed before;
                // detaching it first stops the setChecked calls below from changing maps for that
                // other position.
                checkBox.setOnCheckedChangeListener(null);
                // The checked state is restored from maps by position, so a row scrolled back into
                // view keeps its tick; a position not in maps shows unchecked.
                if (!maps.isEmpty()) {
                    AccountManagerBean accountManagerBean = maps.get(position);
                    if (accountManagerBean == null) {
                        checkBox.setChecked(false);
                    } else {
                        checkBox.setChecked(true);
                    }
                } else {
                    checkBox.setChecked(false);
                }
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {  //选中
                            if (!maps.isEmpty()) {
                                boolean key = maps.containsKey(position);
                                if (!key) {
                                    maps.put(position, item);
                                } else if (key) {
                                    maps.remove(position);
                                }
                            } else {
                                maps.put(position, item);
                            }
                        } else {
                            if (maps != null && !maps.isEmpty()) {
                                boolean key = maps.containsKey(position);
                                if (key) {
                                    maps.remove(position);
                                }
                            }
                        }
                    }
                });
                checkBox.setVisibility(View.VISIBLE);
                // Rows with status 0 get an invisible checkbox, and the row click handler ignores
                // invisible checkboxes, so those rows cannot be ticked.
                if (item.getStatus() == 0) {
                    checkBox.setVisibility(View.INVISIBLE);
                }
                // Grade 1 hides the phone number. The empty-phone check below runs afterwards, so
                // an empty phone is hidden whatever the grade.
                if (1 == item.getGrade()) {
                    holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.tv_phone_number).setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(item.getPhone())) {
                    holder.getView(R.id.tv_phone_number).setVisibility(View.GONE);
                }
                // Both views are reset on every bind because holders are recycled. The expired
                // text replaces the icon only when accountId is above 0 and overTimeFlag is 0; for
                // example, accountId 5 with flag 0 shows expired, while accountId 0 keeps the
                // icon.
                holder.getView(R.id.iv_password).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_password_status).setVisibility(View.GONE);
                if (item.getAccountId() > 0) {
                    if (item.getOverTimeFlag() == 0) {
                        holder.getView(R.id.iv_password).setVisibility(View.GONE);
                        holder.setText(R.id.tv_password_status, expired);
                        holder.getView(R.id.tv_password_status).setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Without a contract there is nothing to request, so the refresh is ended at once
                // and the empty view is shown in place of the list and delete bar.
                if (rootListBean != null) {
                    mPresenter.getAccountManagerList(rootListBean.getContractId());
                }else {
                    mRefreshView.finishRefresh();
                    mRefreshView.finishLoadMore();

                    emptyView.setVisibility(View.VISIBLE);
                    mRefreshView.setVisibility(View.GONE);
                    ll_delete.setVisibility(View.GONE);
                }
            }
        });
        // Load more is disabled below; if the listener ever fires, it only reports that there is
        // no more data.
        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });

        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);

        gson = new Gson();

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
                // Toggling the checkbox fires its change listener, which updates maps, so a row
                // tap and a direct checkbox tap share one selection path.
                if (checkBox == null || checkBox.getVisibility() == View.INVISIBLE) return;
                if (!checkBox.isChecked()) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh triggers the OnRefreshListener set in initView, which issues the list
        // request.
        mRefreshView.autoRefresh();
    }

    @OnClick({R.id.tv_delete})
    public void onClick(View view) {
        // maps is created in initView and never set to null, so an empty selection always ends
        // here with a prompt.
        if (maps != null && maps.isEmpty()) {
            ToastUtil.showToastCenter(mActivity, please_select_account);
            return;
        }

        List<DeleteAccountBean> jsonData = new ArrayList<>();

        // Each selected account becomes a DeleteAccountBean holding only its authId and accountId.
        // HashMap iteration order is not defined, so the payload order need not match the list
        // order.
        for (HashMap.Entry<Integer, AccountManagerBean> bean : maps.entrySet()) {
            if (bean.getValue() != null) {
                DeleteAccountBean deleteAccountBean = new DeleteAccountBean();
                deleteAccountBean.setAuthId(bean.getValue().getAuthId());
                deleteAccountBean.setAccountId(bean.getValue().getAccountId());
                jsonData.add(deleteAccountBean);
            }
        }

        // The list is built before the dialog opens, but the request is sent only when the user
        // confirms; cancelling sends nothing.
        CommonDialog commonDialog = new CommonDialog(mActivity);
        commonDialog.showDialog();
        commonDialog.setTitleText(is_realy_delete);

        commonDialog.setOnCommitListener(new CommonDialog.OnCommitListener() {
            @Override
            public void onClickListener() {

                if (rootListBean != null) {
                    // The loading dialog shown here is dismissed in deleteAccountSuccess or
                    // deleteAccountFailed. The selection is serialized by Gson as a JSON array of
                    // the beans.
                    showCustomDilog(on_delete_account);
                    mPresenter.deleteAccount(rootListBean.getContractId(), gson.toJson(jsonData));
                } else {
                    ToastUtil.showToastCenter(mActivity, no_check_in_information_is_added);
                }
            }
        });
    }

    @Override
    public void getAccountManagerSuccess(List<AccountManagerBean> list) {
        // Responses can arrive while the activity is finishing, and this guard stops them from
        // updating its views.
        if (isFinishing()) return;
        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        if (list == null || list.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            mRefreshView.setVisibility(View.GONE);
            return;
        }
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        datas.clear();
        // The selection is cleared together with the data because its keys are positions in the
        // old list.
        maps.clear();
        datas.addAll(list);
        ll_delete.setVisibility(View.VISIBLE);
        // When exactly one account comes back and its grade is 1, the delete bar is hidden. With
        // two accounts the bar stays visible whatever their grades.
        if (datas != null && !datas.isEmpty() && datas.size() == 1) {
            int grade = datas.get(0).getGrade();
            if (1 == grade) {  //等级
                ll_delete.setVisibility(View.GONE);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getAccountManagerFailed(int errCode, String failMsg) {
        if (isFinishing()) return;
        emptyView.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);

        mRefreshView.finishRefresh();
        mRefreshView.finishLoadMore();
        ToastUtil.showToastCenter(mActivity, failMsg);
    }

    @Override
    public void deleteAccountSuccess(String data) {
        if (isFinishing()) return;
        dismissLoading();

        // After a successful delete the screen closes instead of reloading the list.
        finish();
    }

    @Override
    public void deleteAccountFailed(int errCode, String failMsg) {
        if (isFinishing()) return;
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, failMsg);
    }

    @Override
    public void onEmptyClick() {
        // Tapping the empty view shows the list area again and starts a new refresh, which repeats
        // the list request.
        emptyView.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
        mRefreshView.autoRefresh();
    }

}
