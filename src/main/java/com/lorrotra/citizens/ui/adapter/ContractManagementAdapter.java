/*
 * Binds a list of contracts to RecyclerView rows. Each row shows the contract number, the address,
 * a "begin-end" lease period and a status icon chosen from the contract's status code. Status 5
 * also shows the pay-second value. A static helper formats milliseconds as minutes and seconds,
 * and cancelAllTimers cancels the CountDownTimers kept in countDownMap.
 */
package com.lorrotra.citizens.ui.adapter;

import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.contract.ContractManagementBean;

import java.util.List;

public class ContractManagementAdapter extends RecyclerView.Adapter<ContractManagementAdapter.ViewHolder> {
    private List<ContractManagementBean.ContractList> mDatas;
    /**
     * Holds timers under int keys. cancelAllTimers cancels each non-null entry.
     */
    private SparseArray<CountDownTimer> countDownMap;

    public ContractManagementAdapter(List<ContractManagementBean.ContractList> mDatas) {
        this.mDatas = mDatas;
        countDownMap = new SparseArray<>();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_contract_management_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ContractManagementBean.ContractList bean = mDatas.get(position);

        holder.tv_address.setText("编号: " + bean.getContractNo());
        holder.tv_number.setText("地址: " + bean.getAddress());
        StringBuffer stringBuffer = new StringBuffer().append("租期: ").append(bean.getBeginTime()).append("-").append(bean.getEndTime());
        holder.tv_rent_time.setText(stringBuffer.toString());
        // Hides the rest-time text on every bind, because holders are recycled. Without this, a
        // row reusing a holder that showed status 5 would keep its countdown text. Only case 5
        // makes it visible again.
        holder.tv_rest_time.setVisibility(View.GONE);
        // Codes 2 and 3 share the terminated icon, and codes 1 and 6 share the effect icon. An
        // unknown code leaves the image as it is, so a recycled holder keeps the icon of its
        // previous row.
        switch (bean.getStatus()) {
            case 0://待签约
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_to_sign_up);
                break;
            case 1://生效中
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_effect);
                break;
            case 2://已终止
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_terminated);
                break;
            case 3://已终止
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_terminated);
                break;
            case 4://已取消
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_cancelled);
                break;
            case 5://待支付
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_to_pay);
                // Shows the pay-second value as plain text.
                holder.tv_rest_time.setText(String.valueOf(bean.getPaySecond()));
                holder.tv_rest_time.setVisibility(View.VISIBLE);
                break;
            case 6:
                holder.iv_contract_management_status.setImageResource(R.drawable.icon_effect);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (mDatas != null && !mDatas.isEmpty()) {
            return mDatas.size();
        } else {
            return 0;
        }
    }

    /**
     * Looks up the five child views once per holder, and onBindViewHolder then only sets them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_number;
        private TextView tv_address;
        private TextView tv_rent_time;
        private TextView tv_rest_time;
        private ImageView iv_contract_management_status;
        private CountDownTimer countDownTimer;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_number = (TextView) itemView.findViewById(R.id.tv_number);
            tv_address = (TextView) itemView.findViewById(R.id.tv_address);
            tv_rent_time = (TextView) itemView.findViewById(R.id.tv_rent_time);
            iv_contract_management_status = (ImageView) itemView.findViewById(R.id.iv_contract_management_status);
            tv_rest_time = (TextView) itemView.findViewById(R.id.tv_rest_time);
        }
    }

    /**
     * 根据毫秒数转为分、秒
     */
    public static String getMinuteSecond(long time) {
        // Removes whole days, then whole hours, so only minutes and seconds remain. For example,
        // 3,725,000 ms (1 h 2 min 5 s) gives hourLeave 125,000, minuteLeave 2 and secondLeave 5,
        // so the result is "02:05". The day constant is 86,400,000 and fits in an int.
        long ONE_DAY = 24 * 60 * 60 * 1000;
        long ONE_MINUTE = 60 * 1000;
        long ONE_HOUR = 60 * ONE_MINUTE;
        long oneDayLeave = time % ONE_DAY;
        long hourLeave = oneDayLeave % ONE_HOUR;
        long minuteLeave = hourLeave / ONE_MINUTE;
        long secondLeave = (hourLeave % ONE_MINUTE) / 1000;
        return (minuteLeave < 10 ? "0" : "") + minuteLeave + ":" + (secondLeave < 10 ? "0" : "") + secondLeave;
    }

    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        // Reads the size once and uses keyAt, because SparseArray keys are sparse and cannot be
        // used as loop indexes. Cancelled timers stay in the map.
        long time = countDownMap.size();
        for (int i = 0; i < time; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }
}
