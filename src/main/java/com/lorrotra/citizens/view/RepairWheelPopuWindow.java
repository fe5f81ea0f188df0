/*
 * Shows a 240 dp pop-up holding a wheel of houses that does not wrap around, each labelled with
 * its building name, a dash and its room name. initData fills the wheel, selects a starting value
 * and wires both buttons. Commit maps the chosen label back to its list entry, stores that entry's
 * list index on it and hands it to the listener, while cancel only dismisses. Every dismissal sets
 * the host activity window's alpha back to 1 through backgroundAlpha.
 */
package com.lorrotra.citizens.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.repair.RepairHouseListBean;
import com.lorrotra.citizens.utils.ScreenUtil;

import java.util.List;

public class RepairWheelPopuWindow extends PopupWindow {

    private View conentView;
    private Activity context;
    private NumberPickerView picker_view;
    private TextView tv_cancel;
    private TextView tv_commit;
    private PopupOnItemClickListener mListener;

    public RepairWheelPopuWindow(Activity context) {
        super(context);
        this.context = context;

        initPopupWindow();

    }

    private void initPopupWindow() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.layout_house_item_wheel_popup_window, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();

        // 设置弹出窗体的View
        setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ScreenUtil.dip2px(context, 240));

        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        //添加pop窗口关闭事件
        this.setOnDismissListener(new poponDismissListener());

    }

    /**
     *
     * @param list houses to show in the picker
     * @param index do not select set 0; set value select
     */
    public void initData(final List<RepairHouseListBean> list, final int index) {
        // Null or empty input returns before any view lookup, so the buttons stay unwired until a
        // non-empty list arrives.
        if (list == null || list.isEmpty()) return;

        tv_cancel = conentView.findViewById(R.id.tv_cancel);
        tv_commit = conentView.findViewById(R.id.tv_commit);
        picker_view = conentView.findViewById(R.id.picker_view);

        // 更换显示的picker数据后调用此方法更新picker显示
        String[] displayedValues = new String[list.size()];
        int j = 0;
        for (RepairHouseListBean bean : list) {
            // Commit finds the chosen entry by rebuilding this same string, so both formats must
            // stay the same.
            displayedValues[j] = bean.getBuildName() + "-" + bean.getRoomName();
            j++;
        }
        picker_view.refreshByNewDisplayedValues(displayedValues);
        // 不循环
        picker_view.setWrapSelectorWheel(false);
        // 将滚轮设置到第index个位置
        picker_view.setValue(index);


        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener == null) return;

                String[] displayedValues = picker_view.getDisplayedValues();
                if (displayedValues != null) {
                    RepairHouseListBean houseListBean = new RepairHouseListBean();
                    // 当前选中
                    String selectKay = displayedValues[picker_view.getValue() - picker_view.getMinValue()];
                    // The first entry with a matching label wins, so houses with the same building
                    // and room name resolve to the earliest; with no match the listener gets a
                    // new, empty bean.
                    for (int i = 0; i < list.size(); i++) {
                        if (selectKay.equals(list.get(i).getBuildName() + "-" + list.get(i).getRoomName())) {
                            houseListBean = list.get(i);
                            // The list position is written onto the caller's own list element.
                            houseListBean.setIndex(i);
                            break;
                        }
                    }
                    if (mListener != null)
                        mListener.onItemClick(houseListBean);

                }
            }
        });


        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {
        // Works as a toggle: a window already showing is dismissed instead of shown again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }

    public void showAtDropDownRight(View anchor) {
        if (anchor.getVisibility() == View.GONE) {
            this.showAtLocation(anchor, 0, 0, 0);
        } else {
            int[] loc = new int[2];
            anchor.getLocationOnScreen(loc);
            // Right edges line up and the top sits at the anchor's bottom edge.
            this.showAtLocation(anchor, 0, loc[0] + anchor.getWidth() - this.getWidth(), loc[1]
                    + anchor.getHeight());
        }
    }

    public void showAtDropDownCenter(View anchor) {
        // Always placed at the bottom of the anchor's window, whatever the anchor's visibility.
        this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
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

    /**
     * 设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole host activity window, not the popup; 1 is fully opaque.
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }


    public void setPopupOnItemClickListener(PopupOnItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置popupwindow监听接口
     */
    public interface PopupOnItemClickListener {
        void onItemClick(RepairHouseListBean bean);
    }


    /**
     * 添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
     *
     */
    class poponDismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether it comes from cancel, an outside touch or any other
            // dismiss call.
            backgroundAlpha(1f);
        }

    }
}
