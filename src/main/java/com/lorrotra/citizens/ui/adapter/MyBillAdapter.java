/*
 * Builds a bill row for each position from a MyBillResultBean, showing a year header, the bill
 * month, a date range, the fee and the payment status. The month suffix and fee prefix are read
 * from resources once, in the constructor. Each getView call inflates a new row and scans the
 * whole list through getFirstPinByYear to decide whether the header stays, so a flat list reads as
 * grouped by year.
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
import com.lorrotra.citizens.utils.DateUtil;
import com.lorrotra.citizens.utils.Lg;

import java.util.List;

/**
 * List adapter for bills. Every row carries a year header, which is shown only at the position
 * returned by getFirstPinByYear.
 */
public class MyBillAdapter extends BaseAdapter {
    private List<MyBillResultBean> datas;
    private LayoutInflater inflater = null;
    private boolean isPined = false;
    private int groupColor;
    private static final int NO_PINE_VIEW = 0;
    private static final int PINE_VIEW = 1;
    private static final int VIEW_TYPE_COUNT = 2;
    private String monthMsg, currentTime, fee;

    /**
     * Loads the label strings and the header color once, so getView does no resource lookups.
     */
    public MyBillAdapter(Context context, List<MyBillResultBean> datas) {
        this.datas = datas;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groupColor = context.getResources().getColor(R.color.color_my_bill_top_title);
        this.monthMsg = context.getResources().getString(R.string.bill_month);
        this.fee = context.getResources().getString(R.string.fee);
        currentTime = DateUtil.getCurrenDayNoPrefix();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Lg.e("------getView--------");
        // Inflates a new row on every call, and convertView is not reused.
        View view = inflater.inflate(R.layout.layout_my_bill_item, null);
        TextView tv_header = (TextView) view.findViewById(R.id.tv_header);
        TextView tv_bill_month = (TextView) view.findViewById(R.id.tv_bill_month);
        TextView tv_month = (TextView) view.findViewById(R.id.tv_month);
        TextView tv_cost = (TextView) view.findViewById(R.id.tv_cost);
        TextView tv_status = (TextView) view.findViewById(R.id.tv_status);
        //year
        String getPayDate = datas.get(position).getPayDate();
        // Takes the year as the first four characters. Empty or shorter dates are shown unchanged
        // with the year suffix, and a null date prints as "null".
        if (!TextUtils.isEmpty(getPayDate) && 4 <= getPayDate.length()) {
            getPayDate = getPayDate.substring(0, 4);
        }
        tv_header.setText(getPayDate + "年");
        //bill month
        String getBillMonth = datas.get(position).getBillMonth();
        // Keeps the last two characters of the bill month and drops a leading zero, e.g. "202403"
        // becomes "3" and "202411" becomes "11".
        if (!TextUtils.isEmpty(getBillMonth) && 2 <= getBillMonth.length()){
            getBillMonth = getBillMonth.substring(getBillMonth.length()-2);
            if (getBillMonth.startsWith("0")) {
                getBillMonth = getBillMonth.substring(1);
            }
        }
        tv_bill_month.setText(getBillMonth + monthMsg);
        //month
        tv_month.setText(datas.get(position).getBeginDate() + "-" + datas.get(position).getEndDate());
        //cost
        tv_cost.setText(String.valueOf(fee + datas.get(position).getRealityTotalFee() + "元"));
        //status
        int status = datas.get(position).getResult();
        // Only status 1 counts as paid, and a paid status hides the label with INVISIBLE, which
        // keeps its space. The overdue flag replaces the text, but a paid row stays hidden even
        // when it is overdue.
        String result = "未交";
        if (1 == status) {
            tv_status.setVisibility(View.INVISIBLE);
            result = "已交";
        }
        tv_status.setText(1 == datas.get(position).getIsOverTime() ? "逾期" : result);
        //header
        if (position != getFirstPinByYear(getPayDate)) {
            // Keeps the header only on the first row of its year. For years 2023, 2023, 2024,
            // headers show at positions 0 and 2. A short or empty year makes getFirstPinByYear
            // return -1, so that row never shows a header.
            tv_header.setVisibility(View.GONE);
        }
        return view;
    }
    /**
     * Returns the first index whose four-character year equals the given one, or -1. Rows with empty
     * or short pay dates are never counted.
     */
    private int getFirstPinByYear(String year) {
        // The j == -1 check keeps the first match while the loop still runs to the end of the
        // list.
        int j = -1;
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            String payDate = datas.get(i).getPayDate();
            if (j == -1 && !TextUtils.isEmpty(payDate) && 4 <= payDate.length() && payDate.substring(0, 4).equals(year)) {
                j = i;
            }
        }
        return j;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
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
        // Uses the position as the id, so ids are not stable across data changes.
        return position;
    }


}
