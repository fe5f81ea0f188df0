package com.lorrotra.citizens.view.cardpager;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;

/**
 * Raises the card of the page in the middle of the pager and, once scaling is enabled, enlarges
 * it; the cards of the pages beside it go back to the base elevation and size as they move away.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {
    private static final float MAX_ELEVATION_FACTOR = 4;
    private static final float SCALE = 0.1f;
    private ViewPager mViewPager;
    private CardFragmentPagerAdapter mAdapter;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardFragmentPagerAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
    }

    public void enableScaling(boolean enable) {
        mScalingEnabled = enable;
        int current = mViewPager.getCurrentItem();
        if (current < mAdapter.getCount()) {
            shade(mAdapter.getCardViewAt(current), 1);
        }
    }

    @Override
    public void transformPage(View page, float position) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).getView() == page) {
                shade(mAdapter.getCardViewAt(i), 1 - Math.min(1, Math.abs(position)));
            }
        }
    }

    /**
     * @param centred 1 for the card in the middle, down to 0 for a card a whole page away
     */
    private void shade(CardView card, float centred) {
        if (card == null) {
            return;
        }
        float base = mAdapter.getBaseElevation();
        card.setCardElevation(base + base * (MAX_ELEVATION_FACTOR - 1) * centred);
        float scale = mScalingEnabled ? 1 + SCALE * centred : 1;
        card.setScaleX(scale);
        card.setScaleY(scale);
    }
}
