/*
 * Serves a caller-owned list of MainRoomFragment objects as ViewPager pages. It also exposes each
 * page's CardView and a base elevation, which ShadowTransformer reads to shade the cards.
 */
package com.lorrotra.citizens.view.cardpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.widget.CardView;

import com.lorrotra.citizens.ui.fragment.MainRoomFragment;

import java.util.List;

/**
 * Pages of room cards: one MainRoomFragment per room, from the caller's list.
 */
public class CardFragmentPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * The list is held by reference, so changes the caller makes appear after
     * notifyDataSetChanged.
     */
    private List<MainRoomFragment> mFragments;
    /**
     * The resting card elevation. ShadowTransformer multiplies it by up to 4 for the centred card.
     */
    private float mBaseElevation;

    public CardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<MainRoomFragment> fragments) {
        super(fm);
        mBaseElevation = baseElevation;
        mFragments = fragments;
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    public CardView getCardViewAt(int position) {
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment no longer in the list is replaced on notifyDataSetChanged.
        int position = mFragments.indexOf(object);
        // A fragment still in the list reports its current index, so a reordered page moves
        // instead of being rebuilt.
        return position < 0 ? POSITION_NONE : position;
    }
}
