/*
 * Bill list adapter for PinnedSectionListView. getItemViewType marks the first row of each
 * pay-date year as a header; every other row is a plain bill row. getView asks for the type of the
 * same position and inflates the matching layout. The header type is reported as pinned, and
 * deciding any type scans the list from the start.
 */
package com.lorrotra.citizens.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.mybill.MyBillResultBean;
import com.lorrotra.citizens.utils.Lg;
import com.lorrotra.citizens.view.PinnedSectionListView;

import java.util.List;

public class MyBillAdapter2 extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    private List<MyBillResultBean> datas;
    private LayoutInflater inflater = null;
    private int groupColor;
    private static final int NO_PINE_VIEW = 0;
    private static final int PINE_VIEW = 1;
    private static final int VIEW_TYPE_COUNT = 2;

    public MyBillAdapter2(Context context, List<MyBillResultBean> datas) {
        this.datas = datas;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupColor = context.getResources().getColor(R.color.color_my_bill_top_title);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Lg.e("------getView--------");
        // convertView is always discarded, because the layout to inflate depends on the view type
        // rather than on the recycled view.
        convertView = null;
        // The view type is computed for this same position.
        if (getItemViewType(position) == PINE_VIEW) {
            // Header rows use the platform's simple one-line item, showing the year with its
            // suffix on the group color background. They do not show that row's bill fields.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            TextView list_item = (TextView) convertView.findViewById(android.R.id.text1);
            //year
            String getPayDate = datas.get(position).getPayDate();
            // Uses the same four-character year extraction as getItemViewType, so the header text
            // matches the year that chose the header type.
            if (!TextUtils.isEmpty(getPayDate) && 4 <= getPayDate.length()) {
                getPayDate = getPayDate.substring(0,4);
            }

            list_item.setText(getPayDate + "年");
            list_item.setBackgroundColor(groupColor);
        } else {
            // Bill rows show the raw month, pay date and fee values without formatting.
            convertView = inflater.inflate(R.layout.layout_my_bill_item, null);
            TextView tv_bill_month = (TextView) convertView.findViewById(R.id.tv_bill_month);
            TextView tv_month = (TextView) convertView.findViewById(R.id.tv_month);
            TextView tv_cost = (TextView) convertView.findViewById(R.id.tv_cost);
            TextView tv_status = (TextView) convertView.findViewById(R.id.tv_status);
            //bill month
            tv_bill_month.setText(datas.get(position).getBillMonth());
            //month
            tv_month.setText(datas.get(position).getPayDate());
            //cost
            tv_cost.setText(String.valueOf(datas.get(position).getRealityTotalFee()));
            //status
            int status = datas.get(position).getResult();
            // Only status 1 is paid, and any other value shows the unpaid label.
            String result = "未交";
            if (1 == status) {
                result = "已交";
            }
            tv_status.setText(result);

        }

        return convertView;
    }


    @Override
    public int getViewTypeCount() {
        // Two types, 0 and 1. getItemViewType must return values below this count for the ListView
        // to recycle views.
        return VIEW_TYPE_COUNT;
    }


    @Override
    public int getCount() {
        if (null == datas || datas.isEmpty()) {
            return 0;
        } else {
            return datas.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getItemViewType(int position) {
        Lg.e("------getItemViewType--------");
        // A short or empty year makes getFirstPinByYear return -1, which never equals a position,
        // so such rows are always NO_PINE_VIEW.
        String getPayDate = datas.get(position).getPayDate();
        if (!TextUtils.isEmpty(getPayDate) && 4 <= getPayDate.length()) {
            getPayDate = getPayDate.substring(0,4);
        }
        if (position == getFirstPinByYear(getPayDate)) {
            return PINE_VIEW;
        }
        return NO_PINE_VIEW;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Implements the PinnedSectionListAdapter hook, reporting only the year header type as
        // pinned.
        return viewType == PINE_VIEW;
    }

    /**
     * Returns the first index whose year equals the given one, or -1 if there is none. For
     * years A, A, B queried with B, the result is 2.
     */
    private int getFirstPinByYear(String year) {
        int j = -1;
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            String payDate = datas.get(i).getPayDate();
            if (!TextUtils.isEmpty(payDate) && 4 <= payDate.length() && payDate.substring(0, 4).equals(year)) {
                // Returns at the first match, so later rows of the same year are never headers.
                return i;
            }
        }
        return j;
    }
}
