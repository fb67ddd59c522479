/*
 * Builds a row of equally wide text tabs and keeps them in step with a ViewPager. The tabs must
 * exist before setViewPager runs, because highlight only recolours children that are already
 * there. Both routes, a tab tap that changes the page and a page change that fires onPageSelected,
 * end in highlight. Only highlight changes colours.
 */
package com.mitevia.tiantian.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitevia.tiantian.R;

import java.util.List;

/** Tab titles over a ViewPager: a tap on a title turns the pager, the pager moves the highlight. */
public class RVPIndicator extends LinearLayout {
    /**
     * Null until setViewPager is called.
     */
    private ViewPager mViewPager;

    public RVPIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabItemTitles(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            // Each listener captures its own copy of i, so the third tab always pages to index 2.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before setViewPager does nothing.
                    if (mViewPager != null) {
                        mViewPager.setCurrentItem(position);
                    }
                }
            });
            // A width of 0 with weight 1 splits the row evenly, so three titles each get a third.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab is coloured until a pager picks another page.
        highlight(0);
    }

    public void setViewPager(ViewPager viewPager, int position) {
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlight(position);
            }
        });
        mViewPager.setCurrentItem(position);
        // Colours the tabs directly, because the listener does not fire when the pager is already
        // on that page.
        highlight(position);
    }

    /**
     * Every child must be a TextView or the cast fails. A position with no matching tab leaves all
     * tabs in the normal colour.
     */
    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(
                    i == position ? R.color.tab_highlight : R.color.tab_normal));
        }
    }
}
