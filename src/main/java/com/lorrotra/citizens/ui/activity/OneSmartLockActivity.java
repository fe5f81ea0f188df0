/*
 * Shows one smart lock's permissions: long-term password, ID card and fingerprint status, plus a
 * list of temporary passwords that can be deleted, edited or added. onResume calls autoRefresh,
 * whose listener asks the presenter for details by authId. The presenter answers through
 * getIntelligentLockDetailsSuccess or getIntelligentLockDetailsFailed. A successful answer stores
 * data, refills datas and sets supplier, idcard and isFinger, which the click handlers read later.
 * Deletion goes through delAuthLong, and on success another refresh reloads everything. The
 * supplier from the lock info changes limits and extras: 8 gets a lower temporary-password cap and
 * Bluetooth flags, 9 gets the Bluetooth flag for the password screen, and only 10 shows the
 * fingerprint row.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartLockPermissionsBean;
import com.lorrotra.citizens.presenter.SmartLockPermissionsPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.dialog.CommonDialog2;
import com.lorrotra.citizens.ui.view.SmartLockPermissionsView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class OneSmartLockActivity extends BaseActivity
                                  implements SmartLockPermissionsView,
                                             BaseRecyclerAdapter.OnItemClickListener {
  private String TAG = "OneSmartLockActivity";

  /**
   * General cap on temporary passwords; the check uses >=, so a lock that already has 30 blocks
   * adding another.
   */
  private static final int MAX_TEMP_PASSWORD = 30;
  // 蓝牙锁（supplier 8）的临时密码上限
  private static final int MAX_TEMP_PASSWORD_FOR_BLUE_TOOTH = 10;

  private SmartLockPermissionsPresenter mPresenter;
  /**
   * Read from the launching intent, defaulting to 0, and sent to the presenter as a string on
   * every refresh.
   */
  private int authId;
  /**
   * Set from the latest successful response and passed to AddFingerActivity.
   */
  private boolean isFinger;
  /**
   * Normalized from a field that may arrive as a number or a boolean; true means a card is already
   * recorded.
   */
  private boolean idcard;
  private int pwd;
  /**
   * Stays 0 until a response with lock info arrives, so before that no supplier-specific branch
   * applies.
   */
  private int supplier;
  /**
   * The same list instance is held by the adapter, so clearing or refilling it followed by
   * notifyDataSetChanged updates the rows; onItemClick also indexes into it.
   */
  private List<SmartLockPermissionsBean.TemporaryTerm> datas;
  private BaseRecyclerAdapter<SmartLockPermissionsBean.TemporaryTerm> adapter;
  /**
   * Latest response, null until the first successful load; the delete dialog and the password
   * buttons check it before use.
   */
  private SmartLockPermissionsBean data;

  @BindString(R.string.smart_door_lock) String smart_door_lock;
  @BindString(R.string.has_setting) String has_setting;
  @BindString(R.string.effect) String effect;
  @BindString(R.string.failure_effect) String failure_effect;
  @BindString(R.string.too_much_data) String too_much_data;
  @BindString(R.string.no_set_password) String no_set_password;
  @BindString(R.string.too_much_password) String too_much_password;
  @BindString(R.string.on_delete) String on_delete;
  @BindString(R.string.delete_success) String delete_success;
  @BindString(R.string.delete_failed) String delete_failed;
  @BindString(R.string.delete_tips) String delete_tips;
  @BindString(R.string.delete_text) String delete_text;
  @BindString(R.string.delete_temp_password) String delete_temp_password;
  @BindString(R.string.delete_live_people_tips_two) String delete_live_people_tips_two;
  @BindString(R.string.delete_temp_password_tips) String delete_temp_password_tips;

  @BindView(R.id.tv_add_password) TextView tv_add_password;
  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshView;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.empty_view) TextView emptyView;
  @BindView(R.id.finger_set) RelativeLayout reFingerSet;
  @BindView(R.id.tv_app_status) TextView tv_app_status;
  @BindView(R.id.tv_set_password) TextView tv_set_password;
  @BindView(R.id.tv_set_id_card) TextView tv_set_id_card;
  @BindView(R.id.tv_set_finger_card) TextView tvSetFingerCard;
  @BindView(R.id.ll_add_password) LinearLayout ll_add_password;
  @BindView(R.id.ll_temp_tips) LinearLayout ll_temp_tips;
  @BindView(R.id.ll_root_view) LinearLayout ll_root_view;

  @Override
  protected void initView() {
    // The resource title is replaced by the intent's SMART_LOCK_TITLE whenever an intent is
    // present.
    mToolbarView.setTitleText(smart_door_lock);
    mToolbarView.setHiddenRightView();
    Intent intent = getIntent();
    if (intent != null) {
      authId = intent.getIntExtra("SMART_LOCK_AUTH_ID", 0);
      String title = intent.getStringExtra("SMART_LOCK_TITLE");
      mToolbarView.setTitleText(title);
    }

    // The presenter is given this activity as its view, so all results come back through the
    // callbacks below.
    mPresenter = new SmartLockPermissionsPresenter(this);
    mRefreshView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Every pull or autoRefresh reloads the full lock detail for the same authId.
        mPresenter.getIntelligentLockDetails(String.valueOf(authId));
      }
    });
    // Load-more is off because the whole detail, list included, arrives in one response.
    mRefreshView.setEnableLoadMore(false);
    mRefreshView.setEnableRefresh(true);
    datas = new ArrayList<>();
    adapter = new BaseRecyclerAdapter<SmartLockPermissionsBean.TemporaryTerm>
                                                              (mActivity, datas,
                                               R.layout.layout_one_smart_lock_item) {
      @Override
      public void convert(BaseRecyclerHolder holder, final SmartLockPermissionsBean.TemporaryTerm item,
                          int position, boolean isScrolling) {
        holder.setText(R.id.tv_name, item.getName());
        // A lockStatus of 0 shows the failure text; any other value shows the effective text.
        if (item.getLockStatus() == 0) {
          holder.setText(R.id.tv_status, failure_effect);
        } else {
          holder.setText(R.id.tv_status, effect);
        }
        ImageView iv_delete = (ImageView) holder.getView(R.id.iv_delete);
        // The listener is set on every bind and captures that row's item, so the dialog always
        // deletes the row whose icon was tapped.
        iv_delete.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (data != null) {
              final CommonDialog2 dialog = new CommonDialog2(OneSmartLockActivity.this.mActivity);
              dialog.showDialog();
              dialog.setTitleText(delete_tips);
              dialog.setOkBtnText(delete_text);
              dialog.setSecondTitleText(delete_temp_password
                  + "“" + item.getName() + "”");

              // Supplier 8 gets a centered grey second line and an extra third line built from the
              // two tip strings; others hide the third line.
              if (supplier == 8) {
                dialog.setSecondTitleTextColor(OneSmartLockActivity.this.mActivity.getResources()
                    .getColor(R.color.light_black));
                dialog.setSecondTitleTextGravity(Gravity.CENTER_HORIZONTAL);
                dialog.setThirdVisibility(true);
                dialog.setThirdSpannableColor(delete_temp_password_tips,
                    delete_live_people_tips_two);
              } else {
                dialog.setThirdVisibility(false);
              }
              dialog.setLeftButtonColor(OneSmartLockActivity.this.mActivity.getResources()
                  .getColor(R.color.shallow_black));
              dialog.setRightButtonColor(OneSmartLockActivity.this.mActivity.getResources()
                  .getColor(R.color.red));
              dialog.setOnCommitListener(new CommonDialog2.OnCommitListener() {
                @Override
                public void onClickListener() {
                  showAnimationDilog(on_delete);
                  // The contract id is read from data when the user confirms, so it reflects the
                  // latest response rather than the one at bind time.
                  int contractId = OneSmartLockActivity.this.data.getContractId();
                  int accountId = item.getAccountId();
                  // The outcome arrives in delAuthLongSuccess or delAuthLongFailed, which close
                  // the progress dialog shown just above.
                  mPresenter.delAuthLong(String.valueOf(authId), String.valueOf(contractId),
                      2, String.valueOf(accountId), 1, "");
                }
              });
            }
          }
        });
      }
    };

    LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
    mRecyclerView.setLayoutManager(layoutManager);
    mRecyclerView.setAdapter(adapter);
    // Row taps go to onItemClick; the delete icon has its own listener and does not trigger it.
    adapter.setOnItemClickListener(this);
  }

  @Override
  protected int getContentViewId() {
    return R.layout.activity_one_smart_lock;
  }

  /**
   * Left empty: loading happens through the refresh started in onResume.
   */
  @Override
  protected void loadData() {

  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshing on every resume means returning from the add or edit screens shows the updated
    // list and status.
    mRefreshView.autoRefresh();
  }

  @OnClick({R.id.finger_set, R.id.tv_set_password, R.id.tv_set_id_card, R.id.tv_add_password})
  public void onClick(View view) {
    // Shared by the ID card and password cases; the add-password case builds its own intent.
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.finger_set:
        // Sends the serial number and Bluetooth MAC from the last loaded lock info.
        Intent intent2 = new Intent(mActivity, AddFingerActivity.class);
        intent2.putExtra("IS_FINGER_LOCK", isFinger);
        intent2.putExtra("SERIAL_NO", data.getLockInfo().getSeriesNo());
        intent2.putExtra("BT_MAC", data.getLockInfo().getBluetoothMAC());
        startActivity(intent2);
        break;
      case R.id.tv_set_id_card:
        Log.i(TAG, "是否已添加卡 " + idcard);
        // IS_ADD_CARD is the inverse of idcard: true when no card is recorded, false when one
        // exists.
        intent.putExtra("IS_ADD_CARD", !idcard);
        intent.setClass(mActivity, SetIdCardPasswordActivity.class);
        intent.putExtra("DATA", data);
        startActivity(intent);
        break;
      case R.id.tv_set_password:
        intent.setClass(mActivity, SmartLockPasswordDetailActivity.class);
        if (data != null) {
          SmartLockPermissionsBean.LongTerm longTerm = data.getLongTerm();
          if (longTerm != null) {
            // A pwd of 0 means no long-term password; any other value also sends the password's
            // account id.
            if (longTerm.getPwd() == 0) {
              intent.putExtra("IS_SET_PASSWORD", false);
            } else {
              intent.putExtra("IS_SET_PASSWORD", true);
              intent.putExtra("PWD_ACCOUNT_ID", longTerm.getPwdAccountId());
            }
            // Here both suppliers 8 and 9 are flagged as Bluetooth, while adding a temporary
            // password flags only 8.
            if (supplier == 8 || supplier == 9) {
              intent.putExtra("IS_BLUE_TOOTH_LOCK", true);
            }
            intent.putExtra("AUTH_ID", data.getAuthId());
            startActivity(intent);
          }
        }
        break;
      case R.id.tv_add_password:
        if (data != null) {
          List<SmartLockPermissionsBean.TemporaryTerm> temporaryTerm = data.getTemporaryTerm();
          if (temporaryTerm != null) {
            int size = temporaryTerm.size();
            // Example: a supplier 8 lock with 10 temporary passwords shows too_much_data. Any
            // other supplier is stopped at 30 with too_much_password. For supplier 8 the 30 check
            // is never reached.
            if (8 == supplier && size >= MAX_TEMP_PASSWORD_FOR_BLUE_TOOTH) {
              ToastUtil.showToastCenter(mActivity, too_much_data);
              return;
            }
            if (size >= MAX_TEMP_PASSWORD) {
              ToastUtil.showToastCenter(mActivity, too_much_password);
              return;
            }
          }
        }
        // If no data has loaded yet, the add screen opens without a contract id.
        intent = new Intent(mActivity, AddTempPasswordActivity.class);
        if (data != null) {
          intent.putExtra("CONTRACT_ID", data.getContractId());
        }
        if (8 == supplier) {
          intent.putExtra("IS_BLUE_TOOTH_LOCK", true);
        }
        intent.putExtra("IS_ADD_TEMP_PASSWORD", true);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void getIntelligentLockDetailsSuccess(SmartLockPermissionsBean data) {
    // Skips all view updates once the activity is closing.
    if (isFinishing()) return;
    mRefreshView.finishRefresh();
    mRefreshView.finishLoadMore();
    // A null response keeps the previous list and status on screen.
    if (data == null) return;
    this.datas.clear();
    this.data = data;
    SmartLockPermissionsBean.LongTerm longTerm = data.getLongTerm();
    List<SmartLockPermissionsBean.TemporaryTerm> temporaryTerm = data.getTemporaryTerm();
    int signUser = data.getSignUser();
    // A signUser of 1 shows the temporary-password section on a white background, with the empty
    // view when there are no entries. Any other value hides both the list and the empty view.
    if (1 == signUser) {
      mRecyclerView.setVisibility(View.VISIBLE);
      ll_add_password.setVisibility(View.VISIBLE);
      ll_temp_tips.setVisibility(View.VISIBLE);
      ll_root_view.setBackgroundColor(mActivity.getResources().getColor(R.color.white));
      if (temporaryTerm == null || temporaryTerm.isEmpty()) {
        emptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
      } else {
        emptyView.setVisibility(View.GONE);
        datas.addAll(temporaryTerm);
        adapter.notifyDataSetChanged();
      }
    } else {
      emptyView.setVisibility(View.GONE);
      mRecyclerView.setVisibility(View.GONE);
    }
    tv_set_password.setVisibility(View.VISIBLE);
    tv_set_id_card.setVisibility(View.VISIBLE);
    if (longTerm != null) {
      // An app value of 0 hides the app status text.
      if (longTerm.getApp() == 0) {
        tv_app_status.setVisibility(View.GONE);
      }
      pwd = longTerm.getPwd();
      // Only exactly 1 counts as set here; any other value shows the not-set text in red.
      if (1 == pwd) {
        tv_set_password.setText(has_setting);
        tv_set_password.setTextColor(this.mActivity.getResources()
                                         .getColor(R.color.color_app_open_lock_status));
      } else {
        tv_set_password.setText(no_set_password);
        tv_set_password.setTextColor(this.mActivity.getResources().getColor(R.color.red));
      }
      // 身份证
      tv_set_id_card.setTextColor(this.mActivity.getResources()
                                      .getColor(R.color.color_app_open_lock_status));
      // idcard 可能为数字或布尔值
      if (longTerm.getIdcard() instanceof Double) {
        // Numbers parsed from JSON may come as Double, for example 1.0, which gives true. An
        // Integer 1 also gives true. Any other type is cast to Boolean, and that cast throws if
        // the value is neither a Boolean nor a number.
        this.idcard = (double)(longTerm.getIdcard()) == 1;
      } else if (longTerm.getIdcard() instanceof Integer) {
        this.idcard = (int)(longTerm.getIdcard()) == 1;
      } else {
        this.idcard = (boolean)longTerm.getIdcard();
      }
      if (this.idcard) {
        tv_set_id_card.setText(has_setting);
      } else {
        tv_set_id_card.setText(no_set_password);
      }
      // The fingerprint status is updated only when longTerm is present.
      this.isFinger = data.isAddFinger();
      tvSetFingerCard.setText(this.isFinger ? has_setting : no_set_password);
    }
    SmartLockPermissionsBean.LockInfo lockInfo = data.getLockInfo();
    if (lockInfo != null) {
      // Stored here for later clicks and the delete dialog, after the list has already been bound.
      supplier = lockInfo.getSupplier();
      // 仅 supplier 10 显示指纹设置
      if (supplier == 10) {
        reFingerSet.setVisibility(View.VISIBLE);
      } else {
        reFingerSet.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void getIntelligentLockDetailsFailed(int state, String message) {
    if (isFinishing()) return;
    mRefreshView.finishRefresh();
    mRefreshView.finishLoadMore();
    // Shows the server message; the previously loaded data stays in place.
    ToastUtil.showToastCenter(mActivity, message);
  }

  @Override
  public void delAuthLongSuccess(String message) {
    if (isFinishing()) return;
    showImageType(2, delete_success);
    // Reloads so the deleted entry disappears from the list.
    mRefreshView.autoRefresh();
  }

  @Override
  public void delAuthLongFailed(int state, String message) {
    if (isFinishing()) return;
    // State 301 closes the progress dialog and shows the server's message. Every other failure
    // shows the failure image with the delete_failed text.
    if (301 == state) {
      dismissAnimationDialog();
      ToastUtil.showToastCenter(mActivity, message);
    } else {
      showImageType(3, delete_failed);
    }
  }

  @Override
  public void onItemClick(RecyclerView parent, View view, int position) {
    Intent intent = new Intent(mActivity, AddTempPasswordActivity.class);
    // Sends the tapped row's account id under the CONTRACT_ID key, with IS_ADD_TEMP_PASSWORD false
    // to open edit mode.
    intent.putExtra("CONTRACT_ID", datas.get(position).getAccountId());
    intent.putExtra("IS_ADD_TEMP_PASSWORD", false);
    startActivity(intent);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes any progress dialog still open so it does not outlive the activity.
    dismissAnimationDialog();
  }
}
