/*
 * Shows one list that holds either smart locks or residents, chosen by the IS_SMART_LOCK intent
 * extra. The first contents come only from the DATA extra, a JSON array parsed with Gson, and the
 * NO_DATA extra decides whether the empty layout or the list is shown. A pull to refresh asks
 * SmartLockPresenter for type 1 (locks) or type 2 (residents), and the result arrives through the
 * SmartLockView callbacks, which refill the list in place. Tapping a row opens
 * OneSmartLockActivity or OneLivePeopleActivity. After the screen has been stopped once, every
 * resume triggers an automatic refresh.
 */
package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.lock.SmartLockBean;
import com.lorrotra.citizens.presenter.SmartLockPresenter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.ui.view.SmartLockView;
import com.lorrotra.citizens.utils.ToastUtil;
import com.lorrotra.citizens.view.refreshlayout.refresh.OnRefreshListener;
import com.lorrotra.citizens.view.refreshlayout.refresh.RefreshLayout;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 智能门锁 / 住户列表页面
 */

public class SmartLockAndLivePeopleActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener, SmartLockView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshView;

    @BindView(R.id.empty_view)
    TextView empty_view;

    @BindView(R.id.rl_empty_view)
    RelativeLayout rl_empty_view;

    @BindString(R.string.contract_success)
    String contractSuccess;

    @BindString(R.string.smart_door_lock)
    String smart_door_lock;

    @BindString(R.string.live_people)
    String live_people;

    @BindString(R.string.no_live_people)
    String no_live_people;

    /**
     * Built over datas, so any change to that list must be followed by a notify call on this
     * adapter.
     */
    private BaseRecyclerAdapter<SmartLockBean> adapter;

    /**
     * The adapter keeps this same list object, so later updates clear and refill it instead of
     * assigning a new list.
     */
    private List<SmartLockBean> datas;

    private SmartLockPresenter mPresenter;

    /**
     * Read from the IS_SMART_LOCK extra and false when that extra is absent; it drives the title,
     * the row layout, the request type and the click target.
     */
    private boolean isSmartLock;

    /**
     * Becomes true on the first onStop and is never reset, so every later onResume refreshes the
     * list.
     */
    private boolean isOnStop = false;//页面是否执行过onStop

  @Override
  protected int getContentViewId() {
    return R.layout.activity_smart_lock;
  }

  @Override
  protected void initView() {
    // The lock title is set first; for the resident list it is overwritten below.
    mToolbarView.setTitleText(smart_door_lock);
    mToolbarView.setHiddenRightView();
    mPresenter = new SmartLockPresenter(this);
    datas = new ArrayList<>();

    Intent intent = getIntent();
    if (intent != null) {
      // NO_DATA only picks which layout is visible; the DATA extra is still parsed either way.
      boolean noData = intent.getBooleanExtra("NO_DATA", false);
      if (noData) {
        rl_empty_view.setVisibility(View.VISIBLE);
        mRefreshView.setVisibility(View.GONE);
      } else {
        rl_empty_view.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.VISIBLE);
      }
      String stringExtra = intent.getStringExtra("DATA");
      if (!TextUtils.isEmpty(stringExtra)) {
        Type type = new TypeToken<ArrayList<SmartLockBean>>() {
        }.getType();
        // The parsed list replaces datas before the adapter is built, so the adapter receives the
        // parsed list and not the empty one.
        datas = new Gson().fromJson(stringExtra, type);
      }
      isSmartLock = intent.getBooleanExtra("IS_SMART_LOCK", false);
    }

    if (!isSmartLock) {//住户列表
      mToolbarView.setTitleText(live_people);
      Drawable drawable = getResources().getDrawable(R.drawable.icon_no_data);
      // setCompoundDrawables 需要先设置边界,否则不会显示.
      drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
      empty_view.setCompoundDrawables(null, drawable, null, null);
      empty_view.setText(no_live_people);
    }

    adapter = new BaseRecyclerAdapter<SmartLockBean>(mActivity, datas, R.layout.layout_smart_lock_item) {
      @Override
      public void convert(BaseRecyclerHolder holder, SmartLockBean smartLockBean, int position, boolean isScrolling) {
        holder.setText(R.id.tv_floor_name, smartLockBean.getBuildName() + " - " + smartLockBean.getRoomName());
        int setPwd = smartLockBean.getSetPwd();
        TextView pwdStatus = holder.getView(R.id.tv_password_status);
        // A setPwd value of 1 hides the "password not set" label; any other value shows it.
        if (1 == setPwd) {//已设置密码
          pwdStatus.setVisibility(View.GONE);
        } else {//未设置密码
          pwdStatus.setVisibility(View.VISIBLE);
        }
        // This runs after the setPwd check, so on the resident list the label stays hidden
        // whatever setPwd holds.
        if (!isSmartLock) {//住户列表不显示密码状态
          pwdStatus.setVisibility(View.GONE);
        }

      }
    };
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
    mRecyclerView.setAdapter(adapter);
    mRefreshView.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (!isSmartLock) {//住户列表请求
          // The presenter takes 2 for residents and 1 for locks; both answers come back through
          // the same two callbacks below.
          mPresenter.getIntelligentLockList(2);
        } else {//智能门锁请求
          mPresenter.getIntelligentLockList(1);
        }
      }
    });
    // Only pull to refresh is enabled; the full list is fetched in one request, with no paging.
    mRefreshView.setEnableLoadMore(false);
    mRefreshView.setEnableRefresh(true);
    adapter.setOnItemClickListener(this);

  }

  @Override
  public void onResume() {
    super.onResume();
    //从onStop返回时重新加载数据
    if (isOnStop) {
      // autoRefresh fires the OnRefreshListener set in initView, so this reuses the same request
      // path as a manual pull.
      mRefreshView.autoRefresh();
    }

  }

  @Override
  public void getIntelligentLockListSuccess(List<SmartLockBean> beans) {
    // Callbacks can arrive after the user has left; touching views then is skipped.
    if (isFinishing())
      return;
    // Both finish calls are made so the refresh indicator stops whichever state it is in.
    mRefreshView.finishRefresh();
    mRefreshView.finishLoadMore();
    // An empty or null answer only swaps in the empty layout and leaves the items already in datas
    // untouched.
    if (beans == null || beans.isEmpty()) {
      rl_empty_view.setVisibility(View.VISIBLE);
      mRefreshView.setVisibility(View.GONE);
    } else {
      rl_empty_view.setVisibility(View.GONE);
      mRefreshView.setVisibility(View.VISIBLE);
      // Clear and addAll keep the list object that the adapter and onItemClick both read.
      datas.clear();
      datas.addAll(beans);
      adapter.notifyDataSetChanged();
    }
  }

  @Override
  public void getIntelligentLockListFailed(int errorCode, String msg) {
    if (isFinishing())
      return;
    // Any failure hides the list, even if it already held items, and the server message is shown
    // as a toast.
    rl_empty_view.setVisibility(View.VISIBLE);
    mRefreshView.setVisibility(View.GONE);
    mRefreshView.finishRefresh();
    mRefreshView.finishLoadMore();
    ToastUtil.showToastCenter(mActivity, msg);
  }

  @Override
  protected void loadData() {

  }

  @Override
  public void onItemClick(RecyclerView parent, View view, int position) {
    Intent intent = new Intent();
    if (isSmartLock) {
      intent.setClass(mActivity, OneSmartLockActivity.class);
      // position indexes datas, which is the list the adapter displays, so the row and the bean
      // match.
      intent.putExtra("SMART_LOCK_AUTH_ID", datas.get(position).getAuthId());
      intent.putExtra("SMART_LOCK_TITLE", datas.get(position).getRoomName());
    } else {//住户详情
      intent.setClass(mActivity, OneLivePeopleActivity.class);
      // The whole bean is passed as an extra, so SmartLockBean must be Parcelable or Serializable
      // for this putExtra call to compile.
      intent.putExtra("SMART_LOCK_DATA", datas.get(position));
    }

    startActivity(intent);
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Marks that the page has gone off screen, so the next onResume reloads the list.
    isOnStop = true;
  }
}
