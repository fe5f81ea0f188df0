/*
 * Shows the detail screen for one smart door guard, chosen by an id passed in the launching
 * Intent. The screen lists the guard's temporary passwords, has a switch for face access, and has
 * entries for long-term and temporary passwords. Each resume starts a pull-to-refresh that asks
 * SmartGuardDetailPresenter for the guard info; the success callback keeps the result in
 * resultData, and updateUi redraws statuses and the list from it. Most user actions first check
 * resultData and a per-feature frozen flag, then either open another activity or call a presenter
 * behind a progress dialog, and the matching callback shows the outcome. Turning the switch on for
 * a user who is not yet verified chains a token request, the verification SDK, a result query and
 * then the permission upload.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.google.gson.Gson;
import com.fenlanor.mclient.client.ZghlMClient;
import com.fenlanor.mclient.client.ZghlStateListener;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.auth.AuthResultBean;
import com.lorrotra.citizens.model.auth.AuthTokenBean;
import com.lorrotra.citizens.model.buried.AuthBuriedBean;
import com.lorrotra.citizens.model.lock.SmartGuardDetailBean;
import com.lorrotra.citizens.model.lock.SmartGuardPasswordDetailBean;
import com.lorrotra.citizens.model.lock.SmartGuardRoomUidBean;
import com.lorrotra.citizens.model.main.UserBean;
import com.lorrotra.citizens.presenter.AuthPresenter;
import com.lorrotra.citizens.presenter.BuriedPresenter;
import com.lorrotra.citizens.presenter.CloseSmartGuardPresenter;
import com.lorrotra.citizens.presenter.SmartGuardDetailPresenter;
import com.lorrotra.citizens.presenter.SmartGuardRoomUidPresenter;
import com.lorrotra.citizens.presenter.UploadSmartGuardPermissionsPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.view.AuthView;
import com.lorrotra.citizens.ui.view.BuriedView;
import com.lorrotra.citizens.ui.view.CloseSmartGuardView;
import com.lorrotra.citizens.ui.view.SmartGuardDetailView;
import com.lorrotra.citizens.ui.view.SmartGuardRoomUidView;
import com.lorrotra.citizens.ui.view.UploadSmartGuardPermissionsView;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.utils.SPreferenceUtil;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Each presenter is built with this activity as its view, so every presenter result comes back
 * through one of the interface methods below.
 */
