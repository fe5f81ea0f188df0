/*
 * Shows a drop-down room list in a RecyclerView that spans the display width, highlights one row
 * and reports row taps to a PopupOnItemClickListener. After construction, updateData fills the
 * list, creates the adapter, limits the list height and scrolls toward the highlighted row. The
 * adapter's binding reads currentPosition and records the highlighted row in mToPosition, which is
 * then passed to smoothMoveToPosition. The show methods position the window against an anchor
 * view.
 */
package com.lorrotra.citizens.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerAdapter;
import com.lorrotra.citizens.ui.adapter.BaseRecyclerHolder;
import com.lorrotra.citizens.view.refreshlayout.refresh.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class RoomPopupWindow extends PopupWindow {

    private View conentView;
    private Activity context;
    private PopupOnItemClickListener mListener;
    /**
     * Adapter's backing list; updateData adds to it with addAll, so repeated calls accumulate
     * rooms.
     */
    private List<RoomListBean> rootListBeanLists;
    private BaseRecyclerAdapter<RoomListBean> adapter;
    /**
     * Highlighted row, set by updateData and changed by the adapter's item click callback.
     */
    private int currentPosition;
    private boolean mShouldScroll;
    /**
     * Scroll target; 0 until a bind of the highlighted row, or a target beyond the last visible
     * row, sets it.
     */
    private int mToPosition;

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popuo_dialog, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);

    }

    public RoomPopupWindow(Activity context) {
        super(context);
        this.context = context;

        initPopupWindow();


        // initPopupWindow does not touch this list, so creating it after the window setup is
        // enough.
        rootListBeanLists = new ArrayList<>();
    }

    public void updateData(final int currentPosition, List<RoomListBean> list) {
        // Null or empty input changes nothing: the list, adapter and views stay as they were.
        if (list == null || list.isEmpty()) return;

        rootListBeanLists.addAll(list);

        this.currentPosition = currentPosition;
        SmartRefreshLayout refreshLayout = conentView.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = conentView.findViewById(R.id.recyclerView);
        adapter = new BaseRecyclerAdapter<RoomListBean>(context, rootListBeanLists, R.layout.layout_popup_room_list) {

            @Override
            public void convert(BaseRecyclerHolder holder, final RoomListBean item, final int position, boolean isScrolling) {

                holder.setText(R.id.tv_title, item.getRoomName());

                // Because holders are reused, both branches set the mark and the colour: visible
                // and dark for currentPosition, hidden and grey elsewhere.
                if (position == RoomPopupWindow.this.currentPosition) {
                    holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
                    ((TextView) holder.getView(R.id.tv_title)).setTextColor(RoomPopupWindow.this.context.getResources().getColor(R.color.light_black));
                    mToPosition = position;
                } else {
                    ((TextView) holder.getView(R.id.tv_title)).setTextColor(RoomPopupWindow.this.context.getResources().getColor(R.color.light_gray));
                    holder.getView(R.id.iv_selected).setVisibility(View.INVISIBLE);
                }

                holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the bound item and position for a tap on rl_item, only when a
                        // listener is set.
                        if (mListener != null)
                            mListener.onItemClick(item, position);
                    }
                });


            }
        };
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView view, View paramView, int position) {
                // notifyDataSetChanged rebinds all rows so the highlight moves from the old row to
                // the new one.
                RoomPopupWindow.this.currentPosition = position;
                adapter.notifyDataSetChanged();

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Measuring with UNSPECIFIED specs (value 0) gives the list's full content height.
        recyclerView.measure(0, 0);
        int margin = 0;
        // The height limit is six times the first child row's height, e.g. 100 px rows give 600
        // px.
        if (recyclerView.getLayoutManager() != null && recyclerView.getLayoutManager().getChildAt(0) != null) {
            int height = recyclerView.getLayoutManager().getChildAt(0).getHeight();
            margin = height * 6;
        }
        // Without a usable child height the limit is a third of the display height, e.g. 800 px on
        // a 2400 px display.
        if (margin == 0) {
            margin = context.getWindowManager().getDefaultDisplay().getHeight() / 3;
        }
        // A list no taller than the limit keeps its own layout params; only a taller one is set to
        // the limit.
        if (recyclerView.getMeasuredHeight() > margin) {
            ViewGroup.LayoutParams reLayoutParams = recyclerView.getLayoutParams();
            reLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            reLayoutParams.height = margin;
            recyclerView.setLayoutParams(reLayoutParams);
        }

        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        smoothMoveToPosition(recyclerView, mToPosition);

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Calling it while shown dismisses the window. The x offset is half the anchor's
        // layout-param width, which is 0 for MATCH_PARENT (-1) and -1 for WRAP_CONTENT (-2).
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }

    public void showAtDropDownRight(View anchor) {
        // A GONE anchor's position is ignored and the window is shown at the top-left corner
        // without gravity.
        if (anchor.getVisibility() == View.GONE) {
            this.showAtLocation(anchor, 0, 0, 0);
        } else {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            // The right edges align below the anchor: anchor x 500, width 300 and window width
            // 1080 give x = 500 + 300 - 1080 = -280.
            this.showAtLocation(anchor, 0, loc[0] + anchor.getWidth() - this.getWidth(), loc[1]
                    + anchor.getHeight());
        }
    }

    public void showAtDropDownCenter(View anchor) {
        if (anchor.getVisibility() == View.GONE) {
            this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        } else {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            // x adds half the anchor width to half its screen x and subtracts a sixth of the
            // window width: x 200, width 400 and window 1200 give 200 + 100 - 200 = 100.
            int center = loc[0] / 2;

            this.showAtLocation(anchor, 0, (anchor.getWidth() / 2 + center) - this.getWidth() / 6, loc[1]
                    + anchor.getHeight());
        }
    }

    public void showAtDropDownLeft(View anchor) {
        if (anchor.getVisibility() == View.GONE) {
            this.showAtLocation(anchor, 0, 0, 0);
        } else {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            this.showAtLocation(anchor, 0, loc[0], loc[1]
                    + anchor.getHeight());
        }
    }

    public void setPopupOnItemClickListener(PopupOnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface PopupOnItemClickListener {
        void onItemClick(RoomListBean roomListBean, int position);
    }


    /**
     * A target outside the visible rows uses smoothScrollToPosition. A visible target is scrolled
     * by its top offset.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // firstItem and lastItem are the adapter positions of the first and last attached
        // children.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The target's index among attached children is its position minus firstItem, e.g. 7 -
            // 4 = 3; that child's top offset is the distance that brings it to the top.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
