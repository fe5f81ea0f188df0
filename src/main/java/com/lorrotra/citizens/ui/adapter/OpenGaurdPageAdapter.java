/*
 * Pager adapter that shows one page per door-guard entry, each page displaying that guard's name.
 * updateData replaces the held list in place and triggers a refresh. Because getItemPosition
 * returns POSITION_NONE, ViewPager destroys and rebuilds every page on each refresh. Each page's
 * inflated view serves as its own key object.
 */
package com.lorrotra.citizens.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;

import java.util.ArrayList;
import java.util.List;

public class OpenGaurdPageAdapter extends PagerAdapter {
    private List<RoomListBean.DoorGaurdList> mDatas;
    private List<View> mViews;

    public OpenGaurdPageAdapter(List<RoomListBean.DoorGaurdList> mDatas) {
        // Keeps the caller's list itself, so updateData changes that same list.
        this.mDatas = mDatas;
        this.mViews = new ArrayList<>();
    }

    /**
     * 更新数据并刷新
     */
    public void updateData(List<RoomListBean.DoorGaurdList> list) {
        // A null or empty list is ignored, and the current pages stay.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Copies before clearing, so passing the adapter's own list does not empty it before
        // addAll.
        List<RoomListBean.DoorGaurdList> copy = new ArrayList<>(list);
        mDatas.clear();
        mDatas.addAll(copy);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged recreates all pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with attachToRoot false so the container's layout params apply, then adds the
        // view explicitly, as PagerAdapter requires.
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        View itemView = inflater.inflate(R.layout.layout_open_gaurd_page_item, container, false);
        container.addView(itemView);
        RoomListBean.DoorGaurdList roomList = mDatas.get(position);

        bind(roomList, itemView);
        mViews.add(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View) object);
        mViews.add(null);
    }

    private void bind(RoomListBean.DoorGaurdList door, View itemView) {
        TextView tv_guard_name = (TextView) itemView.findViewById(R.id.tv_guard_name);
        tv_guard_name.setText(door.getMjName());
    }
}