public class SmartGuardDetailActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, SmartGuardDetailView, AuthView, BuriedView,
        UploadSmartGuardPermissionsView, SmartGuardRoomUidView, CloseSmartGuardView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_add_password)
    TextView tv_add_password;
    @BindView(R.id.ll_add_password)
    LinearLayout ll_add_password;
    @BindView(R.id.tv_empty_view)
    TextView tv_empty_view;
    @BindView(R.id.tv_set_password)
    TextView tv_set_password;
    @BindView(R.id.tv_app_status)
    TextView tv_app_status;
    @BindView(R.id.key)
    Switch key;
    @BindView(R.id.ll_root_view)
    LinearLayout ll_root_view;
    @BindView(R.id.ll_temp_password)
    LinearLayout ll_temp_password;
    @BindView(R.id.rl_open_door)
    RelativeLayout rl_open_door;
    @BindString(R.string.did_setting)
    String did_setting;
    @BindString(R.string.has_been_opened_can_be_used_directly)
    String has_been_opened_can_be_used_directly;
    @BindString(R.string.has_setting)
    String has_setting;
    @BindString(R.string.effect)
    String effect;
    @BindString(R.string.failure_effect)
    String failure_effect;
    @BindString(R.string.auth_tips)
    String auth_tips;
    @BindString(R.string.complete_auth)
    String complete_auth;
    @BindString(R.string.delete_tips)
    String delete_tips;
    @BindString(R.string.delete_text)
    String delete_text;
    @BindString(R.string.delete_visitors_password)
    String delete_visitors_password;
    @BindString(R.string.open_guard_failed)
    String open_guard_failed;
    @BindString(R.string.to_auth)
    String to_auth;
    @BindString(R.string.in_open)
    String in_open;
    @BindString(R.string.delete_failed)
    String delete_failed;
    @BindString(R.string.delete_success)
    String delete_success;
    @BindString(R.string.face_swipe_access_is_close)
    String face_swipe_access_is_close;
    @BindString(R.string.on_close)
    String on_close;
    @BindString(R.string.on_close_success)
    String on_close_success;
    @BindString(R.string.on_close_failed)
    String on_close_failed;
    @BindString(R.string.delete_temp_password)
    String delete_temp_password;
    @BindString(R.string.on_delete)
    String on_delete;
    @BindString(R.string.open_success)
    String open_success;
    @BindString(R.string.check_network)
    String check_network;
    @BindString(R.string.house_frozen_and_can_not_operated)
    String house_frozen_and_can_not_operated;
    @BindString(R.string.max_item_password)
    String max_item_password;

    /**
     * Loads the guard detail and deletes temporary passwords; its results arrive in getRkeInfo*
     * and deleteSmallSmartGuardTempId*.
     */
    private SmartGuardDetailPresenter mPresenter;
    private BaseRecyclerAdapter<SmartGuardDetailBean.TempList> adapter;
    /**
     * Rows shown by the adapter; updateUi refills it in place, and its size is what the
     * temporary-password limit is checked against.
     */
    private List<SmartGuardDetailBean.TempList> datas;
    /**
     * Last successful detail response; null until the first refresh succeeds, and most click
     * handlers refuse to act while it is null.
     */
    private SmartGuardDetailBean resultData;
    private AuthPresenter mAuthPresenter;
    private BuriedPresenter buriedPresenter;
    private Gson gson;
    /**
     * Guard id from the SMART_GUARD_ID extra, 0 if absent; used for refresh, delete, upload and
     * close calls.
     */
    private int rkeId;
    private UploadSmartGuardPermissionsPresenter uPresenter;
    private CloseSmartGuardPresenter cPresenter;
    /**
     * Set only by uploadPermissionsSuccess; when present, its manage id is preferred over the
     * detail's face manage id when face access is switched off.
     */
    private SmartGuardPasswordDetailBean data;
    private String zgRoomId;//房屋标识id
    private int buildId;
    /**
     * Stays null until getUserRoomUidSuccess; it is passed as the UID extra to the large-lock
     * password screens.
     */
    private String uid;//使用的uid
    private String buillName;
    private SmartGuardRoomUidPresenter rUPresenter;

    /**
     * The check in onClick refuses a new entry once 30 are listed, so the 31st is blocked; the
     * count comes from the last refreshed list.
     */
    private static final int MAX_TEMP_PASSWORD = 30; // 临时密码支持的最大数量

    @Override
    protected int getContentViewId() {
        return R.layout.activity_smart_guard_detail;
    }

    /**
     * Reads the extras, creates the presenters and the list adapter, and wires the refresh and
     * switch listeners; the data itself is fetched later by the refresh started in onResume.
     */
    @Override
    protected void initView() {
        mToolbarView.setHiddenRightView();
        mPresenter = new SmartGuardDetailPresenter(this);
        mAuthPresenter = new AuthPresenter(this);
        buriedPresenter = new BuriedPresenter(this);
        uPresenter = new UploadSmartGuardPermissionsPresenter(this);
        cPresenter = new CloseSmartGuardPresenter(this);
        rUPresenter = new SmartGuardRoomUidPresenter(this);
        gson = new Gson();
        Intent intent = getIntent();
        if (intent != null) {
            rkeId = intent.getIntExtra("SMART_GUARD_ID", 0);
            zgRoomId = intent.getStringExtra("SMART_GUARD_ZGHL_ID");
            buildId = intent.getIntExtra("BUILD_ID", 0);
            String title = intent.getStringExtra("SMART_GUARD_TITLE");
            buillName = intent.getStringExtra("BUILL_NAME");
            mToolbarView.setTitleText(title);
        }
        // Every refresh, whether pulled by hand or started by autoRefresh, refetches the detail
        // for the same rkeId.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getRkeInfo(rkeId);
            }
        });
        // Only pull-to-refresh is used; the whole temporary list comes from the single detail
        // request.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(true);
        datas = new ArrayList<>();
        // Binds one temporary password per row, with a name, a status text and a delete icon.
        adapter = new BaseRecyclerAdapter<SmartGuardDetailBean.TempList>(mActivity, datas, R.layout.layout_one_smart_lock_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, final SmartGuardDetailBean.TempList item, int position, boolean isScrolling) {
                holder.setText(R.id.tv_name, item.getTempName());
                TextView textView = holder.getView(R.id.tv_status);
                int tempStatus = item.getTempStatus();
                // Status 1 and 2 set their own texts; any other value leaves the status text
                // unchanged.
                switch(tempStatus){
                    case 1:
                        textView.setText(effect);
                        break;
                    case 2:
                        textView.setText(failure_effect);
                        break;
                    default:
                        break;
                }
                final ImageView imageView = (ImageView) holder.getView(R.id.iv_delete);
                // Delete goes through a confirmation dialog; confirming shows a progress dialog
                // and deletes by the row's tempManageId, and the result arrives in
                // deleteSmallSmartGuardTempIdSuccess or Failed.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a loaded detail the tap does nothing.
                        if(resultData != null){
                            CommonDialog2 dialog = new CommonDialog2(mActivity);
                            dialog.showDialog();
                            dialog.setTitleText(delete_tips);
                            dialog.setOkBtnText(delete_text);
                            dialog.setSecondTitleText(delete_visitors_password + "{" + item.getTempName() + "}");
                            dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                            dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.red));
                            dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                @Override
                                public void onClickListener() {
                                    showAnimationDilog(on_delete);
                                    mPresenter.deleteSmallGuardTempId(rkeId, item.getTempManageId());
                                }
                            });
                        }
                    }
                });
            }

        };
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Set before the listener is attached, so this initial state does not run the toggle
        // logic.
        key.setChecked(false);
        key.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only touches by the user proceed; changes made in code while the switch is not
                // pressed, such as those in updateUi and the presenter callbacks, are ignored
                // here.
                if (!compoundButton.isPressed()) {
                    return;
                }
                // The switch has already changed when this runs, so flipping it again puts it back
                // to where it was before the touch.
                if(resultData == null){
                    // 没有获取到数据,开关状态恢复
                    key.setChecked(!key.isChecked());
                    ToastUtil.showToastCenter(mActivity, check_network);
                    return;
                }
                // A faceUpd of 0 blocks the toggle in both directions; when manage is null this
                // check is skipped.
                SmartGuardDetailBean.Manage manage = resultData.getManage();
                if(manage != null){
                    int faceUpd = manage.getFaceUpd();
                    if (faceUpd == 0){
                        // 冻结住了,开关状态恢复
                        key.setChecked(!key.isChecked());
                        ToastUtil.showToastCenter(mActivity, house_frozen_and_can_not_operated);
                        return;
                    }
                }
                // Turning on depends on the stored user's authFlag: 1 uploads the permission at
                // once, while any other value asks the user to verify first.
                if (b) {
                    // 获取本地保存用户信息
                    String dataDate = SPreferenceUtil.getValue("USER_INFO_KEY", "");
                    if (!TextUtils.isEmpty(dataDate)) {
                        Gson gson = new Gson();
                        UserBean bean = gson.fromJson(dataDate, UserBean.class);
                        if (bean != null) {
                            if (1 == bean.getAuthFlag()) {
                                // 上传开启授权
                                showAnimationDilog(in_open);
                                uPresenter.uploadPermissions(rkeId, 2, "", "", "", "");
                            } else {
                                // 未人像认证
                                CommonDialog2 dialog = new CommonDialog2(mActivity);
                                dialog.showDialog();
                                dialog.setTitleText(auth_tips);
                                dialog.setOkBtnText(to_auth);
                                dialog.setSecondTitleText(complete_auth);
                                dialog.setLeftButtonColor(mActivity.getResources().getColor(R.color.shallow_black));
                                dialog.setRightButtonColor(mActivity.getResources().getColor(R.color.light_blue));
                                // Confirming starts the verification chain, which continues in
                                // getRPBasicTokenSuccess, then getAtuhResultSuccess, then
                                // uploadPermissionsSuccess.
                                dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                                    @Override
                                    public void onClickListener() {
                                        showAnimationDilog(in_open);
                                        mAuthPresenter.getRPBasicToken();
                                    }
                                });
                                // Cancelling leaves the user unverified, so the switch returns to
                                // off.
                                dialog.setOnCancleListener(new CommonDialog2.OnCancleListener() {

                                    @Override
                                    public void OnClickListener() {
                                        // 开关状态恢复
                                        key.setChecked(false);
                                    }
                                });
                            }
                        }
                    }
                } else {
                    // Chooses the record to delete: the manage id from the last upload wins, then
                    // the detail's face manage id, else 0. For example, if the upload returned 57
                    // and the detail reports 12, then 57 is sent.
                    int manageId = 0; // 登记ID
                    if(data != null){
                        manageId = data.getManageId();
                    }else{
                        if(manage != null){
                            manageId = manage.getFaceManageId();
                        }
                    }
                    showAnimationDilog(on_close);
                    // The outcome arrives in CloseSmartGuardSuccess or CloseSmartGuardFailed.
                    cPresenter.deleteSmartGuardFace(rkeId, manageId);
                }
            }
        });
    }

    /**
     * Logs the client in with the stored phone number and requests the room uid; the two run
     * independently.
     */
    @Override
    protected void loadData() {
        // 用本地保存的手机号登录门禁客户端
        String dataDate = SPreferenceUtil.getValue("USER_INFO_KEY", "");
        if (!TextUtils.isEmpty(dataDate)) {
            Gson gson = new Gson();
            UserBean bean = gson.fromJson(dataDate, UserBean.class);
            if (!TextUtils.isEmpty(bean.getPhone())) {
                // A successful login starts the client service; login errors are only logged.
                ZghlMClient.getInstance().login(bean.getPhone(), new ZghlStateListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        Lg.e("code=" + i + "msg=" + s);
                        ZghlMClient.startService();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Lg.e("errorCode=" + i + "errorMsg=" + s);
                    }
                });
            }
        }
        // 发送请求获取uid
        rUPresenter.getUserRoomUid(buildId);
    }

    /**
     * Both entries need a loaded detail and route by supplier: value 1 opens the Small screens,
     * any other value opens the Big screens.
     */
    @OnClick({R.id.rl_setting_password, R.id.tv_add_password})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            // 设置长期密码
            case R.id.rl_setting_password:
                if(resultData == null){
                    ToastUtil.showToastCenter(mActivity, check_network);
                    return;
                }
                SmartGuardDetailBean.Manage manage = resultData.getManage();
                if(manage != null){
                    int pwdUpd = manage.getPwdUpd();
                    // The long-password entry is blocked when pwdUpd is 0.
                    if (pwdUpd == 0){
                        // 冻结住了
                        ToastUtil.showToastCenter(mActivity, house_frozen_and_can_not_operated);
                        return;
                    }
                }
                int supplier = resultData.getSupplier();
                if (1 == supplier) {
                    intent.setClass(mActivity, SmallSmartGuardLongPasswordActivity.class);
                    // For supplier 1 the manage id is passed only when pwd is 1, so an unset long
                    // password opens without one; other suppliers always receive pwdManageId when
                    // manage exists.
                    if(manage != null){
                        if(1 == manage.getPwd()){
                            intent.putExtra("SMART_GUARD_MANAGE_ID", manage.getPwdManageId());
                        }
                    }
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    startActivity(intent);
                } else {
                    intent.setClass(mActivity, BigSmartGuardLongPasswordActivity.class);
                    if(manage != null){
                        intent.putExtra("SMART_GUARD_MANAGE_ID", manage.getPwdManageId());
                    }
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    startActivity(intent);
                }
                break;
            // 添加临时密码
            case R.id.tv_add_password:
                if(resultData == null){
                    ToastUtil.showToastCenter(mActivity, check_network);
                    return;
                }
                int tempUpd = resultData.getTempUpd();
                // This entry uses its own flag, and here the blocking value is 2, not 0 as for
                // pwdUpd and faceUpd.
                if (tempUpd == 2){
                    // 冻结住了
                    ToastUtil.showToastCenter(mActivity, house_frozen_and_can_not_operated);
                    return;
                }
                // 达到最大数量限制
                if(datas.size() >= MAX_TEMP_PASSWORD){
                    ToastUtil.showToastCenter(mActivity, max_item_password);
                    return;
                }
                // 按门锁供应商区分小门锁和大门锁
                int supplier1 = resultData.getSupplier();
                if (1 == supplier1) {
                    intent.setClass(mActivity, SmallSmartGuardTempPasswordActivity.class);
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    intent.putExtra("IS_SET_SMART_GUARD_PWD", true);
                    startActivity(intent);
                } else {
                    // Only the Big screen also receives the room id, uid, building id and name;
                    // uid is null if the uid request has not returned yet.
                    intent.setClass(mActivity, BigSmartGuardTempPasswordActivity.class);
                    intent.putExtra("SMART_GUARD_ID", resultData.getRkeId());
                    intent.putExtra("SMART_GUARD_ZGHL_ID", zgRoomId);
                    intent.putExtra("IS_SET_SMART_GUARD_PWD", true);
                    intent.putExtra("UID", uid);
                    intent.putExtra("BUILD_ID", buildId);
                    intent.putExtra("BUILL_NAME", buillName);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Refreshing on every resume shows changes made in the password screens, and the animation
     * dialog from earlier presenter calls is dismissed.
     */
    @Override
    public void onResume() {
        super.onResume();
        mRefreshView.autoRefresh();
        dismissAnimationDialog();
    }

    /**
     * Opens the tapped entry in view mode (IS_SET_SMART_GUARD_PWD false). Under SMART_GUARD_ID it
     * passes the entry's tempManageId, whereas the add flow passes the guard's rkeId under the
     * same key.
     */
    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent();
        if (1 == resultData.getSupplier()) {
            intent.setClass(mActivity, SmallSmartGuardTempPasswordActivity.class);
        } else {
            intent.setClass(mActivity, BigSmartGuardTempPasswordActivity.class);
        }
        intent.putExtra("SMART_GUARD_ID", datas.get(position).getTempManageId());
        intent.putExtra("SMART_GUARD_ZGHL_ID", zgRoomId);
        intent.putExtra("IS_SET_SMART_GUARD_PWD", false);
        intent.putExtra("UID", uid);
        intent.putExtra("BUILD_ID", buildId);
        intent.putExtra("BUILL_NAME", buillName);
        startActivity(intent);
    }

    /**
     * 获取智能门锁详情的接口回调
     *
     * @param resultData
     */
    @Override
    public void getRkeInfoSuccess(SmartGuardDetailBean resultData) {
        // A null result keeps the previous resultData; the refresh indicator is still stopped.
        if(isFinishing()){
            return;
        }
        // Both indicators are stopped before the null check, so the refresh spinner always ends.
        mRefreshView.finishLoadMore();
        mRefreshView.finishRefresh();
        if(resultData == null){
            return;
        }
        this.resultData = resultData;
        updateUi(resultData);
    }

    /**
     * 更新视图
     *
     * @param bean
     */
    private void updateUi(final SmartGuardDetailBean bean) {
        // Rebuilds every status view from one detail; a null manage returns before touching
        // anything, so the screen keeps its previous state.
        SmartGuardDetailBean.Manage manage = bean.getManage();
        if(manage == null){
            return;
        }

        // Both sections are made visible first and hidden only for grade 2, so a later refresh
        // with another grade shows them again.
        ll_add_password.setVisibility(View.VISIBLE);
        ll_temp_password.setVisibility(View.VISIBLE);
        if (2 == bean.getGrade()) {
            ll_add_password.setVisibility(View.GONE);
            ll_temp_password.setVisibility(View.GONE);
        }
        // 按门锁供应商决定是否显示开门项
        if (1 == bean.getSupplier()) {
            rl_open_door.setVisibility(View.GONE);
        } else {
            rl_open_door.setVisibility(View.VISIBLE);
        }
        // 手机开门状态
        int app = manage.getApp();
        tv_app_status.setVisibility(View.VISIBLE);
        tv_set_password.setVisibility(View.VISIBLE);
        // App status 1 and 0 set their text and colour; any other value leaves the view as it was.
        switch (app) {
            case 1:
                tv_app_status.setText(has_been_opened_can_be_used_directly);
                tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                break;
            case 0:
                tv_app_status.setText(did_setting);
                tv_app_status.setTextColor(mActivity.getResources().getColor(R.color.red));
                break;
            default:
                break;
        }
        // 长期密码状态
        int pwd = manage.getPwd();
        switch (pwd) {
            case 1:
                tv_set_password.setText(has_setting);
                tv_set_password.setTextColor(mActivity.getResources().getColor(R.color.color_app_open_lock_status));
                break;
            case 0:
                tv_set_password.setText(did_setting);
                tv_set_password.setTextColor(mActivity.getResources().getColor(R.color.red));
                break;
            default:
                break;
        }
        // 人脸状态,已认证用户才显示为开启
        int face = manage.getFace();
        // Face access shows as on only when the server reports face 1 and the stored user has
        // authFlag 1. For example, face 1 with authFlag 0 turns the switch off.
        switch (face) {
            case 1:
                // 获取本地保存用户信息
                String dataDate = SPreferenceUtil.getValue("USER_INFO_KEY", "");
                if (TextUtils.isEmpty(dataDate)) {
                    key.setChecked(false);
                } else {
                    Gson gson = new Gson();
                    UserBean userBean = gson.fromJson(dataDate, UserBean.class);
                    if (userBean != null) {
                        if (1 == userBean.getAuthFlag()) {
                            key.setChecked(true);
                            break;
                        }
                        key.setChecked(false);
                    } else {
                        key.setChecked(false);
                    }
                }
                break;
            case 0:
                key.setChecked(false);
                break;
            default:
                break;
        }
        // A non-empty list replaces the rows; the empty branch only swaps visibility and leaves
        // datas as it was.
        List<SmartGuardDetailBean.TempList> tempList = bean.getTempList();
        if (tempList != null && !tempList.isEmpty()) {
            tv_empty_view.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            datas.clear();
            datas.addAll(tempList);
            adapter.notifyDataSetChanged();
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRkeInfoFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
        ToastUtil.showToastCenter(mActivity, message);
        mRefreshView.finishLoadMore();
        mRefreshView.finishRefresh();
        tv_empty_view.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
    }

    /**
     * The refresh reloads the list without the deleted entry.
     */
    @Override
    public void deleteSmallSmartGuardTempIdSuccess(String message) {
        if(isFinishing()){
            return;
        }
        mRefreshView.autoRefresh();
        showImageType(2, delete_success);
    }

    @Override
    public void deleteSmallSmartGuardTempIdFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
        showImageType(2, delete_failed);
    }

    /**
     * 获取实人认证 token 的接口回调
     *
     * @param bean
     */
    @Override
    public void getRPBasicTokenSuccess(AuthTokenBean bean) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        if (bean == null) {
            return;
        }
        // 上报开始人像识别
        AuthBuriedBean buriedBean = new AuthBuriedBean();
        buriedBean.setResult(0);
        buriedBean.setTriggerType(1);
        buriedPresenter.dataRecord(gson.toJson(buriedBean), 3);
        // 人脸认证
        RPVerify.start(this, bean.getToken(), new RPEventListener() {
            @Override
            public void onFinish(RPResult auditStatus, String code, String msg) {
                Lg.e(auditStatus.toString());
                mAuthPresenter.getAuthResult();
            }
        });
    }

    /**
     * After a failed token request, the refresh brings the switch back to the server's face state
     * through updateUi.
     */
    @Override
    public void getRPBasicTokenFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
        showImageType(3, open_guard_failed);
        mRefreshView.autoRefresh();
    }

    /**
     * 获取实名认证结果的接口回调
     *
     * @param bean
     */
    @Override
    public void getAtuhResultSuccess(AuthResultBean bean) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        mAuthPresenter.getUserInfomation();
        int state = bean.getState();
        // 上报实名认证结果
        AuthBuriedBean buriedBean = new AuthBuriedBean();
        buriedBean.setTriggerType(2);
        buriedBean.setResult(state);
        // Only states 1 and 2 are reported. For example, state 2 is reported and then fails, while
        // state 0 fails without a report.
        if (1 == state || 2 == state) {
            buriedPresenter.dataRecord(gson.toJson(buriedBean), 3);
        }
        if (1 != state) {
            showImageType(3, open_guard_failed);
            key.setChecked(false);
            return;
        }
        uPresenter.uploadPermissions(rkeId, 2, "", "", "", "");
        key.setChecked(true);
    }

    @Override
    public void getAtuhResultFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
        dismissLoading();
        ToastUtil.showToastCenter(mActivity, message);
        mAuthPresenter.getUserInfomation();
        // 上报实名认证结果
        AuthBuriedBean bean = new AuthBuriedBean();
        bean.setResult(2);
        bean.setTriggerType(2);
        buriedPresenter.dataRecord(gson.toJson(bean), 3);
        showImageType(3, open_guard_failed);
    }

    @Override
    public void getAuthUserInfoSuccess(UserBean bean) {
        if(isFinishing() || bean == null){
            return;
        }
        // Stored as JSON under USER_INFO_KEY, the same value that the switch and updateUi read for
        // authFlag.
        SPreferenceUtil.setValue("USER_INFO_KEY", new Gson().toJson(bean));
    }

    @Override
    public void getAuthUserInfoFalied(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
    }

    /**
     * Report outcomes do not change the screen.
     */
    @Override
    public void dataRecordSuccess(String message) {
        if(isFinishing()){
            return;
        }
    }

    @Override
    public void dataRecordFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
    }

    /**
     * 上传人脸授权接口回调
     *
     * @param data
     */
    @Override
    public void uploadPermissionsSuccess(SmartGuardPasswordDetailBean data) {
       if(isFinishing()){
           return;
       }
        // Kept so that a later switch-off deletes this record.
        this.data = data;
        showImageType(2, open_success);
    }

    @Override
    public void uploadPermissionsFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
        showImageType(3, open_guard_failed);
        // 开关状态恢复
        key.setChecked(!key.isChecked());
    }

    @Override
    public void getUserRoomUidSuccess(SmartGuardRoomUidBean bean) {
        if(isFinishing() || bean == null){
            return;
        }
        // Needed before the Big temporary-password screens can receive a uid.
        uid = bean.getUid();
    }

    @Override
    public void getUserRoomUidFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
    }

    /**
     * 关闭人脸授权接口的回调
     *
     * @param message
     */
    @Override
    public void CloseSmartGuardSuccess(String message) {
        if(isFinishing()){
            return;
        }
        // Sets a definite state rather than flipping, so the switch matches the result whatever
        // its state was before.
        key.setChecked(false);
        showImageType(2, on_close_success);
    }

    @Override
    public void CloseSmartGuardFailed(int errorCode, String message) {
        if(isFinishing()){
            return;
        }
        key.setChecked(true);
        showImageType(3, on_close_failed);
    }

}
