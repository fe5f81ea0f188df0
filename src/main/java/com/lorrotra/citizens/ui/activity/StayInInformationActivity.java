package com.lorrotra.citizens.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.umeng.analytics.MobclickAgent;
import com.lorrotra.citizens.BaseActivity;
import com.lorrotra.citizens.R;
import com.lorrotra.citizens.model.main.RoomListBean;
import com.lorrotra.citizens.ui.adapter.CommonPagerAdapter;
import com.lorrotra.citizens.ui.fragment.StayInformationFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds two StayInformationFragment pages in a ViewPager, with a radio tab for each. Position 0 is
 * my_information and position 1 is landlord_information. Tab styling and pager position are kept
 * in step from both directions.
 */
public class StayInInformationActivity extends BaseActivity implements ViewPager.OnPageChangeListener{

    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.my_information)
    RadioButton myInformation;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindString(R.string.stay_in_information)
    String stay_in_information;
    @BindView(R.id.landlord_information)
    RadioButton landlordInformation;
    private StayInformationFragment myInformationFragment ;
    private StayInformationFragment landlordInformationFragment ;
    private List<Fragment> fragmentLists ;
    CommonPagerAdapter adapter;
    private RoomListBean openRoom;
    @BindView(R.id.line_my_information)
    View line_my_information;
    @BindView(R.id.line_landlord_information)
    View line_landlord_information;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_stay_in_information;
    }

    @Override
    protected void initView() {
        MobclickAgent.openActivityDurationTrack(false);
        Intent intent = getIntent();
        // With no intent nothing is set up, and the pager is left without an adapter.
        if(intent != null) {
            openRoom = (RoomListBean) intent.getSerializableExtra("OPEN_ROOM_INFO");

            mToolbarView.setHiddenRightView();
            mToolbarView.setTitleText(stay_in_information);
            fragmentLists = new ArrayList<>();
            Bundle bundle = new Bundle();
            myInformationFragment = StayInformationFragment.newInstance();
            // The fragments get index 1 and 2, which is one more than their pager position.
            bundle.putInt("STAY_INFORMATION_INDEX", 1);
            // OPEN_ROOM_INFO is put only when present, so the fragment has to cope with it
            // missing.
            if (openRoom != null) {
                bundle.putSerializable("OPEN_ROOM_INFO", openRoom);
            }
            myInformationFragment.setArguments(bundle);
            landlordInformationFragment = StayInformationFragment.newInstance();
            // A fresh Bundle is needed here. setArguments keeps the Bundle it is given, so reusing
            // the first one and writing index 2 would also change the first fragment's arguments.
            bundle = new Bundle();
            bundle.putInt("STAY_INFORMATION_INDEX", 2);
            if (openRoom != null) {
                bundle.putSerializable("OPEN_ROOM_INFO", openRoom);
            }
            landlordInformationFragment.setArguments(bundle);
            fragmentLists.add(myInformationFragment);
            fragmentLists.add(landlordInformationFragment);
            adapter = new CommonPagerAdapter(getSupportFragmentManager(), fragmentLists);
            mViewPager.setAdapter(adapter);
            mViewPager.addOnPageChangeListener(this);
            // Page 0 is already current, so no onPageSelected fires here. That is why the tab,
            // underline and colour for page 0 are set by hand below, while
            // line_landlord_information keeps its layout visibility.
            mViewPager.setCurrentItem(0);
            radioGroup.check(R.id.my_information);
            line_my_information.setVisibility(View.VISIBLE);
            myInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Maps the tab's id to a pager position and restyles both tabs to match. Any other id falls
     * through with position 0.
     */
    @OnCheckedChanged({R.id.my_information, R.id.landlord_information})
    public void OnCheckedChangeListener(CompoundButton btn, boolean isChecked){
        if (!isChecked) {
            return;
        }
        int currentItem= 0;
        radioGroup.clearCheck();
        switch (btn.getId()){
            case R.id.my_information:
                currentItem = 0;
                line_my_information.setVisibility(View.VISIBLE);
                line_landlord_information.setVisibility(View.INVISIBLE);
                myInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                landlordInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case  R.id.landlord_information:
                currentItem = 1;
                line_my_information.setVisibility(View.INVISIBLE);
                line_landlord_information.setVisibility(View.VISIBLE);
                landlordInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                myInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
        }
        // Scrolls smoothly. When the page actually changes, onPageSelected then runs and applies
        // the same styling again.
        mViewPager.setCurrentItem(currentItem,true);

    }

    /**
     * This method will be invoked when a new page becomes selected. Animation is not
     * necessarily complete.
     *
     * @param position Position index of the new selected page.
     */
    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with swipes. A position other than 0 or 1 leaves no tab checked.
        radioGroup.clearCheck();
        switch (position) {
            case 0:
                radioGroup.check(R.id.my_information);
                line_my_information.setVisibility(View.VISIBLE);
                line_landlord_information.setVisibility(View.INVISIBLE);
                myInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                landlordInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
            case 1:
                radioGroup.check(R.id.landlord_information);
                line_my_information.setVisibility(View.INVISIBLE);
                line_landlord_information.setVisibility(View.VISIBLE);
                landlordInformation.setTextColor(getResources().getColor(R.color.light_manager_yellow));
                myInformation.setTextColor(getResources().getColor(R.color.cancle));
                break;
        }
    }

    /**
     * Called when the scroll state changes. Useful for discovering when the user
     * begins dragging, when a fling or settle is occurring, and when the pager
     * becomes idle after the scrolling is finished.
     *
     * @param state     The new scroll state.
     * @see ViewPager#SCROLL_STATE_IDLE
     * @see ViewPager#SCROLL_STATE_DRAGGING
     * @see ViewPager#SCROLL_STATE_SETTLING
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * This method will be invoked when the current page is scrolled, either as part
     * of a programmatically initiated smooth scroll or a user initiated touch scroll.
     *
     * @param position             Position index of the first page currently being displayed.
     *                             Page position+1 will be visible if positionOffset is nonzero.
     * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
     * @param positionOffsetPixels Value in pixels indicating the offset from position.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
}
